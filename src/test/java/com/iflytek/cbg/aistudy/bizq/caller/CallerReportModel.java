/*
 * Loads a paper's report from the practice service and turns it into the question-and-answer
 * response the base report model works from. doQuery maps each returned item to a
 * QuestionAndAnswer, with the user's answers rebuilt from its record and its collected flag. It
 * keeps the raw report in mReport for the activity's summary and passes the service's status and
 * message on.
 */
package com.iflytek.cbg.aistudy.bizq.caller;

import android.content.Context;

import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.bizq.answerrecord.CommonAnswerRecordUtils;
import com.iflytek.cbg.aistudy.bizq.report.model.BaseAiReportModel;
import com.iflytek.cbg.aistudy.bizq.report.model.QuestionAndAnswerResp;
import com.iflytek.cbg.aistudy.wrongreason.WrongReasonManager;
import com.iflytek.ebg.aistudy.qmodel.QuestionAndAnswer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A caller's report model: the report of a paper as the practice service computed it, with the
 * practice's common params and the library's wrong reasons.
 */
public class CallerReportModel extends BaseAiReportModel {
    private final String mPaperId;
    /**
     * Holds the last report fetched; it stays null before the first query, and again when the
     * service sent no data.
     */
    PracticeService.Report mReport;

    public CallerReportModel(UserAccInfo userInfo, String paperId, OnQuesStateChangedListener listener) {
        super(userInfo, paperId, null, WrongReasonManager.WRONG_REASONS, listener);
        mPaperId = paperId;
        // Uses the same common params CallerPracticeModel builds for this user.
        setBizCommonParams(CallerPracticeModel.params(userInfo));
    }

    @Override
    protected Observable<? extends QuestionAndAnswerResp> doQuery(Context appContext, CompositeDisposable disposable) {
        return CallerPracticeModel.service().getReport(mPaperId).map(resp -> {
            // Assigned before the null check, so a response without data leaves mReport null.
            mReport = resp.data;
            List<QuestionAndAnswer> list = new ArrayList<>();
            // No data gives an empty question list and an answer time of 0.
            if (resp.data != null) {
                for (PracticeService.Item item : resp.data.questions) {
                    list.add(new QuestionAndAnswer(item.question,
                            CommonAnswerRecordUtils.generatorUserAnswers(item.question, item.record), item.collected));
                }
            }
            // Copied into a local so the anonymous response below can return it.
            long time = resp.data == null ? 0 : resp.data.answerTime;
            QuestionAndAnswerResp result = new QuestionAndAnswerResp() {
                @Override
                public List<QuestionAndAnswer> getQuestions() {
                    return list;
                }

                @Override
                public long getAnswerTimeMilliSeconds() {
                    return time;
                }
            };
            // Carries the service's status and message over to the response the base model
            // receives.
            result.setStatus(resp.getStatus());
            result.setMsg(resp.getMsg());
            return result;
        });
    }
}
