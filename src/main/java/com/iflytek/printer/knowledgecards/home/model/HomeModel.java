/*
 * Marker model type for the textbook home screen; it adds nothing to BaseModel.
 */
package com.iflytek.printer.knowledgecards.home.model;

import com.iflytek.printer.mvp.model.BaseModel;

public interface HomeModel extends BaseModel {
}
