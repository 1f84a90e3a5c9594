/*
 * The question and model lists are stored by reference and paired by index, but nothing checks
 * that they have the same length. Getters never return null lists, because nulls are replaced by
 * empty lists. clearAnswerStatus writes to the question objects themselves, so any other holder of
 * them sees the reset.
 */
package com.iflytek.cbg.aistudy.english.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.iflytek.cbg.aistudy.english.presente.IAnswerRecordSubmitter;
import com.iflytek.ebg.aistudy.qmodel.english.AppEngQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 英语答题页共享的数据：题目列表、每题的展示/作答 model、页面标题和做题记录的提交者。
 * 由打开答题页的一方填好，答题页从 EngRTSPViewModelStoreManager 的 store 中取得。
 */
public class QuestionViewModel extends AndroidViewModel {

    private List<AppEngQuestion> mQuestionList = new ArrayList<>();
    private List<ReportPageQuestionContentImpl> mQuestionModel = new ArrayList<>();
    private String mAnswerQuestionTitle;
    private IAnswerRecordSubmitter mAnswerRecordSubmitter;

    public QuestionViewModel(Application application) {
        super(application);
    }

    /** 题目列表与 model 一一对应 */
    public void setQuestions(List<AppEngQuestion> questions, List<ReportPageQuestionContentImpl> models) {
        // The caller's lists are kept, not copied, so later changes to them show here.
        mQuestionList = questions == null ? new ArrayList<>() : questions;
        mQuestionModel = models == null ? new ArrayList<>() : models;
    }

    public List<AppEngQuestion> getQuestionList() {
        return mQuestionList;
    }

    public List<ReportPageQuestionContentImpl> getQuestionModel() {
        return mQuestionModel;
    }

    public ReportPageQuestionContentImpl getUserDataModel(int index) {
        // E.g. with three models, index 3 or -1 gives null instead of throwing.
        return index >= 0 && index < mQuestionModel.size() ? mQuestionModel.get(index) : null;
    }

    public String getAnswerQuestionTitle() {
        return mAnswerQuestionTitle;
    }

    public void setAnswerQuestionTitle(String title) {
        mAnswerQuestionTitle = title;
    }

    public IAnswerRecordSubmitter getAnswerRecordSubmitter() {
        return mAnswerRecordSubmitter;
    }

    /**
     * The submitter is held as given and is null until set.
     */
    public void setAnswerRecordSubmitter(IAnswerRecordSubmitter submitter) {
        mAnswerRecordSubmitter = submitter;
    }

    /** 清除本次答题的标记（answeredThisTime） */
    public void clearAnswerStatus() {
        for (AppEngQuestion question : mQuestionList) {
            if (question != null) {
                question.answeredThisTime = false;
            }
        }
    }
}
