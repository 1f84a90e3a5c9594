/*
 * Graphic item holding an unchangeable text; getType returns 4 whatever type the constructor was
 * given.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a;

public class StringItem extends GraphicItem {
    private String text;
    public StringItem(int type, String text) {
        super(type);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getType() {
        return 4;
    }
}
