/*
 * Builds the sub-question content binding. The public constructor maps the inflated tree into a
 * two-slot array, with the root in slot 0 and the HtmlTextView in slot 1. The private constructor
 * passes slot 1 to the base and keeps slot 0 privately. No variables are bound, so each rebind
 * pass only resets the dirty flag.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

public class AiQviewSubObjectiveQuestionContentBindingImpl extends AiQviewSubObjectiveQuestionContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This is the only id entry, and slot 0 is kept for the root.
        sViewsWithIds.put(R.id.htv_sub_question_content, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public AiQviewSubObjectiveQuestionContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 means the root plus one id'd view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AiQviewSubObjectiveQuestionContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HtmlTextView) bindings[1]
            );
        // No public field exposes the FrameLayout root, so it is kept here. Its marker tag, used
        // by mapBindings to find it, is cleared before this binding is stored on it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones starting flags into the single 0x1 bit and requests the first pass.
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
        // Accepts any variable id and ignores the value.
        boolean variableSet = true;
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
            // Clearing the flags is the whole pass, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
