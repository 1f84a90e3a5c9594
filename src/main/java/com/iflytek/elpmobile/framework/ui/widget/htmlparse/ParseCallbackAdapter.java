/*
 * Relays parser events to a weakly held HtmlTextView. Each tag that needs an image becomes
 * onNeedDownloadImage, and the finished builder with its parse id becomes onHtmlParseFinish. If
 * the view has been collected, both events are ignored.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.text.SpannableStringBuilder;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.SpanHandler;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.UniqueId;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.TagNode;

import java.lang.ref.WeakReference;

class ParseCallbackAdapter implements SpanHandler {
    WeakReference<HtmlTextView> viewRef;

    ParseCallbackAdapter(HtmlTextView view) {
        viewRef = new WeakReference<HtmlTextView>(view);
    }

    @Override
    public void handleTag(TagNode imageRequest) {
        HtmlTextView view = viewRef.get();
        if (view == null) {
            return;
        }

        view.onNeedDownloadImage(imageRequest);
    }

    @Override
    public void appendSpan(SpannableStringBuilder builder, UniqueId parseTaskId) {
        HtmlTextView view = viewRef.get();
        if (view == null) {
            return;
        }

        view.onHtmlParseFinish(builder, parseTaskId);
    }
}
