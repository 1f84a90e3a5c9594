/*
 * Builds the question head binding from an inflated tree. The public constructor walks the tree
 * once with mapBindings and collects the root and two id'd views into a three-slot array. The
 * private constructor then hands those slots to the base fields. The layout has no variables or
 * expressions, so mDirtyFlags only records that a rebind was requested, and executeBindings just
 * clears it.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

public class AiQviewQuestionContentHeadBindingImpl extends AiQviewQuestionContentHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots, with slot 0 kept for the root. For example,
        // R.id.tv_topic_source goes to slot 1, which the constructor passes on as tvTopicSource.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_topic_source, 1);
        sViewsWithIds.put(R.id.rb_difficulty, 2);
    }

    public AiQviewQuestionContentHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root plus two id entries, so every slot put into sViewsWithIds
        // must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AiQviewQuestionContentHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (RatingBar) bindings[2]
            , (TextView) bindings[1]
            );
        // The root is both bindings[0] and llTopicHead, so its marker tag is cleared here.
        // setRootTag then records this binding on the root so that DataBindingUtil.getBinding can
        // find it.
        this.llTopicHead.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single 0x1 bit and schedules the first
        // pass.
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
        // There are no variables, so the value is ignored and true is returned for any id.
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
            // Resetting the flags under the lock lets hasPendingBindings return false after a
            // pass; nothing else needs to be applied.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
