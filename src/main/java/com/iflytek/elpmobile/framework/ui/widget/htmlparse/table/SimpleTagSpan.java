/*
 * A TagDrawableSpan with a drawable, source and tag node and nothing added, unlike
 * ClickableTagSpan's checked flag.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import android.graphics.drawable.Drawable;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.TagNode;

public class SimpleTagSpan extends TagDrawableSpan {

    public SimpleTagSpan(Drawable drawable, String source, TagNode tagNode) {
        super(drawable, source, tagNode);
    }

}
