/*
 * Launches the crop screen for a source URI and hands its result to the given callback.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.ActivityResultCallback;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.ActivityResultHelper;

import java.io.File;

/**
 * 裁剪活动
 *
 */

public class CropActivity extends CropImageActivity {

    /** 开始界面 */
    public static void start(FragmentActivity activity,
                             Uri sourceUri,
                             String outputPath,
                             int orientation,
                             ActivityResultCallback callback) {
        Bundle bundle = new Bundle();
        // outputPath must be non-null, because new File(null) throws. getAbsolutePath resolves a
        // relative path against the working directory.
        File outFile = new File(outputPath);
        // These keys match the ones readArguments in CropImageActivity reads back.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", sourceUri);
        bundle.putString("CROP_OUTPUT_URI", outFile.getAbsolutePath());
        bundle.putInt("CROP_ACTIVITY_ORIENTATION", orientation);

        Intent cropViewIntent = new Intent(activity, CropActivity.class);
        cropViewIntent.putExtras(bundle);
        // Going through ActivityResultHelper sends the finished crop result to callback instead of
        // to the caller's onActivityResult.
        ActivityResultHelper.create(activity).start(cropViewIntent, callback);
    }

}
