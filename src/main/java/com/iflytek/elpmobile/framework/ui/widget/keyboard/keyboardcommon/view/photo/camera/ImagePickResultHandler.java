/*
 * Turns picked image URIs into the camera screen's result: they are copied into an ArrayList under
 * "key_uris", returned with RESULT_OK, and the activity finishes at once. A failure code is
 * ignored, so the screen stays open.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.images.ImagePickCallback;

import java.util.ArrayList;
import java.util.List;

class ImagePickResultHandler implements ImagePickCallback {

    final CameraActivity activity;

    ImagePickResultHandler(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesPicked(List<Uri> result) {
        Intent data = new Intent();
        data.putExtra("key_uris", new ArrayList<>(result));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onResultFailed(int failedCode) {

    }
}
