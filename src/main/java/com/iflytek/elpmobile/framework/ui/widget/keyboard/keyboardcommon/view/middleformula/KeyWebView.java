/*
 * WebView with a transparent background whose measured height is bounded by viewMaxHeight and
 * viewMinHeight from XML. Until editing starts it is held at exactly the minimum height; after
 * that it takes the parent's offered height, clamped to the bounds. setHasStartEdit triggers a new
 * layout when the flag flips.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StyleableRes;

public class KeyWebView extends WebView {

    /**
     * 0 for both bounds means measuring is left to WebView unchanged.
     */
    private int maxHeight =0;

    private int minHeight = 0;
    private boolean hasStartEdit;

    public KeyWebView(Context context) {
        super(context);
    }

    public KeyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public KeyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.KeyWebView, 0, 0);
        try {
            // If reading fails, the earlier defaults of 0 stay in place.
            maxHeight = a.getDimensionPixelSize(StyleableRes.KeyWebView_viewMaxHeight, maxHeight);
            minHeight = a.getDimensionPixelSize(StyleableRes.KeyWebView_viewMinHeight, minHeight);
        } catch (Exception e) {
        }
        if (a != null) {
            a.recycle();
        }
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    public void setMaxHeight(int height) {
        maxHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (maxHeight == 0 && minHeight ==0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int height = 0;
        // Example while editing, with an offered size of 300, a max of 200 and a min of 80:
        // min(300, 200) = 200, then max(200, 80) = 200. If max is 0, min(size, 0) is 0, so the min
        // wins.
        if (hasStartEdit || minHeight <= 0) {
            height = Math.max(Math.min(size, maxHeight), minHeight);
        } else {
            // Not editing with a positive min forces an exact height of minHeight, whatever the
            // parent offers.
            mode = MeasureSpec.EXACTLY;
            height = minHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode));
    }

    /**
     * onMeasure reads hasStartEdit, so a change needs a new layout pass to resize the view.
     */
    public void setHasStartEdit(boolean hasStartEdit) {
        if (hasStartEdit != this.hasStartEdit) {
            requestLayout();
        }
        boolean chang = (hasStartEdit != this.hasStartEdit);
        this.hasStartEdit = hasStartEdit;
        if (chang) {
            requestLayout();
        }
    }
}
