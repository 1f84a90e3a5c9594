/*
 * Draws recognized handwriting onto an offscreen ARGB bitmap and copies that bitmap to the screen
 * in onDraw. onMeasure creates the bitmap and its canvas once, and setData and clear both rely on
 * them, so these two may only run after the first non-empty measure. setData takes strokes from a
 * Page and turns each sampled point into smoothed quadratic segments. It changes the shared
 * paint's color and width as it goes and reuses one Path, which is reset after every stroke. clear
 * erases the bitmap and puts the paint back to its 1dp black default.
 */
package com.iflytek.ebg.aistudy.handwrite.view.show;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.ebg.aistudy.aiability.recognition.recognitionservice.model.Page;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionservice.model.Stroke;
import com.iflytek.ebg.aistudy.handwrite.util.DimenUtils;

public class ShowHandWriteView extends View {
    private Bitmap mBufferBitmap;
    private Canvas mBufferCanvas;
    private Paint mPaint;
    private Path mPath = new Path();
    /**
     * Uses SRC mode, so drawn pixels replace what is already in the buffer instead of blending
     * with it.
     */
    private Xfermode mXferModeDraw;
    /**
     * The default stroke width is 1dp. clear goes back to it, because setData leaves the paint at
     * the width of the last point it drew.
     */
    private int mDrawSize = DimenUtils.dp2pxInt(1);

    public ShowHandWriteView(Context context) {
        this(context, null);
    }

    public ShowHandWriteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowHandWriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShowHandWriteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setDrawingCacheEnabled(true);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFilterBitmap(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mDrawSize);
        mPaint.setColor(Color.BLACK);

        mXferModeDraw = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        mPaint.setXfermode(mXferModeDraw);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The buffer is made once, at the first non-empty measured size. Later size changes keep
        // the first bitmap.
        if (mBufferBitmap == null && getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            mBufferBitmap = Bitmap.createBitmap(this.getMeasuredWidth()
                    , this.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            mBufferCanvas = new Canvas(mBufferBitmap);
        }
    }

    /**
     * Strokes come only from data.content.get(0).content.get(0).content. The page rect is first
     * outlined with whatever color and width the paint still holds from earlier calls.
     */
    public void setData(Page data) {
        if (data == null) {
            return;
        }
        mBufferCanvas.drawRect(data.rect.x, data.rect.y, data.rect.x + data.rect.w, data.rect.y + data.rect.h, mPaint);
        for (Stroke stroke : data.content.get(0).content.get(0).content) {
            // Type 0 is drawn red and type 1 black. Any other type keeps the color left by the
            // previous stroke.
            if (stroke.content.type == 0) {
                mPaint.setColor(Color.RED);
            } else if (stroke.content.type == 1) {
                mPaint.setColor(Color.BLACK);
            }
            float x1 = 0;
            float y1 = 0;
            for (int j = 0; j < stroke.content.X.size(); j++) {
                mPaint.setStrokeWidth(stroke.content.W.get(j));
                float x2 = stroke.content.X.get(j);
                float y2 = stroke.content.Y.get(j);
                // Each point uses the previous point as the control point and ends at the midpoint
                // between the two. For samples (0,0), (10,0), (10,10) this gives moveTo(0,0),
                // quadTo(0,0,5,0), quadTo(10,0,10,5), so the curve stops at the midpoint of the
                // last two samples.
                if (j == 0) {
                    mPath.moveTo(x2, y2);
                } else {
                    mPath.quadTo(x1, y1, (x2 + x1) / 2.0f, (y2 + y1) / 2.0f);
                    // The whole path built so far is redrawn at each point, using the width of the
                    // current point.
                    mBufferCanvas.drawPath(mPath, mPaint);
                }
                x1 = x2;
                y1 = y2;
            }
            invalidate();
            // Reset so the next stroke does not continue from this stroke's last point.
            mPath.reset();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBufferBitmap != null) {
            canvas.drawBitmap(mBufferBitmap, 0, 0, null);
        }
    }

    /**
     * Returns the live buffer, not a copy. It is null until the view has been measured with a
     * non-zero size.
     */
    public Bitmap getBufferBitmap() {
        return mBufferBitmap;
    }

    public void clear() {
        // Erasing to transparent clears every stroke and the page outline at once.
        mBufferBitmap.eraseColor(Color.TRANSPARENT);

        mPaint.setStrokeWidth(mDrawSize);
        mPaint.setColor(Color.BLACK);

        invalidate();
    }
}
