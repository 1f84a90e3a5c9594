package com.iflytek.ebg.views.catalog.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.ebg.views.catalog.ICatalogItem;
import com.iflytek.g.databinding.ViewIds;

/**
 * Binds a section header: the title, its highlight, and the expand arrow.
 */
public class ChapterSectionAdapter$ChapterHeadViewHolder extends RecyclerView.ViewHolder {
   public TextView mTitleView;
   public ImageView mArrowView;
   final ChapterSectionAdapter adapter;

   public ChapterSectionAdapter$ChapterHeadViewHolder(ChapterSectionAdapter chapterAdapter, View itemView) {
      super(itemView);
      this.adapter = chapterAdapter;
      this.mTitleView = (TextView)itemView.findViewById(ViewIds.title_view);
      this.mArrowView = (ImageView)itemView.findViewById(ViewIds.arrow_view);
      itemView.setOnClickListener(new ChapterSectionAdapter$ChapterHeadViewHolder$1(this, chapterAdapter));
   }

   public void onBindData(ICatalogItem item) {
      this.mTitleView.setText(item.getName());
      boolean hideArrow = false;
      boolean flag;
      // The header is highlighted only when it cannot expand and index 0 is selected. This matches
      // the header click reporting position 0.
      if (!this.adapter.supportExpand() && this.adapter.mSelectIndex == 0) {
         flag = true;
      } else {
         flag = false;
      }

      this.mTitleView.setTextColor(this.adapter.getChapterTitle(flag, false));
      flag = hideArrow;
      if (!this.adapter.supportExpand()) {
         flag = true;
      }

      // The arrow's selected state mirrors expansion so its drawable can show the direction.
      this.mArrowView.setSelected(this.adapter.mExpand);
      ImageView arrowView = this.mArrowView;
      byte visibility;
      // Invisible rather than gone keeps the title aligned whether or not the arrow shows.
      if (flag) {
         // View.INVISIBLE
         visibility = 4;
      } else {
         // View.VISIBLE
         visibility = 0;
      }

      arrowView.setVisibility(visibility);
   }
}
