/*
 * Abstract binding base that exposes an ImageView and a TextView received from a subclass
 * constructor. Unlike the catalog bindings, it has no static inflate methods, so instances come
 * from subclasses such as ImageTitleBindingImpl.
 */
package com.iflytek.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }
}
