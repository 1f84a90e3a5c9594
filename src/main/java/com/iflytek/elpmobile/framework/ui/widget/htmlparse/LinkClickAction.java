/*
 * Base for actions on resource image spans: it stores the view and span for subclasses, and its
 * own execute does nothing.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ResourceImageSpan;

class LinkClickAction extends ClickAction {

    protected ResourceImageSpan span;

    protected LinkClickAction(HtmlTextView view, ResourceImageSpan span) {
        super();
        this.view = view;
        this.span = span;
    }

    @Override
    public void execute() {
    }
}
