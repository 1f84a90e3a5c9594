/*
 * Renders a fill-in blank as an underline sized around the measured answer width, optionally with
 * the answer drawable over a rounded filled background when hasBackground is set. measure caches
 * the sizer's width and returns the clamped total width. draw reuses that cache, measuring itself
 * if it is still zero, then draws the underline, the answer text unless the blank is selected, the
 * drawable, and the blank's own text.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

/**
 * 下划线填空渲染，支持答案图片及背景
 *
 */
class BoxedBlankSpan extends AnswerRenderer {

	final BlankSpan blank;
	
	/**
	 * Answer width from blank.sizer; zero means not yet measured, which draw checks for.
	 */
	float cachedWidth6;
	
	int leftPadding;
	int rightPadding;
	
	BoxedBlankSpan(BlankSpan blankSpan) {
		super(blankSpan);
		blank = blankSpan;
		blank.minWidth = 140;
		leftPadding = 5;
		rightPadding = 10;
	}
	
	@Override
	float measure(Paint paint) {
		cachedWidth6 = blank.sizer.measureWidth(paint);
		return computeWidth(paint, cachedWidth6);
	}
	
	float computeWidth(Paint paint, float cachedWidth) {
		// The minimum width applies before the outer pads and the maximum after them, so maxWidth
		// includes the pads. E.g. cached 100 + 5 + 10 + 0 = 115 becomes 140; adding pads 4 and 4
		// gives 148, which is capped to 120 if maxWidth is 120.
		float width = (cachedWidth + leftPadding + rightPadding + measureWidth(paint));

		width = width < blank.minWidth ? blank.minWidth : width;
		width += blank.padLeft + blank.padRight;
		if (blank.maxWidth > 0) {
			width = width < blank.maxWidth ? width : blank.maxWidth;
		}
		return width;
	}

	@Override
	void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		float cachedWidth = cachedWidth6;
		// 宽度尚未测量时重新测量并缓存
		if (Math.abs(cachedWidth) < 0.000001) {
			cachedWidth = blank.sizer.measureWidth(paint);
			cachedWidth6 = cachedWidth;
		}
		
		float totalWidth = computeWidth(paint, cachedWidth);
		
		// 内容区域 
		float rectBottom = (y + paint.getFontMetricsInt().bottom + blank.vPad);
		float rectTop = (y + paint.getFontMetricsInt().top - blank.vPad);
		
		float contentWidth = (totalWidth - blank.padLeft - blank.padRight);
		
		if(blank.getAnswerDrawable() != null) {
			// 按答案图片高度扩大内容区域
			float h = (blank.clampedDrawableHeight(paint, blank.getAnswerDrawable()) - (paint.getFontMetrics().bottom - paint.getFontMetrics().top)) / 2;
			rectBottom += h;
			rectTop -= h;
		}

		/**绘制下划线**/
		blank.strokePaint.setColor(blank.getBorderColor());
		// strokePaint is shared and is left in FILL by the background step below, so the style is
		// reset on each draw.
		blank.strokePaint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x + blank.padLeft, rectBottom, x + blank.padLeft + contentWidth, rectBottom, blank.strokePaint);

		if(!TextUtils.isEmpty(blank.getAnswerText()) && !blank.selected) {
			float xx = x;
			// 居中填充
			if(blank.alignMode == 4) {
				// Centering never places the text left of the plain start: total 148, cached 100
				// and textWidth 0 give max(24, 4 + 5) = 24.
				xx += Math.max((totalWidth - cachedWidth6) / 2 + this.textWidth / 2.0F, blank.padLeft + leftPadding + this.textWidth);
			} else {
				xx += blank.padLeft + leftPadding + this.textWidth;
			}
		
			canvas.drawText(blank.getAnswerText(), xx, y, paint);
		}
		if(blank.getAnswerDrawable() != null) {
			Rect rect = new Rect();
			rect.left = (int) (x + blank.padLeft + leftPadding);
			rect.right = (int) (x + totalWidth - blank.padRight - rightPadding);
			rect.top = (int) rectTop;
			rect.bottom = (int) rectBottom;
			
			/**绘制矩形背景**/
			if(blank.hasBackground()) {
				blank.strokePaint.setColor(Color.parseColor("#E6EEF6"));
				blank.strokePaint.setStyle(Paint.Style.FILL);
				RectF rectf = new RectF(rect);
				rectf.inset(0, 5);
				canvas.drawRoundRect(rectf, 5, 5, blank.strokePaint);
			}
			
			drawDrawable(canvas, blank.getAnswerDrawable(), rect, (int) x, y, paint);
		}
		if(!TextUtils.isEmpty(blank.text)) {
			canvas.drawText(blank.text, x + blank.padLeft + leftPadding, y, paint);
		}
	}
	
	@Override
	public float getLeftWidth() {
		return blank.padLeft + leftPadding + this.textWidth;
	}
	
	@Override
	public float getRightWidth() {
		return blank.padLeft + leftPadding + blank.padRight + rightPadding + this.textWidth;
	}
}
