/*
 * A process-wide hub between keyboard helpers and the object currently taking input. It holds one
 * helper through a weak reference, so the manager alone does not keep a helper alive, and holds
 * one focus target strongly. Show, hide, blank-rectangle, fill-blank content and blank-switch
 * calls go to the helper. Answers, action codes and the show, hide, card-switch and clear notices
 * go to the focus target. Each forward is skipped silently when its receiver is null or has been
 * collected.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import android.graphics.Rect;
import android.text.TextPaint;
import android.widget.EditText;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 键盘控制器，
 * 弱引用持有当前的 KeyboardHelperApi，并把事件转发给当前焦点目标
 */
public class KeyboardManager implements KeyboardActionListener {

    /**
     * Double-checked locking; the volatile field makes the built instance visible to other
     * threads.
     */
    private static volatile KeyboardManager instance;
    private WeakReference<KeyboardHelperApi> helperRef;
    private KeyboardFocusTarget focusTarget;

    public static KeyboardManager getInstance() {
        if (instance == null) {
            synchronized (KeyboardManager.class) {
                if (instance == null) {
                    instance = new KeyboardManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null target is ignored, so clearing must go through clearFocusTarget. Setting a target
     * shows the current helper, if it is still alive.
     */
    void setFocusTarget(KeyboardFocusTarget target) {
        if (target == null) return;
        this.focusTarget = target;
        if (helperRef != null) {
            KeyboardHelperApi keyboardHelperApi = helperRef.get();
            if (keyboardHelperApi != null) {
                keyboardHelperApi.show();
            }
        }
    }

    void onSwitchFillblank(int operate, int position) {
        WeakReference<KeyboardHelperApi> ref = helperRef;
        if (ref == null) return;
        KeyboardHelperApi helper = ref.get();
        if (helper != null) {
            helper.onSwitchFillblank(operate, position);
        }
    }

    /**
     * The target is cleared before the helper hides. The hide notice that the helper's mode sends
     * through notifyKeyboardHidden therefore reaches no target, so the old target gets no
     * onKeyboardDidHide.
     */
    void clearFocusTarget() {
        focusTarget = null;
        if (helperRef != null) {
            KeyboardHelperApi helper = helperRef.get();
            if (helper != null) {
                helper.hide();
            }
        }
    }

    KeyboardHelperApi getHelper() {
        return helperRef == null ? null : helperRef.get();
    }

    KeyboardFocusTarget getFocusTarget() {
        return focusTarget;
    }

    void notifyBlankRectUpdate(Rect rect) {
        KeyboardHelperApi helper = getHelper();
        if (helper != null) {
            helper.onBlankRectUpdated(rect);
        }
    }

    void notifyKeyboardShown() {
        if (focusTarget != null) {
            focusTarget.onKeyboardDidShow();
        }
    }

    void notifyKeyboardHidden() {
        if (focusTarget != null) {
            focusTarget.onKeyboardDidHide();
        }
    }

    void notifyCardSwitch() {
        if (focusTarget != null) {
            focusTarget.onKeyboardCardSwitch();
        }
    }

    void notifyClearInput() {
        if (focusTarget != null) {
            focusTarget.onClearInputContent();
        }
    }

    /**
     * The same helper returns at once. A different helper first hides the current one, so
     * switching helpers does not leave the previous keyboard open, and then replaces the
     * reference; null clears it.
     */
    void setHelper(KeyboardHelperApi helper) {
        KeyboardHelperApi current = getHelper();
        if (current == helper) return;
        if (current != null) current.hide();
        if (helper == null) {
            helperRef = null;
        } else {
            helperRef = new WeakReference<>(helper);
        }
    }

    void notifyFillBlankContentChanged(List<AnswerInputItem> answerInputItems, HtmlTextView htmlTextView) {
        KeyboardHelperApi helper = getHelper();
        if (helper != null) {
            helper.onFillBlankContentChanged(answerInputItems, htmlTextView);
        }
    }

    /**
     * Null without a focus target, and AnswerBuilder then receives a null paint.
     */
    TextPaint getTextPaint() {
        if (focusTarget == null) return null;
        return focusTarget.getTextPaint();
    }

    EditText getEditText() {
        if (focusTarget == null) return null;
        return focusTarget.getEditText();
    }

    @Override
    public void onInputAnswer(AnswerInputItem item) {
        if (focusTarget != null) {
            focusTarget.onInputAnswer(item);
        }
    }

    @Override
    public void onMultiInputAnswer(List<AnswerInputItem> items) {
        if (focusTarget != null) {
            focusTarget.onMultiInputAnswer(items);
        }
    }

    /**
     * Action codes sent here by the shown code are 1, 2, 4, 5, 6 and 8.
     */
    @Override
    public void onInvokeAction(int action) {
        if (focusTarget != null) {
            focusTarget.onInvokeAction(action);
        }
    }
}
