/*
 * Rebuilds all child views of a MathExerciseLayout when its adapter reports a change; invalidation
 * only runs the default handling.
 */
package com.iflytek.printer.mathpractice.practice.view;

import android.database.DataSetObserver;

class LayoutDataObserver extends DataSetObserver {
    final MathExerciseLayout layout;

    LayoutDataObserver(MathExerciseLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChanged() {
        layout.rebuildChildren();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
    }
}
