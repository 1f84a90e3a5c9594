package com.iflytek.cbg.aistudy.qview.english;

import java.util.List;

/**
 * Interface definition for a callback to be invoked when a list item is selected.
 */

public interface OnTagSelectListener {

    /**
     * Receives the list of selected positions and the position that triggered the call.
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position);
}
