package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import java.io.Serializable;

public class CameraConfig implements Serializable {

    /**
     * -1 hides picking from the album, 0 picks one picture with the system picker, more picks up
     * to that many.
     */
    public int maxSelectCount;
    /** A taken picture is shown for OK, cancel or retake before it is saved. */
    public boolean needConfirm;
    /** The screen closes with the result as soon as a picture is saved or picked. */
    public boolean finishWithResult;
    public boolean showCloseButton;

    /**
     * One shared, mutable instance: no album picking, confirmation, finish with the result, and a
     * close button.
     */
    static final CameraConfig DEFAULT = new CameraConfig();

    static {
        DEFAULT.maxSelectCount = -1;
        DEFAULT.needConfirm = true;
        DEFAULT.finishWithResult = true;
        DEFAULT.showCloseButton = true;
    }
}
