/*
 * Single-method contract that maps one string to another string.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

public interface StringTransformer {
    String transform(String str);
}
