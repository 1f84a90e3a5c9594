package com.iflytek.printer;

import com.iflytek.stub.server.BackendServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the backend stand-in on 127.0.0.1 before any test and points the app at it. */
public class BackendListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        BackendServer.start(0).useAsBackend();
    }
}
