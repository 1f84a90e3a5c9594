/*
 * Formula keypad variant that loads its own JSON cell layout and labels the confirm key with text
 * and colour instead of swapping its icon. setKeyboardWidth allows the table width to be set
 * directly, in place of the width that reset computes from the screen.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class PrimaryXFormulaKeyboardView extends PrimaryFormulaKeyboardView {

    public PrimaryXFormulaKeyboardView(Context context) {
        super(context);
    }

    public PrimaryXFormulaKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrimaryXFormulaKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
    }

    public void setKeyboardWidth(int width) {
        tableView.setTableWidth(width);
    }


    @Override
    public void setSelectedIndex(int index, int total, boolean isLubentest) {
        // The parent call runs first and may already change confirmCell.mHasNext and the icon; the
        // value set below overwrites that flag.
        super.setSelectedIndex(index, total, isLubentest);
        if (tableAdapter == null) {
            return;
        }
        PrimaryKeyItemView itemView = tableAdapter.getItemView("PRIMARY_CONFIRM");
        if (itemView == null) {
            return;
        }

        // Unlike the parent, a total above 1 is always required: with total 1 and isLubentest true
        // the parent gives next, but here the result is finish.
        boolean hasNext = total > 1 && (index < total - 1 || isLubentest);
        if (confirmCell != null) {
            confirmCell.mHasNext = hasNext;
        }

        String text = hasNext ? "下一空" : "完成";
        // Next is shown as dark grey text and finish as blue text.
        String color = hasNext ? "#333333" : "#368FFF";

        itemView.setText(text);
        itemView.setTextColor(Color.parseColor(color));
    }

    @Override
    protected String getKeyboardConfigFileName() {
        // Selects the variant's cell layout, which the inherited loadCellData reads during
        // construction.
        return "formulaconfig/primaryFormulaX.json";
    }
}
