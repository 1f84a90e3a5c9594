package com.iflytek.sdk.dns.core;

/**
 * Outcome of the HTTP DNS query behind a record: the HTTP code (or -1 when no answer came), its
 * message and the body.
 */
public class DnsResponse {
    private final int code;
    private final String message;
    private final DnsResponseBody body;

    public DnsResponse(int code, String message, DnsResponseBody body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DnsResponseBody getBody() {
        return body;
    }
}
