package com.iflytek.stub.server;

/**
 * STAND-IN server part: answers the requests under one path prefix. Returning null passes the
 * request on to the next handler registered for the same prefix (or a shorter one), so several
 * parts can share a prefix and each claim only the requests it recognises.
 */
public interface StubHandler {
    StubResponse handle(StubRequest request) throws Exception;
}
