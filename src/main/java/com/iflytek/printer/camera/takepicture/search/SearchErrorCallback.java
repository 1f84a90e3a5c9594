/*
 * Adapts a failed search request to the caller's Callback, passing the failure message on with an
 * empty error code.
 */
package com.iflytek.printer.camera.takepicture.search;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.callback.IRequestError;

class SearchErrorCallback implements IRequestError {
    final FullPageSearchModelImpl model;
    final Callback callback;

    SearchErrorCallback(FullPageSearchModelImpl model, Callback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onCallFail(String msg) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.verbose("FullPageOcrSearchModelImpl", "performFullPageSearch() | onCallFail: msg " + msg);
        }
        // The code is always empty here, so callers can only tell this failure apart by its
        // message.
        callback.onError("", msg);

    }
}
