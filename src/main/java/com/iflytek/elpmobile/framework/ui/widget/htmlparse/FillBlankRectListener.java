/*
 * Callback receiving a Rect for the selected fill blank whenever it updates.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.graphics.Rect;

public interface FillBlankRectListener {

    void onSelectedFillBlankRectUpdate(Rect rect);

}
