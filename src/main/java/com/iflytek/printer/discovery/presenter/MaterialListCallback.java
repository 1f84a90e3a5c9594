/*
 * Callback that MaterialPresenter gives to the list model. Results are posted to the presenter's
 * handler, while errors are shown right away on the calling thread as a title and content pair,
 * and only while the view is attached.
 */
package com.iflytek.printer.discovery.presenter;

import com.iflytek.printer.discovery.bean.CachedString;
import com.iflytek.printer.callback.Callback;

import java.util.List;

class MaterialListCallback implements Callback<List<CachedString>> {

    final MaterialPresenter presenter;

    MaterialListCallback(MaterialPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<CachedString> list) {
        presenter.handler.post(new MaterialListPostTask(this, list));
    }

    @Override
    public void onError(String title, String content) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.showMessagePair(title, content);
    }
}
