/*
 * Binding for a layout that maps no views and binds no variables. Its only state is a dirty flag:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.iflytek.ebg.aistudy.handwritedraft.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySimilarQuestionBindingImpl extends ActivitySimilarQuestionBinding {
    private long mDirtyFlags = -1;

    public ActivitySimilarQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, so setting a variable never reports failure even though
        // nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
