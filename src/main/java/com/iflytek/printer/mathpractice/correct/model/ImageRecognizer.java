package com.iflytek.printer.mathpractice.correct.model;

import com.iflytek.printer.mvp.model.BaseModel;

/**
 * Checks the arithmetic on a photographed page. The answer is reported to the presenter given
 * to the implementation.
 */
public interface ImageRecognizer extends BaseModel {

    void recognize(String imagePath);
}
