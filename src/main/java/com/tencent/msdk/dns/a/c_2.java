/*
 * Resolves one domain with the given resolver and keeps the result for a() to read. A result of
 * the HTTP result type that passes its check is handed to d_2.a for caching. Finally it counts
 * down the shared latch.
 */
package com.tencent.msdk.dns.a;

import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

public final class c_2<T extends com.tencent.msdk.dns.a.a.c.a_2> implements Runnable {
    private com.tencent.msdk.dns.a.a.a_2<T> b;
    private CountDownLatch a;
    private String c;
    private T d;

    public c_2(CountDownLatch latch, com.tencent.msdk.dns.a.a.a_2<T> resolver, String domain) {
        this.a = latch;
        this.b = resolver;
        this.c = domain;
    }

    @Override
    public final void run() {
        // If the latch, resolver or domain is missing, nothing runs and the latch is not counted
        // down, so the waiting thread only returns when its timeout ends.
        if (a != null && b != null && !TextUtils.isEmpty(c)) {
            d = this.b.a(c);
            com.tencent.msdk.dns.base.d.a_2.a("%s resolve %s: %s", this.b, c, d);
            if (d instanceof com.tencent.msdk.dns.a.a.a.b_2
                    && com.tencent.msdk.dns.a.a.a.b_2.a((com.tencent.msdk.dns.a.a.a.b_2) d)) {
                com.tencent.msdk.dns.base.d.a_2.a("Cache httpDns.", new Object[0]);
                d_2.a(c, (com.tencent.msdk.dns.a.a.a.b_2) d);
            }
            a.countDown();
        }

    }

    public final T a() {
        return d;
    }
}
