/*
 * Launches image picking, either one image from the system gallery or several through Matisse, and
 * reports back through ImagePickCallback. Both paths start the picker via ActivityResultHelper
 * with an anonymous ActivityResultCallback that turns the returned intent into a list of URIs. An
 * empty or absent list goes to onResultFailed with the raw result code. Otherwise onImagesPicked
 * receives the list.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.images;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ListUtils2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.ActivityResultCallback;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.ActivityResultHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    /**
     * 获取资源路径
     */
    private static final Uri resolveFileUri(Context context, Intent data) {
        // Turns a gallery content URI into a file URI by reading the DATA column of the first
        // matching row. It yields null when the query gives no cursor, no row, no such column or
        // an empty path.
        Uri uri = data.getData();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }

        String filePath = null;
        int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (cursor.moveToFirst() && column >= 0) {
            filePath = cursor.getString(column);
        }
        // The cursor is closed before the path check, so every path past the null-cursor test
        // releases it.
        FileUtils.close(cursor);

        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        return Uri.fromFile(new File(filePath));
    }

    /**
     * 系统相册获取单张图片
     */
    public static final void pickImage(final FragmentActivity activity, final ImagePickCallback callback) {
        Intent imagePick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ActivityResultHelper.create(activity).start(imagePick, new ActivityResultCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                List<Uri> results = null;

                // A RESULT_OK whose path cannot be resolved still reaches onResultFailed, with
                // RESULT_OK as its code.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri fileUri = resolveFileUri(activity, data);
                    if (fileUri != null) {
                        results = new ArrayList<Uri>(1);
                        results.add(fileUri);
                    }
                }

                if (ListUtils2.isNullOrEmpty(results)) {
                    callback.onResultFailed(resultCode);
                } else {
                    callback.onImagesPicked(results);
                }
            }
        });
    }

    /**
     * 从相册获取多张图片
     */
    public static final void pickImages(final FragmentActivity activity,
                                        int count,
                                        ImageEngine imageEngine,
                                        final ImagePickCallback callback) {
        // The selection settings, including count and imageEngine, are applied before
        // MatisseActivity is started below.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(count)
                .restrictOrientation(0)
                .thumbnailScale(0.85f)
                .imageEngine(imageEngine);

        // MatisseActivity is launched directly through ActivityResultHelper, so its result comes
        // back to the callback below.
        Intent imagePick = new Intent(activity, MatisseActivity.class);

        ActivityResultHelper.create(activity).start(imagePick, new ActivityResultCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                List<Uri> results = null;

                if (resultCode == Activity.RESULT_OK) {
                    // obtainResult reads the selected URIs from the returned intent. Any other
                    // result code leaves results null, which counts as a failure.
                    results = Matisse.obtainResult(data);
                }

                if (ListUtils2.isNullOrEmpty(results)) {
                    callback.onResultFailed(resultCode);
                } else {
                    callback.onImagesPicked(results);
                }
            }
        });
    }
}
