package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.graphics.drawable.Drawable;

/**
 * 图片加载回调
 */
public interface ImageLoadListener {

    /**
     * 加载图片准备完成
     *
     * @param drawable
     */
    void onDrawableReady(Drawable drawable);

    /**
     * 加载图片出现错误
     *
     * @param msg 出错信息
     */
    void onLoadError(String msg);

}
