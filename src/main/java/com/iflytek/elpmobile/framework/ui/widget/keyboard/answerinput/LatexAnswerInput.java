/*
 * Keyboard-typed formula input of type 3 that reports itself as latex and returns its formula as
 * content.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

/**
 * 键盘输入的公式
 */
public class LatexAnswerInput extends CommonDrawableAnswerInput {

    public String mLatex;

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public boolean isLatex() {
        return true;
    }

    @Override
    public String getContent() {
        return mLatex;
    }

    @Override
    public String getRecognizeContent() {
        return null;
    }

    @Override
    public String getDrawableId() {
        return null;
    }
}
