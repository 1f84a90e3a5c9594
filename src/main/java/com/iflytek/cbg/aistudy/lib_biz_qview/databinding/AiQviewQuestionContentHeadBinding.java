/*
 * Holds typed references to the three views of the ai_qview_question_content_head layout, and
 * gives the static entry points that either inflate that layout or attach to a view that is
 * already inflated. Both inflate paths end in ViewDataBinding.inflateInternal with the layout id.
 * Both bind paths end in ViewDataBinding.bind. The concrete subclass picked there fills the final
 * fields through the protected constructor.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

public abstract class AiQviewQuestionContentHeadBinding extends ViewDataBinding {
  /**
   * This is the layout root itself, because the Impl passes bindings[0] here.
   */
  @NonNull
  public final LinearLayout llTopicHead;

  @NonNull
  public final RatingBar rbDifficulty;

  @NonNull
  public final TextView tvTopicSource;

  /**
   * Each view argument arrives already cast from the array that mapBindings fills.
   * _localFieldCount is the number of observable fields the subclass watches, and the Impl passes
   * 0.
   */
  protected AiQviewQuestionContentHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llTopicHead, RatingBar rbDifficulty, TextView tvTopicSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTopicHead = llTopicHead;
    this.rbDifficulty = rbDifficulty;
    this.tvTopicSource = tvTopicSource;
  }

  @NonNull
  public static AiQviewQuestionContentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewQuestionContentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params, and the caller must
    // add the view itself.
    return ViewDataBinding.<AiQviewQuestionContentHeadBinding>inflateInternal(inflater, R.layout.ai_qview_question_content_head, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewQuestionContentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against a container and
    // the view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewQuestionContentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AiQviewQuestionContentHeadBinding>inflateInternal(inflater, R.layout.ai_qview_question_content_head, null, false, component);
  }

  /**
   * The view should have been inflated from this layout, because the result of the shared bind is
   * cast to this type.
   */
  public static AiQviewQuestionContentHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewQuestionContentHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (AiQviewQuestionContentHeadBinding)bind(component, view, R.layout.ai_qview_question_content_head);
  }
}
