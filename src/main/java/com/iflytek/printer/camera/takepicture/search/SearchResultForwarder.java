/*
 * Relays the search outcome, with its result or its error code and message unchanged, to the
 * callback held by the UploadResultHandler that started the search.
 */
package com.iflytek.printer.camera.takepicture.search;

import com.iflytek.xxjhttp.search.FullPageSearchResponse;
import com.iflytek.printer.callback.Callback;

class SearchResultForwarder implements Callback<FullPageSearchResponse> {
    final UploadResultHandler parent;

    SearchResultForwarder(UploadResultHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(FullPageSearchResponse o) {
        parent.callback.onResult(o);

    }

    @Override
    public void onError(String code, String msg) {
        parent.callback.onError(code, msg);

    }
}
