/*
 * Handles a tag click in an error book tag row by moving the highlight and storing the new index
 * in the row's SelectItem.
 */
package com.iflytek.printer.poetryworld.main.view;

import com.iflytek.printer.R;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;
import com.iflytek.printer.commonui.TagLayout.OnTagClickListener2;
import com.iflytek.printer.commonui.TagLayout.TagLayout;

class TagSelectListener implements OnTagClickListener2 {

    final ErrorBookTagAdapter adapter;

    final  int index;
    final  SelectItem tagItem;

    TagSelectListener(ErrorBookTagAdapter adapter, int index, SelectItem tagItem) {
        this.adapter = adapter;
        this.index = index;
        this.tagItem = tagItem;
    }

    @Override
    public void onTagClick(TagLayout p, int index) {
        // A click on the index captured at bind is ignored. Otherwise the old highlight is
        // cleared, the clicked tag is highlighted, the SelectItem is updated and showToast is
        // called with the item's title.
        if (index != this.index) {
            p.clearSelections();
            p.setItemBackground(index, R.drawable.tag_view_filter_selected);
            this.tagItem.setIndex(index);
            this.adapter.listener.showToast(this.tagItem.getTitle());
        }
    }

}
