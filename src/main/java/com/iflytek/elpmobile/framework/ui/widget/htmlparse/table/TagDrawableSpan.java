/*
 * Image span that also carries a tag node and public row and column indexes, so whoever receives
 * the span can find its data and cell.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import android.graphics.drawable.Drawable;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.TagNode;

/**
 * 自定义tag重绘的span
 */
public class TagDrawableSpan extends ResourceImageSpan {

    //标签数据
    protected TagNode data;
    public int rowIndex;
    public int colIndex;

    public TagDrawableSpan(Drawable drawable, String source, TagNode data) {
        super(drawable, source);
        this.data = data;
    }

    public TagNode getData() {
        return data;
    }
}
