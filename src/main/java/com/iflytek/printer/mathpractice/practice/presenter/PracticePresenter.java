package com.iflytek.printer.mathpractice.practice.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;

/**
 * Marker interface that adds nothing to Presenter.
 */
public interface PracticePresenter extends Presenter {
}
