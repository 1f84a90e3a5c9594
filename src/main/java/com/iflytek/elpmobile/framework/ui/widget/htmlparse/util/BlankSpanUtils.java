/*
 * Locates fill-in blank spans and table spans in an HtmlTextView's styled text. It also converts
 * text offsets or a blank span into pixel rectangles, either in layout coordinates or shifted by
 * the view's on-screen position. Lookups return null when the view, text or layout is missing, or
 * when offsets are out of range. Bounds cover only the line holding the start offset.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.util;

import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.GridTableLayout;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableSpan;

import java.util.ArrayList;
import java.util.List;

public class BlankSpanUtils {

	/**
	 * Returns null for a null view; otherwise it follows the same contract as collectEditBlanks.
	 */
	public static EditBlankSpan[] getEditBlanks(HtmlTextView htmlTextView) {
		if (htmlTextView == null) {
			return null;
		}
		return collectEditBlanks(htmlTextView.getText());
	}

	public static EditBlankSpan[] collectEditBlanks(CharSequence text) {
		if (TextUtils.isEmpty(text) || !(text instanceof Spanned)) {
			return null;
		}
		Spanned spanned = (Spanned) text;
		int len = spanned.length();
		// Sorting by start keeps the result in reading order, with a table's cell blanks inserted
		// where the table sits.
		ReplacementSpan[] replacementSpans = SpanUtils.getSortedSpans(spanned, 0, len, ReplacementSpan.class);
		if (replacementSpans == null || replacementSpans.length == 0) {
			return null;
		}
		List<EditBlankSpan> spans = new ArrayList<EditBlankSpan>();
		for (ReplacementSpan rs : replacementSpans) {
			if (rs instanceof EditBlankSpan) {
				EditBlankSpan bs = (EditBlankSpan) rs;
				spans.add(bs);
			} else if (rs instanceof TableSpan) {
				TableSpan ts = (TableSpan) rs;
				GridTableLayout gridView = ts.getGridView();
				if (gridView != null) {
					List<EditBlankSpan> editBlankSpans = gridView.getEditBlankSpans();
					if (editBlankSpans != null) {
						spans.addAll(editBlankSpans);
					}
				}
			}
		}
		// Returns an empty array, not null, when replacement spans exist but none is a blank or a
		// table with blanks.
		return spans.toArray(new EditBlankSpan[spans.size()]);
	}

	public static TableSpan findBlankSpan(HtmlTextView htmlTextView, int spanWidth) {
		if (htmlTextView == null) {
			return null;
		}
		CharSequence text = htmlTextView.getText();
		if (TextUtils.isEmpty(text) || !(text instanceof Spanned)) {
			return null;
		}
		Spanned spanned = (Spanned) text;
		int len = spanned.length();
		TableSpan[] spans = spanned.getSpans(0, len, TableSpan.class);
		if (spans != null && spans.length != 0) {
			// Returns the first table whose span width equals spanWidth, in getSpans order, so a
			// later table with the same width is never returned.
			for (TableSpan span : spans) {
				if (span.getSpanWidth() == spanWidth) {
					return span;
				}
			}
		}
		return null;
	}

	public static TableSpan[] getBlankSpans(HtmlTextView htmlTextView) {
		if (htmlTextView == null) {
			return null;
		}
		CharSequence text = htmlTextView.getText();
		if (TextUtils.isEmpty(text) || !(text instanceof Spanned)) {
			return null;
		}
		Spanned spanned = (Spanned) text;
		int len = spanned.length();
		return spanned.getSpans(0, len, TableSpan.class);
	}

	/**
	 * 获得text view中特定位置区间的左上右下边界
	 * 
	 * @param tv
	 *            {@linkplain TextView}
	 * @param from
	 *            位置开始
	 * @param to
	 *            位置结束
	 * @return 边界
	 */
	public static Rect getOffsetBounds(TextView tv, int from, int to) {
		if (tv == null || from > to) {
			return null;
		}
		CharSequence text = tv.getText();
		// to is inclusive and must also be below length, so to + 1 is at most length and stays a
		// valid offset for getPrimaryHorizontal.
		if (from < 0 || from >= text.length() || to < 0 || to >= text.length()) {
			// 非法偏移
			return null;
		}
		Layout layout = tv.getLayout();
		if (layout == null) {
			return null;
		}
		// 行号
		int line = layout.getLineForOffset(from);
		Rect bounds = new Rect();
		bounds.left = (int) layout.getPrimaryHorizontal(from);
		// The right edge is the position after the last char: from 3 and to 5 measure x at offsets
		// 3 and 6.
		bounds.right = (int) layout.getPrimaryHorizontal(to + 1);

		Rect lineBounds = new Rect();
		layout.getLineBounds(line, lineBounds);
		// 对于\n位置直接采用最右边界作为区间右边界
		if (bounds.right == 0) {
			bounds.right = lineBounds.right;
		}
		// Top and bottom come from the start line only, so a range spanning lines gets the first
		// line's height.
		bounds.top = lineBounds.top;
		bounds.bottom = lineBounds.bottom;
		return bounds;
	}

	/**
	 * 获得text view中空的左上右下边界
	 * 
	 * @param tv
	 *            {@linkplain TextView}
	 * @param blank
	 *            {@linkplain EditBlankSpan}
	 * @return 空边界
	 */
	public static Rect getBlankBounds(TextView tv, EditBlankSpan blank) {
		if (tv == null || blank == null) {
			return null;
		}
		CharSequence text = tv.getText();
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		Spanned spanned = (Spanned) text;
		int start = spanned.getSpanStart(blank);
		int end = spanned.getSpanEnd(blank);

		Layout layout = tv.getLayout();
		if (layout == null) {
			return null;
		}
		// 行号
		int line = layout.getLineForOffset(start);
		Rect bounds = new Rect();
		bounds.left = (int) layout.getPrimaryHorizontal(start);
		// The span end is exclusive, so unlike getOffsetBounds no + 1 is needed.
		bounds.right = (int) layout.getPrimaryHorizontal(end);

		Rect lineBounds = new Rect();
		layout.getLineBounds(line, lineBounds);
		// 对于\n位置直接采用最右边界作为区间右边界
		if (bounds.right == 0) {
			bounds.right = lineBounds.right;
		}
		bounds.top = lineBounds.top;
		bounds.bottom = lineBounds.bottom;
		return bounds;
	}

	public static Rect getBlankScreenBounds(TextView tv, EditBlankSpan blank) {
		Rect bounds = getBlankBounds(tv, blank);
		if (bounds == null) {
			return null;
		}
		int[] location = new int[2];
		// getLocationOnScreen fills the view's top-left x then y; the size is kept and only the
		// origin shifts.
		tv.getLocationOnScreen(location);
		Rect screenBounds = new Rect();
		screenBounds.left = bounds.left + location[0];
		screenBounds.top = location[1] + bounds.top;
		screenBounds.right = screenBounds.left + bounds.width();
		screenBounds.bottom = screenBounds.top + bounds.height();
		return screenBounds;
	}
}
