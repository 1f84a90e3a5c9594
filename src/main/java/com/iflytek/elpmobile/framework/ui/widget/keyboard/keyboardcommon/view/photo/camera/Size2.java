/*
 * Immutable width-by-height pair used as a value key, ordered by area.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

public class Size2 implements Comparable {

    private final int width;
    private final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size2) {
            Size2 size = (Size2) obj;
            return width == size.width && height == size.height;
        }
        return false;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    @Override
    public int hashCode() {
        // Swaps the 16-bit halves of width and XORs in height. For example, with 640x480: 640<<16
        // = 0x02800000, and XOR 480 gives 0x028001E0.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public int compareTo(Object o) {
        return compareArea((Size2) o);
    }

    public int compareArea(Size2 size) {
        // Returns the area difference. For example, 1920x1080 vs 1280x720 gives 2073600 - 921600 =
        // 1152000. Equal areas compare as 0 even when the shapes differ.
        return width * height - size.width * size.height;
    }

}
