/*
 * Turns a tapped cell index into a keyboard event for the owning PrimaryFormulaKeyboardView. It
 * reads the owner's listener, cell list and confirm cell on every tap, so it always sees their
 * current state.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.IntListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.CharItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ValueItem;

class KeyboardCellClickListener implements IntListener {

    final PrimaryFormulaKeyboardView owner;

    KeyboardCellClickListener(PrimaryFormulaKeyboardView view) {
        this.owner = view;
    }

    @Override
    public void onIndex(int index) {
        // With no listener attached, taps are dropped before the cell list is read.
        if (this.owner.keyboardListener == null) {
            return;
        }
        String value = this.owner.cellDataList.get(index).getValue();
        switch (value) {
            case "PRIMARY_CONFIRM":
                // The confirm code follows the flag set by setSelectedIndex: for example, when the
                // flag is set the event type is 4, otherwise 2.
                int type = this.owner.confirmCell.mHasNext ? 4 : 2;
                this.owner.keyboardListener.onItemClick(new ValueItem(this.owner.getKeyboardType(), type));
                break;
            case "PRIMARY_DIVIDE":
                this.owner.keyboardListener.onItemClick(new ValueItem(this.owner.getKeyboardType(), 6));
                break;
            case "PRIMARY_DELETE":
                // 删除
                this.owner.keyboardListener.onItemClick(new ValueItem(this.owner.getKeyboardType(), 1));
                break;
            // Any other cell sends its configured value as character input, tagged with this
            // keyboard's type.
            default:
                CharItem item = new CharItem(this.owner.getKeyboardType(), this.owner.cellDataList.get(index).getValue());
                this.owner.keyboardListener.onItemClick(item);
                break;
        }
    }
}
