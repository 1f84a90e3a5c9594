/*
 * Adds a topic image URL to the offline question fields.
 */
package com.iflytek.ebg.aistudy.qmodel.offlinequestion;

public class BaseImageOfflineQuestionBean extends OfflineQuestionBean {
  //题目图片URL
  public String mTopicImageUrl;
}
