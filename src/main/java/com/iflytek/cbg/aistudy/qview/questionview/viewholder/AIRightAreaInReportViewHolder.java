/*
 * A right-area view holder for the report page: it is built exactly like AIRightAreaViewHolder and
 * differs only by answering true from isInReportPage.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class AIRightAreaInReportViewHolder extends AIRightAreaViewHolder {
    public AIRightAreaInReportViewHolder(ConstraintLayout constraintLayouts, ViewGroup contentContainerView) {
        super(constraintLayouts, contentContainerView);
    }

    @Override
    protected boolean isInReportPage() {
        return true;
    }
}
