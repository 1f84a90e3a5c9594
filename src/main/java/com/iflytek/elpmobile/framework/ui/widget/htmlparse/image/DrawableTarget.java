/*
 * Glide target for a single image node that passes the outcome to an ImageCallback. A ready
 * drawable goes to onImageReady along with the node, and a failed load goes to onImageFailed with
 * the node.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class DrawableTarget extends SimpleTarget<Drawable> {

    /**
     * Set after construction; while it is null, results are dropped without notice.
     */
    private ImageCallback callback;
    private TagNode node;

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        notifyReady(resource,transition);
    }

    public void setCallback(ImageCallback callback) {
        this.callback = callback;
    }

    public DrawableTarget(TagNode node) {
        this.node = node;
    }

    /**
     * The transition argument is ignored; only the drawable and the node reach the callback.
     */
    public void notifyReady(Drawable resource, Transition<? super Drawable> transition) {

        if (callback != null){
            callback.onImageReady(resource,node);
        }

    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // The super call runs first, then the callback is given the node; the error drawable
        // itself is not passed on.
        super.onLoadFailed(errorDrawable);
        if (callback != null){
            callback.onImageFailed(node);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
