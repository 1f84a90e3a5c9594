package com.iflytek.common.ui.toast;

import com.iflytek.common.util.toast.ToastUtil2;

/**
 * 与 ToastUtil2 相同的提示工具（showToast）。
 */
public class ToastHelper extends ToastUtil2 {
}
