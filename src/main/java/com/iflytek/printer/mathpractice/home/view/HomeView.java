/*
 * Marker view type for the math practice home screen.
 */
package com.iflytek.printer.mathpractice.home.view;

import com.iflytek.printer.mvp.view.BaseView;

public interface HomeView extends BaseView {
}
