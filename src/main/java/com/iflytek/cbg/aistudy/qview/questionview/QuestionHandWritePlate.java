/*
 * A handwriting plate that reports stroke milestones to one listener while HandWritePlate does the
 * drawing. Each ACTION_DOWN resets the per-gesture state, and the first ACTION_MOVE fires
 * onTouchBeginMove. The ending ACTION_UP or ACTION_CANCEL fires onTouchFocus (UP only), then
 * onHandwriteBitmapUpated if invalidate ran during the gesture, then onTouchEnd.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;

/**
 * 题目手写板
 */
public class QuestionHandWritePlate extends HandWritePlate {

    private Listener mListener;
    private boolean mHasBitMapChanged;
    /**
     * Counts invalidate calls since the last ACTION_DOWN; a nonzero value at gesture end is taken
     * to mean the bitmap changed.
     */
    private int mDrawCount;
    private boolean mHasBeginMove = false;


    public QuestionHandWritePlate(Context context) {
        super(context);
    }

    public QuestionHandWritePlate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionHandWritePlate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QuestionHandWritePlate(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置手写板事件回调接口
     *
     * @param listener 回调接口
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mask = event.getAction() & MotionEvent.ACTION_MASK;
        switch (mask) {
            case MotionEvent.ACTION_DOWN:
                mDrawCount = 0;
                mHasBeginMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Fires at most once per gesture, because the flag stays set until the next
                // ACTION_DOWN; every move is still handed to the superclass to draw.
                if (!mHasBeginMove) {
                    mHasBeginMove = true;
                    if (mListener != null) {
                        mListener.onTouchBeginMove();
                    }
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // These callbacks run before super handles the up or cancel event. Any invalidate
                // the superclass triggers for that event is therefore counted only after this
                // check, and the count is cleared at the next ACTION_DOWN.
                if (mListener != null) {
                    if (mask != MotionEvent.ACTION_CANCEL) {
                        mListener.onTouchFocus();
                    }
                    if (mDrawCount > 0) {
                        mListener.onHandwriteBitmapUpated();
                        mDrawCount = 0;
                    }
                    mListener.onTouchEnd();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);

    }

    @Override
    public void invalidate() {
        mDrawCount++;
        super.invalidate();
    }

    /**
     * 问题手写板事件回调监听
     */
    public interface Listener {

        // 第一次触摸屏幕，并且移动
        void onTouchBeginMove();

        // 手指抬起（非取消）时回调
        void onTouchFocus();

        // 触摸结束时回调
        void onTouchEnd();

        // 手写图片更新
        void onHandwriteBitmapUpated();
    }
}
