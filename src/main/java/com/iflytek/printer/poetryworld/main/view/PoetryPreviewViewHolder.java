/*
 * Holds the clickable root and the two text views of a poem preview row, view type 4.
 * PoetryWorldMainAdapter fills titleName with the item's summary and otherTitleName with its
 * source.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

public final class PoetryPreviewViewHolder extends RecyclerView.ViewHolder {

    final PoetryWorldMainAdapter adapter;

    public View rootView;
    public TextView titleName;
    public TextView otherTitleName;
    public PoetryPreviewViewHolder(PoetryWorldMainAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        rootView = itemView.findViewById(R.id.root_view);
        titleName = itemView.findViewById(R.id.poetry_title_name);
        otherTitleName = itemView.findViewById(R.id.poetry_other_title_name);
    }

}
