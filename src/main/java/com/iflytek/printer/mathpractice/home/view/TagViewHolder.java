/*
 * Holds one row's title, TagLayout and bottom spacer, looked up once from the inflated view, and
 * redraws them from a SelectItem on every bind.
 */
package com.iflytek.printer.mathpractice.home.view;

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
    SelectItem item;

    TagViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tag_title);
        tagLayout = itemView.findViewById(R.id.tag_candidate);
        bottomSpace = itemView.findViewById(R.id.bottom_space);
    }

    public void bind(SelectItem item) {
        this.item = item;
        titleView.setText(item.getTitle());
        tagLayout.setDatas(item.getValues());
        // Clearing first drops any highlight left over from an item the recycled holder showed
        // before; then only item.getIndex() is highlighted.
        tagLayout.clearSelections();
        tagLayout.setItemBackground(item.getIndex(), R.drawable.tag_view_filter_selected);
    }
}
