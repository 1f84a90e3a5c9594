/*
 * A single callback fired on a trigger; it carries no data.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

public interface KeyboardCallback {

    void onTrigger();
}
