/*
 * List adapter for a mixed, untyped card list. Each row is inflated from one layout, shows the
 * item's name (chapter cards) or anchorName (English cards), and carries the item as the name
 * view's tag. Row taps go through ItemClickListener to the single listener given at construction,
 * which reads that tag. setItems replaces the list and redraws every row.
 */
package com.iflytek.printer.knowledgecards.section.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseEnglish.WeiKeInfoEnglish;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseNew.KnowledgeCardExt;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter
{
  public List items;
  public LayoutInflater inflater;
  public View.OnClickListener clickListener;

  public SectionAdapter(Context context, int mode, View.OnClickListener clickListener)
  {
    this.inflater = LayoutInflater.from(context);
    this.clickListener = clickListener;
  }

  public void setItems(List items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public SectionItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view = this.inflater.inflate(R.layout.layout_course_item, parent, false);
    return new SectionItemViewHolder(this, view);
  }

  public void bindItemViewHolder(SectionItemViewHolder holder, int position)
  {
    // Nothing is bound for an empty list or a null item, so a recycled row keeps its previous text
    // and tag.
    if ((this.items == null) || (this.items.isEmpty())) {
      return;
    }
    Object item = this.items.get(position);
    if (item == null) {
      return;
    }
    // Items of any other type get an empty title.
    Object title = "";
    if ((item instanceof KnowledgeCardExt)) {
      title = ((KnowledgeCardExt)item).name;
    } else if ((item instanceof WeiKeInfoEnglish)) {
      title = ((WeiKeInfoEnglish)item).anchorName;
    }
    holder.nameView.setText((CharSequence)title);
    holder.nameView.setTag(item);
    // A fresh listener is attached on each bind so that it refers to this holder.
    holder.rootView.setOnClickListener(new ItemClickListener(this, holder));
  }

  public SectionItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return createItemViewHolder(viewGroup, viewType);
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItemViewHolder((SectionItemViewHolder) holder, position);
  }
  public int getItemCount() {
    if (this.items == null) {
      return 0;
    }
    return this.items.size();
  }
}
