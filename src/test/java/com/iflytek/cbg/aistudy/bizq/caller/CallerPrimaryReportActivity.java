/*
 * Shows the practice service's report of a paper in the library's primary report page. The model
 * fetches the report by the paper id from the intent and turns each returned item into a
 * QuestionResult. It wraps them, with the answer time and the response's status and message, into
 * a PrimaryQuestionReportResp. The page loads about:blank and gets only the user id. The left
 * panel stays empty, and the presenter's requests are disposed on destroy.
 */
package com.iflytek.cbg.aistudy.bizq.caller;

import android.content.Context;
import android.view.ViewGroup;

import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.PrimaryQuestionReportResp;
import com.iflytek.cbg.aistudy.primary.model.BasePrimaryReportModel;
import com.iflytek.cbg.aistudy.primary.presenter.BasePrimaryReportPresenter;
import com.iflytek.cbg.aistudy.primary.ui.BasePrimaryReportActivity;
import com.iflytek.cbg.aistudy.qview.primary.PracticeView;
import com.iflytek.ebg.aistudy.qmodel.AnswerCheckStatus;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A caller's primary report: the practice service's report of a paper, shown by the library's primary
 * report page (an H5 page, which the host can't have: the caller gives an empty page).
 */
public class CallerPrimaryReportActivity extends BasePrimaryReportActivity<BasePrimaryReportPresenter, CallerPrimaryReportActivity.Model> {
    private final CompositeDisposable mLoader = new CompositeDisposable();

    Model model() {
        return mPracticeModel;
    }

    PracticeView page() {
        return mPracticeView;
    }

    @Override
    protected String getPrimaryUrl() {
        // A blank page stands in for the H5 report page.
        return "about:blank";
    }

    @Override
    protected Map<String, String> getWebUserInfo() {
        // The only user info passed to the web page is the fixed user's id.
        return Collections.singletonMap("userId", getUserInfo().mUserId);
    }

    @Override
    protected UserAccInfo getUserInfo() {
        return CallerPracticeActivity.user();
    }

    @Override
    protected Model createModel(UserAccInfo user) {
        // Reads the paper id under the same extra key that CallerPracticeActivity uses, so a null
        // extra reaches the model as a null id.
        return new Model(user, getIntent().getStringExtra(CallerPracticeActivity.EXTRA_PAPER_ID));
    }

    @Override
    protected BasePrimaryReportPresenter createPresenter(Model model) {
        return new BasePrimaryReportPresenter(this, mLoader, model);
    }

    @Override
    protected void initLeftLayout(ViewGroup leftRootLayout) {
        // this caller shows nothing beside the report
    }

    @Override
    public void showEmptyView() {
        // The empty view is shown without a message.
        switchEmptyView(true, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's requests after the base class has finished its own teardown.
        mLoader.dispose();
    }

    /** The report of a paper as the practice service computed it, one result per question. */
    static class Model extends BasePrimaryReportModel {
        private final String mPaperId;

        Model(UserAccInfo user, String paperId) {
            // Subject 02 matches the other caller screens. The third argument is null.
            super(user, "02", null);
            mPaperId = paperId;
        }

        @Override
        protected Observable<? extends PrimaryQuestionReportResp> doQueryQuestion(Context context) {
            return CallerPracticeModel.service().getReport(mPaperId).map(resp -> {
                List<QuestionResult> results = new ArrayList<>();
                // A response without data gives an empty result list and a time of 0, not an
                // error. The status and message are still copied below.
                if (resp.data != null) {
                    for (PracticeService.Item item : resp.data.questions) {
                        JsSubmitAnswer answer = new JsSubmitAnswer();
                        answer.topicId = item.question.getId();
                        answer.answerStatus = item.record.answerStatus;
                        // Only checkStatus 1 counts as right: a record with 0 or 2 is shown as an
                        // error.
                        answer.checkStatus = item.record.checkStatus == 1 ? AnswerCheckStatus.RIGHT : AnswerCheckStatus.ERROR;
                        // Each result is built from the question and the made-up answer, with null
                        // for the two arguments in between.
                        results.add(QuestionResult.build(item.question, null, null, answer));
                    }
                }
                long time = resp.data == null ? 0 : resp.data.answerTime;
                // The anonymous response captures the list and time computed above, so its getters
                // return fixed values.
                PrimaryQuestionReportResp result = new PrimaryQuestionReportResp() {
                    @Override
                    public List<QuestionResult> getQuestions() {
                        return results;
                    }

                    @Override
                    public long getTimeCostMillis() {
                        return time;
                    }
                };
                // Copying the status and message lets the base report code judge success from the
                // service's own response.
                result.setStatus(resp.getStatus());
                result.setMsg(resp.getMsg());
                return result;
            });
        }
    }
}
