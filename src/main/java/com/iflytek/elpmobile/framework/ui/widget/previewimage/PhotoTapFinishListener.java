/*
 * Photo tap listener that closes the preview activity on any tap and ignores the view and the tap
 * coordinates.
 */
package com.iflytek.elpmobile.framework.ui.widget.previewimage;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

class PhotoTapFinishListener implements OnPhotoTapListener {
    final PreviewImageActivity activity;

    PhotoTapFinishListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        activity.finish();
    }
}
