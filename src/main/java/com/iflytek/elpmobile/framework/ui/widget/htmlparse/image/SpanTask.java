/*
 * Takes a copy of the given text and replaces the placeholder image span for one tag node with a
 * span that carries the loaded or failed drawable. It then reports the updated text and the node's
 * style to a callback. The expected order is: build the task with create, give it text with
 * setText and a callback, then run it. create returns a TableSpanTask for table-cell nodes. The
 * view is held weakly and supplies the width used to size the drawable.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlParserManager;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ClickableTagSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ResourceImageSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TagDrawableSpan;

import java.lang.ref.WeakReference;

public class SpanTask implements Runnable {

    protected SpannableStringBuilder text;
    protected DrawableHolder holder;
    protected WeakReference<HtmlTextView> viewRef;
    protected TagNode node;
    protected SpanTaskCallback callback;



    public static SpanTask create(HtmlTextView view, DrawableHolder drawable, TagNode node){
        // With no node or no source, null is returned, so callers must check the result before
        // using it.
        if (node == null || TextUtils.isEmpty(node.getSource())) {
            return null;
        }
        if (node.getDisplayType() == DisplayType.InnerTable){
            return new TableSpanTask(view,drawable,node);
        }else {
            return new SpanTask(view,drawable,node);
        }

    }


    protected SpanTask(HtmlTextView view, DrawableHolder drawable, TagNode node) {

        this.holder = drawable;
        this.node = node;
        viewRef = new WeakReference<>(view);

    }

    public void replaceDrawableSpan() {
        // setText must run first, because text stays null until then.
        int length = text.length();
        TagDrawableSpan[] spans = text.getSpans(0, length, TagDrawableSpan.class);

        if (spans == null || spans.length == 0) {
            return;
        }

        Drawable nDrawable = null;
        if (holder != null) {
            nDrawable = holder.getDrawable();
        }
        if (nDrawable == null) {
            return;
        }
        HtmlTextView htmlTextView = viewRef.get();
        // Once the view has been collected, nothing is replaced.
        if (htmlTextView == null) {
            return;
        }

        int viewWidth = 0;
        if (htmlTextView != null){
            viewWidth = htmlTextView.getViewWidth();
        }

        for (TagDrawableSpan span : spans) {
            // Matching uses TagNode.equals, which compares position, style, source and display
            // type; only the first matching span is replaced.
            if (span.getData().equals(node)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);

                // A failed load is sized with row and column 0 and the flag false; a loaded image
                // is sized with the span's own row and column and the flag true.
                boolean isFailed = holder.getState() == DrawableState.Fail;
                if (isFailed) {
                    HtmlParserManager.getInstance().setDrawableBounds(nDrawable, 0, 0, viewWidth,false);
                } else {
                    HtmlParserManager.getInstance().setDrawableBounds(nDrawable, span.rowIndex,span.colIndex,viewWidth,true);
                }
                ResourceImageSpan imageSpan;
                if (isFailed){
                    // A failed image gets a clickable span that keeps the node and the old span's
                    // row and column.
                    imageSpan = new ClickableTagSpan(nDrawable, node.getSource(),node);
                    ((ClickableTagSpan)imageSpan).rowIndex = span.rowIndex;
                    ((ClickableTagSpan)imageSpan).colIndex = span.colIndex;
                }else {
                    imageSpan = new ResourceImageSpan(nDrawable, node.getSource());
                }

                // The old span is removed before the new one is set, so the range holds a single
                // image span; the new span covers the same start and end.
                text.removeSpan(span);
                text.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return;
            }
        }
    }

    public void setText(final CharSequence text) {

        // Null or empty input gives an empty builder, so replaceDrawableSpan finds no spans and
        // returns.
        if (TextUtils.isEmpty(text)){
            this.text = new SpannableStringBuilder();
        }else {
            // The caller's sequence is left as it is; only this copy is edited.
            this.text = new SpannableStringBuilder(text);
        }

    }

    @Override
    public void run() {
        // The callback fires even when no span was replaced.
        replaceDrawableSpan();
        if (callback != null) {
            callback.onSpanUpdated(text,node.getStyle());
        }
    }

    public void setCallback(SpanTaskCallback callback) {
        this.callback = callback;
    }
}
