/*
 * Holds one poet row; the adapter fills textView right after inflating the row.
 */
package com.iflytek.printer.poetryworld.allpoets.view.pinyinsort;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PoetViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public PoetViewHolder(View itemView) {
        super(itemView);
    }
}
