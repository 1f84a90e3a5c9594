/*
 * Read-only description of a key: a code, a name and an optional text, which stays null when the
 * two-argument constructor is used.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d;

public class KeyInfo {
    private int code;
    private String name;
    /** The word the key shows when it has no picture. */
    private String text;

    public KeyInfo(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public KeyInfo(int code, String name, String text) {
        this(code, name);
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
