/*
 * Feeds the recommended practice one question at a time from the practice service. The paper's
 * question ids are fetched first. Each question is then loaded by its id at the asked index, and
 * each answer is sent as its own record with the question's current state. hasMore compares the
 * questions loaded so far with the id list.
 */
package com.iflytek.cbg.aistudy.bizq.caller;

import android.content.Context;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.aistudy.biz.PracticeQuestionTimer;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.bizq.QuestionResp;
import com.iflytek.cbg.aistudy.bizq.answerrecord.CommonAnswerRecordUtils;
import com.iflytek.cbg.aistudy.bizq.rec.model.BaseAiRecPracModel;
import com.iflytek.cbg.aistudy.bizq.rec.model.QuestionIdsResp;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/** A caller's recommended practice: one question at a time, each answer recorded as it is given. */
public class CallerRecPracModel extends BaseAiRecPracModel {
    private final String mPaperId;

    public CallerRecPracModel(UserAccInfo user, String paperId, OnQuesStateChangedListener listener) {
        super(user, paperId, null, listener);
        mPaperId = paperId;
        // Tags the requests with the same source, subject, phase and grade as the full practice.
        setBizCommonParams(CallerPracticeModel.params(user));
    }

    @Override
    protected Observable<? extends QuestionIdsResp> doPrepare(Context context, CompositeDisposable asyncLoader) {
        // The id list fetched here is what getQId and hasMore read from later.
        return CallerPracticeModel.service().getQuestionIds(mPaperId);
    }

    @Override
    protected Observable<? extends QuestionResp> doQueryQuestion(Context context, int index) {
        // The index picks the question id from the fetched list, so it must be below that list's
        // size.
        return CallerPracticeModel.service().getQuestion(mPaperId, getQId(index));
    }

    @Override
    protected Observable<? extends BaseResponse> doInsertQuestionRecord(Context context, int index, PracticeQuestionTimer timer) {
        PracticeService.RecordBody body = new PracticeService.RecordBody();
        body.paperId = mPaperId;
        body.questionId = getQuestion(index).getId();
        // The record is built from the question's state when the answer is recorded, so it
        // reflects that single answer.
        body.record = CommonAnswerRecordUtils.createAnswerRecord(getQuestion(index), getQuestionState(index));
        return CallerPracticeModel.service().insertRecord(body);
    }

    /**
     * Nothing is done when the base model reports a duplicate question.
     */
    @Override
    protected void onDuplicateQuestion() {
    }

    @Override
    public boolean hasMore() {
        // True while fewer questions are loaded than ids exist. With 5 ids, 3 loaded questions
        // give true and 5 give false.
        return getQuestionCount() < mQIdList.size();
    }
}
