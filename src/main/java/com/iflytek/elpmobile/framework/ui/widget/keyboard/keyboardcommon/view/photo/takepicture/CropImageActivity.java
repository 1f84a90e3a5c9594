/*
 * Full-screen crop screen. onCreate reads the source URI, output path and orientation from the
 * launch extras, wires up the buttons and starts an asynchronous image load, asking for storage
 * read permission first when needed. Once the load completes, computeCropRect sets a centred
 * initial crop window. The rotate button turns the image 90 degrees at a time, the OK button saves
 * the crop to the output URI, and onCropImageComplete ends the activity. finishWithResult returns
 * OK or 204 with the launch extras plus the rotation angle, while back and return give
 * RESULT_CANCELED.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StringIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.BitmapUtils;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

/**
 * 裁剪活动
 *
 */
public class CropImageActivity extends Activity
        implements View.OnClickListener, CropImageView.OnSetImageUriCompleteListener,
        CropImageView.OnCropImageCompleteListener {

    /** 旋转角度 */
    private int rotation;
    /** 方向 */
    private int orientation;

    /** 手机照片的地址 */
    private Uri sourceUri;
    /** 输出地址 */
    private String outputPath;

    /** 裁剪控件 */
    private CropImageView cropView;

    private View rotateButton;
    private View returnButton;
    private View cropOkButton;

    /**
     * A fresh CropImageOptions is built in initViews. computeCropRect writes its initial crop
     * window, and cropAndSave reads its output settings.
     */
    private CropImageOptions options;
    /**
     * Holds the current rotated image and stays null until the first rotate. Each later rotation
     * starts from it rather than from the file.
     */
    private Bitmap bitmap;

    /** 裁剪初始化 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取布局文件
        setContentView(configureWindow());
        // 设置全屏模式
        setFullscreenFlags();

        // Arguments are read before initViews, because applyRotation there turns the buttons by
        // the orientation read here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 读取参数
            readArguments(bundle);
        }

        // 初始化控件
        initViews();

        // Loading runs only on a fresh start, not when the activity is recreated from saved state.
        // A null or EMPTY source loads nothing.
        if (savedInstanceState == null) {
            if (sourceUri != null && !sourceUri.equals(Uri.EMPTY)) {
                // 获取权限
                if (CropImage.isReadExternalStoragePermissionsRequired(this, sourceUri)) {
                    //request permissions and handle the result in onRequestPermissionsResult()
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    // 201 is the code that onRequestPermissionsResult matches to either load or
                    // cancel.
                    requestPermissions(permissions, 201);
                } else {
                    // no permissions required or already granted
                    loadImage();
                }
            }
        }
    }

    /** 显示全屏 */
    private void setFullscreenFlags() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 201) {
            // Only the first grant result is checked, since a single permission is requested. A
            // denial shows a toast and cancels.
            if (sourceUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImage();
            } else {
                Toast.makeText(this, StringIds.crop_image_activity_no_permissions, Toast.LENGTH_LONG).show();
                cancel();
            }
        }
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error == null) {
            // The crop window is computed only here, once the whole-image rectangle is known.
            computeCropRect();
            if (options.initialCropWindowRectangle != null) {
                cropView.setCropRect(options.initialCropWindowRectangle);
            }
            if (options.initialRotation > -1) {
                cropView.setRotatedDegrees(options.initialRotation);
            }
        } else {
            // A load failure ends the screen at once with the error and result code 204.
            finishWithResult(null, error, 1);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Reached after saveCroppedImageAsync finishes. It passes the saved URI, any error and the
        // sample size into the result.
        finishWithResult(result.getUri(), result.getError(), result.getSampleSize());
    }

    /**
     * 尝试加载图像
     */
    private void loadImage() {
        cropView.setImageUriAsync(sourceUri);
    }

    /**
     * This must run before setContentView and before anything reads the decor view, because
     * requestWindowFeature fails once the decor is installed. onCreate evaluates it as
     * setContentView's argument, ahead of setFullscreenFlags, which keeps that order.
     */
    protected int configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            );

        return LayoutRes.keyboard_activity_crop_image;
    }

    /**
     * 初始化视图
     */
    protected void initViews() {
        cropView = (CropImageView) findViewById(ResourceIds.crop_image_view);
        rotateButton = findViewById(ResourceIds.iv_rotate);
        cropOkButton = findViewById(ResourceIds.iv_crop_ok);
        returnButton = findViewById(ResourceIds.iv_return);

        // 裁剪属性
        options = new CropImageOptions();
        //  默认旋转为0
        rotation = 0;
        // 设置点击事件
        rotateButton.setOnClickListener(this);
        cropOkButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        // 设置缩放类型
        cropView.setScaleType(CropImageView.ScaleType.CENTER_INSIDE);
        // 设置旋转
        applyRotation();
    }

    /**
     * 传入数据
     */
    protected void readArguments(Bundle bundle) {
        sourceUri = (Uri) bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        outputPath = bundle.getString("CROP_OUTPUT_URI");
        orientation = bundle.getInt("CROP_ACTIVITY_ORIENTATION", 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached only between onStart and onStop, so a load or crop that completes
        // while the screen is stopped reaches neither callback.
        cropView.setOnSetImageUriCompleteListener(this);
        cropView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        cropView.setOnSetImageUriCompleteListener(null);
        cropView.setOnCropImageCompleteListener(null);
    }

    /** 根据界面旋转，布局按钮旋转的角度 */
    private void applyRotation() {
        // Each button is turned by orientation degrees about its centre.
        cropOkButton.setRotation(orientation);
        returnButton.setRotation(orientation);
        rotateButton.setRotation(orientation);
    }

    /** 根据图片尺寸和方向计算初始裁剪框 */
    private void computeCropRect() {
        // This is null while no image is loaded, and the initial window is then left unset.
        Rect fullRect = cropView.getWholeImageRect();
        if (fullRect == null) {
            return;
        }

        int imageW, imageH;

        // A quarter or three-quarter turn swaps the image's axes, so width and height trade
        // places.
        if (rotation % 180 == 0) {
            imageW = fullRect.width();
            imageH = fullRect.height();

        } else {
            imageW = fullRect.height();
            imageH = fullRect.width();

        }

        int w, h;
        // Orientation 0 or 180 gives a wide box, 2/3 of the width by 1/3 of the height. Otherwise
        // the box is tall: 2/3 of the height high and half that wide. For a 3000x2000 image at
        // rotation 0, orientation 0 gives left 500, top 667, right 2500, bottom 1333. Orientation
        // 90 gives left 1167, top 333, right 1833, bottom 1666.
        if (orientation % 180 == 0) {
            w = imageW * 2 / 3;
            h = imageH * 1 / 3;

        } else {
            h = imageH * 2 / 3;
            w = h * 1 / 2;

        }

        int left = (imageW - w) / 2;
        int right = (imageW + w) / 2;
        int top = (imageH - h) / 2;
        int bottom = (imageH + h) / 2;
        options.initialCropWindowRectangle = new Rect(left, top, right, bottom);

    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    protected void cropAndSave() {
        // With noOutputImage set, the screen finishes as a success without writing any file.
        if (options.noOutputImage) {
            finishWithResult(null, null, 1);

        } else {
            Uri outputUri = getOutputUri();
            // Saving is asynchronous, and its outcome arrives in onCropImageComplete.
            cropView.saveCroppedImageAsync(outputUri, options.outputCompressFormat, options.outputCompressQuality, options.outputRequestWidth, options.outputRequestHeight, options.outputRequestSizeOptions);

        }
    }

    /**
     * Get Android uri to save the cropped image into.<br> Use the given in options or the output path.
     */
    protected Uri getOutputUri() {
        // When options.outputUri is null or EMPTY, outputPath must be non-null, because new File(null)
        // throws.
        Uri outputUri = options.outputUri;
        boolean isOutputEmpty = outputUri == null || outputUri.equals(Uri.EMPTY);
        outputUri = isOutputEmpty ? Uri.fromFile(new File(outputPath)) : outputUri;
        return outputUri;
    }

    /**
     * Result with cropped image data or error if failed.
     */
    protected void finishWithResult(Uri uri, Exception error, int sample) {
        // Any error changes the result code to 204 instead of RESULT_OK. The intent is built
        // either way.
        int resultCode = error == null ? Activity.RESULT_OK : 204;
        setResult(resultCode, buildResultIntent(uri, error, sample));
        finish();
    }

    /**
     * Cancel the current cropping process.<br> Notify Crop Image library that user cancelled the cropping -
     * CANCELLED result will be received in onActivityResult().
     */
    protected void cancel() {
        // Back and the return button both end here, with no result intent.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    protected void onReturnPressed() {
        cancel();
    }

    private void resizeBitmap(int w, String filePath) {
        // w is the turn in degrees. Zero or a negative value asks for no change.
        if (w <= 0) {
            return;
        }

        // The first rotation decodes from the file path. Later ones reuse the stored bitmap, so
        // turns add up; for example, two clicks give 180 degrees.
        Bitmap bmp = this.bitmap;
        if (bmp == null) {
            bmp = BitmapFactory.decodeFile(filePath);
        }

        if (bmp == null) {
            return;
        }

        Bitmap newBmp = BitmapUtils.rotate(bmp, w);
        // The previous bitmap is recycled only when rotate returned a different object, so an
        // unchanged result is not freed while still in use.
        if (newBmp != bmp) {
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        }

        bitmap = newBmp;
        cropView.setImageBitmap(bitmap);

    }

    /**
     * 旋转角度
     */
    public void onClickedRotateImage(View view) {
        // Steps through 0, 90, 180 and 270, then back to 0. computeCropRect and the result intent
        // both read this value.
        rotation = (rotation + 90) % 360;
        resizeBitmap(90, FileUtils.getPath(this, sourceUri));
    }

    /**
     * Create the result Intent object.
     */
    protected Intent buildResultIntent(Uri uri, Exception error, int sample) {
        CropImage.ActivityResult result = new CropImage.ActivityResult(
                cropView.getImageUri(),
                uri,
                error,
                cropView.getCropPoints(),
                cropView.getCropRect(),
                cropView.getRotatedDegrees(),
                cropView.getWholeImageRect(),
                sample
        );
        Intent intent = new Intent();
        Intent preIntent = getIntent();
        // The angle is written into the launch intent itself. All its extras, including source,
        // output path and orientation, are then copied into the result.
        preIntent.putExtra("CROP_RESULT_EXTRA_ROTATE_ANGLE", rotation);
        intent.putExtras(preIntent);
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        return intent;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.iv_rotate) {
            onClickedRotateImage(v);

        } else if (id == ResourceIds.iv_crop_ok) {
            cropAndSave();

        } else if (id == ResourceIds.iv_return) {
            onReturnPressed();

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches no view consumed, and returning true
        // swallows them.
        return true;
    }
}
