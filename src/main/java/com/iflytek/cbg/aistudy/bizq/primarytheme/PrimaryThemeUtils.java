/*
 * Gives fixed pixel geometry for the handwriting draft board: one position measured back from the
 * display's width and height, and one constant rectangle.
 */
package com.iflytek.cbg.aistudy.bizq.primarytheme;

import android.content.Context;
import android.graphics.Rect;

import com.iflytek.ebg.aistudy.handwritedraft.ScreenUtil;

public class PrimaryThemeUtils {

    /**
     * 获取手写草稿板位置（0=x,1=y）
     */
    public static int[] getDraftLocation(Context context) {
        int[] location = new int[2];
        int ddw = ScreenUtil.getDisplayWidth(context);
        int ddh = ScreenUtil.getDisplayHeight(context);
        // Example: a 1920×1200 display gives (920, 1000); a display narrower than 1000 px gives a
        // negative x.
        location[0] = ddw - 1000;
        location[1] = ddh - 200;
        return location;
    }

    /**
     * 手写草稿板默认位置与宽高
     */
    public static Rect getDraftDefaultBounds() {
        int left = 25;
        int top = 185;
        int w = 1078;
        int h = 945;
        // Rect takes right and bottom rather than width and height, so the bounds are (25, 185,
        // 1103, 1130).
        return new Rect(left, top, left + w, top + h);
    }
}
