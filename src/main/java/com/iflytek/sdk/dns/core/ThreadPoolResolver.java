/*
 * Resolves domains to IP lists with the shared CacheManager in front. resolve answers from a fresh
 * cached record, otherwise runs query on the given executor and waits up to five seconds for it.
 * query tries the HTTP DNS servers from the config's IpProvider in array order and returns the
 * first 200 answer. When HTTP DNS is off or every server fails, query falls back to InetAddress
 * and attaches the last HTTP failure as the record's response. Only records with at least one IP
 * are cached, so failed lookups are attempted again on the next call.
 */
package com.iflytek.sdk.dns.core;

import com.iflytek.dns.DnsConfig;
import com.iflytek.dns.DnsManager;
import com.iflytek.printer.url.UrlAddresses;
import com.iflytek.sdk.dns.cache.CacheManager;
import com.iflytek.sdk.dns.util.DnsLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Resolves a domain on the pool: a fresh cached record is returned as it is; otherwise each HTTP
 * DNS server of the config is asked ("http://server/d?host=domain", answer
 * {"host":..,"ips":[..],"ttl":..}) and, when none answers, the system resolver is used.
 */
public class ThreadPoolResolver implements Resolver {

    /**
     * Seconds; used for system-resolver records and for HTTP answers that carry no "ttl".
     */
    private static final long LOCAL_TTL_SECONDS = 60;
    /**
     * How long resolve blocks per call; a timed-out Future.get does not cancel the task, so the
     * query keeps running on the pool.
     */
    private static final long WAIT_MS = 5000;

    /**
     * Supplied by the caller; each resolve that misses the cache submits one task to it.
     */
    private final ExecutorService executor;

    public ThreadPoolResolver(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public DnsRecord resolve(final String domain) {
        // Null or empty domains return null without touching the cache or the network.
        if (domain == null || domain.isEmpty()) {
            return null;
        }
        CacheManager cache = DnsManager.getInstance().getCacheManager();
        DnsRecord cached = cache.get(domain);
        // An expired record is not returned here but is kept as the fallback for the failure path
        // below.
        if (cached != null && !cached.isExpired()) {
            return cached;
        }
        try {
            // The caller still blocks up to WAIT_MS; the pool only bounds how long the caller
            // waits for the lookup.
            Future<DnsRecord> future = executor.submit(() -> query(domain));
            DnsRecord record = future.get(WAIT_MS, TimeUnit.MILLISECONDS);
            // A record with null or empty ips, as produced when the system resolver fails, is
            // returned but never cached.
            if (record != null && record.getIps() != null && record.getIps().length > 0) {
                cache.put(domain, record);
            }
            return record;
        } catch (Exception e) {
            DnsLogger.error("resolve " + domain + " fail: " + e);
            // On timeout, interruption or a thrown query, the stale cached record is returned; it
            // may be expired or null.
            return cached;
        }
    }

    @Override
    public void clearCache() {
        DnsManager.getInstance().getCacheManager().clear();
    }

    private DnsRecord query(String domain) {
        DnsConfig config = DnsManager.getInstance().getConfig();
        // Response reported when HTTP DNS is skipped; each failing server replaces it, so the
        // fallback record carries the last failure.
        DnsResponse last = new DnsResponse(-1, "http dns not used", null);
        if (config != null && config.getHttpEnabled() && config.getIpProvider() != null) {
            String[] servers = config.getIpProvider().getIps();
            // A null server array skips HTTP DNS entirely.
            for (int i = 0; servers != null && i < servers.length; i++) {
                // The domain is URL-encoded before it goes into the query string.
                String url = UrlAddresses.rebase("http://" + servers[i] + "/d?host=" + encode(domain));
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(config.getConnectTimeout());
                    conn.setReadTimeout(config.getReadTimeout());
                    int code = conn.getResponseCode();
                    // A non-200 answer moves on to the next server, remembering its code and
                    // message.
                    if (code != 200) {
                        last = new DnsResponse(code, conn.getResponseMessage(), new DnsResponseBody(url));
                        continue;
                    }
                    JSONObject json = new JSONObject(read(conn.getInputStream()));
                    // Malformed JSON or a missing "ips" array throws and is handled below like any
                    // other failed server.
                    JSONArray array = json.getJSONArray("ips");
                    String[] ips = new String[array.length()];
                    for (int k = 0; k < ips.length; k++) {
                        ips[k] = array.getString(k);
                    }
                    DnsLogger.log("http dns " + domain + " -> " + array);
                    return new DnsRecord(domain, ips, json.optLong("ttl", LOCAL_TTL_SECONDS),
                            new DnsResponse(code, conn.getResponseMessage(), new DnsResponseBody(url)));
                } catch (Exception e) {
                    // getMessage may be null; String.valueOf turns that into the text "null".
                    last = new DnsResponse(-1, String.valueOf(e.getMessage()), new DnsResponseBody(url));
                } finally {
                    if (conn != null) {
                        // Runs on the return and continue paths as well, so every opened
                        // connection is released.
                        conn.disconnect();
                    }
                }
            }
        }
        try {
            // Reached when HTTP DNS is disabled, has no provider or servers, or every server
            // failed.
            InetAddress[] addresses = InetAddress.getAllByName(domain);
            String[] ips = new String[addresses.length];
            for (int i = 0; i < ips.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
            return new DnsRecord(domain, ips, LOCAL_TTL_SECONDS, last);
        } catch (Exception e) {
            // Null ips with a zero ttl marks total failure; resolve returns it without caching.
            return new DnsRecord(domain, null, 0, last);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            // If encoding throws, the raw domain is used unencoded.
            return s;
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // Collects the whole body before decoding, so multi-byte UTF-8 characters split across
            // 1024-byte chunks still decode correctly.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when a read throws.
            in.close();
        }
    }
}
