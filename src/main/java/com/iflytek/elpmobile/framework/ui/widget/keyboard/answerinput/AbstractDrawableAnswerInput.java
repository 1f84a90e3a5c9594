/*
 * Base for answer inputs shown as images. It stores an image id and URL through setters and
 * reports itself as drawable. It returns no handwriting rect, no base64 data and false for latex.
 * getDrawable and the remaining interface methods are left to subclasses.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

import android.graphics.drawable.Drawable;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;

public abstract class AbstractDrawableAnswerInput implements AnswerInputItem {
    protected String mDrawableId;
    protected String mDrawableUrl;
    public boolean mNeedBackground;

    public void setDrawableId(String drawableId) {
        mDrawableId = drawableId;
    }

    public void setDrawableUrl(String drawableUrl) {
        mDrawableUrl = drawableUrl;
    }

    @Override
    public String getDrawableUrl() {
        return mDrawableUrl;
    }

    @Override
    public String getDrawableId() {
        return mDrawableId;
    }

    @Override
    public boolean isDrawable() {
        return true;
    }

    @Override
    public HandWriteRect getHandWriteRect() {
        return null;
    }

    @Override
    public abstract Drawable getDrawable();

    @Override
    public boolean isLatex() {
        return false;
    }

    @Override
    public String getImageBase64Data() {
        return null;
    }
}
