/*
 * Lets a content host take and release the shared keyboard through KeyboardManager and pass
 * fill-blank events along. requestFocus installs the host's own helper and then becomes the focus
 * target. clearFocus and onSwitchFillblank act only while this host is still the target, so a host
 * that lost focus cannot hide or redirect another host's keyboard.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

import java.util.List;

/**
 * 具备键盘宿主能力的基础类
 */
public abstract class BaseKeyboardHost implements KeyboardFocusTarget {

    /**
     * Walks from the view's context down the ContextWrapper base-context chain. Returns null for a
     * null view, or when the chain ends before an AppCompatActivity is found.
     */
    public static AppCompatActivity getActivity(View anyView) {
        if (anyView == null) {
            return null;
        }
        Context context = anyView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void requestFocus() {
        // The helper must be set before the focus target, because setFocusTarget shows whichever
        // helper is current at that moment.
        KeyboardManager.getInstance().setHelper(getKeyboardHelper());
        KeyboardManager.getInstance().setFocusTarget(this);
    }

    public void clearFocus() {
        if (KeyboardManager.getInstance().getFocusTarget() == this) {
            KeyboardManager.getInstance().clearFocusTarget();
        }
    }

    public void onSwitchFillblank(int operate, int position) {
        if (KeyboardManager.getInstance().getFocusTarget() == this) {
            KeyboardManager.getInstance().onSwitchFillblank(operate, position);
        }
    }

    public void notifyBlankRectUpdate(Rect rect) {
        KeyboardManager.getInstance().notifyBlankRectUpdate(rect);
    }

    public void notifyFillBlankContentChanged(List<AnswerInputItem> inputs, HtmlTextView view) {
        KeyboardManager.getInstance().notifyFillBlankContentChanged(inputs, view);
    }
}
