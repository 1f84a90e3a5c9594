/*
 * Serializable so option items can be carried inside DraftQuestionInfo through intent extras.
 */
package com.iflytek.ebg.aistudy.handwritedraft;

import java.io.Serializable;

public class DraftOptionItem implements Serializable {
    public String option;
    public String content;
}
