/*
 * Glide request listener that setData attaches for the animated preview. When a resource is ready,
 * a GIF is set to loop once and restarted from its first frame. A GifReplayClickListener is then
 * installed so that a tap replays the animation.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.view;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GlideImageListener implements RequestListener {
    final ChineseDetailDrawView drawView;
    GlideImageListener(ChineseDetailDrawView drawView)
    {
        this.drawView = drawView;
    }
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return onImageReady((Drawable)resource, model, target, dataSource, isFirstResource);
    }

    /**
     * Returning false from both callbacks leaves Glide to place the drawable, or its failure
     * fallback, into the ImageView itself. The click listener is installed after every successful
     * load, GIF or not, and GifReplayClickListener ignores other drawables.
     */
    public boolean onImageReady(Drawable drawable, Object model,
                                Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
    {
        if(drawable != null && drawable instanceof GifDrawable)
        {
            GifDrawable gifDrawable = (GifDrawable)drawable;
            gifDrawable.setLoopCount(1);
            gifDrawable.startFromFirstFrame();
        }
        drawView.previewImage.setOnClickListener(new GifReplayClickListener(this));
        return false;
    }
}
