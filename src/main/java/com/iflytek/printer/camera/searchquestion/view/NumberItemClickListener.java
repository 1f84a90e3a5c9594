package com.iflytek.printer.camera.searchquestion.view;

import android.view.View;

class NumberItemClickListener implements View.OnClickListener {
    final NumberTitleAdapter adapter;
    final NumberTitleViewHolder holder;

    NumberItemClickListener(NumberTitleAdapter adapter, NumberTitleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Can be RecyclerView.NO_POSITION (-1) while an update is pending; that value is not passed
        // to the listener.
        int pos = holder.getAdapterPosition();
        if (pos < 0) {
            return;
        }
        adapter.listener.onNumberSelected(pos);
    }
}
