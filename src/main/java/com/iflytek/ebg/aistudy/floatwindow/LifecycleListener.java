/*
 * Callbacks for showing, hiding, and the app moving to the background.
 */
package com.iflytek.ebg.aistudy.floatwindow;

interface LifecycleListener {
    void onShow();

    void onHide();

    /**
     * 当前app进入后台
     */
    void onBackToDesktop();
}
