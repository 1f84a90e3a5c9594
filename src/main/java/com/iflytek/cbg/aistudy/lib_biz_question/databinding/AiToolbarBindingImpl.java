/*
 * Implements the ai_toolbar binding: the constructor finds eight views, and a two-bit dirty mask
 * decides when the title TextView is refreshed. setTitle and invalidateAll set bits and request a
 * rebind. executeBindings later takes and clears the mask under the object lock and writes mTitle
 * into the view when either bit is set. No observables are watched, so only explicit calls cause
 * updates.
 */
package com.iflytek.cbg.aistudy.lib_biz_question.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.iflytek.cbg.aistudy.lib_biz_question.BR;
import com.iflytek.cbg.aistudy.lib_biz_question.R;

public class AiToolbarBindingImpl extends AiToolbarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots in the bindings array; slot 0 holds the root and slot 1 the tagged
    // title view, so ids start at 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fill_status_view, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.left_title, 4);
    sViewsWithIds.put(R.id.right_layout, 5);
    sViewsWithIds.put(R.id.iv_right_icon, 6);
    sViewsWithIds.put(R.id.tv_grade_name, 7);
  }

  public AiToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks root once and fills 8 slots, indices 0 to 7, which the cast list below
    // relies on.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AiToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (ImageView) bindings[6]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        , (Toolbar) bindings[3]
        , (TextView) bindings[7]
        );
    this.rootToolbar.setTag("layout/toolbar_0");
    this.title.setTag("binding_1");
    setRootTag(root);
    // Leaves only bit 0x2 set, so the first pass writes the title even if setTitle was never
    // called; the view then gets null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (BR.title == variableId) {
      // A value that is not a String throws ClassCastException here, while null is accepted.
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // Bit 0x1 marks the title as changed, and the OR keeps any pending full-refresh bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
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
      // Because the mask is copied and then zeroed under the lock, a setTitle that arrives
      // mid-pass sets a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String Title = mTitle;
    // Example: after construction the mask is 0x2, and 0x2 & 0x3 = 2, so the text is set; after
    // setTitle("Math") the mask is 0x1, which also passes.
    if ((dirtyFlags & 0x3L) != 0) {
      this.title.setText(Title);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
