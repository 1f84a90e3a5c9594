/*
 * Serializable index entry for one question: its position, whether it was answered correctly, and
 * whether it is selected.
 */
package com.iflytek.cbg.aistudy.english.model;

import java.io.Serializable;

public class ReportPageQuestionIndexBean implements Serializable {
    public int index;
    //用户是否回答正确
    public boolean right;
    public boolean selected = false;
}
