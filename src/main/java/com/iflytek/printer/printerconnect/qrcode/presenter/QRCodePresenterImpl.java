/*
 * Binds the base presenter to the QR code view with no behavior of its own.
 */
package com.iflytek.printer.printerconnect.qrcode.presenter;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.printerconnect.qrcode.view.QRCodeView;

public class QRCodePresenterImpl extends BasePresenter<BaseModel, QRCodeView> implements QRCodePresenter {
}
