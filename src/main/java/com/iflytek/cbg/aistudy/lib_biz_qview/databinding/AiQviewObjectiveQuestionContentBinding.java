/*
 * Abstract binding of the objective question content layout. It holds the topic text view, the
 * included head binding, the sub-question indicator and the sub-question pager, and it offers
 * static inflate and bind entry points. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads inflate or look up the layout by
 * its id through ViewDataBinding. The fields are set only once, in the constructor, from views a
 * subclass has already mapped.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

/**
 * Binding for the objective question content layout (topic, sub-question indicator and pager).
 * The Impl subclass fills these fields from
 * the view array mapped at inflate time.
 */
public abstract class AiQviewObjectiveQuestionContentBinding extends ViewDataBinding {
  @NonNull
  public final HtmlTextView htvTopic;

  @NonNull
  public final AiQviewQuestionContentHeadBinding llTopicHead;

  @NonNull
  public final TextView tvSubquestionIndicator;

  @NonNull
  public final ViewPager vpSubQuestion;

  protected AiQviewObjectiveQuestionContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HtmlTextView htvTopic, AiQviewQuestionContentHeadBinding llTopicHead,
      TextView tvSubquestionIndicator, ViewPager vpSubQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.htvTopic = htvTopic;
    this.llTopicHead = llTopicHead;
    this.tvSubquestionIndicator = tvSubquestionIndicator;
    this.vpSubQuestion = vpSubQuestion;
    // Makes this binding the container of the head, so the head's rebind requests are routed
    // through this binding.
    setContainedBinding(this.llTopicHead);
  }

  @NonNull
  public static AiQviewObjectiveQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewObjectiveQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AiQviewObjectiveQuestionContentBinding>inflateInternal(inflater, R.layout.ai_qview_objective_question_content, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewObjectiveQuestionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewObjectiveQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached and gets no layout parameters from
    // a container.
    return ViewDataBinding.<AiQviewObjectiveQuestionContentBinding>inflateInternal(inflater, R.layout.ai_qview_objective_question_content, null, false, component);
  }

  /**
   * The view must be the root of ai_qview_objective_question_content, since binding is looked up
   * by that layout id.
   */
  public static AiQviewObjectiveQuestionContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewObjectiveQuestionContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AiQviewObjectiveQuestionContentBinding)bind(component, view, R.layout.ai_qview_objective_question_content);
  }
}
