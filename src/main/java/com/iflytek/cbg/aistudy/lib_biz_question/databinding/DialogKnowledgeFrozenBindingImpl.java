/*
 * Creates the dialog_knowledge_frozen binding by mapping the root ConstraintLayout and eight
 * id-bearing views into a nine-slot array. The mapped views are handed to the parent's final
 * fields. Since nothing is bound, the dirty mask holds only a pending-pass bit, and
 * executeBindings just clears it. The constructor clears the root's tag before linking the root to
 * this binding.
 */
package com.iflytek.cbg.aistudy.lib_biz_question.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.qview.english.DrawableCenterTextView;

public class DialogKnowledgeFrozenBindingImpl extends DialogKnowledgeFrozenBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids take slots 1 to 8 in layout order, leaving slot 0 for the root ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_pop_top, 1);
    sViewsWithIds.put(R.id.cl_middle_content, 2);
    sViewsWithIds.put(R.id.tv_tip, 3);
    sViewsWithIds.put(R.id.tv_sub_tip, 4);
    sViewsWithIds.put(R.id.tv_correct_error, 5);
    sViewsWithIds.put(R.id.view_group_correct_error, 6);
    sViewsWithIds.put(R.id.line, 7);
    sViewsWithIds.put(R.id.tv_i_see, 8);
  }

  // views
  private final ConstraintLayout mboundView0;

  public DialogKnowledgeFrozenBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 9 slots: one for the root plus the eight ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DialogKnowledgeFrozenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent's parameter order; for example, clMiddleContent comes from slot 2
    // and imgPopTop from slot 1.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[1]
        , (View) bindings[7]
        , (DrawableCenterTextView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (Group) bindings[6]
        );
    // The root is kept only in this class, because the parent has no field for it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks that one pass is pending; there are no variables to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction until the first executeBindings clears the mask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is watched, so this always reports no change.
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Only resets the mask; no view text or state is written here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
