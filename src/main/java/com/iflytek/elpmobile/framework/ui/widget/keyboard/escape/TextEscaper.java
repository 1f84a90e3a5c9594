/*
 * Squeezes spaces out of a LaTeX source string. The ends are trimmed, and backslashes and all
 * other characters are copied. A space is kept only if a backslash has been seen since the
 * previous space and the next non-space character is not '{', '^' or '_'.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.escape;

import android.text.TextUtils;

public class TextEscaper {

    public static String compactSpaces(String source) {
        if (source == null) {
            return "";
        }

        // 首尾的空格做trim
        source = source.trim();
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        int length = source.length();
        int prevPos = 0;
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < length; i++) {
            char tempChar = source.charAt(i);
            if (tempChar == '\\') {
                sb.append(tempChar);
                prevPos = 1;
            } else if (tempChar == ' ') {
                // prevPos works as a flag that a backslash set and a space clears. For example,
                // "\alpha  b" gives "\alpha b", "a b" gives "ab" and "\frac {1}" gives "\frac{1}".
                if (prevPos != 0 && !isSpecialAhead(i + 1, source)) {
                    sb.append(tempChar);
                }
                prevPos = 0;
            } else {
                sb.append(tempChar);
            }
        }

        return sb.toString();
    }

    /**
     * 判断latex src字符串的制定位置之后的字符是否为特殊latex控制字符
     */
    private static boolean isSpecialAhead(int pos, String latexSrc) {
        if (pos >= latexSrc.length()) {
            return false;
        }

        boolean result = false;
        int length = latexSrc.length();
        char charAtPos;
        // Spaces are skipped, so only the first non-space character after pos decides the result.
        // Running off the end gives false.
        for (int i = pos; i < length; i++) {
            charAtPos = latexSrc.charAt(i);
            if (charAtPos == ' ') {
                continue;
            }
            if (charAtPos == '{' || charAtPos == '^' || charAtPos == '_') {
                result = true;
            }
            break;
        }

        return result;
    }

}
