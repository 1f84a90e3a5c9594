/*
 * Holds a stroke's placement as fractions of the fitted image size, plus whether it is focused.
 * addStroke multiplies each fraction by the image's pixel width or height, so 0.1 of 1080 gives
 * 108. Values are stored as given, with no range check.
 */
package com.iflytek.printer.camera.takepicture.fullpageview;

/**
 * 选取框的规格
 * 所有参数均为比例值
 */
public class StrokeSpec {
    /** 选取框的起始横坐标占横向长度的比例 */
    private float leftRatio;
    /** 选取框的起始纵坐标占纵向长度的比例 */
    private float topRatio;
    /** 选取框的横向长度占横向总长度的比例 */
    private float widthRatio;
    /** 选取框的纵向长度纵向总长度的比例 */
    private float heightRatio;
    /** 选取框是否为焦点选取框 */
    private boolean focused;

    public float getLeftRatio() {
        return leftRatio;
    }

    public void setLeftRatio(float leftRatio) {
        this.leftRatio = leftRatio;
    }

    public float getTopRatio() {
        return topRatio;
    }

    public void setTopRatio(float topRatio) {
        this.topRatio = topRatio;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public boolean isFocused() {
        return focused;
    }

    /**
     * True sends the stroke to the focus container, where it can be dragged.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
