/*
 * Forwards a click on an item view to the adapter's OnMaterialClickListener. It passes the clicked
 * view, the item at the holder's current layout position, and that position. If no listener is
 * set, the click is dropped.
 */
package com.iflytek.printer.discovery.ui;

import android.view.View;

class MaterialClickListener implements View.OnClickListener {
    final MaterialViewHolder holder;
    final MaterialAdapter adapter;

    MaterialClickListener(MaterialViewHolder holder, MaterialAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.clickListener != null) {
            // The position is read at click time, so a recycled holder reports the item it shows
            // now. The lookup goes through holder.adapter, which the constructor sets to the same
            // adapter as this listener's own field.
            holder.adapter.clickListener.onItemClick(view, holder.adapter.materials.get(holder.getLayoutPosition()), holder.getLayoutPosition());
        }
    }
}
