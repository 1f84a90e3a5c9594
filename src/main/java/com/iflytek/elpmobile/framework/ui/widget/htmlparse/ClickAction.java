/*
 * Picks and runs the response to a tapped span: create maps the span's type to an action subclass,
 * the caller attaches a listener with setCallback, and then calls execute. The base execute does
 * nothing, and create returns null for span types it does not recognize.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.text.style.ReplacementSpan;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ClickableTagSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ContainerImageSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ResourceImageSpan;

class ClickAction {

    protected HtmlTextView view;
    protected ClickActionListener callback;

    public static ClickAction create(HtmlTextView view, ReplacementSpan span) {
        // ClickableTagSpan and ContainerImageSpan are tested before ResourceImageSpan. Both are
        // passed where a ResourceImageSpan is expected, so testing the broader type first would
        // send them to the plain link action.
        if (span instanceof ClickableTagSpan) {
            return new ImageClickAction(view, (ClickableTagSpan) span);
        } else if (span instanceof ContainerImageSpan) {
            return new ImageListClickAction(view, (ContainerImageSpan) span);
        } else if (span instanceof ResourceImageSpan) {
            return new LinkClickAction(view, (ResourceImageSpan) span);
        } else if (span instanceof EditBlankSpan) {
            return new FillBlankClickAction(view, (EditBlankSpan) span);
        } else {
            return null;
        }
    }

    public void setCallback(ClickActionListener callback) {
        this.callback = callback;
    }

    public void execute() {
    }
}
