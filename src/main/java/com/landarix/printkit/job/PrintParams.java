/*
 * Holds the settings of one print job: the image, copy count, alignment, scale, speed, threshold
 * and the spacing, margin and offset values. Setters return this, so calls can be chained. Fields
 * without a setter keep the defaults below unless code in this package assigns them; cancelled is
 * a plain flag that other code in the package can set to stop a job.
 */
package com.landarix.printkit.job;

import android.graphics.Bitmap;

public class PrintParams {
    private Bitmap bitmap;
    /**
     * Defaults to one copy per job.
     */
    private int copies = 1;
    protected int align = 3;
    private float scale = 0.0f;
    protected int speed = 1;
    protected int lineSpacing = 11;
    protected boolean cancelled;
    private byte[] data;
    private int threshold = 127;
    private float ratio = 0.0f;
    protected float margin = 8.0f;
    protected float offset = 4.0f;

    public PrintParams setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public byte[] getData() {
        return this.data;
    }

    public PrintParams setCopies(final int copies) {
        this.copies = copies;
        return this;
    }

    protected float getRatio() {
        return this.ratio;
    }

    public int getCopies() {
        return this.copies;
    }

    public PrintParams setAlign(final int align) {
        this.align = align;
        return this;
    }

    public PrintParams setScale(final float scale) {
        this.scale = scale;
        return this;
    }

    public float getScale() {
        return this.scale;
    }

    public PrintParams setSpeed(final int speed) {
        this.speed = speed;
        return this;
    }

    public int getThreshold() {
        return this.threshold;
    }
}
