/*
 * Read-only view of one saved question for the detail screen: its text parts, checkpoints,
 * difficulty, image URL, flags, update time, type and search result, with getPartContent selecting
 * one part by QuestionPart.
 */
package com.iflytek.printer.errortopic.questiondetail.model;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.xxjhttp.wrongnote.topicentity.HaveSearchResult;

import java.io.Serializable;
import java.util.ArrayList;

public interface QuestionDetail extends BaseModel, Serializable {

  String getTitle();

  ArrayList<String> getCheckpoints();

  String getAnalyze();

  String getComment();

  int getDifficulty();

  String getImageUrl();

  int getSource();

  boolean isFavorite();

  int getStatus();

  long getUpdateTime();

  /**
   * preview checks this for QUESTION_TYPE_ONLY_IMAGE to pick the image download path.
   */
  QuestionType getType();

  String getContent();

  HaveSearchResult getSearchResult();

  Object getPartContent(QuestionPart part);
}
