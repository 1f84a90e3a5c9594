/*
 * Sits between the correction screen and an image recognizer. The screen asks for a correction by
 * image path, and results or a network failure are forwarded to the attached view.
 */
package com.iflytek.printer.mathpractice.correct.presenter;

import android.content.Context;

import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.mathpractice.correct.model.FileImageRecognizer;
import com.iflytek.printer.mathpractice.correct.model.ImageRecognizer;
import com.iflytek.printer.mathpractice.correct.model.RecognitionRegion;
import com.iflytek.printer.mathpractice.correct.view.CorrectView;

import java.util.List;

public class CorrectPresenterImpl extends BasePresenter<ImageRecognizer, CorrectView> implements CorrectPresenter
{
    private ImageRecognizer recognizer;

    public CorrectPresenterImpl(Context context)
    {
        recognizer = new FileImageRecognizer(context, this);
    }

    public void requestCorrection(String imagePath)
    {
        recognizer.recognize(imagePath);
    }

    public void showResult(List<RecognitionRegion> results, int h, int w)
    {
        // Uses the inherited view, which the activity attaches before its first request; h comes
        // before w.
        view.showResult(results, h, w);
    }

    public void notifyNetworkError()
    {
        view.showNetworkError();
    }
}
