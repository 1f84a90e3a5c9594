/*
 * Click action for a fill-blank span that reports the span to the callback. It does so only if the
 * view allowed blank clicks at the moment the action was built.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;

class FillBlankClickAction extends ClickAction {

    protected EditBlankSpan fillBlankSpan;
    private boolean clickEnabled;

    protected FillBlankClickAction(HtmlTextView view, EditBlankSpan span) {
        super();
        this.fillBlankSpan = span;
        this.clickEnabled = view.mSupportClickFillBlank;
    }

    @Override
    public void execute() {
        if(clickEnabled && callback != null){
            callback.onCheckFillBlankSpan(fillBlankSpan);
        }
    }
}
