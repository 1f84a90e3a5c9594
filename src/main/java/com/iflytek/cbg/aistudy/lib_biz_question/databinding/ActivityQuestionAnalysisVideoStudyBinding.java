/*
 * Exposes six views of the activity_question_analysis_video_study layout as final fields, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this same layout id. So each overload yields the binding object made
 * for that layout. The protected constructor receives views that a subclass has already located.
 */
package com.iflytek.cbg.aistudy.lib_biz_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_question.R;

/**
 * Holds the views of the activity_question_analysis_video_study layout: the video title, the replay/next actions and the floating knowledge-card prompt.
 */
public abstract class ActivityQuestionAnalysisVideoStudyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGoKnowledgeCard;

  @NonNull
  public final ImageView ivCloseFloat;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final RelativeLayout rvFloat;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Parameters come in alphabetical field order rather than layout order, so a subclass must
   * reorder its lookup results to match. Each final field is assigned exactly once here.
   */
  protected ActivityQuestionAnalysisVideoStudyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnGoKnowledgeCard, ImageView ivCloseFloat, LinearLayout llNext, LinearLayout llReplay, RelativeLayout rvFloat, TextView tvVideoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoKnowledgeCard = btnGoKnowledgeCard;
    this.ivCloseFloat = ivCloseFloat;
    this.llNext = llNext;
    this.llReplay = llReplay;
    this.rvFloat = rvFloat;
    this.tvVideoTitle = tvVideoTitle;
  }

  @NonNull
  public static ActivityQuestionAnalysisVideoStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component. root still supplies layout params for the inflated
    // root even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionAnalysisVideoStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding made for that id.
    return ViewDataBinding.<ActivityQuestionAnalysisVideoStudyBinding>inflateInternal(inflater, R.layout.activity_question_analysis_video_study, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionAnalysisVideoStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the four-argument overload with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionAnalysisVideoStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view comes back detached and its layout_* attributes have no
    // container to resolve against, so the caller must add it to a parent.
    return ViewDataBinding.<ActivityQuestionAnalysisVideoStudyBinding>inflateInternal(inflater, R.layout.activity_question_analysis_video_study, null, false, component);
  }

  public static ActivityQuestionAnalysisVideoStudyBinding bind(@NonNull View view) {
    // Binds instead of inflating. view must be the root of an already inflated
    // activity_question_analysis_video_study layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionAnalysisVideoStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding made for this layout id is a subtype of this class.
    return (ActivityQuestionAnalysisVideoStudyBinding)bind(component, view, R.layout.activity_question_analysis_video_study);
  }
}
