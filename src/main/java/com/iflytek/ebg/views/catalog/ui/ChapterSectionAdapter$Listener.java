package com.iflytek.ebg.views.catalog.ui;

import com.iflytek.ebg.views.catalog.ICatalogItem;

/**
 * Receives chapter clicks. Position is the child index, or 0 when a non-expandable header is
 * clicked.
 */
public interface ChapterSectionAdapter$Listener {
   void onClickChapter(ICatalogItem chapterBean, int position);
}
