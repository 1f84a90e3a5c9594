/*
 * Passes a ValueItem unchanged to the listener's image-answer callback, building no input object
 * or drawable.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder;

import android.content.Context;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ValueItem;

/**
 * 将ValueItem直接交给监听器
 *
 */
public class ExternAnswerBuilder extends AnswerBuilder {

    private ValueItem valueItem;

    protected ExternAnswerBuilder(Item data) {
        super(data);
        valueItem = (ValueItem) data;
    }

    @Override
    public void renderInput(Context context) {
        if(valueItem == null){
            return;
        }
        // Bypasses the notify helpers because this result goes to onImageAnswerReady; without a
        // listener nothing happens.
        if(listener != null){
            listener.onImageAnswerReady(valueItem);
        }
    }
}
