/*
 * Holds one practice question with its answer state and drives two server round trips: loading the
 * question and submitting the answer record. queryQuestionInfo goes through doQuery, which either
 * wraps an already held question in a success response or calls the subclass's doQueryQuestion; on
 * success the model stores the question and builds a fresh state through createState.
 * insertQuestionRecord sends the subclass's doInsertQuestionRecord request and only forwards the
 * outcome to the listener. Sub-page index, collected flag and usefulness vote are per-question UI
 * state kept beside mState, and getSource needs setBizCommonParams to have been called first.
 */
package com.iflytek.cbg.aistudy.bizq.single.model;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;

import com.base.log.Logger2;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.answerrecord.QuestionAnswerRecord;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.bizq.QuestionResp;
import com.iflytek.cbg.aistudy.bizq.answerrecord.CommonAnswerRecordUtils;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.wrongreason.WrongReasonManager;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.ebg.aistudy.qmodel.BizQuestionDisplayer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;

import java.util.List;

/**
 * 单个题目，用户的ViewModel需要继承此基类
 */
public abstract class BaseSingleQuestionPracModel<T extends IAiQuestionState> {

    private static final String TAG = "BaseSingleQuestionPracModel";
    protected final UserAccInfo mUserInfo;
    protected final String mSubjectCode;
    /**
     * Null until given to the constructor or loaded by queryQuestionInfo; while it is null,
     * doQuery asks the subclass to fetch it.
     */
    protected QuestionInfoV2 mQuestion;
    /**
     * Answer state for mQuestion; null until a query succeeds or setQuestion is called, and
     * getUserAnswer and skip treat null as having no answers.
     */
    protected T mState;
    //是否收藏
    protected boolean mIsCollected;
    /**
     * Current sub-question page, starting at 0; clearUserAnswer resets it to 0, and
     * isLastSubQuestion compares it against the displayed sub-question count.
     */
    protected int mSubPageIndex;

    protected final OnQuesStateChangedListener mListener;
    protected BizCommonParams mParams;
    /**
     * Usefulness vote: -1 means not yet set, and setUseful stores 1 for useful and 2 for not
     * useful.
     */
    private int mUseful = -1;

    protected BaseSingleQuestionPracModel(UserAccInfo userInfo, String subjectCode, QuestionInfoV2 question, OnQuesStateChangedListener listener) {
        mUserInfo = userInfo;
        mSubjectCode = subjectCode;
        mQuestion = question;
        mListener = listener;
    }

    protected BaseSingleQuestionPracModel(UserAccInfo userInfo, String subjectCode, OnQuesStateChangedListener listener) {
        // Starting with no question means the first queryQuestionInfo always goes through
        // doQueryQuestion.
        this(userInfo, subjectCode, null, listener);
    }

    /**
     * Returns this so the call can be chained after construction; getSource and getBizCommonParams
     * read what is stored here.
     */
    public BaseSingleQuestionPracModel<T> setBizCommonParams(BizCommonParams params) {
        mParams = params;
        return this;
    }

    public int getSource() {
        // Without params the source is reported as -1 and an error is logged, instead of throwing.
        if (mParams == null) {
            Logger2.error(TAG, "do not set params");
            return -1;
        }

        return mParams.mSource;
    }

    /**
     * 设置子题索引index
     * @param subPageIndex 子题索引
     * @return true表示index产生了变化
     */
    public boolean setSubPageIndex(int subPageIndex) {
        // Returning false for an unchanged index tells callers nothing needs refreshing.
        if (subPageIndex == mSubPageIndex) {
            return false;
        }
        mSubPageIndex = subPageIndex;
        return true;
    }

    /**
     * 获取子题索引index
     * @return 子题索引
     */
    public int getSubPageIndex() {
        return mSubPageIndex;
    }

    /**
     * 当前子题是否为最后一题
     * @return ture表示是
     */
    public boolean isLastSubQuestion(){
        // With no question there is nothing further to page to, so it counts as the last one.
        if (mQuestion == null) {
            return true;
        }

        int count = BizQuestionDisplayer.getDisplaySubQuestionCount(mQuestion);

        // Example: with 3 displayed sub-questions, index 2 gives 2 >= 2, which is true, and index
        // 1 gives false. A count of 0 makes every index from 0 up count as last.
        return mSubPageIndex >= count - 1;
    }

    /**
     * 获取题目真正的index
     * @return 题目真正的index
     */
    public int getRealQuestionIndex() {
        return 0;
    }

    /**
     * 查询题目
     * @param context 上下文
     * @return 查询结果
     */
    protected abstract Observable<? extends QuestionResp> doQueryQuestion(Context context);

    protected abstract Observable<? extends BaseResponse> doInsertQuestionRecord(Context context, long time);

    /**
     * 设置对应的题目和状态
     * @param q 题目
     * @param state 状态
     **/
    public void setQuestion(QuestionInfoV2 q, T state) {
        // A null question is only logged, not rejected; the state is still replaced, so both
        // fields may end up null.
        if (q == null) {
            Logger2.warn(TAG, "setQuestion: null == q, 请使用clearUserAnswer方法");
        }
        mQuestion = q;
        mState = state;
    }

    /**
     * Leaves mState untouched; pair it with clearUserAnswer to drop both, as the empty-result path
     * in queryQuestionInfo does.
     */
    public void clearQuestion() {
        mQuestion = null;
    }

    /**
     * Resets the answers, the collected flag and the sub-page index together.
     */
    public void clearUserAnswer() {
        mState = null;
        mIsCollected = false;
        mSubPageIndex = 0;
    }

    public boolean isCollected() {
        return mIsCollected;
    }

    public void setIsCollected(boolean isCollected) {
        mIsCollected = isCollected;
    }

    public int getUsefulStatus() {
        return mUseful;
    }

    public void setUseful(boolean useful) {
        if (useful) {
            mUseful = 1;
        } else {
            mUseful = 2;
        }
    }

    /**
     * Delegates to the state, so it returns null before any question has been loaded.
     */
    public UserAnswer getUserAnswer(int subIndex) {
        return mState == null ? null : mState.getUserAnswer(subIndex);
    }

    protected abstract T createState(QuestionInfoV2 question);

    /**
     * Both branches yield a QuestionResp observable, so queryQuestionInfo handles a held question
     * and a fetched one through the same callbacks.
     */
    private Observable<? extends QuestionResp>  doQuery(Context context) {
        Observable<? extends QuestionResp> subsc;
        if (mQuestion != null) {
            // 已有题目时直接包装为成功的响应，不再请求
            QuestionResp questionResp = new QuestionResp() {
                @Override
                public QuestionInfoV2 getQuestion() {
                    return mQuestion;
                }
            };

            // Status 0 and message success make the wrapper look like a normal server reply to the
            // success path.
            questionResp.setMsg("success");
            questionResp.setStatus(0);
            subsc = Observable.just(questionResp);
        } else {
            subsc = doQueryQuestion(context);
        }
        return subsc;
    }

    public void queryQuestionInfo(Context context,
                                  CompositeDisposable loader,
                                  IQueryQuestionListener listener) {
        // Callbacks run after BaseSchedulerTransformer is applied; the listener may be null, so
        // every notification is guarded.
        doQuery(context).compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<>(context.getApplicationContext(),
                new HttpCallback<QuestionResp>() {

                    @Override
                    public void beforeRequest() {
                        if (listener != null) {
                            listener.onQueryBegin();
                        }
                    }

                    @Override
                    public void requestError(String msg) {
                        if (listener != null) {
                            listener.onQueryError(msg);
                        }
                    }

                    @Override
                    public void requestSuccess(QuestionResp questionResp) {
                        // A reply whose code is invalid goes to onQueryFailed and leaves the
                        // model's question and state unchanged.
                        if (questionResp.isCodeInvalid()) {
                            if (listener != null) {
                                listener.onQueryFailed(questionResp);
                            }
                        } else {
                            mQuestion = questionResp.getQuestion();

                            QuestionInfoV2 question = questionResp.getQuestion();

                            // A non-null question always gets a brand new state from createState.
                            // Any state held before this query is replaced, even when the question
                            // came from the held copy in doQuery.
                            if (question != null) {
                                T state = createState(question);
                                setQuestion(questionResp.getQuestion(), state);
                            } else {
                                // A valid but empty reply clears the question and all answer
                                // state; the listener then receives null.
                                clearQuestion();
                                clearUserAnswer();
                            }

                            // onQuerySuccess fires for both a loaded and an empty result, so
                            // listeners must handle a null question.
                            if (listener != null) {
                                listener.onQuerySuccess(mQuestion);
                            }
                        }
                    }

                    @Override
                    public void requestCompleted() {

                    }
                }, loader));
    }

    public void insertQuestionRecord(Context context,
                                     long timeCost,
                                     CompositeDisposable loader,
                                     ISubmitQuestionListener listener) {
        // Submission never changes model state; the subclass builds the request from timeCost, and
        // the outcome is only forwarded to the listener.
        doInsertQuestionRecord(context, timeCost)
                .compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<>(context.getApplicationContext(), new HttpCallback<BaseResponse>() {
                    @Override
                    public void beforeRequest() {
                        if (listener != null) {
                            listener.onSubmitBegin();
                        }
                    }

                    @Override
                    public void requestError(String msg) {
                        if (listener != null) {
                            listener.onSubmitError(msg);
                        }
                    }

                    @Override
                    public void requestSuccess(BaseResponse response) {
                        if (response.isCodeInvalid()) {
                            if (listener != null) {
                                listener.onSubmitFailed(response);
                            }
                        } else {
                            if (listener != null) {
                                listener.onSubmitSuccess();
                            }
                        }
                    }

                    @Override
                    public void requestCompleted() {

                    }
                }, loader));
    }

    public QuestionInfoV2 getQuestion() {
        return mQuestion;
    }

    public String getSubjectCode() {
        return mSubjectCode;
    }

    public T getState() {
        return mState;
    }

    public void skip() {
        // Skipping needs both a question and a state, otherwise it does nothing; only the current
        // sub-page is marked.
        if (mQuestion != null && mState != null) {
            mState.skip(mSubPageIndex);
        }
    }

    public String generatorAnswerRecord() {
        QuestionAnswerRecord result = CommonAnswerRecordUtils.createAnswerRecord(mQuestion, mState);
        // A missing record and a serialization failure both return an empty string, so callers
        // cannot tell them apart.
        if (result == null) {
            return "";
        } else {
            try {
                return GsonUtil.toJson(result);
            } catch (Exception ex) {
                return "";
            }
        }
    }

    public UserAccInfo getUserAccInfo() {
        return mUserInfo == null ? null : mUserInfo;
    }

    public List<WrongReason> getWrongReasons() {
        // Returns the shared static list, the same one for every model instance.
        return WrongReasonManager.WRONG_REASONS;
    }

    public BizCommonParams getBizCommonParams() {
        return mParams;
    }

    /**
     * Query callbacks: onQueryError carries a request error message, onQueryFailed a response
     * whose code is invalid, and onQuerySuccess may receive null.
     */
    public interface IQueryQuestionListener {

        void onQueryBegin();

        void onQueryError(String msg);

        void onQuerySuccess(QuestionInfoV2 question);

        void onQueryFailed(BaseResponse response);
    }

    /**
     * Submit callbacks mirror the query ones, with onSubmitFailed for responses whose code is
     * invalid.
     */
    public interface ISubmitQuestionListener {

        void onSubmitBegin();

        void onSubmitError(String msg);

        void onSubmitSuccess();

        void onSubmitFailed(BaseResponse response);
    }

}
