/*
 * Holds the image, message and refresh link of the error row, view type 5. PoetryWorldMainAdapter
 * picks the message by network state and wires the refresh link to RefreshClickListener.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

public final class PreviewErrorViewHolder extends RecyclerView.ViewHolder {

    final PoetryWorldMainAdapter adapter;

    public ImageView errorImage;
    public TextView errorText;
    public TextView refreshText;

    public PreviewErrorViewHolder(PoetryWorldMainAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        errorImage = itemView.findViewById(R.id.error_iv);
        errorText = itemView.findViewById(R.id.error_tv);
        refreshText = itemView.findViewById(R.id.refresh_tv);
    }

}
