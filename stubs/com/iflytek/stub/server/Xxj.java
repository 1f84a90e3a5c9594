package com.iflytek.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN server part: the business protocol 3.0 of the Retrofit clients (xxjhttp HttpHelper,
 * biz.http HttpServiceHelper). The app sends Base64(gzip(body)) with a "timestamp" header, query
 * c=3.0 and the login token in "Authorization: Bearer ..."; a 2xx answer must be
 * Base64(gzip(json)) with a "timestamp" header of at least 6 characters (the native sealing of
 * both directions is done by BizNativeStandIn, which passes the bytes through).
 */
public final class Xxj {
    private Xxj() {
    }

    /** The body the app's Retrofit service wrote: JSON for @Body, "a=1&b=2" for @Field. */
    public static String text(StubRequest request) {
        byte[] raw = request.body;
        try {
            byte[] unpacked = Codec.gunzip(Base64.getMimeDecoder().decode(raw));
            if (unpacked != null) {
                return new String(unpacked, StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException ignored) {
            // not Base64: sent as it is
        }
        return new String(raw, StandardCharsets.UTF_8);
    }

    public static JsonObject json(StubRequest request) {
        String text = text(request);
        JsonElement e = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public static Map<String, String> form(StubRequest request) {
        return StubRequest.parseForm(text(request));
    }

    /** The token without "Bearer ", "" when none was sent. */
    public static String token(StubRequest request) {
        String auth = request.header("Authorization");
        if (auth == null) {
            return "";
        }
        return auth.startsWith("Bearer ") ? auth.substring(7) : auth;
    }

    /** Any JSON answer (an object or a string of JSON), packed the way the app unpacks it. */
    public static StubResponse reply(Object body) {
        String json = body instanceof String ? (String) body : StubResponse.GSON.toJson(body);
        byte[] packed = Base64.getEncoder().encode(Codec.gzip(json.getBytes(StandardCharsets.UTF_8)));
        return new StubResponse(200, "application/json; charset=utf-8", packed)
                .header("timestamp", String.valueOf(System.currentTimeMillis()));
    }

    /** {"status":0,"msg":"success","data":data}. */
    public static StubResponse ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 0);
        body.put("msg", "success");
        body.put("data", data);
        return reply(body);
    }

    /** A service error: HTTP 200 with {"status":status,"msg":msg}. */
    public static StubResponse fail(int status, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("msg", msg);
        return reply(body);
    }
}
