/*
 * Keeps a static map from tag to window. build creates the map on first use, rejects a tag already
 * in it or a builder with no view, and registers the new IFloatWindowImpl. destroy takes a window
 * out of the map and dismisses it. B only collects settings, and the window reads them from the
 * builder itself, so the builder lives on inside the window after build.
 */
package com.iflytek.ebg.aistudy.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Float windows by tag: FloatWindow.with(context)...build() makes one (a tag can be used once at
 * a time), get(tag) finds it and destroy(tag) removes it.
 */
public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    /**
     * Null until the first build; get and destroy treat null as an empty map.
     */
    private static Map<String, IFloatWindow> mFloatWindowMap;

    private FloatWindow() {
    }

    public static IFloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static IFloatWindow get(String tag) {
        return mFloatWindowMap == null ? null : mFloatWindowMap.get(tag);
    }

    public static B with(Context applicationContext) {
        return new B(applicationContext);
    }

    public static void destroy() {
        destroy(DEFAULT_TAG);
    }

    public static void destroy(String tag) {
        if (mFloatWindowMap == null || !mFloatWindowMap.containsKey(tag)) {
            return;
        }
        // Removed before dismiss, so the tag is free for a new build once destroy returns; dismiss
        // also stops the window from following the pages.
        mFloatWindowMap.remove(tag).dismiss();
    }

    public static class B {
        Context mApplicationContext;
        View mView;
        /**
         * -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so by default the window takes
         * its view's size.
         */
        int mWidth = -2;
        int mHeight = -2;
        int gravity = Gravity.TOP | Gravity.START;
        int xOffset;
        int yOffset;
        boolean mShow = true;
        Class<?>[] mActivities;
        /**
         * Slide by default, which afterDrag treats like active: the window snaps to the nearer
         * side.
         */
        int mMoveType = MoveType.slide;
        int mSlideLeftMargin;
        int mSlideRightMargin;
        long mDuration = 300;
        TimeInterpolator mInterpolator;
        String mTag = DEFAULT_TAG;
        boolean mDesktopShow;
        boolean mListenLifecycle = true;
        Rect mBound;
        ViewStateListener mViewStateListener;

        B(Context applicationContext) {
            // Keeps only the application context, so the windows do not hold on to the calling
            // activity.
            mApplicationContext = applicationContext.getApplicationContext();
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return this;
        }

        /**
         * A share of the screen's width (screenType 0) or height (1).
         */
        public B setWidth(int screenType, float ratio) {
            // For example, the width type with ratio 0.25 on a 1080 px wide screen gives 270; the
            // cast drops any fraction.
            mWidth = (int) (screenSide(screenType) * ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            mHeight = (int) (screenSide(screenType) * ratio);
            return this;
        }

        public B setX(int x) {
            xOffset = x;
            return this;
        }

        public B setY(int y) {
            yOffset = y;
            return this;
        }

        public B setX(int screenType, float ratio) {
            xOffset = (int) (screenSide(screenType) * ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            yOffset = (int) (screenSide(screenType) * ratio);
            return this;
        }

        /**
         * Any type other than Screen.width reads the height. Pixels are read when the setter is
         * called, so a later rotation does not change a size already set.
         */
        private int screenSide(int screenType) {
            return screenType == Screen.width
                    ? mApplicationContext.getResources().getDisplayMetrics().widthPixels
                    : mApplicationContext.getResources().getDisplayMetrics().heightPixels;
        }

        /**
         * show true: the window shows only on these pages; false: it shows on all pages but these.
         */
        public B setFilter(boolean show, Class<?>... activities) {
            mShow = show;
            mActivities = activities;
            return this;
        }

        public B setMoveType(int moveType) {
            return setMoveType(moveType, 0, 0);
        }

        /**
         * Only the snapping move types use the margins, as the gap to the left or right screen
         * edge at the end of a snap.
         */
        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            mMoveType = moveType;
            mSlideLeftMargin = slideLeftMargin;
            mSlideRightMargin = slideRightMargin;
            return this;
        }

        /**
         * Duration and interpolator of the animation after a drag; with a null interpolator,
         * ValueAnimator's default is kept.
         */
        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        /**
         * True selects an overlay window and keeps the window visible when the app leaves the
         * foreground.
         */
        public B setDesktopShow(boolean show) {
            mDesktopShow = show;
            return this;
        }

        /**
         * With false the window does not follow the pages: the caller shows and hides it.
         */
        public B setListenLifecycle(boolean listen) {
            mListenLifecycle = listen;
            return this;
        }

        /**
         * The area the window's top-left corner is kept in.
         */
        public B setBound(Rect bound) {
            mBound = bound;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            mViewStateListener = listener;
            return this;
        }

        public IFloatWindow build() {
            if (mFloatWindowMap == null) {
                mFloatWindowMap = new HashMap<>();
            }
            // A tag can be built again only after destroy(tag) has removed it.
            if (mFloatWindowMap.containsKey(mTag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            if (mView == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            // The window keeps this builder and reads fields such as the listener, move type and
            // duration when it needs them, so setter calls made after build still reach those.
            IFloatWindow window = new IFloatWindowImpl(this);
            mFloatWindowMap.put(mTag, window);
            return window;
        }
    }
}
