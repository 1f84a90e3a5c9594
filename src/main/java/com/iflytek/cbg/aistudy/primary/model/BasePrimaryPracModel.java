/*
 * Base model for primary-school practice that holds the user's answers and runs the two network
 * calls of a session: fetching questions and submitting a record. Subclasses supply the actual
 * observables through doQueryQuestion and doInsertQuestionRecord. This class applies
 * BaseSchedulerTransformer, subscribes with BaseSubscriber and the given disposable, and turns the
 * callbacks into listener events. Fetched questions go to initQuestions before the listener hears
 * of them. Answer lookups, the right count and the percentage all read mUserAnswer, which stays
 * null until setUserAnswer is called.
 */
package com.iflytek.cbg.aistudy.primary.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.biz.PracticeQuestionTimer;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.QuestionListResp;
import com.iflytek.cbg.aistudy.bizq.rec.model.QuestionIdsResp;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitMutipleAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;

import java.util.List;

/**
 * Describe: 基础小学练习模块逻辑处理
 */
public abstract class BasePrimaryPracModel extends BasePrimaryQuestionModel {

    /**
     * 用户答案
     */
    protected JsSubmitMutipleAnswer mUserAnswer;
    // <******************************************** 逻辑处理 ***********************************************>

    public BasePrimaryPracModel(UserAccInfo userAccInfo, String syncId, List<WrongReason> wrongReasonList) {
        // The constructor always passes null as the third superclass argument for practice models.
        super(userAccInfo, syncId, null, wrongReasonList);
    }

    /**
     * Replaces the whole answer set; passing null makes every lookup return null and the right
     * count 0.
     */
    public void setUserAnswer(JsSubmitMutipleAnswer userAnswer) {
        mUserAnswer = userAnswer;
    }

    /**
     * Looks up an answer by list index; a null answer set or an index outside 0 to size-1 yields
     * null rather than an exception.
     */
    public JsSubmitAnswer getUserAnswer(int position) {
        if (null == mUserAnswer) {
            return null;
        }

        final int length = ListUtils2.size(mUserAnswer.answers);
        if (position < 0 || position >= length) {
            return null;
        }

        return mUserAnswer.answers.get(position);
    }

    /**
     * Returns the first answer whose topic id equals qId by TextUtils.equals, so a null qId
     * matches an answer with a null topic id.
     */
    public JsSubmitAnswer getUserAnswer(String qId) {
        if (null != mUserAnswer && !ListUtils2.isEmpty(mUserAnswer.answers)) {
            for (JsSubmitAnswer answer : mUserAnswer.answers) {
                if (TextUtils.equals(answer.getTopicId(), qId)) {
                    return answer;
                }
            }
        }
        return null;
    }

    /**
     * 获取正确数量
     */
    public int getRightCount() {
        // Each answer that reports itself right adds one; the loop variable reuses the field's
        // name but only reads list items.
        int rightCount = 0;
        if (null != mUserAnswer && !ListUtils2.isEmpty(mUserAnswer.answers)) {
            for (JsSubmitAnswer mUserAnswer : mUserAnswer.answers) {
                if (mUserAnswer.isRightAnswer()) {
                    rightCount += 1;
                }
            }
        }
        return rightCount;
    }

    /**
     * 获取正确率
     */
    public int getRightPercent() {
        // The denominator is getQuestionCount, not the size of the answer list, and integer
        // division truncates, so 7 right out of 9 gives 700 / 9 = 77. A count of 0 or less returns
        // 0 instead of dividing by zero.
        final int allCount = getQuestionCount();
        if (allCount <= 0) {
            return 0;
        } else {
            return getRightCount() * 100 / allCount;
        }
    }

    // <******************************************** 请求 ***********************************************>

    /**
     * 抽取题
     */
    public void queryQuestionInfo(final Context context, CompositeDisposable loading, final IQueryQuestionListener listener) {
        // The subclass builds the request, and this method adds only the scheduling and the
        // callback wiring.
        Observable<? extends QuestionListResp> http = doQueryQuestion(context);
        http.compose(new BaseSchedulerTransformer()).subscribe(new BaseSubscriber<QuestionListResp>(
                context, new HttpCallback<QuestionListResp>() {
            public void beforeRequest() {
                if (null != listener) {
                    listener.onQueryBegin();
                }
            }

            @Override
            public void requestCompleted() {
            }

            public void requestError(String errMsg) {
                if (null != listener) {
                    listener.onQueryError(errMsg);
                }
            }

            public void requestSuccess(QuestionListResp entity) {
                // A reply with an invalid code counts as failure and goes to onQueryFaild with the
                // whole response, and its questions are not stored.
                if (entity.isCodeInvalid()) {
                    if (null != listener) {
                        listener.onQueryFaild(entity);
                    }
                } else {
                    final List<QuestionInfoV2> items = entity.getQuestions();
                    // Questions are stored before onQuerySuccess, so the model is already
                    // populated when the listener runs.
                    initQuestions(items);
                    if (null != listener) {
                        listener.onQuerySuccess(items);
                    }
                }
            }
        }, loading));
    }

    /**
     * 提交接口
     */
    public void insertQuestionRecord(final Context context, PracticeQuestionTimer timer,
                                     CompositeDisposable loading, final ISubmitQuestionListener listener) {
        Observable<? extends BaseResponse> http = doInsertQuestionRecord(context, timer);
        http.compose(new BaseSchedulerTransformer()).subscribe(new BaseSubscriber(
                context, new HttpCallback<BaseResponse>() {
            public void beforeRequest() {
                if (null != listener) {
                    listener.onSubmitBegin();
                }
            }

            @Override
            public void requestCompleted() {
            }

            public void requestError(String errMsg) {
                // A null or empty error text is replaced by a fixed default message, so the
                // listener always receives something to show.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "服务异常，请稍后重试";
                }

                if (null != listener) {
                    listener.onSubmitError(errMsg);
                }
            }

            @Override
            public void requestSuccess(BaseResponse entity) {
                // As with fetching, a reply with an invalid code goes to onSubmitFailed rather
                // than onSubmitSuccess.
                if (entity.isCodeInvalid()) {
                    if (null != listener) {
                        listener.onSubmitFailed(entity);
                    }
                } else {
                    if (null != listener) {
                        listener.onSubmitSuccess();
                    }
                }
            }
        }, loading));
    }

    /**
     * Subclasses build the submit request and receive the timer that was passed to
     * insertQuestionRecord.
     */
    protected abstract Observable<? extends BaseResponse> doInsertQuestionRecord(Context context,
                                                                          PracticeQuestionTimer timer);

    // <******************************************** 请求 ***********************************************>
    // <******************************************** 练习题接口 ***********************************************>

    protected Observable<? extends QuestionIdsResp> doPrepare(Context mContext, CompositeDisposable loading) {
        // The base version returns null; subclasses may override it to return a request for
        // question ids.
        return null;
    }

    protected abstract Observable<? extends QuestionListResp> doQueryQuestion(Context mContext);

    // <******************************************** 练习题接口 ***********************************************>
    // <******************************************** 回调接口 ***********************************************>

    /**
     * 获取练习题内容回调
     */
    public interface IQueryQuestionListener {
        /**
         * onQueryBegin fires from beforeRequest. A reply then leads to onQueryFaild or
         * onQuerySuccess depending on its code, and a failed request leads to onQueryError.
         */
        void onQueryBegin();

        void onQueryFaild(BaseResponse entity);

        void onQuerySuccess(List<QuestionInfoV2> items);

        void onQueryError(String errMsg);
    }

    /**
     * 答案提交回调
     */
    public interface ISubmitQuestionListener {
        /**
         * Submits follow the same pattern: onSubmitBegin fires from beforeRequest, then failure or
         * success follows by response code, or onSubmitError with a message that is never empty.
         */
        void onSubmitBegin();

        void onSubmitFailed(BaseResponse entity);

        void onSubmitSuccess();

        void onSubmitError(String errMsg);
    }
}
