/*
 * A draggable bitmap thumb that both mirrors and drives a bound ScrollView. bindSV listens for
 * scrolls and maps the scroll fraction onto getScrollAreaHeight (view height minus thumb height)
 * to place the thumb. Dragging does the reverse: it moves the thumb and smooth-scrolls the
 * ScrollView to the matching fraction. mCursorMoveY is the state shared by the scroll callback,
 * the drag handling and onDraw. setScrollBarView shows the thumb only when the content is taller
 * than the viewport, checked after a delay so layout has measured.
 */
package com.iflytek.ebg.aistudy.handwrite.view.scroll;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.iflytek.ebg.aistudy.handwrite.R;

/**
 * <p>
 * 手写板拖拽滚动光标
 */

public class CustomCursor extends View {
    private static final String TAG = "CustomCursor";

    //画笔
    Paint             mPaint;
    //绑定的scrollView
    ScrollView        mScrollView;

    private float mCursorWidth;
    private int mCursorHeight;
    private float  mCursorMoveY;

    //是否可以拖拽的标记
    private boolean mCanDrag;
    private boolean mIsShow;
    private IDragActionResultListener mIDragActionResultListener;
    private Handler mHandler;
    private Context mContext;
    private Bitmap mBitmap;
    private int mBitWidth;
    private int mBitHeight;
    private Paint mBitPaint;

    public CustomCursor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCursor(Context context) {
        this(context, null);
    }


    public CustomCursor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mContext must be set before initRes, because dp2px reads the density from it.
        mContext = context;
        initRes();
        initPaint();
        // initBitmap runs after initRes, so the bitmap's pixel size replaces the dp default thumb
        // size.
        initBitmap();
    }

    private void initBitmap() {
        mBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.hw_icon_custom_cursor_scroll)).getBitmap();
        mBitWidth = mBitmap.getWidth();
        mBitHeight = mBitmap.getHeight();
        mCursorHeight = mBitHeight;
        mCursorWidth = mBitWidth;
    }

    private void initPaint() {
        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);
    }

    private void initRes() {

        mPaint = new Paint();
        //设置画笔属性
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        //设置光标默认尺寸
        mCursorWidth = dp2px(mContext, 10);
        mCursorHeight = dp2px(mContext, 30);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The whole bitmap is drawn at its own size, left-aligned, with its top at mCursorMoveY.
        Rect src = new Rect(0, 0, mBitWidth, mBitHeight);
        Rect dst = getDragCusorRect();
        canvas.drawBitmap(mBitmap, src, dst, mBitPaint);
    }

    /**
     * 绑定scrollview
     *
     * @param scrollView
     */
    public void bindSV(ScrollView scrollView) {
        if (scrollView == null) {
            return;
        }
        mScrollView = scrollView;
        setVisibility(View.INVISIBLE);
        // Replaces any scroll listener set on the ScrollView earlier. For example, child 2000,
        // viewport 500 and scrollY 750 give a fraction of 0.5; with a view 400 high and a thumb 60
        // high that yields moveY 170.
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int childHeight = mScrollView.getChildAt(0).getMeasuredHeight();
                int showHeight = mScrollView.getHeight();
                int totalOffset = childHeight - showHeight;
                int currentOffset = mScrollView.getScrollY();
                float percent = currentOffset / (float) totalOffset;
                float moveY = percent * getScrollAreaHeight();
                setOffSet(moveY);
            }
        });
    }


    public void setScrollBarView(boolean isShow) {

        this.mIsShow = isShow;
        // Hiding takes effect at once, while showing waits 500 ms for measurement.
        if (!isShow) {
            setVisibility(GONE);
        } else {
            if (mHandler == null) {
                mHandler = new Handler();
            }
            if (mScrollView != null) {
                //待测量完毕后，再判断是否可以拖拽滚动
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Re-checks the flag so that a hide call made during the delay wins over
                        // this pending show.
                        if (!mIsShow) {
                            return;
                        }
                        int childHeight = mScrollView.getChildAt(0).getMeasuredHeight();
                        int showHeight = mScrollView.getHeight();
                        if (childHeight > showHeight) {
                            setVisibility(VISIBLE);
                        } else {
                            // INVISIBLE keeps the thumb's space in layout, unlike GONE.
                            setVisibility(INVISIBLE);
                        }
                    }
                }, 500);
            }
        }


    }

    /**
     * 在滚动区
     */
    final int getScrollAreaHeight() {
        // The range of the thumb's top edge, so that the bottom of the thumb never passes the
        // bottom of the view.
        return getHeight() - mCursorHeight;
    }

    private Rect getDragCusorRect() {
        int top = (int) mCursorMoveY;
        int bottom = top + mBitHeight;
        return new Rect(0, top, mBitWidth, bottom);
    }

    private Rect getCanDragCusorRect() {
        Rect rect = getDragCusorRect();
        // Negative insets grow the rect by 20 px on every side, which makes the thumb easier to
        // grab.
        rect.inset(-20, -20);
        return rect;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int y = (int) event.getY();
        int x = (int) event.getX();

        // y is clamped to the thumb's top-edge range before the hit test and before being used as
        // an offset.
        if (y < 0) {
            y = 0;
        } else if (y > getScrollAreaHeight()) {
            y = getScrollAreaHeight();
        }
        Rect dragCusorRect = getCanDragCusorRect();
        if (action == MotionEvent.ACTION_DOWN) {
            // A drag starts only when the first touch lands on the enlarged thumb area.
            if (dragCusorRect.contains(x, y)) {
                mCanDrag = true;
                if (mIDragActionResultListener != null) {
                    mIDragActionResultListener.onStart();
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (mCanDrag) {
                setOffSet(y);
                scroll(y);
            }
        } else {
            // onEnd fires only on ACTION_UP; any other action, such as cancel, ends the drag
            // silently.
            if (action == MotionEvent.ACTION_UP) {
                if (mCanDrag) {
                    if (mIDragActionResultListener != null) {
                        mIDragActionResultListener.onEnd();
                    }

                }
            }
            mCanDrag = false;
        }
        // Returning false on a down outside the thumb tells the framework this view does not want
        // the rest of that gesture.
        return mCanDrag;
    }

    /**
     * 滚动scroollView
     *
     * @param y
     */
    private void scroll(float y) {
        int childHeight = mScrollView.getChildAt(0).getMeasuredHeight();
        int showHeight = mScrollView.getHeight();
        int totalOffset = childHeight - showHeight;
        // Maps the thumb offset back to a scroll position; with the numbers above, y 170 over area
        // 340 gives 0.5, so yOffset is 750.
        float xPercent = y / getScrollAreaHeight();
        int yOffset = (int) (xPercent * totalOffset);
        mScrollView.smoothScrollTo(getRight(), yOffset);
    }

    /**
     * 滚动cursor
     *
     * @param offset
     */
    final void setOffSet(float offset) {
        mCursorMoveY = offset;
        invalidate();
    }

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
        // becomes 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setIDragActionResultListener(IDragActionResultListener IDragActionResultListener) {
        mIDragActionResultListener = IDragActionResultListener;
    }

    public interface IDragActionResultListener {
        void onStart();

        void onEnd();

    }


}
