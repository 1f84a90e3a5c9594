/*
 * Shows one text slot with a blinking cursor, used by FractionView for the integer, numerator and
 * denominator parts. Text changes through setText, appendText and backup, and every change on the
 * inner TextView is passed to whichever TextWatcher was last set. beginCursor and endCursor
 * delegate to a nested CursorManager, which drives a HandlerTimer that toggles the cursor view
 * every TIME_SPACE milliseconds. Detaching from the window ends the cursor so the timer stops
 * posting.
 */
package com.iflytek.cbg.aistudy.qview.questionview.fraction;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;

/**
 * 分数辅助类
 */
public class BlankTextView extends FrameLayout {
    private final static String TAG = "BlankTextView";

    /**
     * Cursor blink period in milliseconds; each tick flips visibility, so a full on/off cycle
     * takes 1000 ms.
     */
    private final static long TIME_SPACE = 500;

    private TextView mTvText;                       //文本
    View mViewCursor;                               //光标
    /**
     * Set by beginCursor and cleared by endCursor; it tracks the request, not the cursor view's
     * current visibility, which flips on every tick.
     */
    private boolean mShowingCursor;                 //是否正在显示光标

    /**
     * Keeps the CursorManager strongly reachable while the view lives, which matters because
     * HandlerTimer holds its listener only through a WeakReference.
     */
    CursorManager mCursorManager = new CursorManager(this);

    TextWatcher mTextWatcher;

    private int mMode = Mode.STATIC;        //模式

    public BlankTextView(Context context) {
        super(context);

        initViews(context);
    }

    public BlankTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public BlankTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    public BlankTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ai_qview_blank_text_view, this, true);

        mTvText = findViewById(R.id.tv_text);
        mViewCursor = findViewById(R.id.view_cursor);

        mTvText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mTextWatcher != null) {
                    mTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger2.log(TAG, "beforeTextChanged");

                if (mTextWatcher != null) {
                    mTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextWatcher != null) {
                    mTextWatcher.afterTextChanged(s);
                }
            }
        });
    }

    public boolean isShowingCursor() {
        return mShowingCursor;
    }

    /**
     * 设置文本
     */
    public void setText(String text) {
        mTvText.setText(text);
    }

    /**
     * 获取文本
     */
    public String getText() {
        CharSequence text = mTvText.getText();
        return (text == null ? null : text.toString());
    }

    /**
     * 追加文本
     */
    public void appendText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        String currText = getText();
        // A missing current text counts as empty, so appending "3" yields "3" rather than "null3".
        currText = (currText == null ? "" : currText);
        currText += text;

        setText(currText);
    }

    public void backup() {
        String currText = getText();
        if (TextUtils.isEmpty(currText)) {
            return;
        }

        // Drops the last character, e.g. "12" becomes "1"; empty text returned earlier, so the
        // length is at least 1 here.
        currText = currText.substring(0, currText.length() - 1);
        setText(currText);
    }

    /**
     * 设置模式
     */
    public void setMode(int mode) {
        mMode = mode;

        // Only STATIC has a side effect; switching to EDIT stores the mode but does not start the
        // cursor, which is done through beginCursor.
        if (mode == Mode.STATIC) {
            endCursor();
        }
    }


    public void setTextWatcher(TextWatcher watcher) {
        mTextWatcher = watcher;
    }

    /**
     * 开始光标
     */
    public void beginCursor() {
        mShowingCursor = true;

        // Calling this while already blinking is harmless because HandlerTimer.start ignores a
        // second start.
        mCursorManager.beginCursor();
    }

    /**
     * 结束光标
     */
    public void endCursor() {
        mShowingCursor = false;

        mCursorManager.endCursor();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the timer messages so no further ticks toggle a detached view.
        endCursor();
    }

    /**
     * 分数文本模型
     */
    public interface Mode {
        /**
         * 静态
         */
        int STATIC = 0;
        /**
         * 编辑
         */
        int EDIT = 1;
    }

    /**
     * 光标管理
     */
    static class CursorManager implements HandlerTimer.ITimerListener {
        HandlerTimer mHandlerTimer;

        final BlankTextView blankTextView;

        CursorManager(BlankTextView blankTextView) {
            this.blankTextView = blankTextView;
        }

        /**
         * 开始光标
         */
        void beginCursor() {
            if (mHandlerTimer == null) {
                // Created on the first beginCursor and reused afterwards, so start and stop act on
                // one message chain.
                mHandlerTimer = new HandlerTimer(this, TIME_SPACE);
            }

            mHandlerTimer.start();
        }

        /**
         * 结束光标
         */
        void endCursor() {
            if (mHandlerTimer != null) {
                mHandlerTimer.stop();
            }

            if (blankTextView.mViewCursor != null) {
                // Hiding here means the next beginCursor, whose first tick fires immediately,
                // starts with the cursor visible.
                blankTextView.mViewCursor.setVisibility(View.INVISIBLE);
            }
        }

        void switchCusorVisibility() {
            if (blankTextView.mViewCursor.getVisibility() == View.VISIBLE) {
                blankTextView.mViewCursor.setVisibility(View.INVISIBLE);
            } else {
                blankTextView.mViewCursor.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public void onTimer() {
            blankTextView.mCursorManager.switchCusorVisibility();
        }

    }

}
