/*
 * Serializable options sent in the intent to configure the camera screen: which camera opens
 * first, which buttons show, whether a confirm step appears, whether the screen exits with a
 * result, the picker mode and an optional bitmap factory class. DEFAULT holds the values used when
 * neither the intent nor a subclass supplies any; a fresh instance differs from it, for example
 * mShowConfirmView and mShowBackView start false and mSelectImageCount starts at 0.
 */
package com.iflytek.ebg.biz.pic.camera;

import android.content.Context;

import com.iflytek.cbg.aistudy.biz.mirror.AiStudyMirrorHelper;
import com.iflytek.ebg.views.camera.Size;

import java.io.Serializable;

/**
 * 通用拍照界面
 * 此pojo用来存储拍照界面一些定制化的配置
 */
public class CameraActivityProperties implements Serializable {

    // 默认的属性值
    static final CameraActivityProperties DEFAULT = new CameraActivityProperties();
    static {
        // DEFAULT disables the picker (-1), shows the confirm screen and exits with the result
        // after a capture.
        DEFAULT.mSelectImageCount = -1;
        DEFAULT.mShowConfirmView = true;
        DEFAULT.mExitWhenGetImage = true;
        DEFAULT.mShowBackView = true;
        DEFAULT.mShowSwitchCameraView = true;
        DEFAULT.mSupportAutoSwitchCameraWhenReceiveMirrorBroadcast = true;
        DEFAULT.mIsSupportScreenOrientation = false;
    }

    public Size mPreviewSizeForFrontCamera;
    public Size mPreviewSizeForBackCamera;
    /**
     * Instantiated with newInstance for each capture, so it needs an accessible no-argument
     * constructor.
     */
    public Class<? extends IImageFactory> mImageFactoryClass;

    /**
     * 获取到图片后是否直接退出拍照界面并返回结果
     */
    public boolean mExitWhenGetImage = true;
    /** 是否显示相机后退view {@link R.id#iv_camera_close} */
    public boolean mShowBackView;
    /** 是否显示切换前后置相机的view，配置{@link R.id#iv_switch_camera} */
    public boolean mShowSwitchCameraView = true;
    /** 是否显示拍照后的图片确认界面。如果点击“确定”默认保存文件到 mSaveFilePath */
    public boolean mShowConfirmView;
    /**
     * 是否允许接受小镜子广播时，切换到前置摄像头进行拍照
     */
    public boolean mSupportAutoSwitchCameraWhenReceiveMirrorBroadcast = true;
    /**
     * 选择图片的最多张数
     * Sdk默认的图片选择回调 {@link android.app.Activity#onActivityResult(int, int, Intent)}
     * 如果是拍照界面触发，则 Intent中没有携带任何信息，仍然用BitmapFactory.decodeFile解码，
     * 如果是系统相册的选图，则在Intent中含有选择图片的Uri列表。
     * -
     * 值为-1表示不启动系统/知乎的选择图片界面;
     * 值为0表示启动系统的图片选择器;大于0表示启动知乎Matisse的图片选择器。
     */
    public int mSelectImageCount;

    /**
     * 启动拍照界面的策略
     * 0: 相机默认就是后置;
     * 1: 相机默认就是前置;
     * 其他值: 根据是否检测到小镜子决定 @{@link  AiStudyMirrorHelper}
     */
    public int mInitCameraIdStrategy = -1;

    /**
     * 是否支持屏幕方向旋转，默认为false
     */
    public boolean mIsSupportScreenOrientation = false;

    /** 界面拍照和取消等图片 */
    public CameraTheme mTheme;

    /**
     * The default of -1, and any value other than 0 or 1, runs the mirror check each time this is
     * called.
     */
    public boolean useFrontCamera(Context context) {
        if (mInitCameraIdStrategy == 0) {
            return false;
        } else if (mInitCameraIdStrategy == 1) {
            return true;
        } else {
            return AiStudyMirrorHelper.checkMirror(context);
        }
    }
}
