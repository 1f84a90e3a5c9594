/*
 * Sends the page list to the attached view, then sets the view's scale. The scale comes from the
 * presenter's total height, or, for a single source bitmap without fixed size, from count scaled
 * by 4.8 over fixWidth.
 */
package com.iflytek.printer.printsomething.presenter;

import java.util.List;

class PreviewUpdateRunnable implements Runnable {

    private final PrintPreviewPresenter presenter;
    private final List pageList;
    private final int count;

    PreviewUpdateRunnable(PrintPreviewPresenter presenter, List pageList, int count) {
        this.presenter = presenter;
        this.pageList = pageList;
        this.count = count;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showData(pageList);
            double totalHeight = presenter.computeTotalHeight();
            if (presenter.sourceBitmaps.size() == 1 && !presenter.settings.fixedSize) {
                // Example: count 500 and fixWidth 384 give 500 × 4.8 / 384 = 6.25.
                double singlePageLength = (double) (count * 1.0F) * 4.8
                        / (double) presenter.fixWidth;
                presenter.view.onScale(singlePageLength);
                return;
            }
            presenter.view.onScale(totalHeight);
        }
    }
}
