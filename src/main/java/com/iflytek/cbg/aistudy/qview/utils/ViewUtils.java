/*
 * Holds a helper that underlines a TextView's text; a null view is ignored.
 */
package com.iflytek.cbg.aistudy.qview.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 视图辅助方法。
 */
public class ViewUtils {

    /** 给文字加下划线 */
    public static void sexTextUnderline(TextView textView) {
        if (textView == null) {
            return;
        }
        // OR-ing in the flag keeps any paint flags already set.
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
