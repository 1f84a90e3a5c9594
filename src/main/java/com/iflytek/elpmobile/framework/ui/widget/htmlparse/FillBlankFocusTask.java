/*
 * Runnable that asks the view to confirm fill-blank focus when run.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

class FillBlankFocusTask implements Runnable{
    final HtmlTextView view;

    FillBlankFocusTask(HtmlTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.confirmFillBlankFocus();
    }
}
