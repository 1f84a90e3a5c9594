/*
 * Connects two layouts to their generated binding classes. It maps between layout resource ids,
 * local ids and root view tags, and between binding variable ids and their names. getDataBinder
 * finds the local id for a layout, checks that the root view's tag matches the expected form, and
 * builds the binding. getLayoutId does the reverse lookup from a tag. collectDependencies lists
 * two other mappers, for bindings this one does not know.
 */
package com.iflytek.ebg.aistudy.handwritedraft;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.ebg.aistudy.handwritedraft.databinding.ActivityDraftBindingImpl;
import com.iflytek.ebg.aistudy.handwritedraft.databinding.ActivitySimilarQuestionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDRAFT = 1;

  private static final int LAYOUT_ACTIVITYSIMILARQUESTION = 2;

  /**
   * Maps a layout resource id to a local id of 1 or 2. SparseIntArray.get returns 0 for an id that
   * is missing, so any value above 0 means a known layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_draft, LAYOUT_ACTIVITYDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_similar_question, LAYOUT_ACTIVITYSIMILARQUESTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must come with a tag. A null tag throws a RuntimeException, and a tag that
      // does not match throws an IllegalArgumentException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDRAFT: {
          if ("layout/activity_draft_0".equals(tag)) {
            return new ActivityDraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMILARQUESTION: {
          if ("layout/activity_similar_question_0".equals(tag)) {
            return new ActivitySimilarQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_similar_question is invalid. Received: " + tag);
        }
      }
    }
    // Layouts this mapper does not know give null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag or a tag that is not known gives 0, not null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no name, so only 0 and 1 give a string.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.iflytek.framelib.DataBinderMapperImpl());
    return result;
  }

  static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
    }

    private InnerBrLookup() {
    }
  }

  static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_draft_0", com.iflytek.ebg.aistudy.handwritedraft.R.layout.activity_draft);
      sKeys.put("layout/activity_similar_question_0", com.iflytek.ebg.aistudy.handwritedraft.R.layout.activity_similar_question);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
