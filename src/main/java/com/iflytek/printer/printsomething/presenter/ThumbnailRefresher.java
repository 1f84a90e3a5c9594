/*
 * Re-sends the presenter's current captured bitmap and pageIndex[0] to onImageChange. Unlike the
 * other runnables, it checks neither view attachment nor a capture token.
 */
package com.iflytek.printer.printsomething.presenter;

class ThumbnailRefresher implements Runnable {

    private final PrintPreviewPresenter presenter;

    private final int[] pageIndex;

    ThumbnailRefresher(PrintPreviewPresenter presenter, int[] pageIndex) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        presenter.onImageChange(presenter.capturedBitmap, pageIndex[0]);
    }
}
