/*
 * Callback reporting a selected SimulateOptionGroupView with a left margin and a force-select
 * flag.
 */
package com.iflytek.cbg.aistudy.qview.english;

public interface OnOptionSelectListener {
    void onOptionSelect(SimulateOptionGroupView view, int marginLeft, boolean forceSelect);

}
