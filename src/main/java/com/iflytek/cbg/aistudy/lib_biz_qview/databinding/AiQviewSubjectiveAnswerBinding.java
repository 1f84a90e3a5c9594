/*
 * Exposes typed references to the seventeen id'd views of the ai_qview_subjective_answer layout.
 * These include a handwriting plate inside a scroll view, photo and take-photo containers, an
 * answer image, and a right-answer area. It also supplies the static factories for inflating or
 * binding that layout. Each factory resolves through ViewDataBinding with the layout id, and the
 * concrete subclass fills every field from its mapped view array through the protected
 * constructor. The FrameLayout root is not exposed here.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.questionview.QuestionHandWritePlate;
import com.iflytek.cbg.aistudy.widget.FixHeightImageView;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.HandWriteScrollView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

public abstract class AiQviewSubjectiveAnswerBinding extends ViewDataBinding {
  /**
   * This comes from slot 2 of the Impl's mapping, fl_content.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flPhotoContainer;

  @NonNull
  public final FrameLayout flRemoveLayout;

  @NonNull
  public final FrameLayout flRightAnswerContainer;

  @NonNull
  public final FrameLayout flSubjectImageParent;

  @NonNull
  public final FrameLayout flSubjectTakephotoContainer;

  /**
   * This comes from slot 1, the lowest id slot, hand_write_scroll_view.
   */
  @NonNull
  public final HandWriteScrollView handWriteScrollView;

  @NonNull
  public final HtmlTextView htvRightAnswer;

  /**
   * This is the QuestionHandWritePlate in slot 4, hwv_handwrite.
   */
  @NonNull
  public final QuestionHandWritePlate hwvHandwrite;

  @NonNull
  public final ImageView ivAnswerTip;

  /**
   * This is the image in slot 10, iv_guanbi, which is kept under this name.
   */
  @NonNull
  public final ImageView ivGuanbi;

  @NonNull
  public final ImageView ivPen;

  /**
   * The answer and take-photo images are both FixHeightImageView, from slots 14 and 8.
   */
  @NonNull
  public final FixHeightImageView ivSubjectAnswer;

  @NonNull
  public final FixHeightImageView ivSubjectTakephoto;

  @NonNull
  public final LinearLayout llSubjectAnswerContainer;

  @NonNull
  public final TextView tvRightAnswerFlag;

  /**
   * This is typed as ImageView, not TextView, despite its prefix, so only image setters apply to
   * it.
   */
  @NonNull
  public final ImageView tvSubjectUnanswerTip;

  /**
   * The parameters follow the alphabetical order of the fields, not the slot order. The Impl
   * passes the slot for each position, so adding or reordering a view needs the same change in its
   * super call.
   */
  protected AiQviewSubjectiveAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, FrameLayout flPhotoContainer,
      FrameLayout flRemoveLayout, FrameLayout flRightAnswerContainer,
      FrameLayout flSubjectImageParent, FrameLayout flSubjectTakephotoContainer,
      HandWriteScrollView handWriteScrollView, HtmlTextView htvRightAnswer,
      QuestionHandWritePlate hwvHandwrite, ImageView ivAnswerTip, ImageView ivGuanbi,
      ImageView ivPen, FixHeightImageView ivSubjectAnswer, FixHeightImageView ivSubjectTakephoto,
      LinearLayout llSubjectAnswerContainer, TextView tvRightAnswerFlag,
      ImageView tvSubjectUnanswerTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.flPhotoContainer = flPhotoContainer;
    this.flRemoveLayout = flRemoveLayout;
    this.flRightAnswerContainer = flRightAnswerContainer;
    this.flSubjectImageParent = flSubjectImageParent;
    this.flSubjectTakephotoContainer = flSubjectTakephotoContainer;
    this.handWriteScrollView = handWriteScrollView;
    this.htvRightAnswer = htvRightAnswer;
    this.hwvHandwrite = hwvHandwrite;
    this.ivAnswerTip = ivAnswerTip;
    this.ivGuanbi = ivGuanbi;
    this.ivPen = ivPen;
    this.ivSubjectAnswer = ivSubjectAnswer;
    this.ivSubjectTakephoto = ivSubjectTakephoto;
    this.llSubjectAnswerContainer = llSubjectAnswerContainer;
    this.tvRightAnswerFlag = tvRightAnswerFlag;
    this.tvSubjectUnanswerTip = tvSubjectUnanswerTip;
  }

  @NonNull
  public static AiQviewSubjectiveAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the DataBindingUtil default component, null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewSubjectiveAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params for the FrameLayout root.
    return ViewDataBinding.<AiQviewSubjectiveAnswerBinding>inflateInternal(inflater, R.layout.ai_qview_subjective_answer, root, attachToRoot, component);
  }

  @NonNull
  public static AiQviewSubjectiveAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, so the caller must add the root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiQviewSubjectiveAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AiQviewSubjectiveAnswerBinding>inflateInternal(inflater, R.layout.ai_qview_subjective_answer, null, false, component);
  }

  public static AiQviewSubjectiveAnswerBinding bind(@NonNull View view) {
    // The view should be a root inflated from this layout, because the shared bind result is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiQviewSubjectiveAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (AiQviewSubjectiveAnswerBinding)bind(component, view, R.layout.ai_qview_subjective_answer);
  }
}
