/*
 * Maps this module's eighteen layout resources to their data-binding classes, so the AndroidX
 * data-binding runtime can build a ViewDataBinding for an inflated view. getDataBinder turns a
 * layout resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * switches on that constant, checks the root view's tag against the expected "layout/<name>_0"
 * string and constructs the matching binding class. getLayoutId goes the other way, from a tag
 * string back to the resource id, and convertBrIdToString turns a binding variable id into its
 * name. Static initializers fill every table before any method runs, and the methods only read
 * them afterwards.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewAnalysisMultiAnswerAreaBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewAnalysisSingleAnswerAreaBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewAnalysisTextSingleAnswerAreaBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewClassicQuestionContentBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewDialogGuideLayoutBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewDialogGuideLayoutPrimaryBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewDialogInvalidAnswerBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewFillblankAnswerBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewHearingQuestionContentBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewMultiOptionAnswerBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewObjectiveQuestionContentBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewOptionAnswerBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewQuestionAnalysisBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewQuestionContentHeadBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewSubObjectiveQuestionContentBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewSubjectiveAnswerBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewSubjectiveAnswerX1proBindingImpl;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewSubjectiveQuestionContentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as one mapper among several in the data-binding runtime. Each method answers only for the
 * layouts and variables listed here, returning null or 0 for anything else; collectDependencies
 * supplies the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 18 and are all distinct. 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_AIQVIEWANALYSISMULTIANSWERAREA = 1;

  private static final int LAYOUT_AIQVIEWANALYSISSINGLEANSWERAREA = 2;

  private static final int LAYOUT_AIQVIEWANALYSISTEXTSINGLEANSWERAREA = 3;

  private static final int LAYOUT_AIQVIEWCLASSICQUESTIONCONTENT = 4;

  private static final int LAYOUT_AIQVIEWDIALOGGUIDELAYOUT = 5;

  private static final int LAYOUT_AIQVIEWDIALOGGUIDELAYOUTPRIMARY = 6;

  private static final int LAYOUT_AIQVIEWDIALOGINVALIDANSWER = 7;

  private static final int LAYOUT_AIQVIEWFILLBLANKANSWER = 8;

  private static final int LAYOUT_AIQVIEWHEARINGQUESTIONCONTENT = 9;

  private static final int LAYOUT_AIQVIEWMULTIOPTIONANSWER = 10;

  private static final int LAYOUT_AIQVIEWOBJECTIVEQUESTIONCONTENT = 11;

  private static final int LAYOUT_AIQVIEWOPTIONANSWER = 12;

  private static final int LAYOUT_AIQVIEWQUESTIONANALYSIS = 13;

  private static final int LAYOUT_AIQVIEWQUESTIONCONTENTHEAD = 14;

  /**
   * Numbering does not follow declaration order: sub-objective question content holds 15, and the
   * subjective entries hold 16 to 18. A new layout therefore needs a fresh positive value, such as
   * 19, not one already taken.
   */
  private static final int LAYOUT_AIQVIEWSUBJECTIVEANSWER = 16;

  private static final int LAYOUT_AIQVIEWSUBJECTIVEANSWERX1PRO = 17;

  private static final int LAYOUT_AIQVIEWSUBJECTIVEQUESTIONCONTENT = 18;

  private static final int LAYOUT_AIQVIEWSUBOBJECTIVEQUESTIONCONTENT = 15;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The initial capacity
   * of 18 equals the number of put calls in the static block that follows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each local constant must be registered here exactly once. A constant that is missing would
    // leave its switch case in getDataBinder unreachable, and that layout would get null instead
    // of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_analysis_multi_answer_area, LAYOUT_AIQVIEWANALYSISMULTIANSWERAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_analysis_single_answer_area, LAYOUT_AIQVIEWANALYSISSINGLEANSWERAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_analysis_text_single_answer_area, LAYOUT_AIQVIEWANALYSISTEXTSINGLEANSWERAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_classic_question_content, LAYOUT_AIQVIEWCLASSICQUESTIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_dialog_guide_layout, LAYOUT_AIQVIEWDIALOGGUIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_dialog_guide_layout_primary, LAYOUT_AIQVIEWDIALOGGUIDELAYOUTPRIMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_dialog_invalid_answer, LAYOUT_AIQVIEWDIALOGINVALIDANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_fillblank_answer, LAYOUT_AIQVIEWFILLBLANKANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_hearing_question_content, LAYOUT_AIQVIEWHEARINGQUESTIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_multi_option_answer, LAYOUT_AIQVIEWMULTIOPTIONANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_objective_question_content, LAYOUT_AIQVIEWOBJECTIVEQUESTIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_option_answer, LAYOUT_AIQVIEWOPTIONANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_question_analysis, LAYOUT_AIQVIEWQUESTIONANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_question_content_head, LAYOUT_AIQVIEWQUESTIONCONTENTHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_sub_objective_question_content, LAYOUT_AIQVIEWSUBOBJECTIVEQUESTIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_subjective_answer, LAYOUT_AIQVIEWSUBJECTIVEANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_subjective_answer_x1pro, LAYOUT_AIQVIEWSUBJECTIVEANSWERX1PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_qview_subjective_question_content, LAYOUT_AIQVIEWSUBJECTIVEQUESTIONCONTENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A resource id that is not in the table yields 0. The method then skips the whole block and
    // returns null without reading the view at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for a layout this mapper knows. For such a layout a missing tag is
      // treated as an error and thrown, not passed on as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0 for its own layout. For example, a root
      // inflated from ai_qview_option_answer maps to local id 12, and with tag
      // "layout/ai_qview_option_answer_0" it yields AiQviewOptionAnswerBindingImpl. Any other tag
      // string throws IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_AIQVIEWANALYSISMULTIANSWERAREA: {
          if ("layout/ai_qview_analysis_multi_answer_area_0".equals(tag)) {
            return new AiQviewAnalysisMultiAnswerAreaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_analysis_multi_answer_area is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWANALYSISSINGLEANSWERAREA: {
          if ("layout/ai_qview_analysis_single_answer_area_0".equals(tag)) {
            return new AiQviewAnalysisSingleAnswerAreaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_analysis_single_answer_area is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWANALYSISTEXTSINGLEANSWERAREA: {
          if ("layout/ai_qview_analysis_text_single_answer_area_0".equals(tag)) {
            return new AiQviewAnalysisTextSingleAnswerAreaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_analysis_text_single_answer_area is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWCLASSICQUESTIONCONTENT: {
          if ("layout/ai_qview_classic_question_content_0".equals(tag)) {
            return new AiQviewClassicQuestionContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_classic_question_content is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWDIALOGGUIDELAYOUT: {
          if ("layout/ai_qview_dialog_guide_layout_0".equals(tag)) {
            return new AiQviewDialogGuideLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_dialog_guide_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWDIALOGGUIDELAYOUTPRIMARY: {
          if ("layout/ai_qview_dialog_guide_layout_primary_0".equals(tag)) {
            return new AiQviewDialogGuideLayoutPrimaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_dialog_guide_layout_primary is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWDIALOGINVALIDANSWER: {
          if ("layout/ai_qview_dialog_invalid_answer_0".equals(tag)) {
            return new AiQviewDialogInvalidAnswerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_dialog_invalid_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWFILLBLANKANSWER: {
          if ("layout/ai_qview_fillblank_answer_0".equals(tag)) {
            return new AiQviewFillblankAnswerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_fillblank_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWHEARINGQUESTIONCONTENT: {
          if ("layout/ai_qview_hearing_question_content_0".equals(tag)) {
            return new AiQviewHearingQuestionContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_hearing_question_content is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWMULTIOPTIONANSWER: {
          if ("layout/ai_qview_multi_option_answer_0".equals(tag)) {
            return new AiQviewMultiOptionAnswerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_multi_option_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWOBJECTIVEQUESTIONCONTENT: {
          if ("layout/ai_qview_objective_question_content_0".equals(tag)) {
            return new AiQviewObjectiveQuestionContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_objective_question_content is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWOPTIONANSWER: {
          if ("layout/ai_qview_option_answer_0".equals(tag)) {
            return new AiQviewOptionAnswerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_option_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWQUESTIONANALYSIS: {
          if ("layout/ai_qview_question_analysis_0".equals(tag)) {
            return new AiQviewQuestionAnalysisBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_question_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWQUESTIONCONTENTHEAD: {
          if ("layout/ai_qview_question_content_head_0".equals(tag)) {
            return new AiQviewQuestionContentHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_question_content_head is invalid. Received: " + tag);
        }
        // This case sits out of numeric order because its constant is 15. The switch matches by
        // value, so placement does not matter, but the constant must stay distinct from every
        // other case label.
        case  LAYOUT_AIQVIEWSUBOBJECTIVEQUESTIONCONTENT: {
          if ("layout/ai_qview_sub_objective_question_content_0".equals(tag)) {
            return new AiQviewSubObjectiveQuestionContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_sub_objective_question_content is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWSUBJECTIVEANSWER: {
          if ("layout/ai_qview_subjective_answer_0".equals(tag)) {
            return new AiQviewSubjectiveAnswerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_subjective_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWSUBJECTIVEANSWERX1PRO: {
          if ("layout/ai_qview_subjective_answer_x1pro_0".equals(tag)) {
            return new AiQviewSubjectiveAnswerX1proBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_subjective_answer_x1pro is invalid. Received: " + tag);
        }
        case  LAYOUT_AIQVIEWSUBJECTIVEQUESTIONCONTENT: {
          if ("layout/ai_qview_subjective_question_content_0".equals(tag)) {
            return new AiQviewSubjectiveQuestionContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ai_qview_subjective_question_content is invalid. Received: " + tag);
        }
      }
    }
    // Only an unknown resource id reaches this line. For the eighteen known ids, every local id
    // from 1 to 18 has a case, and each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws as in the
    // single-view overload. No case builds a binding from several views, so the result is null
    // once that check passes.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value given for any tag not in the table.
    if (tag == null) {
      return 0;
    }
    // This reverses the tag check in getDataBinder. For example,
    // "layout/ai_qview_fillblank_answer_0" gives R.layout.ai_qview_fillblank_answer. An unmatched
    // string makes get return null, which is replaced with 0 before unboxing, so no
    // NullPointerException can arise here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold. Only ids 0 and 1 produce a name;
    // every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 equals the number of add calls below. Every call builds a new list holding new
    // mapper instances, in the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The AndroidX base adapters mapper is added first, followed by the mappers of five other
    // modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.iflytek.cbg.aistudy.lib_biz_question_model.DataBinderMapperImpl());
    result.add(new com.iflytek.ebg.aistudy.handwritedraft.DataBinderMapperImpl());
    result.add(new com.iflytek.ebg.aistudy.imageprocess.DataBinderMapperImpl());
    result.add(new com.iflytek.framelib.DataBinderMapperImpl());
    result.add(new com.iflytek.common.databinding.CommonDataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names. Id 0 holds "_all" and id 1 holds "title", the only
   * named variable listed.
   */
  static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Entries must be registered with the same integer ids the binding classes use for their
      // variables. Otherwise convertBrIdToString returns a wrong name or null for them.
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
    }

    /**
     * The private constructor leaves the static table as the only way to use this holder.
     */
    private InnerBrLookup() {}
  }

  /**
   * Tag strings map to R.layout ids, the inverse of the checks in getDataBinder. Its 18 keys must
   * match the strings tested there character for character; a change on one side alone would make
   * getLayoutId and getDataBinder disagree about the same layout.
   */
  static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 18 equals the number of keys added below. Because all keys are
     * distinct, each put adds a new entry instead of replacing one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Resource ids are written fully qualified with this module's R class.
      // INTERNAL_LAYOUT_ID_LOOKUP reaches the same class unqualified from this package, so both
      // tables key the same ids.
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
     * As with InnerBrLookup, the private constructor means this holder is used only through its
     * static map.
     */
    private InnerLayoutIdLookup() {}
  }
}
