/*
 * Lets the data binding framework find the binding class for four catalog layouts. Each layout id
 * is mapped to a local index from 1 to 4, and the view's tag must exactly match that layout's
 * expected tag string before the binding is created. getLayoutId resolves tags through
 * LayoutIdLookup, convertBrIdToString resolves ids through BrIdLookup, and collectDependencies
 * adds the base adapters mapper.
 */
package com.iflytek.g.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.ui.binding.CatalogFirstBindingImpl;
import com.iflytek.ui.binding.CatalogSecondBindingImpl;
import com.iflytek.ui.binding.ImageTitleBindingImpl;
import com.iflytek.ui.binding.TitleArrowBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class CatalogDataBinderMapper extends DataBinderMapper {
  /**
   * Maps each layout id to a local index from 1 to 4. SparseIntArray.get returns 0 for any id not
   * listed here.
   */
  private static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(4);
    layoutIds.put(LayoutIds.views_layout_catalog_chapter, 1);
    layoutIds.put(LayoutIds.views_layout_catalog_chapterheader, 2);
    layoutIds.put(LayoutIds.views_layout_catalog_first, 3);
    layoutIds.put(LayoutIds.views_layout_catalog_second, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
  // An unknown layout gives 0, skips the checks and returns null, so another mapper can handle it.
  int localizedLayoutId = layoutIds.get(layoutId);
  if(localizedLayoutId > 0) {
    final Object tag = view.getTag();
    // A known layout whose view has no tag throws.
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch(localizedLayoutId) {
      case  1: {
        // Only the exact tag works. For example, views_layout_catalog_first with tag
        // "layout/views_layout_catalog_first_0" gives CatalogFirstBindingImpl, and any other tag
        // throws IllegalArgumentException.
        if ("layout/views_layout_catalog_chapter_0".equals(tag)) {
          return new ImageTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for views_layout_catalog_chapter is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/views_layout_catalog_chapterheader_0".equals(tag)) {
          return new TitleArrowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for views_layout_catalog_chapterheader is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/views_layout_catalog_first_0".equals(tag)) {
          return new CatalogFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for views_layout_catalog_first is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/views_layout_catalog_second_0".equals(tag)) {
          return new CatalogSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for views_layout_catalog_second is invalid. Received: " + tag);
      }
    }
  }
  return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For a known layout this version only checks that the first view has a tag, and it returns
    // null in every case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdLookup.brNames.get(localId);
    return tmpVal;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
