/*
 * Selection frame that the user drags to move it, or to resize it by an edge or corner. The
 * visible frame is the inflated container, inset by padding on every side, so the view is 2 *
 * padding larger than the frame; getStroke* and setStrokeBounds convert between the two. Dragging
 * works only after showFocus. Each move changes getX/getY and the layout params, and on release
 * the kind of gesture is reported once to the listener.
 */
package com.iflytek.printer.camera.takepicture.fullpageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.printer.R;

/**
 * 可拖拽改变选取区域的View
 */
public class DragStrokeView extends LinearLayout {
    /**
     * Pixels between the view's edge and the visible frame; every conversion between frame and
     * view adds or subtracts it.
     */
    private int padding = 30;
    /**
     * Extra pixels inside the frame that still count as an edge; together with padding, a touch
     * within 60 pixels of a side grabs that side.
     */
    private int touchSlop = 30;
    /**
     * Smallest visible frame size: a move is refused on an axis once the view would be no larger
     * than minSize + 2 * padding, that is 120 pixels.
     */
    private int minSize = 60;
    private int downX;
    private int downY;
    /**
     * Last screen coordinates of the pointer. Raw values are used because the view itself moves
     * while dragging, which would shift event.getX/getY.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Part being dragged, set on touch down: 1 left, 2 top, 3 right, 4 bottom, 5 left-top, 6
     * left-bottom, 7 right-top, 8 right-bottom, 9 the whole frame.
     */
    private int dragMode;
    /**
     * Gesture kind for the listener: 0 no move yet, 1 resize by a side or corner, 2 move of the
     * whole frame. It is reset on every touch down.
     */
    private int actionType;
    private boolean selected;
    private RelativeLayout container;
    private ImageView cornerLeftTop;
    private ImageView cornerLeftBottom;
    private ImageView cornerRightTop;
    private ImageView cornerRightBottom;
    private StrokeActionListener listener;

    public DragStrokeView(Context context) {
        super(context);
        initViews(context);
    }

    public DragStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        selected = false;
        container
                = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_drag_storke_view, this, false);
        addView(container);
        cornerLeftTop = (ImageView) container.findViewById(R.id.iv_corner_left_top);
        cornerLeftBottom = (ImageView) container.findViewById(R.id.iv_corner_left_bottom);
        cornerRightTop = (ImageView) container.findViewById(R.id.iv_corner_right_top);
        cornerRightBottom = (ImageView) container.findViewById(R.id.iv_corner_right_bottom);
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(padding, padding, padding, padding);
        container.setLayoutParams(params);
        container.setBackgroundResource(R.drawable.bg_drag_stroke);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size comes straight from the layout params instead of the measure specs, so the params
        // must hold pixel sizes, as setStrokeBounds and the move handler set them.
        setMeasuredDimension(getLayoutParams().width, getLayoutParams().height);
    }

    /**
     * Sets selected, which is what lets onTouchEvent start drags.
     */
    public void showFocus() {
        container.setBackgroundResource(R.drawable.bg_drag_stroke_focus);
        cornerLeftTop.setVisibility(View.VISIBLE);
        cornerLeftBottom.setVisibility(View.VISIBLE);
        cornerRightTop.setVisibility(View.VISIBLE);
        cornerRightBottom.setVisibility(View.VISIBLE);
        selected = true;
    }

    public int getStrokeX() {
        return (int) (getX() + padding);
    }


    public int getStrokeY() {
        return (int) (getY() + padding);
    }

    public int getStrokeWidth() {
        return getWidth() - padding * 2;
    }

    public int getStrokeHeight() {
        return getHeight() - padding * 2;
    }

    public void setOnStrokeActionChangeListener(StrokeActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Every event is consumed by returning true, so move and up events keep arriving after the
        // down, even when the view is not selected.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                actionType  = 0;
                if (selected) {
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    // The edge zones reach padding + touchSlop in from each side. For a 400 x 300
                    // view, a touch at (350, 30) is past 400 - 60 on the right and under 60 from
                    // the top, so dragMode is 7.
                    int width = getWidth();
                    int height = getHeight();
                    // 左边
                    if (downX < padding + touchSlop) {
                        // 左上
                        if (downY < padding + touchSlop) {
                            dragMode = 5;
                        } else if (downY > height - padding - touchSlop) {
                            dragMode = 6;
                        } else {
                            dragMode = 1;
                        }
                    } else if (downX > width - padding - touchSlop) {
                        if (downY < padding + touchSlop) {
                            dragMode = 7;
                        } else if (downY > height - padding - touchSlop) {
                            dragMode = 8;
                        } else {
                            dragMode = 3;
                        }
                    } else {
                        if (downY < padding + touchSlop) {
                            dragMode = 2;
                        } else if (downY > height - padding - touchSlop) {
                            dragMode = 4;
                        } else {
                            dragMode = 9;
                        }
                    }
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected) {
                    actionType = 1;
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    // Delta since the previous event, not since the down, because lastRaw* is
                    // updated after each move.
                    int dx = rawX - lastRawX;
                    int dy = rawY - lastRawY;
                    int x = (int)getX();
                    int y = (int)getY();
                    int width = getWidth();
                    int height = getHeight();
                    switch (dragMode) {
                        case 1:
                            // 左
                            x += dx;
                            width -= dx;
                            break;
                        case 2:
                            // 上
                            y += dy;
                            height -= dy;
                            break;
                        case 3:
                            // 右
                            width += dx;
                            break;
                        case 4:
                            // 下
                            height += dy;
                            break;
                        case 5:
                            // 左上
                            x += dx;
                            y += dy;
                            width -= dx;
                            height -= dy;
                            break;
                        case 6:
                            // 左下
                            x += dx;
                            width -= dx;
                            height += dy;
                            break;
                        case 7:
                            // 右上
                            y += dy;
                            width += dx;
                            height -= dy;
                            break;
                        case 8:
                            // 右下
                            width += dx;
                            height += dy;
                            break;
                        case 9:
                            // 整体移动
                            x += dx;
                            y += dy;
                            actionType = 2;
                            break;
                    }
                    ViewGroup parent = (ViewGroup) getParent();
                    // Horizontal and vertical changes are checked separately. The frame's left
                    // must stay right of the parent's left, its right must stay left of the
                    // parent's right, and its width must stay above minSize. An axis that fails
                    // keeps its old position and size, while the other axis may still change.
                    if (x > 0 - padding && x + width < parent.getWidth() + padding && width > minSize + padding * 2) {
                        setX(x);
                        params.width = width;
                    }
                    if (y > 0 - padding && y + height < parent.getHeight() + padding && height > minSize + padding * 2) {
                        setY(y);
                        params.height = height;
                    }
                    // Updated even when a change was refused, so the refused delta is dropped
                    // rather than applied on a later move.
                    lastRawX = rawX;
                    lastRawY = rawY;
                    setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap without movement leaves actionType at 0 and reports nothing.
                if (actionType != 0 && listener != null) {
                    listener.onStrokeAction(actionType);
                }
                break;
        }
        return true;
    }

    /**
     * Takes the visible frame in parent coordinates and grows the view by padding on every side: a
     * frame at (100, 50) sized 200 x 80 becomes a view at (70, 20) sized 260 x 140.
     */
    public void setStrokeBounds(int x, int y, int width, int height) {
        setX(x - padding);
        setY(y - padding);
        setLayoutParams(new LinearLayout.LayoutParams(width + padding * 2, height + padding * 2));
    }
}
