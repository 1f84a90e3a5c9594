/*
 * Underline span subclass that adds no behaviour of its own.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.click;

import android.text.style.UnderlineSpan;

public class ClickUnderLineSpan extends UnderlineSpan {
}
