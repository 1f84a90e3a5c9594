/*
 * Data set observer that asks the given TabContainerView to lay itself out again whenever the data
 * is reported as changed or invalidated.
 */
package com.iflytek.printer.camera.takepicture;

import android.database.DataSetObserver;

public final class TabDataObserver extends DataSetObserver {

    final TabContainerView view;

    public TabDataObserver(TabContainerView containerView) {
        this.view = containerView;
    }

    @Override
    public void onChanged() {
        this.view.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.view.requestLayout();
    }
}
