/*
 * Collects the ten id-carrying views of the feedback dialog into an eleven-slot array in one walk
 * over the tree, then reorders them for the parent constructor. No variables or observed fields
 * exist, so binding state reduces to mDirtyFlags. The constructor's invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports it. Each access to
 * the flag holds the instance lock.
 */
package com.iflytek.cbg.aistudy.lib_biz_question.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_question.R;

public class FeedbackDialogBindingImpl extends FeedbackDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is included, so mapBindings builds no child bindings.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_question_code, 1);
        sViewsWithIds.put(R.id.tv_type_1, 2);
        sViewsWithIds.put(R.id.tv_type_2, 3);
        sViewsWithIds.put(R.id.tv_type_3, 4);
        sViewsWithIds.put(R.id.tv_type_4, 5);
        sViewsWithIds.put(R.id.tv_type_5, 6);
        sViewsWithIds.put(R.id.tv_type_6, 7);
        sViewsWithIds.put(R.id.et_detail, 8);
        sViewsWithIds.put(R.id.tv_cancel, 9);
        sViewsWithIds.put(R.id.tv_confirm, 10);
    }

    public FeedbackDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 11 is the highest slot, 10 for tv_confirm, plus one, since slot 0 is the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FeedbackDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots onto alphabetical parameters: bindings[8] (et_detail) first, then 9 and 10
        // for cancel and confirm, 1 for the question code, and slots 2 to 7 for tvType1 to
        // tvType6. Zero local fields means no observables.
        super(bindingComponent, root, 0
            , (EditText) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root once its layout tag has been cleared.
        setRootTag(root);
        // Drops the all-ones initial flag to 1 and queues a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every variableId is reported as set, and the value is discarded.
        boolean variableSet = true;
            // The layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag and does nothing else, because no expressions exist. For example, 1
        // after construction becomes 0 here, so hasPendingBindings returns false until
        // invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
