/*
 * Shows one fill-in-the-blank answer as a card with two input areas: a FractionView for typed text
 * and a QuestionHandWritePlate for handwriting. The card also has a pen hint, an expand button, a
 * right/wrong border and an optional card number. Text entry through appendText, backupText or a
 * non-empty setText clears the plate, and a pen touch-down on the plate clears the text. After a
 * handwriting update or text edit, if the auto-recognize listener supports the question, a 500 ms
 * AutoRecognizeTimer is restarted; when it fires on the main thread it sends either the text as
 * LaTeX or the strokes with the current track id. initQuestion supplies the question and blank
 * index that every recognition call passes on.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.IAutoRecognizeListener;
import com.iflytek.cbg.aistudy.qview.questionview.fraction.FractionView;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AbstractAnswerAreaViewHolder.OnRedoOrUndoStateChangeListener;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnDrawTouchEventListener;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2.SubAnswer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 填空题答题卡片
 * <p>
 * 包括文字显示区和手写显示区两个主要部分
 */
public class FillblankAnswerCardView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "FillblankAnswerCardView";
    /**
     * 自动识别使用的定时器
     */
    class AutoRecognizeTimer {
        /**
         * Delay in milliseconds between the last trigger and recognition, fixed at
         * AUTO_RECOGNIZE_TIME_SPACE (500).
         */
        private long mTimeSpace;
        /**
         * Pending timer and task; both are null when nothing is scheduled, and cancel() resets
         * them to null.
         */
        Timer mTimer;
        TimerTask mTask;

        private AutoRecognizeTimer() {
            this.mTimeSpace = AUTO_RECOGNIZE_TIME_SPACE;
        }

        /**
         * Debounces recognition: each call drops any pending run first, so recognition happens
         * only 500 ms after the last trigger with no newer one in between.
         */
        void start() {
            cancel();
            // A new Timer is made for every run because a cancelled Timer cannot schedule again;
            // it is held in a final local so the task cancels its own timer even after mTimer has
            // been replaced.
            final Timer timer = new Timer();

            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's background thread, so the recognition
                    // step, which reads views, is posted to the main thread.
                    TaskRunner.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            innerInvokeAutoRecognize();
                        }
                    });
                    // Ends this one-shot timer's thread once its single task has fired.
                    timer.cancel();
                }
            };

            mTimer = timer;
            mTimer.schedule(mTask, mTimeSpace);
        }

        /**
         * Typed text wins over handwriting: non-empty LaTeX from the FractionView goes to
         * autoShowLatex, otherwise the plate's strokes go to recognize together with mTrackId,
         * which refreshTrackId renews on each bitmap update.
         */
        final void innerInvokeAutoRecognize() {
            Logger2.log(TAG, "innerInvokeAutoRecognize: mQuestion  index  = ");
            // Guards against the listener having been cleared after the timer was started.
            if (mAutoRecognizeListener == null) {
                return;
            }

            //Plate和text优先分发text
            String fractionLatex = mTvFillblankText.generatorLatex();
            if (!TextUtils.isEmpty(fractionLatex)) {
                //空格统一转义
                fractionLatex = fractionLatex.replace(" ", "\\ ");
                mAutoRecognizeListener.autoShowLatex(mQuestion, mBlankIndex, fractionLatex);
            } else {
                HandWriteRect handWriteBitmap = mHandWritePlate.getHandWriteRect();
                // An empty stroke list is used when the plate returns no rect, so recognize always
                // receives a non-null HandWriteRect.
                if (handWriteBitmap == null) {
                    handWriteBitmap = new HandWriteRect(new ArrayList());
                }
                mAutoRecognizeListener.recognize(mQuestion, mBlankIndex, handWriteBitmap,mTrackId);
            }
        }

        /**
         * Does nothing when nothing is scheduled; start() calls it first so at most one timer is
         * pending at a time.
         */
        void cancel() {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }

            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
    }

    /**
     * 管理字体+手写两种控件存在的时候的显示逻辑
     */
    class ShowManager {

        /**
         * True between the FractionView's onBeginCursor and onEndCursor; while true the pen hint
         * is hidden and the plate is dimmed.
         */
        boolean mShowCursor;

        /**
         * 文字和手写都为空且未显示光标时才显示手写笔
         */
        void updatePenFlagShowStatus() {
            // Skipped entirely when isInReportPage() is true, which in this class it never is.
            if (mTvFillblankText != null && !isInReportPage()) {
                mPenImage.setVisibility(TextUtils.isEmpty(mTvFillblankText.getText()) && !
                        mShowCursor && mHandWritePlate.isEmpty() ? View.VISIBLE : View.GONE);
            }

        }

        /**
         * Called before text input; clearing the plate here keeps typed text from sitting on top
         * of handwriting.
         */
        void showTextView() {
            mTvFillblankText.setVisibility(VISIBLE);
            mHandWritePlate.clear();
        }

        /**
         * Routes FractionView callbacks into pen-hint updates, the cursor state and notifications
         * for mListener; it needs mTvFillblankText and mHandWritePlate to be found already, as
         * initViews ensures.
         */
        void registerTextChanngeListener() {
            if (mTvFillblankText != null && !isInReportPage()) {
                mTvFillblankText.setListener(new FractionView.Listener() {
                    @Override
                    public void onTextChanged(String latex) {
                        updatePenFlagShowStatus();

                        // Reports the plain text from getCurrentText, not the LaTeX string this
                        // callback receives.
                        if (mListener != null) {
                            mListener.onTextUpdated(getCurrentText());
                        }
                    }

                    @Override
                    public void onTextClick() {
                        if (mListener != null) {
                            mListener.onTouchFocus();
                        }
                    }

                    @Override
                    public void onBeginCursor() {
                        mShowCursor = true;
                        // Dims the plate to 30% opacity while the text cursor is active;
                        // onEndCursor restores full opacity.
                        mHandWritePlate.setAlpha(0.3f);
                        updatePenFlagShowStatus();
                    }

                    @Override
                    public void onEndCursor() {
                        mShowCursor = false;
                        mHandWritePlate.setAlpha(1f);
                        updatePenFlagShowStatus();
                    }
                });
            }
        }

    }

    /**
     * Callbacks to the card's owner; onExpand receives the requested state, the opposite of the
     * current one, and the card only changes size through setExpanded.
     */
    public interface Listener {
        /**
         * 当获得焦点的时候此方法被调用
         */
        void onTouchFocus();

        /**
         * 当手写的Bitmap更新的时候被调用
         */
        void onHandwriteBitmapUpated();

        /**
         * 当Text被编辑的时候此方法被调用
         */
        void onTextUpdated(String newText);

        void onExpand(boolean isExpand);
    }

    public interface ISwitchTouchModeListener {
        void switchTouchMode(TouchMode touchMode);
    }

    /**
     * Debounce delay for auto-recognition, in milliseconds.
     */
    private static final int AUTO_RECOGNIZE_TIME_SPACE = 500;

    protected FractionView mTvFillblankText;
    protected ImageView mImageAnswerResultView;
    private ImageView mTvExpand;
    private ViewGroup mHandWriteContainer;
    /**
     * Container heights taken from the first layout that gives a non-zero value; setExpanded
     * switches the container between them.
     */
    private int mExpandedHeight;
    private int mNormalHeight;
    private boolean mExpanded;
    QuestionHandWritePlate mHandWritePlate;
    ImageView mPenImage;
    private View mViewCorrectFlag;

    private OnRedoOrUndoStateChangeListener mRedoOrUndoStateChangeListener;
    private AutoRecognizeTimer mAutoRecognizeTimer = new AutoRecognizeTimer();
    private ISwitchTouchModeListener mSwitchTouchModeListener;
    private ShowManager mShowManager = new ShowManager();
    //question
    QuestionInfoV2 mQuestion;
    /**
     * Index of this blank within mQuestion, passed with every recognition and cancel call.
     */
    int mBlankIndex;
    IAutoRecognizeListener mAutoRecognizeListener;
    Listener mListener;
    /**
     * Identifies the current handwriting state; it is renewed as a random UUID on each bitmap
     * update and sent with recognize.
     */
    String mTrackId;
    private TouchMode mCurrTouchMode;

    private TextView mCardNumView;
    private View mLlCardNum;
    private SubAnswer mSubAnswer;
    private int mInputMode;

    public FillblankAnswerCardView(Context context) {
        super(context);
        initViews(context);
    }

    public FillblankAnswerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FillblankAnswerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public FillblankAnswerCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each height is read only while still 0, so the first non-zero value is kept and later
        // resizes from setExpanded do not overwrite it; the normal height is the container's and
        // the expanded height is the plate's.
        if (mNormalHeight == 0) {
            mNormalHeight = mHandWriteContainer.getHeight();
        }
        if (mExpandedHeight == 0) {
            mExpandedHeight = mHandWritePlate.getHeight();
        }
    }

    private void initViews(Context context) {
        // The layout comes from the theme config, so every id looked up below must exist in
        // whichever layout it returns.
        LayoutInflater.from(context).inflate(AIQuestionThemeConfig.getInstance().getFillBlankCardLayoutResourceId(), this, true);
        mTvFillblankText = findViewById(R.id.tv_fillblank_text);
        mImageAnswerResultView = findViewById(R.id.iv_answer_image);
        mLlCardNum = findViewById(R.id.ll_card_num);
        mCardNumView = findViewById(R.id.tv_card_num);
        mHandWritePlate = findViewById(R.id.hwp_handwrite);
        // The plate shows no ruled lines.
        mHandWritePlate.showLine(HandWritePlate.LINE_TYPE_NO);
        mPenImage = findViewById(R.id.pen_image);
        mViewCorrectFlag = findViewById(R.id.view_correct_flag);

        // Needs mTvFillblankText and mHandWritePlate, both found above.
        mShowManager.registerTextChanngeListener();
        mTvFillblankText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Logger2.log(TAG, "onTouch 111");
                if (mListener != null) {
                    mListener.onTouchFocus();
                }
            }
        });

        mHandWritePlate.setListener(new QuestionHandWritePlate.Listener() {
            @Override
            public void onTouchFocus() {
                if (mListener != null) {
                    mListener.onTouchFocus();
                }
            }

            @Override
            public void onTouchBeginMove() {
                // Hides the pen hint as soon as strokes start.
                mPenImage.setVisibility(View.GONE);
            }

            @Override
            public void onHandwriteBitmapUpated() {
                // The track id is renewed first, so the recognition started below by
                // onHandWriteTouchUp carries the id of this new stroke state.
                refreshTrackId();
                if (mListener != null) {
                    mListener.onHandwriteBitmapUpated();
                }
                onHandWriteTouchUp();

            }

            @Override
            public void onTouchEnd() {
                // Posted so the emptiness check runs after the current touch handling has
                // finished.
                TaskRunner.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mPenImage.setVisibility(isEmpty() ? VISIBLE : GONE);
                    }
                });
            }
        });
        mHandWritePlate.setDrawTouchEventListener(new OnDrawTouchEventListener() {
            @Override
            public void onDrawTouchDown() {
                // Touch-down on the plate wipes typed text and cancels pending recognition, so the
                // two inputs do not mix.
                clearText();
                onHandwriteTouchDown();
            }

            @Override
            public void onDrawTouchUp() {

            }
        });
        // Relays the plate's redo and undo availability to the owner, if one is set.
        mHandWritePlate.setRedoStateChangeListener(canRedo -> {
            if (mRedoOrUndoStateChangeListener != null) {
                mRedoOrUndoStateChangeListener.onRedoStateChange(canRedo);
            }
        });
        mHandWritePlate.setUndoStateChangeListener(canUndo -> {
            if (mRedoOrUndoStateChangeListener != null) {
                mRedoOrUndoStateChangeListener.onUndoStateChange(canUndo);
            }
        });

        mTvExpand = findViewById(R.id.tv_expand);
        mTvExpand.setOnClickListener(this);

        mHandWriteContainer = findViewById(R.id.fl_handwrite_container);

        // Must come after mTvExpand is found; it sets the collapsed icon because mExpanded starts
        // false.
        updateExpandStatus();
    }

    public String getTrackId() {
        return mTrackId;
    }

    public void setTrackId(String mTrackId) {
        this.mTrackId = mTrackId;
    }

    /**
     * Called on each handwriting bitmap update, before recognition is restarted.
     */
    final void refreshTrackId() {
        mTrackId = UUID.randomUUID().toString();

    }

    public ImageView getImageAnswerResultView() {
        return mImageAnswerResultView;
    }

    public FractionView getTvFillblankText() {
        return mTvFillblankText;
    }

    public void setRedoOrUndoStateChangeListener(OnRedoOrUndoStateChangeListener redoStateChangeListener) {
        mRedoOrUndoStateChangeListener = redoStateChangeListener;
    }

    public void setAutoRecognizeListener(IAutoRecognizeListener listener) {
        this.mAutoRecognizeListener = listener;
    }

    /**
     * Recognition runs only with a listener that accepts the current question; every trigger below
     * checks this first.
     */
    private boolean supportAutoRecognize() {
        return mAutoRecognizeListener != null && mAutoRecognizeListener.supportRecognize(mQuestion);
    }

    public void setCurrTouchMode(TouchMode touchMode) {
        mCurrTouchMode = touchMode;
        mHandWritePlate.setTouchMode(mCurrTouchMode);
    }

    public void setSwitchTouchModeListener(ISwitchTouchModeListener switchTouchModeListener) {
        mSwitchTouchModeListener = switchTouchModeListener;
    }

    /**
     * Tells the listener to cancel its work for this blank and drops any pending timer.
     */
    final void onHandwriteTouchDown() {
        if (!supportAutoRecognize()) {
            return;
        }


        mAutoRecognizeListener.cancel(mQuestion, mBlankIndex);

        mAutoRecognizeTimer.cancel();
    }

    /**
     * Restarts the 500 ms countdown, so repeated calls inside that window push recognition back.
     */
    final void onHandWriteTouchUp() {
        if (!supportAutoRecognize()) {
            return;
        }

        mAutoRecognizeTimer.start();
    }

    private void onEditText() {
        onHandWriteTouchUp();
    }

    /**
     * Treats an outside change to the strokes like a new stroke: non-empty handwriting clears the
     * text, then recognition is cancelled and restarted. With an empty plate the text is kept, and
     * recognition will send it as LaTeX.
     */
    public void onHandWriteTrackChange() {
        if (!supportAutoRecognize()) {
            return;
        }

        if (!mHandWritePlate.isEmpty()) {
            clearText();
        }
        onHandwriteTouchDown();
        onHandWriteTouchUp();
    }

    /**
     * Up icon while expanded, open icon while collapsed.
     */
    private void updateExpandStatus() {
        mTvExpand.setImageResource(mExpanded ? R.drawable.ai_qview_icon_fillblank_card_up :
                R.drawable.ai_qview_icon_fillblank_card_open);
    }

    /**
     * Does nothing when the state already matches. It relies on onLayout having recorded both
     * heights; before that they are 0 and the container would get height 0.
     */
    public void setExpanded(boolean expanded) {
        if (expanded == mExpanded) {
            return;
        }

        mExpanded = expanded;

        updateExpandStatus();

        ViewGroup.LayoutParams lp = mHandWriteContainer.getLayoutParams();
        lp.height = mExpanded ? mExpandedHeight : mNormalHeight;
        mHandWriteContainer.setLayoutParams(lp);
    }

    public void initQuestion(QuestionInfoV2 question, int blankIndex) {
        mQuestion = question;
        mBlankIndex = blankIndex;
    }

    /**
     * Returns false here, so ShowManager's pen-hint and text-listener logic runs in this class;
     * setInReportPage does not change it.
     */
    protected boolean isInReportPage() {
        return false;
    }

    /**
     * Shows the pen hint and expand button only outside the report, shows the result image only
     * inside it, and blocks clicks on the text there. Entering the report disables the plate and
     * clears selection; leaving it does not re-enable the plate.
     */
    public void setInReportPage(boolean inReportPage) {
        mPenImage.setVisibility(inReportPage ? View.GONE : View.VISIBLE);
        mTvExpand.setVisibility(mPenImage.getVisibility());
        mImageAnswerResultView.setVisibility(inReportPage ? View.VISIBLE : View.GONE);
        mTvFillblankText.setClickable(!inReportPage);
        mTvFillblankText.setTextFragmentMode(inReportPage ? 0 : 1);

        if (inReportPage) {
            mHandWritePlate.setEnabled(false);
            setSelected(false);
        }
    }

    /**
     * RIGHT and WRONG each show a coloured border; any other value, HIDDEN included, hides it.
     */
    public void setCorrectFlagShowType(int showType) {
        if (showType == ShowType.WRONG) {
            mViewCorrectFlag.setVisibility(VISIBLE);
            mViewCorrectFlag.setBackgroundResource(R.drawable.ai_qview_fillblank_wrong_border);
        } else if (showType == ShowType.RIGHT) {
            mViewCorrectFlag.setVisibility(VISIBLE);
            mViewCorrectFlag.setBackgroundResource(R.drawable.ai_qview_fillblank_right_border);
        } else {
            mViewCorrectFlag.setVisibility(GONE);
        }
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Shown only if the theme allows it; otherwise the card number view keeps its current
     * visibility.
     */
    public void setCardNum(String cardNum) {
        if(AIQuestionThemeConfig.getInstance().isSupportShowFillBlankIndex()){
            mLlCardNum.setVisibility(View.VISIBLE);
            mCardNumView.setText(cardNum);
        }
    }

    public void hideCardNumView() {
        mLlCardNum.setVisibility(View.GONE);
    }

    public void bindSubAnswer(SubAnswer subAnswer) {
        mSubAnswer = subAnswer;
    }

    public SubAnswer getSubAnswer() {
        return mSubAnswer;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setHandwriteTouchEventHandler(TouchEventHandler touchEventHandler) {
        mHandWritePlate.setOnDispatchEventListener(touchEventHandler);
    }

    public QuestionHandWritePlate getHandWritePlate() {
        return mHandWritePlate;
    }

    /**
     * 清除手写和文字
     */
    public void clear() {
        mHandWritePlate.clear();
        mTvFillblankText.setText("");
    }

    /**
     * True only when both the plate and the text are empty.
     */
    public boolean isEmpty() {
        return isHandwriteEmpty() && isTextEmpty();
    }

    /**
     * 判断手写是否为空，手写与文字是共存的，应单独判断
     */
    public boolean isHandwriteEmpty() {
        return mHandWritePlate.isEmpty();
    }

    /**
     * 判断文字是否为空，手写与文字是共存的，应单独判断
     */
    public boolean isTextEmpty() {
        return TextUtils.isEmpty(mTvFillblankText.getText());
    }

    public boolean canRedo() {
        return mHandWritePlate != null && mHandWritePlate.canRedo();
    }

    public boolean canUndo() {
        return mHandWritePlate != null && mHandWritePlate.canUndo();
    }

    /**
     * Plain text of the FractionView; null text becomes an empty string.
     */
    public String getCurrentText() {
        CharSequence text = mTvFillblankText.getText();
        return text == null ? "" : text.toString();
    }

    /**
     * 追加字符串
     */
    public void appendText(String text) {
        // Empty input changes nothing and does not restart recognition.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Clears handwriting before appending, then restarts the recognition countdown.
        mShowManager.showTextView();

        mTvFillblankText.appendText(text);

        onEditText();
    }

    /**
     * 手动备份一下
     */
    public void backupText() {
        // Also clears handwriting and restarts the countdown, as appendText does.
        mShowManager.showTextView();
        mTvFillblankText.backup();
        onEditText();
    }

    /**
     * 直接设置替换现有的文字
     */
    public void setText(String latex) {
        // Empty latex leaves handwriting in place, so setText("") only clears the text, yet it
        // still restarts recognition, which then sends the handwriting.
        if (!TextUtils.isEmpty(latex)) {
            mShowManager.showTextView();
        }

        mTvFillblankText.setText(latex);
        onEditText();
    }

    /**
     * Clears only the text and does not restart recognition; it is used on plate touch-down and
     * track changes.
     */
    final void clearText() {
        mTvFillblankText.setText("");
    }

    public void beginCursor() {
        mTvFillblankText.beginCursor();
    }

    public void endCursor() {
        mTvFillblankText.endCursor();
    }

    /**
     * Input mode 1 disables handwriting; any other value enables it.
     */
    public void updateInputMode(int inputMode) {
        mInputMode = inputMode;
        if (mInputMode == 1) {
            mHandWritePlate.setEnabled(false);
        } else {
            mHandWritePlate.setEnabled(true);
        }


    }

    public void updatePenFlagShowStatus() {
        if (mShowManager != null) {
            mShowManager.updatePenFlagShowStatus();
        }
    }

    public void showFractionInputMode() {
        mTvFillblankText.setMode(1);
    }

    public boolean isSugguestSwitchToDenominator() {
        return mTvFillblankText.isSugguestSwitchToDenominator();
    }

    public void switchToDenominator() {
        mTvFillblankText.switchToDenominator();
    }

    /**
     * Only the expand button is registered with this listener. It asks the owner for the opposite
     * state instead of toggling, so the card expands only when the owner calls setExpanded.
     */
    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onExpand(!mExpanded);
        }
    }

    /**
     * Values for setCorrectFlagShowType; 1 has no constant and hides the border like HIDDEN.
     */
    public interface ShowType {
        int HIDDEN = 0; //隐藏
        int RIGHT = 2;  //正确
        int WRONG = 3;  //错误


    }
}
