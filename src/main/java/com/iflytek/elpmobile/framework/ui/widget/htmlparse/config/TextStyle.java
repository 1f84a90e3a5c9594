/*
 * Holds a text color and a text size; both are set once in the constructor and are only read
 * afterwards.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.config;

public class TextStyle {
    private int color;
    private float textSize;

    public TextStyle(int color, float textSize) {
        this.color = color;
        this.textSize = textSize;
    }

    public int getColor() {
        return color;
    }

    public float getTextSize() {
        return this.textSize;
    }
}
