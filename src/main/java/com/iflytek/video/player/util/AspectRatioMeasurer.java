/*
 * Computes the size a video view should take, given the parent's measure specs and the stored
 * video size, sample aspect ratio, rotation and scale mode. Callers set those values, call
 * measure(), then read the two getters, which keep the result until the next measure. Apart from
 * mode 3, which bypasses sizing, only the case where both specs are AT_MOST uses the scale mode
 * and sample aspect ratio. Exact or mixed specs follow the plain video ratio.
 */
package com.iflytek.video.player.util;

import android.view.View;

import java.lang.ref.WeakReference;

public final class AspectRatioMeasurer {

    private WeakReference<View> viewRef;
    private int videoWidth;
    private int videoHeight;
    private int sarWidth;
    private int sarHeight;
    private int rotation;
    /**
     * Mode 0 fits inside the bounds, 1 fills them, 4 and 5 force 16:9 and 4:3, and 3 skips sizing.
     * Any other value fits without growing past the video size.
     */
    private int scaleMode = 0;
    private int measuredWidth;
    private int measuredHeight;

    public AspectRatioMeasurer(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setSampleAspectRatio(int width, int height) {
        sarWidth = width;
        sarHeight = height;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rotation == 90 || rotation == 270) {
            // Swaps the specs for portrait rotations. a + b is evaluated first, then (b = a)
            // stores the old width spec in b and yields it, leaving a equal to the old height
            // spec. Int overflow in a + b wraps and cancels out in the subtraction, so the packed
            // mode bits survive.
            widthMeasureSpec = widthMeasureSpec + heightMeasureSpec - (heightMeasureSpec = widthMeasureSpec);
        }
        // These defaults stay as the result whenever either video dimension is not positive.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        // scale mode 3 keeps the measure specs as they are
        if (scaleMode != 3) {
            if (videoWidth > 0 && videoHeight > 0) {
                int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
                int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
                int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
                if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                    float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                    float displayAspectRatio;
                    switch (scaleMode) {
                        case 5: // 4:3
                            if (rotation == 90 || rotation == 270) {
                                displayAspectRatio = 3f / 4;
                            } else {
                                displayAspectRatio = 4f / 3;
                            }
                            break;
                        case 4: // 16:9
                            if (rotation == 90 || rotation == 270) {
                                displayAspectRatio = 9f / 16;
                            } else {
                                displayAspectRatio = 16f / 9;
                            }
                            break;
                        default:
                            // Example: a 720x576 video with sample ratio 16:15 gives 1.25 * 16 /
                            // 15, about 1.333.
                            displayAspectRatio = (float) videoWidth / videoHeight;
                            if (sarWidth > 0 && sarHeight > 0) {
                                displayAspectRatio = displayAspectRatio * sarWidth / sarHeight;
                            }
                            break;
                    }
                    // Example: with 1000x1000 bounds and a 16:9 video this is true, so fill gives
                    // 1777x1000 and fit gives 1000x562. The capped default with a 640x360 video
                    // gives 640x360.
                    boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                    switch (scaleMode) {
                        case 1: // fill the bounds
                            if (shouldBeWider) {
                                height = heightSpecSize;
                                width = (int) (height * displayAspectRatio);
                            } else {
                                width = widthSpecSize;
                                height = (int) (width / displayAspectRatio);
                            }
                            break;
                        case 0:
                        case 4:
                        case 5: // fit inside the bounds
                            if (shouldBeWider) {
                                width = widthSpecSize;
                                height = (int) (width / displayAspectRatio);
                            } else {
                                height = heightSpecSize;
                                width = (int) (height * displayAspectRatio);
                            }
                            break;
                        default: // fit, but never larger than the video
                            if (shouldBeWider) {
                                width = Math.min(videoWidth, widthSpecSize);
                                height = (int) (width / displayAspectRatio);
                            } else {
                                height = Math.min(videoHeight, heightSpecSize);
                                width = (int) (height * displayAspectRatio);
                            }
                            break;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                    width = widthSpecSize;
                    height = heightSpecSize;
                    // Cross-multiplying compares the two ratios without dividing. For a 1000x500
                    // box and a 640x480 video, 320000 < 480000, so width becomes 500 * 640 / 480 =
                    // 666 by integer division.
                    if (videoWidth * height < width * videoHeight) {
                        width = height * videoWidth / videoHeight;
                    } else if (videoWidth * height > width * videoHeight) {
                        height = width * videoHeight / videoWidth;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                    width = widthSpecSize;
                    // Height follows the video ratio and is only clamped to an AT_MOST height.
                    // Width is left at the exact size even if that clamp breaks the ratio.
                    height = width * videoHeight / videoWidth;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize;
                    }
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                    }
                } else {
                    // Remaining specs, such as UNSPECIFIED, start from the video's own size. It is
                    // shrunk first to the height limit and then to the width limit, keeping the
                    // ratio each time.
                    width = videoWidth;
                    height = videoHeight;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        width = heightSpecSize * width / height;
                        height = heightSpecSize;
                    }
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        height = widthSpecSize * height / width;
                        width = widthSpecSize;
                    }
                }
            }
        } else {
            width = widthMeasureSpec;
            height = heightMeasureSpec;
        }

        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }
}
