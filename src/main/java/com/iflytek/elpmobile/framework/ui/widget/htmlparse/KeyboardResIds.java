/*
 * Two public compile-time int constants named for keyboard layouts.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

final public class KeyboardResIds {

    public final static int keyboard_num = 2131951617;
    public final static int keyboard_qwerty = 2131951618;

}
