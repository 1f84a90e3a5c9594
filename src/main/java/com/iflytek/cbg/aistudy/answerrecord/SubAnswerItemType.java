/*
 * Source-only annotation listing the int codes allowed for an answer item's type.
 */
package com.iflytek.cbg.aistudy.answerrecord;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SubAnswerItemType {
    int TEXT = 0;
    int URL = 1;
    int LATEX = 2;
}
