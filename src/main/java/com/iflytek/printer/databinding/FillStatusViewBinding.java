/*
 * Data binding for the fill-status layout, which has no bound variables. It maps the layout's
 * views into the base class's two fields and keeps only a dirty flag. invalidateAll marks the
 * binding dirty and requests a rebind, while executeBindings only clears the flag, so
 * hasPendingBindings reports true until the first rebind has run.
 */
package com.iflytek.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.printer.R;

public class FillStatusViewBinding extends AbstractFillStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, all bits set, so the binding counts as dirty even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fill_status_view, 1);
    }

    public FillStatusViewBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are collected: the root and the one view mapped by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FillStatusViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, which is filled from R.id.fill_status_view, becomes fillStatusView. Slot 0, the
        // root, becomes contentView.
        super(bindingComponent, root, 0, (View) bindings[0]
                , (FrameLayout) bindings[1]);
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable ID but stores nothing.
        return true;
    }

}
