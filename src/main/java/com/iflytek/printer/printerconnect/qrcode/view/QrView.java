/*
 * Custom scanner overlay that darkens everything outside the framing rectangle and animates a scan
 * bitmap sliding down inside it. Each onDraw pass advances the line, draws it, and schedules a
 * redraw of just the frame about 16 ms later. This keeps the animation running until a result
 * bitmap appears.
 */
package com.iflytek.printer.printerconnect.qrcode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.iflytek.printer.R;
import com.journeyapps.barcodescanner.ViewfinderView;

public class QrView extends ViewfinderView {

    private int edgeInset;
    private Bitmap scanBitmap;
    public int scanLineOffset = 0;
    public float gradientPositions[] = {0, 0.5f, 1};
    public int gradientColors[] = new int[]{0x27B14D, 0xFF27B14D, 0x27B14D};

    public QrView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The inset is 15 dp converted to pixels; at density 2.0 that is 30 px.
        edgeInset = (int) (15 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        refreshSizes();
        // The framing rect and preview size exist only once the preview is sized; until then
        // nothing is drawn.
        if (this.framingRect == null || this.previewSize == null) {
            return;
        }

        Rect frame = this.framingRect;
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The outside area uses resultColor once a result bitmap exists, and maskColor while
        // scanning.
        this.paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four rectangles cover the canvas minus the frame: full-width strips above and below,
        // plus left and right strips spanning only the frame's height.
        canvas.drawRect(0.0F, 0.0F, width, frame.top, this.paint);
        canvas.drawRect(0.0F, frame.top, frame.left, frame.bottom, this.paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, this.paint);
        canvas.drawRect(0.0F, frame.bottom, width, height, this.paint);
        if (resultBitmap != null) {
            // A result is drawn semi-transparent over the frame, and the method returns without
            // scheduling another redraw, so the animation stops.
            this.paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, this.paint);
            return;
        }

        // Move the scan line down the frame and wrap around at the bottom
        scanLineOffset += 8;
        // The line moves 8 px per frame. With a 600 px frame the offsets run 8, 16 … 592, then 600
        // wraps to 0.
        if (scanLineOffset >= frame.height()) {
            scanLineOffset = 0;
        }

        if (scanBitmap == null) {
            // Decoded once and reused for every later frame.
            scanBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.printer_scanning_bg);
        }
        // The destination keeps the bitmap's own height, so near the bottom it can reach past the
        // frame.
        Rect scanBit = new Rect(frame.left, frame.top + scanLineOffset, frame.right, frame.top + scanLineOffset + scanBitmap.getHeight());
        canvas.drawBitmap(scanBitmap, null, scanBit, this.paint);
        postInvalidateDelayed(16L, frame.left, frame.top, frame.right, frame.bottom);
    }
}
