/*
 * Forwards the file path of a taken picture to a PhotoKeyboardView. The view is held only through
 * a weak reference, so a pending callback does not keep the view alive.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture.FilePathCallback;

import java.lang.ref.WeakReference;

class PhotoKeyboardCallback implements FilePathCallback {

    private WeakReference<PhotoKeyboardView> viewRef;

    public PhotoKeyboardCallback(PhotoKeyboardView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onFilePath(String path) {
        if (viewRef == null) {
            return;
        }
        // A cleared reference means the view has been collected, and the path is then dropped
        // without any action.
        PhotoKeyboardView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.handleFilePath(path);
    }

}
