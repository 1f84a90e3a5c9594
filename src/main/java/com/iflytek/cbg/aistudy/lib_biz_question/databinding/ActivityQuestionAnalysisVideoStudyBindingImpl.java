/*
 * Builds the concrete binding by walking the inflated tree once, collecting the six views that
 * carry ids into a seven-slot array, and passing them to the parent constructor. The layout has no
 * variables and no observable fields, so the rebind cycle only moves a dirty flag. invalidateAll
 * sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is set. Each of those methods reads or writes mDirtyFlags under the instance lock.
 */
package com.iflytek.cbg.aistudy.lib_biz_question.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_question.R;

public class ActivityQuestionAnalysisVideoStudyBindingImpl extends ActivityQuestionAnalysisVideoStudyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_video_title, 1);
        sViewsWithIds.put(R.id.ll_replay, 2);
        sViewsWithIds.put(R.id.ll_next, 3);
        sViewsWithIds.put(R.id.rv_float, 4);
        sViewsWithIds.put(R.id.iv_close_float, 5);
        sViewsWithIds.put(R.id.btn_go_knowledge_card, 6);
    }

    public ActivityQuestionAnalysisVideoStudyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 7 is the highest slot index, 6, plus one, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionAnalysisVideoStudyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots to the parent's alphabetical parameter order: bindings[6]
        // (btn_go_knowledge_card) goes first and bindings[1] (tv_video_title) goes last. A local
        // field count of 0 means no observables are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was just cleared, and storing this binding on the root lets it be
        // found from the view later.
        setRootTag(root);
        // Until this runs, mDirtyFlags holds its all-ones initial value. Afterwards it is 1 and a
        // rebind is pending.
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
        // Reports success for every variableId and ignores variable.
        boolean variableSet = true;
            // The layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only consumes the flag; no expression is evaluated and no view is touched. For example,
        // after construction the flag is 1, this step leaves 0, and hasPendingBindings then
        // returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
