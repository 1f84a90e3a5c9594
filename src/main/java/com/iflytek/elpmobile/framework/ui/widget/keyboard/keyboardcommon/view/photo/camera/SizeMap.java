/*
 * Groups sizes into sorted sets keyed by aspect ratio. add places each size in the first bucket
 * whose ratio matches it, and creates a new bucket when none does.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import androidx.collection.ArrayMap;

import java.util.SortedSet;
import java.util.TreeSet;

class SizeMap {

    private final ArrayMap<AspectRatio, SortedSet<Size2>> ratioSizes = new ArrayMap<>();

    public boolean add(Size2 size) {
        for (AspectRatio ratio : ratioSizes.keySet()) {
            if (ratio.matchesSize(size)) {
                final SortedSet<Size2> sizes = ratioSizes.get(ratio);
                // Returns false for a size already in its bucket. The TreeSet tests membership by
                // area through compareTo.
                if (sizes.contains(size)) {
                    return false;
                } else {
                    sizes.add(size);
                    return true;
                }
            }
        }

        SortedSet<Size2> sizes = new TreeSet<Size2>();
        sizes.add(size);
        ratioSizes.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);

        return true;
    }

    SortedSet<Size2> sizesFor(AspectRatio ratio) {
        return ratioSizes.get(ratio);
    }

    void clear() {
        ratioSizes.clear();
    }

}
