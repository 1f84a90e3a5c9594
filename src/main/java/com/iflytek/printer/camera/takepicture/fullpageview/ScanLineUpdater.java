/*
 * Every 20 ms it moves scanY down 50 pixels, redraws, wraps to 0 at the view's height and reposts
 * itself, until stopScan removes it.
 */
package com.iflytek.printer.camera.takepicture.fullpageview;

/**
 * 扫描动画，延时更新扫描线纵坐标
 */
class ScanLineUpdater implements Runnable {
    final BinaryzationScanView view;

    ScanLineUpdater(BinaryzationScanView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.scanY += 50;
        view.invalidate();
        if (view.scanY >= view.getHeight()) {
            view.scanY = 0;
        }
        view.handler.postDelayed(this, 20);
    }
}
