package com.iflytek.ebg.views.catalog.ui;

import android.view.View;

/**
 * Forwards header clicks to the owning section.
 */
class ChapterSectionAdapter$ChapterHeadViewHolder$1 implements View.OnClickListener {
   final ChapterSectionAdapter$ChapterHeadViewHolder this$1;
   final ChapterSectionAdapter val$chapterAdapter;


   ChapterSectionAdapter$ChapterHeadViewHolder$1(ChapterSectionAdapter$ChapterHeadViewHolder holder, ChapterSectionAdapter chapterAdapter) {
      this.this$1 = holder;
      this.val$chapterAdapter = chapterAdapter;
   }

   @Override
   public void onClick(View view) {
      // Goes through the holder's adapter field, so the click always reaches the section the
      // holder was built with.
      this.this$1.adapter.onClickChapterHead();
   }
}
