/*
 * Mutable holder for one string, delivered in lists to the material-list callbacks.
 */
package com.iflytek.printer.discovery.bean;

public class CachedString {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
