/*
 * Holds one grid cell's icon and label resource ids, plus an optional callback that
 * AverageGrideView calls when that cell is tapped.
 */
package com.iflytek.printer.commonui.grideview;

public class AverageGrideTab {
    public int iconRes;
    public int labelText;
    public TabClickListener clickListener;

    public AverageGrideTab(int icon, int text) {
        this.iconRes = icon;
        this.labelText = text;
    }

    public void setClickListener(TabClickListener listener) {
        clickListener = listener;
    }
}
