package com.iflytek.printer.printerconnect.qrcode.presenter;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.printerconnect.qrcode.view.QRCodeView;

/**
 * Model type is left as BaseModel; only the view type QRCodeView is bound here.
 */
public interface QRCodePresenter extends Presenter<BaseModel, QRCodeView> {
}
