/*
 * Caches the views of one child row in an expandable dialog list, stored as a recycled row's tag.
 */
package com.iflytek.printer.depend.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChildViewHolder {
    RelativeLayout background;
    TextView label;
    RadioButton radioButton;
    ImageView superscript;
    View adView;
}
