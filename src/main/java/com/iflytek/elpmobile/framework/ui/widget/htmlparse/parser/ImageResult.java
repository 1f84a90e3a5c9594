package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.graphics.Bitmap;

/**
 * What an image handler made of an img tag: the bitmap to show, whether it is sized to fit the
 * view (rather than by the tag's width and height), whether it is a placeholder whose real image
 * is downloaded later (its span is then clickable), and the selected state given to its span.
 */
class ImageResult {
    final Bitmap bitmap;
    final boolean autoSize;
    final boolean clickable;
    final boolean selected;

    ImageResult(Bitmap bitmap, boolean autoSize, boolean clickable, boolean selected) {
        this.bitmap = bitmap;
        this.autoSize = autoSize;
        this.clickable = clickable;
        this.selected = selected;
    }
}
