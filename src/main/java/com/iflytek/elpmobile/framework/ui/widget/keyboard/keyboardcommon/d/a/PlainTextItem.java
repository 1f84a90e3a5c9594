/*
 * Item with one public, initially null text field; getType returns 1.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a;

public class PlainTextItem extends Item {

    public String text;

    public PlainTextItem(int type) {
        super(type);
    }

    @Override
    public int getType() {
        return 1;
    }
}
