// Stand-in for Android-Image-Cropper's CropImageView (see CropImage.java): shows the picture
// (rotated by the set degrees) fitted into the view with the crop window drawn over it (a white
// frame, the picture shaded outside it), and crops the window's part of the picture into the
// output Uri. The crop window is set through setCropRect (picture pixels); the whole picture when
// none is set.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends View {

    public enum ScaleType { FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE }

    public enum RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    private Bitmap mOriginal;
    private Bitmap mBitmap;
    private Uri mImageUri;
    private Rect mCropRect;
    private int mDegrees;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private OnSetImageUriCompleteListener mSetUriListener;
    private OnCropImageCompleteListener mCropListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShade = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3f);
        mShade.setColor(0xAA000000);
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        invalidate();
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        mSetUriListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mCropListener = listener;
    }

    /**
     * Reads the picture; the listener hears of it (or of the error) once the view's queue runs.
     */
    public void setImageUriAsync(final Uri uri) {
        // The picture is decoded here on the calling thread and only the listener call is posted,
        // while the library loads the Uri on a background task.
        Exception error = null;
        Bitmap bitmap = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                error = new IllegalArgumentException("not a picture: " + uri);
            }
        } catch (Exception e) {
            error = e;
        }
        if (bitmap != null) {
            mImageUri = uri;
            setBitmap(bitmap);
        }
        final Exception loadError = error;
        post(() -> {
            if (mSetUriListener != null) {
                mSetUriListener.onSetImageUriComplete(this, uri, loadError);
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        mImageUri = null;
        setBitmap(bitmap);
    }

    private void setBitmap(Bitmap bitmap) {
        mOriginal = bitmap;
        mDegrees = 0;
        mBitmap = bitmap;
        mCropRect = null;
        invalidate();
    }

    public Uri getImageUri() {
        return mImageUri;
    }

    public Rect getWholeImageRect() {
        if (mBitmap == null) {
            return null;
        }
        return new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
    }

    public void setCropRect(Rect rect) {
        mCropRect = rect == null ? null : new Rect(rect);
        invalidate();
    }

    public Rect getCropRect() {
        Rect whole = getWholeImageRect();
        if (whole == null) {
            return null;
        }
        if (mCropRect == null) {
            return whole;
        }
        Rect rect = new Rect(mCropRect);
        return rect.intersect(whole) ? rect : whole;
    }

    public float[] getCropPoints() {
        Rect rect = getCropRect();
        if (rect == null) {
            return new float[8];
        }
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    public void setRotatedDegrees(int degrees) {
        if (mOriginal == null) {
            return;
        }
        // Rotating resets the crop window to the whole rotated picture in this stub, while the
        // library keeps the window and turns it with the picture.
        int normalized = ((degrees % 360) + 360) % 360;
        Matrix matrix = new Matrix();
        matrix.postRotate(normalized);
        mBitmap = normalized == 0 ? mOriginal
                : Bitmap.createBitmap(mOriginal, 0, 0, mOriginal.getWidth(), mOriginal.getHeight(), matrix, true);
        mDegrees = normalized;
        mCropRect = null;
        invalidate();
    }

    public int getRotatedDegrees() {
        return mDegrees;
    }

    /**
     * Writes the crop window's part of the picture to saveUri and tells the listener; the size
     * options scale it down to fit reqWidth x reqHeight (RESIZE_EXACT: to exactly that size).
     */
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat format, int quality, int reqWidth,
                                      int reqHeight, RequestSizeOptions options) {
        // Cropping, scaling and writing all run here on the calling thread, while the library does
        // this work on a background task.
        Exception error = null;
        Rect rect = getCropRect();
        if (mBitmap == null || rect == null) {
            error = new IllegalStateException("no picture");
        } else {
            Bitmap cropped = Bitmap.createBitmap(mBitmap, rect.left, rect.top, rect.width(), rect.height());
            cropped = resize(cropped, reqWidth, reqHeight, options);
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : format, quality, out);
            } catch (Exception e) {
                error = e;
            }
        }
        // The sample size is always reported as 1 because the stub never down-samples.
        CropResult result = new CropResult(mImageUri, error == null ? saveUri : null, error, getCropPoints(),
                rect, mDegrees, getWholeImageRect(), 1);
        post(() -> {
            if (mCropListener != null) {
                mCropListener.onCropImageComplete(this, result);
            }
        });
    }

    private static Bitmap resize(Bitmap bitmap, int reqWidth, int reqHeight, RequestSizeOptions options) {
        // SAMPLING leaves the crop at full size in this stub, while in the library it down-samples
        // the picture as it loads from a Uri.
        if (reqWidth <= 0 || reqHeight <= 0 || options == null || options == RequestSizeOptions.NONE
                || options == RequestSizeOptions.SAMPLING) {
            return bitmap;
        }
        if (options == RequestSizeOptions.RESIZE_EXACT) {
            return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        float scale = Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight());
        if (options == RequestSizeOptions.RESIZE_INSIDE && scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        // CENTER_CROP is drawn like FIT_CENTER and CENTER still shrinks a picture larger than the
        // view, while the library fills the view for CENTER_CROP and does not scale for CENTER.
        if (mScaleType == ScaleType.CENTER_INSIDE || mScaleType == ScaleType.CENTER) {
            scale = Math.min(scale, 1f);
        }
        float dx = (getWidth() - mBitmap.getWidth() * scale) / 2f;
        float dy = (getHeight() - mBitmap.getHeight() * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);
        canvas.drawBitmap(mBitmap, matrix, null);
        RectF picture = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        matrix.mapRect(picture);
        RectF window = new RectF(getCropRect());
        matrix.mapRect(window);
        // as the library does, the picture is shaded outside the window, so that the window's
        // white frame shows on a light picture too
        canvas.drawRect(picture.left, picture.top, picture.right, window.top, mShade);
        canvas.drawRect(picture.left, window.bottom, picture.right, picture.bottom, mShade);
        canvas.drawRect(picture.left, window.top, window.left, window.bottom, mShade);
        canvas.drawRect(window.right, window.top, picture.right, window.bottom, mShade);
        // The view has no touch handling, so the window changes only through setCropRect, while
        // the library lets the user drag and resize it.
        canvas.drawRect(window, mPaint);
    }

    public static class CropResult {
        private final Uri mOriginalUri;
        private final Uri mUri;
        private final Exception mError;
        private final float[] mCropPoints;
        private final Rect mCropRect;
        private final int mRotation;
        private final Rect mWholeImageRect;
        private final int mSampleSize;

        CropResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect, int rotation,
                   Rect wholeImageRect, int sampleSize) {
            mOriginalUri = originalUri;
            mUri = uri;
            mError = error;
            mCropPoints = cropPoints;
            mCropRect = cropRect;
            mRotation = rotation;
            mWholeImageRect = wholeImageRect;
            mSampleSize = sampleSize;
        }

        public Uri getOriginalUri() {
            return mOriginalUri;
        }

        public boolean isSuccessful() {
            return mError == null;
        }

        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }

        public float[] getCropPoints() {
            return mCropPoints;
        }

        public Rect getCropRect() {
            return mCropRect;
        }

        public int getRotation() {
            return mRotation;
        }

        public Rect getWholeImageRect() {
            return mWholeImageRect;
        }

        public int getSampleSize() {
            return mSampleSize;
        }
    }
}
