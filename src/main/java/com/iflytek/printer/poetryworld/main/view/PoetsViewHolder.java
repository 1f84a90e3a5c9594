/*
 * Sets up a poets row once per holder. The decoration and a new PoetsAdapter are attached in the
 * constructor, so later binds only swap the poem list and never stack decorations.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

public final class PoetsViewHolder extends RecyclerView.ViewHolder {

    final PoetryWorldMainAdapter adapter;


    public RecyclerView poetsRecyclerView;
    public PoetsAdapter poetsAdapter;
    public PoetsViewHolder(PoetryWorldMainAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        poetsRecyclerView = itemView.findViewById(R.id.poets_content_recycle_view);
        poetsRecyclerView.addItemDecoration(new PoetsItemDecoration(this.adapter));
        // Shares the main adapter's context and callback, so poet clicks reach the same listener.
        poetsAdapter = new PoetsAdapter(this.adapter.context,this.adapter.listener);
        poetsRecyclerView.setAdapter(poetsAdapter);
    }

}
