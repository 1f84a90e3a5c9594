package com.iflytek.biz.http;

/**
 * STAND-IN for the vendor's native library "biz_http" (libbiz_http.so, not in this tree), which
 * seals the gzipped body of a protocol 3.0 request with the request timestamp and opens the
 * answer with the server's timestamp. BizPackage uses it when the library cannot be loaded (a JVM
 * host). It passes the bytes through unchanged, so a 3.0 body on the wire is Base64(gzip(json)),
 * which the backend stand-in server (stubs/com/iflytek/stub/server) reads and writes the same way.
 */
final class BizNativeStandIn {

    static final boolean AVAILABLE = true;

    private BizNativeStandIn() {
    }

    static byte[] buildRequest(byte[] gzipBody, String timeStamp) {
        return gzipBody;
    }

    static byte[] parseResponse(byte[] body, String timeStamp) {
        return body;
    }
}
