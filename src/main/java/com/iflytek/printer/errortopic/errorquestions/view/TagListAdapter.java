/*
 * Lists filter tag groups, one row each with a title and a tag strip. Every bind attaches a
 * TagSelectHandler for that row's tag, which edits its selected ids and reports changes through
 * filterListener; setTags swaps the list and redraws all rows.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;
import com.iflytek.printer.learn.EventHandler;

import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public EventHandler filterListener;
  public List<QuestionTag> tags;

  public TagListAdapter(List<QuestionTag> tags) {
    this.tags = tags;
  }

  public void setTags(List<QuestionTag> tags) {
    this.tags = tags;
    notifyDataSetChanged();
  }

  public void setFilterListener(EventHandler filterListener) {
    this.filterListener = filterListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.error_question_book_tag_item, parent,
                                      false);
    return new TagViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    QuestionTag tag = tags.get(position);
    TagViewHolder viewHolder = (TagViewHolder) holder;
    viewHolder.bind(tag);
    // A new handler per bind ties clicks to the tag now shown in this recycled row.
    viewHolder.tagLayout.setItemClickListener(new TagSelectHandler(this, tag));
    // Only the last row shows its bottom spacer, e.g. with 3 tags row 2 shows it, rows 0 and 1
    // hide it.
    if (position != tags.size() - 1) {
      viewHolder.bottomSpace.setVisibility(View.GONE);
    } else {
      viewHolder.bottomSpace.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public int getItemCount() {
    return tags.size();
  }
}
