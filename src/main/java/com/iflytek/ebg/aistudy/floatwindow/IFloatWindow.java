/*
 * The public side of a float window. dismiss is package-private, so only FloatWindow.destroy
 * removes a window and frees its tag.
 */
package com.iflytek.ebg.aistudy.floatwindow;

import android.view.View;

/**
 * A float window made by FloatWindow.B.build().
 */
public abstract class IFloatWindow {
    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();

    public abstract int getX();

    public abstract int getY();

    public abstract void updateX(int x);

    public abstract void updateY(int y);

    public abstract View getView();

    abstract void dismiss();
}
