/*
 * Routes the app's account, learning-login, update, feedback and page requests to handlers that
 * read and change one shared Store. A session opened by signIn is what later profile,
 * head-picture, session-check and sign-out calls look up through bySession. Account calls answer
 * with a JSON envelope of code, desc and data built by reply. The protobuf filter sorts requests
 * by the field tags it finds: it answers the version check only while a release APK is kept,
 * records feedback only when its fields fit the expected tags, and returns null to pass anything
 * else on.
 */
package com.iflytek.stub.server.parts;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.iflytek.printer.blc.pb.nano.CommonProtos;
import com.iflytek.printer.blc.pb.nano.FeedbackProtos;
import com.iflytek.printer.blc.update.CheckVersionProtos$UpdateInfo;
import com.iflytek.printer.blc.update.CheckVersionProtos$VersionRequest;
import com.iflytek.printer.blc.update.CheckVersionProtos$VersionResponse;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.Blc;
import com.iflytek.stub.server.Store;
import com.iflytek.stub.server.StubPart;
import com.iflytek.stub.server.StubRequest;
import com.iflytek.stub.server.StubResponse;
import com.iflytek.stub.server.Xxj;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * STAND-IN server, user part: the account service (SMS code, sign-in by code or by operator
 * one-tap token, caller number, profile changes, head picture, session check, sign-out), the
 * learning services' third-party login, the version check with its APK download, feedback, and
 * the agreement/privacy/shop/operator-terms pages.
 *
 * Kept in the store: "users" (userId -> profile map: userid, phone, nickname, headpic, sex,
 * gradecode, phasecode, areacode, username), "sessions" (session -> userId), "smscodes"
 * (phone -> {code, msgid}, the code "sent" to the phone), "headpics" (userId -> JPEG bytes),
 * "union" (userId -> list of the user's accounts in the maker's other apps, none unless put
 * there), "feedback" (list of {info, type, contact, mode, images}), and "release" (the newest app
 * release: version, notes, apk (bytes), and optionally level "1"/"2"; empty means no update).
 */
public class UserPart implements StubPart {

    static final String OK = "000000";
    static final String BAD_PHONE = "010001";
    static final String BAD_CODE = "010002";
    static final String SESSION_INVALID = "020002";
    static final String BAD_TOKEN = "030001";

    @Override
    public void register(BackendServer server) {
        server.register("/accountservice/", this::account);
        server.register("/xxjservice/business-user/auth/thirdUserLogin", this::xxjLogin);
        // Asked before the parts' "/base/" handlers: the maths outline and exercise requests share
        // the address, and the version request the outline's very bytes (see blc).
        server.filter("/base/", this::blc);
        server.register("/appdownload/", request -> {
            byte[] apk = (byte[]) request.store().map("release").get("apk");
            return apk == null ? StubResponse.status(404, "no release") : StubResponse.bytes("application/vnd.android.package-archive", apk);
        });
        page(server, "/useragreement", "User contract", "The terms under which the printer app is used.");
        page(server, "/privacypolicy", "Privacy policy", "What the printer app keeps about you and why.");
        page(server, "/shopurl", "Shop", "Paper rolls and printers.");
        page(server, "/mobileLoginAuth", "China Mobile sign-in terms", "Terms of the operator's number check.");
        page(server, "/unicomLoginAuth", "China Unicom sign-in terms", "Terms of the operator's number check.");
        page(server, "/telcomLoginAuth", "China Telecom sign-in terms", "Terms of the operator's number check.");
    }

    private static void page(BackendServer server, String prefix, String title, String text) {
        server.register(prefix, request -> StubResponse.html(
                "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>"));
    }

    // ------------------------------------------------------------------ account service (JSON)

    private StubResponse account(StubRequest request) {
        if ("GET".equals(request.method) && request.subPath.startsWith("headpic/")) {
            String userId = request.subPath.substring("headpic/".length()).replaceFirst("\\..*$", "");
            byte[] pic = (byte[]) request.store().map("headpics").get(userId);
            return pic == null ? StubResponse.status(404, "no picture") : StubResponse.bytes("image/jpeg", pic);
        }
        JsonObject body = request.bodyJson().getAsJsonObject();
        JsonObject param = body.has("param") && body.get("param").isJsonObject() ? body.getAsJsonObject("param") : new JsonObject();
        Store store = request.store();
        switch (request.subPath) {
            case "login/phone/sendMsgCode": {
                String phone = str(param, "phone");
                if (!isPhone(phone)) {
                    return reply(BAD_PHONE, "invalid phone number", null);
                }
                Map<String, Object> sms = new LinkedHashMap<>();
                // The six-digit code is only stored under the phone in "smscodes" and is never
                // delivered anywhere, so a test has to read it from the store to pass checkCode.
                sms.put("code", String.format(Locale.US, "%06d", new Random().nextInt(1000000)));
                sms.put("msgid", "msg" + store.nextId());
                store.map("smscodes").put(phone, sms);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("msgid", sms.get("msgid"));
                return reply(OK, "success", data);
            }
            case "login/phone/checkCode": {
                String phone = str(param, "phone");
                @SuppressWarnings("unchecked")
                Map<String, Object> sms = (Map<String, Object>) store.map("smscodes").get(phone == null ? "" : phone);
                if (sms == null || !sms.get("msgid").equals(str(param, "msgid")) || !sms.get("code").equals(str(param, "mcode"))) {
                    return reply(BAD_CODE, "wrong verification code", null);
                }
                store.map("smscodes").remove(phone);
                return reply(OK, "success", signIn(store, phone));
            }
            case "login/operator/freeLogin": {
                String token = str(param, "token");
                // Any token made of the helper's prefix followed by an 11-digit number starting
                // with 1 signs that number in; nothing is checked with an operator.
                String phone = token != null && token.startsWith(AuthnHelper.TOKEN_PREFIX)
                        ? token.substring(AuthnHelper.TOKEN_PREFIX.length()) : null;
                if (!isPhone(phone)) {
                    return reply(BAD_TOKEN, "operator token not valid", null);
                }
                return reply(OK, "success", signIn(store, phone));
            }
            case "general/query/getCaller": {
                Map<String, Object> user = user(store, str(param, "userid"));
                if (user == null) {
                    return reply(BAD_TOKEN, "unknown user", null);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("caller", user.get("phone"));
                return reply(OK, "success", data);
            }
            case "general/union/queryUserInfo": {
                Object linked = store.map("union").get(String.valueOf(str(param, "userid")));
                return reply(OK, "success", linked == null ? new ArrayList<>() : linked);
            }
            case "userinfo/update/baseInfo": {
                Map<String, Object> user = bySession(store, str(param, "session"));
                if (user == null) {
                    return reply(SESSION_INVALID, "session not valid", null);
                }
                copy(param, "nickname", user);
                copy(param, "sex", user);
                copy(param, "username", user);
                copy(param, "sign", user);
                copy(param, "email", user);
                copy(param, "address", user);
                if (param.has("extras") && param.get("extras").isJsonObject()) {
                    JsonObject extras = param.getAsJsonObject("extras");
                    copy(extras, "gradecode", user);
                    copy(extras, "phasecode", user);
                    copy(extras, "areacode", user);
                }
                return reply(OK, "success", null);
            }
            case "userinfo/update/headPic": {
                Map<String, Object> user = bySession(store, str(param, "session"));
                if (user == null) {
                    return reply(SESSION_INVALID, "session not valid", null);
                }
                byte[] pic;
                try {
                    pic = Base64.getDecoder().decode(String.valueOf(str(param, "head")));
                } catch (IllegalArgumentException e) {
                    return reply("010003", "picture not readable", null);
                }
                String userId = (String) user.get("userid");
                store.map("headpics").put(userId, pic);
                String suffix = str(param, "type") == null ? "jpg" : str(param, "type");
                user.put("headpic", request.server().getBaseUrl() + "/accountservice/headpic/" + userId + "." + suffix + "?v=" + store.nextId());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("headpic", user.get("headpic"));
                return reply(OK, "success", data);
            }
            case "session/check": {
                Map<String, Object> user = bySession(store, str(param, "session"));
                if (user == null || !user.get("userid").equals(str(param, "userid"))) {
                    return reply(SESSION_INVALID, "session not valid", null);
                }
                return reply(OK, "success", null);
            }
            case "logout/exit": {
                String session = str(param, "session");
                if (session != null) {
                    store.map("sessions").remove(session);
                }
                return reply(OK, "success", null);
            }
            default:
                return null;
        }
    }

    /** Finds the user of phone, or registers one (isnew 1), and opens a new session. */
    private static Map<String, Object> signIn(Store store, String phone) {
        Map<String, Object> user = null;
        synchronized (store) {
            for (Object u : store.map("users").values()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) u;
                if (phone.equals(m.get("phone"))) {
                    user = m;
                }
            }
            boolean isNew = user == null;
            if (isNew) {
                user = new LinkedHashMap<>();
                String userId = "u" + store.nextId();
                user.put("userid", userId);
                user.put("phone", phone);
                user.put("username", phone);
                store.map("users").put(userId, user);
            }
            String session = "s" + store.nextId() + Long.toHexString(new Random().nextLong());
            store.map("sessions").put(session, user.get("userid"));
            Map<String, Object> result = new LinkedHashMap<>(user);
            result.remove("phone");
            result.put("isnew", isNew ? 1 : 0);
            result.put("session", session);
            Map<String, Object> extras = new LinkedHashMap<>();
            extras.put("areacode", user.get("areacode"));
            extras.put("gradecode", user.get("gradecode"));
            extras.put("phasecode", user.get("phasecode"));
            result.put("extras", extras);
            return result;
        }
    }

    // ------------------------------------------------------------------ learning services login

    private StubResponse xxjLogin(StubRequest request) {
        // The account service has vouched for the number; the learning services only hand out a
        // token for it.
        String phone = str(Xxj.json(request), "mobilePhone");
        if (!isPhone(phone)) {
            return Xxj.fail(1, "mobile phone missing");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", request.store().issueToken(phone, 24L * 3600 * 1000));
        return Xxj.ok(data);
    }

    // ------------------------------------------------------------------ blc: version check, feedback

    private StubResponse blc(StubRequest request) throws Exception {
        Blc.Message message = Blc.decode(request);
        if (message == null) {
            return null;
        }
        List<Integer> tags = tags(message.protobuf);
        if (tags == null) {
            return null;
        }
        // The version request is the common header (field 1, filled in by the app's ProtoRequest)
        // and at most its isAuto flag (field 2, varint). The operation id travels in a query
        // parameter whose name the code hides (every such parameter is sent under the same empty
        // name, so only the last survives), and the maths outline request has the same shape; so
        // it is answered only while a release is kept, and passed on otherwise (the app then
        // reports "no update", as it does for a reply without one).
        boolean versionShape = !tags.isEmpty() && tags.get(0) == 10 && (tags.size() == 1 || tags.equals(List.of(10, 16)));
        if (versionShape && request.store().map("release").get("apk") != null) {
            message.parse(new CheckVersionProtos$VersionRequest());
            return Blc.reply(message, versionResponse(request));
        }
        if (tags.contains(10) && tags.contains(18) && tags.size() == 2) {
            FeedbackProtos.FeedbackRequest feedback;
            try {
                feedback = message.parse(new FeedbackProtos.FeedbackRequest());
            } catch (Exception e) {
                return null;
            }
            if (feedback.param == null || feedback.param.info == null || feedback.param.info.isEmpty()
                    || !List.of(10, 18, 26, 34, 42, 50, 58).containsAll(tags(field(message.protobuf, 18)))) {
                return null;
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("info", feedback.param.info);
            record.put("type", feedback.param.type);
            record.put("contact", feedback.param.contact);
            record.put("mode", feedback.param.mode);
            record.put("images", feedback.param.appendImages == null ? 0 : feedback.param.appendImages.length);
            request.store().list("feedback").add(record);
            FeedbackProtos.FeedbackResponse response = new FeedbackProtos.FeedbackResponse();
            response.base = ok();
            return Blc.reply(message, response);
        }
        return null;
    }

    private static CheckVersionProtos$VersionResponse versionResponse(StubRequest request) throws Exception {
        CheckVersionProtos$VersionResponse response = new CheckVersionProtos$VersionResponse();
        response.base = ok();
        Map<String, Object> release = request.store().map("release");
        byte[] apk = (byte[]) release.get("apk");
        if (apk == null) {
            return response;
        }
        // The app reads these fields under shifted names (VersionChecker.parseUpdateInfo):
        // downloadUrl is fetched, updateDetail is the dialog text, fileSize/fileCheck tell a
        // finished download (length, MD5).
        CheckVersionProtos$UpdateInfo info = new CheckVersionProtos$UpdateInfo();
        info.needUpdate = release.containsKey("level") ? String.valueOf(release.get("level")) : "1";
        info.updateVersion = String.valueOf(release.get("version"));
        info.updateDetail = String.valueOf(release.getOrDefault("notes", "Version " + release.get("version")));
        info.downloadUrl = request.server().getBaseUrl() + "/appdownload/print-" + release.get("version") + ".apk";
        info.fileSize = String.valueOf(apk.length);
        info.fileCheck = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        response.updateInfo = info;
        return response;
    }

    private static CommonProtos.CommonResponse ok() {
        CommonProtos.CommonResponse base = new CommonProtos.CommonResponse();
        base.retCode = OK;
        return base;
    }

    /** The field tags of a protobuf message in order of first use, or null if it is not one. */
    private static List<Integer> tags(byte[] data) {
        List<Integer> tags = new ArrayList<>();
        try {
            CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                if (!tags.contains(tag)) {
                    tags.add(tag);
                }
                if (!in.skipField(tag)) {
                    return null;
                }
            }
            return tags;
        } catch (Exception e) {
            return null;
        }
    }

    /** The raw bytes of the first length-delimited field with this tag, empty if none. */
    private static byte[] field(byte[] data, int wantedTag) {
        try {
            CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                if (tag == wantedTag) {
                    return in.readBytes();
                }
                in.skipField(tag);
            }
        } catch (Exception ignored) {
            // not protobuf
        }
        return new byte[0];
    }

    // ------------------------------------------------------------------ helpers

    private static StubResponse reply(String code, String desc, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("desc", desc);
        body.put("data", data);
        return StubResponse.json(body);
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void copy(JsonObject from, String key, Map<String, Object> to) {
        String value = str(from, key);
        if (value != null) {
            to.put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> user(Store store, String userId) {
        return userId == null ? null : (Map<String, Object>) store.map("users").get(userId);
    }

    private static Map<String, Object> bySession(Store store, String session) {
        Object userId = session == null ? null : store.map("sessions").get(session);
        return userId == null ? null : user(store, (String) userId);
    }
}
