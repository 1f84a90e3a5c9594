/*
 * Creates daemon threads named "dns-resolve-1", "dns-resolve-2" and so on, so pending resolver
 * work never keeps the process alive.
 */
package com.iflytek.sdk.dns.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DnsThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "dns-resolve-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
