/*
 * Hook that turns captured image bytes into a Bitmap; CameraActivity creates it reflectively and
 * calls it on a background thread.
 */
package com.iflytek.ebg.biz.pic.camera;

import android.content.Intent;
import android.graphics.Bitmap;

public interface IImageFactory {
    /**
     * 拍照得到图片数据后，会回调这个接口生成bitmap
     * @param rotation
     *      照片的旋转角度
     */
    Bitmap createBitmapFromBytes(android.content.Intent extraData, byte[] data, int rotation, boolean isFrontCamera, boolean hasMirror);
}
