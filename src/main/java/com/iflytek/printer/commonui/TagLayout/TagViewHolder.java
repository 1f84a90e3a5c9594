/*
 * Caches an item's tag_btn TextView, null when its layout has none.
 */
package com.iflytek.printer.commonui.TagLayout;

import android.widget.TextView;

class TagViewHolder {
    TextView tagText;
}
