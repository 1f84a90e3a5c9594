/*
 * Builds the x1pro subjective answer binding. The public constructor maps the inflated tree into a
 * nine-slot array: the FrameLayout root in slot 0 and eight id'd views in slots 1 to 8. The
 * private constructor casts and forwards them to the base in field order, keeps the root
 * privately, and registers this binding on it. No variables or observed fields exist, so each pass
 * only clears the dirty flag.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.AIQuestionAddPicView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

public class AiQviewSubjectiveAnswerX1proBindingImpl extends AiQviewSubjectiveAnswerX1proBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the table. For example, q_subjective_answer goes to slot 2 and
        // htv_right_answer goes to slot 8, the highest.
        sViewsWithIds.put(R.id.fl_content, 1);
        sViewsWithIds.put(R.id.q_subjective_answer, 2);
        sViewsWithIds.put(R.id.ll_subject_answer_container, 3);
        sViewsWithIds.put(R.id.tv_subject_unanswer_tip, 4);
        sViewsWithIds.put(R.id.fl_subject_image_parent, 5);
        sViewsWithIds.put(R.id.iv_subject_answer_list, 6);
        sViewsWithIds.put(R.id.fl_right_answer_container, 7);
        sViewsWithIds.put(R.id.htv_right_answer, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public AiQviewSubjectiveAnswerX1proBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the root plus eight id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AiQviewSubjectiveAnswerX1proBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting bindings[6] to LinearLayout means iv_subject_answer_list must be a LinearLayout
        // in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[5]
            , (HtmlTextView) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (AIQuestionAddPicView) bindings[2]
            , (ImageView) bindings[4]
            );
        // The root has no public field, so it is kept here. Its marker tag is cleared, then
        // setRootTag stores this binding on the root.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first pass.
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
        boolean variableSet = true;
            // The value is ignored, and true is returned for any id.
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
            // Clearing the flags is all a pass does, so hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
