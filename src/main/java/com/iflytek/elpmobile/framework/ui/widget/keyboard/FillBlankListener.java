/*
 * Callbacks for fill-in-blank questions: content changes, the answer input chosen for a question
 * and blank, and requests to switch between blanks.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

import java.util.List;

public interface FillBlankListener {

    void onFillBlankContentChanged(List<AnswerInputItem> answerInputItems, HtmlTextView htmlTextView);
    void onAnswerInputSelected(HtmlTextView htmlTextView, AnswerInputItem answerInput, int questionIndex, int blankIndex, boolean isSelectedEnabled);
    void onSwitchFillblank(int operate, int position);
}
