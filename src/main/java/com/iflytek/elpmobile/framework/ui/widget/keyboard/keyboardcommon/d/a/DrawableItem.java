/*
 * Graphic item with a private icon behind a getter and setter, which hides GraphicItem's public
 * icon field of the same name; getType returns 2.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a;

import android.graphics.drawable.Drawable;

public class DrawableItem extends GraphicItem {

    private Drawable icon;

    public DrawableItem(int type) {
        super(type);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public int getType() {
        return 2;
    }

}
