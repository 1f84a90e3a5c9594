/*
 * Shows the report of one paper. createModel builds a CallerReportModel from the intent's paper id
 * and the practice's user. The presenter shares mLoader for its subscriptions. Once the questions
 * show, the report's four counts fill a TextView that stands in the middle of the report dialog.
 */
package com.iflytek.cbg.aistudy.bizq.caller;

import android.view.View;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.biz.QuestionFeedbackHelper;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.bizq.report.presenter.BaseAiReportPresenter;
import com.iflytek.cbg.aistudy.bizq.report.ui.BaseAiReportActivity;
import com.iflytek.ebg.aistudy.qmodel.QuestionAndAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/** A caller's report screen: the questions with the answers given, and the counts in the report dialog. */
public class CallerReportActivity extends BaseAiReportActivity<BaseAiReportPresenter<CallerReportModel>, CallerReportModel> {
    /**
     * Shared with the presenter and disposed only in onDestroy, after super.
     */
    private final CompositeDisposable mLoader = new CompositeDisposable();
    /** The caller's own text of the report dialog. */
    static final String SUMMARY = "答对%d题，答错%d题，跳过%d题，未答%d题";
    /**
     * Made by initDialogMidLayout; showQuestions writes into it, so it must exist before questions
     * show.
     */
    TextView mSummary;

    CallerReportModel model() {
        return mPracticeModel;
    }

    androidx.viewpager.widget.ViewPager pager() {
        return mQuestionView;
    }

    @Override
    protected List<QuestionAndAnswer> getData() {
        // Supplies no list of its own; CallerReportModel fetches the questions by paper id in
        // doQuery.
        return null;
    }

    @Override
    protected CallerReportModel createModel(UserAccInfo userInfo, List<QuestionAndAnswer> data,
                                            OnQuesStateChangedListener listener) {
        // Only the paper id extra is read; the data argument is not used.
        return new CallerReportModel(userInfo, getIntent().getStringExtra(CallerPracticeActivity.EXTRA_PAPER_ID), listener);
    }

    @Override
    protected BaseAiReportPresenter<CallerReportModel> createPresenter(CallerReportModel model) {
        return new BaseAiReportPresenter<>(this, model, mLoader);
    }

    @Override
    protected UserAccInfo getUserAccountInfo() {
        // The report uses the same user as the practice screen.
        return CallerPracticeActivity.user();
    }

    @Override
    protected View initDialogMidLayout() {
        mSummary = new TextView(this);
        return mSummary;
    }

    @Override
    public void showQuestions(List<QuestionAndAnswer> data) {
        super.showQuestions(data);
        // mReport is set by the model's doQuery. For counts 2, 2, 0 and 0, SUMMARY gives
        // 答对2题，答错2题，跳过0题，未答0题.
        PracticeService.Report report = mPracticeModel.mReport;
        mSummary.setText(String.format(SUMMARY, report.rightCount, report.wrongCount,
                report.skipCount, report.unansweredCount));
    }

    /** 纠错: the library's own feedback dialog, sent to the practice service (no feedback app here). */
    @Override
    protected void onClickFeedBack(int pos, QuestionInfoV2 question) {
        // The source is taken from the model at the time of the click.
        new QuestionFeedbackHelper(this, mPracticeModel.getSource()).feedback(pos, question);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops subscriptions that would otherwise outlive the screen.
        mLoader.dispose();
    }
}
