/*
 * Carries one character click so HtmlLinkMovementMethod can post it and deliver it later to the
 * view's click listener. The click is the character, its offset, its bounds and the whole spanned
 * text.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.graphics.Rect;
import android.text.Spanned;

class ClickCharTask implements Runnable {
    final HtmlLinkMovementMethod movement;
    final HtmlTextView view;

    final CharSequence sequence;
    final int index;
    final Rect rect;
    final Spanned spanned;

    ClickCharTask(HtmlLinkMovementMethod movement, HtmlTextView view, CharSequence sequence, int index, Rect rect, Spanned spanned) {
        this.movement = movement;
        this.view = view;
        this.sequence = sequence;
        this.index = index;
        this.rect = rect;
        this.spanned = spanned;
    }

    @Override
    public void run() {
        // The listener is read from the view when the task runs, not when it was posted.
        view.mClickListener.onClickChar(sequence, index, rect, spanned);
    }
}
