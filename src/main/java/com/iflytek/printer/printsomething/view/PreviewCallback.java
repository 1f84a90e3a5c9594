/*
 * Contract for the print preview screen: BaseView typed with PrintPreviewView and a bitmap list,
 * plus printer scan, finish, scale and page events.
 */
package com.iflytek.printer.printsomething.view;

import android.graphics.Bitmap;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.printsomething.presenter.PrintPreviewView;

import java.util.List;

public interface PreviewCallback extends BaseView<PrintPreviewView, List<Bitmap>>{

    void openScanPrinter();

    void onFinish();

    void onScale(double scale);

    void onPageSelected(int page);
}
