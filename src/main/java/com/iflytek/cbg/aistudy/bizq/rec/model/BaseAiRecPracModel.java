/*
 * Base model for a recommended-practice session: it fetches a list of question ids, loads
 * questions by position, and submits answer records, reporting each stage to listener callbacks.
 * Subclasses supply the requests through doPrepare, doQueryQuestion and doInsertQuestionRecord.
 * Each request runs through BaseSchedulerTransformer and a BaseSubscriber tied to the caller's
 * CompositeDisposable. Loaded questions are appended to the inherited question list with an
 * unanswered AiPracticeState. Successful submissions are kept by position in mInsertResp, and that
 * position's state is marked as recorded. The expected order is initIdList first, then
 * queryQuestionInfo and insertQuestionRecord for each position.
 */
package com.iflytek.cbg.aistudy.bizq.rec.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.biz.PracticeQuestionTimer;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.AiCommonModel;
import com.iflytek.cbg.aistudy.bizq.AiPracticeState;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.bizq.QuestionResp;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐模型<br/>
 */
public abstract class BaseAiRecPracModel extends AiCommonModel<AiPracticeState> {
    private static final String TAG = "RecPracticeModel";
    /** 插入题目提交结果 */
    final SparseArray<BaseResponse> mInsertResp = new SparseArray<>();
    /**
     * Filled only by a successful initIdList, which replaces the whole contents; getQId and
     * removeQId index into it.
     */
    protected final List<String> mQIdList = new ArrayList<>();

    /**
     * Handed to every AiPracticeState created in appendQuestion, so state changes of all loaded
     * questions reach this one listener.
     */
    private final OnQuesStateChangedListener mListener;


    public BaseAiRecPracModel(UserAccInfo userInfo, String sign, List<WrongReason> reasons, OnQuesStateChangedListener listener) {
        super(userInfo, sign, null, reasons);
        mListener = listener;
    }

    public void appendQuestion(QuestionInfoV2 questionInfoV2) {
        // The state index is the list size before the append, so it matches the new question's
        // position; with 3 questions loaded, the new state gets index 3.
        super.appendQuestion(questionInfoV2,
                new AiPracticeState(mQuestionList.size(), questionInfoV2, QuestionDisplayState.STATE_UN_ANSWERED, mListener));
    }

    public void setInsertResp(int index, BaseResponse baseResponse) {
        // A null response is ignored, so it cannot overwrite an earlier entry or make hasSubmit
        // report true.
        if (baseResponse == null) {
            return;
        }
        mInsertResp.put(index, baseResponse);
    }

    public BaseResponse getInsertResp(int index) {
        return mInsertResp.get(index);
    }

    /**
     * True once a response is stored for the index, either through setInsertResp or a successful
     * insertQuestionRecord.
     */
    public boolean hasSubmit(int index) {
        return getInsertResp(index) != null;
    }

    public boolean hasInsertAtLeastOneQuestion() {
        return mInsertResp.size() > 0;
    }

    /**
     * 获取第 {@code index} 道题目对应的 question id
     *
     * @param index 下标
     * @return question id
     */
    protected String getQId(int index) {
        // An out-of-range index yields null instead of throwing, so callers must handle null.
        if (index < 0 || index >= mQIdList.size()) {
            return null;
        }
        return mQIdList.get(index);
    }

    public void removeQId(int index) {
        if (index < 0 || index >= mQIdList.size()) {
            return;
        }

        // Later ids shift down by one; after removing index 1 from [a, b, c], getQId(1) returns c.
        mQIdList.remove(index);
    }

    protected Observable<? extends BaseResponse> prepareQuestionList() {
        // Default emits one success response with status 0 and completes without any network call.
        return Observable.create((ObservableOnSubscribe<BaseResponse>) emitter -> {
            BaseResponse response = new BaseResponse();
            response.setMsg("success");
            response.setStatus(0);
            emitter.onNext(response);
            emitter.onComplete();
        });
    }

    public QViewConfig getViewConfig(int index) {
        // No per-question view config by default.
        return null;
    }

    protected abstract Observable<? extends QuestionResp> doQueryQuestion(Context context, int index);

    protected abstract Observable<? extends BaseResponse> doInsertQuestionRecord(Context context, int index,
                                                                          PracticeQuestionTimer timer);

    /**
     * Invoked when a queried question's id is already in the loaded list.
     */
    protected abstract void onDuplicateQuestion();

    protected void dispatchQuestionForSuccess(Context context, CompositeDisposable asyncLoader, int position,
                                              QuestionResp queryResp, IQueryQuestionListener queryQuestionListener) {
        QuestionInfoV2 question = queryResp.getQuestion();
        // An invalid code goes to onQueryFailed, and nothing is appended.
        if (queryResp.isCodeInvalid()) {
            if (queryQuestionListener != null) {
                queryQuestionListener.onQueryFailed(position, queryResp);
            }
            return;
        }

        // Duplicates are detected by question id; the question is dropped and set to null before
        // the listener is told.
        if (question != null && getQuestionIndex(question.getId()) >= 0) {
            question = null;
            onDuplicateQuestion();
        }

        if (question != null) {
            appendQuestion(question);
        }

        // onQuerySuccess is also called for a duplicate or a response without a question, with a
        // null question in both cases.
        if (queryQuestionListener != null) {
            queryQuestionListener.onQuerySuccess(position, question);
        }
    }

    public void queryQuestionInfo(final Context context, final int position, CompositeDisposable asyncLoader,
                                  final IQueryQuestionListener queryQuestionListener) {
        // The listener sees onQueryBegin before the request, then either onQueryError or the
        // outcome of dispatchQuestionForSuccess.
        doQueryQuestion(context, position)
                .compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<QuestionResp>(context, new HttpCallback<QuestionResp>() {
                    @Override
                    public void beforeRequest() {
                        if (null != queryQuestionListener) {
                            queryQuestionListener.onQueryBegin(position);
                        }
                    }

                    @Override
                    public void requestError(String errorInfo) {
                        if (null != queryQuestionListener) {
                            queryQuestionListener.onQueryError(position, errorInfo);
                        }
                    }

                    @Override
                    public void requestSuccess(QuestionResp response) {
                        dispatchQuestionForSuccess(context, asyncLoader, position, response, queryQuestionListener);
                    }

                    @Override
                    public void requestCompleted() {
                    }
                }, asyncLoader));
    }

    /**
     * 交卷接口
     *
     * @param context       上下文
     * @param timer         请求接口所需参数
     * @param insertListener 提交问题的回调
     */
    public void insertQuestionRecord(final Context context, final int position, PracticeQuestionTimer timer,
                                     CompositeDisposable asyncLoader, final ISubmitQuestionListener insertListener) {
        doInsertQuestionRecord(context, position, timer)
                .compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<BaseResponse>(context, new HttpCallback<BaseResponse>() {
                    @Override
                    public void beforeRequest() {
                        if (insertListener != null) {
                            insertListener.onSubmitBegin(position);
                        }
                    }

                    @Override
                    public void requestError(String errorInfo) {
                        // An empty error text is replaced with a generic retry message, so the
                        // listener always gets some text.
                        if (TextUtils.isEmpty(errorInfo)) {
                            errorInfo = "服务异常，请稍后重试";
                        }
                        if (insertListener != null) {
                            insertListener.onSubmitError(position, errorInfo);
                        }
                    }

                    @Override
                    public void requestSuccess(BaseResponse response) {
                        // An invalid code goes to onSubmitFailed, and nothing is stored, so
                        // hasSubmit stays false for this position.
                        if (response.isCodeInvalid()) {
                            if (insertListener != null) {
                                insertListener.onSubmitFailed(position, response);
                            }
                            return;
                        }

                        // The state is marked and the response stored before the listener is
                        // notified, so onSubmitSuccess already sees hasSubmit true.
                        onQuestionInsertSuccess(position);
                        mInsertResp.put(position, response);

                        if (insertListener != null) {
                            insertListener.onSubmitSuccess(position, response);
                        }
                    }

                    @Override
                    public void requestCompleted() {
                    }
                }, asyncLoader));
    }

    final void onQuestionInsertSuccess(final int position) {
        final IAiQuestionState questionState = getQuestionState(position);
        // A position without a loaded state is skipped here, but the caller still stores the
        // response.
        if (null == questionState) {
            return;
        }
        questionState.setHasInsertedRecord(true);
    }

    public void initIdList(Context context, CompositeDisposable asyncLoader, final IPrepareListener prepareListener) {
        //获取问题的id集合
        Observable<? extends QuestionIdsResp> subscription = doPrepare(context, asyncLoader);
        // The default doPrepare returns null, so no request is made: the listener gets
        // onPrepareBegin and then onPrepareSuccess(null), and mQIdList keeps its old contents.
        if (subscription == null) {
            if (prepareListener != null) {
                prepareListener.onPrepareBegin();
                prepareListener.onPrepareSuccess(null);
            }
            return;
        }
        subscription.compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<>(context, new HttpCallback<QuestionIdsResp>() {
                    @Override
                    public void beforeRequest() {
                        if (prepareListener != null) {
                            prepareListener.onPrepareBegin();
                        }
                    }

                    @Override
                    public void requestError(String errorInfo) {
                        if (prepareListener != null) {
                            prepareListener.onPrepareError(errorInfo);
                        }
                    }

                    @Override
                    public void requestSuccess(QuestionIdsResp response) {
                        // An invalid code goes to onPrepareFailed and leaves mQIdList unchanged.
                        if (response.isCodeInvalid()) {
                            if (prepareListener != null) {
                                prepareListener.onPrepareFailed(response);
                            }
                            return;
                        }

                        final List<String> questionIds = response.getQuestionIds();
                        // The ids are cleared before copying, so a null id list leaves mQIdList
                        // empty rather than stale.
                        mQIdList.clear();
                        if (questionIds != null) {
                            mQIdList.addAll(questionIds);
                        }

                        if (prepareListener != null) {
                            // The listener receives the response's list itself, which may be null.
                            prepareListener.onPrepareSuccess(questionIds);
                        }
                    }

                    @Override
                    public void requestCompleted() {

                    }
                }, asyncLoader));
    }

    /**
     * Subclasses decide whether another position can be queried.
     */
    public abstract boolean hasMore();

    protected Observable<? extends QuestionIdsResp> doPrepare(Context context, CompositeDisposable asyncLoader) {
        // Returning null makes initIdList take its no-request path.
        return null;
    }

    /**
     * Error callbacks carry a failed request's message, while Failed callbacks carry a response
     * whose code is invalid.
     */
    public interface IPrepareListener {
        void onPrepareBegin();

        void onPrepareError(String errorInfo);

        void onPrepareSuccess(List<String> idList);

        void onPrepareFailed(BaseResponse baseResponse);

    }

    /**
     * onQuerySuccess may receive a null question for a duplicate or an empty response.
     */
    public interface IQueryQuestionListener {
        void onQueryBegin(int position);

        void onQueryError(int position, String errorInfo);

        void onQuerySuccess(int position, QuestionInfoV2 questionInfo);

        void onQueryFailed(int position, BaseResponse baseResponse);
    }

    /**
     * Callbacks are reported per position, as passed to insertQuestionRecord.
     */
    public interface ISubmitQuestionListener {
        void onSubmitBegin(int position);

        void onSubmitError(int position, String errorInfo);

        void onSubmitSuccess(int position, BaseResponse baseResponse);

        void onSubmitFailed(int position, BaseResponse baseResponse);
    }
}
