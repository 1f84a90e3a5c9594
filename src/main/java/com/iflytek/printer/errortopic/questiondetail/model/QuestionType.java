/*
 * Question kinds; preview treats only QUESTION_TYPE_ONLY_IMAGE differently.
 */
package com.iflytek.printer.errortopic.questiondetail.model;

public enum QuestionType {
  QUESTION_TYPE_ONLINE,

  QUESTION_TYPE_OFFLINE,

  /**
   * 只有图片，预览时按图片打印。
   */
  QUESTION_TYPE_ONLY_IMAGE
}
