/*
 * Lets a container be moved and resized inside a bounding area by touching its edges, its corners
 * or an upper strip. dispatchTouchEvent classifies the down point with getDirection. On each move
 * it passes the raw pointer delta to handleDrag, which calls the edge helpers or head to update
 * the shared mOri rectangle, clamped to the bounds and the minimum size. That rectangle is applied
 * as new RelativeLayout.LayoutParams with left and top margins, so the parent must be a
 * RelativeLayout. Spot flags set by getDirection show marker children in onLayout until the
 * gesture ends, and the listener then receives the final rectangle.
 */
package com.iflytek.ebg.aistudy.handwritedraft.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.base.log.Logger2;

/**该MoveLayout 类是一个继承RelativeLayout，实现拖动，放大、缩小、的布局*/

public class MoveLayout extends RelativeLayout {


    private static final String TAG = "MoveLayout";

    /**
     * Bounds for moving and resizing: init takes them from the display, and setViewWidthHeight can
     * replace them.
     */
    private int mScreenHeight;
    private int mScreenWidth;

    /** 拖动方向 **/
    private static final int LEFT_TOP = 17;
    private static final int RIGHT_TOP = 18;
    private static final int LEFT_BOTTOM = 19;
    private static final int RIGHT_BOTTOM = 20;

    private static final int TOP = 21;
    private static final int LEFT = 22;
    private static final int BOTTOM = 23;
    private static final int RIGHT = 24;

    private static final int HEAD = 25;

    /**
     * getDirection returns this for touches outside every edge, corner and HEAD area, and such
     * gestures are passed through to the children.
     */
    private static final int OTHER = 32;


    /** 上下左右四个边的点 **/
    private static final int SPOT_TOP_HEIGHT = 20;

    /** 触发拖动的方向 **/
    private int mDragDirection = 0;



    /**用于拖动时显示四个边的点**/
    private boolean mSpotL = false;
    private boolean mSpotT = false;
    private boolean mSpotR = false;
    private boolean mSpotB = false;

    /**
     * Working rectangle in parent coordinates: captured on down, changed by handleDrag on each
     * move, applied as layout params, and reported to the listener on up.
     */
    private int mOriLeft;
    private int mOriRight;
    private int mOriTop;
    private int mOriBottom;

    /**
     * Last raw (screen) pointer position, so each move yields an incremental delta.
     */
    private int mLastX;
    private int mLastY;

    /**
     * Touch band sizes used by getDirection: the left band is 25 px wide, the upper-right corner
     * is 30 by 30, and the other right, bottom and corner bands are 50.
     */
    private int mTouchAreaLength = 50;
    private int mTouchRightTopAreaLength = 30;
    private int mTouchLeftAreaLength = 25;

    /**最小高度*/
    private   int minHeight = 400;
    /**最小宽度*/
    private   int minWidth = 600;
    private boolean mIsMove = false;
    private IDraftMoveListener mMoveListener;

    public void setMoveListener(IDraftMoveListener moveListener) {
        mMoveListener = moveListener;
    }


    public MoveLayout(Context context) {
        super(context);
        init();
    }

    public MoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoveLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Default bounds come from the display metrics rather than the parent's size, until
        // setViewWidthHeight overrides them.
        mScreenHeight = getResources().getDisplayMetrics().heightPixels - 40;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public void setViewWidthHeight(int screenWidth, int screenHeight){
        mScreenHeight = screenHeight;
        mScreenWidth = screenWidth;
    }

    public void setMinHeight(int minHeight){
        this.minHeight = minHeight;
        // The minimum height is raised to twice the touch band, e.g. setMinHeight(60) stores 100.
        if (this.minHeight<mTouchAreaLength*2){
            this.minHeight = mTouchAreaLength*2;
        }
    }

    public void setMinWidth(int minWidth){
        this.minWidth = minWidth;
        // The minimum width is raised to three touch bands, e.g. setMinWidth(100) stores 150.
        if (this.minWidth<mTouchAreaLength*3){
            this.minWidth = mTouchAreaLength*3;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        Log.d(TAG, "onTouchEvent() |  action = " + action +" x = "+event.getX()+" y = "+event.getY());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Logger2.log(TAG,"onTouchEvent: down"+" height="+this.getHeight());
                mOriLeft = this.getLeft();
                mOriRight = this.getRight();
                mOriTop = this.getTop();
                mOriBottom = this.getBottom();
                mLastY = (int) event.getRawY();
                mLastX = (int) event.getRawX();
                mIsMove = false;
                // getX/getY are local to this view, which is what the band tests in getDirection
                // need.
                mDragDirection = getDirection((int) event.getX(), (int) event.getY());
                Log.d(TAG, "dispatchTouchEvent: mDragDirection ="+mDragDirection);

                // Returning true for a handle keeps the rest of the gesture at this view and away
                // from the children; other touches go to the children as usual.
                if (mDragDirection == OTHER){

                    return super.dispatchTouchEvent(event);
                }else {
                    return true;
                }

            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == OTHER){
                    return super.dispatchTouchEvent(event);
                }

                // Raw screen coordinates are used because the view itself moves during the drag,
                // which would shift its local coordinates.
                int curX = (int) event.getRawX();
                int curY = (int) event.getRawY();
                // Deltas are measured since the previous move, not since down; e.g. raw x 300 then
                // 312 gives dx 12.
                int dx = curX - mLastX;
                int dy = curY - mLastY;

                mLastX = curX;
                mLastY = curY;

                handleDrag(dx, dy);

                Logger2.log(TAG,"onTouchEvent: set layout width="+(mOriRight - mOriLeft)+" height="+(mOriBottom - mOriTop));
                // Applies the rectangle as a size plus left/top margins; the parent must accept
                // RelativeLayout.LayoutParams, and the new position takes effect on the next
                // layout pass.
                RelativeLayout.LayoutParams moveParams = new RelativeLayout.LayoutParams(mOriRight - mOriLeft,
                        mOriBottom - mOriTop);
                moveParams.setMargins(mOriLeft, mOriTop, 0, 0);
                this.setLayoutParams(moveParams);
                mIsMove = true;
                Logger2.log(TAG,"onTouchEvent: marginLeft ="+mOriLeft+"  marginTop = "+mOriTop);

                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Logger2.log(TAG, "onTouchEvent: up");
                if (mDragDirection==OTHER){
                    return super.dispatchTouchEvent(event);
                }

                // Clearing the flags and requesting layout makes onLayout hide the spot markers.
                mSpotL = false;
                mSpotT = false;
                mSpotR = false;
                mSpotB = false;
                requestLayout();
                // The listener hears only about gestures that had at least one move, and it
                // receives the last applied rectangle.
                if (mIsMove&&mMoveListener != null){
                    mMoveListener.move(mOriLeft,mOriRight,mOriTop,mOriBottom);
                }
                return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Maps the direction chosen on down to edge updates: corners move two edges, HEAD shifts the
     * whole rectangle, and OTHER changes nothing.
     */
    private void handleDrag(int dx, int dy) {

        switch (mDragDirection) {
            case LEFT:
                left(dx);
                break;
            case RIGHT:
                right(dx);
                break;
            case BOTTOM:
                bottom(dy);
                break;
            case TOP:
                top(dy);
                break;
            case RIGHT_BOTTOM:
                right(dx);
                bottom(dy);
                break;
            case LEFT_BOTTOM:
                left(dx);
                bottom(dy);
                break;
            case RIGHT_TOP:
                right(dx);
                top(dy);
                break;
            case LEFT_TOP:
                left(dx);
                top(dy);
                break;
            case HEAD:
                head(dx,dy);
                break;
            default:
                break;
        }
    }

    /**
     * Moves without resizing: starts from the laid-out position plus the delta, then shifts back
     * inside the bounds while keeping width and height; e.g. with a bound width of 1000 and a view
     * width of 600, left 450 gives right 1050, so right becomes 1000 and left 400.
     */
    private void head(int dx,int dy) {
        mOriLeft = getLeft() + dx;
        mOriTop = getTop() + dy;
        mOriRight = getRight() + dx;
        mOriBottom = getBottom() + dy;
        //左边越界
        if (mOriLeft<0){
            mOriLeft = 0;
            mOriRight = mOriLeft + getWidth();
        }
        //右边越界
        if (mOriRight>=mScreenWidth){
            mOriRight = mScreenWidth;
            mOriLeft = mOriRight-getWidth();
        }
        //上边越界
        if (mOriTop<=0){
            mOriTop = 0;
            mOriBottom = mOriTop + getHeight();
        }
        //底部越界
        if (mOriBottom>=mScreenHeight){
            mOriBottom = mScreenHeight;
            mOriTop = mOriBottom-getHeight();
        }
    }

    /**
     * Each edge helper clamps its edge to the bounds, then enforces the minimum size against the
     * opposite edge; the size check runs last, so it wins over the bound. E.g. with bottom 500 and
     * minHeight 400, moving top to 150 leaves 350, so top is reset to 100.
     */
    private void top(int dy) {
        mOriTop += dy;
        if (mOriTop <= 0) {
            mOriTop = 0;
        }

        Logger2.log(TAG,"top()  | mOriBottom = "+mOriBottom + "mOriTop = "+mOriTop +"minHeight = "+minHeight);
        if (mOriBottom - mOriTop < minHeight) {
            mOriTop = mOriBottom - minHeight;
        }
    }

    /**
     * The bottom edge stops at mScreenHeight and is pushed down again if the height falls below
     * minHeight.
     */
    private void bottom(int dy) {
        mOriBottom += dy;
        if (mOriBottom > mScreenHeight) {
            mOriBottom = mScreenHeight;
        }
        if (mOriBottom - mOriTop < minHeight) {
            mOriBottom = mOriTop + minHeight;
        }
    }

    private void right(int dx) {
        mOriRight += dx;
        if (mOriRight > mScreenWidth) {
            mOriRight = mScreenWidth;
        }
        if (mOriRight - mOriLeft < minWidth) {
            mOriRight = mOriLeft + minWidth;
        }
    }

    /**
     * Left mirrors right: it is clamped at 0, then kept at least minWidth away from the right
     * edge.
     */
    private void left(int dx) {
        mOriLeft += dx;
        if (mOriLeft < 0) {
            mOriLeft = 0;
        }
        if (mOriRight - mOriLeft < minWidth) {
            mOriLeft = mOriRight - minWidth;
        }
    }

    /**
     * 参照当前横纵坐标和矩形的位置判断拖动的方向。
     * <p>
     *
     * @param x 相对于矩形内部的横坐标
     * @param y 相对于矩形内部的纵坐标
     * @return 拖动的方向
     */
    private int getDirection(int x, int y) {
        Logger2.log(TAG,"getDirection() | x = "+x+"y = "+y);
        // Only right - left and bottom - top are used, i.e. the view's width and height, to
        // measure a touch's distance from the right and bottom edges.
        int left = this.getLeft();
        int right = this.getRight();
        int bottom = this.getBottom();
        int top = this.getTop();


        // The checks run in order, so corners win over edges and edges win over HEAD; e.g. in an
        // 800 by 500 view, a touch at (10, 30) is LEFT_TOP and one at (10, 200) is LEFT.
        if (x < mTouchLeftAreaLength && y < mTouchAreaLength) {
            return LEFT_TOP;
        }

        if (y < mTouchRightTopAreaLength && (right - left - x) < mTouchRightTopAreaLength) {
            return RIGHT_TOP;
        }

        if (x<mTouchLeftAreaLength && (bottom - top - y) < mTouchAreaLength){
            return LEFT_BOTTOM;
        }

        if ((right - left - x) < mTouchAreaLength && (bottom - top - y) < mTouchAreaLength) {
            return RIGHT_BOTTOM;
        }

        // Edge hits also raise the matching spot flag and request layout so onLayout shows that
        // edge's marker.
        if (x < mTouchLeftAreaLength){
            mSpotL = true;
            requestLayout();
            return LEFT;
        }

        // The top edge band is only SPOT_TOP_HEIGHT (20 px), narrower than the other bands.
        if (y < SPOT_TOP_HEIGHT){
            mSpotT = true;
            requestLayout();
            return TOP;
        }

        if ((right - left - x) < mTouchAreaLength){
            mSpotR = true;
            requestLayout();
            return RIGHT;
        }

        if ((bottom - top - y) < mTouchAreaLength){
            mSpotB = true;
            requestLayout();
            return BOTTOM;
        }

        // HEAD covers touches less than 70 px from the top and more than 280 px from the right
        // edge that no earlier check claimed.
        if (y<70 && (right-left-x)>280){
            return HEAD;
        }
        return OTHER;

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Expects child 0 to be a RelativeLayout whose children 1 to 4 are the left, top, right
        // and bottom markers; its other children keep their visibility.
        RelativeLayout contentLayout = (RelativeLayout) getChildAt(0);
        int childCount = contentLayout.getChildCount();
        for (int i=0;i<childCount;i++){
            if (i==1){
                if (mSpotL){
                    contentLayout.getChildAt(i).setVisibility(VISIBLE);
                }else {
                    contentLayout.getChildAt(i).setVisibility(INVISIBLE);
                }
            }else if (i==2){
                if (mSpotT){
                    contentLayout.getChildAt(i).setVisibility(VISIBLE);
                }else {
                    contentLayout.getChildAt(i).setVisibility(INVISIBLE);
                }
            }else if (i==3){
                if (mSpotR){
                    contentLayout.getChildAt(i).setVisibility(VISIBLE);
                }else {
                    contentLayout.getChildAt(i).setVisibility(INVISIBLE);
                }
            }else if (i == 4){
                if (mSpotB){
                    contentLayout.getChildAt(i).setVisibility(VISIBLE);
                }else {
                    contentLayout.getChildAt(i).setVisibility(INVISIBLE);
                }
            }


        }
    }


}
