package com.iflytek.common.util.toast;

/**
 * 与 ToastUtil2 相同的提示工具（show/showToast）。
 */
public class ToastUtil extends ToastUtil2 {
}
