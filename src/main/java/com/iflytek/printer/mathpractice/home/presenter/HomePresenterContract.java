/*
 * Binds the generic presenter contract to the outline data model and the home view types.
 */
package com.iflytek.printer.mathpractice.home.presenter;

import com.iflytek.printer.mathpractice.home.view.HomeView;
import com.iflytek.printer.mathpractice.home.outline.OutlineData;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface HomePresenterContract extends Presenter<OutlineData, HomeView> {
}
