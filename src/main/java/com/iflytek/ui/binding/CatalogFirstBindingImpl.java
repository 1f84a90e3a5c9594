/*
 * Concrete binding for the catalog-first layout. The public constructor asks mapBindings to find
 * the views, casts slot 0 to container and slot 1 to title, tags the root, and then marks itself
 * dirty. The layout has no variables or observed fields, so a rebind only clears the dirty flag
 * and writes to no view.
 */
package com.iflytek.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.iflytek.g.databinding.ViewIds;

public class CatalogFirstBindingImpl extends CatalogFirstBinding {


    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Only slot 1 is keyed by id here; the
     * constructor reads slot 0 as the FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.title_view, 1);
    }

    /**
     * -1 sets every bit, so a new instance reports pending bindings even before the constructor's
     * invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1;

    public CatalogFirstBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the length of the bindings array: slot 0 for the container and slot 1 for the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, mIncludes, sViewsWithIds));
    }

    private CatalogFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, which later runs executeBindings.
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
            // Any set bit counts as pending. The lock pairs with the writes in invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags under the same lock as invalidateAll, so an invalidate
            // that comes later still shows as pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId, without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no field is observed and every change
        // report is declined.
        return false;
    }
}
