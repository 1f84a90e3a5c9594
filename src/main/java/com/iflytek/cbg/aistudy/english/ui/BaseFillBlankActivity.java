/*
 * Base screen for fill-in-the-blank questions: it binds the layout views, wires a custom on-screen
 * keyboard to the question view, and keeps the focused blank visible above the keyboard. When the
 * helper reports a blank's rectangle, a filler view is appended to the scrolling content and the
 * content is scrolled by the computed overlap. When the keyboard hides, the filler is removed and
 * the scroll is undone. The offset is kept in mHeight between those two callbacks. The keyboard's
 * "next" action and the handwriting callback are empty hooks for subclasses. The class also offers
 * a shared waiting dialog that is created once and reused.
 */
package com.iflytek.cbg.aistudy.english.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.base.CommonQuestionActivity;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.qview.english.EasyProgressView;
import com.iflytek.cbg.aistudy.qview.english.PromptView;
import com.iflytek.cbg.aistudy.qview.english.SimulateOptionGroupView;
import com.iflytek.device.DeviceModelUtil;
import com.iflytek.easytrans.globalhandwrite.HWSEvent;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.BlankRectListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardStateListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;
import com.iflytek.framelib.loading.WaitingDialog;

/**
 * 填空题基类
 */
public class BaseFillBlankActivity extends CommonQuestionActivity implements BlankRectListener, KeyboardStateListener {

    private static final String TAG = "BaseFillBlankActivity";
    protected SimulateOptionGroupView optionsGroupView;
    protected MainKeyboardView keyboard;
    protected PromptView questionMain;
    protected EditText editView;
    protected ScrollView slvQuestionMain;
    protected LinearLayout llQuestionMain;
    protected View rl;
    protected RecyclerView rvQuestionIndex;
    protected TextView tvAllQuestion;
    protected TextView tvPreviousQuestion;
    protected TextView tvNextQuestion;
    protected TextView tvJumpOver;
    protected ImageView ivCloseDrawer;
    protected TextView tvShowFrozenDetail;
    protected TextView tvCollect;
    protected TextView tvFeedback;
    protected TextView tvRightName;
    protected EasyProgressView epvQuestionProgress;
    protected TextView tvTitle;
    protected View ivBack;
    protected DrawerLayout dlRoot;
    protected TextView tvQuestionTotalNumber;
    protected View llAnswer;
    protected HtmlTextView tvQuestionSource;
    protected TextView tvQuestionType;
    protected View llAnsweredHint;
    private WaitingDialog mDialog;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fill_blank;
    }

    @Override
    protected void onReceiveHandWriteEvent(HWSEvent hws) {

    }

    /**
     * Created in initView, so every keyboard-related call below assumes initView has already run.
     */
    private KeyBoardHelper mKeyBoardHelper;

    @Override
    protected void initView() {
        // Must run first: the helper and bindBlankEditView below read the keyboard, questionMain
        // and editView fields that this call fills in.
        initLayoutViews();
        mKeyBoardHelper = new KeyBoardHelper(this, keyboard);
        mKeyBoardHelper.enableAltFocusableIm(this);
        mKeyBoardHelper.setBlankRectListener(this);
        mKeyBoardHelper.setKeyboardStateListener(this);
        // The "next" key hides the keyboard before handing off to the subclass hook. Hiding first
        // lets onKeyboardHide undo the filler view and the scroll before the next question is
        // shown.
        mKeyBoardHelper.setQuestionNavigator(() -> {
            Logger2.debug(TAG, "swithToNextQuestion");
            mKeyBoardHelper.hide();
            handleCustomKeyBoardNext();

        });
        // Links the hidden edit view and the helper to the question view, so typing on the custom
        // keyboard fills the blanks and blank positions reach onBlankRectUpdated.
        questionMain.bindBlankEditView(editView, mKeyBoardHelper);
    }

    /**
     * Empty hook that the keyboard's "next" navigator calls after the keyboard is hidden;
     * subclasses override it to move to another question.
     */
    protected void handleCustomKeyBoardNext() {
    }

    /**
     * Plain lookups of every view in activity_fill_blank into the protected fields. Subclasses may
     * call or override this, but initView depends on the keyboard, question and edit views being
     * set.
     */
    protected void initLayoutViews() {
        keyboard = (MainKeyboardView) findViewById(R.id.keyboard);
        questionMain = (PromptView) findViewById(R.id.question_main);
        editView = (EditText) findViewById(R.id.editView);
        slvQuestionMain = (ScrollView) findViewById(R.id.slv_question_main);
        llQuestionMain = (LinearLayout) findViewById(R.id.ll_question_main);
        rl = findViewById(R.id.rl);
        rvQuestionIndex = (RecyclerView) findViewById(R.id.rv_question_index);
        tvAllQuestion = (TextView) findViewById(R.id.tv_all_question);
        tvPreviousQuestion = (TextView) findViewById(R.id.tv_previous_question);
        tvNextQuestion = (TextView) findViewById(R.id.tv_next_question);
        tvJumpOver = (TextView) findViewById(R.id.tv_jump_over);
        ivCloseDrawer = (ImageView) findViewById(R.id.iv_close_drawer);
        tvShowFrozenDetail = (TextView) findViewById(R.id.tv_show_frozen_detail);
        tvCollect = (TextView) findViewById(R.id.tv_collect);
        tvFeedback = (TextView) findViewById(R.id.tv_feedback);
        tvRightName = (TextView) findViewById(R.id.tv_right_name);
        optionsGroupView = (SimulateOptionGroupView) findViewById(R.id.options_group_view);
        epvQuestionProgress = (EasyProgressView) findViewById(R.id.epv_question_progress);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        dlRoot = (DrawerLayout) findViewById(R.id.dl_root);
        tvQuestionTotalNumber = (TextView) findViewById(R.id.tv_question_total_number);
        llAnswer = findViewById(R.id.ll_answer);
        tvQuestionSource = (HtmlTextView) findViewById(R.id.tv_question_source);

        tvQuestionType = (TextView) findViewById(R.id.tv_question_type);

        llAnsweredHint = findViewById(R.id.ll_answered_hint);

    }

    @Override
    public void onBlankRectUpdated(Rect rect) {
        Logger2.debug(TAG, "onBlankRectUpdated");
        // Posted to the scroll view's queue so its on-screen position and the keyboard container's
        // height are read after layout, not during it.
        slvQuestionMain.post(() -> {
            int screeHeight = DeviceModelUtil.getScreenHeight(getApplicationContext());
            int slvLocation[] = new int[2];
            slvQuestionMain.getLocationOnScreen(slvLocation);
            // Gap between the scroll view's bottom edge and the screen bottom. For example, a 1200
            // px screen with the scroll view ending at 1100 gives 100.
            int dBottomSlv = screeHeight - (slvLocation[1] + slvQuestionMain.getHeight());
            int keyboardHeight = rl.getHeight();
            // Amount by which the blank's bottom goes past the limit screenHeight - keyboardHeight
            // - dBottomSlv. With a 1200 px screen, a 400 px keyboard and a 100 px gap the limit is
            // 700, so rect.bottom 800 gives mHeight 100; a result of zero or less means no scroll
            // is needed.
            mHeight = rect.bottom - (screeHeight - keyboardHeight - dBottomSlv);
            Logger2.debug(TAG, "screeHeight:" + screeHeight);
            Logger2.debug(TAG, "dBottomSlv:" + dBottomSlv);
            Logger2.debug(TAG, "offset height : " + mHeight);
            Logger2.debug(TAG, "keyboardHeight" + keyboardHeight);

            // Adds the filler view only once, found again by its id. The filler gives the content
            // room to scroll past its normal end; in the example above it is 400 - 100 = 300 px
            // tall.
            if (llQuestionMain.findViewById(R.id.view_fill) == null) {
                View view = new View(getApplicationContext());
                view.setId(R.id.view_fill);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight - dBottomSlv));
                llQuestionMain.addView(view);
            }


            if (mHeight > 0) {
                Logger2.debug(TAG, "need scroll to visible status");
                // Posted again so the scroll happens after the newly added filler has been laid
                // out; otherwise the scroll view could not scroll far enough. The extra 16dp
                // leaves a margin under the blank.
                slvQuestionMain.post(new Runnable() {
                    @Override
                    public void run() {
                        slvQuestionMain.scrollBy(0, mHeight + dp2px(getApplicationContext(), 16));
                    }
                });
            }
        });

    }

    @Override
    public void onKeyboardCardSwitch() {

    }

    @Override
    public void onKeyboardShow() {
        Logger2.debug(TAG, "onKeyboardShow");

    }

    @Override
    public void onKeyboardHide() {
        Logger2.debug(TAG, "onKeyboardHide");
        // Removing the filler returns the content to its normal height, which is why the filler is
        // re-added on each later blank update.
        View fillView = llQuestionMain.findViewById(R.id.view_fill);
        if (fillView != null) {
            llQuestionMain.removeView(fillView);
        }
        // Reverses exactly the scroll applied in onBlankRectUpdated, including the 16dp margin.
        // Resetting to 0 makes a repeated hide do nothing.
        if (mHeight > 0) {
            slvQuestionMain.scrollBy(0, -(mHeight + dp2px(getApplicationContext(), 16)));
            mHeight = 0;
        }


    }

    /**
     * Overlap in pixels, written by onBlankRectUpdated and read by onKeyboardHide; 0 means there
     * is no scroll to undo.
     */
    int mHeight = 0;

    /**
     * Converts density-independent pixels to pixels using the display density and truncates the
     * result to an int. For example, 16dp at density 2.0 gives 32 px.
     */
    public static int dp2px(Context mContext, float dpValue)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                mContext.getResources().getDisplayMetrics());
    }


    // 显示加载弹窗
    public void showWaitingDialog() {
        try {
            // Created lazily and then reused, so repeated calls never stack several dialogs.
            if (mDialog == null) {
                mDialog = new WaitingDialog(this);
            }

            if (!mDialog.isShowing()) {
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);

                // Places the loading indicator at half the display height, e.g. 960 on a 1920 px
                // tall display.
                int height = displayMetrics.heightPixels;
                mDialog.setLoadingPosition(height / 2);
                mDialog.show();
                mDialog.setCancelable(false);
            }
        } catch (Exception e) {
            // Any failure while showing the dialog is only logged and the caller carries on
            // without it; dismissWaitingDialog below does the same.
            Logger2.error(TAG, e.getMessage());
        }
    }

    // 取消加载弹窗
    public void dismissWaitingDialog() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
        }
    }
}
