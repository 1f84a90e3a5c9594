/*
 * Trims the extra space that line spacing leaves below the last line of text from the measured
 * height, so the view ends at the last line's descent.
 */
package com.iflytek.printer.commonui;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 去掉TextView的最后一行的空白区域
 */
public class LastLineNoSpaceTextView extends AppCompatTextView {

    private Rect bounds;

    public LastLineNoSpaceTextView(Context context) {
        super(context);
        initBounds();
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBounds();
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBounds();
    }

    private void initBounds() {
        bounds = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the normal measure, so the line count, text layout and measured height are
        // all available to getLastLineSpace.
        int nofontleading = getMeasuredHeight() - getLastLineSpace();
        setMeasuredDimension(getMeasuredWidth(), nofontleading);
    }

    /**
     * Returns the gap between the last line's bottom and its baseline plus the font descent. For
     * example, a baseline at 40, a descent of 10 and a line bottom at 58 give 8 pixels. Returns 0
     * when there is no text, or when the content height differs from the layout height, as under a
     * fixed height.
     */
    public int getLastLineSpace() {
        int lineCount = getLineCount() - 1;
        if (lineCount < 0)
            return 0;
        Layout layout = getLayout();
        int x = getLineBounds(lineCount, bounds);
        int total = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (total != layout.getHeight()) {
            return 0;
        }
        x += layout.getPaint().getFontMetricsInt().descent;
        return bounds.bottom - x;
    }
}
