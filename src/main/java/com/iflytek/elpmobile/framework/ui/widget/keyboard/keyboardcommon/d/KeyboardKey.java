/*
 * Keeps a key's code, label, enabled flag and a BaseKeyboardView reference; only the label and
 * enabled flag can be read, and only enabled can change after construction.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.BaseKeyboardView;

public class KeyboardKey {
    private int keyCode;
    private boolean enabled;
    private String label;
    private BaseKeyboardView view;


    public KeyboardKey(int keyCode, String label, boolean enabled, BaseKeyboardView view) {
        this.keyCode = keyCode;
        this.label = label;
        this.enabled = enabled;
        this.view = view;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
