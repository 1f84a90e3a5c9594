/*
 * Caches one preview row's image view and spacer view, looked up once when the holder is made, so
 * PreviewAdapter can switch between them on each bind.
 */
package com.iflytek.printer.printsomething.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

class PreviewViewHolder extends RecyclerView.ViewHolder {
    final PreviewAdapter adapter;
    /**
     * Shadows the base class itemView with the same row view.
     */
    public View itemView;
    public ImageView imageView;
    public View bottomSpace;

    PreviewViewHolder(PreviewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        imageView = (ImageView) itemView.findViewById(R.id.image_content);
        bottomSpace = itemView.findViewById(R.id.item_bottom_space);
    }
}
