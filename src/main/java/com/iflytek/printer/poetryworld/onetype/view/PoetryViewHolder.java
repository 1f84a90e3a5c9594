/*
 * Holds one row's root view and its two text views. They are looked up once when the row is
 * created, so binding can set them without searching the layout again.
 */
package com.iflytek.printer.poetryworld.onetype.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

public final class PoetryViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView otherTitleView;
    public TextView titleView;

    final PoetryListAdapter adapter;

    public PoetryViewHolder(PoetryListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.rootView = itemView.findViewById(R.id.root_view);
        this.titleView = itemView.findViewById(R.id.poetry_title_name);
        this.otherTitleView = itemView.findViewById(R.id.poetry_other_title_name);
    }
}
