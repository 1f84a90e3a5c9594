/*
 * Null-tolerant checks for empty or whitespace-only character sequences.
 */
package com.iflytek.cbg.common.util;

public class StringUtil {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** null、空串或只有空白字符 */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            // Returns at the first non-whitespace char; a no-break space does not count as
            // whitespace here.
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
