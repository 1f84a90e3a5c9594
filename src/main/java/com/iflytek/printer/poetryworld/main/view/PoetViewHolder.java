/*
 * Caches the root, portrait, name and dynasty views of one poet card, so
 * PoetsAdapter.onBindViewHolder can fill them without looking them up again.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

public final class PoetViewHolder extends RecyclerView.ViewHolder {

    final PoetsAdapter adapter;

    public View rootLayout;
    public ImageView poetImage;
    public TextView poetNameText;
    /**
     * PoetsAdapter fills this with the PoetryItem's author value.
     */
    public TextView poetDynastyText;

    public PoetViewHolder(PoetsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        rootLayout = itemView.findViewById(R.id.poets_root_layout);
        poetImage = itemView.findViewById(R.id.poets_iv);
        poetNameText = itemView.findViewById(R.id.poets_name_tv);
        poetDynastyText = itemView.findViewById(R.id.poets_dynasty_tv);
    }

}
