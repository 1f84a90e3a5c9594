/*
 * Exposes the views of the invalid answer dialog as final fields and gives typed ways to get the
 * binding. The constructor only stores the three views it is handed, so the subclass decides which
 * inflated views they are. The inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.ai_qview_dialog_invalid_answer, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the ai_qview_dialog_invalid_answer layout: the list of question numbers and the two buttons.
 */
public abstract class AiQviewDialogInvalidAnswerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvQuestionNum;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvSkip;

  /**
   * The fields are final and set once here, so they keep pointing at the same views for the life
   * of the binding.
   */
  protected AiQviewDialogInvalidAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvQuestionNum, TextView tvAnswer, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvQuestionNum = rvQuestionNum;
    this.tvAnswer = tvAnswer;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static AiQviewDialogInvalidAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewDialogInvalidAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<AiQviewDialogInvalidAnswerBinding>inflateInternal(inflater, R.layout.ai_qview_dialog_invalid_answer, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewDialogInvalidAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewDialogInvalidAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AiQviewDialogInvalidAnswerBinding>inflateInternal(inflater, R.layout.ai_qview_dialog_invalid_answer, null, false, component);
  }

  public static AiQviewDialogInvalidAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewDialogInvalidAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of this layout, with its ids in place.
    return (AiQviewDialogInvalidAnswerBinding)bind(component, view, R.layout.ai_qview_dialog_invalid_answer);
  }
}
