/*
 * Turns a successful image search response into screen state. handleResult first requires the
 * response and its payload to exist, then picks one of two shapes. When searchQuesList is empty,
 * it filters quesData and stores it as the presenter's questionData; otherwise it stores
 * searchQuesList as searchQuestions. On either path, an empty outcome shows the no-content error,
 * while a loaded list goes to the view together with the first quesData entry. Every path records
 * opcode FT03005, with d_result 1 for a loaded list and 2 for no content.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import android.text.TextUtils;

import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.OcrQuestionOutput;
import com.iflytek.xxjhttp.search.ResultBean;

import java.util.Iterator;
import java.util.List;

class RequestSuccessCallback implements IRequestSuccess {
    final SearchQuestionPresenter presenter;

    RequestSuccessCallback(SearchQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object result) {
        this.handleResult((XXJNetResultBean<OcrQuestionOutput>) result);
    }

    public void handleResult(XXJNetResultBean<OcrQuestionOutput> data) {
        if (LogUtils.isDebugEnabled())
            LogUtils.debug("SearchQuestionPresenter", "mRequestCallback onCallSuccess. data = " + data);

        // Both the wrapper and its payload must be non-null before any field of OcrQuestionOutput
        // is read below.
        if (data != null && data.getData() != null) {

            if (LogUtils.isDebugEnabled()) {
                // The quesFrom read is wrapped so that an exception while building this debug line
                // is printed and does not abort result handling.
                try {
                    LogUtils.debug("SearchQuestionPresenter", "搜题 题库结果来源= " + data.getData().quesFrom);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (LogUtils.isDebugEnabled()) {
                ResultBean.DataBean fistQuestionBean = (data.getData()).getFirstQuestionInfo();
                LogUtils.debug("SearchQuestionPresenter", "mRequestCallback onCallSuccess, data.getStatus() = " + data.getStatus() + ", data.getMsg() = " + data.getMsg() + ", data.getFirstQuestionInfo() = " + (fistQuestionBean != null ? fistQuestionBean.toString() : ""));
            }
            // searchQuesList takes priority; the plain quesData list drives the screen only when
            // searchQuesList is empty.
            if (CollectionUtils.isEmpty(data.getData().searchQuesList)) {
                handleQuesData(data);
            } else {
                handleSearchQuesList(data);
            }
        } else {
            // A missing response or payload counts as no content, with d_result 2 and the
            // no-content message, not the network error hint.
            OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT03005").put("d_result", "2").build());
            this.presenter.view.showError(this.presenter.context.getResources().getString(R.string.error_question_no_content));
        }
    }

    /**
     * quesData数据处理
     */
    public void handleQuesData(XXJNetResultBean<OcrQuestionOutput> data) {
        // questionData is the same list object as quesData, so removeEmptyTopics filters both. The
        // get(0) below therefore returns the first entry that survived the filter.
        this.presenter.questionData = data.getData().quesData;
        if (this.presenter.questionData != null) {
            removeEmptyTopics(this.presenter.questionData);
        }
        // Filtering can empty a non-empty list; for example, three entries whose topic ids are all
        // null leave size 0 and take this no-content branch.
        if (this.presenter.questionData == null || this.presenter.questionData.size() == 0) {
            if (LogUtils.isDebugEnabled())
                LogUtils.debug("SearchQuestionPresenter", "mRequestCallback, mSearchQuesBeans = " + this.presenter.questionData);

            OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT03005").put("d_result", "2").build());
            this.presenter.view.showError(this.presenter.context.getResources().getString(R.string.error_question_no_content));
        } else {
            OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT03005").put("d_result", "1").build());
            // The size check guarantees that get(0) has an element, and hasResults() in the
            // presenter now reports results, so index-based actions use questionData.
            this.presenter.view.onResultListLoaded(this.presenter.questionData, data.getData().quesData.get(0));
        }
    }

    /**
     * Removes in place every bean whose topic id TextUtils.isEmpty rejects, null included.
     * Iterator.remove is used because removing from the list inside a for-each loop would throw
     * ConcurrentModificationException. The list passed in must be modifiable.
     */
    public void removeEmptyTopics(List<ResultBean.DataBean> mQuestionData2) {
        Iterator<ResultBean.DataBean> iterator = mQuestionData2.iterator();
        while (iterator.hasNext()) {
            ResultBean.DataBean bean = iterator.next();
            String topicId = bean.getTopicId();
            if (TextUtils.isEmpty(topicId)) {
                iterator.remove();
            }
        }
    }

    /**
     * searchQuesList数据处理
     */
    public void handleSearchQuesList(XXJNetResultBean<OcrQuestionOutput> data) {
        // No topic-id filtering happens on this path, unlike handleQuesData.
        this.presenter.searchQuestions = data.getData().searchQuesList;
        if (this.presenter.searchQuestions == null || this.presenter.searchQuestions.size() == 0) {
            if (LogUtils.isDebugEnabled())
                LogUtils.debug("SearchQuestionPresenter", "mRequestCallback, mSearchQuesBeans = " + this.presenter.searchQuestions);

            OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT03005").put("d_result", "2").build());
            this.presenter.view.showError(this.presenter.context.getResources().getString(R.string.error_question_no_content));
        } else {
            OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT03005").put("d_result", "1").build());
            // searchQuestions becomes the list that the presenter's index-based actions read
            // whenever questionData is empty; the second argument is again the first quesData
            // entry.
            this.presenter.view.onSearchQuestionsLoaded(this.presenter.searchQuestions, data.getData().quesData.get(0));
        }
    }

}
