/*
 * Holds the four clickable type entries (shi, ci, qu, wen) of the poetry type row, view type 3.
 * PoetryWorldMainAdapter gives each entry a listener that searches by that type's string resource.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

public final class PoetryTypeViewHolder extends RecyclerView.ViewHolder {

    final PoetryWorldMainAdapter adapter;

    public View shiLayout;
    public View ciLayout;
    public  View quLayout;
    public View wenLayout;

    public PoetryTypeViewHolder(PoetryWorldMainAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        shiLayout = itemView.findViewById(R.id.shi_layout);
        ciLayout = itemView.findViewById(R.id.ci_layout);
        quLayout = itemView.findViewById(R.id.qu_layout);
        wenLayout = itemView.findViewById(R.id.wen_layout);
    }

}
