/*
 * View holder that looks up the row's text_view once at creation, so binding only sets the text
 * and a listener. The adapter reference is stored but not read here.
 */
package com.iflytek.printer.discovery.editor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

class TimeTableItemViewHolder extends RecyclerView.ViewHolder {

    final TimeTableAdapter adapter;
    TextView textView;

    public TimeTableItemViewHolder(TimeTableAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        textView = (TextView)itemView.findViewById(R.id.text_view);
    }
}
