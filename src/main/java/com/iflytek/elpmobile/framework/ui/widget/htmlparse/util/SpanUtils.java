/*
 * Span and text helpers: one returns spans of a type ordered by start offset, the other strips
 * leading and trailing whitespace from a builder in place.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

public class SpanUtils {

	/**
	 * 获得按起始位置排序的span数组
	 */
	public static <T> T[] getSortedSpans(Spanned spanned, int start, int end, Class<T> c) {
		if (spanned == null) {
			return null;
		}
		T[] spans = spanned.getSpans(start, end, c);
		if (spans.length > 1) {
			for (int i = 1; i < spans.length; i++) {
				T key = spans[i]; // 取关键字
				int keyStart = spanned.getSpanStart(key);
				int j = i - 1;
				// Insertion sort by span start; the strict > keeps spans with equal starts in
				// getSpans order.
				for (; j >= 0 && spanned.getSpanStart(spans[j]) > keyStart; j--) {
					spans[j + 1] = spans[j];
					spans[j] = key;
				}
			}
		}
		return spans;
	}

	/**
	 * 去除字符串前后的空格和换行
	 */
	public static SpannableStringBuilder trim(SpannableStringBuilder builder) {
		if (TextUtils.isEmpty(builder)) {
			return builder;
		}
		String s = builder.toString();
		int left = 0;
		int right = s.length();
		int deleteCountRight = 0;
		while (left < right && isWhitespace(s.charAt(left))) {
			left++;
		}
		while (left < right && isWhitespace(s.charAt(right - 1))) {
			deleteCountRight++;
			right--;
		}
		if (left > 0) {
			builder = builder.delete(0, left);
		}
		if (deleteCountRight > 0) {
			// The right count is removed after the left deletion has shifted indices: for two
			// spaces, then ab, then a newline, it drops 2 and then 1, leaving ab.
			builder = builder.delete(builder.length() - deleteCountRight, builder.length());
		}
		return builder;
	}
	
	private static boolean isWhitespace(char ch) {
		// Treats every char up to space, including control chars such as newline, plus the
		// zero-width space as whitespace.
		return ch <= ' ' || ch == '\u200b'; 
	}
}
