/*
 * Holds a stick cell's card, image and top control. It attaches a CellClickListener, given this
 * holder and the adapter, to the whole item view.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

class StickViewHolder extends RecyclerView.ViewHolder {
    final StickGridAdapter adapter;
    public CardView card;
    public View topControl;
    public ImageView image;

    public StickViewHolder(StickGridAdapter stickGridAdapter, View view) {
        super(view);
        this.adapter = stickGridAdapter;
        this.image = (ImageView)view.findViewById(R.id.item_discovery_material);
        this.topControl = view.findViewById(R.id.top_control);
        card = view.findViewById(R.id.card_bg);
        // The click handler goes on the whole item view, not just the image.
        view.setOnClickListener(new CellClickListener(this, stickGridAdapter));
    }
}
