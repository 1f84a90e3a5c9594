/*
 * Provides the shared base for English report screens. It wires the toolbar back arrow, hides the
 * report entry and answer-feel display, always shows the practice-again view, and can page to a
 * given question.
 */
package com.iflytek.cbg.aistudy.bizq.english;

import androidx.appcompat.widget.Toolbar;

import com.iflytek.cbg.aistudy.bizq.report.model.BaseAiReportModel;
import com.iflytek.cbg.aistudy.bizq.report.presenter.BaseAiReportPresenter;
import com.iflytek.cbg.aistudy.bizq.report.ui.BaseAiReportActivity;
import com.iflytek.cbg.aistudy.lib_biz_question.R;

/**
 * 英语报告Activity抽象基类
 */
@SuppressWarnings("unchecked")
public abstract class BaseAiEnglishReportActivity<P extends BaseAiReportPresenter, M extends BaseAiReportModel> extends BaseAiReportActivity<P, M> {
    @Override
    protected void initToolbar() {
        setToolBar();
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setNavigationIcon(R.drawable.ai_qview_ic_nav_back_primary);
        }
    }

    @Override
    protected boolean supportShowReportEntry() {
        return false;
    }

    /**
     * Runs after the question view's pending work. It sets the presenter to pos with 0 as the
     * second argument, then pages without animation to the first value of the model's position.
     */
    public void moveToPosition(int pos) {
        mQuestionView.post(() -> {
            mReportPresenter.setPosition(pos, 0);
            mQuestionView.setCurrentItem(mPracticeModel.getPosition().mFirst, false);
        });
    }

    @Override
    public boolean isShowPracticeAgainView() {
        return true;
    }

    @Override
    protected boolean supportShowAnswerFeel() {
        return false;
    }
}
