package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SparseArrayCompat;

/**
 * Immutable class for describing proportional relationship between width and height.
 */
public class AspectRatio implements Parcelable, Comparable {

    public static final Creator<AspectRatio> CREATOR = new AspectRatioCreator();

    /**
     * Two-level cache keyed by reduced width, then reduced height, so of() hands out one shared
     * instance per ratio.
     */
    private static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> sCache = new SparseArrayCompat<>(16);

    private final int width;

    private final int height;

    @Override
    public int compareTo(Object obj) {
        return compareRatio((AspectRatio) obj);
    }

    /**
     * Returns a cached AspectRatio for the width and height reduced by their greatest common divisor.
     *
     * @param width  width of the rect
     * @param height height of the rect
     * @return the cached AspectRatio instance
     */
    public static AspectRatio of(int width, int height) {
        // Reduces by the GCD before lookup. For example, of(1920, 1080) has gcd 120 and gives
        // 16:9, the same instance as of(16, 9).
        int x = gcd(width, height);
        width /= x;
        height /= x;

        SparseArrayCompat<AspectRatio> arr = sCache.get(width);
        AspectRatio ratio;
        if (arr == null) {
            ratio = new AspectRatio(width, height);
            arr = new SparseArrayCompat<>();
            arr.put(height, ratio);
            sCache.put(width, arr);
            return ratio;
        } else {
            ratio = arr.get(height);
            if (ratio == null) {
                ratio = new AspectRatio(width, height);
                arr.put(height, ratio);
            }
        }
        return ratio;
    }

    private AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Checks if a certain image size matches the aspect ratio
     *
     * @param imageSize size of the image
     * @return if provided dimensions match the ratio of this instance
     */
    public boolean matchesSize(Size2 imageSize) {

        // Uses the same reduction as of(), so a 1280x720 size matches 16:9.
        int x = gcd(imageSize.getWidth(), imageSize.getHeight());
        int imageWidth = imageSize.getWidth() / x;
        int imageHeight = imageSize.getHeight() / x;

        return this.width == imageWidth && this.height == imageHeight;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof AspectRatio) {
            AspectRatio ratio = (AspectRatio) o;
            return this.width == ratio.width && this.height == ratio.height;
        }
        return false;
    }

    @Override
    public String toString() {
        return width + ":" + height;
    }

    /**
     * if AspectRatio is 3:1, then getRatio is 3;
     * if AspectRatio is 1:2, then getRatio is 0.5f;
     */
    public float getRatio() {
        return (float) width / height;
    }

    /**
     * For example, 16:9 hashes to (16 << 16) ^ 9 = 1048585.
     */
    @Override
    public int hashCode() {
        // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    /**
     * Orders by width/height value. It returns 0 only when the reduced pairs are identical.
     */
    public int compareRatio(AspectRatio ratio) {
        if (this.equals(ratio)) {
            return 0;
        } else {
            float a = getRatio();
            float b = ratio.getRatio();
            return a - b > 0 ? 1 : -1;
        }
    }

    /**
     * Euclid's algorithm. For gcd(1920, 1080), b runs 840, 240, 120, 0 and the result is 120.
     */
    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = a;
            a = b;
            b = c % b;
        }

        return a;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes width, then height; a reader must read them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }
}
