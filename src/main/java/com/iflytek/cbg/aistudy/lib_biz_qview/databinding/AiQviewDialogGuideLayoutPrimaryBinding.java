/*
 * Gives typed ways to get the binding for the primary dialog guide layout. The inflate overloads
 * end in ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, each with
 * R.layout.ai_qview_dialog_guide_layout_primary, and the object that comes back is the subclass
 * the data binding library builds for that id. Forms without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

/**
 * Binding of the ai_qview_dialog_guide_layout_primary layout. Its users look the views up by id, so only the root is bound here.
 */
public abstract class AiQviewDialogGuideLayoutPrimaryBinding extends ViewDataBinding {
  protected AiQviewDialogGuideLayoutPrimaryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AiQviewDialogGuideLayoutPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was set on DataBindingUtil; the parameter it is
    // passed to is marked nullable.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewDialogGuideLayoutPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AiQviewDialogGuideLayoutPrimaryBinding>inflateInternal(inflater, R.layout.ai_qview_dialog_guide_layout_primary, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewDialogGuideLayoutPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewDialogGuideLayoutPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<AiQviewDialogGuideLayoutPrimaryBinding>inflateInternal(inflater, R.layout.ai_qview_dialog_guide_layout_primary, null, false, component);
  }

  public static AiQviewDialogGuideLayoutPrimaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewDialogGuideLayoutPrimaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (AiQviewDialogGuideLayoutPrimaryBinding)bind(component, view, R.layout.ai_qview_dialog_guide_layout_primary);
  }
}
