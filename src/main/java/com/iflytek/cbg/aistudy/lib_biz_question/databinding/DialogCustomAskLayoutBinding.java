/*
 * Provides typed handles to the five views of the dialog_custom_ask_layout layout: a title,
 * content text, a divider and two action texts. The layout has no bindable variables, so callers
 * only read the public fields and set text or listeners themselves. Instances come from the static
 * inflate and bind methods, which let ViewDataBinding build the subclass.
 */
package com.iflytek.cbg.aistudy.lib_biz_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.iflytek.cbg.aistudy.lib_biz_question.R;

public abstract class DialogCustomAskLayoutBinding extends ViewDataBinding {
  public final TextView tvCancel;

  public final TextView tvDialogContent;

  public final TextView tvDialogTitle;

  public final TextView tvOk;

  public final View viewHorizontalLine;

  /**
   * Called by the subclass with views already looked up in the hierarchy; each final field is set
   * once.
   */
  protected DialogCustomAskLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvDialogContent, TextView tvDialogTitle,
      TextView tvOk, View viewHorizontalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
    this.tvOk = tvOk;
    this.viewHorizontalLine = viewHorizontalLine;
  }

  public static DialogCustomAskLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards with the default DataBindingComponent in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomAskLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated dialog content is added to root or only takes its
    // layout parameters from it.
    return (DialogCustomAskLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_custom_ask_layout, root, attachToRoot, component);
  }

  public static DialogCustomAskLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomAskLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the returned root view is detached, which suits content a dialog sets
    // itself.
    return (DialogCustomAskLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_custom_ask_layout, null, false, component);
  }

  public static DialogCustomAskLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomAskLayoutBinding bind(View view, Object component) {
    // view must be the root of a dialog_custom_ask_layout hierarchy; the result is cast to this
    // type.
    return (DialogCustomAskLayoutBinding)bind(component, view, R.layout.dialog_custom_ask_layout);
  }
}
