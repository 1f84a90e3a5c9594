/*
 * Backs the AI practice with the practice service. Questions are fetched by paper id, and on
 * submit every question's answer record and the total time are sent in one body. params() builds
 * the source, subject, phase and grade tags that the recommended and single-practice models reuse.
 * service() is the shared way all caller models reach the service.
 */
package com.iflytek.cbg.aistudy.bizq.caller;

import android.content.Context;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.PracticeQuestionTimer;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.bizq.QuestionListResp;
import com.iflytek.cbg.aistudy.bizq.answerrecord.CommonAnswerRecordUtils;
import com.iflytek.cbg.aistudy.bizq.prac.model.BaseAiPracticeModel;
import com.iflytek.cbg.aistudy.http.QComHttpServiceHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/** A caller's practice model: the paper's questions and its answers go to the practice service. */
public class CallerPracticeModel extends BaseAiPracticeModel {
    private final String mPaperId;

    public CallerPracticeModel(UserAccInfo accInfo, String paperId, OnQuesStateChangedListener listener) {
        // The paper id goes to the base model as well, with null for the argument it takes after
        // it.
        super(accInfo, paperId, null, listener);
        mPaperId = paperId;
        // Set after super(), so the base constructor runs before these tags exist.
        setBizCommonParams(params(accInfo));
    }

    /** What the practice's requests (collect, feedback, analysis video) say about where they come from. */
    static BizCommonParams params(UserAccInfo user) {
        // Source 1 with the name 同步练习 and subject 02 are fixed. Only the phase and grade come from
        // the user, for example 03 and 07 for the fixed test user.
        BizCommonParams params = new BizCommonParams();
        params.mSource = 1;
        params.mSourceName = "同步练习";
        params.mSubjectCode = "02";
        params.mPhaseCode = user.mPhaseCode;
        params.mGradeCode = user.mGradeCode;
        return params;
    }

    static PracticeService service() {
        // Looked up from QComHttpServiceHelper on every call rather than cached here.
        return QComHttpServiceHelper.getInstance().getHttpService(PracticeService.class);
    }

    @Override
    protected Observable<? extends QuestionListResp> doQueryList(Context context, CompositeDisposable loader) {
        return service().getQuestions(mPaperId);
    }

    @Override
    protected Observable<? extends BaseResponse> doSubmitAnswers(Context context, PracticeQuestionTimer practiceTimer,
                                                                   CompositeDisposable loader) {
        PracticeService.SubmitBody body = new PracticeService.SubmitBody();
        body.paperId = mPaperId;
        // The answer time is whatever the practice timer has measured by the moment of submitting.
        body.answerTime = practiceTimer.getDuration();
        // One answer is added per question in index order, each with its id and a record built
        // from the question and its current state. A paper of three questions sends three answers,
        // including ones the user left unanswered in whatever state they are in.
        for (int i = 0; i < getQuestionCount(); i++) {
            PracticeService.Answer answer = new PracticeService.Answer();
            answer.questionId = getQuestion(i).getId();
            answer.record = CommonAnswerRecordUtils.createAnswerRecord(getQuestion(i), getQuestionState(i));
            body.answers.add(answer);
        }
        return service().submitAnswers(body);
    }
}
