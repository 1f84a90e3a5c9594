/*
 * Shows one row per SelectItem: a title and a TagLayout of the item's values, inflated from a
 * tag-item layout and filled by TagViewHolder. Each bind attaches a new TagItemClickListener. That
 * listener writes the chosen tag back into the SelectItem and reports the title through the shared
 * MessageCallback, so the selection survives rebinding.
 */
package com.iflytek.printer.mathpractice.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.poetryworld.main.view.callback.MessageCallback;

import java.util.List;

public class ErrorBookTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MessageCallback handler;
    public List<SelectItem> items;

    public ErrorBookTagAdapter(List<SelectItem> dataItems, MessageCallback handler) {
        this.items = dataItems;
        this.handler = handler;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.error_question_book_tag_item, parent, false);
        return new TagViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectItem item = items.get(position);
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        tagViewHolder.bind(item);

        // Read after bind, so the new listener compares against the same index that bind just
        // highlighted.
        int lastSelectedIndex = item.getIndex();
        TagLayout tagLayout = tagViewHolder.tagLayout;
        tagLayout.setItemClickListener(new TagItemClickListener(this, lastSelectedIndex, item));


        // Only the last row keeps its bottom spacer. Both branches set visibility because holders
        // are recycled.
        if (position != items.size() - 1) {
            tagViewHolder.bottomSpace.setVisibility(View.GONE);
        } else {
            tagViewHolder.bottomSpace.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
