/*
 * Backs the primary dialog guide binding, which has only its root view and declares no variables.
 * The constructor runs mapBindings over the inflated tree, clears the root's layout tag, stores
 * itself on the root with setRootTag and calls invalidateAll. After that, all state lives in
 * mDirtyFlags under synchronized(this): invalidateAll raises it, hasPendingBindings tests it and
 * executeBindings zeroes it without updating any view.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

/**
 * The concrete binding the library creates for this layout; only the dirty flag changes over its
 * life.
 */
public class AiQviewDialogGuideLayoutPrimaryBindingImpl extends AiQviewDialogGuideLayoutPrimaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null tells mapBindings there are no included layouts whose bindings it must build.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
    }

    public AiQviewDialogGuideLayoutPrimaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AiQviewDialogGuideLayoutPrimaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit; the field's initial all-ones value also counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
