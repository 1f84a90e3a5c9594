/*
 * Outcome of an image pick: a failure result code, or the picked URIs.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.images;

import android.net.Uri;

import java.util.List;

public interface ImagePickCallback {

    void onResultFailed(int resultCode);
    void onImagesPicked(List<Uri> paths);

}
