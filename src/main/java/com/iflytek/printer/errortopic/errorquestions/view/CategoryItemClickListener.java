/*
 * Click handler for one category tab. It reads the tab's current adapter position, looks up that
 * source in the adapter's list, and reports it to the adapter's handler with the position as the
 * event type.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.View;

import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;

class CategoryItemClickListener implements View.OnClickListener {

    final CategoryViewHolder holder;
    final ErrorQuestionCategoryAdapter owner;
    final ErrorQuestionCategoryAdapter adapter;

    CategoryItemClickListener(CategoryViewHolder holder, ErrorQuestionCategoryAdapter owner) {
        this.holder = holder;
        this.owner = owner;
        this.adapter = owner;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, which the holder returns while it has no position, so
        // the tap is dropped instead of indexing the list.
        if (position == -1) {
            return;
        }
        ErrorQuestionSource item = this.adapter.questions.get(position);
        this.adapter.listener.onEventOccur(owner, position, item);
    }
}
