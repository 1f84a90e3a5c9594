/*
 * Glide request listener that turns a downloaded image file into the edit activity's background.
 * On success it decodes the file, scales it to the screen width minus twice the px_54 margin while
 * keeping the aspect ratio, and posts a BackgroundApplyRunnable to the main handler. On failure it
 * posts a runnable that shows the error view. Both callbacks return false.
 */
package com.iflytek.printer.discovery.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.printer.R;

import java.io.File;

class ImageLoadListener implements RequestListener {

    final BaseEditActivity activity;

    ImageLoadListener(BaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        activity.mainHandler.post(new ImageLoadSuccessRunnable(this));
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The resource is cast to File, so the request must load into a file.
        return scaleAndShow((File) resource, model, target, dataSource, isFirstResource);
    }

    public boolean scaleAndShow(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = BitmapFactory.decodeFile(resource.getPath());
        int width = activity.getResources().getDisplayMetrics().widthPixels - activity.getResources().getDimensionPixelSize(R.dimen.px_54) * 2;
        // With a 1080 px screen, a 27 px margin and a 540 px wide image, width is 1026 and factor
        // is 1.9, so a 400 px high image becomes 760 px high.
        double factor = width * 1.0f / bitmap.getWidth();
        int height = (int)(bitmap.getHeight() * factor);
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, width, height, false);
        BitmapDrawable resultDrawable = new BitmapDrawable(activity.getResources(), bmp);
        activity.mainHandler.post(new BackgroundApplyRunnable(this, bmp, resultDrawable));
        return false;
    }
}
