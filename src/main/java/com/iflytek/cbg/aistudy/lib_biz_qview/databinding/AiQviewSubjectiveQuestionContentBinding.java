/*
 * Declares the typed binding for the subjective-question content layout, holding a topic frame, an
 * HTML text view for the topic, a sub-question container and the nested head binding. The static
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads attach to a view that is already inflated. Overloads without a component pass
 * DataBindingUtil's default component. A concrete subclass supplies the views to the protected
 * constructor.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

public abstract class AiQviewSubjectiveQuestionContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTopicContainer;

  @NonNull
  public final HtmlTextView htvTopic;

  @NonNull
  public final LinearLayout llSubQuestionContainer;

  @NonNull
  public final AiQviewQuestionContentHeadBinding llTopicHead;

  protected AiQviewSubjectiveQuestionContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flTopicContainer, HtmlTextView htvTopic,
      LinearLayout llSubQuestionContainer, AiQviewQuestionContentHeadBinding llTopicHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTopicContainer = flTopicContainer;
    this.htvTopic = htvTopic;
    this.llSubQuestionContainer = llSubQuestionContainer;
    this.llTopicHead = llTopicHead;
    // Registers the included head binding as a child so its pending bindings and lifecycle are
    // handled together with this one; the head field must already be assigned at this point.
    setContainedBinding(this.llTopicHead);
  }

  @NonNull
  public static AiQviewSubjectiveQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewSubjectiveQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AiQviewSubjectiveQuestionContentBinding>inflateInternal(inflater, R.layout.ai_qview_subjective_question_content, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewSubjectiveQuestionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewSubjectiveQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AiQviewSubjectiveQuestionContentBinding>inflateInternal(inflater, R.layout.ai_qview_subjective_question_content, null, false, component);
  }

  public static AiQviewSubjectiveQuestionContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewSubjectiveQuestionContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type.
    return (AiQviewSubjectiveQuestionContentBinding)bind(component, view, R.layout.ai_qview_subjective_question_content);
  }
}
