package com.iflytek.printer.printsomething.presenter;

import android.os.Bundle;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.printsomething.model.PrintSettings;
import com.iflytek.printer.printsomething.view.PreviewCallback;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.item.BasePrintItem;

/**
 * What the print preview screen asks of its presenter.
 */
public interface PrintPreviewView extends Presenter<BaseModel, PreviewCallback> {

    /**
     * The settings in use; the screen may change them before the first preview.
     */
    PrintSettings getSettings();

    /**
     * Renders the pages: for PRINT_PREVIEW_DRAW_TYPE_IMAGE data is a picture's path, for
     * PRINT_PREVIEW_DRAW_TYPE_VIEW a layout that processor binds.
     */
    void showPreview(PreviewDrawType drawType, Object data,
                     Bundle extras, BasePrintItem processor);

    /**
     * Sends the pages to the connected printer, or asks to connect one.
     */
    void print();

    void applySettings(PrintSettings settings);
}
