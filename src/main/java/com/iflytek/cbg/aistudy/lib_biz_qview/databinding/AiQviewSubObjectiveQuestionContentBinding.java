/*
 * Gives typed access to the single HtmlTextView of the ai_qview_sub_objective_question_content
 * layout, and supplies the static factories that inflate or attach to that layout. Inflation and
 * binding both resolve through ViewDataBinding with the layout id. The subclass chosen there sets
 * htvSubQuestionContent in the protected constructor, while the FrameLayout root is held only by
 * that subclass.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

public abstract class AiQviewSubObjectiveQuestionContentBinding extends ViewDataBinding {
  /**
   * This is non-null once constructed, and the Impl takes it from slot 1 of the mapped views.
   */
  @NonNull
  public final HtmlTextView htvSubQuestionContent;

  /**
   * _localFieldCount is 0 here because the layout observes no fields.
   */
  protected AiQviewSubObjectiveQuestionContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HtmlTextView htvSubQuestionContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.htvSubQuestionContent = htvSubQuestionContent;
  }

  @NonNull
  public static AiQviewSubObjectiveQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the DataBindingUtil default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewSubObjectiveQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AiQviewSubObjectiveQuestionContentBinding>inflateInternal(inflater, R.layout.ai_qview_sub_objective_question_content, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewSubObjectiveQuestionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place the returned root in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewSubObjectiveQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AiQviewSubObjectiveQuestionContentBinding>inflateInternal(inflater, R.layout.ai_qview_sub_objective_question_content, null, false, component);
  }

  public static AiQviewSubObjectiveQuestionContentBinding bind(@NonNull View view) {
    // The view is expected to come from this layout, since the shared bind result is cast to this
    // class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewSubObjectiveQuestionContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AiQviewSubObjectiveQuestionContentBinding)bind(component, view, R.layout.ai_qview_sub_objective_question_content);
  }
}
