/*
 * RecyclerView adapter for a strip of numbered tabs with one highlighted selection. Rows carry no
 * data of their own: each shows its position plus one, and the row equal to selectedIndex is drawn
 * selected. Taps reach listener.onNumberSelected through NumberItemClickListener. A tap does not
 * change selectedIndex by itself; setSelectedIndex moves the highlight.
 */
package com.iflytek.printer.camera.searchquestion.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

public class NumberTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public NumberSelectListener listener;

    /**
     * Not range-checked, so a value outside 0..itemCount-1 leaves every row unselected.
     */
    public int selectedIndex = 0;

    public int itemCount;

    public NumberTitleAdapter(int count, int selectedIndex, NumberSelectListener listener) {
        this.itemCount = count;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Rebinds every row, so both the old and the new selection redraw.
        notifyDataSetChanged();
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_question_result_num_title_item,
                parent, false);
        NumberTitleViewHolder viewHolder = new NumberTitleViewHolder(itemView);
        viewHolder.context = parent.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NumberTitleViewHolder viewHolder = (NumberTitleViewHolder) holder;
        viewHolder.bind(position, position == selectedIndex);
        // listener must be non-null, because the click handler calls it without a check.
        viewHolder.itemView.setOnClickListener(new NumberItemClickListener(this, viewHolder));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

}
