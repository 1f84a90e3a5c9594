/*
 * Caches the views of one row in a choice list dialog, including its radio, check box and detail
 * image.
 */
package com.iflytek.printer.depend.dialog;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
    RelativeLayout background;
    ImageView icon;
    TextView label;
    RadioButton radioButton;
    CheckBox checkBox;
    ImageView detailImage;
}
