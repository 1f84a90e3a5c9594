package com.iflytek.ebg.views.camera;

/**
 * Start settings of a camera engine: which camera (CameraInfo facing: 0 back, 1 front), whether
 * autofocus is used, and the flash mode (0 off, 1 on, 2 auto, 3 torch).
 */
public class DefOptions {
    private int facing = 0;
    private boolean autoFocus = true;
    private int flash = 0;

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }
}
