/*
 * Callback contract that turns an answer input item plus an int into a cached string.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

public interface AnswerInputCacher {
    String cacheAnswerInput(AnswerInputItem answerInputItem, int i);
}
