/*
 * Callbacks for a tapped fill-in blank and for scrolling to a sub-question by index.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.FillBlank;

public interface QuestionContentViewHolderListener {
    void onClickFillBlank(FillBlank fillBlank);

    void onScrollToSubQuestion(int index);
}
