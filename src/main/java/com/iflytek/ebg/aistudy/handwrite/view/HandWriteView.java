/*
 * Wraps a handwriting plate and a scroll view, both inflated from a layout, so that one view
 * exposes the two of them. Most drawing, eraser, undo/redo, bitmap and listener calls are
 * forwarded unchanged to the plate. Scroll and scrollbar calls go to the scroll view, and touch
 * mode is pushed to both. The two children are linked by a scroll-permission callback that asks
 * the plate whether it is in its pen touch-up silence. Recognition takes the plate's stroke
 * rectangle, turns it into a request and passes it to the AI ability helper.
 */
package com.iflytek.ebg.aistudy.handwrite.view;

import lib.rx.loader.AsyncLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteRequest;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityHelper;
import com.iflytek.ebg.aistudy.aiability.request.IError;
import com.iflytek.ebg.aistudy.aiability.request.ISuccess;
import com.iflytek.ebg.aistudy.aiability.request.RecognitionResult;
import com.iflytek.ebg.aistudy.handwrite.R;
import com.iflytek.ebg.aistudy.handwrite.util.HandWriteRecognitionSDKUtil;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.plate.IHandWrite;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnCountChangeListener;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnDispatchTouchListener;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnDrawTouchEventListener;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnStateChangeListener;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.HandWriteScrollView;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.IHandWriteScroll;

public class HandWriteView extends LinearLayout implements IHandWrite, IHandWriteScroll {

    /**
     * Package-private rather than private, so classes in the same package can reach the plate
     * directly; it is assigned only in initView, which every constructor reaches.
     */
    HandWritePlate mHandWritePlate;
    private FrameLayout mFlContent;
    private HandWriteScrollView mHandWriteScrollView;

    public HandWriteView(Context context) {
        this(context, null);
    }

    public HandWriteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandWriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains down to this one, so initView runs exactly once whichever
     * constructor the inflater or caller uses.
     */
    public HandWriteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this view means the inflated children become this layout's own children,
        // and the returned view is this view itself, so the lookups below search this view's tree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_hand_write, this, true);
        mHandWritePlate = view.findViewById(R.id.hand_write_plate);
        mHandWriteScrollView = view.findViewById(R.id.hand_write_scroll_view);
        mFlContent = view.findViewById(R.id.fl_content);

        // The scroll view asks this callback before it scrolls: scrolling is refused while the
        // plate reports it is in pen touch-up silence, which keeps a scroll gesture from starting
        // during that period.
        mHandWriteScrollView.setCanScrollListener(new HandWriteScrollView.CanScrollListener() {
            @Override
            public boolean canScroll() {
                return !mHandWritePlate.isInPenTouchUpSlience();
            }
        });
    }

    @Override
    public void setPenColor(int penColor) {
        mHandWritePlate.setPenColor(penColor);
    }

    @Override
    public int getPenColor() {
        return mHandWritePlate.getPenColor();
    }

    @Override
    public int getPenSize() {
        return mHandWritePlate.getPenSize();
    }

    @Override
    public void setPenRawSize(int penRawSize) {
        mHandWritePlate.setPenRawSize(penRawSize);
    }

    @Override
    public void setEraserSize(int eraserSize) {
        mHandWritePlate.setEraserSize(eraserSize);
    }

    @Override
    public int getEraserSize() {
        return mHandWritePlate.getEraserSize();
    }

    @Override
    public void setMode(int handWriteMode) {
        mHandWritePlate.setMode(handWriteMode);
    }

    @Override
    public int getMode() {
        return mHandWritePlate.getMode();
    }

    /**
     * The scroll view and the plate must both receive the mode, because each makes its own touch
     * decisions.
     */
    @Override
    public void setTouchMode(TouchMode touchMode) {
        mHandWriteScrollView.setTouchMode(touchMode);
        mHandWritePlate.setTouchMode(touchMode);
    }

    /**
     * Only the plate's copy is read, which matches the scroll view's copy as long as the mode is
     * changed only through setTouchMode.
     */
    @Override
    public TouchMode getTouchMode() {
        return mHandWritePlate.getTouchMode();
    }

    @Override
    public boolean canUndo() {
        return mHandWritePlate.canUndo();
    }

    @Override
    public void undo() {
        mHandWritePlate.undo();
    }

    @Override
    public void setUndoStateChangeListener(OnStateChangeListener onUndoStateChangeListener) {
        mHandWritePlate.setUndoStateChangeListener(onUndoStateChangeListener);
    }

    @Override
    public boolean canRedo() {
        return mHandWritePlate.canRedo();
    }

    @Override
    public void redo() {
        mHandWritePlate.redo();
    }

    @Override
    public void setRedoStateChangeListener(OnStateChangeListener onRedoStateChangeListener) {
        mHandWritePlate.setRedoStateChangeListener(onRedoStateChangeListener);
    }

    @Override
    public void setOnPointCountChangeListener(OnCountChangeListener onCountChangeListener) {
        mHandWritePlate.setOnPointCountChangeListener(onCountChangeListener);
    }

    @Override
    public void setDrawTouchEventListener(OnDrawTouchEventListener drawTouchEventListener) {
        mHandWritePlate.setDrawTouchEventListener(drawTouchEventListener);
    }

    @Override
    public void setOnDispatchEventListener(OnDispatchTouchListener onDispatchTouchListener) {
        mHandWritePlate.setOnDispatchEventListener(onDispatchTouchListener);
    }

    @Override
    public void clear() {
        mHandWritePlate.clear();
    }

    @Override
    public Bitmap getCompleteHandWriteBitmap() {
        return mHandWritePlate.getCompleteHandWriteBitmap();
    }

    @Override
    public Bitmap getHandWriteBitmap() {
        return mHandWritePlate.getHandWriteBitmap();
    }

    @Override
    public Bitmap getHandWriteBitmap(Rect rect) {
        return mHandWritePlate.getHandWriteBitmap(rect);
    }

    @Override
    public HandWriteRect getHandWriteRect() {
        return mHandWritePlate.getHandWriteRect();
    }

    @Override
    public HandWriteRect getHandWriteRect(Rect targetRect) {
        return mHandWritePlate.getHandWriteRect(targetRect);
    }

    @Override
    public void drawHandWriteRect(HandWriteRect handWriteRect) {
        mHandWritePlate.drawHandWriteRect(handWriteRect);
    }

    @Override
    public void setFixed(boolean fixed) {
        mHandWritePlate.setFixed(fixed);
    }

    @Override
    public void showLine(int lineHeight) {
        mHandWritePlate.showLine(lineHeight);
    }

    @Override
    public boolean isEmpty() {
        return mHandWritePlate.isEmpty();
    }

    @Override
    public void setSupportEraser(boolean supportEraser) {
        mHandWritePlate.setSupportEraser(supportEraser);
    }

    @Override
    public void setCanScroll(boolean canScroll) {
        mHandWriteScrollView.setCanScroll(canScroll);
        // Turning scrolling off also hides the scrollbar, but turning it back on leaves the
        // scrollbar as it was, so callers must call setShowScrollbar(true) themselves.
        if (!canScroll) {
            setShowScrollbar(false);
        }
    }

    @Override
    public void setShowScrollbar(boolean showScrollbar) {
        mHandWriteScrollView.setShowScrollbar(showScrollbar);
    }

    /**
     * Index 0 puts the background first among the frame's children, so it is drawn underneath the
     * views already in the frame; each call adds another view rather than replacing an earlier
     * one.
     */
    public void setBackground(View background, FrameLayout.LayoutParams layoutParams) {
        mFlContent.addView(background, 0, layoutParams);
    }

    /**
     * Gives callers the scroll view itself, for settings this class does not forward.
     */
    public HandWriteScrollView getHandWriteScrollView() {
        return mHandWriteScrollView;
    }

    @Override
    public Rect getHandWriteBitmapRect() {
        return mHandWritePlate.getHandWriteBitmapRect();
    }

    @Override
    public void setEraserMode(boolean isEraserMode) {
        mHandWritePlate.setEraserMode(isEraserMode);
    }

    @Override
    public boolean isEraserMode() {
        return mHandWritePlate.isEraserMode();
    }

    /**
     * Works in three steps: it reads the stroke rectangle, builds a request from it and the tag,
     * and only then starts the asynchronous recognition with the given callbacks and loader.
     */
    public void recognize(String tag, ISuccess<RecognitionResult> success, IError error,
                          AsyncLoader asyncLoader) {
        HandWriteRect handWriteRect = getHandWriteRect();
        if (handWriteRect == null) {
            return;
        }
        HandWriteRequest handWriteRequest = HandWriteRecognitionSDKUtil.getRequestData(handWriteRect, tag);
        if (handWriteRequest == null) {
            return;
        }
        AIAbilityHelper.handWriteRecognize(getContext(), handWriteRequest, success, error, asyncLoader);
    }

    /**
     * 返回当前笔迹对应的识别请求参数，无笔迹时返回 null
     */
    public HandWriteRequest mockRequest(String tag) {
        // Builds the request the same way recognize does, but does not send it anywhere.
        HandWriteRect handWriteRect = getHandWriteRect();
        if (handWriteRect == null) {
            return null;
        }
        HandWriteRequest handWriteRequest = HandWriteRecognitionSDKUtil.getRequestData(handWriteRect, tag);
        return handWriteRequest;
    }

    /**
     * Hands the event straight to the plate's touch handler, skipping this view's own dispatch and
     * the scroll view; the handler's boolean result is discarded.
     */
    public void performTouch(MotionEvent event) {
        mHandWritePlate.onTouchEvent(event);
    }
}
