/*
 * Captures pen or finger input in a custom Android View, draws it into an offscreen ARGB_4444
 * bitmap, and keeps each finished stroke in a list that can be replayed, undone and redone.
 * onTouchEvent filters events by device and mode and picks a mode on ACTION_DOWN: 0 draws, 1
 * erases with a clearing stroke, 2 removes whole strokes, 3 ignores touches. It then passes points
 * to IDrawStroke drawers through drawStroke and handlePoint, and on ACTION_UP saveDrawingPath
 * stores the stroke and pushes a DoItem onto the undo stack. onDraw copies the buffer to the
 * screen, clipped to a dirty rect grown from the running bounds mLeft to mBottom. Saved strokes
 * can be exported as a HandWriteRect or a cropped bitmap, and a HandWriteRect can be loaded back,
 * which needs a laid-out view because the buffer takes its size from getWidth and getHeight.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ebg.aistudy.aiability.util.LogUtil;
import com.iflytek.ebg.aistudy.handwrite.util.DimenUtils;
import com.iflytek.ebg.aistudy.handwrite.view.model.DeviceName;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWritePoint;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteStroke;
import com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke.IDrawStroke;
import com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke.eraser.EraseDrawStroke;
import com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke.spline.SplineCurveDrawingStroke;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.CountChangedList;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnCountChangeListener;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnDispatchTouchListener;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnDrawTouchEventListener;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnStateChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements IHandWrite and StrokeCounter; initDrawStroke passes this instance to the stroke
 * drawers it builds.
 */
public class HandWritePlate extends View implements IHandWrite, StrokeCounter {
    private static final String TAG = "HandWritePlate_";

    /**
     * Guide-line styles chosen by showLine or setDrawLineType and read by drawLine: none, evenly
     * spaced rules, or the four-line ruling of drawEnLine.
     */
    public static int LINE_TYPE_NO = 0;
    public static int LINE_TYPE_NORMAL = 1;
    public static int LINE_TYPE_EN = 2;
    /**
     * Posted by enterPenTouchSliencePeriod to end the quiet window after
     * TOUCH_UP_SLIENCE_TIME_LENGTH ms; exitPenTouchSliencePeriod removes it when the pen goes down
     * again before then.
     */
    private Runnable mResetSlienceRunnable = new Runnable() {
        @Override
        public void run() {
            mInPenTouchUpSlience = false;
        }
    };

    /**
     * 触摸笔在弹起后的 1000ms 内，认为用户放下触摸笔时处于静默状态
     */
    public static final int TOUCH_UP_SLIENCE_TIME_LENGTH = 1000;

    /**
     * True from a PEN-mode ACTION_UP until the posted reset runs or the next ACTION_DOWN arrives;
     * exposed through isInPenTouchUpSlience.
     */
    boolean mInPenTouchUpSlience;
    /**
     * A HandWriteRect handed to drawHandWriteRect before the view had a size; onDraw loads it once
     * and then sets this back to null.
     */
    private HandWriteRect mDrawHandWriteRect;
    private int mDrawLineType = LINE_TYPE_NO;

    private Paint mLinePaint;
    /**
     * Radius and centre of the grey eraser cursor drawn by onDraw; a radius of 0 hides it.
     */
    private int mRadius;
    private float mRadiusX;
    private float mRadiusY;
    private Paint mCirclePaint;
    private int mEraserSize = DimenUtils.dp2pxInt(20f);

    /**
     * Upper bound on saved strokes; saveDrawingPath drops the oldest stroke once the list reaches
     * this size.
     */
    private static final int MAX_CACHE_STEP = 20000;
    /**
     * Offscreen layer that holds all the ink; initBuffer creates it lazily at the current view
     * size, and nothing in this class resizes it.
     */
    private Bitmap mBufferBitmap;
    private Canvas mBufferCanvas;
    private Paint mPaint;
    private Paint mEraserPaint;
    /**
     * Current pen and eraser drawers. resetCurrentStoke nulls both on ACTION_DOWN and after each
     * saved stroke, so every stroke gets fresh instances, while each DrawingStroke keeps the
     * drawer that produced it.
     */
    private IDrawStroke mDrawStroke;
    private IDrawStroke mEraserStroke;
    /**
     * Running counter used as the id of each new HandWritePoint; it keeps growing across strokes,
     * and only innerClear sets it back to 0.
     */
    private int mPointCount = 0;

    private OnCountChangeListener mOnPointCountListener;
    /**
     * Points of the stroke in progress; saveDrawingPath copies and then clears them, and
     * ACTION_CANCEL discards them.
     */
    private final List<HandWritePoint> mHandWritePoints = new ArrayList<>();

    /**
     * Saved strokes in drawing order; reDraw replays this list to rebuild the buffer.
     */
    final CountChangedList<DrawingStroke> mDrawingList = new CountChangedList<>();
    /**
     * Undo and redo stacks, with the last element on top; every new action clears mRedoList.
     */
    private final CountChangedList<DoItem> mRedoList = new CountChangedList<>();
    private final CountChangedList<DoItem> mUndoItemList = new CountChangedList<>();
    OnStateChangeListener mUndoStateChangeListener;
    OnStateChangeListener mRedoStateChangeListener;

    private int mDrawSize = DimenUtils.dp2pxInt(2f);
    /**
     * 0 draws, 1 erases with a clearing stroke, 2 removes whole strokes touched by the eraser, and
     * 3 ignores touches; onTouchEvent overwrites it on each ACTION_DOWN.
     */
    private int mMode = 0;
    /**
     * Mode chosen on ACTION_DOWN for eraser input; it defaults to 2, so eraser input removes whole
     * strokes unless this is set to 1.
     */
    private int mDefaultEraserMode = 2;
    private TouchMode mTouchMode = TouchMode.PEN;
    private boolean mIsEraserMode = false;    //是否是橡皮擦模式，针对触屏设备

    /**
     * Sets the mode used for eraser input on ACTION_DOWN, 1 for a clearing stroke or 2 for
     * whole-stroke removal.
     */
    public void setEraserModeType(int defaultEraserMode) {
        mDefaultEraserMode = defaultEraserMode;
    }

    /**
     * While set, every touch counts as eraser input and onTouchEvent skips the PEN/FINGER device
     * filter.
     */
    @Override
    public void setEraserMode(boolean isEraserMode) {
        mIsEraserMode = isEraserMode;
    }

    @Override
    public boolean isEraserMode() {
        return mIsEraserMode;
    }

    @Override
    public void setPenColor(int colorValue) {
        mPaint.setColor(colorValue);
    }

    @Override
    public int getPenColor() {
        return mPaint.getColor();
    }

    @Override
    public int getPenSize() {
        return mDrawSize;
    }

    /**
     * Updates the live pen drawer's maximum width as well as the paint, so the new size reaches
     * the drawer already in use as well as later strokes.
     */
    @Override
    public void setPenRawSize(int size) {
        mDrawSize = size;
        if (mDrawStroke != null) {
            mDrawStroke.setMaxWidth(size);
        }
        mPaint.setStrokeWidth(mDrawSize);
    }

    /**
     * Clip area for onDraw, rebuilt from the running bounds on each drawn move and on ACTION_UP;
     * null means the whole buffer is drawn.
     */
    Rect mDirtyRect = null;

    /**
     * Only the paint width changes here; the eraser drawer takes mEraserSize as its maximum width
     * the next time initDrawStroke builds it.
     */
    @Override
    public void setEraserSize(int size) {
        mEraserSize = size;
        mEraserPaint.setStrokeWidth(mEraserSize);
    }

    @Override
    public int getEraserSize() {
        return mEraserSize;
    }

    /**
     * 设置模式
     */
    @Override
    public void setMode(int mode) {
        if (mode != mMode) {
            mMode = mode;
        }
    }

    @Override
    public int getMode() {
        return mMode;
    }

    /**
     * Decides which input devices onTouchEvent accepts, and whether lifting the pen starts the
     * quiet window.
     */
    @Override
    public void setTouchMode(TouchMode mode) {
        mTouchMode = mode;
    }

    @Override
    public TouchMode getTouchMode() {
        return mTouchMode;
    }

    @Override
    public boolean canUndo() {
        return mUndoItemList.size() > 0;
    }

    /**
     * Pops the newest DoItem and runs its undo action, then pushes a copy with the two actions
     * swapped onto the redo stack, so running that copy later performs the redo action.
     */
    @Override
    public void undo() {
        int size = mUndoItemList.size();
        if (size == 0) {
            return;
        }
        DoItem doItem = mUndoItemList.remove(size - 1);
        doItem.run();
        if (doItem.mRedoRunnable != null) {
            DoItem redoItem = new DoItem(doItem.mRedoRunnable, doItem.mUndoRunnable);
            mRedoList.add(redoItem);
        }
    }

    @Override
    public void setUndoStateChangeListener(OnStateChangeListener l) {
        mUndoStateChangeListener = l;
    }

    @Override
    public boolean canRedo() {
        return mRedoList.size() > 0;
    }

    /**
     * Mirrors undo: the popped item already holds the redo action in its first slot, so run()
     * redoes, and swapping back puts the undo action first again for the undo stack.
     */
    @Override
    public void redo() {
        int size = mRedoList.size();
        if (size == 0) {
            return;
        }
        DoItem doItem = mRedoList.remove(size - 1);
        doItem.run();
        if (doItem.mRedoRunnable != null) {
            DoItem redoItem = new DoItem(doItem.mRedoRunnable, doItem.mUndoRunnable);
            mUndoItemList.add(redoItem);
        }
    }

    @Override
    public void setRedoStateChangeListener(OnStateChangeListener l) {
        mRedoStateChangeListener = l;
    }

    public HandWritePlate(Context context) {
        this(context, null);
    }

    public HandWritePlate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandWritePlate(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HandWritePlate(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void setOnPointCountChangeListener(OnCountChangeListener l) {
        mOnPointCountListener = l;
    }

    private OnDrawTouchEventListener mDrawTouchEventListener;

    @Override
    public void setDrawTouchEventListener(OnDrawTouchEventListener l) {
        mDrawTouchEventListener = l;
    }

    private OnDispatchTouchListener mDispatchTouchListener;

    @Override
    public void setOnDispatchEventListener(OnDispatchTouchListener listener) {
        mDispatchTouchListener = listener;
    }


    public boolean isInPenTouchUpSlience() {
        return mInPenTouchUpSlience;
    }

    /**
     * Stores the count and reports it to the listener on every call, even when the value is
     * unchanged.
     */
    void changePointCount(int pointCount) {
        mPointCount = pointCount;
        if (mOnPointCountListener != null) {
            mOnPointCountListener.onChange(mPointCount);
        }
    }

    /**
     * Records an undoable clear. The undo action restores the copied strokes and, when nothing has
     * set mDirtyRect since the clear, the dirty rect and bounds captured here, then replays
     * everything; the redo action clears again. Nothing is recorded when there is no buffer or no
     * stroke.
     */
    @Override
    public void clear() {
        if (mBufferBitmap == null || mDrawingList.isEmpty()) {
            return;
        }

        // Copies are taken now because innerClear empties mDrawingList and resets the bounds.
        final List<DrawingStroke> list = new ArrayList<>();
        final Rect rect = mDirtyRect == null ? null : new Rect(mDirtyRect);
        final Rect bounds = new Rect(mLeft, mTop, mRight, mBottom);
        list.addAll(mDrawingList.getList());

        Runnable undoRunnable = new Runnable() {
            @Override
            public void run() {
                mDrawingList.addAll(list);
                // Bounds are restored only while mDirtyRect is still null, that is, while no move
                // or stroke end has rebuilt it since the clear.
                if (mDirtyRect == null) {
                    mDirtyRect = rect == null ? null : new Rect(rect);
                    mLeft = bounds.left;
                    mRight = bounds.right;
                    mBottom = bounds.bottom;
                    mTop = bounds.top;
                }
                reDraw();
            }
        };
        Runnable redoRunnable = new Runnable() {
            @Override
            public void run() {
                innerClear();
            }
        };
        mUndoItemList.add(new DoItem(undoRunnable, redoRunnable));
        mRedoList.clear();
        innerClear();
    }

    /**
     * Resets the bounds to the sentinel extremes so the next setVisibleBound takes the first point
     * as it is, zeroes the point count, drops all strokes and makes the buffer transparent. It
     * needs mBufferBitmap to exist and records nothing for undo.
     */
    final void innerClear() {

        mLeft = Integer.MAX_VALUE;
        mTop = Integer.MAX_VALUE;
        mRight = Integer.MIN_VALUE;
        mBottom = Integer.MIN_VALUE;
        mDirtyRect = null;

        changePointCount(0);
        mDrawingList.clear();
        mBufferBitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    @Override
    public Bitmap getCompleteHandWriteBitmap() {
        return mBufferBitmap;
    }

    @Override
    public Bitmap getHandWriteBitmap() {
        return getHandWriteBitmap(null);
    }

    /**
     * Crops the buffer to the padded rect from getHandWriteBitmapRect; returns null when no stroke
     * is saved or when the crop has no area, for example when rect lies outside the ink.
     */
    @Override
    public Bitmap getHandWriteBitmap(Rect rect) {
        HandWriteRect cp = getHandWriteRect(rect);
        if (cp == null) {
            return null;
        }
        Rect handWriteRect = getHandWriteBitmapRect(rect);

        int width = handWriteRect.width();
        int height = handWriteRect.height();

        if (width > 0 && height > 0) {
            return Bitmap.createBitmap(mBufferBitmap, handWriteRect.left, handWriteRect.top, width, height);
        }
        return null;
    }

    @Override
    public Rect getHandWriteBitmapRect() {
        return getHandWriteBitmapRect(null);
    }

    /**
     * Rounds the ink bounds outward, pads them by 40 px on each side and clamps them to the view.
     * For example, ink at x 10.5 with width 100.2 gives left 10 and width 101, then left -30 and
     * width 181; left clamps to 0, and the width stays 181 unless the view is narrower. A non-null
     * rect is then intersected with the result, which can give an empty or inverted Rect.
     */
    public Rect getHandWriteBitmapRect(Rect rect) {
        HandWriteRect cp = getHandWriteRect(rect);
        if (cp == null)
            return null;
        RectF compleHandWriteRectF = cp.getRectF();
        int left = (int) Math.floor(compleHandWriteRectF.left);
        int top = (int) Math.floor(compleHandWriteRectF.top);
        int width = (int) Math.ceil(compleHandWriteRectF.width());
        int height = (int) Math.ceil(compleHandWriteRectF.height());

        int scaleLeft = left - 40;
        int scaleTop = top - 40;
        int scaleWidth = width + 80;
        int scaleHeight = height + 80;
        if (scaleTop < 0) {
            scaleTop = 0;
        }
        // Limits the height so the rect ends at the bottom of the view at most.
        if (scaleHeight > getHeight() - scaleTop) {
            scaleHeight = getHeight() - scaleTop;
        } else if (scaleHeight < 0) {
            scaleHeight = 0;
        }
        if (scaleLeft < 0) {
            scaleLeft = 0;
        }
        if (scaleWidth > getWidth() - scaleLeft) {
            scaleWidth = getWidth() - scaleLeft;
        } else if (scaleWidth < 0) {
            scaleWidth = 0;
        }
        if (rect == null) {
            return new Rect(scaleLeft, scaleTop, scaleLeft + scaleWidth, scaleTop + scaleHeight);
        }

        return new Rect(Math.max(scaleLeft, rect.left),
                Math.max(scaleTop, rect.top),
                Math.min(scaleLeft + scaleWidth, rect.right),
                Math.min(scaleTop + scaleHeight, rect.bottom));
    }

    @Override
    public HandWriteRect getHandWriteRect() {
        return getHandWriteRect(null);
    }

    /**
     * 获取裁剪好的矩形
     */
    @Override
    public HandWriteRect getHandWriteRect(Rect rect) {
        if (mDrawingList.isEmpty()) {
            return null;
        }
        List<HandWriteStroke> strokes = new ArrayList<>();
        for (DrawingStroke stroke : mDrawingList.getList()) {
            HandWriteStroke drawingStroke = new HandWriteStroke(stroke.mHandWritePoints);
            if (rect != null) {
                Iterator<HandWritePoint> iterator = drawingStroke.getPoints().iterator();
                while (iterator.hasNext()) {
                    if (isOutOfBound(iterator.next(), rect)) {
                        iterator.remove();
                    }
                }
                if (drawingStroke.getPoints().isEmpty()) {
                    continue;
                }
            }
            strokes.add(drawingStroke);
        }
        return new HandWriteRect(strokes);
    }

    /**
     * Edges count as inside, so a point exactly on rect.right or rect.bottom is kept, unlike
     * Rect.contains, which excludes those edges.
     */
    private static boolean isOutOfBound(HandWritePoint point, Rect rect) {
        float x = point.getX();
        float y = point.getY();
        return x < rect.left || x > rect.right || y < rect.top || y > rect.bottom;
    }

    /**
     * Before layout the rect is parked in mDrawHandWriteRect and loaded from onDraw, because the
     * buffer cannot be sized until the view has a width and height.
     */
    @Override
    public void drawHandWriteRect(HandWriteRect rect) {
        if (rect == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            mDrawHandWriteRect = rect;
            return;
        }
        innerDrawHandWriteRect(rect);
        invalidate();
    }

    /**
     * Replaces the current ink with the given strokes: clear() runs first and is recorded for undo
     * if there was ink, then each stroke is replayed onto the buffer and saved as if drawn by
     * hand, so each one gets its own undo entry.
     */
    private void innerDrawHandWriteRect(HandWriteRect rect) {
        if (rect == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        clear();
        for (HandWriteStroke stroke : rect.getStrokes()) {
            Paint paint;
            IDrawStroke drawStroke;
            // saveDrawingPath ends with resetCurrentStoke, which nulls both drawers, so fresh ones
            // are built at the start of each pass.
            if (mEraserStroke == null || mDrawStroke == null) {
                initDrawStroke();
            }
            // Mode 1 strokes replay with the clearing eraser paint, mode 0 strokes with the pen
            // paint and the stroke's colour, and any other mode is skipped.
            if (stroke.getMode() == 1) {
                // Stored sizes and colours overwrite the current pen or eraser settings, so after
                // loading, the last stroke's values stay in effect.
                mEraserSize = stroke.getStrokeSize();
                paint = mEraserPaint;
                drawStroke = mEraserStroke;
            } else if (stroke.getMode() == 0) {
                mDrawSize = stroke.getStrokeSize();
                paint = mPaint;
                drawStroke = mDrawStroke;
                paint.setColor(stroke.getColor());
            } else {
                continue;
            }
            paint.setStrokeWidth(stroke.getStrokeSize());
            // Points go through mHandWritePoints because saveDrawingPath takes its snapshot from
            // that list.
            mHandWritePoints.addAll(stroke.getPoints());
            drawStroke.redraw(mBufferCanvas, mBufferBitmap, paint, stroke);
            // Bounds are set to the extent of the whole rect rather than of each stroke, so the
            // dirty rect later covers all loaded ink.
            setVisibleBound((int) rect.getRectF().left, (int) rect.getRectF().top, (int) rect.getRectF().right, (int) rect.getRectF().bottom);
            saveDrawingPath(paint, drawStroke, stroke.getMode());
        }
    

    }

    private boolean mIsFixed;

    @Override
    public void setFixed(boolean isFixed) {
        mIsFixed = isFixed;
    }

    @Override
    public void showLine(int type) {
        mDrawLineType = type;
        invalidate();
    }

    /**
     * A rect from drawHandWriteRect that is still waiting for onDraw counts as content, so the
     * plate is not empty meanwhile.
     */
    @Override
    public boolean isEmpty() {
        if (mDrawingList == null || mDrawingList.size() == 0) {
            if (mDrawHandWriteRect == null || mDrawHandWriteRect.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the guide lines, then any pending loaded rect, then the buffer clipped to mDirtyRect,
     * then the eraser cursor on top. The timing logs and mHasConsumeTime measure how long after a
     * touch event its frame finishes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        long startTime = SystemClock.elapsedRealtime();
        super.onDraw(canvas);
        drawLine(canvas, mDrawLineType);

        // Loading happens here once the view has a size, and it fills the buffer before the buffer
        // is drawn in this same pass.
        if (mDrawHandWriteRect != null) {
            innerDrawHandWriteRect(mDrawHandWriteRect);
            mDrawHandWriteRect = null;
        }
        if (mBufferBitmap != null) {
            {
                canvas.save();
                if (mDirtyRect != null) {
                    canvas.clipRect(mDirtyRect);
                }
                canvas.drawBitmap(mBufferBitmap, 0, 0, null);
                canvas.restore();
            }
        }

        if (mRadius != 0) {
            canvas.drawCircle(mRadiusX, mRadiusY, mRadius, mCirclePaint);
        }
        long endTime = SystemClock.elapsedRealtime();
        LogUtil.d(TAG + "onDraw耗时", String.valueOf(endTime - startTime));
        LogUtil.d(TAG + "onTouch结束到onDraw结束", String.valueOf(SystemClock.elapsedRealtime() - mOnTouchEventEndTime));
        mHasConsumeTime = true;
    }

    private void drawLine(Canvas canvas, int type) {
        if (type == LINE_TYPE_NO) {
            return;
        }
        if (type == LINE_TYPE_NORMAL) {
            drawNormalLine(canvas);
        } else if (type == LINE_TYPE_EN) {
            drawEnLine(canvas);
        }
    }

    public static final int DRAW_DIRTY_RECT_GAP = 100;

    /**
     * Draws horizontal rules every 112 px from y 112, inset 40 px from each side; a view 400 px
     * tall gets rules at 112, 224 and 336.
     */
    private void drawNormalLine(Canvas canvas) {
        int height = getHeight();
        float startY = 112f, endY = startY;
        float startX = 40f, endX = getWidth() - 40;
        while (startY < height) {
            canvas.drawLine(startX, startY, endX, endY, mLinePaint);
            startY = endY = startY + 112f;
        }
    }

    public void setDrawLineType(int type) {
        mDrawLineType = type;
    }

    /**
     * Four-line ruling: the first three gaps are 80 px and later gaps 100 px, and only the third
     * line gets the tint. Starting at 100, this gives lines at 100, 180, 260 (tinted), 340, 440,
     * 540 and so on.
     */
    private void drawEnLine(Canvas canvas) {
        int height = getHeight();
        float startY = 100f, endY = startY;
        float startX = 40f, endX = getWidth() - 40;
        int index = 1;
        while (startY < height) {
            if (index != 3) {
                mLinePaint.setColor(Color.parseColor("#EEEEEE"));
            } else {
                mLinePaint.setColor(Color.parseColor("#B5EFE2"));
            }
            canvas.drawLine(startX, startY, endX, endY, mLinePaint);
            if (index != 1 && index != 2 && index != 3) {
                startY = endY = startY + 100f;
            } else {
                startY = endY = startY + 80f;
            }
            index++;
        }
    }

    /**
     * Eraser input is a stylus held with its primary button pressed, or any input while eraser
     * mode is set.
     */
    private boolean isEraserModeType(MotionEvent event) {
        return event.getButtonState() == MotionEvent.BUTTON_STYLUS_PRIMARY || mIsEraserMode;
    }


    /**
     * A disabled plate reports every event as unhandled. Otherwise the listener sees each event
     * before normal dispatch, including events that onTouchEvent later filters out.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        if (mDispatchTouchListener != null) {
            mDispatchTouchListener.onDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 上次是笔或者手触摸
     */
    private boolean mLastIsPen = false;

    private OnEraserMoveLisener mOnEraserMoveLisener;
    /**
     * onDraw sets this and onTouchEvent clears it, so only the first touch event after each frame
     * stamps mOnTouchEventEndTime.
     */
    private boolean mHasConsumeTime = true;
    private long mOnTouchEventEndTime;

    /**
     * Handles one event: filters by device and mode, picks the mode on ACTION_DOWN, updates the
     * eraser cursor, then either removes touched strokes (mode 2) or feeds the point to the eraser
     * or pen drawer. Filtered devices still get true, so the rest of their gesture keeps arriving
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) {
            return false;
        }
        {
            // Ends an eraser gesture made in PEN touch mode; the callback fires once, because
            // mLastMode and mLastIsPen are reset right after it.
            if ((e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) && isEraserModeType(mLastMode) && mLastIsPen) {
                if (mOnEraserMoveLisener != null) {
                    mOnEraserMoveLisener.onEraserMoveEnd();
                }
                mLastMode = -1;
                mLastIsPen = false;
            }
        }

        //外部中断事件
        if (MotionEvent.ACTION_CANCEL == e.getAction()) {
            // A cancel drops the unfinished points without saving a stroke or an undo entry.
            mHandWritePoints.clear();
            return false;
        }

        if (mMode == 3) {
            return false;
        }
        long startTime = SystemClock.elapsedRealtime();
        InputDevice inputDevice = e.getDevice();
        if (inputDevice == null) {
            return false;
        }

        // With eraser mode off, PEN touch mode accepts only devices that DeviceName.isPen
        // recognises, and FINGER mode only finger devices; events from other devices are consumed
        // and ignored. mLastIsPen follows the touch mode, not the device that sent the event.
        if (!mIsEraserMode) {
            if (mTouchMode == TouchMode.PEN) {
                mLastIsPen = true;
                if (!DeviceName.isPen(inputDevice.getName()))
                    return true;
            } else if (mTouchMode == TouchMode.FINGER) {
                mLastIsPen = false;
                if (!DeviceName.isFinger(inputDevice.getName()))
                    return true;
            }
        }
        LogUtil.d(TAG, "按键类型：" + e.getButtonState());
        boolean result = true;
        final int action = e.getAction() & MotionEvent.ACTION_MASK;
        float x = e.getX();
        float y = e.getY();

        // Each gesture starts with fresh drawers and ends any quiet window; the mode chosen here
        // then holds for the whole gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            resetCurrentStoke();
            exitPenTouchSliencePeriod();
            if (isEraserModeType(e) && mSupportEraser) {
                mMode = mDefaultEraserMode;
            } else {
                mMode = 0;
                if (mDrawTouchEventListener != null) {
                    mDrawTouchEventListener.onDrawTouchDown();
                }
            }
        }

        if (mMode == 0 && action == MotionEvent.ACTION_UP) {
            if (mDrawTouchEventListener != null) {
                mDrawTouchEventListener.onDrawTouchUp();
            }
        }

        mLastMode = mMode;
        // The cursor follows the last historical sample of the batch, so an event with no history
        // leaves it where it was; ACTION_UP hides it.
        if (isEraserModeType(mLastMode) && mSupportEraser) {
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                int N = e.getHistorySize();
                for (int i = 0; i < N; i++) {
                    mRadius = mEraserSize / 2;
                    mRadiusX = e.getHistoricalX(i);
                    mRadiusY = e.getHistoricalY(i);
                }
            } else if (action == MotionEvent.ACTION_UP) {
                mRadius = 0;
            }
            invalidate();
        }

        // Mode 2 tests only the current position of the event: any saved stroke with a point
        // within half the eraser size is removed and recorded for undo. Integer division applies,
        // so an eraser of 25 px gives a radius of 12. The removal goes through the iterator of
        // getList() rather than the CountChangedList methods, so onChanged is called explicitly.
        if (mMode == 2) {
            //剔除圈住的内容
            Iterator<DrawingStroke> iterator = mDrawingList.getList().iterator();
            while (iterator.hasNext()) {
                DrawingStroke stroke = iterator.next();
                for (HandWritePoint point : stroke.mHandWritePoints.getPoints()) {
                    double lengthX = point.getX() - x;
                    float lengthY = point.getY() - y;
                    double l = Math.sqrt(Math.pow(lengthX, 2) + Math.pow(lengthY, 2));
                    if (l <= mEraserSize / 2) {
                        onEraserLine(stroke);
                        iterator.remove();
                        mDrawingList.onChanged();
                        mUndoItemList.onChanged();
                        break;
                    }
                }
            }
            // The whole buffer is rebuilt from the remaining strokes on every event in this mode,
            // even when nothing was removed.
            reDraw();
        } else if (mMode == 1) {
            if (mEraserStroke == null) {
                initDrawStroke();
            }
            result = drawStroke(e, mEraserStroke, mEraserPaint);
        } else if (mMode == 0) {
            if (mDrawStroke == null) {
                initDrawStroke();
            }
            result = drawStroke(e, mDrawStroke, mPaint);
        }
        // Only PEN touch mode starts the quiet window after lifting.
        if (mTouchMode == TouchMode.PEN && action == MotionEvent.ACTION_UP) {
            enterPenTouchSliencePeriod();
        }
        long end = SystemClock.elapsedRealtime();
        LogUtil.d(TAG + "ouTouchEvent耗时", String.valueOf(end - startTime));

        if (mHasConsumeTime) {
            mHasConsumeTime = false;
            mOnTouchEventEndTime = SystemClock.elapsedRealtime();
        }

        return result;
    }

    /**
     * Undo adds the removed stroke back and replays the buffer; redo removes the stroke again. A
     * new removal clears the redo stack.
     */
    private void onEraserLine(final DrawingStroke stroke) {
        Runnable undoRunnable = new Runnable() {
            @Override
            public void run() {
                mDrawingList.add(stroke);
                reDraw();
            }
        };
        Runnable redoRunnable = new Runnable() {
            @Override
            public void run() {
                mDrawingList.remove(stroke);
                reDraw();
            }
        };
        mUndoItemList.add(new DoItem(undoRunnable, redoRunnable));
        mRedoList.clear();
    }

    private void enterPenTouchSliencePeriod() {
        mInPenTouchUpSlience = true;
        postDelayed(mResetSlienceRunnable, TOUCH_UP_SLIENCE_TIME_LENGTH);
    }

    private void exitPenTouchSliencePeriod() {
        mInPenTouchUpSlience = false;
        removeCallbacks(mResetSlienceRunnable);
    }

    /**
     * Feeds one event to a drawer and records its points. DOWN starts a stroke, and a MOVE with no
     * previous point starts one the same way. Later MOVEs also pass history samples when the
     * drawer asks for them. UP finishes with upTo, records the last point and saves the stroke.
     * Every path returns true.
     */
    private boolean drawStroke(MotionEvent e, IDrawStroke drawStroke, Paint paint) {
        final int action = e.getAction() & MotionEvent.ACTION_MASK;
        float x = e.getX();
        float y = e.getY();
        float pressure = e.getPressure();
        if (mIsFixed) {
            pressure = 1.0f;
        }

        if (action == MotionEvent.ACTION_DOWN) {
            LogUtil.d(TAG + "轨迹绘制", "开始，x:" + x + ",y:" + y + ",p:" + pressure);
            mRedoList.clear();
            drawStroke.moveTo(x, y, pressure);
            changePointCount(++mPointCount);
            mLastPoint = new HandWritePoint(mPointCount, x, y, pressure, getDrawingPathWidth(), mMode);
            mHandWritePoints.add(mLastPoint);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // mLastPoint is null only before the first point is ever recorded, since nothing
            // resets it.
            if (mLastPoint == null) {
                mRedoList.clear();
                drawStroke.moveTo(x, y, pressure);
                changePointCount(++mPointCount);
                mLastPoint = new HandWritePoint(mPointCount, x, y, pressure, getDrawingPathWidth(), mMode);
                mHandWritePoints.add(mLastPoint);
            } else {
                if (drawStroke.isNeedHistoryPoint()) {
                    int N = e.getHistorySize();
                    for (int i = 0; i < N; i++) {
                        float historicalX = e.getHistoricalX(i);
                        float historicalY = e.getHistoricalY(i);
                        float historicalPressure = e.getHistoricalPressure(i);

                        handlePoint(drawStroke, historicalX, historicalY, historicalPressure);
                    }
                    handlePoint(drawStroke, x, y, pressure);
                } else {
                    // When the drawer rejects the point, this event skips the dirty-rect update
                    // and the repaint.
                    boolean result = handlePoint(drawStroke, x, y, pressure);
                    if (!result) {
                        return true;
                    }
                }

                // The dirty rect is the bounds grown by 100 px to the left and top and 200 px to
                // the right and bottom, clamped to the view. Bounds 50, 300, 400, 500 in a
                // 1080x1920 view give (0, 200, 600, 700).
                mDirtyRect = new Rect(Math.max(mLeft - DRAW_DIRTY_RECT_GAP, 0), Math.max(mTop - DRAW_DIRTY_RECT_GAP, 0),
                        Math.min(mRight + DRAW_DIRTY_RECT_GAP * 2, getWidth()), Math.min(mBottom + DRAW_DIRTY_RECT_GAP * 2, getHeight()));
                invalidate();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Needs mLastPoint from this gesture's DOWN or MOVE; the UP point is recorded after
            // upTo so the drawer can join it to the previous point.
            drawStroke.upTo(x, y, pressure, mLastPoint.getX(), mLastPoint.getY());
            setVisibleBound((int) x, (int) y);
            mDirtyRect = new Rect(Math.max(mLeft - DRAW_DIRTY_RECT_GAP, 0), Math.max(mTop - DRAW_DIRTY_RECT_GAP, 0),
                    Math.min(mRight + DRAW_DIRTY_RECT_GAP * 2, getWidth()), Math.min(mBottom + DRAW_DIRTY_RECT_GAP * 2, getHeight()));
            invalidate();

            changePointCount(++mPointCount);
            mLastPoint = new HandWritePoint(mPointCount, x, y, pressure, getDrawingPathWidth(), mMode);
            mHandWritePoints.add(mLastPoint);
            // Saving also resets the drawers and pushes the undo entry.
            saveDrawingPath(paint, drawStroke);
        }
        return true;
    }

    /**
     * Last recorded point of the current stroke; handlePoint and upTo draw from it.
     */
    private HandWritePoint mLastPoint;
    /**
     * Running ink bounds since the last clear, not per stroke; the MAX_VALUE and MIN_VALUE
     * sentinels let the first min or max take the first point as it is.
     */
    int mLeft = Integer.MAX_VALUE;
    int mTop = Integer.MAX_VALUE;
    int mRight = Integer.MIN_VALUE;
    int mBottom = Integer.MIN_VALUE;

    /**
     * Draws a segment from the previous point. A rejected point changes nothing; otherwise the
     * point extends the bounds, takes the next id and becomes mLastPoint.
     */
    private boolean handlePoint(IDrawStroke drawStroke, float x, float y, float pressure) {

        if (mIsFixed) {
            pressure = 1.0f;
        }
        boolean result = drawStroke.lineTo(x, y, pressure, mLastPoint.getX(), mLastPoint.getY());
        if (!result) {
            return false;
        }
        setVisibleBound((int) x, (int) y);
        changePointCount(++mPointCount);
        mLastPoint = new HandWritePoint(mPointCount, x, y, pressure, getDrawingPathWidth(), mMode);
        mHandWritePoints.add(mLastPoint);
        return true;
    }

    private void setVisibleBound(int x, int y) {
        mLeft = Math.min(mLeft, x);
        mTop = Math.min(mTop, y);
        mRight = Math.max(mRight, x);
        mBottom = Math.max(mBottom, y);
    }

    /**
     * Overwrites the bounds instead of growing them.
     */
    private void setVisibleBound(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }


    /**
     * The pen paint uses SRC, so ink replaces buffer pixels, and the eraser paint uses CLEAR, so
     * its strokes make pixels transparent.
     */
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFilterBitmap(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mDrawSize);
        mPaint.setColor(Color.BLACK);
        Xfermode modeSrcXferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        mPaint.setXfermode(modeSrcXferMode);

        mEraserPaint = new Paint();
        mEraserPaint.setStyle(Paint.Style.STROKE);
        mEraserPaint.setFilterBitmap(true);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        mEraserPaint.setStrokeCap(Paint.Cap.ROUND);
        mEraserPaint.setStrokeWidth(mEraserSize);
        Xfermode modeClearXferMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mEraserPaint.setXfermode(modeClearXferMode);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(Color.GRAY);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#EEEEEE"));
        mLinePaint.setStrokeWidth(1.0f);

        // Fires the undo listener only when canUndo flips; mCanUndo remembers the last value
        // reported, and XOR with true toggles it.
        mUndoItemList.setChangeListener(new OnCountChangeListener() {

            boolean mCanUndo = false;

            @Override
            public void onChange(int size) {
                LogUtil.d(TAG, "笔画队列数量：" + size);
                if (mUndoStateChangeListener != null) {
                    if (mCanUndo ^ canUndo()) {
                        mCanUndo = mCanUndo ^ true;
                        mUndoStateChangeListener.onChange(mCanUndo);
                    }
                }
            }
        });

        // Same flip detection as the undo listener, applied to canRedo.
        mRedoList.setChangeListener(new OnCountChangeListener() {

            boolean mCanReDo = false;


            @Override
            public void onChange(int size) {
                LogUtil.d(TAG, "删除队列数量：" + size);
                if (mRedoStateChangeListener != null) {
                    if (mCanReDo ^ canRedo()) {
                        mCanReDo = mCanReDo ^ true;
                        mRedoStateChangeListener.onChange(mCanReDo);
                    }
                }
            }
        });

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Sizes the buffer from the current view size; Bitmap.createBitmap throws when either
     * dimension is 0, so this has to run after layout.
     */
    private void initBuffer() {
        mBufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        mBufferCanvas = new Canvas(mBufferBitmap);
    }

    /**
     * Builds both drawers over the shared buffer canvas, creating the buffer first if needed, with
     * the current pen and eraser sizes as their maximum widths.
     */
    private void initDrawStroke() {
        if (mBufferBitmap == null) {
            initBuffer();
        }
        mDrawStroke = new SplineCurveDrawingStroke(mPaint, mBufferCanvas, this);
        mDrawStroke.setMaxWidth(mDrawSize);
        mEraserStroke = new EraseDrawStroke(mEraserPaint, mBufferCanvas, this);
        mEraserStroke.setMaxWidth(mEraserSize);
    }

    /**
     * Erases the buffer and replays every saved stroke in order, so an eraser stroke clears only
     * ink from strokes before it; does nothing before the buffer exists.
     */
    final void reDraw() {
        if (mBufferBitmap != null) {
            mBufferBitmap.eraseColor(Color.TRANSPARENT);
            for (int index = 0; index < mDrawingList.getList().size(); index++) {
                DrawingStroke stroke = mDrawingList.get(index);
                if (stroke.getDrawStroke().isErase()) {
                    stroke.redraw(mBufferCanvas, mBufferBitmap);
                } else {
                    stroke.redraw(mBufferCanvas, mBufferBitmap);
                }
            }
            invalidate();
        }
    }

    /**
     * Replays one stroke over the current buffer without erasing it first.
     */
    private void reDraw(DrawingStroke stroke) {
        if (stroke.getDrawStroke().isErase()) {
            stroke.redraw(mBufferCanvas, mBufferBitmap);
        } else {
            stroke.redraw(mBufferCanvas, mBufferBitmap);
        }
        invalidate();
    }

    /**
     * Stores the stroke in progress. It drops the oldest stroke at MAX_CACHE_STEP, copies the
     * points with the paint's current width and colour into a HandWriteStroke, then clears the
     * points and the drawers. The undo entry's undo action removes the stroke and its redo action
     * adds it back, each followed by a full replay.
     */
    private void saveDrawingPath(Paint paint, IDrawStroke iDrawStroke, int mode) {
        if (mDrawingList.size() == MAX_CACHE_STEP) {
            mDrawingList.remove(0);
        }

        final HandWriteStroke handWriteStroke = new HandWriteStroke(mode, (int) paint.getStrokeWidth(), paint.getColor(), new ArrayList<HandWritePoint>(mHandWritePoints));
        final DrawingStroke doingStroke = new DrawingStroke(iDrawStroke, paint, handWriteStroke);
        mHandWritePoints.clear();
        mDrawingList.add(doingStroke);
        resetCurrentStoke();

        Runnable undoRunnable = new Runnable() {
            @Override
            public void run() {
                mDrawingList.remove(doingStroke);
                reDraw();
            }
        };

        Runnable redoRunnable = new Runnable() {

            @Override
            public void run() {
                mDrawingList.add(doingStroke);
                reDraw();
            }
        };
        mUndoItemList.add(new DoItem(undoRunnable, redoRunnable));
        mRedoList.clear();
    }

    private void saveDrawingPath(Paint paint, IDrawStroke iDrawStroke) {
        saveDrawingPath(paint, iDrawStroke, mMode);
    }

    private void resetCurrentStoke() {
        mDrawStroke = null;
        mEraserStroke = null;
    }

    /**
     * Width recorded with each point: the pen size in mode 0, the eraser size in mode 1, and 0
     * otherwise.
     */
    private float getDrawingPathWidth() {
        if (mMode == 0) {
            return mDrawSize;
        } else if (mMode == 1) {
            return mEraserSize;
        }

        return 0;
    }

    /**
     * Counts saved strokes whose drawer reports isErase as false; getEraseLineCount counts those
     * where it is true.
     */
    @Override
    public int getDrawLineCount() {
        int count = 0;
        for (DrawingStroke stroke : mDrawingList.getList()) {
            if (!stroke.getDrawStroke().isErase()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getEraseLineCount() {
        int count = 0;
        for (DrawingStroke stroke : mDrawingList.getList()) {
            if (stroke.getDrawStroke().isErase()) {
                count++;
            }
        }
        return count;
    }

    private boolean mSupportEraser = true;
    private int mLastMode;

    @Override
    public void setSupportEraser(boolean supportEraser) {
        mSupportEraser = supportEraser;
    }

    public void setOnEraserMoveLisener(OnEraserMoveLisener lisener) {
        mOnEraserMoveLisener = lisener;
    }

    /**
     * Modes 1 and 2 both count as eraser modes.
     */
    private boolean isEraserModeType(int mode) {
        return mode == 1 || mode == 2;
    }

    /**
     * Pair of actions where run() performs only the first slot; undo and redo swap the slots when
     * moving an item between stacks, so the same run() serves both directions.
     */
    static class DoItem {
        Runnable mUndoRunnable;
        Runnable mRedoRunnable;


        DoItem(Runnable undoRunnable, Runnable redoRunnable) {
            mUndoRunnable = undoRunnable;
            mRedoRunnable = redoRunnable;
        }

        public void run() {
            if (mUndoRunnable != null) {
                mUndoRunnable.run();
            }
        }
    }

    /**
     * Called when an eraser gesture made in PEN touch mode ends on ACTION_UP or ACTION_CANCEL.
     */
    public interface OnEraserMoveLisener {
        void onEraserMoveEnd();
    }
}
