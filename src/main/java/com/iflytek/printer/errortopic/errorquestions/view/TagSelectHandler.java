/*
 * Applies one option click to a QuestionTag's selection list, then repaints the strip from the
 * result. Single-select groups keep only the clicked option. In multi-select groups option 0
 * excludes the rest, and the listener hears only of real changes.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.TagLayout.OnTagClickListener2;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;

import java.util.ArrayList;
import java.util.List;

class TagSelectHandler implements OnTagClickListener2 {
  final TagListAdapter adapter;
  final QuestionTag tag;

  TagSelectHandler(TagListAdapter adapter, QuestionTag tag) {
    this.adapter = adapter;
    this.tag = tag;
  }

  @Override
  public void onTagClick(TagLayout tagLayout, int position) {
    List<Integer> selections = tag.getSelectedIds();
    // Snapshot taken before editing, so any change to the selections notifies the listener.
    List<Integer> before = new ArrayList<>(selections);
    tagLayout.clearSelections();
    if (!tag.isMultiSelect()) {
          // 单选
          selections.clear();
          selections.add(position);
        } else if (position == 0) {
          selections.clear();
          selections.add(0);
        } else {
          if (selections.contains(0)) {
            // new Integer(0) removes the value 0, not the element at index 0 as remove(int) would.
            selections.remove(new Integer(0));
          }
          if (!selections.contains(position)) {
            // 未选中
            selections.add(position);
          } else {
            // 已经选中
            if (selections.size() > 1) {
              // Reached only when another option stays selected, so e.g. [3] clicked on 3 stays
              // [3] while [2, 3] becomes [2].
              selections.remove(new Integer(position));
            }
          }
        }
    tag.setSelectedIds(selections);
    boolean isChanged = adapter.filterListener != null && !before.equals(selections);
    for (Integer index : selections) {
      tagLayout.setItemBackground(index, R.drawable.tag_view_filter_selected);
    }

    if (isChanged) {
      // The event type is the clicked position and the data is the whole tag.
      adapter.filterListener.onEventOccur(this, position, tag);
    }
  }
}
