/*
 * Provides null-safe empty and equality checks, an identifier format check, random UUID strings,
 * and parsers that turn delimited text into int arrays and SparseIntArray. The parsers skip
 * entries they cannot parse instead of failing.
 */
package com.iflytek.common.util.text;

import android.util.SparseIntArray;

import java.util.UUID;
import java.util.regex.Pattern;

public class StringUtils {

    /** 渠道号等标识：字母、数字、下划线、中划线和点 */
    private static final Pattern VALID_FORMAT = Pattern.compile("[A-Za-z0-9_.\\-]+");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isValidFormat(String s) {
        // The whole string must match, so an empty string, any string containing a space, and null
        // all fail.
        return s != null && VALID_FORMAT.matcher(s).matches();
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /** 去掉中划线的 32 位 UUID */
    public static String generateUuid() {
        // A random UUID with its four dashes removed, so 36 characters become 32 hex digits;
        // generateId and generateTraceId return the same form.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateId() {
        return generateUuid();
    }

    public static String generateTraceId() {
        return generateUuid();
    }

    /** 以 separator 分隔的整数串，如 "0,1" 得 [0, 1]；空串得空数组，不能解析的项跳过 */
    public static int[] toIntArray(String s, char separator) {
        if (isEmpty(s)) {
            return new int[0];
        }
        // Quoting makes separators such as '.' or '|' literal in the regex; split drops trailing
        // empty items, so "1,2," gives two items.
        String[] items = s.split(Pattern.quote(String.valueOf(separator)));
        int[] values = new int[items.length];
        int count = 0;
        for (String item : items) {
            try {
                // Items are trimmed; an item such as "" or "x" is skipped without advancing count,
                // so "1,,x,3" gives [1, 3].
                values[count] = Integer.parseInt(item.trim());
                count++;
            } catch (NumberFormatException ignored) {
            }
        }
        if (count == values.length) {
            return values;
        }
        // The array is shrunk only when an item was skipped; otherwise the full array is returned
        // as it is.
        int[] result = new int[count];
        System.arraycopy(values, 0, result, 0, count);
        return result;
    }

    /** "key:value,key:value" 形式的串转为 SparseIntArray；空串得空表，不能解析的项跳过 */
    public static SparseIntArray toSparseIntArray(String s) {
        SparseIntArray array = new SparseIntArray();
        if (isEmpty(s)) {
            return array;
        }
        for (String pair : s.split(",")) {
            int index = pair.indexOf(':');
            // Skips pairs with no colon or with the colon first, meaning an empty key; the input
            // "1:2,3,:4,5:6" keeps 1 to 2 and 5 to 6.
            if (index <= 0) {
                continue;
            }
            try {
                // A repeated key replaces the earlier value, so "1:2,1:9" maps 1 to 9; the value
                // is everything after the first colon, so "1:2:3" fails to parse and is skipped.
                array.put(Integer.parseInt(pair.substring(0, index).trim()),
                        Integer.parseInt(pair.substring(index + 1).trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return array;
    }
}
