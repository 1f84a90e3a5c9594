/*
 * Static map from local binding ids 0 and 1 to their names, read by
 * PrinterDataBinderMapper.convertBrIdToString.
 */
package com.iflytek.printer;

import android.util.SparseArray;

class BrIdNames {
  final static SparseArray<String> idToName = new SparseArray<String>(3);

  static {
    idToName.put(0, "_all");
    idToName.put(1, "title");
  }
}
