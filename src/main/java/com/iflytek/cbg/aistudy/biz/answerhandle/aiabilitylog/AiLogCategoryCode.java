/*
 * Int constants for AiLogData.catalogType, chosen by getCategoryCode; source-only annotation.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.aiabilitylog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AiLogCategoryCode {
    int UNKNOWN = 0;
    int FILL_BLANK = 1;
    int SUBJECTIVE = 2;
}
