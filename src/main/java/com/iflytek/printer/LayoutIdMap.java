/*
 * Static map from a layout tag string to its layout resource id, read by
 * PrinterDataBinderMapper.getLayoutId.
 */
package com.iflytek.printer;

import java.util.HashMap;

class LayoutIdMap {
  final static HashMap<String, Integer> nameToId = new HashMap<String, Integer>(1);

  static {
    nameToId.put("layout/activity_similar_question_0", R.layout.activity_similar_question);
  }
}
