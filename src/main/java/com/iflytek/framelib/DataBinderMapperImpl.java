/*
 * Maps this module's four binding layouts to their generated binding classes for the data binding
 * runtime. The static block fills two tables side by side. One maps each R.layout id to a small
 * internal id from 1 to 4, and the other maps each root tag to its R.layout id. getDataBinder
 * turns a layout id into the internal id, checks the root view's tag against the expected
 * "layout/<name>_0" and builds the matching Impl. getLayoutId goes the other way, from a tag to a
 * layout id.
 */
package com.iflytek.framelib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.framelib.databinding.ActivityPhotoViewBindingImpl;
import com.iflytek.framelib.databinding.ActivitySupportBindingImpl;
import com.iflytek.framelib.databinding.DialogWaitingBindingImpl;
import com.iflytek.framelib.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the binding classes of this module's binding layouts by layout id and root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITY_PHOTO_VIEW = 1;
  private static final int LAYOUT_ACTIVITY_SUPPORT = 2;
  private static final int LAYOUT_TOOLBAR = 3;
  private static final int LAYOUT_DIALOG_WAITING = 4;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the internal ids start at 1: a
   * result of 0 means the layout is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  /**
   * Used by getLayoutId. Each entry is added next to its INTERNAL_LAYOUT_ID_LOOKUP entry, so a new
   * layout needs both lines.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>();

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.iflytek.framelib.R.layout.activity_photo_view, LAYOUT_ACTIVITY_PHOTO_VIEW);
    LAYOUT_IDS_BY_TAG.put("layout/activity_photo_view_0", com.iflytek.framelib.R.layout.activity_photo_view);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.iflytek.framelib.R.layout.activity_support, LAYOUT_ACTIVITY_SUPPORT);
    LAYOUT_IDS_BY_TAG.put("layout/activity_support_0", com.iflytek.framelib.R.layout.activity_support);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.iflytek.framelib.R.layout.toolbar, LAYOUT_TOOLBAR);
    LAYOUT_IDS_BY_TAG.put("layout/toolbar_0", com.iflytek.framelib.R.layout.toolbar);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.iflytek.framelib.R.layout.dialog_waiting, LAYOUT_DIALOG_WAITING);
    LAYOUT_IDS_BY_TAG.put("layout/dialog_waiting_0", com.iflytek.framelib.R.layout.dialog_waiting);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module gets 0 here and falls through to return null, so another
    // mapper can answer for it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root without a tag cannot be matched to a layout, so this fails outright instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_PHOTO_VIEW: {
          // Only the exact "layout/activity_photo_view_0" tag is accepted; any other tag on a
          // known layout throws with the received value in the message, and the same pattern
          // repeats for the other three cases.
          if ("layout/activity_photo_view_0".equals(tag)) {
            return new ActivityPhotoViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SUPPORT: {
          if ("layout/activity_support_0".equals(tag)) {
            return new ActivitySupportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_support is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_WAITING: {
          if ("layout/dialog_waiting_0".equals(tag)) {
            return new DialogWaitingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_waiting is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The array form returns null for every input. For a known layout it still throws when the
    // first view has no tag, and the remaining views are not looked at.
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
    // Null and unknown tags both give 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LAYOUT_IDS_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Has to match the constants in BR: 0 is _all and 1 is title, and any other id gives null.
    return localId == 0 ? "_all" : localId == 1 ? "title" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the androidx base adapters mapper as this module's only dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
