/*
 * A fill-in-the-blank answer card for the report page. It behaves exactly as
 * FillblankAnswerCardView except that isInReportPage is overridden to return true, so any parent
 * logic that branches on that flag takes its report-page path.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 填空题答案卡
 */
public class FillblankAnswerReportCardView extends FillblankAnswerCardView {

    public FillblankAnswerReportCardView(Context context) {
        super(context);
    }

    public FillblankAnswerReportCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillblankAnswerReportCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FillblankAnswerReportCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 是否在报告页
     *
     * @return true
     */
    @Override
    protected boolean isInReportPage() {
        return true;
    }
}
