/*
 * Handles a tap on an image slot's add button by asking the adapter's select callback to pick an
 * image, then redrawing every slot.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class ImageAddClickListener implements View.OnClickListener {

    final FeedbackImageViewHolder holder;
    final FeedbackImageAdapter adapter;

    ImageAddClickListener(FeedbackImageViewHolder holder, FeedbackImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter is reached through the holder; it is the same adapter the holder passed in
        // when it built this listener.
        ImageSelectCallback selectCallback = holder.adapter.selectCallback;
        selectCallback.pickImage(holder.addButton);
        holder.adapter.notifyDataSetChanged();
    }

}
