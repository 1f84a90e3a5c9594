package com.iflytek.elpmobile.framework.ui.widget.keyboard;

/**
 * 键盘状态 切换 监听器
 */
public interface KeyboardStateListener {

    /**
     * 键盘展示了
     */
    void onKeyboardShow();

    /**
     * 键盘隐藏了
     */
    void onKeyboardHide();

    /**
     * 键盘卡片切换了
     */
    void onKeyboardCardSwitch();
}
