/*
 * Row holder for a category heading: it looks up the name label and the refresh icon in the
 * inflated row once, so binding code can reach them directly as fields.
 */
package com.iflytek.printer.printerconnect.scan.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

class CategoryViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    ImageView refreshIcon;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.printer_catory_name);
        refreshIcon = (ImageView) itemView.findViewById(R.id.view_for_refresh);
    }
}
