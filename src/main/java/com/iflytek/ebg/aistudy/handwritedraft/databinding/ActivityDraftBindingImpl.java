/*
 * Builds the draft pad binding from an inflated layout. mapBindings collects the root and ten
 * views with ids into an eleven-slot array, and those views go to the base constructor. The layout
 * binds no variables or observable fields, so setVariable accepts every id, field changes are
 * ignored, and executing bindings only clears the dirty flag.
 */
package com.iflytek.ebg.aistudy.handwritedraft.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.ebg.aistudy.handwrite.view.HandWriteView;
import com.iflytek.ebg.aistudy.handwritedraft.R;

public class ActivityDraftBindingImpl extends ActivityDraftBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The slots must match the casts in the
     * private constructor, and the size 11 given to mapBindings must cover the highest slot, 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; the views the page uses follow.
        sViewsWithIds.put(R.id.hand_write_view, 1);
        sViewsWithIds.put(R.id.ll_tools, 2);
        sViewsWithIds.put(R.id.tv_tag, 3);
        sViewsWithIds.put(R.id.rg_mode, 4);
        sViewsWithIds.put(R.id.iv_pen, 5);
        sViewsWithIds.put(R.id.iv_finger, 6);
        sViewsWithIds.put(R.id.iv_undo, 7);
        sViewsWithIds.put(R.id.iv_redo, 8);
        sViewsWithIds.put(R.id.iv_clear, 9);
        sViewsWithIds.put(R.id.iv_close, 10);
    }

    /**
     * Starts at -1 and is set to 1 by the constructor's invalidateAll. Any non-zero value counts
     * as a pending rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityDraftBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityDraftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (HandWriteView) bindings[1],
                (LinearLayout) bindings[2], (TextView) bindings[3], (RadioGroup) bindings[4],
                (RadioButton) bindings[5], (RadioButton) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        // Clears the root view's tag before setRootTag attaches this binding to that view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written and read only under this lock, so invalidateAll, hasPendingBindings
        // and executeBindings all see a consistent value.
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
