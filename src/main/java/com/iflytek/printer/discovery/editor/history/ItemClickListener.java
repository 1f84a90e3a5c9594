/*
 * Handles a tap on a history cell or its checkbox: it flips the paper's selected flag, updates the
 * checkbox and passes the paper to the screen's item click handler.
 */
package com.iflytek.printer.discovery.editor.history;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
        final int position;
        final ItemViewHolder holder;
        final CreativePaperHistoryAdapter adapter;

        ItemClickListener(CreativePaperHistoryAdapter templateHistoryAdapter, int position, ItemViewHolder holder) {
            adapter = templateHistoryAdapter;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // Looks up the paper by the position captured when the row was bound.
            CreativePaper item = adapter.items.get(position);
            item.selected = !item.selected;
            this.holder.checkBox.setChecked(item.selected);
            if (adapter.itemClickListener != null) {
                // The position argument is always 0; the receiver identifies the paper from the
                // item argument.
                adapter.itemClickListener.onEventOccur(adapter, 0, item);
            }
        }
    }
