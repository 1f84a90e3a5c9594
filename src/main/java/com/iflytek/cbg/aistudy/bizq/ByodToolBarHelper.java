/*
 * Forces a toolbar to a fixed 80-pixel height, setting both its minimum and layout height.
 */
package com.iflytek.cbg.aistudy.bizq;

import androidx.appcompat.widget.Toolbar;

public class ByodToolBarHelper {
    public static void handleToolbar(Toolbar toolbar) {
        final int height = 80;
        toolbar.setMinimumHeight(height);
        toolbar.getLayoutParams().height = height;
    }
}
