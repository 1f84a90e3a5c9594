/*
 * Retries images when a clickable tag span is tapped. Rather than handling only the tapped span,
 * it gathers every ClickableTagSpan in the view's current text, marks the unchecked ones as
 * checked, and passes their data as one batch to onRetryDownload. Nothing happens when there is no
 * callback, when the text is empty or not Spanned, or when every span is already checked.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.text.Spanned;
import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ClickableTagSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ResourceImageSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.NodeWrapper;

import java.util.ArrayList;
import java.util.Arrays;

class ImageClickAction extends LinkClickAction {

    protected ImageClickAction(HtmlTextView view, ResourceImageSpan span) {
        super(view, span);
    }

    @Override
    public void execute() {
        // span is the ResourceImageSpan stored by LinkClickAction, and only its ClickableTagSpan
        // subtype is handled here.
        if(span instanceof ClickableTagSpan && callback != null){
            ClickableTagSpan clickableSpan = (ClickableTagSpan)span;

            CharSequence text = view.getText();
            if(TextUtils.isEmpty(text)){
                return ;
            }

            boolean isSpanned = text instanceof Spanned;
            if(isSpanned) {
                ArrayList<ClickableTagSpan> spanList = new ArrayList<ClickableTagSpan>();
                if (isSpanned) {
                    Spanned spannable = (Spanned) text;
                    // Spans are collected over the whole text, in the order getSpans returns them.
                    ClickableTagSpan[] spans = spannable.getSpans(0, spannable.length(), ClickableTagSpan.class);
                    if (spans != null && spans.length > 0) {
                        spanList.addAll(Arrays.asList(spans));
                    }
                }else{
                    spanList.add(clickableSpan);
                }

                if(spanList.size() == 0){
                    return ;
                }

                ArrayList<NodeWrapper> nodeList = new ArrayList<NodeWrapper>();
                for(ClickableTagSpan placeHolder : spanList){
                    // Spans already checked are skipped; only the rest are queued for retry.
                    if(placeHolder.isChecked()){
                        continue;
                    }else{
                        // Marking happens before the callback, so a second tap finds these spans
                        // already checked and queues nothing for them.
                        placeHolder.setChecked(true);
                        nodeList.add(new NodeWrapper(placeHolder.getData()));
                    }
                }
                if(!nodeList.isEmpty()){
                    callback.onRetryDownload(nodeList);
                }
            }
        }
    }
}
