/*
 * Runs off the UI thread to look up the cached path for the material's link URL. It then posts
 * that value back through the print button's View.post, so ShowResultRunnable adds the cell on the
 * main thread.
 */
package com.iflytek.printer.discovery.editor.view;

import com.iflytek.printer.discovery.bean.MaterialItem;

class ResolveTextRunnable implements Runnable {
    final CellItemActionListener parent;
    final MaterialItem item;

    ResolveTextRunnable(CellItemActionListener parent, MaterialItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void run() {
        String text = parent.activity.getCachedPath(item.getLinkUrl());
        parent.activity.printButton.post(new ShowResultRunnable(this, text));
    }
}
