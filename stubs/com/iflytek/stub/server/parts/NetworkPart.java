package com.iflytek.stub.server.parts;

import com.google.gson.JsonElement;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.Gateway;
import com.iflytek.stub.server.StubPart;
import com.iflytek.stub.server.StubResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN server, networking part: a login token the server issued and that has expired is
 * answered 401 on any path (the app then logs out) except the sign-in requests, which a server
 * answers as for a user without a session (the app sends its stored token along with them), and
 * the global config of the gateway
 * (group "config", api "getConfig") is answered from the store's "globalconfig" map.
 */
public class NetworkPart implements StubPart {

    /** The sign-in requests: SMS code, code check, operator one-tap login, learning services login. */
    private static final String[] SIGN_IN = {"/accountservice/login/phone/sendMsgCode",
            "/accountservice/login/phone/checkCode", "/accountservice/login/operator/freeLogin",
            "/xxjservice/business-user/auth/thirdUserLogin"};

    @Override
    public void register(BackendServer server) {
        server.filter("/", request -> {
            String auth = request.header("Authorization");
            String token = request.header("token");
            if (Arrays.asList(SIGN_IN).contains(request.path.replaceAll("/+", "/"))) {
                return null;
            }
            if (request.store().isTokenExpired(auth) || request.store().isTokenExpired(token)) {
                return StubResponse.text(401, "token expired");
            }
            return null;
        });
        for (String prefix : new String[]{"/api.hardware.example/gateway", "/203.0.113.10/hardware/gateway"}) {
            server.register(prefix, request -> {
                if (!"config".equals(Gateway.group(request)) || !"getConfig".equals(Gateway.api(request))) {
                    return null;
                }
                List<String> keys = new ArrayList<>();
                JsonElement param = Gateway.param(request);
                if (param.isJsonObject() && param.getAsJsonObject().has("keys")
                        && param.getAsJsonObject().get("keys").isJsonArray()) {
                    for (JsonElement k : param.getAsJsonObject().getAsJsonArray("keys")) {
                        keys.add(k.getAsString());
                    }
                }
                Map<String, String> configs = new HashMap<>();
                for (Map.Entry<String, Object> e : request.store().map("globalconfig").entrySet()) {
                    if (keys.isEmpty() || keys.contains(e.getKey())) {
                        configs.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                List<Map<String, String>> data = new ArrayList<>();
                data.add(configs);
                return Gateway.ok(data);
            });
        }
    }
}
