/*
 * Binds each SelectItem to one row that shows a title and a TagLayout of choices. The list and the
 * presenter come from the activity. Each row gets a TagClickListener holding this adapter, and the
 * listener reaches the presenter through the public field.
 */
package com.iflytek.printer.camera.joinerrorbook.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.camera.joinerrorbook.presenter.JoinErrorBookContract;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;

import java.util.List;

/**
 * Tag列表的adapter
 */
public class JoinErrorBookTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<SelectItem> tags;
    public JoinErrorBookContract presenter;

    public JoinErrorBookTagAdapter(List<SelectItem> tags, JoinErrorBookContract presenter) {
        this.tags = tags;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.error_question_book_tag_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectItem tag = tags.get(position);
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        tagViewHolder.bind(tag);
        // The item's selection index is captured at bind time, so the listener can later compare
        // it with the index that is clicked.
        int currentPos = tag.getIndex();
        // A new listener is attached on every bind. This replaces the one left on a recycled
        // holder from its previous item.
        tagViewHolder.tagLayout.setItemClickListener(new TagClickListener(this, tag, currentPos));

        // Only the last row shows the bottom spacing. Both branches set visibility because a
        // recycled holder keeps the previous row's state; with 3 tags, positions 0 and 1 hide it
        // and position 2 shows it.
        if(position != (tags.size() - 1)){
            tagViewHolder.bottomSpace.setVisibility(View.GONE);
        } else {
            tagViewHolder.bottomSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
