// Stand-in for Matisse's GlideEngine (see com/zhihu/matisse/Matisse.java): loads with Glide.
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).asBitmap().load(uri)
                .apply(new RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Loads at Glide's default priority in this stub; Matisse's GlideEngine asks for
        // Priority.HIGH here.
        Glide.with(context).load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY).fitCenter())
                .into(imageView);
    }
}
