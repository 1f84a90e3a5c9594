/*
 * RecyclerView adapter that shows each string in the list in its own inflated
 * time_table_recycle_item row. Every row's text view gets the same click listener, so a click
 * carries no position; the listener only receives the clicked text view.
 */
package com.iflytek.printer.discovery.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

import java.util.List;

public class TimeTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, not copied, so changes to it show only after the adapter is
     * notified.
     */
    public List<String> items;
    public View.OnClickListener itemClickListener;

    public TimeTableAdapter(List<String> items, View.OnClickListener listener) {
        this.items = items;
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_table_recycle_item, parent, false);
        return new TimeTableItemViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeTableItemViewHolder itemHolder = (TimeTableItemViewHolder)holder;
        itemHolder.textView.setText(items.get(position));
        itemHolder.textView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
