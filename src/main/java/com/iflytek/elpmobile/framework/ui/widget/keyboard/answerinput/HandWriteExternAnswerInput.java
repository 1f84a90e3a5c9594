/*
 * Handwritten input of type 5 that returns its content string. It also carries an Extern answer
 * block and an enabled flag on top of the image input.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

/**
 * 手写输入
 */
public class HandWriteExternAnswerInput extends CommonDrawableAnswerInput {

    public AnswerInput.Extern extern;

    public String content;

    public boolean enabled;

    @Override
    public boolean isHandWriteInput() {
        return true;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public String getContent() {
        return content;
    }

}
