/*
 * Runnable posted to the presenter's handler that shows one item list in the view, and if the view
 * has detached by the time it runs, the list is dropped.
 */
package com.iflytek.printer.discovery.presenter;

import com.iflytek.printer.discovery.bean.MaterialItem;

import java.util.List;

class MaterialItemPostTask implements Runnable {

    final MaterialItemCallback callback;
    final List<MaterialItem> list;

    MaterialItemPostTask(MaterialItemCallback callback, List<MaterialItem> list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        if (!callback.presenter.isViewAttached()) {
            return;
        }
        callback.presenter.view.showData(list);
    }
}
