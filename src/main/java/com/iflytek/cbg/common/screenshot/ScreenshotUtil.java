/*
 * Draws the decor view of the Activity behind a Context into a bitmap and saves it as PNG in the
 * cache directory. It then reports the path, package and app label to the callback on the calling
 * thread.
 */
package com.iflytek.cbg.common.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截取当前页面（Context 所在 Activity 的窗口）为 PNG，保存到缓存目录。
 */
public class ScreenshotUtil {

    public static void takeScreenshot(Context context, ScreenshotCallback callback) {
        Activity activity = findActivity(context);
        if (activity == null || activity.getWindow() == null) {
            callback.onError("no window to capture");
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        // A window not yet laid out has zero size, which createBitmap rejects.
        if (width <= 0 || height <= 0) {
            callback.onError("window has no size");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Millisecond timestamps keep successive shots from overwriting each other.
        File file = new File(activity.getCacheDir(), "screen_shot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            callback.onError(e.getMessage());
            return;
        } finally {
            // Recycled whether writing succeeded or failed.
            bitmap.recycle();
        }
        CharSequence label = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        callback.onShot(new AppInfo(activity.getPackageName(), label == null ? "" : label.toString()),
                file.getAbsolutePath());
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper around an Activity, until an
        // Activity is found; application or plain contexts end in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
