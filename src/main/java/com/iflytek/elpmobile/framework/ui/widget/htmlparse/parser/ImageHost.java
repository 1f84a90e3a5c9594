/*
 * Callback that gives the renderer its text paint and the loaded bitmap, and also receives image
 * source paths.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.graphics.Bitmap;
import android.text.TextPaint;

/**
 * <pre>
 * 描述:图片获取回调，用于加载资源<br/>
 * </pre>
 */

public interface ImageHost extends ImageSourceListener {

    Bitmap getBitmap();

    TextPaint getTextPaint();

}
