/*
 * Binds CreativePaper entries to grid cells. The list is the one shared with the history activity
 * and its storage. Each bind attaches a new ItemClickListener to both the cell and its checkbox.
 * Manage mode reaches the visible rows through a full rebind.
 */
package com.iflytek.printer.discovery.editor.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.learn.EventHandler;

import java.util.List;

public class CreativePaperHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<CreativePaper> items;
        public EventHandler itemClickListener;
        /**
         * Read on every bind to show or hide each row's checkbox.
         */
        public boolean manageMode;

    public CreativePaperHistoryAdapter(List<CreativePaper> items, EventHandler itemClickListener) {
                this.items = items;
                this.itemClickListener = itemClickListener;
    }

    public void setManageMode(boolean manageMode) {
                this.manageMode = manageMode;
                notifyDataSetChanged();
        }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
                return new ItemViewHolder(this, from.inflate(R.layout.creative_paper_history_item, parent, false));
        }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // The holder sets image, height, title and check state from the paper, so a
                // recycled row shows no data from a previous paper.
                itemViewHolder.bind(this.items.get(position));
                itemViewHolder.setCheckVisible(this.manageMode);
                // Only the first row of the two-column grid shows the top spacer
                itemViewHolder.topControl.setVisibility((position == 0 || position == 1) ? View.VISIBLE : View.GONE);
                // The listener keeps this bind's position and holder; rebinding the row replaces
                // it.
                ItemClickListener bindingAdapterPosition = new ItemClickListener(this, position, itemViewHolder);
                itemViewHolder.itemView.setOnClickListener(bindingAdapterPosition);
                itemViewHolder.checkBox.setOnClickListener(bindingAdapterPosition);
        }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
