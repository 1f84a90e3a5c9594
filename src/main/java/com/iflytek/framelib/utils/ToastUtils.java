/*
 * Shows toasts with the application context through ToastUtil2's showText, where the boolean picks
 * long (true) or short (false).
 */
package com.iflytek.framelib.utils;

import com.iflytek.common.util.toast.ToastUtil2;

/**
 * 以 Application 上下文显示提示；另有 ToastUtil2 的 show/showToast。
 */
public class ToastUtils extends ToastUtil2 {

    public static void showShort(CharSequence text) {
        showText(UIUtils.getContext(), text, false);
    }

    public static void showLong(CharSequence text) {
        showText(UIUtils.getContext(), text, true);
    }

    /** 可在任意线程调用 */
    public static void showShortSafe(CharSequence text) {
        showText(UIUtils.getContext(), text, false);
    }
}
