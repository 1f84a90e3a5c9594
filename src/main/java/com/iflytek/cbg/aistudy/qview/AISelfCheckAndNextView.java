/*
 * Shows a self-grading bar under a question, inflated from one layout in init: three exclusive
 * grading buttons (right, half right, wrong), a next-action image button and a collect toggle. A
 * grading tap, or a call to check, selects exactly one grade, marks the next button selected,
 * redraws through updateView and reports the grade to OnSelfCheckResultListener. updateView picks
 * the next button's image from mDisplayMode and that selected flag, so setDisplayMode and
 * clearCheck both end in it. The index and question given to setQuestion are what every callback
 * receives; before that call they are 0 and null.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public class AISelfCheckAndNextView extends FrameLayout implements View.OnClickListener {

    /**
     * Display modes choose which image pair updateView uses for the next button; a value outside
     * 1..6 leaves the orange enabled image.
     */
    public static final int DISPLAY_MODE_COMPLETE = 1;
    public static final int DISPLAY_MODE_JIAOJUAN_ANALYSIS = 2;
    public static final int DISPLAY_MODE_JIAOJUAN_REPORT = 3;
    public static final int DISPLAY_MODE_NEXT_QUESTION = 4;
    public static final int DISPLAY_MODE_NEXT_SUBQ = 5;
    public static final int DISPLAY_MODE_SUBMIT = 6;
    /**
     * Grade codes passed to check and to OnSelfCheckResultListener; check treats any code other
     * than RIGHT and BANDUI as WRONG.
     */
    public static final int RIGHT = 1;
    public static final int WRONG = 2;
    public static final int BANDUI = 3;
    private static final String TAG = "AISelfCheckAndNextView";
    private LinearLayout mLlLayout;
    private TextView mRightView;
    private TextView mHalfRightView;
    private TextView mWrongView;
    /**
     * Its selected flag means a grade has been given and decides between the enabled and disabled
     * image in updateView.
     */
    public ImageView mNextView;
    private int mDisplayMode = DISPLAY_MODE_NEXT_QUESTION;
    /**
     * When false, taps on the grading buttons are ignored; check, the next button and the collect
     * toggle still work.
     */
    private boolean mIsCheckable = true;
    /**
     * Passed unchanged to every listener; 0 until setQuestion runs.
     */
    private int mQuestionIndex;
    private QuestionInfoV2 mQuestion;
    private boolean mIsStore = false;
    private OnSelfCheckResultListener mSelfCheckListener;
    private OnClickNextQuestionListener mNextQuestionListener;
    private ImageView mStoreImageView;
    private OnClickStoreQuestionListener mStoreListener;

    public AISelfCheckAndNextView(Context context) {
        super(context);
        init();
    }

    public AISelfCheckAndNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AISelfCheckAndNextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setSelfCheckListener(OnSelfCheckResultListener listener) {
        this.mSelfCheckListener = listener;
    }

    public void setNextQuestionListener(OnClickNextQuestionListener listener) {
        this.mNextQuestionListener = listener;
    }

    /**
     * Inflates into this frame, starts with no grade selected and wires clicks: grading buttons go
     * to onClick, the next button goes straight to the next listener.
     */
    private void init() {
        int layoutID = R.layout.ai_check_userself_and_next_view;
        LayoutInflater.from(getContext()).inflate(layoutID, this);
        mLlLayout = findViewById(R.id.ll_layout);
        mRightView = (TextView) findViewById(R.id.tv_right);
        mHalfRightView = (TextView) findViewById(R.id.tv_half_right);
        mWrongView = (TextView) findViewById(R.id.tv_wrong);
        mNextView = (ImageView) findViewById(R.id.self_next_commit);

        mRightView.setSelected(false);
        mHalfRightView.setSelected(false);
        mWrongView.setSelected(false);

        mRightView.setOnClickListener(this);
        mHalfRightView.setOnClickListener(this);
        mWrongView.setOnClickListener(this);
        mNextView.setOnClickListener(v -> {
            if (mNextQuestionListener != null) {
                mNextQuestionListener.onClickNextQuestion(mQuestionIndex, mQuestion);
            }
        });

        mStoreImageView = findViewById(R.id.iv_store);
        // mStoreImageView must be found before this call because store sets its image; starting
        // uncollected shows the no icon.
        store(false);

        mStoreImageView.setOnClickListener(v -> {
            // The flag flips before the listener runs, so the listener receives the new value,
            // e.g. true after the first tap on an uncollected question.
            store(!mIsStore);

            if (mStoreListener != null) {
                mStoreListener.onClickStoreQuestion(mQuestionIndex, mQuestion, mIsStore);
            }
        });
    }

    public void setCheckable(boolean checkable) {
        mIsCheckable = checkable;
    }

    /**
     * Only updates the flag and icon and never calls the collect listener, so callers can restore
     * a saved collect state without a callback.
     */
    public void store(boolean isStore) {
        mIsStore = isStore;
        if (mIsStore) {
            mStoreImageView.setImageResource(R.drawable.ai_icon_collect_yes);
        } else {
            mStoreImageView.setImageResource(R.drawable.ai_icon_collect_no);
        }
    }

    /**
     * Deselecting the next button too makes updateView show the disabled image for the current
     * mode, e.g. self_btn_next_question_disabled in the default mode.
     */
    public void clearCheck() {
        mRightView.setSelected(false);
        mHalfRightView.setSelected(false);
        mWrongView.setSelected(false);
        mNextView.setSelected(false);
        updateView();
    }

    public void setDisplayMode(int displayMode) {
        this.mDisplayMode = displayMode;
        updateView();
    }

    /**
     * Resets all three grading buttons to the blue background and text selectors, whose look then
     * follows each view's selected flag.
     */
    private void updateView() {
        int def_backgroundId = R.drawable.self_bg_round_rect_selected_blue;
        int def_textColorId = R.color.self_cb_answered_textcolor_selector_blue;
        ColorStateList itemTextColor = getResources().getColorStateList(def_textColorId);
        mRightView.setBackgroundResource(def_backgroundId);
        mRightView.setTextColor(itemTextColor);
        mHalfRightView.setBackgroundResource(def_backgroundId);
        mHalfRightView.setTextColor(itemTextColor);
        mWrongView.setBackgroundResource(def_backgroundId);
        mWrongView.setTextColor(itemTextColor);
        // enabled背景图，后面根据不同情况更新
        int def_id = R.drawable.self_btn_next_question_orange_enabled;

        // Each mode pairs an enabled image (next selected) with a disabled one; e.g. mode 6 with
        // no grade yet yields self_btn_submit_disabled.
        if (mDisplayMode == DISPLAY_MODE_COMPLETE) {
            // 完成
            def_id = mNextView.isSelected() ? R.drawable.self_btn_complete_blue_enabled : R.drawable.self_btn_complete_disabled;
        } else if (mDisplayMode == DISPLAY_MODE_JIAOJUAN_ANALYSIS) {
            // 解析
            def_id = mNextView.isSelected() ? R.drawable.self_btn_jiaojuan_analysis_blue_enabled : R.drawable.self_btn_jiaojuan_analysis_disabled;
        } else if (mDisplayMode == DISPLAY_MODE_JIAOJUAN_REPORT) {
            def_id = mNextView.isSelected() ? R.drawable.self_btn_jiaojuan_report_blue_enabled : R.drawable
                    .self_btn_jiaojuan_report_disabled;
        } else if (mDisplayMode == DISPLAY_MODE_NEXT_QUESTION) {
            // 下一题
            def_id = mNextView.isSelected() ? R.drawable.self_btn_next_question_blue_enabled : R.drawable
                    .self_btn_next_question_disabled;
        } else if (mDisplayMode == DISPLAY_MODE_NEXT_SUBQ) {
            // 下一小题
            def_id = mNextView.isSelected() ? R.drawable.self_btn_next_subq_blue_enabled : R.drawable
                    .self_btn_next_subq_disabled;
        } else if (mDisplayMode == DISPLAY_MODE_SUBMIT) {
            // 提交
            def_id = mNextView.isSelected() ? R.drawable.self_btn_submit_blue_enabled : R.drawable
                    .self_btn_submit_disabled;
        }
        mNextView.setImageResource(def_id);

    }

    @Override
    public void onClick(View v) {
        // The checkable gate comes first, so a locked bar neither changes the grade nor shows the
        // popup.
        if (!mIsCheckable) {
            return;
        }

        // Each grading button maps to a grade and a pop style code; a click from any other view
        // returns before anything changes.
        int checkState = RIGHT;
        int popStyle = 1002;

        if (v == mRightView) {
            checkState = RIGHT;
            popStyle = 1002;
        } else if (v == mHalfRightView) {
            checkState = BANDUI;
            popStyle = 1003;
        } else if (v == mWrongView) {
            checkState = WRONG;
            popStyle = 1004;
        } else {
            return;
        }

        check(checkState, true);
        mNextView.setSelected(true);
        setDisplayMode(mDisplayMode);
        PopWinHelper popWin = new PopWinHelper(getContext());
        // The popup for this style is shown only when PopWinHelper.isAllowShow returns true for
        // it.
        boolean aiCheckPopWinShowed = popWin.isAllowShow(popStyle);
        if (aiCheckPopWinShowed) {
            popWin.showAiCheckPop(v, popStyle);
        }
    }

    /**
     * Makes exactly one grading button selected; notify false updates the view without calling the
     * self-check listener, e.g. when restoring a saved grade.
     */
    public void check(int checkState, boolean notify) {
        if (checkState == RIGHT) {
            mRightView.setSelected(true);
            mHalfRightView.setSelected(false);
            mWrongView.setSelected(false);
        } else if (checkState == BANDUI) {
            mRightView.setSelected(false);
            mHalfRightView.setSelected(true);
            mWrongView.setSelected(false);
        } else {
            // Reached for WRONG and for any unknown code.
            mRightView.setSelected(false);
            mHalfRightView.setSelected(false);
            mWrongView.setSelected(true);
        }

        mNextView.setSelected(true);
        updateView();

        // The listener is optional; the view state changes whether or not one is set.
        if (notify && mSelfCheckListener != null) {
            mSelfCheckListener.onSelfCheckResult(mQuestionIndex, mQuestion, checkState);
        }
    }

    public void setQuestion(int questionIndex, QuestionInfoV2 question) {
        this.mQuestionIndex = questionIndex;
        this.mQuestion = question;
    }

    public void setStoreListener(OnClickStoreQuestionListener listener) {
        this.mStoreListener = listener;
    }

    /**
     * GONE removes the icon from layout; the collect flag is kept.
     */
    public void hideStore() {
        mStoreImageView.setVisibility(View.GONE);
    }

    public void showStore() {
        mStoreImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Accepts only RIGHT, BANDUI or WRONG, so other codes change nothing instead of falling into
     * check's wrong branch; an accepted grade always notifies the listener.
     */
    public void autoCheckAndMoveNext(int checkState, int checkType) {
        if (checkState == RIGHT || checkState == BANDUI || checkState == WRONG) {
            check(checkState, true);
        }
    }

    public interface OnSelfCheckResultListener {
        public void onSelfCheckResult(int questionIndex, QuestionInfoV2 question, int state);
    }

    public interface OnClickNextQuestionListener {
        /*点击下一题回调方法*/
        public void onClickNextQuestion(int questionIndex, QuestionInfoV2 question);
    }

    public interface OnClickStoreQuestionListener {
        /*点击收藏回调方法*/
        public void onClickStoreQuestion(int questionIndex, QuestionInfoV2 question, boolean isStore);
    }

}
