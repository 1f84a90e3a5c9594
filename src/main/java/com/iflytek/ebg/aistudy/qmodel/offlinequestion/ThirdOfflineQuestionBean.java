package com.iflytek.ebg.aistudy.qmodel.offlinequestion;

/**
 * This class extends OfflineQuestionBean directly, so mTopicImageUrl here is its own field,
 * separate from BaseImageOfflineQuestionBean.
 */
public class ThirdOfflineQuestionBean extends OfflineQuestionBean {

  //题目模板
  public String mTemplateHtml;

  //题目内容
  public String mTopicContent;

  //题目图片URL
  public String mTopicImageUrl;

  //知识点
  public String mKnowledge;

  //题目答案
  public String mRightAnswer;

  //老师答案
  public String mTeacherAnswer;

  //老师讲解内容
  public String mTeacherContent;

  //题目解析内容
  public String mAnalysisContent;

  //解题步骤
  public String mAnswerStep;

  //老师点评
  public String mComment;

}
