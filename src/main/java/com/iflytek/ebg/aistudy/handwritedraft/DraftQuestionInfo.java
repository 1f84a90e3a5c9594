/*
 * Carries the question payload that DraftActivity receives through a Serializable intent extra.
 * The id and the HTML question text are fixed at construction, while the type and the sub-question
 * id can be set later. DraftActivity joins the id and sub id into its draft history key, so two
 * infos with the same pair share one saved draft. getOptionItems returns the stored list itself.
 */
package com.iflytek.ebg.aistudy.handwritedraft;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DraftQuestionInfo implements Serializable {
    private String mQuestionType;
    private final String mQuestionId;
    private final String mQuestionInfo;
    private List<DraftOptionItem> mOptionItems;
    private String mSubQuestionId;

    public DraftQuestionInfo(String questionId, String questionInfo) {
        this(questionId, questionInfo, null);
    }

    public DraftQuestionInfo(String questionId, String questionInfo, List<DraftOptionItem> optionItemList) {
        mQuestionId = questionId;
        mQuestionInfo = questionInfo;
        // The list is copied, so later changes to the caller's list do not reach this object. A
        // null list stays null, and DraftActivity treats that as having no options.
        if (optionItemList != null) {
            mOptionItems = new ArrayList<>(optionItemList);
        }
    }

    public String getQuestionType() {
        return mQuestionType;
    }

    public void setQuestionType(String mQuestionType) {
        this.mQuestionType = mQuestionType;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public String getQuestionInfo() {
        return mQuestionInfo;
    }

    public List<DraftOptionItem> getOptionItems() {
        return mOptionItems;
    }

    public String getSubQuestionId() {
        return mSubQuestionId;
    }

    public void setSubQuestionId(String mSubQuestionId) {
        this.mSubQuestionId = mSubQuestionId;
    }
}
