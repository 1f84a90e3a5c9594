/*
 * Plain image answer input of type 2. It returns the drawable set in its public field and has no
 * text, no recognized content and no handwriting.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

import android.graphics.drawable.Drawable;

public class CommonDrawableAnswerInput extends AbstractDrawableAnswerInput {

    // 图片
    public Drawable mDrawable;

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean isHandWriteInput() {
        return false;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public String getRecognizeContent() {
        return null;
    }

}
