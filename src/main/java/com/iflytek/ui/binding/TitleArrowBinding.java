/*
 * Abstract binding base exposing an arrow ImageView and a title TextView, both received from a
 * subclass constructor. It has no inflate methods; TitleArrowBindingImpl is a concrete subclass.
 */
package com.iflytek.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleArrowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView title;

  protected TitleArrowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.title = title;
  }
}
