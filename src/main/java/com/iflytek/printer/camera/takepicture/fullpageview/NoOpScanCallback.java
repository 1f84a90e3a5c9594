/*
 * Ignores both binarization outcomes. On success BinarizeTask still starts the scan; on failure
 * nothing follows.
 */
package com.iflytek.printer.camera.takepicture.fullpageview;

/**
 * 二值化、扫描动画回调，此处不做处理
 */
class NoOpScanCallback implements ScanCallback {
    final FullPageSearchView owner;

    NoOpScanCallback(FullPageSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onBinarized() {

    }

    @Override
    public void onFailed() {

    }
}
