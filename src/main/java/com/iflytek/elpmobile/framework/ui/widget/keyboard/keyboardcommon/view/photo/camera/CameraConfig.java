package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import java.io.Serializable;

public class CameraConfig implements Serializable {

    public int maxCount;
    public boolean allowSelectPic;
    public boolean allowCrop;
    public boolean allowRetake;

    /**
     * One shared, mutable instance. It allows selecting, cropping and retaking, with maxCount -1.
     */
    static final CameraConfig DEFAULT = new CameraConfig();

    static {
        DEFAULT.maxCount = -1;
        DEFAULT.allowSelectPic = true;
        DEFAULT.allowCrop = true;
        DEFAULT.allowRetake = true;
    }
}
