package com.iflytek.ebg.aistudy.handwritedraft;

import java.util.HashMap;

/**
 * Tag-to-layout map for getLayoutId. Keys must match the tags checked in getDataBinder.
 */
class DataBinderMapperImpl$InnerLayoutIdLookup {
  static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

  static {
    sKeys.put("layout/activity_draft_0", com.iflytek.ebg.aistudy.handwritedraft.R.layout.activity_draft);
    sKeys.put("layout/activity_similar_question_0", com.iflytek.ebg.aistudy.handwritedraft.R.layout.activity_similar_question);
  }

  private DataBinderMapperImpl$InnerLayoutIdLookup() {
  }
}
