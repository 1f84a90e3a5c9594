/*
 * Callback set through which builders return results: one input, a list of inputs, or a raw
 * ValueItem passed on unchanged.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ValueItem;

import java.util.List;

public interface AnswerBuilderListener {
    /**
     * 生成AnswerInputItem录入区
     */
    void onAnswerInputReady(AnswerInputItem input);

    /**
     * 多笔记录入区
     */
    void onAnswerInputsReady(List<AnswerInputItem> inputs);

    /**
     * ValueItem答案
     */
    void onImageAnswerReady(ValueItem valueItem);
}
