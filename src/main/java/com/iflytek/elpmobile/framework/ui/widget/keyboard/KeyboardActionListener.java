/*
 * Receives what the keyboard produces: one answer, several answers, or a numeric action code.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

import java.util.List;

public interface KeyboardActionListener {

    void onInputAnswer(AnswerInputItem item);

    void onMultiInputAnswer(List<AnswerInputItem> items);

    void onInvokeAction(int action);
}
