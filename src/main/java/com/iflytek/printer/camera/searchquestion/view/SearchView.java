package com.iflytek.printer.camera.searchquestion.view;

import com.iflytek.printer.camera.searchquestion.model.SearchQuestionModel;
import com.iflytek.printer.camera.searchquestion.presenter.ISearchQuestionPresenter;
import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.search.SearchQuesBean;
import com.iflytek.xxjhttp.wrongnote.GetQuestionListResponse;

import java.util.List;

/**
 * View side of the search screen, bound to ISearchQuestionPresenter and SearchQuestionModel.
 * Results arrive as ResultBean.DataBean, either alone or wrapped in XXJNetResultBean.
 */
public interface SearchView extends BaseView<ISearchQuestionPresenter, SearchQuestionModel> {

    void showSearchResult(XXJNetResultBean<ResultBean.DataBean> bean, boolean needAdapter);

    void openSimilarQuestion(XXJNetResultBean<ResultBean.DataBean> bean);

    void openJoinErrorBook(XXJNetResultBean<ResultBean.DataBean> bean);

    void onChangeQuestionResult(boolean status);

    void printQuestion(XXJNetResultBean<ResultBean.DataBean> result);

    void onAnswerLoaded(XXJNetResultBean<ResultBean.DataBean> originalResult);

    void onSameQuestionsLoaded(String query, GetQuestionListResponse response);

    void onOriginalQuestionsLoaded(List<ResultBean.DataBean> questionBeans, ResultBean.DataBean dataBean);

    void onSearchQuestionsLoaded(List<SearchQuesBean> pagingQuestions, ResultBean.DataBean dataBean);

    void onToastError(String errorMsg);

    void onReloadRequested();

    void onSearchError(String msg);

}
