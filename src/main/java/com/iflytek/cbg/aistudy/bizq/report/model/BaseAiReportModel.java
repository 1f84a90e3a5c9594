/*
 * Holds a report's questions together with their user answers and turns them into the per-question
 * state kept by the common model base. query runs doQuery, which by default emits the locally held
 * list, through a scheduler transformer and BaseSubscriber. On a valid, non-empty response it
 * calls prepareQuestions, which rebuilds the question list, one AiAnalysisState per question and
 * the collected ids. It then stores the answer time and notifies the listener. Subclasses may
 * supply another source by overriding doQuery.
 */
package com.iflytek.cbg.aistudy.bizq.report.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import android.content.Context;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.AiAnalysisState;
import com.iflytek.cbg.aistudy.bizq.AiCommonModel;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionAndAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;

import java.util.ArrayList;
import java.util.List;

public class BaseAiReportModel extends AiCommonModel<AiAnalysisState> {
    /**
     * Seeded by the constructor, replaced by prepareQuestions and snapshotted by the default
     * doQuery, so all three share this one list.
     */
    protected List<QuestionAndAnswer> mQuestionAndAnswers = new ArrayList<>();
    protected long mAnswerTime;
    /**
     * Handed to every AiAnalysisState that prepareQuestions creates.
     */
    private final OnQuesStateChangedListener mQListener;

    /**
     * Keeps input order, so index i of the result is the question of pair i; a null input yields
     * an empty list instead of failing.
     */
    private static List<QuestionInfoV2> buildQuestionList(List<QuestionAndAnswer> questions) {
        if (questions == null) {
            return new ArrayList<>();
        }
        List<QuestionInfoV2> result = new ArrayList<>(questions.size());
        for (QuestionAndAnswer item : questions) {
            result.add(item.mQuestion);
        }
        return result;
    }

    public BaseAiReportModel(
            UserAccInfo userInfo,
            String subjectId,
            List<QuestionAndAnswer> questions,
            List<WrongReason> wrongReasons,
            OnQuesStateChangedListener listener) {
        super(userInfo, subjectId, null, wrongReasons);
        this.mQListener = listener;
        // A null questions argument leaves the list empty, and the default query then reports an
        // error.
        if (questions != null) {
            mQuestionAndAnswers.addAll(questions);
        }
    }

    public void setAnswerTime(long answerTime) {
        this.mAnswerTime = answerTime;
    }

    /**
     * The base model supplies no per-question config; subclasses can override this to return one.
     */
    public QViewConfig getQViewConfig(int questionIndex) {
        return null;
    }

    /**
     * Only appends to mQuestionList, mQuestionStates and mCollectQuestions after reset();
     * questions must be non-null because its size and elements are read directly.
     */
    final void prepareQuestions(List<QuestionAndAnswer> questions) {
        reset();
        // When called with the model's own list, clearing it first would empty the source before
        // addAll, losing every question, so the copy is skipped.
        if (mQuestionAndAnswers != questions) {
            mQuestionAndAnswers.clear();
            mQuestionAndAnswers.addAll(questions);
        }
        List<QuestionInfoV2> questionInfoV2List = buildQuestionList(questions);
        mQuestionList.addAll(questionInfoV2List);
        final int size = questions.size();
        for (int pos = 0; pos < size; ++pos) {
            QuestionAndAnswer item = questions.get(pos);
            List<UserAnswer> userAnswer = item.mUserAnswers;
            QuestionInfoV2 q = item.mQuestion;
            // Each state gets its list index, so for three questions the states carry positions 0,
            // 1 and 2, matching the order of the questions added above.
            AiAnalysisState questionState = new AiAnalysisState(pos, q, userAnswer, mQListener);
            mQuestionStates.add(questionState);
            // Collected questions are tracked by question id, not by position.
            if (item.mIsCollected) {
                mCollectQuestions.add(item.mQuestion.getId());
            }
        }
    }

    // Default source: emits the locally held questions as a successful response.
    protected Observable<? extends QuestionAndAnswerResp> doQuery(
            final Context appContext,
            final CompositeDisposable disposable) {
        // The list is copied when a subscriber arrives, not when doQuery is called, so the
        // response reflects the list at subscription time and is unaffected by later changes to
        // it.
        return Observable.create((io.reactivex.ObservableOnSubscribe<QuestionAndAnswerResp>) emitter -> {
            List<QuestionAndAnswer> questions = mQuestionAndAnswers == null ?
                    new ArrayList<QuestionAndAnswer>() :
                    new ArrayList<>(mQuestionAndAnswers);
            if (ListUtils2.isEmpty(questions)) {
                emitter.onError(new RuntimeException("试题为空"));
            } else {
                QuestionAndAnswerResp result = new DefaultQuestionAndAnswerResp(questions);
                // Status and message are filled in here because this response is built locally
                // instead of being parsed from a server reply.
                result.setStatus(0);
                result.setMsg("成功");
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    public void query(
            final Context appContext,
            final CompositeDisposable disposable,
            final QueryQuestionListener listener) {
        // The HttpCallback below receives the outcome through BaseSubscriber, which is also given
        // the caller's disposable.
        doQuery(appContext, disposable)
                .compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber(appContext, new HttpCallback<QuestionAndAnswerResp>() {
                    @Override
                    public void beforeRequest() {
                        if (listener != null) {
                            listener.onQueryBegin();
                        }
                    }

                    @Override
                    public void requestCompleted() {
                    }

                    @Override
                    public void requestError(String err) {
                        if (listener != null) {
                            listener.onQueryError(err);
                        }
                    }

                    @Override
                    public void requestSuccess(QuestionAndAnswerResp response) {
                        // A response with an invalid code goes to onQueryFaild as a whole object,
                        // while other failures reach onQueryError as a string.
                        if (response.isCodeInvalid()) {
                            if (listener != null) {
                                listener.onQueryFaild(response);
                            }
                        } else {
                            List<QuestionAndAnswer> list = response.getQuestions();
                            // An empty result is reported as an error and returns before
                            // prepareQuestions, so the model keeps whatever questions it held
                            // before.
                            if (ListUtils2.isEmpty(list)) {
                                if (listener != null) {
                                    listener.onQueryError("试题为空");
                                }
                                return;
                            }
                            // The model is fully prepared and timed before onQuerySuccess, so the
                            // listener can read positions, states and the answer time. With the
                            // default source, the answer time read back is the model's own current
                            // mAnswerTime.
                            prepareQuestions(list);
                            setAnswerTime(response.getAnswerTimeMilliSeconds());
                            if (listener != null) {
                                listener.onQuerySuccess(list);
                            }
                        }
                    }
                }, disposable));
    }

    /**
     * Formats whatever setAnswerTime last stored, which is 0 until a query succeeds or a caller
     * sets it.
     */
    public String getAnswerTimeStr() {
        return QuestionContentHelper.convertTime(mAnswerTime);
    }

    /**
     * Inner, not static, so getAnswerTimeMilliSeconds reads the outer mAnswerTime each time it is
     * called rather than a value captured at construction.
     */
    class DefaultQuestionAndAnswerResp extends QuestionAndAnswerResp {
        private final List<QuestionAndAnswer> mList;

        DefaultQuestionAndAnswerResp(List<QuestionAndAnswer> list) {
            mList = new ArrayList<>(list);
        }

        @Override
        public List<QuestionAndAnswer> getQuestions() {
            return mList;
        }

        @Override
        public long getAnswerTimeMilliSeconds() {
            return mAnswerTime;
        }
    }

    /**
     * Callbacks from query; query checks the listener for null, so passing null simply drops them.
     */
    public interface QueryQuestionListener {
        void onQueryBegin();

        void onQuerySuccess(List<QuestionAndAnswer> list);

        void onQueryError(String msg);

        void onQueryFaild(QuestionAndAnswerResp resp);
    }
}
