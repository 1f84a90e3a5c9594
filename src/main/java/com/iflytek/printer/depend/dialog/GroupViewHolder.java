/*
 * Caches the views of one group row in an expandable dialog list, stored as the row's tag for
 * reuse.
 */
package com.iflytek.printer.depend.dialog;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GroupViewHolder {
    RelativeLayout background;
    TextView label;
    RadioButton radioButton;
    ImageView arrow;
    TextView number;
    ImageView superscript;
    ImageView itemSuperscript;
}
