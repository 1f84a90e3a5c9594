package com.iflytek.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN server part: what the jobs store, in memory, for as long as the server runs. Named
 * lists and maps (one name per kind of data, e.g. "newwords", "wrongtopics") and the login tokens
 * the server has issued.
 */
public final class Store {
    private final Map<String, List<Object>> lists = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> maps = new ConcurrentHashMap<>();
    private final Map<String, Long> tokenExpiry = new ConcurrentHashMap<>();
    private final Map<String, String> tokenUser = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    /** A synchronized list, created empty on first use. */
    public List<Object> list(String name) {
        return lists.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A concurrent map, created empty on first use. */
    public Map<String, Object> map(String name) {
        return maps.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    /** Ids for stored records, unique for the server's life. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** A new login token for the user, valid for ttlMillis. */
    public String issueToken(String userId, long ttlMillis) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokenExpiry.put(token, System.currentTimeMillis() + ttlMillis);
        tokenUser.put(token, userId == null ? "" : userId);
        return token;
    }

    /** Makes a token issued here expire now. */
    public void expireToken(String token) {
        if (tokenExpiry.containsKey(strip(token))) {
            tokenExpiry.put(strip(token), 0L);
        }
    }

    /** True only for a token issued by this server whose time is up. */
    public boolean isTokenExpired(String token) {
        Long expiry = tokenExpiry.get(strip(token));
        return expiry != null && expiry <= System.currentTimeMillis();
    }

    /** The user a token was issued for, or null. */
    public String userOf(String token) {
        return tokenUser.get(strip(token));
    }

    private static String strip(String token) {
        if (token == null) {
            return "";
        }
        return token.startsWith("Bearer ") ? token.substring(7) : token;
    }

    public void clear() {
        lists.clear();
        maps.clear();
        tokenExpiry.clear();
        tokenUser.clear();
    }
}
