/*
 * Removes leading and trailing characters that each, tested alone, fully match a regular
 * expression. trimPunctuation applies this with the Unicode punctuation class \p{P}.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.trim;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternTrimmer {

    public static String trimMatches(String src, String pattern) {
        // Null or empty input and an empty pattern return src unchanged.
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(src)) {
            return src;
        }

        Pattern patternObj = null;
        // A pattern that fails to compile is swallowed, and the input is returned as is.
        try {
            patternObj = Pattern.compile(pattern);
        } catch (Exception e) {
        }
        if (patternObj == null) {
            return src;
        }

        int startPos = 0;
        int endPos = src.length();
        // Each character is tested on its own, so a pattern needing several characters never trims
        // anything. With \p{P}, ",hi!" becomes "hi", and an all-punctuation string becomes empty
        // once startPos meets endPos.
        while (startPos < endPos && matchesPattern(String.valueOf(src.charAt(startPos)), patternObj)) {
            startPos ++;
        }
        while (startPos < endPos && matchesPattern(String.valueOf(src.charAt(endPos - 1)), patternObj)) {
            endPos --;
        }

        // When nothing was trimmed, the original string object is returned.
        if (startPos > 0 || endPos < src.length()) {
            return src.substring(startPos, endPos);
        }

        return src;
    }

    /**
     * 判断字符串是否完整匹配给定的正则
     */
    private static boolean matchesPattern(String source, Pattern pattern) {
        if (pattern == null || TextUtils.isEmpty(source)) {
            return false;
        }

        Matcher matcher = pattern.matcher(source);
        return matcher.matches();
    }

    public static String trimPunctuation(String src) {
        return trimMatches(src, "\\p{P}");
    }

}
