/*
 * Renders a fill-in blank as a plain underline in normalColor. Its width is the sizer width plus
 * textGap and rightGap, floored at 160, then widened by the outer pads and capped by maxWidth.
 * measure caches the sizer width, and draw reuses it, measuring when it is still zero. The answer
 * text is skipped while the blank is selected.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

/**
 * 下划线填空渲染
 * 
 */
class UnderlineBlankSpan extends AnswerRenderer {

	final BlankSpan blank;

	float cachedWidth5;

	UnderlineBlankSpan(BlankSpan blankSpan) {
		super(blankSpan);
		blank = blankSpan;
		blank.minWidth = 160;
	}

	@Override
	float measure(Paint paint) {
		cachedWidth5 = blank.sizer.measureWidth(paint);
		return computeWidth(paint, cachedWidth5);
	}

	float computeWidth(Paint paint, float cachedWidth) {
		float width = (cachedWidth + blank.textGap + blank.rightGap + measureWidth(paint));

		width = width < blank.minWidth ? blank.minWidth : width;
		width += blank.padLeft + blank.padRight;
		if (blank.maxWidth > 0) {
			width = width < blank.maxWidth ? width : blank.maxWidth;
		}
		return width;
	}

	@Override
	void draw(Canvas canvas, CharSequence text, int start, int end, float x,
			int top, int y, int bottom, Paint paint) {
		float cachedWidth = cachedWidth5;
		// 宽度尚未测量时重新测量并缓存
		if (Math.abs(cachedWidth) < 0.000001) {
			cachedWidth = blank.sizer.measureWidth(paint);
			cachedWidth5 = cachedWidth;
		}

		float totalWidth = computeWidth(paint, cachedWidth);

		// 内容区域
		float rectBottom = (y + paint.getFontMetrics().bottom);

		/**绘制下划线**/
		blank.strokePaint.setColor(blank.normalColor);
		blank.strokePaint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x + blank.padLeft, rectBottom, x + totalWidth - blank.padRight, rectBottom, blank.strokePaint);

		if (!TextUtils.isEmpty(blank.getAnswerText()) && !blank.selected) {
			float xx = x;
			// 居中填充
			if (blank.alignMode == 4) {
				// E.g. total 180, cached 100 and textWidth 10 give 80 / 2 + 5 = 45, against
				// padLeft 0 + textGap 8 + 10 = 18, so the text starts 45 past x.
				xx += Math.max((totalWidth - cachedWidth5) / 2 + this.textWidth / 2.0F, blank.padLeft + blank.textGap + this.textWidth);
			} else {
				xx += blank.padLeft + blank.textGap + this.textWidth;
			}

			canvas.drawText(blank.getAnswerText(), xx, y, paint);
		}
		if (!TextUtils.isEmpty(blank.text)) {
			canvas.drawText(blank.text, x + blank.padLeft + blank.textGap, y, paint);
		}
	}

	@Override
	public float getLeftWidth() {
		return blank.padLeft + blank.textGap + this.textWidth;
	}

	@Override
	public float getRightWidth() {
		// Sum of both outer pads, both gaps and textWidth.
		return blank.padLeft + blank.textGap + blank.padRight + blank.rightGap + this.textWidth;
	}
}
