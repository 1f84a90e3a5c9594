/*
 * Retries the image load of a failed span on click. The checked flag is set before loading, which
 * makes repeat clicks, and clicks with a null span, do nothing.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ClickableTagSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.FailSpanClickHandler;

class ImageSpanClickAdapter implements FailSpanClickHandler {
    final HtmlTextView view;

    ImageSpanClickAdapter(HtmlTextView view) {
        this.view = view;
    }

    @Override
    public void onFailSpanClick(ClickableTagSpan span) {
        if (span == null || span.isChecked()) {
            return;
        }
        span.setChecked(true);
        view.loadImage(span.getData());
    }
}
