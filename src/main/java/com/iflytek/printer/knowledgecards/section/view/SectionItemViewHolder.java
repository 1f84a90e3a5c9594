/*
 * Row holder that keeps the row's root view, which receives the click listener, and its text view,
 * which shows the title and holds the item as its tag.
 */
package com.iflytek.printer.knowledgecards.section.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

public class SectionItemViewHolder extends RecyclerView.ViewHolder
{
  TextView nameView;
  View rootView;
  final SectionAdapter adapter;

  public SectionItemViewHolder(SectionAdapter adapter, View itemView)
  {
    super(itemView);
    this.adapter = adapter;
    this.nameView = ((TextView)itemView.findViewById(R.id.text));
    this.rootView = itemView;
  }
}
