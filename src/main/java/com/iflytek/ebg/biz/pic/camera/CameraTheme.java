/*
 * Serializable set of drawable ids for the camera screen buttons, which applyTheme passes to
 * setImageResource one by one.
 */
package com.iflytek.ebg.biz.pic.camera;

import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 拍照界面的样式配置，不同的theme，表现形式不一样
 */
public class CameraTheme implements Serializable{

    /** 后退按钮图片 */
    public int mBackImageResId = 0;
    /** 跳转到图库的按钮图片 */
    public int mSelectImageResId;
    /** 切换前后置摄像头的图片 */
    public int mSwitchCameraImageResId;
    /** 拍照按钮图片 */
    public int mTakePictureImageResId;
    /**
     * 拍照完成后，确定按钮的图片
     */
    public int mConfirmImageResId;
    /** 拍照完成后，取消按钮的图片 */
    public int mCancelImageResId;
    /** 拍照完成后，重新拍照的图片 */
    public int mReCameraImageResId;


    public static void setImageResource(View view, int resId) {
        // 0 means no replacement, and non-ImageView targets are skipped; either way the view keeps
        // its layout image.
        if (resId != 0) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(resId);
            }
        }
    }

}
