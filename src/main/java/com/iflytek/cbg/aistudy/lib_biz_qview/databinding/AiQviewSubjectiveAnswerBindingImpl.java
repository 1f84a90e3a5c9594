/*
 * Builds the subjective answer binding. A single mapBindings walk fills an 18-slot array, with
 * slot 0 as the root and slots 1 to 17 taken from the id table. The private constructor casts each
 * slot to its declared view type and passes them to the base in field order. It then keeps the
 * root privately, tags it with this binding, and requests a first pass. Nothing is bound from
 * variables, so passes only reset the dirty flag.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.questionview.QuestionHandWritePlate;
import com.iflytek.cbg.aistudy.widget.FixHeightImageView;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.HandWriteScrollView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

public class AiQviewSubjectiveAnswerBindingImpl extends AiQviewSubjectiveAnswerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot. For example, hand_write_scroll_view goes to slot 1 and
        // htv_right_answer goes to slot 17, the highest.
        sViewsWithIds.put(R.id.hand_write_scroll_view, 1);
        sViewsWithIds.put(R.id.fl_content, 2);
        sViewsWithIds.put(R.id.iv_answer_tip, 3);
        sViewsWithIds.put(R.id.hwv_handwrite, 4);
        sViewsWithIds.put(R.id.iv_pen, 5);
        sViewsWithIds.put(R.id.fl_photo_container, 6);
        sViewsWithIds.put(R.id.fl_subject_takephoto_container, 7);
        sViewsWithIds.put(R.id.iv_subject_takephoto, 8);
        sViewsWithIds.put(R.id.fl_remove_layout, 9);
        sViewsWithIds.put(R.id.iv_guanbi, 10);
        sViewsWithIds.put(R.id.ll_subject_answer_container, 11);
        sViewsWithIds.put(R.id.tv_subject_unanswer_tip, 12);
        sViewsWithIds.put(R.id.fl_subject_image_parent, 13);
        sViewsWithIds.put(R.id.iv_subject_answer, 14);
        sViewsWithIds.put(R.id.tv_right_answer_flag, 15);
        sViewsWithIds.put(R.id.fl_right_answer_container, 16);
        sViewsWithIds.put(R.id.htv_right_answer, 17);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public AiQviewSubjectiveAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the root plus the 17 id entries, so every slot in sViewsWithIds must
        // stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AiQviewSubjectiveAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in parameter order. The first argument, bindings[2], is fl_content and
        // becomes flContent. A view whose class differs from its cast throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[7]
            , (HandWriteScrollView) bindings[1]
            , (HtmlTextView) bindings[17]
            , (QuestionHandWritePlate) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[10]
            , (ImageView) bindings[5]
            , (FixHeightImageView) bindings[14]
            , (FixHeightImageView) bindings[8]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[15]
            , (ImageView) bindings[12]
            );
        // The root FrameLayout has no public field, so it is held here. Its marker tag is cleared
        // before setRootTag records this binding on it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flags from all ones to 0x1 and schedules the first executeBindings.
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
        // Any non-zero flag means a requested pass has not yet run.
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
            // The layout has no variables, so the value is dropped and true is returned for any
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 under the lock is the whole pass and lets hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
