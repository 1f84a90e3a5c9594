/*
 * Turns a successful search response into a callback outcome. Status 0 with data delivers the data
 * as the result. Any other status reports that status as the error code. A missing response or
 * missing data reports an error with an empty code and message.
 */
package com.iflytek.printer.camera.takepicture.search;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.search.FullSearchResponse;

class SearchSuccessCallback implements IRequestSuccess<FullSearchResponse> {
    final FullPageSearchModelImpl model;
    final Callback callback;

    SearchSuccessCallback(FullPageSearchModelImpl model, Callback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onCallSuccess(FullSearchResponse fullSearchResponse) {
        handleResponse(fullSearchResponse);
    }

    public void handleResponse(FullSearchResponse fullSearchResponse) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.verbose("FullPageOcrSearchModelImpl", "performFullPageSearch() | onCallSuccess: " + fullSearchResponse.getStatus());
            HtmlLogger.verbose("FullPageOcrSearchModelImpl", "performFullPageSearch() | onCallSuccess: respone : " + fullSearchResponse);
        }

        // This check runs before the status check, so a response with status 0 but null data is
        // still reported as an error.
        if (fullSearchResponse == null || fullSearchResponse.data == null) {
            callback.onError("", "");
            return;
        }

        if (fullSearchResponse.getStatus() == 0) {
            callback.onResult(fullSearchResponse.data);
        } else {
            // For example, status 3 becomes onError("3", "") with an empty message.
            callback.onError(String.valueOf(fullSearchResponse.getStatus()), "");
        }
    }
}
