/*
 * Decodes raw camera image bytes into a Bitmap, with optional left-right mirroring, perspective
 * correction and a final scale to a fixed size. Perspective correction through IHPPHelper is
 * attempted only when mirroring is also requested. If that correction returns null, the same bytes
 * are decoded plainly instead. Each step that produces a new Bitmap recycles the previous one, so
 * callers receive one live Bitmap. Scaling happens only when both configured dimensions are
 * positive, and the width and height are swapped for portrait images.
 */
package com.iflytek.ebg.biz.pic.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.BitmapTransformer;
import com.iflytek.ebg.aistudy.imageprocess.engine.IHPPConfig;
import com.iflytek.ebg.aistudy.imageprocess.engine.IHPPHelper;

public class PerspectImageFactory implements IImageFactory {


    private final static String TAG = "PerspectImageFactory";

    /**
     * Passed unchanged to IHPPHelper.createPerspectiveBitmap; used nowhere else here.
     */
    private final IHPPConfig mConfig;
    /**
     * mWidth and mHeight are the target size for a landscape image; either one being 0 or less
     * disables scaling.
     */
    private final int mWidth;
    private final int mHeight;

    /**
     * Uses a 0x0 target size, so createBitmapFromBytes never scales.
     */
    public PerspectImageFactory(IHPPConfig config) {
        this(config, 0, 0);
    }

    public PerspectImageFactory(IHPPConfig config, int width, int height) {

        this.mConfig = config;
        this.mWidth = width;
        this.mHeight = height;
    }

    /**
     * Elapsed realtime is monotonic, so the differences logged below are step durations in
     * milliseconds, unaffected by wall-clock changes.
     */
    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * 从二进制信息创建Bitmap
     *
     * @param intent 额外的数据
     * @param buf 图片原始二进制
     * @param mirror 是否左右镜像
     * @param perspective 是否进行图片矫正
     */
    @Override
    public Bitmap createBitmapFromBytes(Intent intent, byte[] buf, int rotation, boolean mirror, boolean perspective) {

        Bitmap bitmap;
        // Correction needs both flags; with perspective true and mirror false, control takes the
        // plain decode branch and no correction happens.
        if (mirror && perspective) {

            // 开启左右镜像时，先进行图片矫正
            long t = now();
            bitmap = IHPPHelper.createPerspectiveBitmap(buf, mConfig);
            Logger2.debug(TAG, "createPerspectiveBitmap 耗时：" + (now() - t));
            if (bitmap == null) {
                Logger2.error(TAG, "createPerspectiveBitmap失败");
                // 算法图片矫正失败，直接进行解码
                t = now();
                // Fallback so a failed correction still yields an image from the same bytes.
                bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
                Logger2.debug(TAG, "decodeByteArray 耗时：" + (now() - t));
            } else {
                Logger2.debug(TAG, "createPerspectiveBitmap成功");
            }
            // 左右镜像
            t = now();

            Bitmap mirrorBitmap = BitmapTransformer.mirror(bitmap);
            Logger2.debug(TAG, "mirrorLR 耗时：" + (now() - t));
            if (mirrorBitmap != null) {
                Logger2.debug(TAG, "左右镜像变换成功");
                // The source is recycled only when mirroring produced a new Bitmap; on failure the
                // unmirrored image is kept and returned.
                bitmap.recycle();
                bitmap = mirrorBitmap;
            } else {
                Logger2.error(TAG, "左右镜像变换失败");
            }
        } else {
            // 不进行图片矫正，直接解码

            long t = now();
            bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
            Logger2.debug(TAG, "decodeByteArray 耗时：" + (now() - t));

            if (mirror) {
                t = now();
                Bitmap mirrorBitmap = BitmapTransformer.mirror(bitmap);
                Logger2.debug(TAG, "mirrorLR 耗时：" + (now() - t));
                if (mirrorBitmap != null) {
                    Logger2.debug(TAG, "左右镜像变换成功");
                    bitmap.recycle();
                    bitmap = mirrorBitmap;
                } else {
                    Logger2.error(TAG, "左右镜像变换失败");
                }
            }
        }

        if (mHeight > 0 && mWidth > 0) {
            Bitmap scaleBitmap = zoomImage(bitmap);
            // Recycling only when a distinct object comes back keeps the returned Bitmap valid if
            // scale hands back its input.
            if (scaleBitmap != null && scaleBitmap != bitmap) {
                bitmap.recycle();
                return scaleBitmap;
            }
        }
        return bitmap;

    }

    /**
     * 缩放图片
     */
    private Bitmap zoomImage(Bitmap bitmap) {
        int newWidth = mWidth;
        int newHeight = mHeight;
        // Keeps the target's orientation matched to the image: with mWidth 1280 and mHeight 720,
        // an 600x800 portrait bitmap is scaled to 720x1280, not 1280x720.
        if (bitmap.getWidth() < bitmap.getHeight()) {
            newWidth = mHeight;
            newHeight = mWidth;
        }
        return BitmapTransformer.scale(bitmap, newWidth, newHeight);
    }

}
