/*
 * Handles a tap on a choice inside one row's TagLayout. It highlights the new choice, stores it on
 * the SelectItem, and notifies the presenter only when the tapped index differs from the one
 * captured when the row was bound.
 */
package com.iflytek.printer.camera.joinerrorbook.view;

import android.text.TextUtils;

import com.iflytek.printer.R;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;
import com.iflytek.printer.commonui.TagLayout.OnTagClickListener2;
import com.iflytek.printer.commonui.TagLayout.TagLayout;

class TagClickListener implements OnTagClickListener2 {
    final SelectItem tag;
    final int position;
    final JoinErrorBookTagAdapter adapter;

    TagClickListener(JoinErrorBookTagAdapter adapter, SelectItem tag, int position) {
        this.adapter = adapter;
        this.tag = tag;
        this.position = position;
    }

    @Override
    public void onTagClick(TagLayout tagLayout, int currentPosition) {
        // All highlights are cleared first, so only the tapped choice stays marked in this row.
        tagLayout.clearSelections();
        tagLayout.setItemBackground(currentPosition, R.drawable.tag_view_filter_selected);
        // Stored on the item so that a later rebind through TagViewHolder.bind restores this
        // highlight.
        tag.setIndex(currentPosition);
        // 年级或科目的选择变化时通知presenter
        if((TextUtils.equals(tag.getTitle(), "\u5e74\u7ea7")
                || TextUtils.equals(tag.getTitle(), "\u79d1\u76ee")) && position != currentPosition ){
            adapter.presenter.onItemClick(tag.getTitle());
        }
        // The comparison uses the index captured at bind time, not the live one. Example: a row
        // bound at 0 notifies when 2 is tapped, but tapping 0 afterwards does not notify, even
        // though the item's index moves back to 0.
        if(position != currentPosition){
            adapter.presenter.updateConfirmButton();
        }
    }
}
