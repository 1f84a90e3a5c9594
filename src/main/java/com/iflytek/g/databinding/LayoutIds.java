package com.iflytek.g.databinding;

import com.iflytek.printer.R;

/**
 * Layout ids of the catalog views that the binding classes inflate and the mapper recognises.
 */
public final class LayoutIds {
  public static final int views_layout_catalog_chapter = R.layout.views_layout_catalog_chapter;

  public static final int views_layout_catalog_chapterheader = R.layout.views_layout_catalog_chapterheader;

  public static final int views_layout_catalog_first = R.layout.views_layout_catalog_first;

  public static final int views_layout_catalog_second = R.layout.views_layout_catalog_second;

  public static final int views_layout_catalog_popup_window = R.layout.views_layout_catalog_popup_window;

  private LayoutIds() {
  }
}
