/*
 * Swaps between a character keyboard view and a pinyin keyboard view inside a frame container, so
 * only one is attached at a time. setKeyboardType maps type 7 and type 8 to views that are built
 * lazily, and each view is wired to the inherited keyboardListener when it is created.
 * setActiveView then removes the previous view and adds the new one pinned to the bottom of the
 * container.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.chinese.ChineseKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.pinyin.PinYinKeyboardView;

/**
 * 切换多套键盘View
 */
public class KeyboardViewSwitcher extends KeyBoardHelper implements KeyboardHelperApi {

    private MainKeyboardView chineseView;
    private MainKeyboardView pinyinView;

    private FrameLayout container;

    /**
     * 当前键盘类型
     */
    private int currentType;

    protected KeyboardViewSwitcher() {
        super(null, null);
    }

    @Override
    public void setKeyboardType(int keyboardType) {
        // Repeat requests for the current type are skipped. An unrecognized type is still stored
        // in currentType, so asking for that same value again is also a no-op.
        if (this.currentType == keyboardType) {
            return;
        }
        // Type 7 selects the character view and type 8 the pinyin view. Any other value leaves the
        // shown view unchanged.
        if (keyboardType == 7) {
            showChineseView(null);
            setActiveView(this.chineseView);
        } else if (keyboardType == 8) {
            showPinYinView(null);
            setActiveView(this.pinyinView);
        }
        this.currentType = keyboardType;
    }

    // 初始化汉字键盘
    private void showChineseView(ChineseKeyboardView keyboard) {
        // The view is built once. Later calls keep the existing instance and ignore the argument.
        if (chineseView != null) {
            return;
        }
        // setKeyboardType always passes null, so the view is created from activity.
        if (keyboard != null) {
            chineseView = keyboard;
        } else {
            chineseView = new ChineseKeyboardView(activity);
        }
        // The listener is attached only at creation, so a later reassignment of keyboardListener
        // does not reach an existing view.
        chineseView.setKeyboardListener(keyboardListener);
    }

    private void showPinYinView(PinYinKeyboardView keyboard) {
        if (pinyinView != null) {
            return;
        }
        if (keyboard != null) {
            pinyinView = keyboard;
        } else {
            pinyinView = new PinYinKeyboardView(activity);
        }
        pinyinView.setKeyboardListener(keyboardListener);
    }

    private void setActiveView(MainKeyboardView keyboardView) {
        if (keyboardView == null) {
            return;
        }
        // The view is already shown. Adding it again would fail, because an Android view can have
        // only one parent.
        if (keyboardView == this.keyboardView) {
            return;
        }
        // The old view is detached first so the container holds a single keyboard.
        if (this.keyboardView != null) {
            container.removeView(this.keyboardView);
        }
        this.keyboardView = keyboardView;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view takes full width and its own height, and sits on the container's bottom edge.
        layoutParams.gravity = Gravity.BOTTOM;
        container.addView(this.keyboardView, layoutParams);
    }
}
