/*
 * Holds the image and top control views of one material item and attaches a MaterialClickListener
 * to the item view when the holder is created, so each holder installs its listener once.
 */
package com.iflytek.printer.discovery.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

class MaterialViewHolder extends RecyclerView.ViewHolder {
    final MaterialAdapter adapter;

    public ImageView image;
    public View controlView;

    public MaterialViewHolder(MaterialAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = (ImageView) itemView.findViewById(R.id.item_discovery_material);
        controlView = itemView.findViewById(R.id.top_control);
        itemView.setOnClickListener(new MaterialClickListener(this, adapter));
    }
}
