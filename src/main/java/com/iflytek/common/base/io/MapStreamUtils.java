/*
 * Reads and writes a string-keyed map as one Java-serialized object, and separately parses
 * key=value lines into a string map.
 */
package com.iflytek.common.base.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 键值表与流之间的读写（Java 序列化格式），用于偏好设置文件。
 */
public class MapStreamUtils {

    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> readFromStream(InputStream in) throws IOException {
        // The stream is not closed here; the caller owns both streams.
        ObjectInputStream ois = new ObjectInputStream(in);
        try {
            Object value = ois.readObject();
            if (value instanceof Map) {
                return new HashMap<>((Map<String, Object>) value);
            }
            throw new IOException("not a map stream");
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    public static void writeToStream(Map<String, Object> map, OutputStream out) throws IOException {
        ObjectOutputStream oos = new ObjectOutputStream(out);
        // The flush pushes buffered data out without closing the caller's stream.
        oos.writeObject(new HashMap<>(map));
        oos.flush();
    }

    /** 每行一项 "key=value" 的文本转为键值表；空文本得 null，没有 '=' 的行跳过 */
    public static HashMap<String, String> toMap(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        // Splits on LF or CRLF. "a = 1" gives key a and value 1, while "=x" is dropped because
        // index 0 is not above 0. A later duplicate key replaces the earlier value.
        for (String line : text.split("\\r?\\n")) {
            int index = line.indexOf('=');
            if (index > 0) {
                map.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
            }
        }
        return map;
    }
}
