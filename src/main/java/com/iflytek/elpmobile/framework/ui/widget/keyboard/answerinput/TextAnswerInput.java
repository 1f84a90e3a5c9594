/*
 * Keyboard-typed text input of type 1 whose content is the public mText field. Its image, stroke,
 * url, id, recognized content and base64 accessors all return null.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

import android.graphics.drawable.Drawable;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;

/**
 * 键盘输入的文字
 */
public class TextAnswerInput implements AnswerInputItem {

    public String mText;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isDrawable() {
        // Returns true like the image inputs, even though getDrawable below returns null. Callers
        // that draw must also check the drawable itself.
        return true;
    }

    @Override
    public boolean isHandWriteInput() {
        return false;
    }

    @Override
    public HandWriteRect getHandWriteRect() {
        return null;
    }

    @Override
    public String getDrawableUrl() {
        return null;
    }

    @Override
    public String getDrawableId() {
        return null;
    }

    @Override
    public Drawable getDrawable() {
        return null;
    }

    @Override
    public boolean isLatex() {
        return false;
    }

    @Override
    public String getContent() {
        // Null until set. createEmpty sets it to an empty string, which isEmptyText then treats as
        // empty.
        return mText;
    }

    @Override
    public String getRecognizeContent() {
        return null;
    }

    @Override
    public String getImageBase64Data() {
        return null;
    }

}
