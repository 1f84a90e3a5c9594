/*
 * Implements the ai_toolbar_primary binding: the views found when the binding is built are stored
 * in the parent's fields, and the dirty mask tracks when the title needs writing. Bit 0x1 means
 * the title changed and bit 0x2 means a full refresh. Both are set by the setters and consumed by
 * executeBindings, which reads and clears them under the object lock and then updates the title
 * TextView.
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

public class AiToolbarPrimaryBindingImpl extends AiToolbarPrimaryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Id-to-slot map used by mapBindings; slots 0 and 1 are filled from tags on the root and title
    // views, so the ids take slots 2 to 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fill_status_view, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.left_title, 4);
    sViewsWithIds.put(R.id.right_layout, 5);
    sViewsWithIds.put(R.id.iv_right_icon, 6);
    sViewsWithIds.put(R.id.tv_grade_name, 7);
  }

  public AiToolbarPrimaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The slot count of 8 must match the highest index used below (7) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AiToolbarPrimaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // Links root to this binding so that later lookups of a binding for the same view can find it.
    setRootTag(root);
    // The constructor ends by requesting a full refresh, so the title view is written on the first
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing any pending 0x1 with the full-refresh bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set, meaning the views may not yet reflect mTitle.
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
    // Only the title variable is known; any other id returns false so the caller can tell it was
    // ignored.
    if (BR.title == variableId) {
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
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners before the rebind is scheduled, so they see the new mTitle
    // through getTitle.
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so no observable is tracked and every call reports no change.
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
      mDirtyFlags = 0;
    }
    java.lang.String Title = mTitle;
    // Mask 0x3 covers both bits; for example, flags of 0x1, 0x2 or 0x3 all cause setText, while 0
    // skips it.
    if ((dirtyFlags & 0x3L) != 0) {
      this.title.setText(Title);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
