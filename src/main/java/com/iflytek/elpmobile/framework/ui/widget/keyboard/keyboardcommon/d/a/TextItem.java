/*
 * Graphic item holding fixed text; it passes 4 to its superclass, yet getType returns 3.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a;

public class TextItem extends GraphicItem {
    private String text;
    public TextItem(String text) {
        super(4);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getType() {
        return 3;
    }
}
