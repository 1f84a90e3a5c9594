/*
 * Exposes ten views of the feedback_dialog layout as final fields, and supplies static factories
 * to inflate that layout or bind an existing root of it. Each inflate overload passes
 * R.layout.feedback_dialog to ViewDataBinding.inflateInternal, and each bind overload passes it to
 * ViewDataBinding.bind. The view lookup itself happens in a subclass, which calls the protected
 * constructor.
 */
package com.iflytek.cbg.aistudy.lib_biz_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_question.R;

/**
 * Holds the views of the feedback_dialog layout: the question code, six problem types, the detail text and the two buttons.
 */
public abstract class FeedbackDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDetail;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvQuestionCode;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final TextView tvType4;

  @NonNull
  public final TextView tvType5;

  @NonNull
  public final TextView tvType6;

  /**
   * Views arrive in alphabetical field order, etDetail, tvCancel, tvConfirm, tvQuestionCode, then
   * tvType1 to tvType6, not in the order they appear in the layout. Each is stored once.
   */
  protected FeedbackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etDetail, TextView tvCancel, TextView tvConfirm, TextView tvQuestionCode, TextView tvType1, TextView tvType2, TextView tvType3, TextView tvType4, TextView tvType5, TextView tvType6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDetail = etDetail;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvQuestionCode = tvQuestionCode;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.tvType4 = tvType4;
    this.tvType5 = tvType5;
    this.tvType6 = tvType6;
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component. root provides layout params for the dialog's root,
    // and the root is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates feedback_dialog and returns the binding made for that id.
    return ViewDataBinding.<FeedbackDialogBinding>inflateInternal(inflater, R.layout.feedback_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; see the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the returned root detached, so it must be added to
    // a window or container by the caller.
    return ViewDataBinding.<FeedbackDialogBinding>inflateInternal(inflater, R.layout.feedback_dialog, null, false, component);
  }

  public static FeedbackDialogBinding bind(@NonNull View view) {
    // For a view inflated elsewhere, which must be the root of a feedback_dialog layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding made for feedback_dialog being this type or a subclass.
    return (FeedbackDialogBinding)bind(component, view, R.layout.feedback_dialog);
  }
}
