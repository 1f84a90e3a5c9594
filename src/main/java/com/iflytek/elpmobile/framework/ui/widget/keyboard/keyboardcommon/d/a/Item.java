/*
 * Abstract base that keeps a constructor type privately; getType is left to subclasses.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a;

public abstract class Item {
    private int type;
    public Item(int type) {
        this.type = type;
    }

    public abstract int getType();
}
