/*
 * A text ReplacementSpan that stands in for one fill-in-the-blank slot, holding its zero-based
 * index among count slots, colours, selection state, spacing values and the current answer (text
 * or drawable). Sizing is split into two parts. An InputSizer chosen from the answer's type
 * reports the answer's width and height. An AnswerRenderer chosen from the layout mode, the answer
 * and the numbering settings gives the span width and draws it. getSize sets the line metrics from
 * the sizer's height and returns the renderer's width, and draw passes straight through to the
 * renderer. configure and setAnswerInput replace the sizer and renderer, so the next layout pass
 * uses the new choice.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AbstractDrawableAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.TextAnswerInput;

import org.xml.sax.Attributes;

public class BlankSpan extends ReplacementSpan {

    protected int index;
    protected int count;
    protected InputSizer sizer;
    protected AnswerRenderer renderer;
    protected boolean customLayout;
    protected int normalColor;
    protected int selectedColor;
    protected int fillColor;
    protected boolean showNumber = true;
    protected boolean selected;
    /**
     * Renderer constructors overwrite this floor (140 or 160), so its value depends on the last
     * renderer created for this span.
     */
    protected int minWidth = 100;
    /**
     * Shared by every renderer for fills, borders and lines; each draw step sets colour and style
     * itself before use, and a new step must do the same.
     */
    protected Paint strokePaint = new Paint();
    protected Paint textPaint;
    protected String text;
    protected int padLeft;
    protected int padRight;
    protected int textGap;
    protected int rightGap;
    protected int inputHeight;
    protected int innerTop;
    protected int innerBottom;
    protected int cornerRadius;
    protected int vPad;
    protected int vPadOuter;
    protected int alignMode;
    protected int maxDrawableHeight;

    /**
     * Zero or less means no cap; renderers clamp their total width only when this is positive.
     */
    protected int maxWidth;
    protected AnswerInputItem input;

    /**
     * Sets pixel defaults, starts with a BoxRenderer and an empty answer whose sizer comes from
     * createSizer. alignMode 2 takes the non-centred branch in the renderers, which centre the
     * answer only for mode 4.
     */
    public BlankSpan(Attributes attrs) {
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(1);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(26);
        padLeft = 10;
        padRight = 10;
        innerTop = 10;
        innerBottom = 10;
        textGap = 10;
        rightGap = 10;
        cornerRadius = 8;
        vPad = 6;
        vPadOuter = 6;
        maxDrawableHeight = 120;
        renderer = new BoxRenderer(this);
        input = AnswerInputItem.createEmpty();
        sizer = createSizer(input);
        alignMode = 2;
    }

    public void setShowNumber(boolean value) {
        showNumber = value;
    }

    protected boolean isLocked() {
        return false;
    }

    /**
     * Returns without change when isLocked is true (it is false in this class). With customFill,
     * numbered blanks (count above 1 and showNumber) get a BoxRenderer and all others get a
     * DrawableRenderer; without it they get a LineRenderer. setShowNumber therefore has to be
     * called before this to affect the choice.
     */
    public void configure(int index, int total, boolean customFill) {
        if (isLocked()) {
            return;
        }
        this.index = index;
        this.count = total;
        this.customLayout = customFill;
        if (customFill) {
            if (count > 1 && showNumber) {
                renderer = new com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.BoxRenderer(this);
            } else {
                renderer = new com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.DrawableRenderer(this);
            }
        } else {
            renderer = new com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.LineRenderer(this);
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }


    public int getIndex() {
        return index;
    }


    public int getCount() {
        return count;
    }

    public boolean isLast() {
        return this.index == this.count - 1;
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    /**
     * Returns 0 for a null or empty string instead of measuring, so callers can pass text that was
     * never set.
     */
    protected float measureText(Paint paint, String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        return paint.measureText(str);
    }

    protected int getBorderColor() {
        return selected ? selectedColor : normalColor;
    }

    /**
     * Only when fm is supplied, this replaces the line metrics with a box as tall as the answer
     * plus two vPad and two vPadOuter, centred on the font's middle; inputHeight is refreshed only
     * in that case. Example: top -30, bottom 8 (font height 38), answer height 38 gives
     * defaultHeight 62, boxTop -(31+30-19) = -42, boxBottom 8+31-19 = 20.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            int fontHeight = metrics.bottom - metrics.top;
            inputHeight = (int) sizer.measureHeight(paint);
            int defaultHeight = inputHeight + vPad + vPad + vPadOuter + vPadOuter;
            // Center the box of the answer input on the text line
            int boxTop = -(defaultHeight / 2 - metrics.top - fontHeight / 2);
            int boxBottom = metrics.bottom + defaultHeight / 2 - fontHeight / 2;
            fm.top = boxTop;
            fm.ascent = boxTop;
            fm.descent = boxBottom;
            fm.bottom = boxBottom;
        }
        return (int) renderer.measure(paint);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float left, int top, int y, int bottom, Paint paint) {
        renderer.draw(canvas, text, start, end, left, top, y, bottom, paint);
    }

    /**
     * One-based label; index 0 gives "1".
     */
    String getIndexLabel() {
        return String.format("%d", index + 1);
    }

    /**
     * When the intrinsic height exceeds maxDrawableHeight, the width is scaled by the same factor
     * that caps the height; for example, a 300x240 drawable with a cap of 120 measures 150 wide.
     */
    final float measureDrawableWidth(Paint paint, Drawable drawable) {
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        if (height > maxDrawableHeight) {
            width *= maxDrawableHeight / height;
        }
        return width;
    }

    /**
     * Intrinsic height, capped at maxDrawableHeight; this matches the scaling in
     * measureDrawableWidth.
     */
    float clampedDrawableHeight(Paint paint, Drawable drawable) {
        float height = drawable.getIntrinsicHeight();
        float suggestedHeight = height;
        if (height > maxDrawableHeight) {
            suggestedHeight = maxDrawableHeight;
        }
        return suggestedHeight;
    }

    /**
     * Wraps the string in a new TextAnswerInput and goes through setAnswerInput, so the sizer and
     * renderer are rebuilt as well.
     */
    public void setAnswerText(String answerText) {
        TextAnswerInput textAnswerInput = new TextAnswerInput();
        textAnswerInput.mText = answerText;
        setAnswerInput(textAnswerInput);
    }

    public String getAnswerText() {
        if (input != null && input instanceof TextAnswerInput) {
            return ((TextAnswerInput) input).mText;
        }
        return "";
    }

    public Drawable getAnswerDrawable() {
        if (input != null && input instanceof AbstractDrawableAnswerInput) {
            return ((AbstractDrawableAnswerInput) input).getDrawable();
        }
        return null;
    }

    /**
     * A null answer becomes an empty item. The renderer is replaced only outside custom layout: an
     * empty text answer gets a LineRenderer, otherwise numbered blanks get a NumberedLineRenderer
     * and the rest a BoxedBlankSpan. In custom layout the renderer from configure stays and only
     * the sizer changes.
     */
    public void setAnswerInput(AnswerInputItem answerInput) {
        if (answerInput == null) {
            answerInput = AnswerInputItem.createEmpty();
        }
        input = answerInput;
        sizer = createSizer(answerInput);
        if (!this.customLayout) {
            if (AnswerInputItem.isEmptyText(answerInput)) {
                renderer = new LineRenderer(this);
            } else {
                if (count > 1 && showNumber) {
                    renderer = new NumberedLineRenderer(this);
                } else {
                    renderer = new BoxedBlankSpan(this);
                }
            }
        }
    }

    /**
     * Never returns null; a missing answer is reported as a fresh empty item.
     */
    public AnswerInputItem getAnswerInput() {
        if (input == null) {
            return AnswerInputItem.createEmpty();
        }
        return input;
    }


    public void setMaxWidth(int width) {
        this.maxWidth = width;
    }

    /**
     * Selection also thickens the stroke from 1 to 2; renderers skip drawing the answer text while
     * the span is selected.
     */
    public void setSelected(boolean isSelected) {
        selected = isSelected;
        strokePaint.setStrokeWidth(isSelected ? 2 : 1);
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Both offsets come from the renderer and rely on widths it cached during measure or draw, so
     * they are zero-based before a layout pass.
     */
    public float getLeadWidth() {
        return renderer.getLeftWidth();
    }

    public float getTrailWidth() {
        return renderer.getRightWidth();
    }

    /**
     * True only for a drawable answer that asks for a background; NumberedLineRenderer then fills
     * a rounded area behind the drawable.
     */
    final boolean hasBackground() {
        if (input != null && input instanceof AbstractDrawableAnswerInput) {
            return ((AbstractDrawableAnswerInput) input).mNeedBackground;
        }
        return false;
    }

    /**
     * Drawable answers get a DrawableSizer that reads the drawable directly; every other input is
     * treated as text and given a TextSizer.
     */
    InputSizer createSizer(AnswerInputItem answerInput) {
        if (answerInput != null && answerInput instanceof AbstractDrawableAnswerInput) {
            DrawableSizer sizer = new DrawableSizer(this);
            sizer.drawableInput = (AbstractDrawableAnswerInput) answerInput;
            return sizer;
        } else {
            TextSizer sizer = new TextSizer(this);
            sizer.textInput = (TextAnswerInput) answerInput;
            return sizer;
        }
    }
}
