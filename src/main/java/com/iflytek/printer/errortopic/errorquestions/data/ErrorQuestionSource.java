/*
 * Model contract giving an error-question source a name and a description.
 */
package com.iflytek.printer.errortopic.errorquestions.data;

import com.iflytek.printer.mvp.model.BaseModel;

public interface ErrorQuestionSource  extends BaseModel {

    String getName();

    String getDescription();
}
