/*
 * RecyclerView adapter for recommended characters. It inflates one row layout per item, fills it
 * through RecommendViewHolder.bind and attaches a click listener that reports the row's character
 * to the EventHandler given at construction.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.learn.EventHandler;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public List<RecommendCharacter> items;
    public EventHandler itemClickListener;


    public RecommendAdapter(List<RecommendCharacter> items, EventHandler itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the caller's list reference rather than a copy, then redraws every row.
     */
    public void setItems(List<RecommendCharacter> items) {

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new RecommendViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.chinese_recommend_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder creates only RecommendViewHolder instances.
        RecommendViewHolder holder = (RecommendViewHolder) viewHolder;
        RecommendCharacter item = items.get(i);

        holder.bind(items.get(i));
        if (itemClickListener != null) {
            // A new listener is made on every bind, so a recycled row reports its current item
            // rather than the one it showed before.
            holder.itemView.setOnClickListener(new AdapterItemClickListener(this, item));
        }

        // Only the last item shows the bottom spacer
        if (i != getItemCount() - 1) {

            // Both branches set the visibility because holders are recycled. With three items,
            // rows 0 and 1 hide the spacer and row 2 shows it, and a holder that was last before
            // must hide it again.
            holder.bottomSpace.setVisibility(View.GONE);

        } else {
            holder.bottomSpace.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


}
