package com.iflytek.stub.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN server part: status, headers and body of an answer.
 */
public final class StubResponse {
    static final Gson GSON = new Gson();

    public int status;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public byte[] body;
    /** Milliseconds the server waits before answering (to let a client time out). */
    public long delayMillis;

    public StubResponse(int status, String contentType, byte[] body) {
        this.status = status;
        this.body = body == null ? new byte[0] : body;
        if (contentType != null) {
            headers.put("Content-Type", contentType);
        }
    }

    public static StubResponse json(Object value) {
        String text = value instanceof String ? (String) value : GSON.toJson(value);
        return new StubResponse(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static StubResponse text(int status, String text) {
        return new StubResponse(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static StubResponse html(String html) {
        return new StubResponse(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static StubResponse bytes(String contentType, byte[] data) {
        return new StubResponse(200, contentType, data);
    }

    public static StubResponse status(int status, String message) {
        return text(status, message == null ? "" : message);
    }

    /** No answer at all: the connection is closed, as when the network fails. */
    public static StubResponse drop() {
        return new StubResponse(-1, null, null);
    }

    public StubResponse header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public StubResponse delay(long millis) {
        this.delayMillis = millis;
        return this;
    }
}
