/*
 * Holds a tab's label TextView; TabAdapter stores it as the tab view's tag.
 */
package com.iflytek.printer.camera.takepicture;

import android.widget.TextView;

public final class TabViewHolder {

    public TextView label;
}
