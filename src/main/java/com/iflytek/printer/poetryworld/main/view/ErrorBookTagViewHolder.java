/*
 * Holds the title, tag strip and bottom spacer of one tag row and fills them from a SelectItem.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;
import com.iflytek.printer.commonui.TagLayout.TagLayout;

class ErrorBookTagViewHolder extends RecyclerView.ViewHolder {
    TextView titleText;
    TagLayout tagLayout;
    /**
     * The item passed to the last bind call.
     */
    SelectItem tagItem;

    View bottomSpace;

    ErrorBookTagViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tag_title);
        tagLayout = itemView.findViewById(R.id.tag_candidate);
        bottomSpace = itemView.findViewById(R.id.bottom_space);
    }

    public void bind(SelectItem tagItem) {
        this.tagItem = tagItem;
        titleText.setText(tagItem.getTitle());
        tagLayout.setDatas(tagItem.getValues());
        // Selections are cleared before the stored index is highlighted, so a recycled holder does
        // not keep the previous row's highlight.
        tagLayout.clearSelections();
        tagLayout.setItemBackground(tagItem.getIndex(), R.drawable.tag_view_filter_selected);

    }
}
