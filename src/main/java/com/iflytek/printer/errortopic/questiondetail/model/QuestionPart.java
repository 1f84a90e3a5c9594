/*
 * Names the sections of a question that QuestionDetail.getPartContent can select.
 */
package com.iflytek.printer.errortopic.questiondetail.model;

public enum QuestionPart {
  QUESTION_PART_TITLE,
  QUESTION_PART_CHECKPOINT,
  QUESTION_PART_ANALYZE,
  QUESTION_PART_ANSWER,
  QUESTION_PART_COMMENT,
}
