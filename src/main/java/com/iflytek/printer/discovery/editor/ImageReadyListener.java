/*
 * Listens to a Glide request that loads a File and passes each successful result to the editing
 * activity. onResourceReady casts the raw types and delegates to onImageReady, which posts a
 * BitmapLoadTask to the activity's mainHandler. Both callbacks return false, so Glide still runs
 * its own handling of the result.
 */
package com.iflytek.printer.discovery.editor;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

class ImageReadyListener implements RequestListener {
    final TodoListEditActivity activity;

    ImageReadyListener(TodoListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
        // The casts assume the request was built to load a File; any other resource type throws
        // ClassCastException here.
        return onImageReady((File) resource, model, (Target<File>) target, dataSource, isFirstResource);
    }

    public boolean onImageReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        // Hand the downloaded file over to the activity's main thread
        activity.mainHandler.post(new BitmapLoadTask(this, resource));
        return false;
    }
}
