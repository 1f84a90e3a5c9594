/*
 * An AIQuestionView variant for the report page. It keeps the parent's constructors and overrides
 * two hooks: it supplies an AIRightAreaInReportViewHolder for the right-hand area and answers true
 * to inReportPage, so the parent's shared logic can branch on report mode.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AIRightAreaInReportViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AIRightAreaViewHolder;

public class AIReportQuestionView extends AIQuestionView {
    public AIReportQuestionView(Context context) {
        super(context);
    }

    public AIReportQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AIReportQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AIReportQuestionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected AIRightAreaViewHolder createRightArea(ConstraintLayout rootLayout, ViewGroup container) {
        return new AIRightAreaInReportViewHolder(rootLayout, container);
    }

    @Override
    protected boolean inReportPage() {
        return true;
    }
}
