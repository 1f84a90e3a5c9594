/*
 * Callback for a click on a material item, given the clicked view, the item and its adapter
 * position.
 */
package com.iflytek.printer.discovery.ui;

import android.view.View;

import com.iflytek.printer.discovery.bean.MaterialItem;

public interface OnMaterialClickListener {
    void onItemClick(View view, MaterialItem item, int position);
}
