/*
 * Exposes the close image and the RecyclerView of the ai_qview_wrong_reason_dialog layout, and
 * offers static factories that inflate that layout or bind a root already inflated from it. All
 * overloads converge on ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one
 * layout id. A subclass locates the two views and passes them to the protected constructor.
 */
package com.iflytek.cbg.aistudy.lib_biz_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the ai_qview_wrong_reason_dialog layout: the close button and the grid of wrong reasons.
 */
public abstract class AiQviewWrongReasonDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeDialogImage;

  @NonNull
  public final RecyclerView rvWrongReason;

  /**
   * Takes the views in alphabetical field order, closeDialogImage before rvWrongReason, and stores
   * each once.
   */
  protected AiQviewWrongReasonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeDialogImage, RecyclerView rvWrongReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDialogImage = closeDialogImage;
    this.rvWrongReason = rvWrongReason;
  }

  @NonNull
  public static AiQviewWrongReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root only lends layout params unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewWrongReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding made for the dialog's layout id.
    return ViewDataBinding.<AiQviewWrongReasonDialogBinding>inflateInternal(inflater, R.layout.ai_qview_wrong_reason_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewWrongReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null root with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewWrongReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned unattached, so the caller must place it in a container, for example as
    // a dialog's content.
    return ViewDataBinding.<AiQviewWrongReasonDialogBinding>inflateInternal(inflater, R.layout.ai_qview_wrong_reason_dialog, null, false, component);
  }

  public static AiQviewWrongReasonDialogBinding bind(@NonNull View view) {
    // Wraps an existing view, which must be the root of an inflated ai_qview_wrong_reason_dialog
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewWrongReasonDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, which is correct only while the binding made for this layout id derives
    // from this class.
    return (AiQviewWrongReasonDialogBinding)bind(component, view, R.layout.ai_qview_wrong_reason_dialog);
  }
}
