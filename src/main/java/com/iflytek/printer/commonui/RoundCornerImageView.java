/*
 * Image view that clips its drawing to a rounded rectangle on a white backing. draw first paints a
 * white rounded rect into an offscreen layer. It then draws the image into a second layer
 * composited with SRC_IN, so only pixels over the rounded shape survive. onLayout sizes the clip
 * rect according to cornerMode, which rounds either all four corners or only the top two.
 */
package com.iflytek.printer.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.iflytek.printer.ClipImageStyleable;

public class RoundCornerImageView extends AppCompatImageView
{
    private int borderWidth;
    private final RectF contentRect = new RectF();
    /**
     * init replaces this default with the styled attribute, or with 8dp converted to pixels.
     */
    private float cornerRadius = 8;
    /**
     * Mode 2 rounds only the top corners; any other value rounds all four.
     */
    private int cornerMode;
    private final Paint maskPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private boolean hasBorder;

    public RoundCornerImageView(Context context)
    {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr)
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ClipImageStyleable.RoundCornerImageView, defStyleAttr, 0);
        // Reads index 0 of the styleable array. For example, at density 2.0 the fallback becomes
        // 16 px.
        cornerRadius = typedArray.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics));
        typedArray.recycle();
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps image pixels only where the layer below already has pixels, which means
        // inside the rounded rect.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);
    }

    public void setCornerRadiusAndMode(float cornerRadius, int mode)
    {
        this.cornerRadius = cornerRadius;
        this.cornerMode = mode;
        // This only invalidates. A changed mode affects contentRect at the next layout, not at
        // this redraw.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        switch (cornerMode)
        {
            case 0x2:
                // Extending the rect past the bottom edge leaves only the top corners rounded
                contentRect.set(0, 0, width, height + cornerRadius);
                break;
            case 0x1:
            default:
                contentRect.set(0, 0, width, height);
                break;
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        // The white paint here only fills the backing shape. Each of the two saveLayer calls must
        // be matched by one restore below.
        canvas.saveLayer(contentRect, backgroundPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, backgroundPaint);
        canvas.saveLayer(contentRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
        if (hasBorder)
        {
            RectF rectF = new RectF(contentRect.left + borderWidth / 2, contentRect.top + borderWidth / 2, contentRect.right - borderWidth / 2, contentRect.bottom - borderWidth / 2);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
