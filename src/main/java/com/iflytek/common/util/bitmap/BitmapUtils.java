/*
 * Crops, decodes, encodes and writes Bitmaps, returning null or false for the bad inputs it checks
 * instead of throwing. cropBitmap delegates to crop without recycling, and the five-argument
 * saveBitmap delegates to the full one without recycling.
 */
package com.iflytek.common.util.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片的裁剪、解码、压缩与保存。
 */
public class BitmapUtils {

    public static Bitmap cropBitmap(Bitmap source, int x, int y, int width, int height) {
        return crop(source, x, y, width, height, false);
    }

    /** 裁剪区域先收进图片范围内；recycleSource 为 true 时回收原图（结果不是原图时） */
    public static Bitmap crop(Bitmap source, int x, int y, int width, int height, boolean recycleSource) {
        if (source == null) {
            return null;
        }
        // Clamping example on a 100x80 bitmap with x=120, y=-5, width=50, height=200: x becomes 99
        // and y becomes 0, width becomes min(50, 1) = 1 and height becomes min(200, 80) = 80, so a
        // 1x80 strip is cut and createBitmap never gets a region outside the image.
        x = Math.max(0, Math.min(x, source.getWidth() - 1));
        y = Math.max(0, Math.min(y, source.getHeight() - 1));
        width = Math.max(1, Math.min(width, source.getWidth() - x));
        height = Math.max(1, Math.min(height, source.getHeight() - y));
        Bitmap result = Bitmap.createBitmap(source, x, y, width, height);
        // createBitmap can return the source itself when the region is the whole image, and
        // recycling it then would destroy the result.
        if (recycleSource && result != source) {
            source.recycle();
        }
        return result;
    }

    public static Bitmap decodeUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // decodeStream yields null for data it cannot decode; openInputStream can throw
            // FileNotFoundException, which is an IOException, or SecurityException, and both map
            // to null.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static byte[] compressToBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // For PNG the quality value has no effect.
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    public static boolean saveBitmap(Bitmap bitmap, String dirPath, String fileName, boolean overwrite) {
        return saveBitmap(bitmap, dirPath, fileName, overwrite, false);
    }

    /**
     * 保存到 dirPath/fileName，目录不存在时创建；扩展名为 .png 时存为 PNG，否则为质量 100 的 JPEG。
     * overwrite 为 false 且文件已存在时不写；recycle 为 true 时写完回收图片。
     */
    public static boolean saveBitmap(Bitmap bitmap, String dirPath, String fileName, boolean overwrite, boolean recycle) {
        if (bitmap == null || dirPath == null || fileName == null) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        if (file.exists() && !overwrite) {
            return false;
        }
        // The extension check ignores case, so photo.PNG is saved as PNG, while photo.webp or a
        // name with no extension becomes JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(format, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // Recycling runs after success or failure once writing has begun, but the early
            // returns above leave the bitmap unrecycled even when recycle is true.
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
