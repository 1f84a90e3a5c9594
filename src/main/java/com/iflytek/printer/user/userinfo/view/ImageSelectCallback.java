/*
 * Callback the image adapter uses to ask for an image to be picked for a slot.
 */
package com.iflytek.printer.user.userinfo.view;

import android.widget.ImageView;

public interface ImageSelectCallback {
    void pickImage(ImageView imageView);
}
