/*
 * Holds the views of one tag row and fills them from a SelectItem: the title text, the candidate
 * values, and the highlight on the item's stored index.
 */
package com.iflytek.printer.camera.joinerrorbook.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;
import com.iflytek.printer.commonui.TagLayout.TagLayout;

class TagViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TagLayout tagLayout;
    View bottomSpace;

    /**
     * The item most recently passed to bind.
     */
    SelectItem tag;

    TagViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.tag_title);
        tagLayout = view.findViewById(R.id.tag_candidate);
        bottomSpace = view.findViewById(R.id.bottom_space);
    }

    public void bind(SelectItem tag) {
        this.tag = tag;
        titleView.setText(tag.getTitle());
        tagLayout.setDatas(tag.getValues());
        // Highlights are cleared before the item's index is applied, so a recycled row does not
        // keep the previous item's selection.
        tagLayout.clearSelections();
        tagLayout.setItemBackground(tag.getIndex(), R.drawable.tag_view_filter_selected);
    }
}
