/*
 * Presenter for the full-page search screen: loadImage decodes and orients an image on a pool
 * thread, saves it, shows it and, for the full-page shown type, sends it to the model's search,
 * whose callback turns hits into stroke boxes for the view. Each save method writes a bitmap to
 * one shared temp file off the main thread and posts the path back through the handler.
 * currentBitmap and originImagePath are filled by the load task and read later by the search and
 * the result handling, so a search depends on a finished load.
 */
package com.iflytek.printer.camera.takepicture.fullpagesearch;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.iflytek.common.util.bitmap.BitmapUtils;
import com.iflytek.f.threading.ThreadPools;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.R;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.camera.takepicture.fullpageview.StrokeSpec;
import com.iflytek.printer.camera.takepicture.view.FullPageOcrView;
import com.iflytek.printer.camera.takepicture.search.FullPageSearchModelImpl;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 功能搜题
 */
public class FullPageSearchPresenter extends BasePresenter<com.iflytek.printer.camera.takepicture.search.FullPageSearchContract, FullPageOcrView> implements FullPageSearchContract {
    /**
     * Application context, set in initHandler; the file paths and the content resolver use it, so
     * it is null until initHandler has run.
     */
    public Context context;

    /**
     * Last decoded and oriented image; search hits are scaled against its width and height.
     */
    public Bitmap currentBitmap;

    /**
     * Path of originImage.jpg written by the load task; searchFullPage sends this path to the
     * model.
     */
    public String originImagePath;


    @Override
    protected void initHandler() {
        super.initHandler();
        setModel(new FullPageSearchModelImpl());
        context = PrinterApp.getAppContext();
    }

    @Override
    public void loadImage(final Uri uri, final boolean croppedFromCamera,final boolean isNeedRotateCanvas, final String shownType) {
        // A null uri reports pic_not_found through postCode and starts no background work.
        if (uri == null) {
            postCode(R.string.pic_not_found);
            return;
        }

        ThreadPools.execute2(new LoadBitmapTask(this, uri, croppedFromCamera, isNeedRotateCanvas, shownType));
    }

    public void searchFullPage() {
        model.search(originImagePath, new SearchResultCallback(FullPageSearchPresenter.this));
    }

    @Override
    public void saveStrokeImage(final Bitmap b) {
        // A null bitmap is ignored and no task is queued.
        if (b == null) {
            return;
        }

        ThreadPools.execute2(new ProcessStrokeTask(this, b));
    }


    @Override
    public void saveRotatedImage(final Bitmap b) {
        ThreadPools.execute2(new ProcessRotatedTask(this, b));
    }


    @Override
    public void saveOriginalImage(final Bitmap imageCache) {
        ThreadPools.execute2(new SaveOriginalTask(this, imageCache));
    }

    public static String getStrokedImageName() {
        return "strokedImage.jpg";
    }

    public static String getStrokeTempDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "strokeImgTemp";
    }

    public static String getStrokeImagePath(Context context) {
        return getStrokeTempDir(context) + File.separator + getStrokedImageName();
    }

    public void showResults(List<StrokeSpec> result) {
        handler.post(new ShowResultsTask(FullPageSearchPresenter.this, result));
    }

    /**
     * Any previous strokedImage.jpg is deleted first, so the stroke, rotated and original saves
     * all overwrite the same file, and the returned path is always getStrokeImagePath.
     */
    public String writeTempBitmap(Bitmap b) {
        String dir = getStrokeTempDir(context);
        String name = getStrokedImageName();
        String path = getStrokeImagePath(context);
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }

        BitmapUtils.saveBitmap(b, dir, name, true, false);
        return path;
    }

    /**
     * For content uris this reads the MediaStore DATA column of the first row; for file uris it
     * strips "file:/" from the string; any other scheme, a missing resolver, a null cursor, no
     * rows or an exception gives null.
     */
    public String resolveFilePath(Uri uri) {
        String result = null;
        if (uri != null && !TextUtils.isEmpty(uri.getScheme())) {
            if (uri.getScheme().compareTo("content") == 0) {
                Cursor cursor = null;
                String[] proj = new String[] { MediaStore.Images.Media.DATA };

                try {
                    ContentResolver cr = context.getContentResolver();
                    if (cr == null) {
                        return null;
                    } else {
                        cursor = cr.query(uri, proj, null, null, null);
                    }

                    if (cursor == null) {
                        return null;
                    } else {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                        if (cursor.moveToFirst()) {
                            result = cursor.getString(column_index);
                        }
                    }
                } catch (Exception e) {
                    ;
                } finally {
                    // The cursor is closed in finally so it is released even when the query or
                    // column lookup throws.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                            ;
                        }
                    }

                }
            } else if (uri.getScheme().compareTo("file") == 0) {
                result = uri.toString();
                result = result.replace("file:/", "");
            }
        }

        return result;
    }
    
    /**
     * Maps the EXIF Orientation tag to degrees: 6 gives 90, 3 gives 180, 8 gives 270; any other
     * value, the default 1 when the tag is absent, and an IOException all give 0.
     */
    public int readExifRotation(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt("Orientation", 1);
            if (orientation == 6) {
                return 90;
            }

            if (orientation == 3) {
                return 180;
            }

            if (orientation == 8) {
                return 270;
            }
        } catch (IOException e) {
            ;
        }

        return 0;
    }

    /**
     * 旋转 90度
     */
    public Bitmap rotateBitmap90(Bitmap b) {
        // Rotates about the centre; createBitmap sizes the result to the rotated bounds, so a
        // 400x300 bitmap comes back 300x400.
        Matrix m = new Matrix();
        float px = b.getWidth() * 0.5F;
        float py = b.getHeight() * 0.5F;
        m.setRotate(90.0F, px, py);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, false);
    }

}
