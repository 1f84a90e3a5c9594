/*
 * Removes the tapped image from the adapter's shared list and redraws every slot, which can bring
 * the add slot back.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class ImageRemoveClickListener implements View.OnClickListener {

    final FeedbackImageViewHolder holder;
    final FeedbackImageAdapter adapter;

    ImageRemoveClickListener(FeedbackImageViewHolder holder, FeedbackImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, which the holder reports while it has no current
        // position; passing it to remove would throw.
        if (position == -1) {
            return;
        }
        holder.adapter.imageList.remove(position);
        holder.adapter.notifyDataSetChanged();
    }

}
