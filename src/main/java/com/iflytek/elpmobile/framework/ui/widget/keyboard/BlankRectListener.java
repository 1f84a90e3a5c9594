/*
 * Callback that receives the on-screen rectangle of a fill-in blank whenever it changes.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import android.graphics.Rect;

public interface BlankRectListener {

    void onBlankRectUpdated(Rect rect);
}
