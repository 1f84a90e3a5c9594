/*
 * Gives typed access to the views of the dialog_knowledge_frozen layout: a top image, a middle
 * content area with tip texts, a DrawableCenterTextView, a ConstraintLayout Group, a line and a
 * dismiss text. The Group lets callers show or hide a set of views with one visibility change. The
 * layout declares no variables, so callers work on the views directly. The static inflate and bind
 * methods obtain instances through ViewDataBinding and cast them to this type.
 */
package com.iflytek.cbg.aistudy.lib_biz_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.qview.english.DrawableCenterTextView;

public abstract class DialogKnowledgeFrozenBinding extends ViewDataBinding {
  public final ConstraintLayout clMiddleContent;

  public final ImageView imgPopTop;

  public final View line;

  public final DrawableCenterTextView tvCorrectError;

  public final TextView tvISee;

  public final TextView tvSubTip;

  public final TextView tvTip;

  public final Group viewGroupCorrectError;

  /**
   * The subclass passes the views it found in the inflated hierarchy; each is stored in a final
   * field and never reassigned.
   */
  protected DialogKnowledgeFrozenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMiddleContent, ImageView imgPopTop, View line,
      DrawableCenterTextView tvCorrectError, TextView tvISee, TextView tvSubTip, TextView tvTip,
      Group viewGroupCorrectError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMiddleContent = clMiddleContent;
    this.imgPopTop = imgPopTop;
    this.line = line;
    this.tvCorrectError = tvCorrectError;
    this.tvISee = tvISee;
    this.tvSubTip = tvSubTip;
    this.tvTip = tvTip;
    this.viewGroupCorrectError = viewGroupCorrectError;
  }

  public static DialogKnowledgeFrozenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKnowledgeFrozenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the dialog view is left
    // unattached.
    return (DialogKnowledgeFrozenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_knowledge_frozen, root, attachToRoot, component);
  }

  public static DialogKnowledgeFrozenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKnowledgeFrozenBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the dialog root view is returned on its own.
    return (DialogKnowledgeFrozenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_knowledge_frozen, null, false, component);
  }

  public static DialogKnowledgeFrozenBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKnowledgeFrozenBinding bind(View view, Object component) {
    // view is expected to be the root of an inflated dialog_knowledge_frozen layout; the result is
    // cast to this type.
    return (DialogKnowledgeFrozenBinding)bind(component, view, R.layout.dialog_knowledge_frozen);
  }
}
