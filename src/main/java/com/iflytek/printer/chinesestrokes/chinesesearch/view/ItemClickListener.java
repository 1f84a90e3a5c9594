/*
 * Forwards a grid tap to the adapter's EventHandler with action 0 and the item string at the
 * position captured when the cell was bound.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ChineseSearchAdapter adapter;
    final int position;

    ItemClickListener(ChineseSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemListener.onEventOccur(adapter, 0, adapter.items.get(position));
    }
}
