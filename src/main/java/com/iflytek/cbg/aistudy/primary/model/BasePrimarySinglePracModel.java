/*
 * Holds one practice question, the user's answer to it and a cache of collected status per
 * question id, and runs the two requests of a single-question practice. queryQuestionInfo gets its
 * Observable from doQuery, which wraps mQuestion when it is set and otherwise calls the subclass's
 * doQueryQuestion. A valid reply is stored in mQuestion and passed to an IQueryQuestionListener.
 * insertQuestionRecord subscribes to the subclass's doInsertQuestionRecord and reports begin,
 * failure or error to an ISubmitQuestionListener, with success routed through the overridable
 * onSubmitSuccess.
 */
package com.iflytek.cbg.aistudy.primary.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import android.content.Context;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.QuestionResp;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 单题练习的抽象数据Model
 *
 */

public abstract class BasePrimarySinglePracModel {

    private static final String TAG = "BasePrimarySinglePracModel";

    protected final UserAccInfo mUserInfo;

    protected final String mSubjectCode;

    /**
     * Package-private, so classes in this package can read or set it directly; a non-null value
     * makes queryQuestionInfo skip the remote query.
     */
    QuestionInfoV2 mQuestion;

    private JsSubmitAnswer mUserAnswer;

    /**
     * Created on the first setQuestionCollectedStatus call; until then every lookup answers false.
     */
    private Map<String, Boolean> mQuestionCollectedStatusCache;

    private BizCommonParams mBizCommonParams;

    public BizCommonParams getBizCommonParams() {
        return mBizCommonParams;
    }

    public void setBizCommonParams(BizCommonParams bizCommonParams) {
        mBizCommonParams = bizCommonParams;
    }

    protected BasePrimarySinglePracModel(UserAccInfo userInfo, String subjectCode) {
        // Leaves the question null, so the first queryQuestionInfo call goes to doQueryQuestion.
        this(userInfo, subjectCode, null);
    }

    public BasePrimarySinglePracModel(UserAccInfo userInfo, String subjectCode, QuestionInfoV2 question) {
        mUserInfo = userInfo;
        mSubjectCode = subjectCode;
        mQuestion = question;
    }

    public void setQuestion(QuestionInfoV2 question) {
        if (null == question) {
            // A null question is logged but still stored, which sends the next query to the remote
            // side again.
            Logger2.warn(TAG, "setQuestion: null == q");
        }
        mQuestion = question;
    }

    /**
     * 清理掉答题的结果
     */
    public void clearUserAnswer() {
        mUserAnswer = null;
    }

    public void setUserAnswer(JsSubmitAnswer userAnswer) {
        mUserAnswer = userAnswer;
    }

    public JsSubmitAnswer getUserAnswer() {
        return mUserAnswer;
    }

    private Observable<? extends QuestionResp> doQuery(Context context) {
        if (null != mQuestion) {
            // The anonymous reply reads mQuestion each time getQuestion is called instead of
            // copying it when built.
            QuestionResp response = new QuestionResp() {
                @Override
                public QuestionInfoV2 getQuestion() {
                    return mQuestion;
                }
            };
            // Status and message are set so that this local reply goes through the same
            // isCodeInvalid check in requestSuccess as a server reply.
            response.setMsg("success");
            response.setStatus(0);
            return Observable.just(response);
        }
        return doQueryQuestion(context);
    }

    /**
     * 设置题目的收藏状态
     */
    public void setQuestionCollectedStatus(String questionId, boolean collected){
        // Null or empty ids are ignored, so they never enter the cache.
        if (TextUtils.isEmpty(questionId)){
            return;
        }
        if (null == mQuestionCollectedStatusCache){
            mQuestionCollectedStatusCache = new HashMap<>();
        }
        // Replaces any earlier status for the same id.
        mQuestionCollectedStatusCache.put(questionId, collected);
    }

    public boolean isQuestionCollected(String questionId){
        if (TextUtils.isEmpty(questionId)){
            return false;
        }
        if (null == mQuestionCollectedStatusCache){
            return false;
        }
        // An id that was never set reads as false, the same as an explicit false.
        Boolean collected = mQuestionCollectedStatusCache.get(questionId);
        if (null == collected){
            return false;
        }
        return collected;
    }

    protected abstract Observable<? extends BaseResponse> doInsertQuestionRecord(Context context, long timeCostMillis);

    /**
     * Called for valid insert replies. It is protected and not final, so a subclass can override
     * it; an override that does not call super leaves the listener without a success call.
     */
    protected void onSubmitSuccess(final ISubmitQuestionListener listener) {
        if (null != listener) {
            listener.onSubmitSuccess();
        }
    }

    /**
     * 进入单题练习时的查询题目接口
     */
    public void queryQuestionInfo(Context context, CompositeDisposable listBinder, final IQueryQuestionListener listener) {
        doQuery(context).compose(new BaseSchedulerTransformer()).subscribe(
                new BaseSubscriber<>(context.getApplicationContext(), new HttpCallback<QuestionResp>() {
                    @Override
                    public void requestSuccess(QuestionResp response) {
                        if (response.isCodeInvalid()) {
                            if (null != listener) {
                                listener.onQueryFailed(response);
                            }
                        } else {
                            // The reply's question replaces mQuestion, so later getQuestion calls
                            // and queries use it; on the local path it is the same object.
                            mQuestion = response.getQuestion();
                            if (null != listener) {
                                listener.onQuerySuccess(mQuestion);
                            }
                        }
                    }

                    @Override
                    public void requestError(String errorMsg) {
                        if (null != listener) {
                            listener.onQueryError(errorMsg);
                        }
                    }

                    @Override
                    public void requestCompleted() {
                    }

                    @Override
                    public void beforeRequest() {
                        if (null != listener) {
                            listener.onQueryBegin();
                        }
                    }
                }, listBinder));
    }

    /**
     * Remote query, called by doQuery only while mQuestion is null.
     */
    protected abstract Observable<? extends QuestionResp> doQueryQuestion(Context context);

    /**
     * 插入练习记录接口
     */
    public void insertQuestionRecord(Context context, long timeCostMillis, CompositeDisposable listBinder,
                                     final ISubmitQuestionListener listener) {
        doInsertQuestionRecord(context, timeCostMillis).compose(new BaseSchedulerTransformer()).subscribe(
                new BaseSubscriber<>(context.getApplicationContext(), new HttpCallback<BaseResponse>() {
                    @Override
                    public void requestSuccess(BaseResponse response) {
                        // An invalid code sends the reply to onSubmitFailed; request errors go to
                        // onSubmitError instead.
                        if (response.isCodeInvalid()) {
                            if (null != listener) {
                                listener.onSubmitFailed(response);
                            }
                        } else {
                            onSubmitSuccess(listener);
                        }
                    }

                    @Override
                    public void requestError(String errorMsg) {
                        if (null != listener) {
                            listener.onSubmitError(errorMsg);
                        }
                    }

                    @Override
                    public void requestCompleted() {
                    }

                    @Override
                    public void beforeRequest() {
                        if (null != listener) {
                            listener.onSubmitBegin();
                        }
                    }
                }, listBinder));
    }

    /**
     * 提交题目答案
     *
     */
    public interface ISubmitQuestionListener {
        void onSubmitBegin();
        void onSubmitSuccess();
        void onSubmitError(String errorMsg);
        void onSubmitFailed(BaseResponse response);

    }

    /**
     * 查询题目信息
     *
     */
    public interface IQueryQuestionListener {
        void onQueryBegin();
        void onQuerySuccess(QuestionInfoV2 question);

        void onQueryError(String errorMsg);

        void onQueryFailed(BaseResponse response);

    }

    /**
     * May be null: nothing set yet, setQuestion(null), or a reply without a question.
     */
    public QuestionInfoV2 getQuestion() {
        return mQuestion;
    }

}
