/*
 * A lazily created singleton holding an enabled flag that starts true and has no setter.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

public class KeyboardEnabledState {

    private static KeyboardEnabledState instance;
    private boolean enabled = true;

    public static KeyboardEnabledState getInstance() {
        if (instance == null) {
            instance = new KeyboardEnabledState();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
