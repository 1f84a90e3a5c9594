/*
 * Binds seven layouts of this module. Each layout resource id maps to an internal number 1–7, and
 * each root tag string maps back to the resource id. getDataBinder checks that the root view's tag
 * reads "layout/<name>_0" and builds that layout's binding, throwing on a missing or mismatched
 * tag. For an id outside the seven it returns null. collectDependencies names two further mappers
 * to consult besides this one.
 */
package com.iflytek.cbg.aistudy.lib_biz_question;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_question.databinding.ActivityQuestionAnalysisVideoStudyBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_question.databinding.AiQviewWrongReasonDialogBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_question.databinding.AiToolbarBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_question.databinding.AiToolbarPrimaryBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_question.databinding.DialogCustomAskLayoutBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_question.databinding.DialogKnowledgeFrozenBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_question.databinding.FeedbackDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the binding classes of this module's binding layouts by layout id and root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get gives 0 for an absent key, and 0 is read as
   * "not a layout of this module".
   */
  private static final int LAYOUT_AI_TOOLBAR = 1;
  private static final int LAYOUT_AI_TOOLBAR_PRIMARY = 2;
  private static final int LAYOUT_DIALOG_CUSTOM_ASK_LAYOUT = 3;
  private static final int LAYOUT_DIALOG_KNOWLEDGE_FROZEN = 4;
  private static final int LAYOUT_AI_QVIEW_WRONG_REASON_DIALOG = 5;
  private static final int LAYOUT_FEEDBACK_DIALOG = 6;
  private static final int LAYOUT_ACTIVITY_QUESTION_ANALYSIS_VIDEO_STUDY = 7;

  /**
   * Capacity 7 fits the seven layouts without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  /**
   * Maps a root tag to its layout resource id; only getLayoutId reads it.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>();

  static {
    // Each layout is entered in both maps. A new layout also needs its own constant and switch
    // case, or getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.iflytek.cbg.aistudy.lib_biz_question.R.layout.ai_toolbar, LAYOUT_AI_TOOLBAR);
    LAYOUT_IDS_BY_TAG.put("layout/ai_toolbar_0", com.iflytek.cbg.aistudy.lib_biz_question.R.layout.ai_toolbar);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.iflytek.cbg.aistudy.lib_biz_question.R.layout.ai_toolbar_primary, LAYOUT_AI_TOOLBAR_PRIMARY);
    LAYOUT_IDS_BY_TAG.put("layout/ai_toolbar_primary_0", com.iflytek.cbg.aistudy.lib_biz_question.R.layout.ai_toolbar_primary);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.iflytek.cbg.aistudy.lib_biz_question.R.layout.dialog_custom_ask_layout, LAYOUT_DIALOG_CUSTOM_ASK_LAYOUT);
    LAYOUT_IDS_BY_TAG.put("layout/dialog_custom_ask_layout_0", com.iflytek.cbg.aistudy.lib_biz_question.R.layout.dialog_custom_ask_layout);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.iflytek.cbg.aistudy.lib_biz_question.R.layout.dialog_knowledge_frozen, LAYOUT_DIALOG_KNOWLEDGE_FROZEN);
    LAYOUT_IDS_BY_TAG.put("layout/dialog_knowledge_frozen_0", com.iflytek.cbg.aistudy.lib_biz_question.R.layout.dialog_knowledge_frozen);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.iflytek.cbg.aistudy.lib_biz_question.R.layout.ai_qview_wrong_reason_dialog, LAYOUT_AI_QVIEW_WRONG_REASON_DIALOG);
    LAYOUT_IDS_BY_TAG.put("layout/ai_qview_wrong_reason_dialog_0", com.iflytek.cbg.aistudy.lib_biz_question.R.layout.ai_qview_wrong_reason_dialog);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.iflytek.cbg.aistudy.lib_biz_question.R.layout.feedback_dialog, LAYOUT_FEEDBACK_DIALOG);
    LAYOUT_IDS_BY_TAG.put("layout/feedback_dialog_0", com.iflytek.cbg.aistudy.lib_biz_question.R.layout.feedback_dialog);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.iflytek.cbg.aistudy.lib_biz_question.R.layout.activity_question_analysis_video_study, LAYOUT_ACTIVITY_QUESTION_ANALYSIS_VIDEO_STUDY);
    LAYOUT_IDS_BY_TAG.put("layout/activity_question_analysis_video_study_0", com.iflytek.cbg.aistudy.lib_biz_question.R.layout.activity_question_analysis_video_study);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // E.g. an id from another module gives 0, skips the block and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag throws instead of returning null, because the layout id belongs to this
      // module.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AI_TOOLBAR: {
          // The tag must equal this string exactly. A tag of another layout, e.g.
          // "layout/feedback_dialog_0" for ai_toolbar, throws below, and a tag that is not a
          // String never equals it.
          if ("layout/ai_toolbar_0".equals(tag)) {
            return new AiToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_AI_TOOLBAR_PRIMARY: {
          if ("layout/ai_toolbar_primary_0".equals(tag)) {
            return new AiToolbarPrimaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_toolbar_primary is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_CUSTOM_ASK_LAYOUT: {
          if ("layout/dialog_custom_ask_layout_0".equals(tag)) {
            return new DialogCustomAskLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_ask_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_KNOWLEDGE_FROZEN: {
          if ("layout/dialog_knowledge_frozen_0".equals(tag)) {
            return new DialogKnowledgeFrozenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_knowledge_frozen is invalid. Received: " + tag);
        }
        case  LAYOUT_AI_QVIEW_WRONG_REASON_DIALOG: {
          if ("layout/ai_qview_wrong_reason_dialog_0".equals(tag)) {
            return new AiQviewWrongReasonDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_wrong_reason_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACK_DIALOG: {
          if ("layout/feedback_dialog_0".equals(tag)) {
            return new FeedbackDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedback_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_QUESTION_ANALYSIS_VIDEO_STUDY: {
          if ("layout/activity_question_analysis_video_study_0".equals(tag)) {
            return new ActivityQuestionAnalysisVideoStudyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_analysis_video_study is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids this module does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. After that check, null is returned for every layout,
      // since none of the seven has a multi-root binding here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same "not found" value the id lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LAYOUT_IDS_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Mirrors BR: 0 gives "_all", 1 gives "title", and any other id gives null.
    return localId == 0 ? "_all" : localId == 1 ? "title" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two entries: the base adapters mapper and the framelib mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.iflytek.framelib.DataBinderMapperImpl());
    return result;
  }
}
