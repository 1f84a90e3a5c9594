/*
 * Receives the outcome of the model's registerListener call and reacts only to errors. The
 * login-expired code posts a LoginExpiredTask to the presenter's handler so the view is updated
 * there; other errors and every result are ignored.
 */
package com.iflytek.printer.main.presenter;

import android.text.TextUtils;

import com.iflytek.printer.callback.Callback;

class ScanEventListener implements Callback {
    final MainPresenterImpl presenter;

    ScanEventListener(MainPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String message) {
        // "020002": the login has expired
        if (TextUtils.equals(code, "020002")) {
            presenter.handler.post(new LoginExpiredTask(this));
        }
    }

    @Override
    public void onResult(Object data) {

    }
}
