/*
 * Concrete binding that maps the inflated views into the parent's fields and tracks what needs
 * rebinding. The static tables are handed to mapBindings, which fills a five-slot array from the
 * root view. The private constructor passes slots 1-4 to the superclass and keeps slot 0 as the
 * root LinearLayout. The layout declares no variables, so each binding pass only runs the included
 * head's bindings.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cbg.aistudy.lib_biz_qview.BR;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;

public class AiQviewObjectiveQuestionContentBindingImpl extends AiQviewObjectiveQuestionContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five view slots: 0 is the root, 1 is the included head, and 2-4 are the views with ids.
        // The include is declared on slot 0 because the head sits directly under the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"ai_qview_question_content_head"},
            new int[] {1},
            new int[] {R.layout.ai_qview_question_content_head});
        sViewsWithIds = new android.util.SparseIntArray();
        // These values are the slot indices that the private constructor reads back as bindings[2]
        // to bindings[4].
        sViewsWithIds.put(R.id.htv_topic, 2);
        sViewsWithIds.put(R.id.tv_subquestion_indicator, 3);
        sViewsWithIds.put(R.id.vp_sub_question, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AiQviewObjectiveQuestionContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AiQviewObjectiveQuestionContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included head is the only observed field, and it has
        // local id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView) bindings[2]
            , (com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewQuestionContentHeadBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag left by inflation, and setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with flag 1, so the first pass binds the head.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, so a pending head flag is dropped; this
                // works because the head is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        llTopicHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the head counts too, because its bindings run inside this binding's
        // pass.
        if (llTopicHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout, so any id is ignored and true is still returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the head the same owner, so its LiveData observers follow this binding's
        // lifecycle.
        llTopicHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlTopicHead((com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewQuestionContentHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlTopicHead(com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewQuestionContentHeadBinding LlTopicHead, int fieldId) {
        // Only a whole-object change of the head (BR._all, id 0) sets flag 0 and asks for a
        // rebind; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so changes that arrive during this
            // pass stay set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(llTopicHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llTopicHead
        flag 1 (0x2L): null
    flag mapping end*/
}
