/*
 * Print item that renders nothing. Instead it writes the first ready bitmap as a PNG into the
 * directory given as data, then records the file's base name in sequence.txt in that same
 * directory.
 */
package com.iflytek.printer.printsomething.view.item;

import android.graphics.Bitmap;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SaveImageItem extends BasePrintItem {
    /**
     * Set only after both files are written, so a failed save is tried again on the next
     * onBitmapsReady call.
     */
    private boolean saved;

    public SaveImageItem(Serializable data, Serializable title) {
        super(data, title);
    }

    @Override
    public void bindView(View view, int position, float scale) {

    }

    // Saves the first bitmap once into the data directory and prepends its name to sequence.txt
    @Override
    public void onBitmapsReady(List<Bitmap> bitmaps) {
        super.onBitmapsReady(bitmaps);
        if (saved) {
            return;
        }
        if (bitmaps == null || bitmaps.size() < 1 || bitmaps.get(0) == null) {
            return;
        }

        try {
            // Dots replace the usual colons in the time part; the name recorded in sequence.txt
            // omits the .png extension.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
            long currentTimeMillis = System.currentTimeMillis();
            String format = sdf.format(new Date(currentTimeMillis));
            Bitmap bitmap = bitmaps.get(0);
            String prefix=(String) data;
            File file = new File(prefix + "/" + format + ".png");
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Closing in finally releases the stream even when compress or flush throws.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }

            File sequence = new File(prefix + "/sequence.txt");
            // The whole old list is read so the new name can go first. Example: an old content of
            // A and B on two lines becomes the new name, A, B, with the newest at the top.
            if (sequence.exists()) {
                FileInputStream fis = new FileInputStream(sequence);
                ByteArrayOutputStream builder = new ByteArrayOutputStream();
                try {
                    byte[] bytes = new byte[1024];
                    int len = -1;
                    while ((len = fis.read(bytes)) != -1) {
                        builder.write(bytes, 0, len);
                    }
                } finally {
                    fis.close();
                }
                // An empty or missing file leaves just the new name, with no trailing newline.
                if (builder.size() > 0) {
                    format += "\n" + builder.toString();
                }
            }
            FileOutputStream fileOutputStream = new FileOutputStream(sequence);
            try {
                // Both getBytes here and toString above use the platform default charset.
                fileOutputStream.write(format.getBytes());
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
