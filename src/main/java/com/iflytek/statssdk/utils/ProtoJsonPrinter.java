package com.iflytek.statssdk.utils;

import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** nano pb格式化json */
public final class ProtoJsonPrinter {
    public static <T extends MessageNano> String toJsonString(T msg) {
        if (msg == null) return null;
        JSONObject json = new JSONObject();
        String ret = null;
        try {
            // A null key makes fillJson fill the root object directly instead of nesting it.
            fillJson(null, msg, json);
            ret = json.toString();
        } catch (Exception e) {
            if (LogX.isEnabled()) {
                LogX.warn("PbMessagePrinter", "format pb message error:" + e.getMessage());
            }
        }
        if (ret == null) {
            return decodeUnicode(msg.toString());
        }
        return ret;
    }

    private static void fillJson(String key, Object o, JSONObject json) throws IllegalAccessException, JSONException {
        if (o == null) return;
        if (o instanceof MessageNano) {
            // A nested message gets its own object under the field name; the root message does
            // not.
            if (key != null) {
                JSONObject sub = new JSONObject();
                json.put(key, sub);
                json = sub;
            }
            // getFields also returns inherited public fields, so the message base class's
            // cachedSize and underscore-marked names are filtered out below.
            Field[] fields = o.getClass().getFields();
            for (Field f : fields) {
                final int mod = f.getModifiers();
                final String fieldName = f.getName();
                if ("cachedSize".equals(fieldName)) {
                    continue;
                }
                if ((mod & Modifier.PUBLIC) != Modifier.PUBLIC) {
                    continue;
                }
                if ((mod & Modifier.STATIC) == Modifier.STATIC) {
                    continue;
                }
                if (fieldName.startsWith("_") || fieldName.endsWith("_")) {
                    continue;
                }
                Class<?> clazz = f.getType();
                Object v = f.get(o);

                // byte[] is excluded here so it takes the leaf path and becomes a placeholder
                // rather than a list of numbers.
                if (clazz.isArray()
                        && clazz.getComponentType() != byte.class) {
                    // A null array still appears, as an empty JSON array.
                    final int count = v == null ? 0 : Array.getLength(v);
                    JSONArray subArr = new JSONArray();
                    json.put(fieldName, subArr);
                    for (int i = 0; i < count; i++) {
                        Object element = Array.get(v, i);
                        // Scalars are added as they are. A null element falls through to an empty
                        // object, because fillJson returns at once on null.
                        if (element != null && !(element instanceof MessageNano)) {
                            subArr.put(element instanceof byte[] ? "" : element);
                            continue;
                        }
                        JSONObject subJson = new JSONObject();
                        subArr.put(subJson);
                        fillJson(null, element, subJson);
                    }
                } else {
                    fillJson(fieldName, v, json);
                }
            }
            return;
        }
        // Map entries are written into the current object, not under the map's own key, and
        // entries whose keys are not Strings are dropped.
        if (o instanceof Map) {
            Set<Map.Entry> entries = ((Map) o).entrySet();
            for (Map.Entry e : entries) {
                if (e.getKey() instanceof String) {
                    fillJson((String) e.getKey(), e.getValue(), json);
                }
            }
            return;
        }
        if (o instanceof String) {
            json.put(key, (String) o);
            return;
        }
        if (o instanceof byte[]) {
            json.put(key, "");
            return;
        }
        // Boxed numbers, booleans and other values go to JSONObject.put unchanged.
        json.put(key, o);
    }

    private static String decodeUnicode(String str) {
        if (str != null && str.contains("")) {
            Pattern ptn = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
            Matcher m = ptn.matcher(str);
            while (m.find()) {
                int i = Integer.parseInt(m.group(2), 16);
                char ch = (char) i;
                str = str.replace(m.group(1), String.valueOf(ch));
            }
        }
        return str;
    }
}
