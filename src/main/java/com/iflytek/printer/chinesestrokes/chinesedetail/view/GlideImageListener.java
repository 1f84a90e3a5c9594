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
    public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
        // Returning false lets Glide handle the failure itself.
        return false;
    }

    @Override
    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
        return onImageReady((Drawable)o, o2, target, dataSource, b);
    }

    public boolean onImageReady(Drawable drawable, Object o,
                                Target<Drawable> target, DataSource dataSource, boolean b)
    {
        // An animated preview plays only once, from its first frame.
        if(drawable != null && drawable instanceof GifDrawable)
        {
            GifDrawable gifDrawable = (GifDrawable)drawable;
            gifDrawable.setLoopCount(1);
            gifDrawable.startFromFirstFrame();
        }
        // Attached only after a successful load, so taps before that do nothing. Returning false
        // lets Glide still set the image.
        drawView.previewImage.setOnClickListener(new GifReplayClickListener(this));
        return false;
    }
}
