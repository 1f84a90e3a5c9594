/*
 * Graphic item holding a BatchRecognizeResult and its own copy of a non-null bitmap list, so later
 * edits to the caller's list don't reach it; getType returns 8 regardless of the type given.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a;

import android.graphics.Bitmap;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.BatchRecognizeResult;

import java.util.ArrayList;
import java.util.List;

public class BitmapListItem extends GraphicItem {

    public List<Bitmap> images;
    public BatchRecognizeResult key;

    public BitmapListItem(int type, BatchRecognizeResult key, List<Bitmap> images) {
        super(type);
        this.key = key;
        this.images = new ArrayList<>(images);
    }


    @Override
    public int getType() {
        return 8;
    }
}
