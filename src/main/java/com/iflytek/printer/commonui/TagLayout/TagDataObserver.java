/*
 * Rebuilds all of the owner's child views whenever the adapter reports a data change; invalidation
 * only runs the default handling.
 */
package com.iflytek.printer.commonui.TagLayout;

import android.database.DataSetObserver;

class TagDataObserver extends DataSetObserver {
    final TagLayout owner;

    TagDataObserver(TagLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.populateViews();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
    }
}
