package com.iflytek.printer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/** A finger on the screen: touches a view where it shows in its window, never one smaller than a finger. */
public final class Touch {

    private Touch() {
    }

    /** Lays the window out, then presses and lifts at the middle of the view's shown part. */
    public static void at(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue("shows nothing to touch: " + view,
                view.isShown() && view.getGlobalVisibleRect(shown) && !shown.isEmpty());
        float finger = 32 * view.getResources().getDisplayMetrics().density;
        assertTrue("too small to touch: " + view, view.getWidth() >= finger && view.getHeight() >= finger);
        View window = view.getRootView();
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
