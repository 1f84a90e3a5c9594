/*
 * Holds one fill-in blank: its index, a Rect for its screen area and its text content, each kept
 * in a field with a plain getter and setter and no checks.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.graphics.Rect;

public class FillBlank {
    private int mBlankIndex;
    private Rect mRect;
    private String mContent;

    public int getBlankIndex() {
        return mBlankIndex;
    }

    public void setBlankIndex(int mBlankIndex) {
        this.mBlankIndex = mBlankIndex;
    }

    public Rect getRect() {
        return mRect;
    }

    public void setRect(Rect mRect) {
        this.mRect = mRect;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }
}
