package com.iflytek.stub.server.parts;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.statssdk.entity.pb.nano.ActiveProtos$ActiveRequest;
import com.iflytek.statssdk.entity.pb.nano.ActiveProtos$ActiveResponse;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$AnonLoginRequest;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$AnonLoginResponse;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$UserInfo;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$CommonRequest;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$CommonResponse;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$MimePart;
import com.iflytek.statssdk.entity.pb.nano.UplogProtos$UplogRequest;
import com.iflytek.statssdk.entity.pb.nano.UplogProtos$UplogResponse;
import com.iflytek.statssdk.entity.pb.nano.UpmdProtos$UpmdRequest;
import com.iflytek.statssdk.entity.pb.nano.UpmdProtos$UpmdResponse;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.StubPart;
import com.iflytek.stub.server.StubRequest;
import com.iflytek.stub.server.StubResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * STAND-IN server, statistics part. The statistics SDK (statssdk RequestHelper) POSTs
 * {@code ?c=<cmd>&t=<time>} with a body that is the gzipped protobuf message XOR-ed with the bytes
 * of {@code t + body length}; the answer is sealed the same way. Commands: 1017 anonymous login
 * (answers a uid per device), 1018 activation, 1002 logs, 9003 monitor logs; each answers
 * base.retCode "000000". What arrives is kept in the store:
 * <ul>
 * <li>list "stats_logs": one map per uploaded log {type, log (JSON text), cmd};</li>
 * <li>list "stats_active": the activation payloads (JSON text);</li>
 * <li>map "stats_uids": device uuid to the uid given to it;</li>
 * <li>list "stats_snapshots": uploaded snapshot files {biz, name, size};</li>
 * <li>list "ai_logs": reports of the AI ability log (aiabilitylog AiLogReporter, JSON at
 * {@code /log.example/feedback/v1/engine/report}) {type, subType, data}, data XOR-ed back with
 * the request's timestamp.</li>
 * </ul>
 * Custom logs of the printer (activation / print records) go through blc and are answered by
 * {@link PrinterLogPart}.
 */
public class StatsPart implements StubPart {

    static final String[] HOSTS = {"test.stats.example", "login.stats.example", "primary.stats.example",
            "secondary.stats.example", "log.stats.example"};

    @Override
    public void register(BackendServer server) {
        for (String host : HOSTS) {
            server.register("/" + host + "/", this::answer);
        }
        server.register("/partner.stats.example/activity/ms/uploadSnapshot", this::snapshot);
        server.register("/test.stats.example/activity/ms/uploadSnapshot", this::snapshot);
        server.register("/log.example/feedback/v1/engine/report", this::aiLog);
        server.register("/test.log.example/feedback/v1/engine/report", this::aiLog);
    }

    private StubResponse aiLog(StubRequest request) {
        if (!"POST".equals(request.method)) {
            return null;
        }
        com.google.gson.JsonObject json = request.bodyJson().getAsJsonObject();
        String timestamp = json.has("timestamp") ? json.get("timestamp").getAsString() : request.header("timestamp");
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("type", json.has("type") ? json.get("type").getAsString() : null);
        log.put("subType", json.has("subType") ? json.get("subType").getAsString() : null);
        if (json.has("data") && timestamp != null && !timestamp.isEmpty()) {
            byte[] data = java.util.Base64.getDecoder().decode(json.get("data").getAsString());
            log.put("data", new String(xor(data, timestamp.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
        }
        request.store().list("ai_logs").add(log);
        return StubResponse.json("{\"code\":\"000000\",\"desc\":\"success\"}");
    }

    private StubResponse answer(StubRequest request) throws IOException {
        String cmd = request.query.get("c");
        String time = request.query.get("t");
        if (!"POST".equals(request.method) || cmd == null || time == null) {
            return null;
        }
        byte[] plain = gunzip(xor(request.body, (time + request.body.length).getBytes(StandardCharsets.UTF_8)));
        if (plain == null) {
            return StubResponse.status(400, "body is not sealed with the request time");
        }
        MessageNano reply;
        switch (cmd) {
            case "1017": {
                AnonLogin$AnonLoginRequest req = MessageNano.mergeFrom(new AnonLogin$AnonLoginRequest(), plain);
                Map<String, Object> uids = request.store().map("stats_uids");
                String device = deviceOf(req.base);
                AnonLogin$UserInfo info = new AnonLogin$UserInfo();
                synchronized (uids) {
                    info.isnew = uids.containsKey(device) ? "0" : "1";
                    if (!uids.containsKey(device)) {
                        uids.put(device, "anon" + request.store().nextId());
                    }
                    info.uid = String.valueOf(uids.get(device));
                }
                AnonLogin$AnonLoginResponse resp = new AnonLogin$AnonLoginResponse();
                resp.base = ok();
                resp.userInfo = info;
                reply = resp;
                break;
            }
            case "1018": {
                ActiveProtos$ActiveRequest req = MessageNano.mergeFrom(new ActiveProtos$ActiveRequest(), plain);
                for (String text : jsonParts(req.base)) {
                    request.store().list("stats_active").add(text);
                }
                ActiveProtos$ActiveResponse resp = new ActiveProtos$ActiveResponse();
                resp.base = ok();
                resp.serverTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
                reply = resp;
                break;
            }
            case "1002": {
                UplogProtos$UplogRequest req = MessageNano.mergeFrom(new UplogProtos$UplogRequest(), plain);
                keepLogs(request, cmd, req.base);
                UplogProtos$UplogResponse resp = new UplogProtos$UplogResponse();
                resp.base = ok();
                reply = resp;
                break;
            }
            case "9003": {
                UpmdProtos$UpmdRequest req = MessageNano.mergeFrom(new UpmdProtos$UpmdRequest(), plain);
                keepLogs(request, cmd, req.base);
                UpmdProtos$UpmdResponse resp = new UpmdProtos$UpmdResponse();
                resp.base = ok();
                reply = resp;
                break;
            }
            default:
                return StubResponse.status(404, "unknown command " + cmd);
        }
        byte[] sealed = gzip(MessageNano.toByteArray(reply));
        return StubResponse.bytes("application/octet-stream",
                xor(sealed, (time + sealed.length).getBytes(StandardCharsets.UTF_8)));
    }

    private StubResponse snapshot(StubRequest request) {
        if (!"POST".equals(request.method)) {
            return null;
        }
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("biz", request.query.get("biz"));
        file.put("name", request.query.get("name"));
        file.put("size", request.body.length);
        request.store().list("stats_snapshots").add(file);
        return StubResponse.json("{\"retCode\":\"000000\"}");
    }

    /** Each JSON mime part is {"type":[log, ...]}: one stored entry per log. */
    private static void keepLogs(StubRequest request, String cmd, CommonProtos$CommonRequest base) {
        List<Object> logs = request.store().list("stats_logs");
        for (String text : jsonParts(base)) {
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject()) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                Iterable<JsonElement> items = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray()
                        : java.util.Collections.singletonList(e.getValue());
                for (JsonElement item : items) {
                    Map<String, Object> log = new LinkedHashMap<>();
                    log.put("cmd", cmd);
                    log.put("type", e.getKey());
                    log.put("log", item.toString());
                    logs.add(log);
                }
            }
        }
    }

    private static List<String> jsonParts(CommonProtos$CommonRequest base) {
        List<String> out = new java.util.ArrayList<>();
        if (base == null || base.mimes == null) {
            return out;
        }
        for (CommonProtos$MimePart part : base.mimes) {
            if (part != null && part.data != null && part.contentType != null && part.contentType.contains("json")) {
                out.add(new String(part.data, StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static String deviceOf(CommonProtos$CommonRequest base) {
        if (base == null) {
            return "";
        }
        String id = base.uuid;
        if (id == null || id.isEmpty()) {
            id = base.androidId;
        }
        return id == null ? "" : id;
    }

    private static CommonProtos$CommonResponse ok() {
        CommonProtos$CommonResponse base = new CommonProtos$CommonResponse();
        base.retCode = "000000";
        base.desc = "success";
        return base;
    }

    static byte[] xor(byte[] data, byte[] key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    /** null when the data is not gzip */
    static byte[] gunzip(byte[] data) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
