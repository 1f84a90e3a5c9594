/*
 * Handles the second stage of the chain. A successful upload's key starts searchFullPage, whose
 * outcome comes back through SearchResultForwarder to this handler's callback. Upload errors go
 * straight to that callback.
 */
package com.iflytek.printer.camera.takepicture.search;

import com.iflytek.printer.callback.Callback;

class UploadResultHandler implements Callback<String> {
    final FullPageSearchModelImpl model;
    final Callback callback;

    UploadResultHandler(FullPageSearchModelImpl model, Callback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResult(String filePath) {
        // The forwarder reads this handler's callback field, so both stages report to the same
        // caller.
        model.searchFullPage(filePath, new SearchResultForwarder(this));

    }

    @Override
    public void onError(String code, String msg) {
        callback.onError(code, msg);

    }
}
