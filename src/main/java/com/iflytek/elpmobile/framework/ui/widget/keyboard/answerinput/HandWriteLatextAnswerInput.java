/*
 * Handwritten formula input that reports itself as latex. It returns its formula text both as
 * content and as recognized content, and keeps the strokes from its parent.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

/**
 * 手写公式
 */
public class HandWriteLatextAnswerInput extends HandWriteDrawableAnswerInput {

    // Latext文本
    public String mLatext;

    // 公式
    @Override
    public boolean isLatex() {
        return true;
    }

    @Override
    public String getContent() {
        return mLatext;
    }

    @Override
    public String getRecognizeContent() {
        return mLatext;
    }

    @Override
    public int getType() {
        // Replaces the parent's type 6.
        return 4;
    }

    @Override
    public boolean isHandWriteInput() {
        return true;
    }

}
