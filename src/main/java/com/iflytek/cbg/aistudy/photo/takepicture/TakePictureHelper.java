/*
 * Drives a take-picture flow. It opens the camera activity writing to a timestamped file, sends
 * the shot or the first gallery pick to the crop activity, shrinks wide crops, and reports the
 * final path to a TakePictuerListener. State passes only through callback closures. The context
 * must be both a FragmentActivity and a CommonActivity because it is cast to each.
 */
package com.iflytek.cbg.aistudy.photo.takepicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;

import androidx.fragment.app.FragmentActivity;

import com.base.log.Logger2;
import com.iflytek.cbg.common.activityresult.ActivityResultCallback;
import com.iflytek.cbg.common.util.BitmapTransformer;
import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.device.DeviceModelUtil;
import com.iflytek.ebg.biz.pic.camera.CameraActivity;
import com.iflytek.ebg.biz.pic.camera.CameraActivityProperties;
import com.iflytek.ebg.biz.pic.camera.ITakePictureListener;
import com.iflytek.ebg.biz.pic.crop.CropImageActivity;
import com.iflytek.ebg.views.camera.Size;
import com.iflytek.framelib.base.CommonActivity;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class TakePictureHelper {

    private static final String TAG = "TakePictureHelper";

    public static void onTakePhoto(final Context context, final TakePictuerListener listener) {

        final String filePath = getFilePath();
        // The capture path is fixed before launching, so the callback rebuilds its Uri from
        // filePath rather than from photoFile.
        CameraActivity.takePicture((FragmentActivity) context, filePath, createCustomProperties(context), new ITakePictureListener() {
            @Override
            public void onTakedPicture(Intent data, File photoFile) {
                Uri uri = Uri.fromFile(new File(filePath));
                // isDelete true marks the camera shot as temporary so it is removed after a
                // successful crop; gallery images passed with false are kept.
                startCrop(context, uri, listener, true);
            }

            @Override
            public void onImageSelected(List<Uri> uris) {
                startCrop(context, uris.get(0), listener, false);
            }

            @Override
            public void onNoImageSelected(int errorCode) {

            }
        });

    }

    private static CameraActivityProperties createCustomProperties(Context context) {
        CameraActivityProperties props = new CameraActivityProperties();
        props.mShowBackView = true;
        props.mSelectImageCount = 0;
        props.mShowConfirmView = false;
        props.mPreviewSizeForFrontCamera = new Size(3264, 1836);
        props.mPreviewSizeForBackCamera = new Size(1920, 1080);
        props.mImageFactoryClass = PerspectImageFactory.class;
        // The switch-camera button appears only on devices that DeviceModelUtil.isCbX2OrQ1
        // accepts.
        props.mShowSwitchCameraView = DeviceModelUtil.isCbX2OrQ1(context);

        return props;
    }


    static void startCrop(final Context context, final Uri uri, final TakePictuerListener listener, final boolean isDelete) {
        final String cropPath = getCropPath();
        final String sourcePath = uri.getPath();
        CropImageActivity.startCropImage((CommonActivity) context, uri, cropPath, 0, new ActivityResultCallback() {

            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // A cancelled or failed crop leaves the source file in place and never calls the
                // listener.
                if (resultCode == Activity.RESULT_OK) {
                    if(isDelete){
                        FileUtil.deleteRecursively(sourcePath);
                    }
                    // The crop result is read from the CROP_IMAGE_EXTRA_RESULT extra; its Uri and
                    // crop rect feed the resize step.
                    final CropImage.ActivityResult result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                    final String filePath = zoomImage(result.getUri().getPath(), result.getCropRect());
                    if (result != null) {
                        if (listener != null) {
                            listener.onFilePath(filePath);
                        }
                    }
                }
            }
        });
    }

    static String zoomImage(String path, Rect cropRect) {
        if (cropRect == null) {
            return path;
        }
        // Only crops wider than 1920 pixels are resized; narrower ones, or a null rect, return the
        // path untouched.
        int reqWidth = 1920;
        if (cropRect.width() > reqWidth) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(path);
            } catch (Exception e) {
                // an undecodable file is returned unchanged below
            }
            if (bitmap == null) {
                return path;
            }
            Logger2.i(TAG, "zoomImage");
            // The decoded bitmap, not the crop rect, sets the aspect: a 4000x3000 image gives
            // 900*3000/4000 = 675, so it is scaled to 900x675.
            int targetHeight = (int) (900 * bitmap.getHeight() * 1.0 / bitmap.getWidth());
            Bitmap sizedBitmap = BitmapTransformer.scale(bitmap, 900, targetHeight);
            File file = new File(path);
            // The file is deleted and rewritten at the same path as a quality-100 JPEG, so the
            // returned path names the resized image.
            file.delete();
            saveBitmap(sizedBitmap, path, 100);
        }
        return path;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        File imageFile = new File(path);
        boolean isDone = false;
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(imageFile);
            // Returns true only when compression and flush finish without an exception; the stream
            // is closed in finally either way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            isDone = true;
        } catch (Exception e) {
            isDone = false;
        } finally {
            FileUtil.closeQuietly(fos);
        }

        return isDone;
    }

    private static String getCropPath() {
        String rootPath = Environment.getExternalStorageDirectory() + "/HomeworkCrop/";
        // Names use the current time to the second, with kk as the 1-24 hour, so two calls in the
        // same second produce the same path.
        String fileName = DateFormat.format("yyyy-MM-dd kk.mm.ss", System.currentTimeMillis()).toString() + ".JPG";
        File folder = new File(rootPath);
        if (!folder.exists()) {
            // mkdir creates only the last folder, so the external storage root must already exist.
            folder.mkdir();
        }
        return rootPath + fileName;
    }

    private static String getFilePath() {
        String rootPath = Environment.getExternalStorageDirectory() + "/HomeworkCorrectionMedia/";
        String fileName = DateFormat.format("yyyy-MM-dd kk.mm.ss", System.currentTimeMillis()).toString() + ".JPG";
        File folder = new File(rootPath);
        if (!folder.exists()) {
            folder.mkdir();
        }
        return rootPath + fileName;
    }


}
