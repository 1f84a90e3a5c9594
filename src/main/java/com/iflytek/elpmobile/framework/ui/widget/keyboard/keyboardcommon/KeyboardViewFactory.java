/*
 * Builds a keyboard view for a numeric type and sizes it to the given width. Only two types are
 * handled, and any other type yields null, so callers must check the result.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon;

import android.content.Context;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.BaseKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.english.LazyEnglishKeyboardPanel;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula.PrimaryXFormulaKeyboardView;

/**
 * 键盘View的工厂类，用于创建键盘的视图
 */
class KeyboardViewFactory {

    /**
     * 按键盘类型创建键盘的view，并设置其宽度，不支持的类型返回null
     */
    static BaseKeyboardView create(int keyboardType, int width, Context context) {
        BaseKeyboardView keyboardView = null;
        // Type 3 gives an English panel and type 6 a formula view; there is no default branch, so
        // keyboardView stays null for anything else.
        switch (keyboardType) {

            case 3:
                LazyEnglishKeyboardPanel englishKeyboardView = new LazyEnglishKeyboardPanel(context);
                // The English panel receives the width through initKeyboard, the formula view
                // through setKeyboardWidth.
                englishKeyboardView.initKeyboard(width);
                keyboardView = englishKeyboardView;
                break;

            case 6:

                PrimaryXFormulaKeyboardView primaryXFormulaKeyboardView = new PrimaryXFormulaKeyboardView(context);
                primaryXFormulaKeyboardView.setKeyboardWidth(width);
                keyboardView = primaryXFormulaKeyboardView;
                break;

        }
        return keyboardView;
    }


}
