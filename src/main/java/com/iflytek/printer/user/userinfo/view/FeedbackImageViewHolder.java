/*
 * Holds one image slot's three views and wires its add and cancel buttons to listeners that act on
 * the owning adapter. Which views are visible is set later by FeedbackImageAdapter.bindImageItem.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

class FeedbackImageViewHolder extends RecyclerView.ViewHolder {

    final FeedbackImageAdapter adapter;
    public ImageView imageView;
    public ImageView addButton;
    public ImageView cancelButton;

    public FeedbackImageViewHolder(FeedbackImageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        imageView = itemView.findViewById(R.id.feedback_image);
        addButton = itemView.findViewById(R.id.feedback_image_add);
        cancelButton = itemView.findViewById(R.id.feedback_image_cancel);

        // The listeners are made once per holder rather than on each bind, so the remove listener
        // looks up the holder's current position when clicked.
        addButton.setOnClickListener(new ImageAddClickListener(this, adapter));
        cancelButton.setOnClickListener(new ImageRemoveClickListener(this, adapter));
    }

}
