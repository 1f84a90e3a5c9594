/*
 * Connects one load task's target to its ImageLoader's listener, which is read at callback time.
 * On failure it also queues a ClearImageTask that clears the target in Glide.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;

class ImageLoadCallback implements ImageCallback {

    LoadImageTask task;
    DrawableTarget target;

    ImageLoadCallback(LoadImageTask task,DrawableTarget target) {
        this.task = task;
        this.target = target;
    }

    @Override
    public void onImageReady(Drawable resource, TagNode node) {
        if (task.owner.listener != null){
            task.owner.listener.onImageReady(resource,node);
        }
    }

    @Override
    public void onImageFailed(TagNode failedNode) {
        if (task.owner.listener != null){
            task.owner.listener.onImageFailed(failedNode);
        }
        // release resource
        Handler handler = new Handler();
        handler.post(new ClearImageTask(this));
    }
}
