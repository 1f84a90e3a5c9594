/*
 * Handwritten input of type 5 holding just a content string. Recognized content stays null as
 * inherited, unlike the text variant.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

/**
 * 手写输入
 */
public class HandWriteSimpleAnswerInput extends CommonDrawableAnswerInput {

    public String content;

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
