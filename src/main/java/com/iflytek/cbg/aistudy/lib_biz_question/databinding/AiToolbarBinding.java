/*
 * Gives typed access to the views of the ai_toolbar layout and keeps a title string meant for the
 * title TextView. The static inflate and bind methods get an instance from ViewDataBinding, which
 * builds the concrete subclass and casts it to this type. Callers then read the public view fields
 * or call setTitle, and the subclass decides when the new text reaches the screen.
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

public abstract class AiToolbarBinding extends ViewDataBinding {
  public final View fillStatusView;

  public final ImageView ivRightIcon;

  public final TextView leftTitle;

  public final LinearLayout rightLayout;

  public final LinearLayout rootToolbar;

  public final TextView title;

  public final Toolbar toolbar;

  public final TextView tvGradeName;

  /**
   * Last value passed to setTitle; it is null until the first call, and getTitle returns it
   * unchanged.
   */
  protected String mTitle;

  /**
   * Only subclasses call this, passing views already found in the inflated hierarchy; each is
   * stored once in a final field.
   */
  protected AiToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public static AiToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new toolbar stays
    // detached from it.
    return (AiToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ai_toolbar, root, attachToRoot, component);
  }

  public static AiToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiToolbarBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the toolbar is created detached and without parent layout
    // parameters.
    return (AiToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ai_toolbar, null, false, component);
  }

  public static AiToolbarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiToolbarBinding bind(View view, Object component) {
    // view must be the root of an inflated ai_toolbar layout; the base class result is cast to
    // this type.
    return (AiToolbarBinding)bind(component, view, R.layout.ai_toolbar);
  }
}
