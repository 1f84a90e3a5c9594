/*
 * Holds the views of one grid cell, looked up once when the cell is inflated: the text, the bottom
 * spacer, and the root that receives taps.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

class SearchItemViewHolder extends RecyclerView.ViewHolder {
    TextView text;
    View bottomSpace;
    View root;
    SearchItemViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.search_item);
        bottomSpace = itemView.findViewById(R.id.bottom_space);
        root = itemView;
    }
}
