/*
 * Presenter for one category's question summary. setCategory must come first, because loadData,
 * refresh and reload all read the category's description to call the provider's loadGroup. The
 * three calls differ only in the flag passed and in their callbacks, which store hasMore and
 * replace questions before updating the view. modifyTag changes a question's color mark on the
 * server; the local change happens in TagModifySuccess.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.errorquestions.view.ErrorQuestionBookView;
import com.iflytek.printer.errortopic.errorquestions.view.PageState;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 错题概述
 */
public class ErrorSummaryPresenter extends BasePresenter<ErrorQuestionSource, ErrorQuestionBookView> implements ErrorSummaryView {

    public ErrorQuestionProvider repository;
    public ErrorQuestionSource category;
    /**
     * Written by the load, refresh and reload success callbacks from the result's hasMore;
     * failures leave it as it was.
     */
    public boolean hasMore;
    /**
     * Created in initHandler, not the constructor, so it stays null until initHandler has run.
     */
    public List<QuestionDetail> questions;

    public ErrorSummaryPresenter() {
        repository = ErrorQuestionProvider.getInstance();
    }

    @Override
    protected void initHandler() {
        super.initHandler();
        // Replaces whatever handler the base class set up with one bound to the main thread's
        // looper.
        handler = new Handler(Looper.getMainLooper());
        questions = new ArrayList<>();
    }

    @Override
    public void setCategory(ErrorQuestionSource category) {
        this.category = category;
    }

    @Override
    public void loadData() {
        // With no view attached nothing is requested. A null category throws here, so setCategory
        // must be called first.
        if(isViewAttached()) {
            view.showState(PageState.Requesting);
            repository.loadGroup(this.category.getDescription(), false, new SummaryLoadSuccess(this), new SummaryLoadFail(this));
        }
    }

    @Override
    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public void refresh() {
        if(isViewAttached()) {
            repository.loadGroup(this.category.getDescription(), false, new SummaryRefreshSuccess(this), new SummaryRefreshFail(this));
        }
    }

    @Override
    public void reload() {
        if(isViewAttached()) {
            // Reload passes true to loadGroup where load and refresh pass false.
            repository.loadGroup(this.category.getDescription(), true, new SummaryReloadSuccess(this), new SummaryReloadFail(this));
        }
    }

    @Override
    public void modifyTag(QuestionDetail model, final int tag) {
        // Shows a progress notice first; its outcome is reported by TagModifySuccess or
        // TagModifyFail.
        postInfo("正在修改标签，请稍后");
        // The question's update time identifies it in the request, and tag becomes the new color
        // mark.
        repository.changeColorMark(model.getUpdateTime(), 0, tag, new TagModifySuccess(this, model, tag), new TagModifyFail(this));
    }
}
