package com.iflytek.ebg.views.catalog.ui;

import android.view.View;

/**
 * Forwards row clicks to the owning section.
 */
class ChapterSectionAdapter$ChapterViewHolder$1 implements View.OnClickListener {
   final ChapterSectionAdapter$ChapterViewHolder this$1;
   final ChapterSectionAdapter val$sectionAdapter;


   ChapterSectionAdapter$ChapterViewHolder$1(ChapterSectionAdapter$ChapterViewHolder holder, ChapterSectionAdapter sectionAdapter) {
      this.this$1 = holder;
      this.val$sectionAdapter = sectionAdapter;
   }

   @Override
   public void onClick(View view) {
      // Uses the position stored at the last bind, so the click reports the row as currently
      // bound.
      this.this$1.adapter.onClickChapter(this.this$1.mPosition);
   }
}
