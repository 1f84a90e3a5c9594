/*
 * Single-callback interface that is notified when the page's back key is clicked.
 */
package com.iflytek.framelib.base.webview;

public interface OnWebViewInjectListener
{
    /**
     * h5回退键被点击
     */
    void onWebBackKeyClick();
}
