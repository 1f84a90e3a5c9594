package com.iflytek.printer.camera.takepicture.crop.view.handle;

/**
 * The part of the crop rectangle a touch grabs: a corner, an edge, or the inside (to move the
 * whole rectangle).
 */
public enum CropHandle {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CENTER
}
