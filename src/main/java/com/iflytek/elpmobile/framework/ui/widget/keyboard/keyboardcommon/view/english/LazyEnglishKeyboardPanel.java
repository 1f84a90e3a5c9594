/*
 * Defers building the English keyboard until initKeyboard supplies a width, by turning the base
 * panel's constructor-time setup into no-ops. It also switches the enter key between done and next
 * based on the selected index, and emits a matching item.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.english;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.view.LayoutInflater;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.KeyboardResIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ValueItem;

public class LazyEnglishKeyboardPanel extends EnglishKeyboardPanel {


    public LazyEnglishKeyboardPanel(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
    }
    @Override
    protected void setupKeyBoard(Context context) {
    }

    /**
     * Idempotent: a set keyboardView means the view is built, so later calls return at once. Must
     * run before keys are handled or drawn, since the inherited code uses keyboardView and both
     * layouts without null checks.
     */
    public void initKeyboard(int width) {
        if(keyboardView != null){
            return;
        }
        Context context  = getContext();
        LayoutInflater.from(context).inflate(LayoutRes.layout_keyboard_card_english, this, true);
        keyboardView = (SubjectKeyBoardView) findViewById(ResourceIds.keyboard);

        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setFocusable(true);
        keyboardView.setOnKeyboardActionListener(actionListener);

        numKeyboard = new Keyboard(context, KeyboardResIds.keyboard_num, 0, width, 0);
        qwertyKeyboard = new Keyboard(context, KeyboardResIds.keyboard_qwerty, 0, width, 0);

        if (numMode) {
            keyboardView.setKeyboard(numKeyboard);
        } else {
            keyboardView.setKeyboard(qwertyKeyboard);
        }
    }

    /**
     * 切换完成按钮图片
     * @param index
     * @param size
     * @param hasMore
     */
    @Override
    public void setSelectedIndex(int index,int size,boolean hasMore) {
        super.setSelectedIndex(index, size, hasMore);
        // True selects next. For example, index 1 of 3 gives next, index 2 of 3 with hasMore false
        // gives done, and a single item always gives done.
        boolean enter = (size > 1 && (index < size - 1 || hasMore));
        keyboardView.setAction(enter ? KeyAction.next : KeyAction.enter);
    }

    /**
     * 完成或切换下一题
     */
    @Override
    protected void emitEnterAction(){
        // The done key sends value 2; the next key sends 4, the same item the base panel sends.
        if (keyboardView.getAction() == KeyAction.enter) {
            dispatchKeyboardEvent(new ValueItem(this.getKeyboardType(), 2));
        } else {
            dispatchKeyboardEvent(new ValueItem(this.getKeyboardType(), 4));
        }
    }

}
