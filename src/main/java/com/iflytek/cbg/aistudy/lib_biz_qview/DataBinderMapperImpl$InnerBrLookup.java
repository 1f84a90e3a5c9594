package com.iflytek.cbg.aistudy.lib_biz_qview;

import android.util.SparseArray;

/**
 * Ids other than 0 and 1 have no name and look up as null.
 */
class DataBinderMapperImpl$InnerBrLookup {
  static final SparseArray<String> sKeys = new SparseArray<String>(3);

  static {
    sKeys.put(0, "_all");
    sKeys.put(1, "title");
  }

  private DataBinderMapperImpl$InnerBrLookup() {}
}
