/*
 * Graphic item pairing a BatchRecognizeResult with its own copy of a non-null bitmap list and a
 * text; getType returns 7.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a;

import android.graphics.Bitmap;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.BatchRecognizeResult;

import java.util.ArrayList;
import java.util.List;

public class ImageItem extends GraphicItem {

    public List<Bitmap> images;
    public BatchRecognizeResult key;
    public String text;

    public ImageItem(int type, BatchRecognizeResult key, List<Bitmap> images, String text) {
        super(type);
        this.key = key;
        this.images = new ArrayList<>(images);
        this.text = text;
    }

    /**
     * A null key counts as neither enabled nor pinned, so both checks return false instead of
     * failing.
     */
    public boolean isKeyEnabled() {
        return key != null && key.isEnabled();
    }

    public boolean isKeyPinned() {
        return key != null && key.isPinned();
    }

    @Override
    public int getType() {
        return 7;
    }
}
