/*
 * A single handwriting cell for the Chinese multi-blank keyboard. It inflates a layout holding a
 * HandWritePlate and a clear button, sets the pen to black at raw size 16 with no eraser, and
 * attaches undo, redo and draw-touch listeners that keep a reference back to this view. When a
 * stroke ends, DrawTouchListener calls updateClearView(true). A click on clear empties the plate
 * and calls updateClearView(false). ChineseKeyboardView reaches the plate through
 * getHandWritePlate to read bitmaps, emptiness and stroke rects, and it pushes the pen or finger
 * mode through setTouchMode.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.chinese;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;

/**
 * 中文键盘 多空视图 单个视图类
 *
 * @see View
 */
public class ChBlankView extends FrameLayout implements View.OnClickListener {

    private HandWritePlate mHandWritePlate;
    private LinearLayout mLlClearBlank;
    
    @Override
    public long getDrawingTime() {
        return super.getDrawingTime();
    }

    public ChBlankView(Context context) {
        super(context);
        initView(context);
    }

    public ChBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * All three constructors call this. Because attachToRoot is true, inflate returns this view
     * itself, so the lookups search this cell's own children.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_ch_blank_view, this, true);
        mHandWritePlate = (HandWritePlate) view.findViewById(ResourceIds.hp_ch_blank);
        mLlClearBlank = (LinearLayout) view.findViewById(ResourceIds.ll_clear_blank);
        mLlClearBlank.setOnClickListener(this);
        // The pen settings are applied before the listeners are attached. The plate is therefore
        // fully configured before any callback can reach this view.
        initPlate();
        mHandWritePlate.setUndoStateChangeListener(new UndoStateListener(this));
        mHandWritePlate.setRedoStateChangeListener(new RedoStateListener(this));
        mHandWritePlate.setDrawTouchEventListener(new DrawTouchListener(this));
    }

    private void initPlate() {
        Log.d("ChBlankView", "initHandWritePlate: ");
        mHandWritePlate.setPenColor(Color.BLACK);
        mHandWritePlate.setPenRawSize(16);
        mHandWritePlate.setSupportEraser(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.ll_clear_blank) {
            mHandWritePlate.clear();
            // After a clear the plate has no strokes, so the button goes back to the gray
            // background until the next stroke ends.
            updateClearView(false);
        }
    }

    /**
     * Update the ic of clear button
     *
     * @param isPre true is pre status
     */
    void updateClearView(boolean isPre) {
        Log.d("ChBlankView", "updateClearView() |  mHandWritePlate.isEmpty() " + mHandWritePlate.isEmpty());
        // True arrives from DrawTouchListener when a stroke ends, which selects the highlighted
        // background. False arrives from onClick after a clear.
        if (isPre) {
            mLlClearBlank.setBackgroundResource(DrawableRes.shape_clear_blank_origin_bg);
        } else {
            mLlClearBlank.setBackgroundResource(DrawableRes.shape_clear_blank_gray_bg);
        }
    }

    /**
     * set input touchMode :finger or pen
     *
     * @param touchMode @link TouchMode
     */
    public void setTouchMode(TouchMode touchMode) {
        mHandWritePlate.setTouchMode(touchMode);
    }


    public HandWritePlate getHandWritePlate() {
        return mHandWritePlate;
    }
}
