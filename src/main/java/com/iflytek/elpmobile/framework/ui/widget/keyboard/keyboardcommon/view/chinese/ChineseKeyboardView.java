/*
 * The Chinese handwriting keyboard. Given the expected answer, it builds one ChBlankView per
 * character inside a horizontal scroller. It lets the user switch between pen and finger input,
 * and on Finish it sends each plate's stroke rect to a BatchRecognizer. RecognizeResultListener
 * uses the package-private finishButton and keyboardListener2 to show progress and to deliver an
 * ImageItem built from the result and getGridBitmaps. Hiding removes the cells and reports
 * keyboard type 4 through onSelect. setFillBlankRightAnswer must run before Finish, because
 * rightAnswerChars is read by the same index as the cells.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.chinese;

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
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.BatchRecognizer;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.HandWriteData;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.MultiWordRecognizeInputs;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.ExtendedKeyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 中文手写键盘视图类
 *
 * @see MainKeyboardView
 */
public class ChineseKeyboardView extends MainKeyboardView implements View.OnClickListener {

    /**
     * Created once by buildMenuItems during construction, so later calls here need no null check
     * other than the one in updateKeyTypeListVisibility.
     */
    private BatchRecognizer mBatchRecognizer;

    private LinearLayout blanksLayout;
    private ChBlanksScrollView blanksScrollView;
    private TextView questionNumberText;
    /**
     * This is package-private so that RecognizeResultListener can disable it and relabel it during
     * recognition.
     */
    TextView finishButton;
    private ImageView hideButton;
    private ImageView blankShadow;
    private LinearLayout keyboardLayout;
    private ImageView penButton;
    private ImageView fingerButton;
    private View splitLine;

    /**
     * These are pixel sizes. Each cell is laid out blankWidth + 10 wide by blankHeight high, and
     * the fallback blank bitmap uses blankHeight - 70.
     */
    private int blankWidth = 360;
    private int blankHeight = 420;
    /**
     * Read once at construction. It is PEN when the keyboard enabled state is on and FINGER
     * otherwise, and initBlanks reapplies it to every new set of cells.
     */
    private TouchMode touchMode = KeyboardEnabledState.getInstance().isEnabled() ? TouchMode.PEN : TouchMode.FINGER;
    /**
     * Holds one character per cell. getMultiWordRecognizeInputs indexes it by child position, so
     * its length must cover the child count.
     */
    private char[] rightAnswerChars;
    private boolean keyboardEnabled = true;
    ExtendedKeyListener keyboardListener2;

    public ChineseKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ChineseKeyboardView(Context context) {
        // Chains through the two-argument constructor to the three-argument one, so initView runs
        // exactly once.
        this(context, null);
    }

    public ChineseKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // The recognizer and its listener are created before the layout exists, so they are ready
        // before any Finish click.
        buildMenuItems();
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(LayoutRes.hw_chinese_keyboard, this, true);
        blanksScrollView = (ChBlanksScrollView) layout.findViewById(ResourceIds.ch_sv);
        keyboardLayout = (LinearLayout) layout.findViewById(ResourceIds.layout_ch_keyboard);
        questionNumberText = (TextView) layout.findViewById(ResourceIds.tv_cn_question_number);
        finishButton = (TextView) layout.findViewById(ResourceIds.tv_finish);
        hideButton = (ImageView) layout.findViewById(ResourceIds.iv_hide);

        blankShadow = (ImageView) layout.findViewById(ResourceIds.iv_blank_shadow);
        penButton = (ImageView) layout.findViewById(ResourceIds.iv_pen);
        fingerButton = (ImageView) layout.findViewById(ResourceIds.iv_finger);
        splitLine = layout.findViewById(ResourceIds.split);
        blanksLayout = (LinearLayout) layout.findViewById(ResourceIds.layout_ch_blank);

        finishButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        penButton.setOnClickListener(this);
        fingerButton.setOnClickListener(this);

        blanksScrollView.setSupportMultiPointerScroll(true);
        blanksScrollView.setCanScroll(true);
        blanksScrollView.setShowScrollbar(true);

    }

    @Override
    public void setFillBlankRightAnswer(String answer) {
        HtmlLogger.debug("ChineseKeyboardView", "setFillBlankRightAnswer() | rightAnswer = " + answer);
        super.setFillBlankRightAnswer(answer);
        char[] chars = answer.toCharArray();
        // Old cells are always removed first. An empty answer therefore leaves no cells, while
        // rightAnswerChars keeps its previous value.
        if (blanksLayout.getChildCount() > 0) {
            blanksLayout.removeAllViews();
        }
        if (chars == null || chars.length == 0) {
            return;
        }
        rightAnswerChars = chars;
        initBlanks(chars);

        // When the enabled state is off, the pen, finger and divider controls are hidden, and the
        // mode stays at the FINGER default chosen at construction.
        if (!KeyboardEnabledState.getInstance().isEnabled()) {
            fingerButton.setVisibility(GONE);
            penButton.setVisibility(GONE);
            splitLine.setVisibility(GONE);
        }

    }

    private void initBlanks(char[] chars) {
        HtmlLogger.debug("ChineseKeyboardView", "initChBlanksView: ");
        finishButton.setEnabled(true);
        finishButton.setText(getResources().getString(StringIds.hand_write_finish));
        // The scroll is reset to the start before the new cells are added.
        blanksLayout.scrollTo(0, 0);
        addBlankViews(chars);
        // This must follow addBlankViews, because setTouchMode returns early while there are no
        // children.
        setTouchMode(touchMode);

    }

    @Override
    public void setQuestionIndex(int index) {
        HtmlLogger.debug("ChineseKeyboardView", "setQuestionIndex() | index = " + index);
        // The index is inserted as a string into the formatted question-number resource.
        String text = String.format(getContext().getString(StringIds.hw_question_num), String.valueOf(index));
        questionNumberText.setText(text);
    }


    private void addBlankViews(char[] list) {
        Log.d("ChineseKeyboardView", "addChBlankView() | length = " + list.length);

        // Each cell takes a 100-pixel left margin if it is first, 20 left and 80 right if it is
        // last, and 20 left otherwise. For three characters the margins are (100,0), (20,0) and
        // (20,80). A single character takes only the first branch, so it gets no right margin.
        for (int i = 0; i < list.length; i++) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(blankWidth + 10, blankHeight);

            if (i == 0) {
                layoutParams.setMargins(100, 0, 0, 0);
            } else if (i == list.length - 1) {
                layoutParams.setMargins(20, 0, 80, 0);
            } else {
                layoutParams.setMargins(20, 0, 0, 0);
            }
            ChBlankView view = new ChBlankView(getContext());
            //添加属性
            int top = blanksLayout.getTop() + (blankHeight + 10) * i;
            int left = blanksLayout.getLeft() + (blankWidth + 10) * i;
            int bottom = blanksLayout.getTop() + (blankHeight + 10) * i + blankHeight;
            int right = blanksLayout.getLeft() + (blankWidth + 10) * i + blankWidth;
            view.setTop(top);
            view.setLeft(left);
            view.setBottom(bottom);
            view.setRight(right);

            view.setLayoutParams(layoutParams);
            blanksLayout.addView(view);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With more than four cells, for example five, the row is aligned to the start and the
        // edge shadow is shown. With four or fewer the row is centered and the shadow is hidden.
        if (list.length > 4) {
            blankShadow.setVisibility(VISIBLE);
            layoutParams.gravity = Gravity.START;
        } else {
            blankShadow.setVisibility(GONE);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        blanksLayout.setLayoutParams(layoutParams);

    }


    private void updateKeyTypeListVisibility() {
        // Its only effect is to cancel a recognition in progress. It is guarded in case the
        // recognizer has not been built.
        if (mBatchRecognizer == null) {
            return;
        }
        mBatchRecognizer.cancel();
    }


    @Override
    public int getCurrentKeyboardType() {
        // This constant is passed to onSelect when hiding and into each ImageItem.
        return 4;
    }

    @Override
    public void refreshKeyboards() {

    }


    @Override
    public void resetAllKeyboards() {
        // Removes every cell, then restores the Finish button and cancels recognition through
        // resetState.
        if (blanksLayout.getChildCount() > 0) {
            blanksLayout.removeAllViews();
        }
        resetState();
    }


    @Override
    public void onClick(View view) {

        final int id = view.getId();
        if (id == ResourceIds.tv_finish) { //完成
            onFinishClicked();
        } else if (id == ResourceIds.iv_hide) { //隐藏
            onHideClicked();
        } else if (id == ResourceIds.iv_pen) { //笔
            setTouchMode(TouchMode.PEN);
        } else if (id == ResourceIds.iv_finger) { //手指
            setTouchMode(TouchMode.FINGER);
        }
    }

    private void buildMenuItems() {
        // The null check makes this run only once, even if it is called again.
        if (mBatchRecognizer != null) {
            return;
        }

        mBatchRecognizer = new BatchRecognizer();

        mBatchRecognizer.setListener(new RecognizeResultListener(this));
    }


    private void hasBlankSwitchItem() {

        // Restores the idle Finish state that onBatchRecognizeStart disables and relabels.
        finishButton.setEnabled(true);
        finishButton.setText(getResources().getString(StringIds.hand_write_finish));
    }


    private void resetState() {

        hasBlankSwitchItem();
        updateKeyTypeListVisibility();
    }


    //隐藏
    private void onHideClicked() {
        // The state is reset before the cells are removed. Only after that is the listener told
        // that keyboard type 4 was hidden.
        resetState();

        if (blanksLayout.getChildCount() > 0) {
            blanksLayout.removeAllViews();
        }
        if (keyboardListener2 != null) {
            keyboardListener2.onSelect(getCurrentKeyboardType());
        }

    }

    /**
     * 中文键盘 获取多空Bitmap
     */
    public List<Bitmap> getGridBitmaps() {

        // Produces one bitmap per cell in child order and never adds null. It tries
        // getHandWriteBitmap, then the complete bitmap, then a blank ARGB_4444 bitmap. The blank
        // one is sized to the plate, or 360 x 350 from blankWidth and blankHeight - 70 when the
        // plate has not been measured yet.
        int childCount = blanksLayout.getChildCount();
        List<Bitmap> list = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            ChBlankView childAt = (ChBlankView) blanksLayout.getChildAt(i);
            HandWritePlate handWritePlate = childAt.getHandWritePlate();
            Bitmap bitmap = handWritePlate.getHandWriteBitmap();
            if (bitmap == null) {
                bitmap = handWritePlate.getCompleteHandWriteBitmap();
            }

            if (bitmap == null) { //为空就默认创建个空白图片
                if (handWritePlate.getWidth() > 0 && handWritePlate.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(handWritePlate.getWidth(), handWritePlate.getHeight(), Bitmap.Config.ARGB_4444);
                } else {
                    bitmap = Bitmap.createBitmap(blankWidth, blankHeight - 70, Bitmap.Config.ARGB_4444);
                }
            }
            list.add(bitmap);
        }
        return list;
    }

    private void onFinishClicked() {
        //判断是否多空是否都为空
        if (isAllBlanksEmpty()) {
            Toast.makeText(getContext(), "请写一点什么", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any earlier request is cancelled first, so only the latest batch reports back.
        mBatchRecognizer.cancel();
        MultiWordRecognizeInputs inputs = getMultiWordRecognizeInputs();
        mBatchRecognizer.recognize(inputs);

    }

    /**
     * 多空View 是否都为空
     *
     * @return true:都为空，false：不为空
     */
    private boolean isAllBlanksEmpty() {

        // This returns false when there are no cells. It returns true only if every cell's plate
        // is empty, so cells [empty, written] give false.
        boolean isEmpty = false;
        if (blanksLayout.getChildCount() > 0) {
            isEmpty = true;
            for (int i = 0; i < blanksLayout.getChildCount(); i++) {
                ChBlankView childAt = (ChBlankView) blanksLayout.getChildAt(i);
                boolean empty = childAt.getHandWritePlate().isEmpty();
                if (!childAt.getHandWritePlate().isEmpty()) {
                    isEmpty = false;
                }
            }
        }

        return isEmpty;
    }


    /**
     * 笔和手指 模式
     *
     * @param touchMode @link TouchMode
     */
    private void setTouchMode(TouchMode touchMode) {
        Log.d("ChineseKeyboardView", "setTouchMode: ");
        // With no cells, nothing changes, not even the stored mode or the icons.
        if (blanksLayout.getChildCount() <= 0) {
            Log.d("ChineseKeyboardView", "setTouchMode() | getChildCount is 0 , and return. ");
            return;
        }
        for (int i = 0; i < blanksLayout.getChildCount(); i++) {
            ChBlankView childAt = (ChBlankView) blanksLayout.getChildAt(i);
            childAt.setTouchMode(touchMode);
        }
        // The mode is stored only after every cell has taken it, and the scroller is updated last
        // so its intercept rule matches the plates.
        this.touchMode = touchMode;

        updateTouchIcons(touchMode);

        blanksScrollView.setTouchMode(touchMode);

    }

    private void updateTouchIcons(TouchMode touchMode) {
        // The selected mode gets its _pre icon and the other mode gets its _nor icon.
        if (TouchMode.PEN == touchMode) {
            penButton.setBackgroundResource(DrawableRes.ic_en_pen_pre);
            fingerButton.setBackgroundResource(DrawableRes.ic_en_finger_nor);
        } else if (TouchMode.FINGER == touchMode) {
            fingerButton.setBackgroundResource(DrawableRes.ic_en_finger_pre);
            penButton.setBackgroundResource(DrawableRes.ic_en_pen_nor);
        }
    }

    @Override
    public void setKeyboardListener(ExtendedKeyListener listener) {
        // This is stored in the package-private field so that both the hide handler and
        // RecognizeResultListener can reach it.
        this.keyboardListener2 = listener;
    }


    /**
     * 创建键盘识别 输入参数
     */
    private MultiWordRecognizeInputs getMultiWordRecognizeInputs() {

        Log.d("ChineseKeyboardView", "getHandWritePlates: ");
        // Returns null when there are no cells. Otherwise it builds one HandWriteData per cell.
        // For the answer "春天" the entries are (kind 0, "春", rect of cell 0) and (kind 1, "天", rect
        // of cell 1).
        if (blanksLayout == null || blanksLayout.getChildCount() == 0) {
            Log.d("ChineseKeyboardView", "getHandWritePlates() | mChBlanks is null ,and return ");
            return null;
        }
        MultiWordRecognizeInputs inputs = new MultiWordRecognizeInputs();
        List<HandWriteData> data = new ArrayList<>();
        for (int i = 0; i < blanksLayout.getChildCount(); i++) {
            HandWriteData blankData = new HandWriteData();
            blankData.kind = i;
            blankData.text = String.valueOf(rightAnswerChars[i]);
            ChBlankView childAt = (ChBlankView) blanksLayout.getChildAt(i);
            blankData.rect = childAt.getHandWritePlate().getHandWriteRect();

            data.add(blankData);
        }
        inputs.dataList = data;

        return inputs;
    }
}
