package com.iflytek.printer.newword.wordlist;

import android.widget.CompoundButton;

/**
 * checkedCount is the total over the whole list after the change.
 */
public interface OnItemCheckListener {
    /**
     * 选中的个数发生变化
     * @param buttonView 发生变化的控件
     * @param isChecked 是否选中
     * @param position 项的位置
     * @param checkedCount 选中的个数
     */
    void onCheckChanged(CompoundButton buttonView, boolean isChecked, int position, int checkedCount);
}
