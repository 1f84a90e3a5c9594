/*
 * Each printer callback wraps its state in a runnable and posts it to the presenter's handler. The
 * runnables read and change presenter.pageCount there, one at a time in posting order, and most of
 * them stay silent once pageCount is not above 0.
 */
package com.iflytek.printer.printsomething.presenter;

import com.iflytek.printer.core.PrinterStateListener;

/**
 * 打印机状态回调。
 * 作用：把 {@link com.iflytek.printer.core.PrinterStateListener} 的回调派发到 presenter 的 Handler 上执行。
 */
class PrinterStateRelay implements PrinterStateListener {

    final PrintPreviewPresenter presenter;

    PrinterStateRelay(PrintPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCoverStateChanged(final boolean state) {
        // A true cover state ends progress and selects page 0 through ReadyStateUpdater.
        presenter.handler.post(new ReadyStateUpdater(this, state));
    }

    @Override
    public void onPrintResult(int result) {

    }

    /**
     * 降温状态变化：true 时提示等待打印机降温。
     */
    @Override
    public void onOverheatStateChanged(final boolean state) {
        presenter.handler.post(new WaitCoolDownNotifier(this, state));
    }

    @Override
    public void onPaperStateChanged(final boolean state) {
        // A false paper state, not a true one, makes ResumeStateUpdater select page 1.
        presenter.handler.post(new ResumeStateUpdater(this, state));
    }

    /**
     * 切刀状态变化：true 表示切刀异常。
     */
    @Override
    public void onCutterStateChanged(final boolean state) {
        presenter.handler.post(new CutterErrorNotifier(this, state));
    }

    /**
     * 打印完成的单次回调，减少待打印页数；计数归零且打印机空闲时提示打印完成。
     */
    @Override
    public void onPrintComplete() {
        presenter.handler.post(new PrintCompleteNotifier(this));
    }
}
