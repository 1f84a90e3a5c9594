package com.iflytek.ebg.aistudy.qmodel.offlinequestion;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

/**
 * OfflineQuestionBean
 */
public abstract class OfflineQuestionBean extends QuestionInfoV2 {

  //标识题目的答案是否需要准备好再显示
  public boolean mLockAnswer;

  //标识题目的解析是否需要准备好再显示
  public boolean mLockAnalysis;

}
