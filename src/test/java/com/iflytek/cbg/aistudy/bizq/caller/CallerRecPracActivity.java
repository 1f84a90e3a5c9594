/*
 * Runs the library's recommended practice for a caller. The screen builds a CallerRecPracModel for
 * the paper id in the intent and a presenter with its own disposable set. When the practice ends,
 * it opens the report for the same paper. The empty view shows the given text, and the presenter's
 * requests are disposed on destroy.
 */
package com.iflytek.cbg.aistudy.bizq.caller;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.iflytek.cbg.aistudy.bizq.rec.presenter.BaseAiRecPracPresenter;
import com.iflytek.cbg.aistudy.bizq.rec.ui.BaseAiRecPracActivity;

import io.reactivex.disposables.CompositeDisposable;

/** A caller's recommended practice screen (a subclass of BaseAiRecPracActivity). */
public class CallerRecPracActivity extends BaseAiRecPracActivity<BaseAiRecPracPresenter, CallerRecPracModel> {
    private final CompositeDisposable mLoader = new CompositeDisposable();

    CallerRecPracModel model() {
        return mPracticeModel;
    }

    ViewPager pager() {
        return mQuestionView;
    }

    @Override
    protected CallerRecPracModel initModel() {
        // Uses the fixed caller user and the paper id under CallerPracticeActivity's extra key.
        // This activity is passed as the question state listener.
        return new CallerRecPracModel(CallerPracticeActivity.user(),
                getIntent().getStringExtra(CallerPracticeActivity.EXTRA_PAPER_ID), this);
    }

    @Override
    protected BaseAiRecPracPresenter initPresenter() {
        // The presenter gets this activity's disposable set and the subject code 02 from
        // getSubjectCode.
        return new BaseAiRecPracPresenter(this, mLoader, mPracticeModel, getSubjectCode());
    }

    @Override
    protected String getSubjectCode() {
        return "02";
    }

    @Override
    protected String getUserID() {
        return "u1";
    }

    /** The practice is over: the caller's report of the paper opens. */
    @Override
    public void showSubmitResult() {
        // The paper id is copied from this intent into the report intent under the same key.
        startActivity(new Intent(this, CallerReportActivity.class)
                .putExtra(CallerPracticeActivity.EXTRA_PAPER_ID, getIntent().getStringExtra(CallerPracticeActivity.EXTRA_PAPER_ID)));
    }

    @Override
    public void onTabMore(View anchor, int index) {
        showTabMoreWindow(anchor);
    }

    @Override
    public void showEmptyView(int mainPosition, String text) {
        // Shows the text the base class passes, with null as the third argument.
        switchEmptyView(true, text, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's requests after the base class has finished its own teardown.
        mLoader.dispose();
    }
}
