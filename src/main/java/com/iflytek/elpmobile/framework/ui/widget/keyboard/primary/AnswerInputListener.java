/*
 * Package-private callback that receives each AnswerInput passed to onAnswerInput.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInput;

interface AnswerInputListener {
    void onAnswerInput(AnswerInput answerInput);
}
