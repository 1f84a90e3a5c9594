/*
 * Decodes the downloaded icon file into a bitmap, stores it on the owning to-do activity, and sets
 * it on every item currently in that activity's list.
 */
package com.iflytek.printer.discovery.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

class BitmapLoadTask implements Runnable {

    final ImageReadyListener owner;
    final File file;

    BitmapLoadTask(ImageReadyListener imageReadyListener, File resource) {
        this.owner  = imageReadyListener;
        this.file = resource;
    }

    @Override
    public void run() {
        // Null when the file cannot be decoded, and that null is then stored and set on the items.
        Bitmap icon = BitmapFactory.decodeFile(file.getPath());
        owner.activity.icon = icon;
        for (int i = 0; i < owner.activity.todoItems.size(); ++i) {
            owner.activity.todoItems.get(i).setIcon(owner.activity.icon);
        }
    }
}
