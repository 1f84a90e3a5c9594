/*
 * Single-method callback that KeyWebViewInputter.clear2 calls after asking the page to clear.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula;

public interface ClearCallback {
    public void onClear();
}
