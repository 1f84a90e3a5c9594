/*
 * Camera screen that sends every photo to cropping and reports the cropped file's path. start
 * stores the callback in a static field, which CropResultListener reads when the crop succeeds. A
 * saved capture, or an image picked through GalleryResultListener, opens CropActivity on that
 * image, and a capture is also offered to the media scanner. The crop result finishes this screen.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.CameraActivity;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.CameraConfig;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.images.ImagePickCallback;

import java.io.File;

/**
 * 拍照界面
 *
 */

public class TakePictureActivity extends CameraActivity {

    /** 回调 */
    static FilePathCallback filePathCallback;

    /** 启动拍照界面 */
    public static void start(Context context, FilePathCallback callback) {
        // The field is static, so it outlives this call and is replaced by each later start. With
        // a null callback, the path is not delivered.
        filePathCallback = callback;
        Intent intent = new Intent(context, TakePictureActivity.class);
        // NEW_TASK lets a non-Activity Context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 相机配置文件 */
    @Override
    protected CameraConfig defaultProperties() {
        CameraConfig properties = new CameraConfig();
        properties.showCloseButton = true;
        properties.finishWithResult = false;
        properties.maxSelectCount = 0;
        properties.needConfirm = false;
        return properties;
    }

    private void initViews() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the screen comes back, for example after a cancelled gallery pick, the preview is
        // asked to restart.
        if (cameraPreview != null) {
            cameraPreview.scheduleRestart();
        }
    }

    @Override
    protected void onCaptureClicked(View view) {
        super.onCaptureClicked(view);
    }

    @Override
    protected void openImageSelector() {
        super.openImageSelector();
    }

    /** 创建图像选择监听器 */
    @Override
    protected ImagePickCallback createImageSelectListener() {
        return new GalleryResultListener(this);
    }

    /** 图像解码 */
    @Override
    protected Bitmap decodeBitmap(byte[] data, int orientation) {
        Bitmap bitmap;
        try {
            // Any failure, including running out of memory, is caught below and yields null.
            Bitmap decodeImage = BitmapFactory.decodeByteArray(data, 0,
                    data.length);
            // The two axes are scaled separately to 1920x1200, so the aspect ratio is not kept.
            // For example, 4000x3000 scales by 0.48 and 0.4.
            bitmap = scaleBitmap(decodeImage, 1920.0D, 1200.0D);

            // createBitmap can return its source unchanged, for example when the input is already
            // 1920x1200, so only a distinct decoded copy is recycled.
            if (decodeImage != bitmap) {
                decodeImage.recycle();
            }

        } catch (Throwable e) {
            bitmap = null;

        }

        return bitmap;
    }

    @Override
    protected void onImageSaved(Bitmap bitmap, boolean success) {
        super.onImageSaved(bitmap, success);
        if (success) {
            // 拍照成功
            openCrop(Uri.fromFile(new File(filePath)));
            createSystemImageSelectListener();

        } else {
            Log.d("TakePictureActivity", "保存失败 请重试");
        }
    }

    /**
     * Notify system to refresh the newly taken pic into media store
     */
    private void createSystemImageSelectListener() {
        // Sends a file URI of the saved photo so the system media scanner indexes it.
        Uri contentUri = Uri.fromFile(new File(filePath));
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * 打开裁剪界面
     */
    void openCrop(Uri uri) {
        // Orientation 0 gives the crop screen a wide initial box, and its result goes to
        // CropResultListener.
        CropActivity.start(this, uri, createCropFile(), 0, new CropResultListener(this));
    }

    private Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
