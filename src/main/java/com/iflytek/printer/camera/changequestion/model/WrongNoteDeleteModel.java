/*
 * Marker model type with no members, used only as the MVP model type parameter.
 */
package com.iflytek.printer.camera.changequestion.model;

import com.iflytek.printer.mvp.model.BaseModel;

public interface WrongNoteDeleteModel extends BaseModel {
}
