/*
 * Wraps one view in a WindowManager window whose layout params hold its size, gravity and
 * position. The setters only change the params. init adds the view with them and dismiss removes
 * it; the mAdded flag makes each of these take effect once and keeps position updates from
 * reaching the WindowManager before the view is added. Each position update is clamped into the
 * bound and then pushed with updateViewLayout.
 */
package com.iflytek.ebg.aistudy.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * The float window's view in a window of its own: over other apps when it may show on the
 * desktop, otherwise a panel over the app's own windows. Positions are kept inside the bound
 * when one is set.
 */
class FloatPhone extends FloatView {
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mLayoutParams;
    private View mView;
    private Rect mBound;
    private boolean mAdded;

    FloatPhone(Context context, boolean desktopShow) {
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input stays with the window below. Not touch modal, so touches
        // outside the view pass to what lies under it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Showing on the desktop needs an overlay type: TYPE_APPLICATION_OVERLAY from Android O
        // on, TYPE_PHONE before it. Otherwise an application panel is used.
        mLayoutParams.type = desktopShow
                ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE)
                : WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        mLayoutParams.windowAnimations = 0;
        mLayoutParams.gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    void setSize(int width, int height) {
        mLayoutParams.width = width;
        mLayoutParams.height = height;
    }

    @Override
    void setView(View view) {
        mView = view;
    }

    @Override
    void setGravity(int gravity, int xOffset, int yOffset) {
        mLayoutParams.gravity = gravity;
        mLayoutParams.x = xOffset;
        mLayoutParams.y = yOffset;
    }

    @Override
    void setBound(Rect rect) {
        mBound = rect;
    }

    @Override
    void init() {
        if (mAdded) {
            return;
        }
        // When addView throws, for example because the overlay permission is missing or the window
        // token is bad, the error is logged and mAdded stays false.
        try {
            mWindowManager.addView(mView, mLayoutParams);
            mAdded = true;
        } catch (RuntimeException e) {
            LogUtil.e("float window not added: " + e.getMessage());
        }
    }

    @Override
    void dismiss() {
        if (!mAdded) {
            return;
        }
        try {
            mWindowManager.removeViewImmediate(mView);
        } catch (RuntimeException e) {
            LogUtil.e("float window not removed: " + e.getMessage());
        }
        // Cleared even if removal threw, so a later init adds the view again.
        mAdded = false;
    }

    @Override
    float getX() {
        return mLayoutParams.x;
    }

    @Override
    float getY() {
        return mLayoutParams.y;
    }

    @Override
    void updateXY(float x, float y) {
        mLayoutParams.x = clampX((int) x);
        mLayoutParams.y = clampY((int) y);
        refresh();
    }

    @Override
    void updateX(float x) {
        mLayoutParams.x = clampX((int) x);
        refresh();
    }

    @Override
    void updateY(float y) {
        mLayoutParams.y = clampY((int) y);
        refresh();
    }

    private int clampX(int x) {
        // Clamps the top-left x into [left, right]. With a bound of 0..500, 620 becomes 500 and
        // -30 becomes 0; with no bound the value passes unchanged.
        return mBound == null ? x : Math.max(mBound.left, Math.min(mBound.right, x));
    }

    private int clampY(int y) {
        return mBound == null ? y : Math.max(mBound.top, Math.min(mBound.bottom, y));
    }

    private void refresh() {
        if (mAdded) {
            mWindowManager.updateViewLayout(mView, mLayoutParams);
        }
    }
}
