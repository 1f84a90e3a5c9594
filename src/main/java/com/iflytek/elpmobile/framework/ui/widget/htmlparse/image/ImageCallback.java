/*
 * Receives either a loaded drawable or a failure, each tied to its tag node.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
    void onImageReady(Drawable drawable, TagNode node);
    void onImageFailed(TagNode failedNode);
}
