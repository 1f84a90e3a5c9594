/*
 * Holds a poetry type's name and icon, which are set through setters and have no getters here.
 */
package com.iflytek.printer.poetryworld.main.model;

import android.graphics.drawable.Drawable;

public class PoetryTypeEntry {

    private String name;
    private Drawable icon;

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
