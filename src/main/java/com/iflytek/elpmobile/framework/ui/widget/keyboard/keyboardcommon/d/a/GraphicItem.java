/*
 * Abstract base for items that may carry a drawable icon and a handwriting rect, both public and
 * unset at first.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a;

import android.graphics.drawable.Drawable;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;

public abstract class GraphicItem extends Item {
    public Drawable icon;
    public HandWriteRect rect;

    public GraphicItem(int type) {
        super(type);
    }
}
