/*
 * Base practice screen that adds a floating quick-draft icon, a draggable handwriting draft, a
 * custom keyboard, pen-gesture shortcuts and answer-correction feedback on top of
 * CommonQuestionActivity. The icon is built hidden during onCreate and first shown by
 * notifyOnGetQuestions; after that, onResume, onPause, the draft helper listener and the guide
 * dialog toggle it. Tapping it runs FloatDraftWindowTarget, which calls onShowDraftWindow. That
 * method lazily creates DragDraftHelper and opens it with the draft info built from
 * getCurrentQuestionPosition and getQuestionForDraftAtPosition. Subclasses supply the question
 * data, keyboard view, subject code and the gesture actions through the abstract methods.
 */
package com.iflytek.cbg.aistudy.bizq.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.iflytek.cbg.aistudy.base.CommonQuestionActivity;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.bizq.IntPair;
import com.iflytek.cbg.aistudy.bizq.correctfeedback.CorrectFeedbackHelper;
import com.iflytek.cbg.aistudy.bizq.draft.QuestionDraftGenerator;
import com.iflytek.cbg.aistudy.qcomon.stat.StatsUtil;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.AnswerInputConvertor;
import com.iflytek.cbg.aistudy.qview.questionview.HandWriteTouchModeConfig;
import com.iflytek.cbg.aistudy.qview.questionview.IHandWriteTouchModeConfig;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.aistudy.widget.TwoFingerGuideDialog;
import com.iflytek.cbg.common.util.WebViewHook;
import com.iflytek.easytrans.config.LauncherConfig;
import com.iflytek.easytrans.globalhandwrite.HWSEvent;
import com.iflytek.ebg.aistudy.floatwindow.FloatWindow;
import com.iflytek.ebg.aistudy.floatwindow.IFloatWindow;
import com.iflytek.ebg.aistudy.floatwindow.ViewStateListener;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.ebg.aistudy.handwritedraft.DraftQuestionInfo;
import com.iflytek.ebg.aistudy.handwritedraft.R;
import com.iflytek.ebg.aistudy.handwritedraft.ScreenUtil;
import com.iflytek.ebg.aistudy.handwritedraft.drag.DragDraftHelper;
import com.iflytek.ebg.aistudy.handwritedraft.drag.DragView;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 刷题页Activity
 */
public abstract class BasePracticeActivity extends CommonQuestionActivity {
    private static final String TAG = "BasePracticeActivity";

    /**
     * Created in onCreate; its listener pushes every later touch-mode change into the draft helper
     * once the helper exists.
     */
    protected IHandWriteTouchModeConfig mTouchModeConfig;
    protected MainKeyboardView mKeyboardView;
    protected String mDraftFloatWindowTag;
    protected DragDraftHelper mDragDraftHelper;
    public KeyBoardHelper mKeyBoardHelper;

    // 是否看到界面
    private boolean mFirstAppear = true;

    private CorrectFeedbackHelper mCorrectFeedbackHelper = new CorrectFeedbackHelper();

    //答题区域快捷草稿悬浮图标
    IFloatWindow mFloatWindow;
    TwoFingerGuideDialog mTwoFingerGuideDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the float window is built with the application context
        // only and does not depend on any views the superclass sets up.
        WebViewHook.hookWebView();
        setupDraftFloatWindow();
        super.onCreate(savedInstanceState);

        HandWriteTouchModeConfig touchModeConfig = new HandWriteTouchModeConfig();
        touchModeConfig.setListener(new HandWriteTouchModeConfig.Listener() {
            @Override
            public void onTouchModeUpdate(TouchMode touchMode) {
                if (mDragDraftHelper != null) {
                    mDragDraftHelper.setDraftTouchMode(touchMode);
                }
            }
        });
        mTouchModeConfig = touchModeConfig;

        // Runs after super.onCreate so that getKeyboardView can find views the superclass has
        // already inflated.
        setupKeyboardView();
    }

    protected void setupKeyboardView() {
        MainKeyboardView keyboardView = getKeyboardView();
        // Subclasses without a keyboard return null, which leaves mKeyboardView and
        // mKeyBoardHelper null.
        if (keyboardView==null){
            return;
        }
        mKeyboardView = keyboardView;
        mKeyBoardHelper = new KeyBoardHelper(this, mKeyboardView, getKeyboardTypes());
    }

    protected List<Integer> getKeyboardTypes() {
        List<Integer> keyboardTypes = new ArrayList<>();
        keyboardTypes.add(6);
        return keyboardTypes;
    }

    @Override
    protected void setupGlobalHandWrite() {
        super.setupGlobalHandWrite();
        // The helper is created by the superclass and may be absent, so the offset is applied only
        // when it exists.
        if (mGlobalHandWriteHelper != null) {
            mGlobalHandWriteHelper.setTopMargin(-40);
        }
    }

    // 快捷草稿
    //----------------------------------------------------------------------------------------------

    protected void setupDraftFloatWindow() {
        // When drafts are unsupported, the tag stays null and no window is created, so onDestroy
        // skips FloatWindow.destroy.
        if (!supportDraftFloatWindow()) {
            return;
        }
        // A random tag gives each activity instance its own window entry, so two practice screens
        // never share or destroy each other's icon.
        mDraftFloatWindowTag = UUID.randomUUID().toString();
        mFloatWindow = createCustomFloatWindow(getApplication(), mDraftFloatWindowTag,
                new FloatDraftWindowTarget(BasePracticeActivity.this), null);
        // show followed immediately by hide creates the window but leaves it invisible until a
        // later show call.
        mFloatWindow.show();
        mFloatWindow.hide();
    }

    protected IFloatWindow createCustomFloatWindow(Context context, String tag, Runnable clickRunnable, ViewStateListener viewStateListener) {
        ImageView view = new ImageView(context);
        view.setImageResource(R.drawable.icon_draft);
        // The click target is nullable; a null runnable makes the icon inert rather than throwing.
        view.setOnClickListener(v -> {
            if (clickRunnable != null) {
                clickRunnable.run();
            }
        });
        int screenWidth = ScreenUtil.getDisplayWidth(context);
        int screenHeight = ScreenUtil.getDisplayHeight(context);
        // The start position comes from getDraftLocation, and the bound keeps dragging 200 px away
        // from the right and bottom edges; on a 1920x1200 display the bound is (0, 0, 1720, 1000).
        int[] defaultlocation = getDraftLocation(context);

        IFloatWindow window = FloatWindow.with(context)
                .setTag(tag)
                .setViewStateListener(viewStateListener)
                .setView(view)
                .setListenLifecycle(false)
                .setWidth(0, 0.12f) // 设置控件宽高
                .setHeight(1, 0.12f)
                .setX(defaultlocation[0])
                .setY(defaultlocation[1])
                .setMoveType(2)
                .setMoveStyle(500, new BounceInterpolator())
                .setDesktopShow(false)
                // 右侧预留200个空间 底部预留200个空间
                .setBound(new Rect(0, 0, screenWidth - 200, screenHeight - 200))
                .build();
        return window;
    }

    protected int[] getDraftLocation(Context context) {
        int[] defaultlocation = new int[2];
        int screenWidth = ScreenUtil.getDisplayWidth(context);
        int screenHeight = ScreenUtil.getDisplayHeight(context);
        // Worked example for 1920x1200: x = 960 - 330 = 630 and y = 1200 - 200 = 1000, which
        // places the icon on the bottom edge of the bound set in createCustomFloatWindow.
        defaultlocation[0] = screenWidth / 2 - 330;
        defaultlocation[1] = screenHeight - 200;
        return defaultlocation;
    }

    /**
     * Called on every resume and after the guide dialog closes, so the immersive flags are
     * reapplied each time the screen regains focus.
     */
    public void hideNavigationBar() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so temporary answer images and the draft's question binding
        // are cleared once the base teardown has finished.
        AnswerInputConvertor.cleanTempImageFiles();
        setDraftInfo(-1);
        if (mFloatWindow != null) {
            mFloatWindow.hide();
        }

        if (!TextUtils.isEmpty(mDraftFloatWindowTag)) {
            // Destroying by tag releases the window registered in setupDraftFloatWindow; the
            // earlier hide only makes it invisible.
            FloatWindow.destroy(mDraftFloatWindowTag);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFloatWindow != null) {
            mFloatWindow.hide();
        }
    }

    private boolean isDraftWindowShowing() {
        return mDragDraftHelper != null && mDragDraftHelper.isShowing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The icon is shown again only after the first resume, and only while the draft panel is
        // closed, because an open draft already hides the icon through its listener.
        if (mFloatWindow != null && !mFirstAppear && !isDraftWindowShowing()) {
            mFloatWindow.show();
        }
        mFirstAppear = false;
        hideNavigationBar();
    }

    protected void showTwoFingerGuideDialog(String key) {
        // A second request while the dialog is open is ignored, so the dismissal lock below is not
        // restarted.
        if (mTwoFingerGuideDialog != null && mTwoFingerGuideDialog.isShowing()) {
            return;
        }

        if (mFloatWindow != null) {
            mFloatWindow.hide();
        }

        // The dialog and its dismiss listener are created once and reused; on dismiss, the
        // navigation bar is hidden again and the draft icon reappears.
        if (mTwoFingerGuideDialog == null) {
            mTwoFingerGuideDialog = new TwoFingerGuideDialog(this);
            mTwoFingerGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hideNavigationBar();
                    if (mFloatWindow != null) {
                        mFloatWindow.show();
                    }
                }
            });
        }
        // For the first 4000 ms, back, outside touches and taps cannot close the guide; the
        // delayed runnable then enables all three.
        mTwoFingerGuideDialog.setCancelable(false);
        mTwoFingerGuideDialog.setCanceledOnTouchOutside(false);
        mTwoFingerGuideDialog.setCanClickDismiss(false);
        mTwoFingerGuideDialog.show();
        // Writes false under the caller-supplied key when the guide is displayed.
        LauncherConfig.setBoolean(this, key, false);

        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTwoFingerGuideDialog.setCancelable(true);
                mTwoFingerGuideDialog.setCanceledOnTouchOutside(true);
                mTwoFingerGuideDialog.setCanClickDismiss(true);
            }
        }, 4000);
    }

    protected abstract IntPair getCurrentQuestionPosition();

    /**
     * Builds draft info for the question with the given id, using the current position's second
     * value as the sub-question index (0 when there is no position), and rebinds the open draft to
     * it; it does nothing until the draft helper has been created.
     */
    protected void setDraftInfo(int activeQuestionId) {
        if (mDragDraftHelper == null) {
            return;
        }

        QuestionInfoV2 questionInfo = getQuestionForDraftAtPosition(activeQuestionId);
        IntPair position = getCurrentQuestionPosition();
        DraftQuestionInfo draftQuestionInfo = QuestionDraftGenerator.generatorDraftInfo(questionInfo, position != null ? position.mSecond : 0);
        mDragDraftHelper.switchQuestionInfo(draftQuestionInfo);
    }

    /**
     * Returns null when there is no current position; otherwise the first value of the pair
     * selects the question and the second selects the sub-question index.
     */
    final DraftQuestionInfo getCurrentDraftQuestionInfo() {
        IntPair position = getCurrentQuestionPosition();
        if (position == null) {
            return null;
        }
        return QuestionDraftGenerator.generatorDraftInfo(getQuestionForDraftAtPosition(position.mFirst), position != null ? position.mSecond : 0);
    }

    // 点击草稿悬浮图标时打开草稿
    static class FloatDraftWindowTarget implements Runnable {
        /**
         * Holds the activity weakly, so the click target kept by the application-level float
         * window does not keep a finished activity reachable.
         */
        private WeakReference<BasePracticeActivity> mWeakReference;

        FloatDraftWindowTarget(BasePracticeActivity target) {
            mWeakReference = new WeakReference<>(target);
        }

        @Override
        public void run() {
            // If the activity has already been collected, the click is silently dropped.
            if (mWeakReference == null || mWeakReference.get() == null) {
                return;
            }
            BasePracticeActivity activity = mWeakReference.get();
            activity.onShowDraftWindow();
            if (activity != null && activity.getCurrentDraftQuestionInfo() != null) {
                StatsUtil.userClickDraft(activity.getCurrentDraftQuestionInfo().getQuestionType(), activity.getSubjectCode());
            }
        }
    }

    /**
     * The first call creates the helper with getDraftDefaultBounds and a listener that hides the
     * icon while the draft is visible and shows it when the draft hides; every call reopens the
     * draft for the current question.
     */
    protected void onShowDraftWindow() {
        if (mDragDraftHelper == null) {
            mDragDraftHelper = new DragDraftHelper(BasePracticeActivity.this, getDraftDefaultBounds());
            mDragDraftHelper.setListener(new DragDraftHelper.Listener() {
                @Override
                public void onViewShow() {
                    mFloatWindow.hide();
                }

                @Override
                public void onViewHidden() {
                    mFloatWindow.show();
                }
            });
        }

        mDragDraftHelper.openDragDraft(getCurrentDraftQuestionInfo());
        // The toolbar and eraser listeners are reattached on each open and only report statistics
        // under the subject code.
        mDragDraftHelper.setOnToolBarActionListener(new DragView.OnToolBarActionListener() {
            @Override
            public void onSizeChange(String size) {
                StatsUtil.draftSizeChange(getSubjectCode(), size);
            }

            @Override
            public void onEraserClick() {
                StatsUtil.clickDraftEraser(getSubjectCode());
            }

            @Override
            public void onClearClick() {
                StatsUtil.clickDraftClear(getSubjectCode());
            }
        });

        mDragDraftHelper.setErraserMoveEndLisener(new HandWritePlate.OnEraserMoveLisener() {
            @Override
            public void onEraserMoveEnd() {
                StatsUtil.clickPenEraser(getSubjectCode());
            }
        });
        // Syncs the draft with the current touch mode at open time, because the onCreate listener
        // only forwards later changes.
        mDragDraftHelper.setDraftTouchMode(mTouchModeConfig.getTouchMode());
    }

    protected abstract QuestionInfoV2 getQuestionForDraftAtPosition(int position);

    protected Rect getDraftDefaultBounds() {
        // Default draft area in pixels: left 40, top 170, width 750 (790 - 40) and height 950
        // (1120 - 170).
        return new Rect(40, 170, 790, 1120);
    }

    protected boolean supportDraftFloatWindow() {
        return AIQuestionThemeConfig.getInstance().supportShowDraft();
    }

    /**
     * Shows the draft icon when questions arrive, unless drafts are unsupported, the draft panel
     * is open, or the icon is already visible.
     */
    protected void notifyOnGetQuestions() {
        if (!supportDraftFloatWindow()) {
            return;
        }

        if (mDragDraftHelper != null && mDragDraftHelper.isShowing()) {
            //当前在草稿页面, 不做任何处理
            return;
        }

        if (mFloatWindow != null && !mFloatWindow.isShowing()) {
            mFloatWindow.show();
        }
    }

    // 处理笔的快捷手势
    //----------------------------------------------------------------------------------------------

    @Override
    protected void onReceiveHandWriteEvent(HWSEvent event) {
        // Each recognised pen symbol maps to a check-status code that the subclass applies; the
        // collect gesture is honoured only when supportHandWriteCollect returns true.
        switch (event.mSymbolType) {
            case 215: // ×
                onHandWriteSymbolCheckAnswerStatus(2);
                break;
            case 8730: // √
                onHandWriteSymbolCheckAnswerStatus(1);
                break;
            case 9083: // ⍻
                onHandWriteSymbolCheckAnswerStatus(3);
                break;
            case 9734: //收藏
                if (supportHandWriteCollect()) {
                    onHandWriteCollectionQuestion();
                }
                break;
        }
        // Statistics are recorded for every event, including symbol types that match no case.
        StatsUtil.usePenShortcut(event.mSymbolType, getSubjectCode());
    }

    // 子类不支持这个快捷手势的, 返回 false
    protected boolean supportHandWriteCollect() {
        return true;
    }

    protected abstract void onHandWriteSymbolCheckAnswerStatus(int newCheckStatus);

    protected abstract void onHandWriteCollectionQuestion();

    protected abstract MainKeyboardView getKeyboardView();

    protected abstract String getSubjectCode();

    //对正确批改反馈
    protected void feedbackCorrectResult(QuestionInfoV2 question, IAiQuestionState questionState, BizCommonParams bizCommonParams, Runnable nextQuestion) {
        // Without a state or a first user answer (index 0), the method returns before feedback and
        // does not run nextQuestion.
        if (questionState == null) {
            return;
        }

        UserAnswer userAnswer = questionState.getUserAnswer(0);
        if (userAnswer == null) {
            return;
        }

        String sourceName = null;
        // Without biz params, feedback is sent with source 0 and a null source name.
        int source = 0;
        if (bizCommonParams != null) {
            source = bizCommonParams.mSource;
            sourceName = bizCommonParams.mSourceName;
        }

        mCorrectFeedbackHelper.feedBack(source, sourceName, question, userAnswer, getSubjectCode());

        // The next question runs only after the feedback call has been made.
        if (nextQuestion != null) {
            nextQuestion.run();
        }
    }


}
