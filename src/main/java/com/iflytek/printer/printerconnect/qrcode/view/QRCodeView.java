/*
 * Marker view type for the QR code screen, adding nothing to BaseView.
 */
package com.iflytek.printer.printerconnect.qrcode.view;

import com.iflytek.printer.mvp.view.BaseView;

public interface QRCodeView extends BaseView {
}
