/*
 * Grid adapter for the search results. Each cell shows one string from items, taps go to the
 * EventHandler through ItemClickListener, and only the last cell shows its bottom spacer.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.learn.EventHandler;

import java.util.List;

public class ChineseSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> items;
    public EventHandler itemListener;

    public ChineseSearchAdapter(EventHandler listener){
        this.itemListener = listener;
    }

    /**
     * Replaces the list and redraws every cell. items must be set before the list lays out,
     * because getItemCount reads its size directly.
     */
    public void setItems(List<String> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.chinese_search_item, parent, false);
        return new SearchItemViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchItemViewHolder viewHolder = (SearchItemViewHolder) holder;
        viewHolder.text.setText(items.get(position));
        if (itemListener != null){
            viewHolder.root.setOnClickListener(new ItemClickListener(this, position));
        }
        // Views are recycled, so the spacer is set both ways on each bind; with three items only
        // position 2 shows it.
        if (position != (getItemCount() - 1)){
            viewHolder.bottomSpace.setVisibility(View.GONE);
        }else {
            viewHolder.bottomSpace.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
