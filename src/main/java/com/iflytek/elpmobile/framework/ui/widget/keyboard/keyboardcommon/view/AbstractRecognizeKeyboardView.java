/*
 * Adds two public recognition settings to the keyboard base view; each constructor fills the
 * engine type from the KeyboardConfig singleton, and setRecognizeEngineType can replace it later.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardConfig;

public abstract class AbstractRecognizeKeyboardView extends BaseKeyboardView {

	public AbstractRecognizeKeyboardView(Context context) {
		super(context);
		// Runs after the base constructor has already called init, so recognizeEngineType is still
		// null while a subclass's init executes.
		initRecognizeEngine();
	}

	public AbstractRecognizeKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRecognizeEngine();
	}

	public AbstractRecognizeKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initRecognizeEngine();
	}

	public boolean needRecognize;
	public String recognizeEngineType;

	private void initRecognizeEngine(){
		recognizeEngineType = KeyboardConfig.getInstance().getEngineType();
	}

	public void setNeedRecognize(boolean needRecognize){
		this.needRecognize = needRecognize;
	}

	/**
	 * 公式识别引擎类型
	 */
	public void setRecognizeEngineType(String type){
		this.recognizeEngineType = type;
	}

}
