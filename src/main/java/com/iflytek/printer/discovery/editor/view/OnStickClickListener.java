/*
 * Callback for a tap on a stick item, given the tapped view and its MaterialItem.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

import com.iflytek.printer.discovery.bean.MaterialItem;

public interface OnStickClickListener {
    void onStickClick(View view, MaterialItem item);
}
