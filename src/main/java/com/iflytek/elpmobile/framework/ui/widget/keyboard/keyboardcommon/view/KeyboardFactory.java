/*
 * Maps an integer keyboard type to a panel view and to the menu entry that represents it; both
 * switches cover the same codes 2 to 6 and return null for any other code, so callers must check
 * the result. The static keyboardType holds one shared current type for the process through
 * setKeyboardType and getKeyboardType; the two create methods read only their parameter, which
 * shadows that field.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view;

import android.content.Context;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StringIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyboardKey;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.english.EnglishKeyboardPanel;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite.HandWriteKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula.MiddleFormulaMainKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.PhotoKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula.PrimaryFormulaKeyboardView;

public class KeyboardFactory {

    public static int keyboardType;
    /**
     * Each call builds a new view: 2 gives MiddleFormulaMainKeyboardView, 3 EnglishKeyboardPanel,
     * 4 HandWriteKeyboardView, 5 PhotoKeyboardView and 6 PrimaryFormulaKeyboardView.
     */
    public static BaseKeyboardView createKeyboardView(int keyboardType, Context context){
        switch (keyboardType) {
            case 4: {//手写
                return new HandWriteKeyboardView(context);
            }
            case 2: {
                return new MiddleFormulaMainKeyboardView(context);
            }
            case 6: {
                return new PrimaryFormulaKeyboardView(context);
            }
            case 3:{//英语
                return new EnglishKeyboardPanel(context);
            }
            case 5: {
                return new PhotoKeyboardView(context);
            }
        }
        return null;
    }

    /**
     * The entry stores the same type code, its label, the selection flag and the given view;
     * labels come from string resources except for code 3, whose label is a fixed string. Adding a
     * code means adding it to both switches with the same number.
     */
    public static KeyboardKey createKeyboardEntity(int keyboardType, boolean isSelect, BaseKeyboardView baseKeyboardView, Context context){
        switch (keyboardType) {
            case 4: {//手写
                return new KeyboardKey(4,
                        context.getResources().getString(StringIds.formula_handwrite), isSelect, baseKeyboardView);
            }
            case 2: {
                return new KeyboardKey(2,
                        context.getResources().getString(StringIds.formula_keyboard), isSelect, baseKeyboardView);
            }
            case 6: {
                return new KeyboardKey(6,
                        context.getResources().getString(StringIds.primary_formula), isSelect, baseKeyboardView);
            }
            case 3:{//英语
                return new KeyboardKey(3,
                        "英语", isSelect, baseKeyboardView);
            }
            case 5: {
                return new KeyboardKey(5,
                        context.getResources().getString(StringIds.formula_photo),isSelect, baseKeyboardView);
            }
        }
        return null;
    }

    public static void setKeyboardType(int keyboardType) {
        KeyboardFactory.keyboardType = keyboardType;
    }

    public static int getKeyboardType() {
        return keyboardType;
    }
}
