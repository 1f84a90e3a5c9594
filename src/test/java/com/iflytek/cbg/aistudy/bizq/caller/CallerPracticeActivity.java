/*
 * Runs the library's AI practice screen for a caller. The paper id is read from the intent each
 * time it is needed and drives both the model and the presenter, with a fixed test user and
 * subject 02. Feedback on a question goes through the library's own helper. After the submit
 * analysis, the report screen opens for the same paper. The disposables used by the presenter are
 * disposed when the activity is destroyed.
 */
package com.iflytek.cbg.aistudy.bizq.caller;

import android.content.Intent;

import com.iflytek.cbg.aistudy.biz.QuestionFeedbackHelper;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.prac.presenter.BaseAiPracticePresenter;
import com.iflytek.cbg.aistudy.bizq.prac.ui.BaseAiPracticeActivity;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A caller's practice screen, as the README shows: the paper comes in the intent, and once the
 * answers are submitted the report opens.
 */
public class CallerPracticeActivity extends BaseAiPracticeActivity<BaseAiPracticePresenter<CallerPracticeModel>, CallerPracticeModel> {
    public static final String EXTRA_PAPER_ID = "paperId";
    private final CompositeDisposable mLoader = new CompositeDisposable();

    /**
     * A new UserAccInfo is built on every call, with the same fixed id, phase and grade. The other
     * caller screens use it as their user too.
     */
    static UserAccInfo user() {
        UserAccInfo user = new UserAccInfo();
        user.mUserId = "u1";
        user.mPhaseCode = "03";
        user.mGradeCode = "07";
        return user;
    }

    CallerPracticeModel model() {
        return mPracticeModel;
    }

    androidx.viewpager.widget.ViewPager pager() {
        return mVPQuestion;
    }

    /**
     * getStringExtra returns null when the intent lacks the extra, and that null then reaches the
     * model, the presenter and the report intent.
     */
    protected String paperId() {
        return getIntent().getStringExtra(EXTRA_PAPER_ID);
    }

    @Override
    protected CallerPracticeModel createModel() {
        return new CallerPracticeModel(user(), paperId(), this);
    }

    @Override
    protected BaseAiPracticePresenter<CallerPracticeModel> createPresenter() {
        // Passes whatever the base class holds in mPracticeModel at this point, together with this
        // activity's own disposable set.
        return new BaseAiPracticePresenter<>(this, mPracticeModel, mLoader, paperId());
    }

    @Override
    protected String getSubjectCode() {
        return "02";
    }

    @Override
    protected String getUserID() {
        return "u1";
    }

    /** 纠错: the library's own feedback dialog, sent to the practice service (no feedback app here). */
    @Override
    public void onClickFeedback(int questionIndex, QuestionInfoV2 question) {
        new QuestionFeedbackHelper(this, mPracticeModel.getSource()).feedback(questionIndex, question);
    }

    @Override
    public void showSubmitAnalysis() {
        // The base behaviour runs first, and then the report opens with the same paper id under
        // the same extra key.
        super.showSubmitAnalysis();
        startActivity(new Intent(this, CallerReportActivity.class).putExtra(EXTRA_PAPER_ID, paperId()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the requests the presenter registered in mLoader, after the base class has
        // finished its own teardown.
        mLoader.dispose();
    }
}
