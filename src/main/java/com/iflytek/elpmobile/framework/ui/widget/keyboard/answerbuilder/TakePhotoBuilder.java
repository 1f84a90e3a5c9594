/*
 * Builds a photo answer input from a ButtonItem's icon, subtitle and tooltip, and sends nothing if
 * the item or its icon is null.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder;

import android.content.Context;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.TakePhotoAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ButtonItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;

public class TakePhotoBuilder extends AnswerBuilder {

    private ButtonItem buttonItem;

    protected TakePhotoBuilder(Item item) {
        super(item);
        buttonItem = (ButtonItem) item;
    }

    @Override
    public void renderInput(Context context) {
        if (buttonItem == null || buttonItem.icon == null) {
            return;
        }
        TakePhotoAnswerInput item = new TakePhotoAnswerInput();
        item.mDrawable = buttonItem.icon;
        item.setDrawableId(generateId());
        // The subtitle becomes the recognized content and the tooltip becomes the base64 image
        // data, both copied as is.
        item.mRecognizeContent = buttonItem.subtitle;
        item.mImageBase64Data = buttonItem.tooltip;
        notifyAnswerInput(item);
    }
}
