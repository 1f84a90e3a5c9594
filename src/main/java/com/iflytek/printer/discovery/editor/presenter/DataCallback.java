/*
 * Receives the model's material list or error and posts it to the presenter's handler as a
 * runnable, which passes it to the view only when the view is still attached.
 */
package com.iflytek.printer.discovery.editor.presenter;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.discovery.bean.CachedString;

import java.util.List;

class DataCallback implements Callback<List<CachedString>> {
    final TodoListEditPresenter presenter;

    DataCallback(TodoListEditPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onResult(final List<CachedString> data) {
        presenter.handler.post(new ShowListRunnable(this, data));
    }

    @Override
    public void onError(String title, String message) {
        presenter.handler.post(new ShowErrorRunnable(this, title, message));
    }
}
