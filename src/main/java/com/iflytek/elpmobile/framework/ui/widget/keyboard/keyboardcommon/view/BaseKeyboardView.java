/*
 * Abstract FrameLayout base for the keyboard panels: it stores the question id,
 * fillblankRightAnswer, the selected index, the menu configuration list and a listener, and
 * forwards key presses to that listener through dispatchKeyboardEvent. Every constructor calls the
 * abstract init during view construction, and subclasses supply the keyboard type and mode; the
 * other hooks have empty bodies here.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyboardConfig;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.KeyboardListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyboardView extends FrameLayout {

    public KeyboardListener keyboardListener;//键盘监听器

    protected List<KeyboardConfig> keyboardMenuList = new ArrayList<>();

    public BaseKeyboardView(Context context) {
        super(context);
        // init runs inside the subclass's super call, before that subclass's own field
        // initializers, so a value init stores in a subclass field that has an initializer is
        // overwritten afterward. keyboardMenuList is already set here because this class's
        // initializers run before this line.
        init(context);
    }

    public BaseKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setFillblankRightAnswer(String fillblankRightAnswer) {
        this.fillblankRightAnswer = fillblankRightAnswer;
    }

    public String fillblankRightAnswer;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String questionId;

    public abstract void init(Context context);

    public abstract int getKeyboardType();

    /**
     * No-op defaults: a subclass overrides the ones it supports, and calling them on the base has
     * no effect.
     */
    public void onAttach(){}

    public void onDetach(){}

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public void setSelectedIndex(int selectedIndex,int totalCount,boolean isFillexpr) {
        this.selectedIndex = selectedIndex;
    }

    public int selectedIndex;

    public void setShowAnswerInput(AnswerInputItem showAnswerInput) {
    }

    //设置键盘背景栏类型
    public void setBgLineType(int bgLineType) {
    }

    public abstract void setKeyboardMode(int mode);

    public void setTimeSpaceForAutoRecoginze(int timeSpace){
    }

    public void setSupportAutoRecognize(boolean supportAutoRecognize){
    }

    public void reset(){
    }

    /**
     * Returns the stored list itself, not a copy, and it can be null after
     * setKeyboardConfigList(null).
     */
    public List<KeyboardConfig> getKeyboardMenuList() {
        return keyboardMenuList;
    }

    public void setKeyboardConfigList(List<KeyboardConfig> menuKeyEntityList) {
        keyboardMenuList = menuKeyEntityList;
    }

    // Passes the pressed key on to the keyboard listener
    public void dispatchKeyboardEvent(Item keyEntity){
        // A null key is dropped, and without a listener the press is dropped as well, with nothing
        // reported.
        if(keyEntity == null){
          return;
        }

        if(keyboardListener != null) {
            keyboardListener.onItemClick(keyEntity);
        }
    }
}
