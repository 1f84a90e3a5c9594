/*
 * OkHttp request body that sends a fixed string with the application/json content type.
 */
package com.iflytek.printer.user.account;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

class JsonRequestBody extends RequestBody {
    final AccountManagerImpl accountManager;
    final String body;

    JsonRequestBody(AccountManagerImpl accountManager, String body) {
        this.accountManager = accountManager;
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/json");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A null body writes zero bytes instead of failing, so an empty request is sent.
        if (this.body != null) {
            // getBytes uses the platform default charset, and the whole array is written from
            // offset 0.
            sink.write(this.body.getBytes(), 0, this.body.getBytes().length);
        }
    }
}
