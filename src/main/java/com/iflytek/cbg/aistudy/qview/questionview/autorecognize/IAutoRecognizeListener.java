/*
 * Contract for recognizing handwritten fill-in-blank answers, identified by question and blank
 * index, including cancellation and access to candidate words.
 */
package com.iflytek.cbg.aistudy.qview.questionview.autorecognize;

import com.iflytek.cbg.aistudy.qview.candidate.ICandidateWordManger;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public interface IAutoRecognizeListener {
  /**
   * Callers check this before calling recognize for a question.
   */
  boolean supportRecognize(QuestionInfoV2 question);

  void recognize(QuestionInfoV2 question, int blankIndex, HandWriteRect handWriteRect,
      String trackId);

  //这里主要是为了安非标准直接显示的latex进行处理
  void autoShowLatex(QuestionInfoV2 question, int blankIndex, String text);

  /**
   * Stops any pending recognition for the given blank; does nothing if none exists.
   */
  void cancel(QuestionInfoV2 question, int blankIndex);

  ICandidateWordManger getCandicateWordManager();
}
