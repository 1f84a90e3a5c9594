package com.iflytek.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * STAND-IN server part: one request as received (method, path, query, headers, raw body).
 * The protocol helpers (Xxj, Gateway, Blc) decode the body the way each app client sent it.
 */
public final class StubRequest {
    public final String method;
    /** Path with repeated slashes collapsed, e.g. "/xxjservice/poem/learning/getPoemTypes". */
    public final String path;
    /** Path after the prefix of the handler that is looking at it, without leading slash. */
    public String subPath;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final byte[] body;
    final BackendServer server;

    StubRequest(BackendServer server, String method, String path, String rawQuery,
                Map<String, List<String>> headers, byte[] body) {
        this.server = server;
        this.method = method;
        this.path = path.replaceAll("/{2,}", "/");
        this.query = Collections.unmodifiableMap(parseForm(rawQuery));
        Map<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) {
                h.put(e.getKey(), e.getValue().get(0));
            }
        }
        this.headers = Collections.unmodifiableMap(h);
        this.body = body == null ? new byte[0] : body;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public JsonElement bodyJson() {
        return JsonParser.parseString(bodyText());
    }

    /** The shared data that jobs store. */
    public Store store() {
        return server.store();
    }

    public BackendServer server() {
        return server;
    }

    /** "a=1&b=x%20y" to an ordered map; "" or null gives an empty map. */
    public static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return method + " " + path + (query.isEmpty() ? "" : " " + query);
    }
}
