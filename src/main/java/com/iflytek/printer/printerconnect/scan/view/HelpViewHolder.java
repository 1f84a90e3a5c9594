/*
 * Row holder with no fields of its own, used for the help row after the last printer.
 */
package com.iflytek.printer.printerconnect.scan.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class HelpViewHolder extends RecyclerView.ViewHolder {
    public HelpViewHolder(View itemView) {
        super(itemView);
    }
}
