/*
 * Forwards a tap on a sticker grid cell to the adapter's listener, passing the material at the
 * holder's current layout position.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

class CellClickListener implements View.OnClickListener {
    final StickViewHolder holder;
    final StickGridAdapter adapter;

    CellClickListener(StickViewHolder holder, StickGridAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // With no listener registered, the tap is ignored.
        if (holder.adapter.listener != null) {
            // 代表用户点击的数据索引
            holder.adapter.listener.onStickClick(view, holder.adapter.materials.get(holder.getLayoutPosition()));
        }
    }
}
