/*
 * Launches the system image picker for a result and reports whether any activity could handle the
 * request.
 */
package com.iflytek.common.lib.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

public class AlbumUtils {

    /**
     * 打开系统相册选一张图片，结果在 onActivityResult(requestCode) 中返回。
     * 没有能打开相册的应用时返回 false。
     */
    public static boolean selectImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType sets the URI and the MIME type together, because calling setType alone
        // would clear the data URI set in the constructor.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
