/*
 * Declares the presenter contract that pairs an image recognizer model with the correction
 * screen's view.
 */
package com.iflytek.printer.mathpractice.correct.presenter;

import com.iflytek.printer.mathpractice.correct.view.CorrectView;
import com.iflytek.printer.mathpractice.correct.model.ImageRecognizer;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface CorrectPresenter extends Presenter<ImageRecognizer, CorrectView>
{
}
