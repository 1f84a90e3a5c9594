/*
 * Marker model type for the poetry-world screen; it adds nothing to BaseModel.
 */
package com.iflytek.printer.poetryworld.main.model;

import com.iflytek.printer.mvp.model.BaseModel;

public interface PoetryModel extends BaseModel {
}
