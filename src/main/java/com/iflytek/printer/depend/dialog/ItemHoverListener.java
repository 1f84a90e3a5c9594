/*
 * Forwards hover events on a group row to the adapter's hover listener, passing that row's item
 * title on each event.
 */
package com.iflytek.printer.depend.dialog;

import android.view.MotionEvent;
import android.view.View;

class ItemHoverListener implements View.OnHoverListener {
    final DialogExpandAdapter adapter;
    final DialogItem item;

    ItemHoverListener(DialogExpandAdapter adapter, DialogItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        if (adapter.listener != null) {
            adapter.listener.onItemHovered(item.getTitle());
        }
        // Returns false, so the hover event is not consumed and default hover handling still runs.
        return false;
    }
}
