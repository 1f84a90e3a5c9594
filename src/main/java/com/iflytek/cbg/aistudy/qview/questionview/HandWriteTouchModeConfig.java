/*
 * Holds the current touch mode and answer input mode for handwriting, and tells one listener about
 * touch-mode changes. The starting touch mode comes from the theme config at construction: pen
 * when pen writing is supported, finger otherwise. Only updateTouchMode notifies; the answer input
 * mode is just stored and read back.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;

/**
 * 处理触控模式记录
 */
public class HandWriteTouchModeConfig implements IHandWriteTouchModeConfig {

    private TouchMode mTouchMode = TouchMode.PEN;
    // 作答方式
    private int mAnswerInputMode = 0;
    private Listener mListener;

    public HandWriteTouchModeConfig() {
        if (AIQuestionThemeConfig.getInstance().supportPenWrite()) {
            mTouchMode = TouchMode.PEN;
        } else {
            mTouchMode = TouchMode.FINGER;
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void updateTouchMode(TouchMode touchMode) {
        mTouchMode = touchMode;
        if (mListener != null) {
            mListener.onTouchModeUpdate(mTouchMode);
        }
    }

    @Override
    public void updateAnswerInputMode(int answerInputMode) {
        // Stored without notifying the listener; the value stays 0 until the first call.
        mAnswerInputMode = answerInputMode;
    }

    @Override
    public int getAnswerInputMode() {
        return mAnswerInputMode;
    }

    @Override
    public TouchMode getTouchMode() {
        return mTouchMode;
    }

    public interface Listener {
        void onTouchModeUpdate(TouchMode touchMode);
    }

}
