/*
 * Bridges image loader callbacks to an HtmlTextView held only weakly, so a pending load does not
 * keep the view alive. Success goes to onImageResourceReady and failure to onImageResourceFail.
 * Once the view is collected, both results are dropped.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.graphics.drawable.Drawable;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.TagNode;

import java.lang.ref.WeakReference;

class ImageCallbackAdapter implements com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.ImageCallback {
    private WeakReference<HtmlTextView> viewRef;

    ImageCallbackAdapter(HtmlTextView view) {
        viewRef = new WeakReference<HtmlTextView>(view);
    }

    @Override
    public void onImageReady(Drawable drawable, TagNode imageRequest) {
        HtmlTextView view = viewRef.get();
        if (view == null) {
            return;
        }

        view.onImageResourceReady(drawable, imageRequest);
    }

    @Override
    public void onImageFailed(TagNode imageRequest) {
        HtmlTextView view = viewRef.get();
        if (view == null) {
            return;
        }

        view.onImageResourceFail(imageRequest);
    }
}
