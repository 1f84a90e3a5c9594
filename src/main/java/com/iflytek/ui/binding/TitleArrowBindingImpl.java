/*
 * Concrete TitleArrowBinding for a LinearLayout root. The constructor has mapBindings fill three
 * slots, passes the arrow and title views to the base class, and keeps slot 0 as a private root
 * reference. It then tags the root and marks itself dirty. No variables or observed fields exist,
 * so executeBindings only clears the dirty flag.
 */
package com.iflytek.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.iflytek.g.databinding.ViewIds;

public class TitleArrowBindingImpl extends TitleArrowBinding {


    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // title_view is slot 1 and arrow_view is slot 2. This is the reverse of the base
        // constructor's parameter order (arrow, title), which is why the casts below read index 2
        // before index 1.
        sViewsWithIds.put(ViewIds.title_view, 1);
        sViewsWithIds.put(ViewIds.arrow_view, 2);
    }

    /**
     * The slot-0 root, kept here because the base class has no field for it.
     */
    private final LinearLayout mRootLayout;

    /**
     * Every bit set, so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public TitleArrowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the array length: root plus two keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, mIncludes, sViewsWithIds));
    }

    private TitleArrowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the arrow view, goes first to match the parameter order. Swapping the two
        // indexes would cast the TextView to ImageView and throw ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind that later runs executeBindings.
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
            // Pending whenever any flag bit is set; read under the lock used by the writers.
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
            // Reads and zeroes the flags in one locked step, so an invalidateAll running at the
            // same time is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId and does not keep the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed and every change report is declined.
        return false;
    }
}
