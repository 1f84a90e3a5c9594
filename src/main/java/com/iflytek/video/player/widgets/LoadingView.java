/*
 * Draws a ring of twelve white spokes whose transparency fades around the circle, and animates it
 * by moving the brightest spoke one step on each repaint. LoadingHandler runs on the main looper,
 * repaints every 100 ms and reschedules itself. startAnimation begins that loop and stopAnimation
 * clears the queued messages so it ends. onMeasure stores the size minus padding in width and
 * height, and onDraw uses those to center and size the spokes, so a measure pass must come before
 * drawing.
 */
package com.iflytek.video.player.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class LoadingView extends View {

    private Paint paint;
    private int width;
    private int height;
    /**
     * Index of the brightest spoke, kept from 0 to dotCount-1 while drawing; each onDraw moves it
     * forward by one.
     */
    private int progress = 0;
    private int dotCount = 12;
    /**
     * Package-visible so LoadingHandler can reschedule through it; bound to the main looper, so
     * ticks run on the UI thread whichever thread starts them.
     */
    Handler handler = new LoadingHandler(this, Looper.getMainLooper());

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        //设置画笔 线条的连接方式为圆角
        paint.setStrokeJoin(Paint.Join.ROUND);
        //设置画笔 其两端为圆形
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
                .getDisplayMetrics());
        paint.setStrokeWidth(size);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthResult;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            widthResult = widthSpecSize;
        } else {
            // Without an exact size the view asks for 100 px, capped by the parent's limit under
            // AT_MOST.
            widthResult = 100;
            if (widthSpecMode == MeasureSpec.AT_MOST)
                widthResult = Math.min(widthResult, widthSpecSize);
        }

        int heightResult;
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            heightResult = heightSpecSize;
        } else {
            heightResult = 100;
            if (heightSpecMode == MeasureSpec.AT_MOST)
                heightResult = Math.min(heightResult, heightSpecSize);
        }
        // Padding is subtracted from the reported size: AT_MOST 80 with 10 px padding on each side
        // gives 60.
        heightResult = heightResult - getPaddingBottom() - getPaddingTop();
        this.height = heightResult;
        widthResult = widthResult - getPaddingLeft() - getPaddingRight();
        this.width = widthResult;
        setMeasuredDimension(widthResult, heightResult);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(width / 2.0f, height / 2.0f);

        if (progress >= dotCount)
            progress = 0;
        // With 12 spokes the step is 255/12 = 21. For progress 3, spokes 3 to 11 get 255, 234,
        // ..., 87 and spokes 0 to 2 get 63, 42, 21, so brightness falls steadily around the ring
        // from the head.
        int alphaDelay = 255 / dotCount;
        for (int i = 0; i < dotCount; i++) {
            int alpha;
            if (progress - i > 0)
                alpha = (progress - i) * alphaDelay;
            else
                alpha = 255 - (255 / dotCount) * (i - progress);
            paint.setColor(Color.argb(alpha, 255, 255, 255));
            // Each spoke runs from the left edge to a quarter of the width inward; the 30°
            // rotation after it places the next spoke.
            canvas.drawLine(-width / 2.0f, 0, -width / 4.0f, 0, paint);
            canvas.rotate(360.0f / dotCount, 0.0f, 0.0f);
        }
        progress++;
        canvas.restore();
    }

    public void startAnimation() {
        handler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * Removing every queued message ends the loop, because only handleMessage schedules the next
     * tick.
     */
    public void stopAnimation() {
        handler.removeCallbacksAndMessages(null);
    }
}
