/*
 * Concrete binding for ai_qview_option_answer. The constructor maps the inflated tree once into a
 * five-slot array, using the ids in sViewsWithIds, and hands slots 1 to 4 to the base fields. The
 * layout has no variables and no observed fields. So invalidateAll, requestRebind and
 * executeBindings only set and clear mDirtyFlags and never touch a view.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.AIOptionGroupView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

public class AiQviewOptionAnswerBindingImpl extends AiQviewOptionAnswerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ogv_option_group, 1);
        sViewsWithIds.put(R.id.tv_option_right_answer_flag, 2);
        sViewsWithIds.put(R.id.fl_right_answer_container, 3);
        sViewsWithIds.put(R.id.htv_right_answer, 4);
    }

    public AiQviewOptionAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the root slot plus the four views with ids. It must be one more than the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AiQviewOptionAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the constructor arguments, not slot order: slot 3 is the
        // container, 4 the answer text, 1 the option group and 2 the flag. A local field count of
        // 0 is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (HtmlTextView) bindings[4]
            , (AIOptionGroupView) bindings[1]
            , (TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Ties the root to this instance, so a later bind on the root returns it instead of
        // mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a full pass is pending.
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
        // The flags are read and cleared under the lock. There are no expressions, so the pass
        // applies nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
