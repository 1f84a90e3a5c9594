package com.iflytek.sdk.dns.core;

/**
 * Body of an HTTP DNS answer: the address that was asked.
 */
public class DnsResponseBody {
    private final String url;

    public DnsResponseBody(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
