/*
 * Runnable that sets the given html on the view, passing an empty string as the second argument.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

class SetHtmlTask implements Runnable {
    final HtmlTextView view;
    final String html;

    SetHtmlTask(HtmlTextView view, String html) {
        this.view = view;
        this.html = html;
    }

    @Override
    public void run() {
        view.setHtmlText(html, "");
    }
}
