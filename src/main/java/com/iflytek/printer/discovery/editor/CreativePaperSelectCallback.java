/*
 * Receives a material list and makes the item at the stored position the activity's current
 * materialInfo, but only when that position is inside the list. An out-of-range position leaves
 * materialInfo unchanged, and onError ignores errors.
 */
package com.iflytek.printer.discovery.editor;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.discovery.bean.MaterialItem;

import java.util.List;

class CreativePaperSelectCallback implements Callback<List<MaterialItem>> {

    final BaseEditActivity activity;
    final int position;

    CreativePaperSelectCallback(BaseEditActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(List<MaterialItem> result) {
        if (position < result.size()) {
            activity.materialInfo = result.get(position);
        }
    }

    @Override
    public void onError(String errorId, String errorDesc) {

    }
}
