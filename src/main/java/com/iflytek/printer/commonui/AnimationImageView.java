/*
 * Image view that plays a frame animation only while it is visible. It keeps the AnimationDrawable
 * present at construction, for example one set in layout XML, and starts or stops it whenever
 * visibility changes.
 */
package com.iflytek.printer.commonui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/*
 * Description: 序列帧动画播放Imageview
 */
public class AnimationImageView extends AppCompatImageView {

    private AnimationDrawable animationDrawable;

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the drawable present at inflation is tracked; an image set later is neither started
        // nor stopped here.
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) drawable;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (null != animationDrawable) {
            if (visibility == View.VISIBLE) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        }
    }
}
