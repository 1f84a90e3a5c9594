/*
 * Item with an icon, title, subtitle and tooltip, all public and left unset by the constructor;
 * getType returns 5.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a;

import android.graphics.drawable.Drawable;

public class ButtonItem extends Item {

    public Drawable icon;
    public String title;
    public String subtitle;
    public String tooltip;

    public ButtonItem(int type) {
        super(type);
    }

    @Override
    public int getType() {
        return 5;
    }
}
