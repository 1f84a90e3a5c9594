package com.iflytek.ebg.views.catalog.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.ebg.views.catalog.ICatalogItem;
import com.iflytek.g.databinding.DrawableRes;
import com.iflytek.g.databinding.ViewIds;

/**
 * Binds one child row: the title and the selection circle.
 */
public class ChapterSectionAdapter$ChapterViewHolder extends RecyclerView.ViewHolder {
   public TextView mTitleView;
   public ImageView mImageView;
   public int mPosition;
   final ChapterSectionAdapter adapter;

   public ChapterSectionAdapter$ChapterViewHolder(ChapterSectionAdapter sectionAdapter, View itemView) {
      super(itemView);
      this.adapter = sectionAdapter;
      this.mTitleView = (TextView)itemView.findViewById(ViewIds.title_view);
      this.mImageView = (ImageView)itemView.findViewById(ViewIds.iv);
      itemView.setOnClickListener(new ChapterSectionAdapter$ChapterViewHolder$1(this, sectionAdapter));
   }

   public void onBindData(ICatalogItem catalogItem,int position) {
      // Kept for the click listener, because the holder may be rebound to another position.
      this.mPosition = position;
      this.mTitleView.setText(catalogItem.getName());
      boolean selected;
      // Compared against the section-relative position, the same index space as the selection.
      if (this.adapter.mSelectIndex == position) {
         selected = true;
      } else {
         selected = false;
      }

      this.mTitleView.setTextColor(this.adapter.getChapterTitle(selected, false));
      ImageView imageView = this.mImageView;
      int backgroundRes;
      if (selected) {
         backgroundRes = DrawableRes.views_catalog_ic_stroke_circle_gray_selected;
      } else {
         backgroundRes = DrawableRes.views_catalog_ic_stroke_circle_gray;
      }

      imageView.setBackgroundResource(backgroundRes);
   }
}
