/*
 * Single-method callback for LaTeX text; MiddleFormulaMainKeyboardView registers one through
 * FormulaWebController.setListener.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula;

public interface FormulaStateListener {
    /**
     * 处理输入的内容
     */
    public void onInput(String latext);
}
