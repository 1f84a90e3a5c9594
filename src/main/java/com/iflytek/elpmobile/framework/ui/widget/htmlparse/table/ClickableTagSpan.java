/*
 * Image span for a tag that can be tapped; TableLinkMovementMethod passes it to
 * FailSpanClickHandler, and it keeps a checked flag that callers read or set.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import android.graphics.drawable.Drawable;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.TagNode;

/**
 * 可以事件点击的 TagSpan
 */
public class ClickableTagSpan extends TagDrawableSpan {

    private boolean checked;

    public ClickableTagSpan(Drawable drawable, String source, TagNode data) {
        super(drawable, source, data);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
