/*
 * Holds one thread's id, name, stack, trace header line and native flag. It converts to and from
 * JSON with matching keys, so fromJson can read back what toJSONObject writes.
 */
package com.iflytek.common.display;

import org.json.JSONObject;

/**
 * 一个线程的快照：线程号、名称、调用栈，以及来自 ANR trace 的线程头行和是否为 native 线程。
 */
public class ThreadInfo {
    public long tid;
    public String name;
    public String stack;
    public String header;
    public boolean isNative;

    public ThreadInfo(long tid, String name, String stack) {
        this.tid = tid;
        this.name = name;
        this.stack = stack;
    }

    /**
     * putOpt skips null fields, so the object carries only the strings that were set.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("tid", tid);
            json.putOpt("name", name);
            json.putOpt("stack", stack);
            json.putOpt("header", header);
            json.put("isNative", isNative);
        } catch (Exception ignored) {
            // 键名固定，不会失败
        }
        return json;
    }

    /** json 为 null 时返回 null */
    public static ThreadInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Missing keys come back as null strings, tid 0 and isNative false, matching the fields
        // that putOpt left out.
        ThreadInfo info = new ThreadInfo(json.optLong("tid"), json.optString("name", null), json.optString("stack", null));
        info.header = json.optString("header", null);
        info.isNative = json.optBoolean("isNative");
        return info;
    }
}
