/*
 * Gives report screens the primary-style layout, wires the toolbar's back arrow to onBackPressed
 * with the primary back icon, and turns off the answer-feel section. Everything else comes from
 * BaseAiReportActivity.
 */
package com.iflytek.cbg.aistudy.bizq.report.ui;

import androidx.appcompat.widget.Toolbar;

import com.iflytek.cbg.aistudy.bizq.report.model.BaseAiReportModel;
import com.iflytek.cbg.aistudy.bizq.report.presenter.BaseAiReportPresenter;
import com.iflytek.cbg.aistudy.lib_biz_question.R;

/**
 * 基础报告主activity
 */
public abstract class BaseAiPrimaryReportActivity<P extends BaseAiReportPresenter, M extends BaseAiReportModel> extends BaseAiReportActivity<P, M> {

    @Override
    protected void initToolbar() {
        setToolBar();
        // The toolbar is optional; without one, only setToolBar runs.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (null == toolbar) {
            return;
        }

        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setNavigationIcon(R.drawable.ai_qview_ic_nav_back_primary);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ai_activity_prac_report_primary;
    }

    @Override
    protected boolean supportShowAnswerFeel() {
        return false;
    }
}
