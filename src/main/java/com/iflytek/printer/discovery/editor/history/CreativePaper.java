/*
 * Holds one saved creative paper: its name, its PNG path, a selection flag and a bitmap decoded
 * from the path on demand.
 */
package com.iflytek.printer.discovery.editor.history;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CreativePaper {
    private Bitmap bitmap;
    public String name;
    public String path;
    public boolean selected;

    public Bitmap getBitmap() {
        if (path.length() < 0) {
            return null;
        }
        // Decodes once and caches the result; a failed decode leaves null, so the next call tries
        // again.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
        }

        return bitmap;
    }
}
