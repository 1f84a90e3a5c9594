/*
 * Extends the question model with submission state: server responses to successful per-question
 * record inserts, and the user's answers, both keyed by question index. Three async operations
 * exist: load a question, insert a question record, and submit the answer package. Each subscribes
 * to an Observable built by a subclass hook, composed with BaseSchedulerTransformer. A
 * BaseSubscriber registered on the caller's CompositeDisposable maps the HttpCallback stages to
 * the listener's begin, error, failed and success calls. Only two operations change the model: a
 * loaded question that is not a duplicate is appended, and a successful insert is stored. Those
 * writes then drive hasSubmit, hasInsertAtLeastOneQuestion and isQuestionInsertSuccess.
 */
package com.iflytek.cbg.aistudy.primary.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.base.log.Logger2;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.biz.PracticeQuestionTimer;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.QuestionResp;
import com.iflytek.cbg.aistudy.bizq.rec.model.QuestionIdsResp;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 作业场景提交记录数据模型基类
 * 包含基本的数据控制
 */
public abstract class BasePrimaryRecModel extends BasePrimaryQuestionModel {
    private static final String TAG = "BasePrimaryRecModel";
    /**
     * Question index mapped to the response of a successful record insert. Read by hasSubmit and
     * hasInsertAtLeastOneQuestion.
     */
    private final SparseArray<BaseResponse> mInsertResp = new SparseArray<>();
    /**
     * The same responses keyed by question id, so isQuestionInsertSuccess can ask by topic id.
     * setInsertResp is the only writer shown, and it updates both maps together.
     */
    private final Map<String, BaseResponse> mInsertRespMap = new HashMap<>();
    /**
     * User answers keyed by question index. A null answer removes the entry rather than storing
     * null.
     */
    private final SparseArray<JsSubmitAnswer> mUserAnswers = new SparseArray<>();

    public BasePrimaryRecModel(UserAccInfo userInfo, String subjectCode) {
        // Starts with no questions and no wrong-reason list. Questions arrive later through
        // queryQuestionInfo or initQuestions.
        super(userInfo, subjectCode, null, null);
    }

    public void setInsertResp(int index, BaseResponse resp) {
        if (resp == null) {
            // 设置为空没有意义
            return;
        }
        // index must point at a loaded question, because the id is read from getQuestion(index)
        // without a null check.
        String id = getQuestion(index).getId();
        mInsertResp.put(index, resp);
        mInsertRespMap.put(id, resp);
    }

    // 以qIndex为key
    public void appendUserAnswer(int qIndex, JsSubmitAnswer userAnswer) {
        if (userAnswer == null) {
            // Passing null clears any earlier answer for that index.
            mUserAnswers.remove(qIndex);
        } else {
            mUserAnswers.put(qIndex, userAnswer);
        }
    }

    public JsSubmitAnswer getUserAnswer(int index) {
        return mUserAnswers.get(index);
    }

    public JsSubmitAnswer getUserAnswer(String topicId) {
        // Linear scan over the stored answers; it returns the first whose topic id matches, or
        // null.
        for (int i = 0, size = mUserAnswers.size(); i < size; i++) {
            JsSubmitAnswer ans = mUserAnswers.valueAt(i);
            if (ans != null && TextUtils.equals(topicId, ans.getTopicId())) {
                return ans;
            }
        }
        return null;
    }

    public BaseResponse getInsertResp(int index) {
        return mInsertResp.get(index);
    }

    /**
     * 是否已经提交过记录
     **/
    public boolean hasSubmit(int qIndex) {
        return getInsertResp(qIndex) != null;
    }

    /**
     * 至少插入了1题
     **/
    public boolean hasInsertAtLeastOneQuestion() {
        return mInsertResp.size() > 0;
    }

    public boolean isQuestionInsertSuccess(String topicId) {
        return mInsertRespMap.containsKey(topicId);
    }

    public int getRightAnswerCount() {
        int rightCount = 0;
        // Counts only stored answers, so unanswered questions are not counted. For example,
        // answers at index 0 (right) and 2 (wrong) give 1.
        for (int i = 0, count = mUserAnswers.size(); i < count; i++) {
            if (mUserAnswers.valueAt(i).isRightAnswer()) {
                rightCount++;
            }
        }
        return rightCount;
    }

    /**
     * 是否还有更多题目
     **/
    public abstract boolean hasMore();

    public interface IQueryQuestionListener {

        void onQueryBegin(int qIndex);

        void onQueryError(int qIndex, String msg);

        void onQueryFailed(int qIndex, BaseResponse response);

        void onQuerySuccess(int qIndex, QuestionInfoV2 info);

    }

    /**
     * The base version returns null. A subclass supplies an Observable when its flow needs a
     * preparation step.
     */
    protected Observable<? extends QuestionIdsResp> doPrepare(Context context, CompositeDisposable asyncLoader) {
        return null;
    }

    /**
     * Each do* hook must return a non-null Observable, because the public methods call compose on
     * it directly.
     */
    protected abstract Observable<? extends QuestionResp> doQueryQuestion(Context context, int qIndex);

    protected abstract Observable<? extends BaseResponse> doInsertQuestionRecord(Context context, int qIndex, PracticeQuestionTimer practiceQuestionTimer);

    protected abstract Observable<? extends BaseResponse> doSubmitAnswerPackage(PracticeQuestionTimer practiceQuestionTimer);

    public void queryQuestionInfo(Context context, int qIndex, CompositeDisposable asyncLoader, IQueryQuestionListener
            listener) {
        Observable<? extends QuestionResp> subscription = doQueryQuestion(context, qIndex);
        subscription.compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<>(context, new HttpCallback<QuestionResp>() {

                    @Override
                    public void beforeRequest() {
                        if (listener != null) {
                            listener.onQueryBegin(qIndex);
                        }
                    }

                    @Override
                    public void requestSuccess(QuestionResp resp) {
                        QuestionInfoV2 questionInfo = resp.getQuestion();
                        // A response with an invalid code goes to onQueryFailed, and no question
                        // is appended.
                        if (resp.isCodeInvalid()) {
                            if (listener != null) {
                                listener.onQueryFailed(qIndex, resp);
                            }
                        } else {
                            // A question whose id is already in the list is dropped, and listeners
                            // then receive null in onQuerySuccess. A response without a question
                            // also arrives as null, so onQuerySuccess must handle null.
                            if (questionInfo != null && getQuestionIndex(questionInfo.getId()) >= 0) {
                                // 重复
                                questionInfo = null;
                                Logger2.warn(TAG, "试题重复");
                            }
                            if (questionInfo != null) {
                                // Always appended at the end of the list. qIndex is only passed
                                // back to the listener; it does not choose where the question is
                                // placed.
                                appendQuestion(questionInfo);
                            }
                            if (listener != null) {
                                listener.onQuerySuccess(qIndex, questionInfo);
                            }
                        }
                    }

                    @Override
                    public void requestCompleted() {
                    }

                    @Override
                    public void requestError(String msg) {
                        if (listener != null) {
                            listener.onQueryError(qIndex, msg);
                        }
                    }

                }, asyncLoader));
    }

    public interface ISubmitQuestionListener {

        void onSubmitBegin(int qIndex);

        void onSubmitError(int qIndex, String msg);

        void onSubmitFailed(int qIndex, BaseResponse response);

        void onSubmitSuccess(int qIndex);
    }

    public void insertQuestionRecord(Context context, int qIndex, PracticeQuestionTimer practiceQuestionTimer, CompositeDisposable asyncLoader, ISubmitQuestionListener listener) {
        Observable<? extends BaseResponse> subscription = doInsertQuestionRecord(context, qIndex, practiceQuestionTimer);
        subscription.compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<>(context, new HttpCallback<BaseResponse>() {

                    @Override
                    public void beforeRequest() {
                        if (listener != null) {
                            listener.onSubmitBegin(qIndex);
                        }
                    }

                    @Override
                    public void requestSuccess(BaseResponse resp) {
                        if (resp.isCodeInvalid()) {
                            if (listener != null) {
                                listener.onSubmitFailed(qIndex, resp);
                            }
                        } else {
                            // The response is stored before the listener runs, so
                            // hasSubmit(qIndex) already returns true inside onSubmitSuccess.
                            setInsertResp(qIndex, resp);
                            if (listener != null) {
                                listener.onSubmitSuccess(qIndex);
                            }
                        }
                    }

                    @Override
                    public void requestCompleted() {
                    }

                    @Override
                    public void requestError(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            // An empty error message is replaced with a default message here. The
                            // query and package error paths pass msg through unchanged.
                            msg = "服务异常，请稍后重试";
                        }
                        if (listener != null) {
                            listener.onSubmitError(qIndex, msg);
                        }
                    }

                }, asyncLoader));
    }

    public interface ISubmitPackageListener {

        void onSubmitBegin();

        void onSubmitError(String msg);

        void onSubmitFailed(BaseResponse response);

        void onSubmitSuccess();
    }

    public void submitAnswerPackage(Context context, PracticeQuestionTimer practiceQuestionTimer, CompositeDisposable asyncLoader, ISubmitPackageListener listener) {
        // The package submission only reports results to the listener; it writes nothing to the
        // model's state.
        Observable<? extends BaseResponse> subscription = doSubmitAnswerPackage(practiceQuestionTimer);
        subscription.compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<>(context, new HttpCallback<BaseResponse>() {

                    @Override
                    public void beforeRequest() {
                        if (listener != null) {
                            listener.onSubmitBegin();
                        }
                    }

                    @Override
                    public void requestSuccess(BaseResponse resp) {
                        // An invalid code goes to onSubmitFailed with the response; any other
                        // response counts as success.
                        if (resp.isCodeInvalid()) {
                            if (listener != null) {
                                listener.onSubmitFailed(resp);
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

                    @Override
                    public void requestError(String msg) {
                        if (listener != null) {
                            listener.onSubmitError(msg);
                        }
                    }

                }, asyncLoader));
    }

}
