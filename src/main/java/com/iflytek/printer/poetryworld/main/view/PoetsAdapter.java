/*
 * Feeds the horizontal poet strip inside a PoetsViewHolder. The list arrives through setPoets from
 * the main adapter's bind. Each PoetryItem becomes one card showing its title, author and cover,
 * and a click on a card goes through PoetClickListener to openPoet on the shared
 * PoetryListCallback.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.poetryworld.main.model.PoetryItem;
import com.iflytek.printer.poetryworld.main.view.callback.PoetryListCallback;

import java.util.List;

public class PoetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Assigned by setPoets; getItemCount and onBindViewHolder read it.
     */
    public List<PoetryItem> poets;
    public PoetryListCallback listener;

    public PoetsAdapter(Context context, PoetryListCallback listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Replaces the list by reference and redraws all cards; it is called on every bind of a poets
     * row.
     */
    public void setPoets(List<PoetryItem> poets) {
        this.poets = poets;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.poets_recycle_view_item_layout, parent, false);
        return new PoetViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PoetryItem poet = poets.get(position);
        PoetViewHolder poetViewHolder = (PoetViewHolder) holder;
        // A new listener per bind captures this position's PoetryItem, so a recycled card opens
        // the poet it now shows.
        poetViewHolder.rootLayout.setOnClickListener(new PoetClickListener(this, poet));
        poetViewHolder.poetNameText.setText(poet.getTitle());
        poetViewHolder.poetDynastyText.setText(poet.getAuthor());
        poetViewHolder.poetImage.setImageDrawable(poet.getCover());
    }

    @Override
    public int getItemCount() {
        return poets.size();
    }
}
