/*
 * Photo answer input of type 7. It returns the recognized text and the captured image as base64,
 * and has no content string. The drawable comes from the inherited public field.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

import android.graphics.drawable.Drawable;

public class TakePhotoAnswerInput extends CommonDrawableAnswerInput {

    // 识别结果
    public String mRecognizeContent;

    // 识别的图片
    public String mImageBase64Data;

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public String getRecognizeContent() {
        return mRecognizeContent;
    }

    @Override
    public String getImageBase64Data() {
        return mImageBase64Data;
    }

    @Override
    public String getContent() {
        // The photo's text is available only through getRecognizeContent.
        return null;
    }

}
