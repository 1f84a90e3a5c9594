/*
 * A full-screen capture screen that saves a camera shot to a file or hands off to an image picker,
 * then reports back through the activity result. Callers use startForResult, which packs the save
 * path and CameraConfig into the intent and routes the result through handleResult to a
 * CaptureCallback. On launch the extras are read and then the views are wired. A captured frame
 * arrives in onPictureTaken, is decoded into capturedBitmap, and is then shown for confirmation or
 * saved at once. Saving writes a JPEG to filePath, and the outcome becomes RESULT_OK, result code
 * 3, or a call to the onImageSaved hook.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ListUtils2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.images.ImagePickCallback;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.images.ImagePicker;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 自定义CameraActivity
 */
public class CameraActivity extends FragmentActivity
        implements View.OnClickListener, PictureListener {

    /**
     * Filled by readIntentExtras from the intent, else from defaultProperties(), else from
     * CameraConfig.DEFAULT.
     */
    protected CameraConfig properties;

    protected FrameLayout rootLayout;

    /**
     * Target of every save. It comes from the intent, or is a new timestamped path when the extra
     * is missing or empty.
     */
    protected String filePath;

    protected View cameraView, closeButton, okButton, cancelButton, retakeButton;
    protected ImageView confirmImage;

    protected View captureButton, selectPicButton;

    protected FocusView focusView;

    protected CameraPreview cameraPreview;

    /**
     * Shown in place of cameraView while a shot waits for OK, cancel or retake.
     */
    protected View confirmLayout;

    /**
     * Latest decoded shot and the bitmap the OK button saves. A retake keeps it until the next
     * onPictureTaken replaces it.
     */
    private Bitmap capturedBitmap;

    private final int requestCode = 0b1100001;

    /**
     * These extra keys must match the ones read in readIntentExtras. A null properties is left out
     * of the intent, so the fallback chain applies.
     */
    public static final Intent createIntent(Context context, String path, CameraConfig properties) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("key_file_name", path);
        if (properties != null) {
            intent.putExtra("key_properties", properties);
        }
        return intent;
    }

    public static final void startForResult(FragmentActivity activity, final String savePath,
                                            CameraConfig properties, final CaptureCallback callback) {
        Intent intent = createIntent(activity, savePath, properties);
        // The lambda captures savePath, so handleResult can report the captured file without
        // anything from the finished activity.
        ActivityResultHelper.create(activity).start(intent, (resultCode, data) ->
                handleResult(callback, savePath, resultCode, data));
    }

    /**
     * A null callback discards the result. Example: after OK with no key_uris extra, resultCode is
     * RESULT_OK, so onImageCaptured gets a File for savePath. A failed save sets 3, which reaches
     * onResultFailed(3). So does a cancel or close, as RESULT_CANCELED.
     */
    private static void handleResult(CaptureCallback callback, String savePath, int resultCode, Intent data) {
        if (callback == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            ArrayList uris = null;
            if (data != null && data.hasExtra("key_uris")) {
                uris = data.getParcelableArrayListExtra("key_uris");
            }
            if (ListUtils2.isNotEmpty(uris)) {
                callback.onImagesPicked(uris);
            } else {
                callback.onImageCaptured(new File(savePath));
            }
        } else {
            callback.onResultFailed(resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // configureWindow must run before setContentView, because window features cannot be
        // requested once content is set. readIntentExtras must come before initViews, which reads
        // properties and filePath.
        configureWindow();
        setContentView(LayoutRes.keyboard_activity_camera_land);
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        filePath = intent.getStringExtra("key_file_name");
        properties = (CameraConfig) intent.getSerializableExtra("key_properties");
        if (properties == null) {
            properties = defaultProperties();
        }
        if (properties == null) {
            properties = CameraConfig.DEFAULT;
        }
    }

    private void initViews() {
        rootLayout = findViewById(ResourceIds.framelib_root_layout);
        cameraView = findViewById(ResourceIds.rl_camera);

        // close
        closeButton = findViewById(ResourceIds.iv_camera_close);
        closeButton.setOnClickListener(this);
        if (properties.showCloseButton) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // focus view
        focusView = (FocusView) findViewById(ResourceIds.view_focus);

        // capture
        captureButton = findViewById(ResourceIds.iv_camera);
        captureButton.setOnClickListener(this);

        // select pic
        selectPicButton = findViewById(ResourceIds.iv_select_pic);
        // Example: a maxSelectCount of -1 hides the gallery button, and openImageSelector also
        // ignores any negative count.
        if (properties.maxSelectCount == -1) {
            selectPicButton.setVisibility(View.GONE);
        } else {
            selectPicButton.setVisibility(View.VISIBLE);
        }
        selectPicButton.setOnClickListener(this);

        // camera preview
        cameraPreview = (CameraPreview) findViewById(ResourceIds.camera_preview);
        cameraPreview.setFocusView(focusView);
        cameraPreview.setOnCameraStatusListener(this);

        confirmLayout = findViewById(ResourceIds.fl_confirm);
        confirmImage = (ImageView) findViewById(ResourceIds.iv_confirm_image);
        okButton = findViewById(ResourceIds.iv_ok);
        cancelButton = findViewById(ResourceIds.iv_cancel);
        retakeButton = findViewById(ResourceIds.iv_re_take);
        // The confirmation panel starts hidden, and onBitmapReady shows it only when needConfirm
        // is set.
        confirmLayout.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this::onCancelClicked);
        okButton.setOnClickListener(this::onOkClicked);
        retakeButton.setOnClickListener(this::onRetakeClicked);

        // Falls back to a fresh timestamped file under HomeworkCorrectionMedia when the intent
        // carries no path.
        if (filePath == null || filePath.isEmpty()) {
            filePath = createMediaFile();
        }
    }

    private void onCancelClicked(View view) {
        // Cancel reports RESULT_CANCELED explicitly. Close only finishes, which leaves the default
        // canceled result.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void onOkClicked(View view) {
        // Saves the shot kept from onPictureTaken. A null bitmap or failed write yields result
        // code 3, which the caller receives through onResultFailed.
        if (saveBitmap(capturedBitmap)) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(3);
        }
        finish();
    }

    private void onRetakeClicked(View view) {
        // Returns to the live preview. The confirm image is not cleared, and capturedBitmap stays
        // until the next capture.
        cameraView.setVisibility(View.VISIBLE);
        confirmLayout.setVisibility(View.GONE);
        cameraPreview.resumePreview();
    }

    protected void configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (cameraPreview != null) {
            // Asks the preview to restart once the activity returns from the stopped state.
            cameraPreview.scheduleRestart();
        }
    }

    // 点击拍照
    protected void onCaptureClicked(View view) {
        cameraPreview.takePicture();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.iv_camera_close) {
            finish();
        } else if (id == ResourceIds.iv_camera) {  // 拍照
            onCaptureClicked(view);
        } else if (id == ResourceIds.iv_select_pic) {
            openImageSelector();
        }
    }

    protected void openImageSelector() {
        // Example: a count of 0 picks one image through pickImage, and 3 allows up to three
        // through pickImages with GlideEngine. With finishWithResult set, ImagePickResultHandler
        // handles the pick. Otherwise a subclass must override createImageSelectListener, or a
        // NullPointerException is thrown.
        if (properties.maxSelectCount < 0) {
            return;
        }
        ImagePickCallback callback;
        if (properties.finishWithResult) {
            callback = createSystemImageSelectListener();
        } else {
            callback = createImageSelectListener();
            if (callback == null) {
                throw new NullPointerException("在能够选择系统相册图片的的场景下，" +
                        "需要重写createImageSelectListener方法，并且不能返回null");
            }
        }
        if (properties.maxSelectCount == 0) {
            // 只选择一张图片
            ImagePicker.pickImage(this, callback);
        } else {
            ImagePicker.pickImages(this, properties.maxSelectCount,
                    new GlideEngine(), callback);
        }
    }

    private ImagePickCallback createSystemImageSelectListener() {
        return new ImagePickResultHandler(this);
    }

    /**
     * Subclass hook. The base returns null, which openImageSelector rejects when finishWithResult
     * is false.
     */
    protected ImagePickCallback createImageSelectListener() {
        return null;
    }

    protected boolean saveBitmap(Bitmap bitmap) {
        // Returns false for a null bitmap or a file that cannot be opened, since
        // FileNotFoundException is an IOException. Otherwise it returns the result of compress at
        // full JPEG quality.
        if (bitmap == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            return false;
        } finally {
            FileUtils.closeQuietly(fos);
        }
    }

    /**
     * Final; subclasses change decoding through decodeBitmap and the outcome without confirmation
     * through onImageSaved.
     */
    @Override
    public final void onPictureTaken(byte[] data, int orientation) {
        capturedBitmap = decodeBitmap(data, orientation);
        onBitmapReady(capturedBitmap);
    }

    private void onBitmapReady(Bitmap capturedBitmap) {
        // With needConfirm, the save waits for the OK button. Otherwise it happens at once, and
        // finishWithResult decides between finishing with RESULT_OK or 3 and staying open with
        // onImageSaved.
        if (properties.needConfirm) {
            cameraView.setVisibility(View.GONE);
            confirmLayout.setVisibility(View.VISIBLE);
            confirmImage.setImageBitmap(capturedBitmap);
        } else {
            boolean success = saveBitmap(capturedBitmap);
            if (properties.finishWithResult) {
                if (success) {
                    setResult(Activity.RESULT_OK);
                } else {
                    setResult(3);
                }
                finish();
            } else {
                onImageSaved(capturedBitmap, success);
            }
        }
    }

    /**
     * Empty hook for screens that stay open after saving; success tells whether saveBitmap wrote
     * the file.
     */
    protected void onImageSaved(Bitmap bitmap, boolean success) {

    }

    /**
     * This base version ignores orientation. Any Throwable, including an OutOfMemoryError, yields
     * null, which saveBitmap turns into a false result.
     */
    protected Bitmap decodeBitmap(byte[] data, int orientation) {
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Builds a path under HomeworkCorrectionMedia at the external storage root. The name is the
     * current time as year-month-day and hour.minute.second, with the hour in 1 to 24 form from
     * kk, plus a .JPG suffix. The directory is made only if missing, and saveBitmap writes the
     * file later.
     */
    private String createMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/HomeworkCorrectionMedia/");
        String timeStamp = DateFormat.format("yyyy-MM-dd kk.mm.ss", System.currentTimeMillis()).toString();
        String path = mediaStorageDir.getPath() + "/" + timeStamp + ".JPG";
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        return path;
    }

    /**
     * Same naming scheme as createMediaFile but under HomeworkCrop. It only returns the path and
     * creates the directory when missing.
     */
    protected String createCropFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/HomeworkCrop/");
        String timeStamp = DateFormat.format("yyyy-MM-dd kk.mm.ss", System.currentTimeMillis()).toString();
        String path = mediaStorageDir.getPath() + "/" + timeStamp + ".JPG";
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        return path;
    }

    /**
     * Subclass hook; returning null here lets readIntentExtras fall back to CameraConfig.DEFAULT.
     */
    protected CameraConfig defaultProperties() {
        return null;
    }
}
