/*
 * Exposes the sub-question indicator text and the ViewPager of the multi-option answer layout as
 * final fields, plus typed ways to get the binding. Each inflate overload reaches
 * ViewDataBinding.inflateInternal and each bind overload reaches ViewDataBinding.bind, both with
 * R.layout.ai_qview_multi_option_answer, so the instance returned is the subclass built by the
 * data binding library. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds the views of the ai_qview_multi_option_answer layout: the sub-question indicator and the pager of option groups.
 */
public abstract class AiQviewMultiOptionAnswerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSubquestionIndicator;

  @NonNull
  public final ViewPager vpMutilOptions;

  /**
   * Only stores the two views handed in; finding them in the inflated tree is left to the
   * subclass.
   */
  protected AiQviewMultiOptionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSubquestionIndicator, ViewPager vpMutilOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubquestionIndicator = tvSubquestionIndicator;
    this.vpMutilOptions = vpMutilOptions;
  }

  @NonNull
  public static AiQviewMultiOptionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null when none was set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewMultiOptionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AiQviewMultiOptionAnswerBinding>inflateInternal(inflater, R.layout.ai_qview_multi_option_answer, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewMultiOptionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewMultiOptionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AiQviewMultiOptionAnswerBinding>inflateInternal(inflater, R.layout.ai_qview_multi_option_answer, null, false, component);
  }

  public static AiQviewMultiOptionAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewMultiOptionAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the cast to this binding type to hold.
    return (AiQviewMultiOptionAnswerBinding)bind(component, view, R.layout.ai_qview_multi_option_answer);
  }
}
