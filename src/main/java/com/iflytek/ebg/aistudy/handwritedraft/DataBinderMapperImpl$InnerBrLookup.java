package com.iflytek.ebg.aistudy.handwritedraft;

import android.util.SparseArray;

/**
 * Reverse map from binding variable id to name. Keep it in step with BR.
 */
class DataBinderMapperImpl$InnerBrLookup {
  static final SparseArray<String> sKeys = new SparseArray<String>(3);

  static {
    sKeys.put(0, "_all");
    sKeys.put(1, "title");
  }

  private DataBinderMapperImpl$InnerBrLookup() {
  }
}
