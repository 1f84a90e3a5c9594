/*
 * Exposes the views of the ai_toolbar_primary layout as public final fields and keeps a title
 * string meant for the title TextView. Instances come from the static inflate and bind methods,
 * which let ViewDataBinding create the concrete subclass and cast it here. The abstract setTitle
 * is left to that subclass, which stores the value and schedules the view update.
 */
package com.iflytek.cbg.aistudy.lib_biz_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.iflytek.cbg.aistudy.lib_biz_question.R;

public abstract class AiToolbarPrimaryBinding extends ViewDataBinding {
  public final View fillStatusView;

  public final ImageView ivRightIcon;

  public final TextView leftTitle;

  public final LinearLayout rightLayout;

  public final LinearLayout rootToolbar;

  public final TextView title;

  public final Toolbar toolbar;

  public final TextView tvGradeName;

  /**
   * Holds whatever setTitle last received; getTitle returns it, and it is null before any call.
   */
  protected String mTitle;

  /**
   * Each view reference is assigned exactly once here and cannot be swapped later, because the
   * fields are final.
   */
  protected AiToolbarPrimaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fillStatusView, ImageView ivRightIcon, TextView leftTitle, LinearLayout rightLayout,
      LinearLayout rootToolbar, TextView title, Toolbar toolbar, TextView tvGradeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fillStatusView = fillStatusView;
    this.ivRightIcon = ivRightIcon;
    this.leftTitle = leftTitle;
    this.rightLayout = rightLayout;
    this.rootToolbar = rootToolbar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvGradeName = tvGradeName;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static AiToolbarPrimaryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiToolbarPrimaryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // If attachToRoot is true, the inflated toolbar is added to root; otherwise root only shapes
    // its layout parameters.
    return (AiToolbarPrimaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ai_toolbar_primary, root, attachToRoot, component);
  }

  public static AiToolbarPrimaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiToolbarPrimaryBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent means the toolbar is inflated without parent layout parameters and is not
    // attached anywhere.
    return (AiToolbarPrimaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ai_toolbar_primary, null, false, component);
  }

  public static AiToolbarPrimaryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiToolbarPrimaryBinding bind(View view, Object component) {
    // Expects view to be the root of an ai_toolbar_primary layout; the generic binding returned by
    // the base class is cast to this type.
    return (AiToolbarPrimaryBinding)bind(component, view, R.layout.ai_toolbar_primary);
  }
}
