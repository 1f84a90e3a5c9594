package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import com.iflytek.printer.R;

/**
 * Ids of the colours that the keyboard and formula views use, taken from the app's resources.
 */
public final class ColorIds {
    public static final int c_fff2f2f2 = R.color.c_fff2f2f2;
    public static final int c_ffffffff = R.color.c_ffffffff;

    private ColorIds() {
    }
}
