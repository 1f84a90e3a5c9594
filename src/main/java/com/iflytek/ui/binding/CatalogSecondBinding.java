/*
 * Abstract data-binding class for a second layout, with the same two views as the catalog-first
 * binding. Its inflate methods use LayoutIds.views_layout_catalog_second through the androidx
 * ViewDataBinding and return the binding the library builds for that layout.
 */
package com.iflytek.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.iflytek.g.databinding.LayoutIds;

public abstract class CatalogSecondBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  /**
   * Called by subclasses such as CatalogSecondBindingImpl, which pass in views they have already
   * located.
   */
  protected CatalogSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
  }

  @NonNull
  public static CatalogSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless DataBindingUtil.setDefaultComponent has
    // been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.<CatalogSecondBinding>inflateInternal(inflater, LayoutIds.views_layout_catalog_second, root, attachToRoot, component);
  }
}
