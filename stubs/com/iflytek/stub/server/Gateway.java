package com.iflytek.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN server part: the API gateway protocol of com.iflytek.gateway.ApiClient as used by
 * easytrans GatewayJsonRequest: POST of JSON {"base":{..},"param":{..}} with headers X-Ca-Group
 * and X-Ca-Api; the answer is JSON {"code":"000000","message":..,"data":..} and must carry
 * X-Ca-Error-Code 2001 (the app reports any other gateway code as an error).
 */
public final class Gateway {
    private Gateway() {
    }

    public static String group(StubRequest request) {
        return request.header("X-Ca-Group");
    }

    public static String api(StubRequest request) {
        return request.header("X-Ca-Api");
    }

    public static JsonObject body(StubRequest request) {
        JsonElement e = request.body.length == 0 ? new JsonObject() : request.bodyJson();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public static JsonElement param(StubRequest request) {
        JsonElement p = body(request).get("param");
        return p == null ? JsonNull.INSTANCE : p;
    }

    public static StubResponse ok(Object data) {
        return answer("000000", "success", data);
    }

    public static StubResponse fail(String code, String message) {
        return answer(code, message, null);
    }

    private static StubResponse answer(String code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("traceId", UUID.randomUUID().toString());
        body.put("curTime", String.valueOf(System.currentTimeMillis()));
        body.put("data", data);
        return StubResponse.json(body)
                .header("X-Ca-Error-Code", "2001")
                .header("X-Ca-Request-Id", UUID.randomUUID().toString());
    }
}
