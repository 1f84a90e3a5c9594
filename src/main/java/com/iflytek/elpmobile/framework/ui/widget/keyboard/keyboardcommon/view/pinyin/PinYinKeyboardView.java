/*
 * A handwriting keyboard that shows a row of PinYinBlankView cells inside a two-finger scroll view
 * and sends their strokes to a Recognizer for batch recognition. showBlanks builds the cells on
 * first use and afterwards only moves the highlighted range; onHide and resetAllKeyboards remove
 * the cells so the next call rebuilds them. Pressing finish checks for ink, collects each plate's
 * hand-write rect into recognition inputs and starts the recognizer. Its BatchRecognizeCallback
 * reads finishButton and keyboardListener3 directly and reports results with the cells' bitmaps.
 * The pen or finger mode is kept in mTouchMode and pushed to every cell and to the scroll view
 * together.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.pinyin;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StringIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardEnabledState;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.HandWriteData;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.MultiWordRecognizeInputs;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.Recognizer;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.ExtendedKeyListener;

import java.util.ArrayList;
import java.util.List;

public class PinYinKeyboardView extends MainKeyboardView implements View.OnClickListener {

    private ImageView                       hideButton          ;       //隐藏按钮
    private LinearLayout blanksLayout     ;  //拼音格子布局
    /**
     * Package-private so BatchRecognizeCallback can disable and relabel it while recognition runs.
     */
    TextView finishButton              ;  //完成按钮
    private TextView questionNumberText         ;  //题号
    private ImageView penButton                 ;
    private ImageView fingerButton              ;
    private View                            splitView           ;
    private ImageView                       blankShadow          ; // 手写板的阴影
    private Recognizer recognizer               ;  //识别引擎
    /**
     * Set through setKeyboardListener; also package-private so BatchRecognizeCallback can reach
     * it.
     */
    ExtendedKeyListener                     keyboardListener3     ;
    private DoubleTouchHorizontalScrollView  scrollView         ; //滚动视图

    private String questionText;
    /**
     * Nominal cell size in pixels, used for the layout params, the computed bounds and the
     * fallback bitmap size.
     */
    private int blankWidth =540, blankHeight =360;

    // 手写板的类型（笔/手指）
    private TouchMode mTouchMode                = KeyboardEnabledState.getInstance().isEnabled() ? TouchMode.PEN : TouchMode.FINGER;

    public PinYinKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public PinYinKeyboardView(Context context) {
        this(context, null);
    }

    public PinYinKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {

        // initRecognizer returns early when a recognizer already exists, which keeps one
        // recognizer and one callback per view.
        initRecognizer(); // 只需初始化一次

        ViewGroup layout = (ViewGroup) LayoutInflater.from(context)
                .inflate(LayoutRes.hw_pinyin_keyboard, this, true);

        scrollView = layout.findViewById(ResourceIds.scrollview);
        questionNumberText = layout.findViewById(ResourceIds.tv_cn_question_number);
        finishButton = layout.findViewById(ResourceIds.tv_finish);
        hideButton = layout.findViewById(ResourceIds.iv_hide);
        blankShadow = layout.findViewById(ResourceIds.iv_blank_shadow);
        penButton = layout.findViewById(ResourceIds.iv_pen);
        fingerButton = layout.findViewById(ResourceIds.iv_finger);
        splitView = layout.findViewById(ResourceIds.split);

        blanksLayout = layout.findViewById(ResourceIds.layout_pinyin_blank);

        finishButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        penButton.setOnClickListener(this);
        fingerButton.setOnClickListener(this);

        scrollView.setSupportMultiPointerScroll(true);
        scrollView.setCanScroll(true);
        scrollView.setShowScrollbar(true);
    }


    public void showBlanks(int fromIndex, int toIndex, int count) {
        Log.d("PinYinKeyboardView", "showPinYinKeyBoard()" +
                "   fromIndex = " + fromIndex +
                " toIndex = " + toIndex +
                " count = " + count +
                " childCount = " + blanksLayout.getChildCount());

        // Both indices must lie in 0..count-1. For example, with count 3, toIndex 3 gives 4 > 3
        // and the call is ignored; count 0 rejects every index.
        if (fromIndex < 0 || toIndex < 0 || (fromIndex + 1) > count || (toIndex + 1) > count) {
            Log.d("PinYinKeyboardView", "showPinYinKeyBoard() | invalid param,and return");
            return;
        }

        // An empty layout means this is the first show, so cells are created; otherwise the
        // existing cells are only re-highlighted.
        if(blanksLayout.getChildCount()<=0){
            initBlanks(fromIndex, toIndex, count);
        }
        else{
            notifyBlanks(fromIndex, toIndex, count);
        }

        if(!KeyboardEnabledState.getInstance().isEnabled()){ // 非手写板，无法修改模式，此时需要隐藏操作按钮
            fingerButton.setVisibility(View.GONE);
            penButton.setVisibility(View.GONE);
            splitView.setVisibility(View.GONE);
        }
    }


    /**
     * 更新手写板的选中背景
     * @param from  要选中的第一个项目下标
     * @param to    要选中的最后一个项目下标
     * @param count 有效项数量
     */
    private void notifyBlanks(int from, int to, int count) {
        Log.d("PinYinKeyboardView", "notifyBlanksView() "
                + " |  fromIndex = " + from
                + " toIndex = " + to
                + " count = " + count);

        // If the cell count differs from count, nothing changes, so a different count takes effect
        // only after onHide or resetAllKeyboards removes the cells.
        if (blanksLayout.getChildCount() != count)
            return;

        for (int i = 0; i < count; i++) {

            PinYinBlankView blankView = (PinYinBlankView) blanksLayout.getChildAt(i);

            // The range is inclusive: from 1 and to 2 highlights the second and third cells and
            // shows the rest unselected.
            if (i >= from && i <= to)
                blankView.getHandWritePlate().setBackgroundResource(DrawableRes.ic_pinyin_bg);
            else
                blankView.getHandWritePlate().setBackgroundResource(DrawableRes.ic_pinyin_unselect);
        }
    }



    private void initBlanks(int fromIndex, int toIndex, int count) {

        HtmlLogger.debug("PinYinKeyboardView", "initBlanksView: ");
        // A new set of cells starts with the finish button usable, even if it was left disabled.
        resetFinishButton(); // 恢复「完成」可用
        blanksLayout.scrollTo(0, 0);
        addBlankViews(count);

        notifyBlanks(fromIndex, toIndex, count);
        // This is called after the cells exist because setTouchMode does nothing on an empty
        // layout; it reapplies the stored mode to the new plates.
        setTouchMode(mTouchMode);
    }


    @Override
    public void refreshKeyboards() {

    }

    /**
     *
     * @param questionIndex  题号
     */
    @Override
    public void setQuestionIndex(int questionIndex) {

        HtmlLogger.debug("PinYinKeyboardView","setQuestionIndex() | index = " + questionIndex);

        // The index is turned into text and placed into the format string taken from resources.
        questionText = String.format(getContext().getString(StringIds.hw_question_num), questionIndex + "");
        questionNumberText.setText(questionText);
    }


    private void addBlankViews(int count) {
        Log.d("PinYinKeyboardView", "addBlankView() | count = " + count);

        for (int i = 0; i < count; i++) {

            // Each cell is 10 px wider than blankWidth. The margins give the first cell 100 px on
            // the left, the last cell 20 px left and 80 px right, and the rest 20 px left. With
            // count 1 the first-cell branch wins, so no right margin is added.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(blankWidth + 10, blankHeight);
            if (i == 0) {
                params.setMargins(100, 0, 0, 0);
            } else if (i == count - 1) {
                params.setMargins(20, 0, 80, 0);
            } else {
                params.setMargins(20, 0, 0, 0);
            }

            PinYinBlankView view = new PinYinBlankView(getContext());

            // 计算出手写板的预留控件上下左右边界
            int boundaryTop = blanksLayout.getTop() + i * (blankHeight + 10);
            // Cell i is placed i times 370 px down and i times 550 px right of the layout's
            // corner. For i 2 the bounds are top +740, bottom +1100, left +1100 and right +1640.
            int boundaryBottom = blanksLayout.getTop() + i * (blankHeight + 10) + blankHeight;
            int boundaryLeft = blanksLayout.getLeft() + i * (blankWidth + 10);
            int boundaryRight = blanksLayout.getLeft() + i * (blankWidth + 10) + blankWidth;


            view.setIndex(i);
            view.setTop(boundaryTop);     // 上
            view.setLeft(boundaryLeft);   // 左
            view.setBottom(boundaryBottom);     // 下
            view.setRight(boundaryRight);    // 右

            view.setLayoutParams(params);

            // Each cell reports touch-downs back here with the index set just above.
            view.setSelectListener(this::onBlankSelected);

            blanksLayout.addView(view);
        }


        // New layout params replace the row's own and align it by count. With more than three
        // cells the shadow shows and the row is aligned to the start; otherwise the shadow hides
        // and the row is centred.
        FrameLayout.LayoutParams shadowLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 数量大于 3 时，显示阴影
        if (count > 3) {
            blankShadow.setVisibility(View.VISIBLE);
            shadowLayoutParams.gravity = Gravity.START;
        } else {
            blankShadow.setVisibility(View.GONE);
            shadowLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        blanksLayout.setLayoutParams(shadowLayoutParams);
    }


    // 手写板被选中
    private void onBlankSelected(int index) {

        // Tells the listener which cell is active, then highlights only that cell.
        keyboardListener3.onSizeChange(index);

        notifyBlanks(index, index, blanksLayout.getChildCount());
    }


    private void resetRecognizer() {
        if (null == recognizer)
            return;

        recognizer.reset();
    }


    @Override
    public void resetAllKeyboards() {

        // Removing the cells makes the next showBlanks rebuild them from scratch.
        if (blanksLayout.getChildCount() > 0) {
            blanksLayout.removeAllViews();
        }

        resetFinishState();
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == ResourceIds.tv_finish) {
            onFinish();
        }
        else if (id == ResourceIds.iv_hide) {
            onHide();
        }
        else if (id == ResourceIds.iv_pen) {
            // The pen and finger buttons change the mode only when cells exist, since setTouchMode
            // returns early otherwise.
            setTouchMode(TouchMode.PEN);
        }
        else if (id == ResourceIds.iv_finger) {
            setTouchMode(TouchMode.FINGER);
        }
    }

    private void resetFinishButton() {

        finishButton.setEnabled(true);
        finishButton.setText(getResources().getString(StringIds.hand_write_finish));
    }


    private void resetFinishState() {
        resetFinishButton();
        resetRecognizer();
    }


    private void onHide() {

        // The cells are dropped on hide, so the next showBlanks builds fresh, empty plates.
        resetFinishState();

        if (blanksLayout.getChildCount() > 0)
            blanksLayout.removeAllViews();

        if (null != keyboardListener3) {
            keyboardListener3.onSelect(getCurrentKeyboardType());
        }
    }


    /**
     * Returns one bitmap per cell in layout order, with no null entries. It uses the plate's
     * hand-write bitmap, else its complete bitmap, else a new empty ARGB_4444 bitmap. That new
     * bitmap has the plate's size, or 540 by 290 (blankWidth by blankHeight minus 70) when the
     * plate is not measured yet.
     */
    public List<Bitmap> getGridBitmaps(){
        LinearLayout layout = blanksLayout;
        int count = layout.getChildCount();

        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            HandWritePlate view = ((PinYinBlankView) layout.getChildAt(i)).getHandWritePlate();
            Bitmap handWriteBitmap = view.getHandWriteBitmap();

            if(handWriteBitmap == null){
                handWriteBitmap = view.getCompleteHandWriteBitmap();
            }

            if(handWriteBitmap == null){
                if(view.getWidth() > 0 && view.getHeight() > 0){
                    handWriteBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
                }
                else{
                    handWriteBitmap = Bitmap.createBitmap(blankWidth, blankHeight - 70, Bitmap.Config.ARGB_4444);
                }
            }
            bitmaps.add(handWriteBitmap);
        }
        return bitmaps;
    }


    private void onFinish() {

        // When every cell is empty, a toast is shown and no recognition starts.
        if (isAllBlank()) {
            Toast.makeText(getContext(), "请写一点什么", Toast.LENGTH_SHORT).show();
            return;
        }


        // The recognizer is reset right before each run; results and failures arrive later through
        // BatchRecognizeCallback.
        recognizer.reset();

        MultiWordRecognizeInputs inputs = getMultiWordRecognizeInputs();
        recognizer.recognize(inputs);
    }


    // 是否全部为空
    private boolean isAllBlank() {
        // With no cells this returns false, so only a non-empty set of plates that are all empty
        // counts as blank.
        if (blanksLayout.getChildCount() <= 0) {
            return false;
        }

        boolean result = true;
        for (int i = 0; i < blanksLayout.getChildCount(); i++) {
            PinYinBlankView pinYinBlankView = (PinYinBlankView) blanksLayout.getChildAt(i);

            pinYinBlankView.getHandWritePlate().isEmpty();
            if (!pinYinBlankView.getHandWritePlate().isEmpty()) {
                result = false;
            }
        }

        return result;
    }



    private void setTouchMode(TouchMode touchMode) {

        Log.d("PinYinKeyboardView","setTouchMode: ");

        int childCount = blanksLayout.getChildCount();
        // Returning here leaves mTouchMode, the icons and the scroll view unchanged, so a mode
        // picked while there are no cells is not remembered.
        if (childCount <= 0) {

            Log.d("PinYinKeyboardView","setTouchMode() | getChildCount is 0 , and return. ");
            return;
        }

        for (int i = 0; i < childCount; i++){

            PinYinBlankView PinYinBlankView = (PinYinBlankView) blanksLayout.getChildAt(i);
            PinYinBlankView.setTouchMode(touchMode);
        }

        // The mode is stored so initBlanks can apply it to cells built later. The scroll view gets
        // the same mode so it leaves that kind of input to the plates.
        mTouchMode = touchMode;
        updateModeIcons(touchMode);
        scrollView.setTouchMode(touchMode);
    }


    private void initRecognizer() {

        if (recognizer != null)
            return;

        recognizer = new Recognizer();
        recognizer.setListener(new BatchRecognizeCallback(this));
    }



    @Override
    public int getCurrentKeyboardType() {
        // A constant keyboard type, passed to the listener on hide and into each recognition
        // result item.
        return 4;
    }


    /**
     * 选中手写板
     * @param index 要选中的手写板下标
     * @param count 手写板数量
     */
    @Override
    public void setBlankIndex(int index, int count, boolean flag) {
        super.setBlankIndex(index, count, flag);

        Log.d("PinYinKeyboardView", "setBlankIndex: index = " + index + " count = " + count);

        // A single index is shown as a one-cell highlight range after the base class handles it.
        showBlanks(index, index, count);
    }


    private void updateModeIcons(TouchMode mode) {

        // Exactly one of the two icons shows its pressed state; any other mode leaves both
        // unchanged.
        if (TouchMode.PEN == mode) {
            penButton.setBackgroundResource(DrawableRes.ic_en_pen_pre);
            fingerButton.setBackgroundResource(DrawableRes.ic_en_finger_nor);
        }

        else if (TouchMode.FINGER == mode) {
            fingerButton.setBackgroundResource(DrawableRes.ic_en_finger_pre);
            penButton.setBackgroundResource(DrawableRes.ic_en_pen_nor);
        }
    }

    @Override
    public void setKeyboardListener(ExtendedKeyListener listener) {
        keyboardListener3 = listener;
    }


    private MultiWordRecognizeInputs getMultiWordRecognizeInputs() {

        Log.d("PinYinKeyboardView", "getHandWritePlates: ");

        if(null == blanksLayout || blanksLayout.getChildCount() == 0){
            Log.d("PinYinKeyboardView","getHandWritePlates() | mChBlanks is null ,and return ");

            return null;
        }

        MultiWordRecognizeInputs multiWordRecognizeInputs = new MultiWordRecognizeInputs();
        List<HandWriteData> handWriteDatas = new ArrayList<>();
        // One entry is made per cell, empty ones included: kind holds the cell's position in the
        // row and rect holds the plate's hand-write area.
        for (int i = 0; i < blanksLayout.getChildCount(); i++) {
            HandWriteData data = new HandWriteData();
            data.kind = i;

            PinYinBlankView blankView = (PinYinBlankView) blanksLayout.getChildAt(i);
            HandWritePlate handWritePlate = blankView.getHandWritePlate();
            data.rect = handWritePlate.getHandWriteRect();

            handWriteDatas.add(data);
        }

        multiWordRecognizeInputs.dataList = handWriteDatas;
        return multiWordRecognizeInputs;
    }
}
