/*
 * Handwritten text input of type 5, replacing the parent's 6. It keeps the parent's strokes and
 * returns the recognized text both as content and as recognized content.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

/**
 * 手写文字
 */
public class HandWriteTextAnswerInput extends HandWriteDrawableAnswerInput {
    public String mText;    // 识别结果

    @Override
    public String getContent() {
        return mText;
    }

    @Override
    public String getRecognizeContent() {
        return mText;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public boolean isHandWriteInput() {
        return true;
    }

}
