/*
 * Per-key settings: index, code, width, label, and repeatable, visible and enabled flags. Code,
 * index, visibility and enablement are fixed once built, since only width, label and repeatable
 * have setters.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d;

public class KeyboardConfig {
    private int index;
    private int code;
    private String label;
    private int width;
    /**
     * These defaults hold for the no-argument and four-argument constructors: not repeatable,
     * visible and enabled.
     */
    private boolean repeatable = false;
    private boolean visible = true;
    private boolean enabled = true;

    public KeyboardConfig() {
    }

    public KeyboardConfig(int index, int code, int width, String label, boolean repeatable, boolean visible, boolean enabled) {
        this.index = index;
        this.code = code;
        this.width = width;
        this.label = label;
        this.repeatable = repeatable;
        this.visible = visible;
        this.enabled = enabled;
    }

    /**
     * The argument order differs from the seven-argument constructor: index comes last here, and
     * label follows width.
     */
    public KeyboardConfig(int code, int width, String label, int index) {
        this.code = code;
        this.width = width;
        this.label = label;
        this.index = index;
    }

    public int getCode() {
        return code;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public void setRepeatable(boolean repeatable) {
        this.repeatable = repeatable;
    }


    /**
     * Only key codes 10 and 9 count as action keys; every other code gives false.
     */
    public boolean isActionKey() {
        return code == 10 || code == 9;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
