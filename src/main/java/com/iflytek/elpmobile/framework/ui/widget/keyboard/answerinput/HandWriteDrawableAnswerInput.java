/*
 * Handwritten image input of type 6. It adds stroke data, returned by getHandWriteRect, on top of
 * the plain image input.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;

/**
 * 手写图片输入
 */
public class HandWriteDrawableAnswerInput extends CommonDrawableAnswerInput {

    // 手写轨迹
    public HandWriteRect mTrackData;

    @Override
    public HandWriteRect getHandWriteRect() {
        return mTrackData;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public boolean isHandWriteInput() {
        return true;
    }

}
