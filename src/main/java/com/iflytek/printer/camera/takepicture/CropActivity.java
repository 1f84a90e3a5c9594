/*
 * Shows a picture named by the launching intent in a freely resizable crop view and, on confirm,
 * saves the cropped region as a JPEG for the caller. initViews reads the intent extras and hands
 * decoding to a CropBitmapLoader on a pool thread; showCroppedImage and showCropView switch what
 * is on screen. onClick crops, rotates a quarter turn back for landscape sessions, shrinks the
 * JPEG toward 150 KB and writes it to CameraActivity's capture path before finishing with a result
 * code. decodeSampledBitmap, readExifRotation and getRealPathFromUri are helpers that turn a Uri
 * or path into a bitmap, an angle or a file path.
 */
package com.iflytek.printer.camera.takepicture;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.f.threading.ThreadPools;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪页面
 */
public class CropActivity extends BaseStatusBarActivity implements View.OnClickListener {

    public PictureLoader pictureLoader;
    public ImageView recognizeButton;
    public ImageView cancelButton;

    public CropImageView cropImageView;
    public ImageView croppedImageView;

    public String imagePath;

    public OrientationEventListener orientationListener;
    public int rotationDegrees;
    public boolean pendingRotation;
    /**
     * True while the result view and recognize button are shown instead of the crop view; set by
     * showCropView and read by onBackPressed.
     */
    public boolean showingResult = false;
    /**
     * From the "isLand" extra; when true the cropped bitmap is turned -90 degrees before it is
     * saved.
     */
    public boolean isLandscape;
    public boolean cropEnabled = true;
    public int landscapeFlag;

    public static final float[] matrixValues = new float[9];

    public CropMessageHandler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_crop);
        // Both are created before initViews queues the background load that receives this
        // activity, so they are already set when that work runs.
        pictureLoader = new PictureLoader(this);
        handler = new CropMessageHandler(this);
        initViews();
        // Started only after the views exist; onDestroy disables it and drops the reference.
        startOrientationListener();
    }

    public void startOrientationListener() {
        orientationListener = new CropOrientationListener(this, this);
        orientationListener.enable();
    }

    public void initViews() {
        cancelButton = findViewById(R.id.crop_cancel);
        cancelButton.setOnClickListener(this);

        cropImageView = findViewById(R.id.crop_img);
        cropImageView.setFixedAspectRatio(false);
        // Kept hidden until showCroppedImage or showCropView makes it visible.
        cropImageView.setVisibility(View.GONE);
        isLandscape = getIntent().getBooleanExtra("isLand", false);

        croppedImageView = findViewById(R.id.cropped_img);
        croppedImageView.setVisibility(View.GONE);
        recognizeButton = findViewById(R.id.go_to_recognize);
        recognizeButton.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("img_path");
            if (LogUtils.isLoggable()){
                LogUtils.debug("CameraRotate", "mPicPath = " + imagePath);
            }
            Uri uri = Uri.parse(imagePath);
            // Missing extras default to a camera picture and a landscape flag of 0.
            boolean isFromCamera = intent.getBooleanExtra("img_is_from_camera", true);
            int rotateFlag = intent.getIntExtra("key_landscape", 0);
            if (uri != null) {
                ThreadPools.execute2(new CropBitmapLoader(this, uri, isFromCamera, rotateFlag));
            } else {
                //show error toast
                ToastUtil2.show(this, R.string.pic_not_found, false);
            }
        }
    }

    @Override
    public void onClick(View view) {


        int id = view.getId();
        if (id == R.id.crop_cancel) {
            finish();
        } else if (id == R.id.go_to_recognize) {

            Bitmap bmp = getCroppedBitmap();

            // A -90 turn swaps the sides, e.g. a 1200x800 crop is saved as 800x1200.
            if (isLandscape) {
                bmp = rotateBitmap(bmp, -90);
            }

            //将bmp 存储到sdcard上

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The limit is 150 * 1024 = 153600 bytes and quality never drops below 30, so a large
            // crop may still be saved above the limit.
            byte[] bytes = compressBitmapToBytes(bmp, 150, 30);
            FileOutputStream fos = null;
            try {
                // The result is passed back through the file at
                // CameraActivity.getCaptureFilePath(). The returned Intent carries no data.
                File file = new File(CameraActivity.getCaptureFilePath());
                // FileOutputStream truncates an existing file, so any earlier capture at this path
                // is replaced.
                fos = new FileOutputStream(file);
                // If the crop was null, compressBitmapToBytes returned null and this write throws,
                // which the catch below turns into RESULT_CANCELED.
                fos.write(bytes);
            } catch (Exception e) {
                // The finally block still closes the stream before this early return completes.
                setResult(RESULT_CANCELED);
                finish();
                return;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            setResult(RESULT_OK,new Intent());
            finish();
            return;

        }
    }

    /**
     * 旋转bitmap
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float rotateDegree) {
        // A null input passes straight through, so callers get null back rather than an exception.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(rotateDegree);
        // The matrix covers the whole bitmap; createBitmap sizes the output to the rotated bounds,
        // and filtering is off.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // createBitmap can hand back the same object when nothing changes, so the source is
        // recycled only when a new bitmap came back; callers must use the return value, not the
        // argument.
        if (!rotatedBitmap.equals(bitmap)) {
            bitmap.recycle();
            bitmap = rotatedBitmap;
        }
        return bitmap;
    }

    /**
     * 压缩 bitmap
     */
    public byte[] compressBitmapToBytes(Bitmap bitmap, int maxSize, int minQuality) {
        // A null bitmap or a non-positive maxSize yields null instead of bytes.
        if (bitmap != null && maxSize > 0) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            // maxSize is in kilobytes; quality steps 100, 95, …, 30, so with minQuality 30 there
            // are at most 14 re-encodes after the first.
            while (outputStream.toByteArray().length > maxSize * 1024 && quality > minQuality) {
                outputStream.reset();
                quality = quality - 5;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            }
            // The bytes are taken before closing, and closing a ByteArrayOutputStream does not
            // discard them.
            byte[] result = outputStream.toByteArray();
            try {
                outputStream.close();
            } catch (IOException e) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ioException) {
                    }
                }
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ioException) {
                    }
                }
            }
            return result;
        }
        return null;
    }

    public Bitmap getCroppedBitmap() {
        return cropImageView.getCroppedImage();
    }

    public void animateRotation(int fromDegrees, int toDegrees) {
        // Pivot values are pixel offsets from the button's left and top, so before layout (width
        // 0) it turns about its top-left corner.
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, recognizeButton.getWidth() / 2, recognizeButton.getHeight() / 2);
        rotate.setDuration(380);
        rotate.setFillEnabled(true);
        // Fill-after keeps the button at the end angle once the 380 ms animation finishes.
        rotate.setFillAfter(true);
        recognizeButton.setAnimation(rotate);
        recognizeButton.startAnimation(rotate);
    }


    public void showErrorByCode(int errorCode) {

        // Two codes get their own messages; any other code is logged when logging is on and shows
        // the generic connection-error text.
        if (errorCode == 806) {

            ToastUtil2.show(this,R.string.connect_e,false);
        }  else if (errorCode == 803) {

            ToastUtil2.show(CropActivity.this,R.string.time_out_e,false);

        } else {

            if (LogUtils.isLoggable()) {
                LogUtils.error("CropActivity", "errorCode = " + errorCode);
            }
            ToastUtil2.show(CropActivity.this,R.string.connect_error,false);
        }
    }

    public void showCroppedImage(Bitmap bitmap){
        if(cropImageView != null){
            // The bitmap goes into the crop view, not croppedImageView; nothing happens if the
            // view was not found.
            cropImageView.setImageBitmap(bitmap);
            cropImageView.setVisibility(View.VISIBLE);
        }

    }

    public void showCropView(boolean show) {
        // INVISIBLE rather than GONE keeps each view's layout space, so switching does not move
        // the other views.
        if (show) {
            cropImageView.setVisibility(View.VISIBLE);
            croppedImageView.setVisibility(View.INVISIBLE);
            recognizeButton.setVisibility(View.INVISIBLE);
            showingResult = false;
        } else {
            cropImageView.setVisibility(View.INVISIBLE);
            croppedImageView.setVisibility(View.VISIBLE);
            recognizeButton.setVisibility(View.VISIBLE);
            showingResult = true;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // From the result view, Back returns to cropping instead of leaving the page.
        if (showingResult) {
            showCropView(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null){
            // A null token removes every pending message and callback, so none is handled after
            // the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }


    /**
     * 从content provider 读取图片，内部会用BitmapFactory读取本地图片对象
     */
    public Bitmap decodeSampledBitmap(Context context,
            Uri uri, int reqWidth, int reqHeight, boolean mayBeNative) {
        Bitmap image = null;
        InputStream outputStream = null;
        try {
            // The stream is read twice: first for the size only, then for pixels, so it is closed
            // and reopened in between.
            outputStream = context.getContentResolver().openInputStream(uri);
            // Decode image size without loading the image in memory
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(outputStream, null, options);

            outputStream.close();

            int picWidth = options.outWidth;
            int picHeight = options.outHeight;

            // Picture width or height cannot be -1, if so, return null
            if (picWidth == -1 || picHeight == -1) return null;

            int inSampleSize = 1;

            // With mayBeNative true the sample size stays 1 and the picture is decoded at full
            // size.
            if (!mayBeNative) {
                // Swap the requested size for landscape pictures
                int reqSize;
                int picSize;
                // For a wider-than-tall picture the requested sides swap, e.g. 720x1280 requested
                // for 4000x3000 becomes 1280x720.
                if (picHeight < picWidth) {
                    reqSize = reqWidth;
                    reqWidth = reqHeight;
                    reqHeight = reqSize;
                }

                // Get the correct inSampleSize, keep reqWidth x reqHeight as close as possible to image
                if (picWidth > reqWidth) {
                    picSize = picWidth;
                    inSampleSize = picSize / reqWidth;
                }
                int sampleSize = 1;
                if (picHeight > reqHeight) {
                    picSize = picHeight;
                    sampleSize = picSize / reqHeight;
                }
                if (sampleSize < inSampleSize) {
                    inSampleSize = sampleSize;
                }
            }

            // Guards the value passed to the decoder against anything below 1.
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }


            // Decode actual image
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            outputStream = context.getContentResolver().openInputStream(uri);
            image = BitmapFactory.decodeStream(outputStream, null, options);

            // A failed decode is retried up to twice with the sample size doubled each time, e.g.
            // 3, then 6, then 12.
            for (int i = 0; i < 2; i++) {
                if (image != null) break;

                options.inSampleSize *= 2;
                outputStream.close();
                outputStream = context.getContentResolver().openInputStream(uri);
                image = BitmapFactory.decodeStream(outputStream, null, options);
            }

            outputStream.close();
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return image;
    }

    // 读取图片Exif信息中的旋转角度
    public int readExifRotation(String path) {
        // Stays 0 when the file has no orientation tag or cannot be read.
        int rotateBy = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three plain rotations map to an angle; flipped or transposed orientations
            // leave 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateBy = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateBy = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateBy = 270;
                    break;
            }
        } catch (IOException e) {

        }
        return rotateBy;
    }


    // 将uri转换为本地文件路径
    public String getRealPathFromUri(Uri contentUri) {
        // For content Uris the file path is looked up in the provider's "_data" column.
        if (contentUri.getScheme().toString().compareTo("content") == 0) {
            String column = "_data";
            String[] projection = { column };
            Cursor cursor = null;
            String path = null;
            try {
                ContentResolver resolver = getContentResolver();
                if (resolver == null){
                    return null;
                }
                cursor = resolver.query(contentUri, projection, null, null, null);
                if (cursor == null){
                    return null;
                }
                int column_index = cursor.getColumnIndexOrThrow(column);
                // Only the first row is read; an empty result leaves path null.
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {

                    }
                }
            }
            return path;
        } else if (contentUri.getScheme().compareTo("file") == 0) // file:///开头的uri
        {
            String uri = contentUri.toString();
            uri = uri.replace("file://", "");

            return uri;
        } else
            return null;
    }

}
