/*
 * Resolves one domain for a useHttpDns mode and a network-stack bitmask, then exposes the results
 * and statistics. run first tries the cache for each wanted address family, and if every wanted
 * family is cached it builds the combined result at once. Otherwise it runs a local lookup and, in
 * modes 1 and 2, lookups for the uncached families on an executor, waits for them on a shared
 * latch up to a timeout, and keeps only results that pass their checks. a() and b() return empty
 * or "0" values until run has finished.
 */
package com.tencent.msdk.dns.a;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 解析域名, 包含解析过程中的缓存尝试
 */

public final class b_2 implements Runnable {
    /**
     * Mode; only 1 and 2 create the extra A and AAAA lookups.
     */
    private final int a;
    /**
     * Stays "0" when the constructor gets an empty domain, and run then skips resolution.
     */
    private String b = "0";
    /**
     * Read once at construction: bit 1 asks for A results and bit 2 for AAAA; 0 skips resolution.
     */
    private int c = com.tencent.msdk.dns.base.c_2.a();
    private com.tencent.msdk.dns.a.b.b_2<com.tencent.msdk.dns.a.a.b.b_2> d;
    private com.tencent.msdk.dns.a.b.b_2<com.tencent.msdk.dns.a.a.a.b_2> e;
    private com.tencent.msdk.dns.a.b.b_2<com.tencent.msdk.dns.a.a.a.b_2> f;
    /**
     * These start as default instances, so families that are skipped or fail still have an object
     * to combine and report.
     */
    private com.tencent.msdk.dns.a.a.b.b_2 g = com.tencent.msdk.dns.a.a.b.b_2.a();
    private com.tencent.msdk.dns.a.a.a.b_2 h = com.tencent.msdk.dns.a.a.a.b_2.a();
    private com.tencent.msdk.dns.a.a.a.b_2 i = com.tencent.msdk.dns.a.a.a.b_2.a();
    private com.tencent.msdk.dns.a.a.c.d_2 j = com.tencent.msdk.dns.a.a.c.d_2.a();
    private boolean k = false; // 是否已经完成

    /**
     * Set on cache hits for A and AAAA; reported as isCache and hdns_4a_cache_hit.
     */
    private boolean l = false;
    private boolean m = false;

    /**
     * 构造方法
     *
     * @param domain     每个b_2都仅仅只负责一个域名
     */
    public b_2(final int useHttpDns, final String domain) {
        this.a = useHttpDns;
        if (!TextUtils.isEmpty(domain)) {
            this.b = domain;
        }
    }

    /**
     * 域名解析
     * 1. 尝试缓存
     * 2. 并行解析Local和HttpDns, 并根据情况启动HttpDnsA和HttpDnsAAAA
     * 3. 等待解析完成, 或者超时
     * 4. 数据收集
     */
    @Override
    public final void run() {
        // An unset domain or a zero mask skips resolution but still marks the task finished.
        if (!"0".equals(b) && c != 0) {
            boolean wantA;
            if (1 == (c & 1)) {
                wantA = true;
            } else {
                wantA = false;
            }
            boolean wantAaaa;
            if (2 == (c & 2)) {
                wantAaaa = true;
            } else {
                wantAaaa = false;
            }

            // A family that is not wanted counts as cached, so with c equal to 1 only the A cache
            // decides; a hit there returns without any lookup.
            boolean cachedA = a(wantA);
            boolean cachedAaaa = b(wantAaaa);

            com.tencent.msdk.dns.base.d.a_2.a(
                    "%suseCache: %b", new Object[]{
                            "[Test]",
                            cachedA && cachedAaaa
                    }
            );

            if (cachedA && cachedAaaa) {
                j = com.tencent.msdk.dns.a.a.c.c_2.a(c, g, h, i);
                k = true;
                return;
            }

            try {
                // The local lookup is always built. The others are built only in modes 1 and 2,
                // for wanted families that missed the cache, and the AAAA lookup is not built when
                // c is 2.
                d = new com.tencent.msdk.dns.a.b.b_2<>(new com.tencent.msdk.dns.a.a.b.a_2());
                if (a == 1 || a == 2) {
                    if (wantA && !cachedA) {
                        e = new com.tencent.msdk.dns.a.b.b_2<>(new com.tencent.msdk.dns.a.a.a.a_2());
                    }

                    if (wantAaaa && !cachedAaaa && 2 != c) {
                        f = new com.tencent.msdk.dns.a.b.b_2<>(new com.tencent.msdk.dns.a.a.a.a_2(true));
                    }
                }
            } catch (com.tencent.msdk.dns.base.b_2 ignored) {
                // ignore
            }

            // A cache miss stored null in h or i, so those are reset to defaults before any result
            // is read.
            if (!cachedA) {
                h = com.tencent.msdk.dns.a.a.a.b_2.a();
            }
            if (!cachedAaaa) {
                i = com.tencent.msdk.dns.a.a.a.b_2.a();
            }

            CountDownLatch countDownLatch;
            // The latch count equals the number of tasks started: the local lookup plus each
            // created one, so 1 to 3.
            if (e != null && f != null) {
                countDownLatch = new CountDownLatch(3);
            } else if (e == null && f == null) {
                countDownLatch = new CountDownLatch(1);
            } else {
                countDownLatch = new CountDownLatch(2);
            }

            c_2 localDnsQueryTask = new c_2<>(countDownLatch, d, b);
            com.tencent.msdk.dns.base.a.a_2.b.execute(localDnsQueryTask);

            c_2 httpDnsQueryTask = null;
            if (e != null) {
                httpDnsQueryTask = new c_2<>(countDownLatch, e, b);
                com.tencent.msdk.dns.base.a.a_2.b.execute(httpDnsQueryTask);
            }

            c_2 inet6DnsQueryTask = null;
            if (f != null) {
                inet6DnsQueryTask = new c_2<>(countDownLatch, f, b);
                com.tencent.msdk.dns.base.a.a_2.b.execute(inet6DnsQueryTask);
            }

            boolean timeout;
            try {
                // await returns false when the timeout passes before every task has counted down.
                timeout = !countDownLatch.await(com.tencent.msdk.dns.a.c.c_2.e(), TimeUnit.MILLISECONDS) ? true : false;
            } catch (InterruptedException ex) {
                timeout = false;
            }

            if (timeout) { // resolve timeout
                // After a timeout, the a field of each started lookup is set to the timeout value,
                // and a() reports those fields.
                d.a = com.tencent.msdk.dns.a.c.c_2.e();
                if (e != null) {
                    e.a = com.tencent.msdk.dns.a.c.c_2.e();
                }
                if (f != null) {
                    f.a = com.tencent.msdk.dns.a.c.c_2.e();
                }
            }

            com.tencent.msdk.dns.a.a.b.b_2 localResult = (com.tencent.msdk.dns.a.a.b.b_2) localDnsQueryTask.a();
            // A null local result keeps the default g.
            if (localResult != null) {
                g = localResult;
            }

            if (httpDnsQueryTask != null) {
                com.tencent.msdk.dns.a.a.a.b_2 httpResult = (com.tencent.msdk.dns.a.a.a.b_2) httpDnsQueryTask.a();
                // Results replace the defaults only if they pass the static check and the family's
                // own test: f() for A, g() for AAAA.
                if (com.tencent.msdk.dns.a.a.a.b_2.a(httpResult) && httpResult.f()) {
                    h = httpResult;
                }
            }

            if (inet6DnsQueryTask != null) {
                com.tencent.msdk.dns.a.a.a.b_2 inet6Result = (com.tencent.msdk.dns.a.a.a.b_2) inet6DnsQueryTask.a();
                if (com.tencent.msdk.dns.a.a.a.b_2.a(inet6Result) && inet6Result.g()) {
                    i = inet6Result;
                }
            }

            j = com.tencent.msdk.dns.a.a.c.c_2.a(c, g, h, i);
            k = true;

        } else {
            k = true;
        }
    }

    /**
     * Returns an empty map until run has finished. After that it fills the map with the domain,
     * mask, mode, cache flags, each lookup's a field (0 for lookups never created), and fields of
     * the combined and per-family results.
     */
    public Map<String, String> a() {
        Map<String, String> map = new HashMap<>(24);
        if (!k) {
            return map;
        }

        map.put("", j.b.b);
        map.put("", j.c.b);
        map.put("channel", "http");
        map.put("domain", b);
        map.put("net_stack", String.valueOf(c));
        map.put("", c());
        map.put("", String.valueOf(d != null ? d.a : 0));
        map.put("isCache", String.valueOf(l));
        map.put("hdns_a_err_code", String.valueOf(com.tencent.msdk.dns.a.a.a.b_2.a(h) ? 0 : -1));
        map.put("hdns_a_err_msg", "");
        map.put("", h.d());
        map.put("ttl", String.valueOf(h.b()));
        map.put("clientIP", h.c());
        map.put("", String.valueOf(e != null ? e.a : 0));
        map.put("", "0");
        map.put("hdns_4a_cache_hit", String.valueOf(m));
        map.put("", String.valueOf(com.tencent.msdk.dns.a.a.a.b_2.a(h) ? 0 : -1));
        map.put("", "");
        map.put("", i.d());
        map.put("", String.valueOf(i.b()));
        map.put("", i.c());
        map.put("", String.valueOf(f != null ? f.a : 0));
        map.put("", "0");
        map.put("useHttpDns", String.valueOf(a));

        return map;
    }

    public String[] b() {
        // Returns {"0", "0"} until run has finished, and otherwise the pair from the combined
        // result.
        if (!k) {
            return new String[]{"0", "0"};
        }
        return j.b();
    }

    /**
     * Returns true when A is not wanted or the cache holds it. On a hit it stores the entry in h
     * and sets l; on a miss h becomes null.
     */
    private boolean a(boolean eligible) {
        boolean used = !eligible;
        if (eligible) {
            h = d_2.a(b);
            used = h != null;
            if (used) {
                com.tencent.msdk.dns.base.d.a_2.a("HttpDns cache hit.", new Object[0]);
                l = true;
            }
        }
        return used;
    }

    /**
     * Same as the A version but for AAAA, using i and m.
     */
    private boolean b(boolean eligible) {
        boolean used = !eligible;
        if (eligible) {
            i = d_2.b(b);
            used = i != null;
            if (used) {
                com.tencent.msdk.dns.base.d.a_2.a("HttpDns cache for Inet6 hit.", new Object[0]);
                m = true;
            }
        }

        return used;
    }

    /**
     * Joins g.b() and g.c() with a comma, so "x" and "y" give "x,y". When both are "0" the empty
     * literal is returned instead.
     */
    private String c() {
        if ("0".equals(g.b())) {
            if ("0".equals(g.c())) {
                return "";
            }
        }

        return g.b() + "," + g.c();
    }
}
