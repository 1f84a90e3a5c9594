package com.iflytek.ebg.biz.pic.camera;

import android.content.Intent;

import com.iflytek.ebg.biz.pic.images.ImageSelector;

import java.io.File;

/**
 * 目的是简化CameraActivity拍照返回的代码，避免要繁琐地要继承 IImageSelectListener以及自行处理onActivityResult
 * 只需简单的使用 {@link CameraActivity#takePicture(androidx.fragment.app.FragmentActivity, String, CameraActivityProperties, Class, ITakePictureListener)}
 */
public interface ITakePictureListener extends ImageSelector.IImageSelectListener {

    /** 直接调相机拍照的时候，应该保存到文件 */
    void onTakedPicture(Intent uncertainData, File file);
}
