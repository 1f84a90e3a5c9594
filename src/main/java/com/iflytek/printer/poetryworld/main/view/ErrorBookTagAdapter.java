/*
 * Lists SelectItem rows, each a title above a strip of tags, and sends tag clicks back to a
 * MessageCallback. Each bind passes the row to ErrorBookTagViewHolder.bind and then attaches a
 * TagSelectListener that holds the item's current index. That listener writes a new choice into
 * the SelectItem itself, so the list the caller passed in carries the selections.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;
import com.iflytek.printer.poetryworld.main.view.callback.MessageCallback;

import java.util.List;

public class ErrorBookTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SelectItem> tags;
    public MessageCallback listener;

    public ErrorBookTagAdapter(List<SelectItem> tags, MessageCallback listener) {
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.error_question_book_tag_item, parent, false);
        return new ErrorBookTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SelectItem selectItem = tags.get(position);
        ErrorBookTagViewHolder errorBookTagViewHolder = (ErrorBookTagViewHolder) holder;
        errorBookTagViewHolder.bind(selectItem);

        // Index captured at bind time; TagSelectListener ignores a click on this same tag.
        final int index = selectItem.getIndex();
        errorBookTagViewHolder.tagLayout.setItemClickListener(new TagSelectListener(this, index, selectItem));
        // Only the last row shows bottomSpace. With 3 tags, positions 0 and 1 hide it and position
        // 2 shows it. Both branches set visibility because holders are recycled across positions.
        if (position != this.tags.size() - 1) {
            errorBookTagViewHolder.bottomSpace.setVisibility(View.GONE);
        } else {
            errorBookTagViewHolder.bottomSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
