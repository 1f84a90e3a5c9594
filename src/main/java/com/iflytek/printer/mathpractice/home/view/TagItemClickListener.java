/*
 * Handles a tag tap in one ErrorBookTagAdapter row. A tap on a different tag moves the highlight,
 * stores the new index in the row's SelectItem and shows the item's title through the adapter's
 * MessageCallback.
 */
package com.iflytek.printer.mathpractice.home.view;

import com.iflytek.printer.R;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;
import com.iflytek.printer.commonui.TagLayout.OnTagClickListener2;
import com.iflytek.printer.commonui.TagLayout.TagLayout;

class TagItemClickListener implements OnTagClickListener2 {
    final ErrorBookTagAdapter adapter;
    final int selectedIndex;
    final SelectItem item;

    TagItemClickListener(ErrorBookTagAdapter adapter, int lastSelectedIndex, SelectItem item) {
        this.adapter = adapter;
        this.selectedIndex = lastSelectedIndex;
        this.item = item;
    }

    @Override
    public void onTagClick(TagLayout layout, int position) {
        // selectedIndex is the index captured when the row was bound, not the latest tap.
        if (position != selectedIndex) {
            layout.clearSelections();
            layout.setItemBackground(position, R.drawable.tag_view_filter_selected);
            item.setIndex(position);

            adapter.handler.showToast(item.getTitle());
        }
    }
}
