/*
 * Builds the dialog_custom_ask_layout binding by mapping the root ConstraintLayout and five
 * id-bearing views into a six-slot array. The layout has no variables, so the dirty mask only
 * records that a first pass is pending. executeBindings clears the mask without touching any view.
 * The constructor clears the root's tag and links the root to this binding.
 */
package com.iflytek.cbg.aistudy.lib_biz_question.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.iflytek.cbg.aistudy.lib_biz_question.R;

public class DialogCustomAskLayoutBindingImpl extends DialogCustomAskLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 5; slot 0 is always the root view.
    sViewsWithIds.put(R.id.tv_dialog_title, 1);
    sViewsWithIds.put(R.id.tv_dialog_content, 2);
    sViewsWithIds.put(R.id.view_horizontal_line, 3);
    sViewsWithIds.put(R.id.tv_cancel, 4);
    sViewsWithIds.put(R.id.tv_ok, 5);
  }

  // views
  private final ConstraintLayout mboundView0;

  public DialogCustomAskLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots cover index 0 for the root plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogCustomAskLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order follows the parent constructor's parameters, not slot order; for example,
    // slot 4 goes to tvCancel first.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (View) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag mapBindings read from the root, leaving it free for the setRootTag call that
    // follows.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because no variable exists; it only marks that a pass is pending.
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
  public boolean setVariable(int variableId, Object variable)  {
    // No variable is stored here, and the method returns true whatever the id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
      // Clearing the mask makes hasPendingBindings return false; no view is updated, since nothing
      // is bound.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
