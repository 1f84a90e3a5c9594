/*
 * Owns one MainKeyboardView and decides whether answers come from that custom keyboard or from the
 * system input method. Construction hides the view, wires a key listener, registers with
 * KeyboardManager, picks an input mode and starts watching the activity lifecycle. The visible
 * flag picks the mode: false gives KeyboardVisibilityMode, which toggles the view, and true gives
 * KeyboardImeMode, which drives the system soft input. The window's FLAG_ALT_FOCUSABLE_IM is set
 * or cleared to match. Key presses flow from KeyboardEventListener through KeyboardEventHandler
 * into answers, which KeyboardManager hands to the focus target.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.ExtendedKeyListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ValueItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture.FilePathCallback;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture.TakePictureActivity;

import java.util.List;

public class KeyBoardHelper implements KeyboardHelperApi {

    static final String TAG = "KeyBoardHelper";

    /**
     * Created by initKeyboardListener before the view receives it; subclasses can override that
     * method to supply another listener.
     */
    protected ExtendedKeyListener keyboardListener;
    protected Activity activity;

    protected MainKeyboardView keyboardView;
    protected boolean enabled = true;
    private OnQuestionSwitchListener questionNavigator;
    KeyboardStateListener stateListener;

    KeyboardActionListener2 pageNavigator;

    // 输入法模式
    protected KeyboardInputMode inputMode;
    /**
     * Replaced by a new handler on every item click in KeyboardEventListener.
     */
    KeyboardEventHandler eventHandler;
    /**
     * Holds the card list and last keyboard type; refreshKeyboardState updates it only while the
     * view is visible.
     */
    private KeyboardSnapshot keyboardState = new KeyboardSnapshot();
    private BlankRectListener blankRectListener;
    private FillBlankListener fillBlankListener;

    /**
     * Written by KeyboardEventListener.onSizeChange before it fires action 8, so the focus target
     * can read the new index through getQuestionIndex.
     */
    int questionIndex;
    /**
     * One instance per helper, so the same object can be added to the lifecycle and later removed
     * from it.
     */
    private LifecycleObserver lifecycleObserver = new KeyboardLifecycleObserver(this);

    /**
     * Uses the card types from the shared KeyboardConfig, which start as 6, 3 and 4.
     */
    public KeyBoardHelper(Activity activity, MainKeyboardView keyboardView) {
        this(activity, keyboardView, KeyboardConfig.getInstance().getKeyTypes());
    }

    /**
     * The order matters. The listener must exist before setKeyboardListener. Registering hides and
     * replaces any other helper KeyboardManager held. inputMode is built while visible is still
     * false, so a new helper starts in KeyboardVisibilityMode with FLAG_ALT_FOCUSABLE_IM set.
     */
    public KeyBoardHelper(Activity activity, MainKeyboardView keyboardView, List<Integer> keyCardTypes) {
        //默认部不可见
        keyboardView.setVisibility(View.GONE);
        this.keyboardView = keyboardView;
        this.activity = activity;

        initKeyboardListener();
        //初始化键盘卡片类型
        this.keyboardView.setupKeyboardCardTypes(keyCardTypes);
        this.keyboardView.setKeyboardListener(this.keyboardListener);
        registerHelper();

        inputMode = createInputMode();

        // 默认使用自定义键盘，设置 FLAG_ALT_FOCUSABLE_IM
        enableAltFocusableIm(activity);
        observeLifecycle(activity);
    }

    /**
     * Runs on the activity's ON_DESTROY. It drops the global focus target only when that target
     * belongs to this helper's activity, so a target from another activity is kept. When a focus
     * target exists, the lifecycle observer is removed afterwards.
     */
    final void onActivityDestroy() {
        KeyboardFocusTarget focusTarget = KeyboardManager.getInstance().getFocusTarget();
        if (focusTarget == null) return;
        if (focusTarget.getAttachedActivity() == this.activity) {
            HtmlLogger.debug(TAG, "onActivityDestroy, clearFocus");
            KeyboardManager.getInstance().clearFocusTarget();
        }
        unobserveLifecycle(this.activity);
    }

    /**
     * Activities that are not AppCompatActivity get no observer, so onActivityDestroy is never
     * triggered for them.
     */
    protected void observeLifecycle(Activity activity) {
        if (activity != null && activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    private void unobserveLifecycle(Activity activity) {
        if (activity != null && activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().removeObserver(lifecycleObserver);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    protected void initKeyboardListener() {
        this.keyboardListener = new KeyboardEventListener(this);
    }

    protected void registerHelper() {
        KeyboardManager.getInstance().setHelper(this);
    }

    /**
     * Returns true if any entry equals 1; a null or empty list gives false. Example: [6, 1] gives
     * true and [6, 3, 4] gives false.
     */
    private boolean containsTypeOne(List<Integer> cardType) {
        boolean containsTypeOne = false;
        if (cardType != null && cardType.size() != 0) {
            for (Integer i : cardType) {
                if (i == 1) {
                    containsTypeOne = true;
                    break;
                }
            }
        }
        return containsTypeOne;
    }

    @Override
    public void setKeyboardType(int keyboardType) {
        this.keyboardView.setKeyboardType(keyboardType);
        refreshKeyboardState();
    }

    @Override
    public int getCurrentKeyboardType() {
        return this.keyboardView.getCurrentKeyboardType();
    }

    /**
     * A list that contains card type 1 switches to the system input method and leaves the view's
     * cards as they are. Any other list switches back to the custom keyboard, installs the new
     * cards and refreshes the snapshot.
     */
    @Override
    public void setKeyboardCardTypes(List<Integer> containKeyCard) {
        if (containsTypeOne(containKeyCard)) {
            setKeyboardVisible(true);
        } else {
            // 更新键盘，
            setKeyboardVisible(false);
            keyboardView.setupKeyboardCardTypes(containKeyCard);
            refreshKeyboardState();
        }
    }

    /**
     * Skipped while the view is hidden, so the snapshot keeps the last visible state. When
     * typeLocked is set, the card list still updates but lastKeyboardType is kept.
     */
    void refreshKeyboardState() {
        if (keyboardView.getVisibility() != View.VISIBLE) return;
        keyboardState.keyTypeList = keyboardView.getKeyTypeList();
        if (!keyboardState.typeLocked) {
            keyboardState.lastKeyboardType = keyboardView.getCurrentKeyboardType();
        }
    }

    @Override
    public void updateBlankPosition(int questionIndex, int blankIndex, boolean isCurrentBlank) {
        this.keyboardView.setBlankIndex(questionIndex, blankIndex, isCurrentBlank);
    }

    @Override
    public int getKeyboardHeight() {
        return keyboardView.getCurrentKeyboardHeight();
    }

    @Override
    public View getKeyboardView() {
        return keyboardView;
    }

    /**
     * True means the system input method is in use and false means the custom keyboard view; it
     * starts false.
     */
    private boolean visible;

    /**
     * A repeated value returns at once. Otherwise the old mode hides its own UI before the flag
     * changes, and a new mode is then built from the new value.
     */
    public void setKeyboardVisible(boolean visible) {
        if (visible == this.visible) return;
        if (inputMode != null) {
            inputMode.hide();
        }
        this.visible = visible;
        if (!this.visible) {
            // 使用自定义键盘，设置 FLAG_ALT_FOCUSABLE_IM
            enableAltFocusableIm(activity);
        } else {
            // 使用系统输入法，清除 FLAG_ALT_FOCUSABLE_IM
            disableAltFocusableIm(activity);
        }
        inputMode = createInputMode();
    }

    public void setRecognizeEngine(String engineType) {
        keyboardView.setRecognizeEngineType(engineType);
    }

    public void setQuestionIndex(int questionIndex) {
        keyboardView.setQuestionIndex(questionIndex);
    }

    public void setNeedRecognize(boolean isRecognize) {
        keyboardView.setNeedRecognize(isRecognize);
    }


    @Override
    public void show() {
        inputMode.show();
    }

    @Override
    public void hide() {
        inputMode.hide();
    }

    @Override
    public boolean isShowing() {
        // In IME mode this is always false, because KeyboardImeMode.isShown returns false.
        if (inputMode == null) {
            return false;
        }
        return inputMode.isShown();
    }

    /**
     * Does nothing without a navigator; callers can check hasQuestionNavigator first.
     */
    @Override
    public void goToNextQuestion() {
        if (questionNavigator == null) {
            return;
        }
        questionNavigator.swithToNextQuestion();
    }

    @Override
    public boolean hasQuestionNavigator() {
        return questionNavigator != null;
    }

    @Override
    public void onBlankRectUpdated(Rect rect) {
        if (blankRectListener != null) {
            blankRectListener.onBlankRectUpdated(rect);
        }
    }

    @Override
    public void onFillBlankContentChanged(List<AnswerInputItem> answerInputItems, HtmlTextView htmlTextView) {
        if (fillBlankListener != null) {
            fillBlankListener.onFillBlankContentChanged(answerInputItems, htmlTextView);
        }
    }

    /**
     * The two steps are independent: a missing listener does not stop the keyboard view from
     * receiving the selected input.
     */
    @Override
    public void onAnswerInputSelected(HtmlTextView htmlTextView, AnswerInputItem answerInput, int questionIndex, int blankIndex, boolean isSelected) {
        if (fillBlankListener != null) {
            fillBlankListener.onAnswerInputSelected(htmlTextView, answerInput, questionIndex, blankIndex, isSelected);
        }
        if (keyboardView != null) {
            keyboardView.setCurrentAnswerInput(answerInput);
        }
    }

    @Override
    public void onSwitchFillblank(int operate, int position) {
        if (fillBlankListener != null) {
            fillBlankListener.onSwitchFillblank(operate, position);
        }
        if (keyboardView != null) {
            keyboardView.setBlankIndex(operate, position, true);
        }
    }

    /**
     * 设置 Window.FLAG_ALT_FOCUSABLE_IM
     */
    public void enableAltFocusableIm(Activity activity) {
        // With FLAG_ALT_FOCUSABLE_IM set, focused editors in the window do not bring up the system
        // input method, which leaves input to the custom keyboard.
        if (activity == null) {
            return;
        }
        // Any exception is printed and ignored, so the constructor and mode switches carry on.
        try {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除 Window.FLAG_ALT_FOCUSABLE_IM
     */
    public void disableAltFocusableIm(Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a key value to an action. Values 1, 2, 4 and 6 go to the focus target through
     * KeyboardManager, 3 hides this keyboard, and every other value does nothing. Example: value 3
     * calls hide, and value 7 has no effect.
     */
    void handleKeyAction(ValueItem item) {
        if (item == null) return;
        switch (item.getValue()) {
            case 1:
                KeyboardManager.getInstance().onInvokeAction(1);
                break;
            case 2:
                KeyboardManager.getInstance().onInvokeAction(2);
                break;
            case 3:
                hide();
                break;
            case 4:
                // Re-registers this helper before forwarding action 4; if another helper was
                // current, setHelper hides it first.
                KeyboardManager.getInstance().setHelper(this); // 重新设置
                KeyboardManager.getInstance().onInvokeAction(4);
                break;
            case 6:
                KeyboardManager.getInstance().onInvokeAction(6);
                break;
        }
    }

    public void setBlankRectListener(BlankRectListener listener) {
        this.blankRectListener = listener;
    }

    @Override
    public void setKeyboardStateListener(KeyboardStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionNavigator(OnQuestionSwitchListener listener) {
        this.questionNavigator = listener;
    }

    /**
     * Rebuilt on every visibility change; subclasses can override it to supply other modes.
     */
    protected KeyboardInputMode createInputMode() {
        return visible ? new KeyboardImeMode(this) : new KeyboardVisibilityMode(this);
    }

    @Override
    public void openTakePicture(Context context, FilePathCallback callback) {
        TakePictureActivity.start(context, callback);
    }

    @Override
    public void setRightAnswer(String rightAnswer) {
        keyboardView.setFillBlankRightAnswer(rightAnswer);
    }
}
