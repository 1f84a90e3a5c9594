/*
 * Item with a mutable int value, zero when the one-argument constructor is used; getType returns 6
 * regardless of the type passed.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a;

public class ValueItem extends Item {

    private int value;

    public ValueItem(int type) {
        super(type);
    }

    public ValueItem(int type, int value) {
        super(type);
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return 6;
    }
}
