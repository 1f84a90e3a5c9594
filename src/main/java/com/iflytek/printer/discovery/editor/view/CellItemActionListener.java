/*
 * Reacts to a sticker pick by resolving the material on a pool thread through ResolveTextRunnable,
 * which then posts its result back to the UI thread to add a cell.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

import com.iflytek.f.threading.ThreadPools;
import com.iflytek.printer.discovery.bean.MaterialItem;

class CellItemActionListener implements OnStickClickListener {
    final CommonImageEditActivity activity;

    CellItemActionListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickClick(View view, MaterialItem item) {
        ThreadPools.execute2(new ResolveTextRunnable(this, item));
    }
}
