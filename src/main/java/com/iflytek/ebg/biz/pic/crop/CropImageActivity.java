/*
 * Full-screen crop screen built on CropImageView: a caller starts it with a source Uri, an output
 * file path and a display orientation, and gets the crop result back through an
 * ActivityResultCallback. Extras are read in getBundleExtras, views are wired in initView, and the
 * image loads asynchronously, after a storage permission request when one is needed. When loading
 * completes, a centred crop window sized from the image and page orientation is applied. The
 * rotate button turns the displayed bitmap 90 degrees at a time and tracks the total in
 * mRotateAngle. Confirming saves the crop to the output Uri, and every exit path sets a result and
 * finishes.
 */
package com.iflytek.ebg.biz.pic.crop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.iflytek.cbg.common.activityresult.ActivityLauncher;
import com.iflytek.cbg.common.activityresult.ActivityResultCallback;
import com.iflytek.cbg.common.util.BitmapTransformer;
import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.ebg.lib_biz_pic.R;
import com.iflytek.framelib.base.CommonActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class CropImageActivity extends CommonActivity implements View.OnClickListener, CropImageView.OnSetImageUriCompleteListener,
        CropImageView.OnCropImageCompleteListener {

    private CropImageOptions mOptions;
    private CropImageView mCropImageView;
    private Uri mCropImageUri;
    //旋转角度
    private int mRotateAngle;
    private View mRotateView;
    private View mCropOkView;
    private View mReturnView;
    /**
     * Last rotated bitmap, reused by rotateImage so repeated rotations build on each other instead
     * of restarting from the file.
     */
    private Bitmap mBitmap;
    private String outputPath;//裁剪后需要输出的文件路径

    //页面打开之前的旋转角度
    private int mPreActivityOrientation;


    /**
     *  //指定截取区域的图片
     * @param cropImageUri 进行裁剪的图片路径
     * @param outputPath 输出截取后图片路径
     * @param  orientation 显示图片时的旋转角度
     */
    public final static void startCropImage(final CommonActivity activity, final Uri cropImageUri, final String outputPath,int orientation,ActivityResultCallback activityResultCallback) {
        // The output path is stored as an absolute path, and getOutputUri later turns it into a
        // file Uri.
        Bundle bundle = new Bundle();
        File outFile = new File(outputPath);
        // This key must match the literal read in getBundleExtras.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", cropImageUri);
        bundle.putString(CROP_OUTPUT_URI, outFile.getAbsolutePath());
        bundle.putInt(CROP_ACTIVITY_ORIENTATION, orientation);
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtras(bundle);
        ActivityLauncher.from(activity).launch(intent, activityResultCallback);
    }

    public static final String CROP_OUTPUT_URI = "CROP_OUTPUT_URI";
    public static final String CROP_ACTIVITY_ORIENTATION = "CROP_ACTIVITY_ORIENTATION";
    public static final String CROP_RESULT_EXTRA_ROTATE_ANGLE = "CROP_RESULT_EXTRA_ROTATE_ANGLE";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading is started only on first creation, not when the activity is recreated with saved
        // state.
        if (savedInstanceState == null) {
            if (mCropImageUri != null && !mCropImageUri.equals(Uri.EMPTY)) {
                // The request code 201 must match the one checked in onRequestPermissionsResult,
                // where loading resumes or the screen is cancelled.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, mCropImageUri)) {
                    //request permissions and handle the result in onRequestPermissionsResult()
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                } else {
                    setCropImageUriAsyn();
                }
            }
        }
    }

    /**
     * Loads in the background; onSetImageUriComplete fires when done, but only while the listeners
     * set in onStart are attached.
     */
    private void setCropImageUriAsyn() {
        mCropImageView.setImageUriAsync(mCropImageUri);
    }

    @Override
    protected void initView() {
        mCropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        mRotateView = findViewById(R.id.iv_rotate);
        mCropOkView = findViewById(R.id.iv_crop_ok);
        mReturnView = findViewById(R.id.iv_return);
        mOptions = new CropImageOptions();
        mRotateAngle = 0;
        mRotateView.setOnClickListener(this);
        mCropOkView.setOnClickListener(this);
        mReturnView.setOnClickListener(this);
        // CENTER_INSIDE keeps the whole image visible, so the crop window coordinates computed
        // from the whole image rect fall on screen.
        mCropImageView.setScaleType(CropImageView.ScaleType.CENTER_INSIDE);
        rotateAllButton();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mCropImageUri = extras.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        outputPath = extras.getString(CROP_OUTPUT_URI);
        // Defaults to 0, meaning landscape proportions and unrotated buttons.
        mPreActivityOrientation = extras.getInt(CROP_ACTIVITY_ORIENTATION, 0);

    }

    //所有按钮的旋转角度跟页面显示保持一致，角度按照页面角度走
    private void rotateAllButton() {
        mCropOkView.setRotation(mPreActivityOrientation);
        mReturnView.setRotation(mPreActivityOrientation);
        mRotateView.setRotation(mPreActivityOrientation);
    }

    /**
     * Computes a centred initial crop window in image coordinates and stores it in mOptions,
     * returning early if the image rect is not yet known.
     */
    private void initCropRect() {
        Rect wholeRect = mCropImageView.getWholeImageRect();
        if (wholeRect == null) {
            return;
        }
        int imgW;
        int imgH;
        // At 90 or 270 degrees the displayed image is turned, so its width and height are swapped.
        if (mRotateAngle % 180 == 0) {
            imgW = wholeRect.width();
            imgH = wholeRect.height();
        } else {
            imgW = wholeRect.height();
            imgH = wholeRect.width();
        }



        //裁剪框大小按页面方向取图片的比例
        int cW;
        int cH;
        // Integer arithmetic, e.g. image 1000x800: at orientation 0 the box is 666x480; at 90 the
        // height is 1600/3=533 and the width is 1599/5=319, giving a portrait box.
        if(mPreActivityOrientation % 180 == 0) {
            cW = imgW * 2 / 3;
            cH = imgH * 3 / 5;
        } else {
            cH = imgH * 2 / 3;
            cW = cH * 3 / 5;
        }

        //裁剪框居中
        int cropLeft = (imgW - cW) / 2;
        int cropRight = (imgW + cW) / 2;
        int cropTop = (imgH - cH) / 2;
        int cropBottom = (imgH + cH) / 2;
        Rect cropRect = new Rect(cropLeft, cropTop, cropRight, cropBottom);
        mOptions.initialCropWindowRectangle = cropRect;
    }

    @Override
    protected int getContentViewLayoutID() {
        // A window feature must be requested before content is added, so this relies on the layout
        // ID being fetched before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.libpic_activity_crop_image;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached only between onStart and onStop, so load or crop callbacks that
        // arrive while the activity is stopped are not delivered here.
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mCropImageView.setOnSetImageUriCompleteListener(null);
        mCropImageView.setOnCropImageCompleteListener(null);
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_CANCELED instead of any partial result.
        cancelAndFinish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 201) {
            // An empty grant array, for example from an interrupted request, counts as a denial
            // and cancels the screen.
            if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setCropImageUriAsyn();
            } else {
                Toast.makeText(this, R.string.crop_image_activity_no_permissions, Toast.LENGTH_LONG).show();
                cancelAndFinish();
            }
        }
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // The crop window is set only after the image is loaded, because initCropRect needs the
        // whole image rect.
        if (error == null) {
            initCropRect();
            if (mOptions.initialCropWindowRectangle != null) {
                mCropImageView.setCropRect(mOptions.initialCropWindowRectangle);
            }

            // The initialRotation check applies only if that default option is greater than -1.
            if (mOptions.initialRotation > -1) {
                mCropImageView.setRotatedDegrees(mOptions.initialRotation);
            }
        } else {
            // A load failure finishes the screen with error code 204 and sample size 1.
            setResult(null, error, 1);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Called after saveCroppedImageAsync finishes and forwards the saved Uri or error;
        // setResult finishes the activity.
        setResult(result.getUri(), result.getError(), result.getSampleSize());
    }

    /**
     * Execute crop image and save the result output image to the given Uri.
     */
    protected void onClickCropOK() {
        // With noOutputImage set, nothing is saved and RESULT_OK is returned with a null Uri.
        if (mOptions.noOutputImage) {
            setResult(null, null, 1);
        } else {
            Uri outputUri = getOutputUri();
            mCropImageView.saveCroppedImageAsync(outputUri, mOptions.outputCompressFormat, mOptions.outputCompressQuality, mOptions.outputRequestWidth, mOptions.outputRequestHeight, mOptions.outputRequestSizeOptions);
        }
    }

    /**
     * Get Android uri to save the cropped image into.<br>
     * Use the given in options or the output path.
     */
    protected Uri getOutputUri() {
        // mOptions is a fresh CropImageOptions built in initView, so this uses its default
        // outputUri unless that has been set, otherwise falling back to the caller's path.
        Uri outputUri = mOptions.outputUri;
        outputUri = outputUri == null || outputUri.equals(Uri.EMPTY)
                ? Uri.fromFile(new File(outputPath)) : outputUri;
        return outputUri;
    }


    /**
     * Result with cropped image data or error if failed.
     */
    protected void setResult(Uri uri, Exception error, int sampleSize) {
        // Any non-null error maps to result code 204 instead of RESULT_OK, and the result intent
        // is still built so the error travels with it.
        int resultCode = error == null ? RESULT_OK : 204;
        setResult(resultCode, getResultIntent(uri, error, sampleSize));
        finish();
    }

    protected void cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
    }

    protected void onClickedBack() {
        cancelAndFinish();
    }

    private void rotateImage(int orientation, String path) {
        // Only positive angles are applied; 0 or a negative value leaves the image unchanged.
        if (orientation <= 0) {
            return;
        }
        Bitmap bitmap;
        // The first rotation decodes the source file; later ones rotate the cached mBitmap, so
        // four 90-degree presses come back to the start.
        if (mBitmap != null) {
            bitmap = mBitmap;
        } else {
            bitmap = BitmapFactory.decodeFile(path);
        }
        if (bitmap == null) {
            return;
        }

        Bitmap rotateBitmap = BitmapTransformer.rotate(bitmap, orientation);
        mBitmap = rotateBitmap;
        // The previous bitmap is recycled only when rotate returned a new object, because the
        // image view now shows rotateBitmap.
        if (rotateBitmap != bitmap) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        mCropImageView.setImageBitmap(rotateBitmap);
    }

    public void onClickedRotateImage(View v) {
        // The modulo keeps the angle in range, e.g. 270 + 90 wraps to 0.
        mRotateAngle = (mRotateAngle + 90) % 360;
        // Resolves the content Uri to a file path, which rotateImage decodes only if no rotated
        // bitmap is cached yet.
        String cropPath = FileUtil.getPath(this, mCropImageUri);
        rotateImage(90, cropPath);
    }

    /**
     * Create result intent to return.
     */
    protected Intent getResultIntent(Uri uri, Exception error, int sampleSize) {
        // Bundles the source Uri, saved Uri, error, crop geometry, rotation and sample size into
        // the CropImage result object.
        CropImage.ActivityResult result =
                new CropImage.ActivityResult(
                        mCropImageView.getImageUri(),
                        uri,
                        error,
                        mCropImageView.getCropPoints(),
                        mCropImageView.getCropRect(),
                        mCropImageView.getRotatedDegrees(),
                        mCropImageView.getWholeImageRect(),
                        sampleSize);
        Intent intent = new Intent();
        // The launching intent's extras, including the source Uri and output path, are copied into
        // the result after the rotate angle is added to them.
        Intent extra = getIntent();
        extra.putExtra(CROP_RESULT_EXTRA_ROTATE_ANGLE, mRotateAngle);
        intent.putExtras(extra);
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        return intent;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views are matched by ID, so a view without one of these three IDs does nothing.
        if (id == R.id.iv_rotate) {
            onClickedRotateImage(view);
        } else if (id == R.id.iv_crop_ok) {
            onClickCropOK();
        } else if (id == R.id.iv_return) {
            onClickedBack();
        }
    }

}
