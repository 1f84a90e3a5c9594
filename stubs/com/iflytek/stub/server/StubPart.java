package com.iflytek.stub.server;

/**
 * STAND-IN server part: one per app part. A public class in package
 * com.iflytek.stub.server.parts implementing this (with a public no-argument constructor) is
 * found and registered when the server starts.
 */
public interface StubPart {
    void register(BackendServer server);
}
