/*
 * Draws a filled white square over the view's image, centred on a point and sized by a width that
 * callers set through the accessors. onDraw rebuilds the square from the current centre and width
 * on every frame. A caller moves or resizes the brush by calling the setters and then requesting a
 * redraw, because the setters do not invalidate the view. The parent width and height are only
 * stored and returned here.
 */
package com.iflytek.ebg.aistudy.imageprocess.widget.imageeraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BrushImageView extends AppCompatImageView{

    private float mCenterX ;
    private float mCenterY ;
    private float mWidth = 40 ;
    private float mParentWidth ;


    public float getParentWidth() {
        return mParentWidth;
    }

    public void setParentWidth(float parentWidth) {
        this.mParentWidth = parentWidth;
    }

    public float getParentHeight() {
        return mParentHeight;
    }

    public void setParentHeight(float parentHeight) {
        this.mParentHeight = parentHeight;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public void setCenterX(float mCenterX) {
        this.mCenterX = mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    public void setCenterY(float mCenterY) {
        this.mCenterY = mCenterY;
    }

    public float getmWidth() {
        return mWidth;
    }

    public void setmWidth(float mWidth) {
        this.mWidth = mWidth;
    }

    private float mParentHeight ;
    private Paint mEraserPaint ;

    public BrushImageView(Context context) {
        super(context);
        init() ;
    }

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init() ;
    }

    /**
     * Starts the brush at centre (768, 480) with width 40, so the first frame draws a square from
     * (748, 460) to (788, 500).
     */
    private void init() {
        mCenterX = 768;
        mCenterY = 480 ;
        mWidth = 40 ;
        mEraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEraserPaint.setColor(Color.WHITE) ;
    }
    /**
     * Reused for every frame so onDraw allocates no new rectangle.
     */
    private RectF mReactArea = new RectF() ;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The save made here is restored at the end of this draw, so the save stack
        // does not keep growing across frames.
        int saveCount = canvas.save();
        // Half the width is taken on each side, so mWidth is the full side length of the square.
        mReactArea.left = mCenterX - (mWidth/2) ;
        mReactArea.top = mCenterY - (mWidth/2) ;

        mReactArea.right = mCenterX + (mWidth/2) ;
        mReactArea.bottom = mCenterY + (mWidth/2) ;
        canvas.drawRect(mReactArea,mEraserPaint);
        canvas.restoreToCount(saveCount);

    }
}
