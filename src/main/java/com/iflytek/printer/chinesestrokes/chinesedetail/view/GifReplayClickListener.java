/*
 * Replays the single-play stroke animation when the preview image is tapped. It reads whatever
 * drawable the preview shows at click time, ignores the click while a GIF is running, and calls
 * start() on a stopped GIF.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;

class GifReplayClickListener implements View.OnClickListener {
    final GlideImageListener listener;
    GifReplayClickListener(GlideImageListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Drawable drawable = listener.drawView.previewImage.getDrawable();
        if(drawable != null && drawable instanceof GifDrawable)
        {
            GifDrawable gifDrawable = (GifDrawable)drawable;
            if(gifDrawable.isRunning())
            {
                return;
            }
            gifDrawable.start();
        }
    }
}
