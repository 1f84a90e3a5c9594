/*
 * Exposes typed references to the eight id'd views of the ai_qview_subjective_answer_x1pro layout.
 * These are an AIQuestionAddPicView for picture answers, an answer list container, an
 * unanswered-tip image, and a right-answer area. It also provides the static factories that
 * inflate or attach to that layout. Both inflation and binding go through ViewDataBinding with
 * this layout id, and the subclass picked there fills the fields through the protected
 * constructor.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.AIQuestionAddPicView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

public abstract class AiQviewSubjectiveAnswerX1proBinding extends ViewDataBinding {
  /**
   * This comes from slot 1 of the Impl mapping, fl_content.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flRightAnswerContainer;

  @NonNull
  public final FrameLayout flSubjectImageParent;

  @NonNull
  public final HtmlTextView htvRightAnswer;

  /**
   * This is a LinearLayout, not an image, even though its name starts with iv. It comes from slot
   * 6.
   */
  @NonNull
  public final LinearLayout ivSubjectAnswerList;

  @NonNull
  public final LinearLayout llSubjectAnswerContainer;

  /**
   * This is the AIQuestionAddPicView in slot 2, q_subjective_answer.
   */
  @NonNull
  public final AIQuestionAddPicView qSubjectiveAnswer;

  /**
   * This is an ImageView despite its prefix, taken from slot 4.
   */
  @NonNull
  public final ImageView tvSubjectUnanswerTip;

  /**
   * The parameters are in alphabetical field order. The Impl supplies the matching slot for each
   * one, so both must change together.
   */
  protected AiQviewSubjectiveAnswerX1proBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, FrameLayout flRightAnswerContainer,
      FrameLayout flSubjectImageParent, HtmlTextView htvRightAnswer,
      LinearLayout ivSubjectAnswerList, LinearLayout llSubjectAnswerContainer,
      AIQuestionAddPicView qSubjectiveAnswer, ImageView tvSubjectUnanswerTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.flRightAnswerContainer = flRightAnswerContainer;
    this.flSubjectImageParent = flSubjectImageParent;
    this.htvRightAnswer = htvRightAnswer;
    this.ivSubjectAnswerList = ivSubjectAnswerList;
    this.llSubjectAnswerContainer = llSubjectAnswerContainer;
    this.qSubjectiveAnswer = qSubjectiveAnswer;
    this.tvSubjectUnanswerTip = tvSubjectUnanswerTip;
  }

  @NonNull
  public static AiQviewSubjectiveAnswerX1proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingUtil component, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewSubjectiveAnswerX1proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only provides layout params and the root stays detached.
    return ViewDataBinding.<AiQviewSubjectiveAnswerX1proBinding>inflateInternal(inflater, R.layout.ai_qview_subjective_answer_x1pro, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewSubjectiveAnswerX1proBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the caller must attach the returned root and its XML layout params stay
    // unresolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewSubjectiveAnswerX1proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AiQviewSubjectiveAnswerX1proBinding>inflateInternal(inflater, R.layout.ai_qview_subjective_answer_x1pro, null, false, component);
  }

  public static AiQviewSubjectiveAnswerX1proBinding bind(@NonNull View view) {
    // The view should be a root from this layout, since the shared bind result is cast to this
    // class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewSubjectiveAnswerX1proBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AiQviewSubjectiveAnswerX1proBinding)bind(component, view, R.layout.ai_qview_subjective_answer_x1pro);
  }
}
