/*
 * Holds the HtmlTextView found in a row, plus a scale that starts at 1.0.
 */
package com.iflytek.printer.mathpractice.practice.view;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

class HtmlViewHolder {
    /**
     * html text view
     */
    public HtmlTextView htmlTextView;
    public float scale;

    public HtmlViewHolder() {
        scale = 1.0f;
    }
}
