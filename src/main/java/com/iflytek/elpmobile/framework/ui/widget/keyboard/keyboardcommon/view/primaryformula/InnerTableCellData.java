/*
 * Carries one keypad cell's table data, plus a flag recording whether the confirm cell currently
 * means "next".
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula.table.TableCellData;

class InnerTableCellData extends TableCellData {

    /**
     * Written by setSelectedIndex and read by KeyboardCellClickListener, so a confirm tap reports
     * the state that was last shown.
     */
    boolean mHasNext;

    InnerTableCellData(int resId, String text, String value, int row, int column, int rowSpan, int columnSpan,
                              int backgroundResId) {
        super(resId, text, value, row, column, rowSpan, columnSpan, backgroundResId);
    }

}
