/*
 * A mutable record of the card list and last keyboard type; while typeLocked is true, the type is
 * not updated.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import java.util.List;

public class KeyboardSnapshot {

    public List<Integer> keyTypeList;
    public int lastKeyboardType;
    public boolean typeLocked;
}
