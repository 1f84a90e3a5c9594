/*
 * Presenter for the question book. loadQuestions clears the provider's cache, shows the requesting
 * state and asks the provider for the list filtered by the current grade code. BookLoadSuccess and
 * BookLoadFail then write the result into questions and the view.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionFilter;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.errorquestions.view.ErrorQuestionTagView;
import com.iflytek.printer.errortopic.errorquestions.view.PageState;
import com.iflytek.printer.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 错题本的Presenter
 */
public class ErrorQuestionBookPresenter extends BasePresenter<ErrorQuestionSource, ErrorQuestionTagView> implements ErrorQuestionBookContract {

    public final String TAG = "ErrorQuestionBookPresenter";
    /**
     * Filled only by BookLoadSuccess, which clears and refills it on each successful load.
     */
    public List<ErrorQuestionSource> questions;
    public ErrorQuestionProvider repository;

    public ErrorQuestionBookPresenter() {
        questions = new ArrayList<>();
        repository = ErrorQuestionProvider.getInstance();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void loadQuestions() {
        //清空缓存后重新请求
        repository.clearAll();
        if(view!=null) {
            view.showState(PageState.Requesting);
            // The grade code comes from the shared filter that TagFilterManager writes when
            // filters are applied.
            String grade = ErrorQuestionFilter.getInstance().getGradeCode();
            repository.loadQuestionList(grade, true, new BookLoadSuccess(this), new BookLoadFail(this));
        }
    }
}
