/*
 * Offers three ways to let the user pick images from a CommonActivity and reports the outcome
 * through a listener. Each method starts an activity with ActivityLauncher and handles its result
 * in a callback. The system picker path turns the single returned content URI into a file URI
 * through the media store. The two Matisse paths first set the picker's configuration with the
 * builder chain, then read the chosen URIs from the result intent. The capture variant launches
 * SelectImageActivity, which may return a photo file under the "capture_file" extra instead.
 */
package com.iflytek.ebg.biz.pic.images;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.iflytek.cbg.common.activityresult.ActivityLauncher;
import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.biz.pic.camera.ITakePictureListener;
import com.iflytek.framelib.base.CommonActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelector {
    /**
     * onImageSelected only ever gets a non-empty list; onNoImageSelected gets the raw result code,
     * which can still be RESULT_OK when nothing usable came back.
     */
    public interface IImageSelectListener {
        void onImageSelected(List<Uri> uriList);
        void onNoImageSelected(int resultCode);
    }

    /**
     * 解析选择结果
     *
     * @param data    返回的result intent
     */
    private static final Uri parseSystemImageUri(Context context, Intent data) {
        // Turns the picked content URI into a file URI using the DATA column. Returns null when
        // the query gives no cursor or no row, or the path is empty.
        Uri imageUri = data.getData();
        Cursor cursor = context.getContentResolver().query(imageUri, null, null, null, null);
        if (cursor == null) {
            return null;
        }

        String imagePath = null;
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            imagePath = cursor.getString(columnIndex);
        }

        FileUtil.closeQuietly(cursor);

        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        return Uri.fromFile(new File(imagePath));
    }

    /**
     * 使用系统选择图片界面
     *
     * @param activity 图片来源activity
     * @param listener 选择图片后回调
     */
    public static final void selectImageSystem(CommonActivity activity, ImageSelector.IImageSelectListener listener) {
        // ACTION_PICK on the external images collection returns one chosen image as the result
        // intent's data URI.
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ActivityLauncher.from(activity).launch(pickIntent, (resultCode, data) -> {
            List<Uri> uris = null;
            // A cancel, a null intent or a URI the media store cannot turn into a path all leave
            // uris null, and every one of these ends in onNoImageSelected.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri photoUri = parseSystemImageUri(activity, data);
                if (photoUri != null ) {
                    uris = new ArrayList<>(1);
                    uris.add(photoUri);
                }
            }

            if (ListUtils2.isEmpty(uris)) {
                listener.onNoImageSelected(resultCode);
            } else {
                listener.onImageSelected(uris);
            }
        });
    }

    /**
     * 使用Matisse图片选择器
     */
    public static final void selectImageMatisse(CommonActivity activity, int maxCount, ImageEngine imageEngine, IImageSelectListener listener) {
        // 全局配置
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxCount)
                .restrictOrientation(0)
                .thumbnailScale(0.85F)
                .imageEngine(imageEngine);

        // Matisse holds the configuration set above and the activity started here reads it, so the
        // configuration must be set before the launch. The intent is built directly so that the
        // result reaches the ActivityLauncher callback.
        Intent intent = new Intent(activity, MatisseActivity.class);
        ActivityLauncher.from(activity).launch(intent, (resultCode, data) -> {
            List<Uri> result = null;
            // Only RESULT_OK is parsed; an empty or null list of URIs is handled the same way as a
            // cancel.
            if (resultCode == Activity.RESULT_OK) {
                result = Matisse.obtainResult(data);
            }
            if (ListUtils2.isEmpty(result)) {
                listener.onNoImageSelected(resultCode);
            } else {
                listener.onImageSelected(result);
            }
        });
    }

    /**
     * 使用带拍照功能的Matisse图片选择器
     */
    public static final void selectImageMatisseWithCapture(CommonActivity activity, int maxCount, ImageEngine imageEngine, ITakePictureListener listener) {
        // 全局配置
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxCount)
                .restrictOrientation(0)
                .thumbnailScale(0.85F)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, ""))
                .imageEngine(imageEngine);

        // SelectImageActivity replaces MatisseActivity here so that the capture button opens this
        // module's camera screen.
        Intent intent = new Intent(activity, SelectImageActivity.class);
        ActivityLauncher.from(activity).launch(intent, (resultCode, data) -> {
            List<Uri> result = null;
            File file = null;
            if (resultCode == Activity.RESULT_OK) {
                result = Matisse.obtainResult(data);
                file = (File) data.getSerializableExtra("capture_file");
            }

            // Selected URIs take priority over a captured file. The file only arrives from
            // SelectImageActivity's capture path, which sets it with RESULT_OK.
            if (ListUtils2.isNotEmpty(result)) {
                listener.onImageSelected(result);
            } else if (file != null) {
                listener.onTakedPicture(data, file);
            } else {
                listener.onNoImageSelected(resultCode);
            }
        });
    }
}
