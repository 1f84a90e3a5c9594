/*
 * Callback with a single no-argument action, run through execute.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

/**
 * @ClassName: KeyboardActionListener2
 */
public interface KeyboardActionListener2 {
    void execute();


}
