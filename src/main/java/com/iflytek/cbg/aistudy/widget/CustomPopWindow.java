/*
 * Wraps a PopupWindow configured through PopupWindowBuilder, which writes content, size, focus and
 * outside-touch settings into a private instance. create() then builds the PopupWindow from them
 * once. The show methods skip the call when the window or view is missing or the view is
 * unattached.
 */
package com.iflytek.cbg.aistudy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 包装 PopupWindow 的弹窗，用 PopupWindowBuilder 设置内容、大小、焦点和点外部是否关闭。
 */
public class CustomPopWindow {

    private final Context mContext;
    private View mContentView;
    /**
     * When the builder leaves them unset, both sizes default to WRAP_CONTENT, and focus and
     * outside-touch dismissal default to on.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private boolean mOutsideTouchableDismiss = true;
    /**
     * Stays null until build runs, so show and dismiss calls before that do nothing.
     */
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    private CustomPopWindow build() {
        // Settings are read only here; builder calls made after create do not reach this
        // PopupWindow.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        if (mOutsideTouchableDismiss) {
            // 有背景时点外部才会关闭
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
        } else {
            mPopupWindow.setOutsideTouchable(false);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // A null window token means the parent is not attached to a window yet; the call is then
        // skipped and nothing is shown.
        if (mPopupWindow != null && parent != null && parent.getWindowToken() != null) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null && anchor != null && anchor.getWindowToken() != null) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mPopWindow;

        public PopupWindowBuilder(Context context) {
            mPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mPopWindow.mWidth = width;
            mPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            mPopWindow.mOutsideTouchableDismiss = dismiss;
            return this;
        }

        /**
         * Each builder owns one CustomPopWindow, so calling create twice rebuilds the same object
         * with a new PopupWindow.
         */
        public CustomPopWindow create() {
            return mPopWindow.build();
        }
    }
}
