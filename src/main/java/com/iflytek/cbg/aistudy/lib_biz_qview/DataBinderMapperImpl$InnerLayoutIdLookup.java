package com.iflytek.cbg.aistudy.lib_biz_qview;

import java.util.HashMap;

/**
 * Maps each root tag string to its layout resource id for getLayoutId. Every key must match,
 * character for character, the string that getDataBinder compares for the same layout. Otherwise a
 * tag accepted there would look up as 0 here, and the two directions of the mapping would
 * disagree.
 */
class DataBinderMapperImpl$InnerLayoutIdLookup {
  /**
   * Sized for the 18 layouts, the same count as INTERNAL_LAYOUT_ID_LOOKUP. A layout added to one
   * table needs a matching entry in the other.
   */
  static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

  static {
    sKeys.put("layout/ai_qview_analysis_multi_answer_area_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_analysis_multi_answer_area);
    sKeys.put("layout/ai_qview_analysis_single_answer_area_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_analysis_single_answer_area);
    sKeys.put("layout/ai_qview_analysis_text_single_answer_area_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_analysis_text_single_answer_area);
    sKeys.put("layout/ai_qview_classic_question_content_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_classic_question_content);
    sKeys.put("layout/ai_qview_dialog_guide_layout_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_dialog_guide_layout);
    sKeys.put("layout/ai_qview_dialog_guide_layout_primary_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_dialog_guide_layout_primary);
    sKeys.put("layout/ai_qview_dialog_invalid_answer_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_dialog_invalid_answer);
    sKeys.put("layout/ai_qview_fillblank_answer_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_fillblank_answer);
    sKeys.put("layout/ai_qview_hearing_question_content_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_hearing_question_content);
    sKeys.put("layout/ai_qview_multi_option_answer_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_multi_option_answer);
    sKeys.put("layout/ai_qview_objective_question_content_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_objective_question_content);
    sKeys.put("layout/ai_qview_option_answer_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_option_answer);
    sKeys.put("layout/ai_qview_question_analysis_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_question_analysis);
    sKeys.put("layout/ai_qview_question_content_head_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_question_content_head);
    sKeys.put("layout/ai_qview_sub_objective_question_content_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_sub_objective_question_content);
    sKeys.put("layout/ai_qview_subjective_answer_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_subjective_answer);
    sKeys.put("layout/ai_qview_subjective_answer_x1pro_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_subjective_answer_x1pro);
    sKeys.put("layout/ai_qview_subjective_question_content_0", com.iflytek.cbg.aistudy.lib_biz_qview.R.layout.ai_qview_subjective_question_content);
  }

  /**
   * Only the static map is used, and the private constructor keeps the class from being
   * instantiated.
   */
  private DataBinderMapperImpl$InnerLayoutIdLookup() {}
}
