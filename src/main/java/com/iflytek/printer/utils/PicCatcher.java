package com.iflytek.printer.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.webkit.WebView;

/**
 * Draws a whole web page into a bitmap at two bitmap pixels per page (CSS) pixel, so a region the
 * page reports in its own pixels is found at twice its coordinates.
 */
public class PicCatcher {

    /**
     * Null when the view has no size yet or the bitmap cannot be made.
     */
    public static Bitmap captureWebView(WebView webView) {
        float density = webView.getResources().getDisplayMetrics().density;
        int cssWidth = (int) (webView.getWidth() / density);
        int cssHeight = webView.getContentHeight();
        if (cssWidth <= 0 || cssHeight <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(cssWidth * 2, cssHeight * 2, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(2f / density, 2f / density);
            webView.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
