/*
 * Gives press feedback on a text view by dropping its opacity to half while pressed and restoring
 * full opacity on release.
 */
package com.iflytek.printer.commonui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PressableTextView extends androidx.appcompat.widget.AppCompatTextView {
    public PressableTextView(Context context) {
        super(context);
    }

    public PressableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Any alpha set elsewhere is overwritten with 1 each time the view is released.
        this.setAlpha(pressed ? 0.5f : 1f);
    }
}
