/*
 * Turns captured JPEG bytes into a bitmap for the camera screen. It mirrors the image when
 * flipHorizontal is set and, only when flipVertical is also set, replaces it with a
 * perspective-corrected bitmap from the image-processing engine. Any thrown failure is logged and
 * yields null.
 */
package com.iflytek.cbg.aistudy.photo.takepicture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.photo.config.ThirdEngineConfigs;
import com.iflytek.cbg.common.util.BitmapTransformer;
import com.iflytek.ebg.aistudy.imageprocess.engine.IHPPHelper;
import com.iflytek.ebg.biz.pic.camera.IImageFactory;

public class PerspectImageFactory implements IImageFactory {

    private static final String TAG = "PerspectImageFactory";

    @Override
    public Bitmap createBitmapFromBytes(Intent extraData, byte[] data, int rotation, boolean flipHorizontal,
                                        boolean flipVertical) {
        try {
            // Rotation and extraData are not used; only the two flags shape the result.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (flipHorizontal) {
                Bitmap newBitmap = BitmapTransformer.mirror(bitmap);
                if (newBitmap != null) {
                    // The old bitmap is recycled only once a replacement exists, so a step that
                    // returns null keeps the previous image.
                    bitmap.recycle();
                    bitmap = newBitmap;
                }

                if (flipVertical) {
                    Bitmap perspectBitmap = IHPPHelper.createPerspectiveBitmap(bitmap, ThirdEngineConfigs.getIHPPConfig());
                    if (perspectBitmap != null) {
                        bitmap.recycle();
                        bitmap = perspectBitmap;
                    } else {
                        Logger2.w(TAG, "createPerspectBitmap failed");
                    }
                }
            }
            return bitmap;
        } catch (Throwable e) {
            Logger2.e(TAG, "createBitmapFromBytes error", e);
            return null;
        }
    }
}
