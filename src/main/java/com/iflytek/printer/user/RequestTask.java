/*
 * Runs one HTTP call for RequestSender and turns the outcome into either parse-then-deliver, for a
 * successful response with a body, or onError otherwise. The call runs synchronously on the
 * owner's shared client, so it blocks whichever thread runs the task. Every callback use is
 * guarded, so a null callback just drops the result.
 */
package com.iflytek.printer.user;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.user.callback.JsonCallback;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class RequestTask implements Runnable {
    final RequestSender owner;
    final Request request;
    final JsonCallback callback;

    RequestTask(RequestSender sender, Request request, JsonCallback callback) {
        this.owner = sender;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Response response = this.owner.client.newCall(this.request).execute();
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                // A successful status with no body still counts as a failure, with empty code and
                // message.
                if (responseBody == null) {
                    if (this.callback != null) {
                        this.callback.onError("", "");
                    }
                    return;
                }

                // string() reads the whole body into memory; the parsed value is delivered
                // together with the raw Response, so deliver can still read the status or headers.
                String data = responseBody.string();
                if (HtmlLogger.isEnabled()) {
                    HtmlLogger.debug("SimpleRequestExecutor", data);
                }

                if (this.callback != null) {
                    this.callback.deliver(this.callback.parse(data), response);
                }
            } else {
                if (HtmlLogger.isEnabled()) {
                    HtmlLogger.debug("SimpleRequestExecutor", "code: " + response.code() + " msg: " + response.message());
                }

                if (this.callback != null) {
                    // The HTTP status becomes the error code as a string, e.g. 404 gives "404",
                    // with the status message as msg.
                    this.callback.onError(String.valueOf(response.code()), response.message());
                }
                response.close();
            }
        } catch (IOException e) {
            if (this.callback != null) {
                this.callback.onError("", "");
            }
        }

    }
}
