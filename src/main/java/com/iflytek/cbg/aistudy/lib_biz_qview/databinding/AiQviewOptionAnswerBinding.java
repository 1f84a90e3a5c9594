/*
 * Declares the data-binding class for the ai_qview_option_answer layout and exposes its four views
 * with ids as final fields. The inflate overloads and bind turn a layout, or an existing root
 * view, into an instance through ViewDataBinding. The concrete subclass fills the fields from the
 * views it mapped, and callers then read the fields directly. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.AIOptionGroupView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

/**
 * Holds the views of the ai_qview_option_answer layout: the option group and the right-answer area shown in analysis.
 */
public abstract class AiQviewOptionAnswerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRightAnswerContainer;

  @NonNull
  public final HtmlTextView htvRightAnswer;

  @NonNull
  public final AIOptionGroupView ogvOptionGroup;

  @NonNull
  public final TextView tvOptionRightAnswerFlag;

  /**
   * The local field count is the number of observable fields the subclass tracks. The Impl passes
   * 0.
   */
  protected AiQviewOptionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRightAnswerContainer, HtmlTextView htvRightAnswer, AIOptionGroupView ogvOptionGroup, TextView tvOptionRightAnswerFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRightAnswerContainer = flRightAnswerContainer;
    this.htvRightAnswer = htvRightAnswer;
    this.ogvOptionGroup = ogvOptionGroup;
    this.tvOptionRightAnswerFlag = tvOptionRightAnswerFlag;
  }

  @NonNull
  public static AiQviewOptionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewOptionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AiQviewOptionAnswerBinding>inflateInternal(inflater, R.layout.ai_qview_option_answer, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewOptionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewOptionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a view group.
    return ViewDataBinding.<AiQviewOptionAnswerBinding>inflateInternal(inflater, R.layout.ai_qview_option_answer, null, false, component);
  }

  public static AiQviewOptionAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewOptionAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of ai_qview_option_answer, because the binding is looked up by
    // that layout id and then cast to this type.
    return (AiQviewOptionAnswerBinding)bind(component, view, R.layout.ai_qview_option_answer);
  }
}
