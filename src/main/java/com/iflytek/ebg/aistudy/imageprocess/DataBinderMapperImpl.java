/*
 * Resolves this module's one binding layout, activity_imageprocess, to its binding class, and
 * lists the mappers of other modules to consult as well. getDataBinder first turns the layout id
 * into an internal number. An unknown id yields 0 and the method returns null. A known id requires
 * the root view's tag to be exactly the layout's tag before a binding is built, otherwise it
 * throws.
 */
package com.iflytek.ebg.aistudy.imageprocess;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.ebg.aistudy.imageprocess.databinding.ActivityImageprocessBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the binding classes of this module's binding layouts by layout id and root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITY_IMAGEPROCESS = 1;

  /**
   * Maps layout resource ids to internal numbers. SparseIntArray.get returns 0 for a missing key,
   * so internal numbers start at 1 and 0 means the layout is not from this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>();

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.iflytek.ebg.aistudy.imageprocess.R.layout.activity_imageprocess, LAYOUT_ACTIVITY_IMAGEPROCESS);
    LAYOUT_IDS_BY_TAG.put("layout/activity_imageprocess_0", com.iflytek.ebg.aistudy.imageprocess.R.layout.activity_imageprocess);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_IMAGEPROCESS: {
          // Only the exact tag "layout/activity_imageprocess_0" is accepted. Any other tag throws
          // instead of binding views the class does not expect.
          if ("layout/activity_imageprocess_0".equals(tag)) {
            return new ActivityImageprocessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_imageprocess is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-root variant. No layout here is handled for several roots, so for a known layout id it
    // only checks that the first view has a tag and then returns null.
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
    if (tag == null) {
      return 0;
    }
    // Unknown or null tags give 0, which means no layout.
    Integer tmpVal = LAYOUT_IDS_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Names the variable ids: 0 is "_all" and 1 is "title". Any other id gives null.
    return localId == 0 ? "_all" : localId == 1 ? "title" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the mappers of the androidx base adapters and of the framelib module, so bindings from
    // those modules also resolve.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.iflytek.framelib.DataBinderMapperImpl());
    return result;
  }
}
