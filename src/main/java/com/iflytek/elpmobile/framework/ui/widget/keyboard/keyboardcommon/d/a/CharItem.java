/*
 * Item holding a fixed text string; getType returns 0 no matter which type the constructor
 * receives.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a;

public class CharItem extends Item {
    private String text;
    public CharItem(int type, String text) {
        super(type);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getType() {
        return 0;
    }
}
