/*
 * Holds one filter row's title, tag strip and bottom spacer; bind fills the strip from a
 * QuestionTag's option names and highlights its selected ids.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;

class TagViewHolder extends RecyclerView.ViewHolder {
  QuestionTag tag;
  TextView titleView;
  TagLayout tagLayout;
  View bottomSpace;

  TagViewHolder(View itemView) {
    super(itemView);
    titleView = itemView.findViewById(R.id.tag_title);
    tagLayout = itemView.findViewById(R.id.tag_candidate);
    bottomSpace= itemView.findViewById(R.id.bottom_space);
  }

  public void bind(QuestionTag tag) {
    this.tag = tag;
    titleView.setText(tag.getTitle());
    tagLayout.setDatas(tag.getOptionNames());
    // Cleared first so only this tag's selected ids end up highlighted in the recycled strip.
    tagLayout.clearSelections();
    // Each id is an option index, e.g. [0] highlights the first option.
    for (int index : tag.getSelectedIds()) {
      tagLayout.setItemBackground(index, R.drawable.tag_view_filter_selected);
    }
  }
}
