/*
 * Base type for the analysis part of a question view: subclasses must supply the root view, and
 * every other hook does nothing by default, so a subclass overrides only what it uses.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.analysis;

import android.view.View;

import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AIQuestionAnalysisViewHolder.IQuestionAnalysisListener;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public abstract class AbstraceAnalysisViewHolder {

    public abstract View getRootView();

    public void initQuestion(QuestionInfoV2 question, IAiQuestionState state, int index, int count) {
    }

    public void setAnalysisListener(IQuestionAnalysisListener listener) {
    }

    public void setUsefulStatus(int modeType) {

    }

    public void setQViewConfig(QViewConfig qViewConfig) {

    }

    public void refreshAnalysisView() {

    }
}
