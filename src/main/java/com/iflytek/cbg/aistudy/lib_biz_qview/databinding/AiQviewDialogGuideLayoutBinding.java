/*
 * Gives typed ways to get the binding for the dialog guide layout. All four inflate overloads
 * reach ViewDataBinding.inflateInternal with R.layout.ai_qview_dialog_guide_layout, and both bind
 * overloads reach ViewDataBinding.bind with that id. The forms without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, so the layout id
 * appears only in those.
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
 * Binding of the ai_qview_dialog_guide_layout layout. Its users look the views up by id, so only the root is bound here.
 */
public abstract class AiQviewDialogGuideLayoutBinding extends ViewDataBinding {
  protected AiQviewDialogGuideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AiQviewDialogGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewDialogGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AiQviewDialogGuideLayoutBinding>inflateInternal(inflater, R.layout.ai_qview_dialog_guide_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewDialogGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToRoot false, reached through the component
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewDialogGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AiQviewDialogGuideLayoutBinding>inflateInternal(inflater, R.layout.ai_qview_dialog_guide_layout, null, false, component);
  }

  /**
   * For a view that was already inflated elsewhere; the default component is used, as with
   * inflate.
   */
  public static AiQviewDialogGuideLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewDialogGuideLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AiQviewDialogGuideLayoutBinding)bind(component, view, R.layout.ai_qview_dialog_guide_layout);
  }
}
