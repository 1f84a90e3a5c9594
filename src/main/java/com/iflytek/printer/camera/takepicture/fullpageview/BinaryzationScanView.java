/*
 * Draws a horizontal band of the binarized bitmap over the image as a scan line that moves down
 * the view, using a paint with a blurred inner edge. BinarizeTask fills sourceBitmap and then
 * calls startScan, which posts ScanLineUpdater on the main-looper handler. That runnable keeps
 * moving scanY and reposting itself until stopScan removes it. Nothing is drawn beyond the base
 * image while sourceBitmap is null.
 */
package com.iflytek.printer.camera.takepicture.fullpageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.iflytek.f.threading.ThreadPools;

/**
 * 扫描动画view
 */
public class BinaryzationScanView extends AppCompatImageView {
    public Bitmap sourceBitmap;
    public int scanY;
    public Paint paint;
    public BlurMaskFilter blurFilter;
    public Handler handler;
    public Runnable scanRunnable = new ScanLineUpdater(this);
    public int scanHeight;
    public float lineWidth;

    public BinaryzationScanView(Context context) {
        super(context);
        init(context);
    }

    public BinaryzationScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        scanHeight = 500;
        lineWidth = 1.5f;
        handler = new Handler(context.getMainLooper());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurFilter = new BlurMaskFilter(500, BlurMaskFilter.Blur.INNER);
        paint.setMaskFilter(blurFilter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap == null) return;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        int width = this.getWidth();
        float ratio = sourceBitmap.getWidth() * 1.0f / width;
        // The band is scanHeight view pixels tall at scanY, and src maps it to bitmap rows through
        // the width ratio: a 1000-pixel-wide bitmap in a 500-pixel view gives ratio 2, so scanY
        // 100 draws bitmap rows 200 to 1200 into view rows 100 to 600.
        Rect src = new Rect(0, (int)(scanY * ratio), (int)(width * ratio), (int)((scanY + scanHeight) * ratio));
        Rect dst = new Rect(0, scanY, width, scanY + scanHeight);
        canvas.drawBitmap(sourceBitmap, src, dst, paint);
    }

    public void binarizeAsync(Bitmap bitmap, final ScanCallback callback) {
        // Removing the pending scan first keeps the old loop from running on while the new bitmap
        // is prepared.
        stopScan();
        ThreadPools.execute2(new BinarizeTask(this, bitmap, callback));
    }

    public void stopScan() {
        handler.removeCallbacks(scanRunnable);
    }

    public void startScan() {
        handler.post(scanRunnable);
    }
}
