/*
 * Data-binding mapper for this module's one bound layout, activity_similar_question. getDataBinder
 * turns a layout resource id into a local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag and builds a FillStatusViewBinding. getLayoutId and convertBrIdToString answer from
 * LayoutIdMap and BrIdNames, and collectDependencies lists the mappers of other modules.
 */
package com.iflytek.printer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.printer.databinding.FillStatusViewBinding;

import java.util.ArrayList;
import java.util.List;

public class PrinterDataBinderMapper extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYSIMILARQUESTION = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_similar_question, LAYOUT_ACTIVITYSIMILARQUESTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, any layout id other than activity_similar_question maps to 0, and the method
    // returns null without reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSIMILARQUESTION: {
          // The tag must equal this exact string; any other non-null tag throws
          // IllegalArgumentException.
          if ("layout/activity_similar_question_0".equals(tag)) {
            return new FillStatusViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_similar_question is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This overload throws only when the first view has no tag; otherwise it returns null, even
    // for the known layout.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.nameToId.get(tag);
    // A missing tag gives null from the map, which is turned into 0 rather than unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    return BrIdNames.idToName.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.iflytek.cbg.aistudy.lib_biz_question.DataBinderMapperImpl());
    result.add(new com.iflytek.cbg.aistudy.lib_biz_question_model.DataBinderMapperImpl());
    result.add(new com.iflytek.cbg.aistudy.lib_biz_qview.DataBinderMapperImpl());
    result.add(new com.iflytek.ebg.aistudy.handwritedraft.DataBinderMapperImpl());
    result.add(new com.iflytek.ebg.aistudy.imageprocess.DataBinderMapperImpl());
    result.add(new com.iflytek.framelib.DataBinderMapperImpl());
    result.add(new com.iflytek.g.databinding.CatalogDataBinderMapper());
    return result;
  }
}
