/*
 * Adds an analysis video and its thumbnail URL to the topic image.
 */
package com.iflytek.ebg.aistudy.qmodel.offlinequestion;

public class NetClassOfflineQuestionBean extends BaseImageOfflineQuestionBean {

  //解析视频缩略图
  public String mAnalysisVideoThumbnailUrl;

  //解析视频URL
  public String mAnalysisVideoUrl;
}
