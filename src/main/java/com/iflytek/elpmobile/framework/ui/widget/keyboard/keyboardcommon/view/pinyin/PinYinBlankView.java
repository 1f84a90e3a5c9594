/*
 * One handwriting cell of the pinyin keyboard: a hand-write plate plus a clear button, inflated
 * from a layout. The clear button's background follows the ink: a finished stroke turns it active
 * through DrawTouchListener, and pressing it wipes the plate and greys it. A touch-down on the
 * plate reports this cell's index to a SelectListener so the keyboard can highlight it. Undo and
 * redo state changes are only logged.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.pinyin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;

public class PinYinBlankView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    private HandWritePlate  handWritePlate;
    private LinearLayout    clearView;
    /**
     * The position of this cell among its siblings, assigned by the keyboard when it creates the
     * cells and passed back on selection.
     */
    private int             index   ;

    @Override
    public long getDrawingTime() {
        return super.getDrawingTime();
    }


    public PinYinBlankView(Context context) {
        super(context);
        initView(context);
    }


    public PinYinBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public PinYinBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(LayoutRes.item_pinyin_blank_view, this, true);
        handWritePlate = view.findViewById(ResourceIds.hp_pinyin_blank);
        clearView = view.findViewById(ResourceIds.ll_clear_blank);

        clearView.setOnClickListener(this);

        initHandWritePlate();

        // undo 监听
        handWritePlate.setUndoStateChangeListener(new UndoStateListener(this));

        // 触摸选中监听
        handWritePlate.setOnTouchListener(this);

        // redo 监听
        handWritePlate.setRedoStateChangeListener(new RedoStateListener(this));

        // draw 监听
        handWritePlate.setDrawTouchEventListener(new DrawTouchListener(this));

    }

    private void initHandWritePlate() {
        android.util.Log.d("PinYinBlankView", "initHandWritePlate: ");

        // Fixed ink settings: black strokes of raw size 16 with the eraser turned off, applied
        // once per cell at construction.
        handWritePlate.setPenColor(Color.BLACK);
        handWritePlate.setPenRawSize(16);
        handWritePlate.setSupportEraser(false);
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == ResourceIds.ll_clear_blank){ // 清空按钮

            handWritePlate.clear();

            updateClearView(false);
        }
    }

    void updateClearView(boolean isDrawTouchDown) {

        Log.d("PinYinBlankView", "updateClearView() |  mHandWritePlate.isEmpty() " + handWritePlate.isEmpty());

          // True shows the active background and false the grey one; the plate's emptiness is only
          // logged, not checked.
          if (isDrawTouchDown)
            clearView.setBackgroundResource(DrawableRes.shape_clear_blank_origin_bg);

        else

            clearView.setBackgroundResource(DrawableRes.shape_clear_blank_gray_bg);
    }



    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    /**
     * Applies pen or finger mode to this plate only; the keyboard view sets the mode on every cell
     * together.
     */
    public void setTouchMode(TouchMode touchMode) {

        handWritePlate.setTouchMode(touchMode);
    }

    public HandWritePlate getHandWritePlate() {
        return handWritePlate;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int id = v.getId();
        if (id == ResourceIds.hp_pinyin_blank) {

            // Only the down action selects, so one stroke reports the selection once rather than
            // on each move.
            if (event.getAction() == MotionEvent.ACTION_DOWN) { // select

                if (null != selectListener)
                    selectListener.onSelect(index);
            }
        }

        // Returning false leaves the event unconsumed, so the plate still receives it and draws
        // the stroke.
        return false;
    }


    /**
     * This may stay null; onTouch checks for null before calling it.
     */
    private SelectListener selectListener;
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

}
