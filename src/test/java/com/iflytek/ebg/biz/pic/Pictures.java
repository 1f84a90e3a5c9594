package com.iflytek.ebg.biz.pic;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures made for the picture screens' tests, the phone's picture store they pick from, and the
 * hand-over of a screen opened for a result back to its caller.
 */
public final class Pictures {
    private Pictures() {
    }

    /** A JPEG of w x h: the left half in color, the right half white. */
    public static byte[] jpeg(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0, 0, w / 2f, h, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    public static File jpegFile(File dir, String name, int w, int h, int color) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(w, h, color));
        }
        return file;
    }

    /** Width and height of the picture in the file; null when it is no picture. */
    public static int[] size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth <= 0 ? null : new int[]{options.outWidth, options.outHeight};
    }

    /** The screen that caller opened last, of class cls, created and shown with the caller's intent. */
    public static <T extends Activity> T opened(Activity caller, Class<T> cls) {
        Intent intent = shadowOf(caller).peekNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not opened", intent);
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName() + ", not " + cls.getName());
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands what the finished screen set as its result back to the caller that opened it. */
    public static void handBack(Activity caller, Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        Intent request = shadowOf(caller).getNextStartedActivity();
        shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The phone's picture store (MediaStore images) holding the given files, for the pickers. */
    public static final class Store extends ContentProvider {
        public static final List<File> FILES = new ArrayList<>();

        public static Uri uriOf(int index) {
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, index + 1);
        }

        public static void install(List<File> files) {
            FILES.clear();
            FILES.addAll(files);
            Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATA});
            for (int i = 0; i < FILES.size(); i++) {
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || uri.equals(uriOf(i))) {
                    cursor.addRow(new Object[]{i + 1, "image/jpeg", FILES.get(i).getAbsolutePath()});
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            int index = (int) ContentUris.parseId(uri) - 1;
            return ParcelFileDescriptor.open(FILES.get(index), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
