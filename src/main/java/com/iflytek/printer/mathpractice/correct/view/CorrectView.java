/*
 * Lets the presenter hand recognition results, with the recognized image's height and width, or a
 * network failure back to the correction screen.
 */
package com.iflytek.printer.mathpractice.correct.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.mathpractice.correct.model.ImageRecognizer;
import com.iflytek.printer.mathpractice.correct.model.RecognitionRegion;
import com.iflytek.printer.mathpractice.correct.presenter.CorrectPresenter;

import java.util.List;

public interface CorrectView extends BaseView<CorrectPresenter, ImageRecognizer>
{
    void showResult(List<RecognitionRegion> results, int h, int w);

    void showNetworkError();
}
