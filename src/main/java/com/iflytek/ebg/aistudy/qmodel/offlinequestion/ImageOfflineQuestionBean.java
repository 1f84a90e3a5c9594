/*
 * Adds an analysis image URL on top of the topic image.
 */
package com.iflytek.ebg.aistudy.qmodel.offlinequestion;

public class ImageOfflineQuestionBean extends BaseImageOfflineQuestionBean {

  //解析图片URL
  public String mAnalysisImageUrl;
}
