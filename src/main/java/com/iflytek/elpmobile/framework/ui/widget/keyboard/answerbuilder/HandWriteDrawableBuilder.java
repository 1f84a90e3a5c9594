/*
 * Wraps a DrawableItem's icon and track rectangle in a handwriting drawable input and notifies the
 * listener. Nothing is sent when the item or its icon is null.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.HandWriteDrawableAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.DrawableItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;

/**
 * 手写Drawable
 *
 */
public class HandWriteDrawableBuilder extends AnswerBuilder {

    private DrawableItem drawableItem;

    protected HandWriteDrawableBuilder(Item item) {
        super(item);
        drawableItem = (DrawableItem) item;
    }

    @Override
    public void renderInput(Context context) {
        if(drawableItem == null){
            return;
        }
        Drawable textDrawable = drawableItem.getIcon();
        if(textDrawable == null){
            return;
        }
        // Sets bounds on the item's own drawable object, sizing it to its intrinsic width and
        // height.
        textDrawable.setBounds(0,0,textDrawable.getIntrinsicWidth(), textDrawable.getIntrinsicHeight());
        HandWriteDrawableAnswerInput item = new HandWriteDrawableAnswerInput();
        item.mDrawable = textDrawable;
        item.setDrawableId(generateId());

        // The item's rect is handed over unchanged as track data.
        item.mTrackData = drawableItem.rect;

        notifyAnswerInput(item);
    }
}
