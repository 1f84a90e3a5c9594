package com.iflytek.ebg.views.camera;

import java.util.Comparator;

public class SizeComparator implements Comparator<Size> {

    /**
     * Orders by pixel area, smallest first. Sizes with equal area compare as equal whatever their
     * shape.
     */
    @Override
    public int compare(Size a, Size b) {
        // We cast here to ensure the multiplications won't overflow
        return Long.signum((long) a.getWidth() * a.getHeight() -
                (long) b.getWidth() * b.getHeight());
    }
}
