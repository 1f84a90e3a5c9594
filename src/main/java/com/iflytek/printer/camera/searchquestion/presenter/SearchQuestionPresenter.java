/*
 * Drives the search-question screen: it starts a search, keeps the returned questions and serves
 * per-question actions by index. Responses arrive in this package's callback classes, which write
 * back into the public fields and call the view. There are two result shapes. While questionData
 * is non-empty (hasResults), actions wrap its beans locally through getOrCreateResultBean.
 * Otherwise they look up searchQuestions by index and, on a resultCache miss, fetch the detail by
 * topic id through the model. resultCache, keyed by topic id, is shared by all these paths, so a
 * question whose detail is cached is not fetched again.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.camera.searchquestion.model.SearchQuestionModel;
import com.iflytek.printer.camera.searchquestion.model.SearchQuestionModelImpl;
import com.iflytek.printer.camera.searchquestion.view.SearchView;
import com.iflytek.printer.camera.takepicture.CameraActivity;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.OcrQuestionOutput;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.search.SearchQuesBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public class SearchQuestionPresenter extends BasePresenter<SearchQuestionModel, SearchView> implements ISearchQuestionPresenter {

    /**
     * Used for string resources here and also by the callbacks, which read it through this field.
     */
    public Context context;
    public SearchQuestionModel searchModel;
    /**
     * Filled by RequestSuccessCallback from quesData after entries without a topic id are dropped;
     * whether it is empty decides the branch in every index-based action.
     */
    public List<ResultBean.DataBean> questionData;
    /**
     * Filled from searchQuesList, and read by index for topicId and subjectCode only in the
     * branches where questionData is empty.
     */
    public List<SearchQuesBean> searchQuestions;

    /**
     * Maps a topic id to its detail wrapper; it is written by getOrCreateResultBean and by the
     * by-id success callbacks.
     */
    public Map<String, XXJNetResultBean<ResultBean.DataBean>> resultCache;

    /**
     * 当前搜索结果的内容
     */
    public String searchText;


    //提交图片的callback
    XXJHttpCallback<XXJNetResultBean<OcrQuestionOutput>> ocrCallback = new XXJHttpCallback<>(
        new RequestSuccessCallback(this)
        , new RequestFailCallback(this)
        , null
        , null);

    //取消加入错题本的callback
    XXJHttpCallback<XXJNetResultBean> cancelJoinCallback = new XXJHttpCallback<>(
        new CancelJoinErrorBookSuccessCallback(this),
        new CancelJoinErrorBookFailCallback(this), null, null);

    /**
     * Field initializers, including the two shared callbacks that hold this presenter, run before
     * this body. The model also receives this presenter, and resultCache must exist before any
     * response callback touches it.
     */
    public SearchQuestionPresenter(Context context, CompositeDisposable loadingIndicator) {
        this.context = context;
        searchModel = new SearchQuestionModelImpl(context, loadingIndicator, this);
        this.resultCache = new HashMap<>();
    }

    @Override
    public void searchQuestion(String searchText) {
        view.showLoading(context.getResources().getString(R.string.wait_a_momment));
        // Null or empty text means an image search, so the path of the last camera capture is used
        // instead.
        if (TextUtils.isEmpty(searchText)) {
            String imgPath = CameraActivity.getCaptureFilePath();
            // Only the parameter is reassigned; the searchText field is set solely by
            // searchByKeyword.
            searchText = imgPath;
        }

        searchModel.uploadImage(searchText);
    }

    /**
     * A single test that picks between the local-wrapping path and the searchQuestions path in
     * each action.
     */
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(questionData);
    }

    @Override
    public void selectQuestion(int index) {
        if (hasResults()) {
            if (questionData == null) {
                view.showError((String) null);
                return;
            }
            // Indices past the end are ignored silently; for example, with 3 questions, index 3
            // fails 3 > 2 and returns without touching the view.
            if (index > questionData.size() - 1) {
                return;
            }
            XXJNetResultBean<ResultBean.DataBean> resultBean = getOrCreateResultBean(index);
            view.onResultLoaded(resultBean, false);
        } else {
            // Without quesData results, selection falls through to showQuestionAt, which handles
            // searchQuestions and remote loading.
            showQuestionAt(index);
        }
    }

    /**
     * Returns the cached wrapper for the bean's topic id, or wraps the bean in a new
     * XXJNetResultBean and caches it. For example, if questionData.get(1) has topic id t9, every
     * later call returns the same wrapper until a callback replaces the t9 entry. questionData
     * must be non-null and the index in range, or get throws.
     */
    public XXJNetResultBean<ResultBean.DataBean> getOrCreateResultBean(int index) {
        XXJNetResultBean<ResultBean.DataBean> resultBean;
        ResultBean.DataBean data = questionData.get(index);
        resultBean = resultCache.get(data.getTopicId());
        if (resultBean == null) {
            resultBean = new XXJNetResultBean<ResultBean.DataBean>();
            resultBean.setData(data);
            String topicId = resultBean.getData().getTopicId();
            resultCache.put(topicId, resultBean);
        }
        return resultBean;
    }

    /**
     * Shows one question. It uses the local wrapper when hasResults is true; otherwise it uses the
     * resultCache entry, the view's default for index 0, or a by-id request.
     */
    public void showQuestionAt(int index) {
        if (hasResults()) {
            XXJNetResultBean<ResultBean.DataBean> resultBean = getOrCreateResultBean(index);
            view.onResultLoaded(resultBean, false);
        } else {
            if (searchQuestions == null) {
                view.showError((String) null);
                return;
            }
            // Out-of-range indices are dropped without feedback; with 5 search questions, index 5
            // returns here.
            if (index > searchQuestions.size() - 1) {
                return;
            }

            String topicId = searchQuestions.get(index).topicId;
            String subjectCode = searchQuestions.get(index).subjectCode;

            XXJNetResultBean<ResultBean.DataBean> resultBean = resultCache.get(topicId);
            if (resultBean != null) {
                view.onResultLoaded(resultBean, false);
            } else {
                if (index == 0) {//首题不请求详情，直接交给视图显示
                    // The second argument is true only here and in clickAnswer's -1 case, and both
                    // pass a null bean.
                    view.onResultLoaded(null, true);
                } else {
                    // Every uncached index above 0 sends a request; RequestByIdSuccessCallback
                    // both displays the answer and caches it under the captured topicId.
                    searchModel.getQuestionById(topicId, subjectCode, new XXJHttpCallback<XXJNetResultBean<ResultBean.DataBean>>(new RequestByIdSuccessCallback(this, topicId), new RequestByIdFailCallback(this), null, null));
                }
            }
        }
    }

    @Override
    public void cancelJoinErrorBook(long wrongNoteId) {
        view.showLoading(context.getResources().getString(R.string.wait_a_momment));
        // The shared cancelJoinCallback reports both outcomes to the view through
        // onPrintStateResult.
        searchModel.deleteWrongNote(wrongNoteId, cancelJoinCallback);
    }

    @Override
    public void clickAnalyze(int index) {
        // In the quesData case no request is needed: the local wrapper becomes the view's current
        // bean and the analysis page opens at once.
        if (hasResults()) {
            XXJNetResultBean<ResultBean.DataBean> resultBean = getOrCreateResultBean(index);
            view.updateResultBean(resultBean);
            view.openSimilarQuestion(resultBean);
        } else {
            // The caller must pass an index within searchQuestions; otherwise get throws.
            String topicId = searchQuestions.get(index).topicId;
            String subjectCode = searchQuestions.get(index).subjectCode;

            XXJNetResultBean<ResultBean.DataBean> resultBean = resultCache.get(topicId);
            if (resultBean != null) {
                // A cache hit opens directly, without the updateResultBean call made in the
                // quesData branch and in ClickAnalyzeSuccessCallback.
                view.openSimilarQuestion(resultBean);
            } else {
                // The loading indicator is shown only when a request is actually sent.
                view.showLoading(context.getResources().getString(R.string.wait_a_momment));
                searchModel.getQuestionById(topicId, subjectCode, new XXJHttpCallback<XXJNetResultBean<ResultBean.DataBean>>(new ClickAnalyzeSuccessCallback(this, topicId), new ClickAnalyzeFailCallback(this), null, null));
            }
        }
    }

    @Override
    public void clickJoinErrorBook(int index) {
        // -1 skips every lookup and opens the error-book page with a null bean.
        if (index == -1) {
            view.openJoinErrorBook((XXJNetResultBean<ResultBean.DataBean>) null);
            return;
        }

        if (hasResults()) {
            XXJNetResultBean<ResultBean.DataBean> resultBean = getOrCreateResultBean(index);
            view.updateResultBean(resultBean);
            view.openJoinErrorBook(resultBean);
        } else {
            String topicId = searchQuestions.get(index).topicId;
            String subjectCode = searchQuestions.get(index).subjectCode;

            XXJNetResultBean<ResultBean.DataBean> resultBean = resultCache.get(topicId);
            if (resultBean != null) {
                view.openJoinErrorBook(resultBean);
            } else {
                // This uses the R.string.loading text, whereas searchQuestion and clickAnalyze
                // show wait_a_momment.
                view.showLoading(context.getResources().getString(R.string.loading));
                searchModel.getQuestionById(topicId, subjectCode, new XXJHttpCallback<XXJNetResultBean<ResultBean.DataBean>>(new JoinErrorBookSuccessCallback(this, topicId), new JoinErrorBookFailCallback(this), null, null));
            }
        }
    }

    @Override
    public void clickAnswer(int index) {
        // -1 asks the view for its default content, the same null-and-true call showQuestionAt
        // makes for an uncached first search question.
        if (index == -1) {
            view.onResultLoaded((XXJNetResultBean<ResultBean.DataBean>) null, true);
            return;
        }

        if (hasResults()) {
            XXJNetResultBean<ResultBean.DataBean> resultBean = getOrCreateResultBean(index);
            view.updateResultBean(resultBean);
            view.onResultLoaded(resultBean, false);
        } else {
            String topicId = searchQuestions.get(index).topicId;
            String subjectCode = searchQuestions.get(index).subjectCode;
            // Cache hits go straight to onResultLoaded here too, without updateResultBean.
            XXJNetResultBean<ResultBean.DataBean> resultBean = resultCache.get(topicId);
            if (resultBean != null) {
                view.onResultLoaded(resultBean, false);
            } else {
                view.showLoading(context.getResources().getString(R.string.loading));
                searchModel.getQuestionById(topicId, subjectCode, new XXJHttpCallback<XXJNetResultBean<ResultBean.DataBean>>(new SearchResultCallback(this, topicId), new SearchErrorCallback(this), null, null));
            }
        }
    }

    /**
     * 根据图片来源搜题，来源为空时提示网络错误
     *
     * @param src 搜题图片的源
     */
    public void searchByKeyword(String src) {
        // The field is set before the emptiness check, so getSearchText returns even an empty
        // source afterwards.
        this.searchText = src;
        if (!TextUtils.isEmpty(src)) {
            // The response reaches RequestSuccessCallback or RequestFailCallback through the
            // shared ocrCallback field.
            searchModel.searchByImage(src, ocrCallback);
        } else {
            // An empty source shows the network error hint without sending a request or writing an
            // op-log entry.
            view.showError(context.getResources().getString(R.string.str_common_network_error_hint));
        }
    }

    @Override
    public String getSearchText() {
        // Reflects only the last searchByKeyword call; searchQuestion does not change it.
        return searchText;
    }

    /**
     * 按题目内容搜同题
     */
    @Override
    public void searchSameQuestion(String question) {
        // Each call builds a fresh callback holding the question text; on failure,
        // SameQuestionFailCallback shows a toast rather than an error state.
        searchModel.getSameQuestion(question, new XXJHttpCallback<>(new SameQuestionCallback(this, question), new SameQuestionFailCallback(this), null, null));
    }

    @Override
    public void clickPrint(int index) {
        // -1, the image page, prints the whole image, as the view does for a null result.
        if (index == -1) {
            view.openPrintPreview((XXJNetResultBean<ResultBean.DataBean>) null);
            return;
        }

        // Local quesData results open the preview right after becoming the view's current bean.
        if (hasResults()) {
            XXJNetResultBean<ResultBean.DataBean> resultBean = getOrCreateResultBean(index);
            view.updateResultBean(resultBean);
            view.openPrintPreview(resultBean);
        } else {
            String topicId = searchQuestions.get(index).topicId;
            String subjectCode = searchQuestions.get(index).subjectCode;
            XXJNetResultBean<ResultBean.DataBean> resultBean = resultCache.get(topicId);
            if (resultBean != null) {
                view.openPrintPreview(resultBean);
            } else {
                // The preview opens only after PrintRequestSuccessCallback caches the fetched
                // detail; on failure, PrintRequestFailCallback shows the network hint instead.
                view.showLoading(context.getResources().getString(R.string.loading));
                searchModel.getQuestionById(topicId, subjectCode, new XXJHttpCallback<XXJNetResultBean<ResultBean.DataBean>>(new PrintRequestSuccessCallback(this, topicId), new PrintRequestFailCallback(this), null, null));
            }
        }
    }

}
