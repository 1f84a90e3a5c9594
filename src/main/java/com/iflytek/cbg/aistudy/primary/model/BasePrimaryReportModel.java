/*
 * Keeps the questions of a primary-school report with the user's answers and the time spent, and
 * serves them by index, as a count of right answers or as a percentage. Data comes in through the
 * first constructor or through queryQuestionInfo, and both paths go through initReportQuestions,
 * which resets state and then fills the parent's mQuestionList and the report list.
 * queryQuestionInfo gets its Observable from doQuery, which replays answers already held or else
 * calls the subclass's doQueryQuestion. The reply is then loaded and reported to an
 * IQueryQuestionListener.
 */
package com.iflytek.cbg.aistudy.primary.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import android.content.Context;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.PrimaryQuestionReportResp;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitMutipleAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionResult;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;

import java.util.ArrayList;
import java.util.List;

/**
 * 小学报告题目信息封装Model
 *
 */
public abstract class BasePrimaryReportModel extends BasePrimaryQuestionModel {

    /** questionList + answerList */
    protected final List<QuestionResult> mQuestionAndAnswersList = new ArrayList<QuestionResult>();

    /** 耗时 */
    protected long mTimeCostMillis;

    /**
     * Written only by setUserAnswer; reset does not clear it, unlike the report list and time
     * cost.
     */
    protected JsSubmitMutipleAnswer mUserAnswer;

    public BasePrimaryReportModel(UserAccInfo userInfo, String subjectCode, List<QuestionResult> questionList,
                                  long timeCostMillis, List<WrongReason> wrongReasonList) {
        // The parent gets null for its question argument; the report list is loaded right after by
        // initReportQuestions.
        super(userInfo, subjectCode, null, wrongReasonList);
        initReportQuestions(questionList, timeCostMillis);
    }

    public BasePrimaryReportModel(UserAccInfo userInfo, String subjectCode, List<WrongReason> wrongReasonList) {
        // Starts with an empty report: a null list only triggers reset, so the first
        // queryQuestionInfo call goes to doQueryQuestion.
        this(userInfo, subjectCode, null, 0L, wrongReasonList);
    }

    @Override
    public void reset() {
        // Runs the parent's reset first, then empties the report list and zeroes the time cost.
        super.reset();
        mQuestionAndAnswersList.clear();
        mTimeCostMillis = 0;
    }

    final void initReportQuestions(List<QuestionResult> questionList, long timeCostMillis) {
        // If the held list itself were passed in, reset would empty it before addAll reads it and
        // the report would end up empty, so that case returns with nothing changed.
        if (questionList == mQuestionAndAnswersList) {
            return;
        }
        // Reset comes first so that a second load replaces the data instead of appending to it; a
        // null list therefore just empties the report and leaves the time cost at 0.
        reset();
        if (null != questionList) {
            mQuestionList.addAll(questionList);
            mQuestionAndAnswersList.addAll(questionList);
            mTimeCostMillis = timeCostMillis;
        }
    }

    /**
     * Indexes that are negative or not below the list size return null instead of throwing.
     */
    public QuestionResult getQuestionResult(int indexInQuestions) {
        int qn = mQuestionAndAnswersList.size();
        if (indexInQuestions >= 0 && indexInQuestions < qn) {
            return mQuestionAndAnswersList.get(indexInQuestions);
        }
        return null;
    }

    /**
     * Uses the same bounds check; null also comes back when the entry at a valid index has no user
     * answer.
     */
    public JsSubmitAnswer getUserAnswer(int indexInQuestions) {
        int qn = mQuestionAndAnswersList.size();
        if (indexInQuestions >= 0 && indexInQuestions < qn) {
            return mQuestionAndAnswersList.get(indexInQuestions).getUserAnswer();
        }
        return null;
    }

    /**
     * Unanswered entries, whose user answer is null, count as not right.
     */
    public int getRightCount() {
        int rightCount = 0;
        int qn = mQuestionAndAnswersList.size();
        for (int i = 0; i < qn; i++) {
            JsSubmitAnswer userAnswer = mQuestionAndAnswersList.get(i).getUserAnswer();
            if (null != userAnswer && userAnswer.isRightAnswer()) {
                rightCount++;
            }
        }
        return rightCount;
    }

    public int getRightPercent() {
        int qCount = getQuestionCount();
        // Integer percent, truncated, with a zero or negative count giving 0 instead of a division
        // by zero: 7 right out of 9 gives 700 / 9 = 77. The divisor comes from getQuestionCount,
        // not from the report list size.
        return qCount <= 0 ? 0 : 100 * getRightCount() / qCount;
    }

    public long getTimeCostMillis() {
        return mTimeCostMillis;
    }

    public void setUserAnswer(JsSubmitMutipleAnswer userAnswer) {
        mUserAnswer = userAnswer;
    }

    public List<QuestionResult> getQuestionAndAnswersList() {
        return mQuestionAndAnswersList;
    }

    /**
     * 进入报告时的查询题目信息接口
     */
    public void queryQuestionInfo(Context context, CompositeDisposable listBinder, final IQueryQuestionListener listener) {
        // A reply with an invalid code goes to onQueryFailed and leaves the stored data untouched.
        // A valid reply reloads the model before onQuerySuccess. A null listener is allowed.
        doQuery(context).compose(new BaseSchedulerTransformer()).subscribe(
                new BaseSubscriber<>(context, new HttpCallback<PrimaryQuestionReportResp>() {
                    @Override
                    public void requestSuccess(PrimaryQuestionReportResp response) {
                        if (response.isCodeInvalid()) {
                            if (null != listener) {
                                listener.onQueryFailed(response);
                            }
                        } else {
                            List<QuestionResult> questions = response.getQuestions();
                            long timeCostMillis = response.getTimeCostMillis();
                            initReportQuestions(questions, timeCostMillis);
                            if (null != listener) {
                                // The listener gets the reply's own list, not
                                // mQuestionAndAnswersList.
                                listener.onQuerySuccess(questions);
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

    private Observable<? extends PrimaryQuestionReportResp> doQuery(Context context) {
        // When answers are already held, no request is made. The list is copied and the time cost
        // is read here, so the reset inside initReportQuestions cannot empty the data before it is
        // added back.
        if (ListUtils2.isNotEmpty(mQuestionAndAnswersList)) {
            final List<QuestionResult> dataList = new ArrayList<>(mQuestionAndAnswersList);
            final long timeCostMillis = mTimeCostMillis;
            // 已有本地数据时直接构造结果，不再请求
            return Observable.create((io.reactivex.ObservableOnSubscribe<PrimaryQuestionReportResp>) emitter -> {
                PrimaryQuestionReportResp res = new PrimaryQuestionReportResp() {
                    @Override
                    public List<QuestionResult> getQuestions() {
                        return dataList;
                    }

                    @Override
                    public long getTimeCostMillis() {
                        return timeCostMillis;
                    }
                };
                // The local reply gets a status and a message because requestSuccess checks
                // isCodeInvalid on it, as it does on a server reply.
                res.setMsg("成功");
                res.setStatus(0);
                emitter.onNext(res);
                emitter.onComplete();
            });

        }
        return doQueryQuestion(context);
    }

    /**
     * Supplies the remote query; doQuery calls it only when no report answers are held.
     */
    protected abstract Observable<? extends PrimaryQuestionReportResp> doQueryQuestion(Context context);

    /**
     * 查询题目结果回调
     */
    public interface IQueryQuestionListener {
        void onQueryBegin();

        void onQuerySuccess(List<QuestionResult> questions);

        void onQueryError(String errorMsg);

        /**
         * Receives the whole reply when its code is invalid; request errors go to onQueryError
         * instead.
         */
        void onQueryFailed(BaseResponse response);
    }

}
