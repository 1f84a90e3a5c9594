/*
 * Wraps the perspective session into one-shot helpers that turn a Bitmap or encoded image bytes
 * into a perspective-corrected Bitmap. Bitmaps are first encoded to JPEG, then
 * doPerspectiveTransform opens a session, sets the matrix, processes the bytes and destroys the
 * session in a finally block; the result is decoded back to a Bitmap. When no matrix is given, one
 * is chosen from the image's pixel size. Failures are logged where possible and come back as null
 * rather than as exceptions.
 */
package com.iflytek.ebg.aistudy.imageprocess.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.FileUtil;

import java.io.ByteArrayOutputStream;

public class IHPPHelper {
    private static final String TAG = "IHPPHelper";

    //透视变换矩阵
    private static final String PERSPECTIVE_MATRIX_3264x1836 = "0.9637654307363419, -0.4120884197448647, 41.5442883009809," +
            "0.0005900798027563751, 0.6015863589100066, -55.10194702128096," +
            "-4.972273129869911e-006, -0.0002386774691926418, 1";
    private static final String PERSPECTIVE_MATRIX_1920x1080 = "0.9499379020258014, -0.4302752666103652, 14.03779188976948," +
            "-2.888314587501384e-016, 0.54831790092107, 4.2543746303636e-013," +
            "-2.636234753775635e-005, -0.0004364630257614766, 1";
    private static final String PERSPECTIVE_MATRIX_BIGIMAGE = "0.9535737310196487, -0.3766609183253225, 103.2235611179802,-0.0006294867687025333, 0.6474271416107116, -197.7759299116217,8.771132942771444e-006, -0.0002405671695107247, 1";

    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = null;
        try {
            // The 512 KB initial capacity only presizes the buffer; it grows as needed.
            bos = new ByteArrayOutputStream(512 * 1024);
            // Quality 100 is the maximum JPEG quality, keeping compression loss before the
            // transform as small as possible.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            return bos.toByteArray();
        } catch (Exception e) {
            // 压缩失败时返回null
        } finally {
            FileUtil.closeQuietly(bos);
        }

        return null;
    }

    public static Bitmap createPerspectiveBitmap(Bitmap bitmap, IHPPConfig config, String perspectiveMatrix) {
        if (bitmap == null) {
            return null;
        }

        try {
            byte[] dataBytes = IHPPHelper.toJpegBytes(bitmap);
            if (dataBytes == null) {
                Logger2.warn(TAG, "toJpegBytes return null");
                return null;
            }

            byte[] data = doPerspectiveTransform(dataBytes, config, perspectiveMatrix);
            if (data == null) {
                Logger2.warn(TAG, "doPerspectiveTransform return null");
                return null;
            }

            // A decode failure is caught here and logged separately from encode or transform
            // errors.
            try {
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Throwable e) {
                Logger2.error(TAG, "decodeByteArray异常", e);
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "createBitmapFromBytes error", e);
        }

        return null;
    }

    public static byte[] doPerspectiveTransform(byte[] dataBytes, IHPPConfig config, String perspectiveMatrix) {
        // Each call creates and destroys its own session; if it was the only one, the engine is
        // uninitialized again afterwards.
        IImageSession session = IHPPFactory.createPerspectSession(config);
        if (session == null) {
            return null;
        }

        try {
            // A rejected matrix returns null; the finally block still destroys the session.
            if (!session.setParam("persp_mat", perspectiveMatrix)) {
                return null;
            }

            return session.process(dataBytes);
        } catch (Exception e) {
            return null;
        } finally {
            session.destroy();
        }
    }

    public static Bitmap createPerspectiveBitmap(Bitmap bitmap, IHPPConfig config) {
        if (bitmap == null) {
            return null;
        }

        return createPerspectiveBitmap(bitmap, config, selectMatrix(bitmap.getWidth(), bitmap.getHeight()));
    }

    public static Bitmap createPerspectiveBitmap(byte[] dataBytes, IHPPConfig config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode fills outWidth and outHeight without allocating pixels, which is all
        // selectMatrix needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(dataBytes, 0, dataBytes.length, options);
        String matrix = selectMatrix(options.outWidth, options.outHeight);
        try {
            byte[] bytes = doPerspectiveTransform(dataBytes, config, matrix);
            if (bytes == null) {
                return null;
            }

            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable e) {
            Logger2.error(TAG, "createBitmapFromBytes error", e);
        }

        return null;
    }

    /**
     * Exact size match only: for example 1920x1080 picks its own matrix, while 1080x1920 or any
     * other size falls back to the big-image matrix.
     */
    private static String selectMatrix(int width, int height) {
        if (width == 1920 && height == 1080) {
            return PERSPECTIVE_MATRIX_1920x1080;
        }
        if (width == 3264 && height == 1836) {
            return PERSPECTIVE_MATRIX_3264x1836;
        }
        return PERSPECTIVE_MATRIX_BIGIMAGE;
    }
}
