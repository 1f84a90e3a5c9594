/*
 * Gives typed ways to get the binding for the fill-blank answer layout. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.ai_qview_fillblank_answer, and every bind
 * overload reaches ViewDataBinding.bind with that id. Overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which are the
 * only places the layout id is written.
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
 * Binding of the ai_qview_fillblank_answer layout. FillBlankAnswerAreaViewHolder looks its views up by id, so only the root is bound here.
 */
public abstract class AiQviewFillblankAnswerBinding extends ViewDataBinding {
  protected AiQviewFillblankAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AiQviewFillblankAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewFillblankAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view becomes a child of root; when false, root is
    // used only for layout parameters.
    return ViewDataBinding.<AiQviewFillblankAnswerBinding>inflateInternal(inflater, R.layout.ai_qview_fillblank_answer, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewFillblankAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewFillblankAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AiQviewFillblankAnswerBinding>inflateInternal(inflater, R.layout.ai_qview_fillblank_answer, null, false, component);
  }

  public static AiQviewFillblankAnswerBinding bind(@NonNull View view) {
    // Binds a view inflated elsewhere, using the default component like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewFillblankAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (AiQviewFillblankAnswerBinding)bind(component, view, R.layout.ai_qview_fillblank_answer);
  }
}
