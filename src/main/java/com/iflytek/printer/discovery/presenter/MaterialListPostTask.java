/*
 * Runnable posted to the presenter's handler that shows one material list in the DiscoveryView,
 * and drops it if the view detached before the task ran.
 */
package com.iflytek.printer.discovery.presenter;

import com.iflytek.printer.discovery.bean.CachedString;

import java.util.List;

class MaterialListPostTask implements Runnable {

    final MaterialListCallback callback;
    final List<CachedString> list;

    MaterialListPostTask(MaterialListCallback callback, List<CachedString> list) {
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
