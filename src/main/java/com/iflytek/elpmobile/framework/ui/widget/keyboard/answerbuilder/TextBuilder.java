/*
 * Produces a plain text input holding the CharItem's text, with no drawable or id, and notifies
 * the listener.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder;

import android.content.Context;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.TextAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.CharItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;

/**
 * 使用字符数据生成
 *
 */
public class TextBuilder extends AnswerBuilder {

    private CharItem charItem;

    protected TextBuilder(Item item) {
        super(item);
        charItem = (CharItem) item;
    }

    @Override
    public void renderInput(Context context) {
        if(charItem == null){
            return;
        }
        TextAnswerInput item = new TextAnswerInput();
        // The text is copied as returned, with no empty check.
        item.mText = charItem.getText();
        notifyAnswerInput(item);
    }
}
