/*
 * Keyboard type 2, combining the formula key grid with a KeyWebView editor. initViews inflates the
 * layout, finds both views, wires backspace and builds a FormulaWebController that links grid taps
 * to the page. init fills keyboardMenuList with four menu entries. setKeyboardMode maps state
 * codes to controller actions or keyboardListener callbacks. setShowAnswerInput and setLatext load
 * a formula into the editor.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StringIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.escape.TextEscaper;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyboardConfig;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.PlainTextItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.BaseKeyboardView;

public class MiddleFormulaMainKeyboardView extends BaseKeyboardView {

    private MiddleFormulaKeyBoardView formulaKeyboard;
    private KeyWebView keyWebView;
    private Context context;

    private FormulaWebController inputController;

    public MiddleFormulaMainKeyboardView(Context context) {
        super(context);
        this.context = context;
        initViews(context);

    }

    public MiddleFormulaMainKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public MiddleFormulaMainKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {

        // Inflated with attachToRoot true, so viewLayout is this view and the lookups below search
        // the inflated children.
        View viewLayout = LayoutInflater.from(context).inflate(LayoutRes.formula_keyboard_view, this, true);
        formulaKeyboard = (MiddleFormulaKeyBoardView) viewLayout.findViewById(ResourceIds.main_keyboard_view);
        keyWebView = (KeyWebView) viewLayout.findViewById(ResourceIds.input_keywebview);
        viewLayout.findViewById(ResourceIds.tv_backspace).setOnClickListener(v -> onBackspace(v));

        // Must come after both views are found: the controller's constructor hands its bridge to
        // the grid and loads the page into the web view at once.
        inputController = new FormulaWebController(this.context, keyWebView, formulaKeyboard);
        inputController.setListener(content -> onLatexInput(content));
    }

    private void onBackspace(View v) {
        inputController.backspace();
    }

    private void onLatexInput(String content) {
        // The item is tagged with this keyboard's type, 2, and sent through the base class's
        // dispatch.
        PlainTextItem plainTextInfo = new PlainTextItem(getKeyboardType());
        plainTextInfo.text = content;
        dispatchKeyboardEvent(plainTextInfo);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is rebuilt from its own size and mode, so the parent measure receives
        // the same height constraint it was given.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        MeasureSpec.getSize(heightMeasureSpec),
                        MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    public void init(Context context) {
        // The second arguments 3, 4, 6 and 18 are the same state values setKeyboardMode handles
        // for cursor left, cursor right, confirm and hide.
        KeyboardConfig kc = new KeyboardConfig(2, 3,
                DrawableRes.cursor_left, context.getResources().getString(StringIds.formula_menu_left),
                false, false, true);
        KeyboardConfig kc2 = new KeyboardConfig(2, 4,
                DrawableRes.cursor_right, context.getResources().getString(StringIds.formula_menu_right),
                false, false, true);
        KeyboardConfig kc3 = new KeyboardConfig(2, 6,
                DrawableRes.kb_finish, context.getResources().getString(StringIds.formula_menu_confirm),
                false, true, false);
        KeyboardConfig kc4 = new KeyboardConfig(2, 18,
                DrawableRes.hide_keyboard, context.getResources().getString(StringIds.formula_hide),
                false, true, false);
        // Clearing first keeps repeated init calls from duplicating the four entries.
        keyboardMenuList.clear();
        keyboardMenuList.add(kc);
        keyboardMenuList.add(kc2);
        keyboardMenuList.add(kc3);
        keyboardMenuList.add(kc4);
    }

    @Override
    public void setKeyboardMode(int stateValue) {
        switch (stateValue) {
            // Clearing runs the page's clear() and, through ClearCallbackAdapter, resets the
            // pending formula and reloads the page before onEnter is reported.
            case 1:
                // 清空
                inputController.clear();
                if (keyboardListener != null) {
                    keyboardListener.onEnter();
                }
                break;
            case 3:
                // 光标左移
                inputController.moveLeft();
                break;
            case 4:
                // 光标右移
                inputController.moveRight();
                break;
            case 6:
                // 确认
                inputController.save();
                break;
            // Reports a select with this keyboard's own type, 2; case 18 passes the same value 2.
            case 0:
                if (keyboardListener != null) {
                    keyboardListener.onSelect(getKeyboardType());
                }
                break;
            case 9:
                if (keyboardListener != null) {
                    keyboardListener.onHide();
                }
                break;
            case 10:
                if (keyboardListener != null) {
                    keyboardListener.onShow();
                }
                break;
            case 18:
                // 收起键盘
                if (keyboardListener != null) {
                    keyboardListener.onSelect(2);
                }
                break;
            default:
                break;
        }
    }

    public void setLatext(String text) {
        if (inputController == null) {
            return;
        }
        // Stores the text as pending and reloads; FormulaPageLoadClient writes it once loading
        // finishes.
        inputController.setFormula(text);
    }

    @Override
    public void setShowAnswerInput(AnswerInputItem analysisInfo) {
        super.setShowAnswerInput(analysisInfo);
        // Stays "" unless the item is non-null and LaTeX, so any other item empties the editor,
        // because the page client skips an empty formula.
        String text = "";
        if (analysisInfo != null && analysisInfo.isLatex()) {
            text = analysisInfo.getContent();
            if (analysisInfo.isHandWriteInput()) {
                // Only handwritten LaTeX has its spacing compacted before it is loaded.
                text = TextEscaper.compactSpaces(text);
                HtmlLogger.debug("MiddleFormulaMainKeyboardView", "handwrite latex process result = " + text);
            }
        }
        if (inputController != null) {
            inputController.setFormula(text) ;
        }
    }

    @Override
    public int getKeyboardType() {
        return 2;
    }

}
