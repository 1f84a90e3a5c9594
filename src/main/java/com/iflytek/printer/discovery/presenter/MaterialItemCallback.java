/*
 * Receives item lists from the model and posts each one to the presenter's handler as a
 * MaterialItemPostTask, so the view update runs on that handler's thread, while errors are
 * ignored.
 */
package com.iflytek.printer.discovery.presenter;

import com.iflytek.printer.discovery.bean.MaterialItem;
import com.iflytek.printer.callback.Callback;

import java.util.List;

class MaterialItemCallback implements Callback<List<MaterialItem>> {

    final MaterialItemPresenter presenter;

    MaterialItemCallback(MaterialItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<MaterialItem> list) {
        presenter.handler.post(new MaterialItemPostTask(this, list));
    }

    @Override
    public void onError(String title, String content) {
        // do nothing
    }
}
