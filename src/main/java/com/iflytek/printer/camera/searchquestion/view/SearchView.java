/*
 * Screen-side contract of the search-question MVP pair, tied to ISearchQuestionPresenter and
 * SearchQuestionModel through BaseView. It declares how loading text, single results, question
 * lists with a default entry, print outcomes and failures reach the screen. It also declares the
 * requests to open follow-up screens for a given result.
 */
package com.iflytek.printer.camera.searchquestion.view;

import com.iflytek.printer.camera.searchquestion.model.SearchQuestionModel;
import com.iflytek.printer.camera.searchquestion.presenter.ISearchQuestionPresenter;
import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.search.SearchQuesBean;
import com.iflytek.xxjhttp.wrongnote.GetQuestionListResponse;

import java.util.List;

public interface SearchView extends BaseView<ISearchQuestionPresenter, SearchQuestionModel> {

    void showLoading(String msg);

    void onResultLoaded(XXJNetResultBean<ResultBean.DataBean> bean, boolean hasSearchResult);

    void onSearchQuestionsLoaded(List<SearchQuesBean> searchQuestions, ResultBean.DataBean defaultData);

    void onResultListLoaded(List<ResultBean.DataBean> questions, ResultBean.DataBean defaultData);

    void onPrintStateResult(boolean success);

    void onOperationFailed();

    void updateResultBean(XXJNetResultBean<ResultBean.DataBean> bean);

    void openJoinErrorBook(XXJNetResultBean<ResultBean.DataBean> bean);

    void openPrintPreview(XXJNetResultBean<ResultBean.DataBean> bean);

    void openSimilarQuestion(XXJNetResultBean<ResultBean.DataBean> bean);

    /**
     * Unlike the other open calls, this one takes a topic id and a question-list response instead
     * of a result bean.
     */
    void openChangeQuestion(String topicId, GetQuestionListResponse response);

    void showToast(String msg);

}
