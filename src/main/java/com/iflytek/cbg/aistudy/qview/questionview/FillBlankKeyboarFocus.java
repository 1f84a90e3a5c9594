/*
 * A keyboard host for fill-in-the-blank answering that has no EditText of its own; it relays
 * KeyboardHelperApi events to a single Listener. Single text inputs become onAppendText. Numbered
 * actions become delete, next-blank, confirm or fraction callbacks, and show and hide notices pass
 * through. Callers drive the keyboard through setBlankIndex and hideKeyboard, and both the helper
 * and the listener may be null.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextPaint;
import android.widget.EditText;

import com.base.log.Logger2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.BaseKeyboardHost;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardHelperApi;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class FillBlankKeyboarFocus extends BaseKeyboardHost {
    private static final String TAG = "FillBlankKeyboarFocus";
    /**
     * Held weakly so the host does not keep an Activity alive; getAttachedActivity returns null
     * once the context is collected.
     */
    private WeakReference<Context> mContext;
    private KeyboardHelperApi mKeyboardHelper;
    private Listener mListener;

    public FillBlankKeyboarFocus(KeyboardHelperApi helper, Context context) {
        mKeyboardHelper = helper;
        mContext = new WeakReference<>(context);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Forwards the sub-question index, blank count and close flag to the helper unchanged, and
     * does nothing without a helper.
     */
    public void setBlankIndex(int subTopicIndex, int blankCount, boolean isClose) {
        if (null == mKeyboardHelper) {
            return;
        }
        mKeyboardHelper.updateBlankPosition(subTopicIndex, blankCount, isClose);
    }

    public boolean isKeyboardVisible() {
        if (null == mKeyboardHelper) {
            return false;
        }
        return mKeyboardHelper.isShowing();
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity. A null or
     * non-wrapper context ends the search with null.
     */
    private Activity getActivity(Context context) {
        if (null == context) {
            return null;
        }

        if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                ContextWrapper wrapper = (ContextWrapper) context;
                return getActivity(wrapper.getBaseContext());
            }
        }
        return null;
    }

    @Override
    public EditText getEditText() {
        return null;
    }

    @Override
    public KeyboardHelperApi getKeyboardHelper() {
        return mKeyboardHelper;
    }

    /**
     * Show and hide notices pass straight through to the listener when one is set.
     */
    @Override
    public void onKeyboardDidShow() {
        //键盘显示
        if (null != mListener) {
            mListener.onKeyboardShow();
        }
    }

    @Override
    public void onKeyboardDidHide() {
        //键盘隐藏
        if (null != mListener) {
            mListener.onKeybaordHidden();
        }
    }

    @Override
    public TextPaint getTextPaint() {
        return null;
    }

    @Override
    public Activity getAttachedActivity() {
        return getActivity(mContext.get());
    }

    @Override
    public void onClearInputContent() {

    }

    @Override
    public void onKeyboardCardSwitch() {

    }

    @Override
    public void onInputAnswer(AnswerInputItem item) {
        // Only type-1 inputs are forwarded as text; other types are dropped here.
        if (item.getType() != 1) {
            return;
        }
        Logger2.log(TAG, "onInputAnswer = " + item.getContent());
        if (null != mListener) {
            mListener.onAppendText(item.getContent());
        }
    }

    @Override
    public void onMultiInputAnswer(List<AnswerInputItem> list) {

    }

    /**
     * Always null: this host keeps no pending answer input.
     */
    public AnswerInputItem getCurrentAnswerInput() {
        return null;
    }

    @Override
    public void onInvokeAction(int action) {
        Logger2.log(TAG, "onInvokeAction = " + action);
        // Action 1 maps to onBackup, 4 to onSwitchNextBlank, 2 to onConfirm and 6 to
        // onEnterFraction. Any other action is only logged.
        if (action == 1) {
            if (null != mListener) {
                mListener.onBackup();
            }
        } else if (action == 4) {
            //切换空格
            if (null != mListener) {
                mListener.onSwitchNextBlank();
            }
        } else if (action == 2) {
            //点击确定按钮
            if (null != mListener) {
                mListener.onConfirm();
            }
        } else if (action == 6) {
            if (null != mListener) {
                mListener.onEnterFraction();
            }
        }
    }

    /**
     * No-op when no helper was given.
     */
    public void hideKeyboard() {
        if (null != mKeyboardHelper) {
            mKeyboardHelper.hide();
        }
    }

    /**
     * Receives the relayed keyboard events. Each callback fires only when a listener has been set
     * through setListener.
     */
    public interface Listener {

        /**
         * 追加文本
         */
        void onAppendText(String content);

        /**
         * 删除事件
         */
        void onBackup();

        /**
         * 切换空格
         */
        void onSwitchNextBlank();

        /**
         * 确认
         */
        void onConfirm();

        /**
         * 合成分数
         */
        void onEnterFraction();

        /**
         * 键盘显示
         */
        void onKeyboardShow();

        /**
         * 键盘隐藏
         */
        void onKeybaordHidden();
    }

}
