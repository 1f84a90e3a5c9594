package com.iflytek.printer.mathpractice.correct.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;

/**
 * Adds nothing to Presenter. It gives the correction screen its own presenter type.
 */
public interface CorrectPresenter extends Presenter
{
}
