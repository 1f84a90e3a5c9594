package com.iflytek.cbg.aistudy.qview;

import java.util.List;

/**
 * One tab of the question number bar: a question, or a question with its sub-questions as
 * children.
 */
public interface ITabInfo {

    /**
     * Every part answered or skipped.
     */
    boolean isCompleteAnswered();

    /**
     * At least one part answered or skipped.
     */
    boolean isAnswered();

    /**
     * -1: no mark shown, 0: unanswered, 1: right, 2: wrong, 3: half right, 5: not checked yet.
     */
    int getCheckState();

    int getChildCount();

    ITabInfo getChild(int index);

    List<ITabInfo> getChildren();

    /**
     * The number shown on the tab, or null to show its position.
     */
    Integer getIndexValue();

    void setIndexValue(int indexValue);
}
