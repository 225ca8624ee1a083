/*
 * Maps this module's seven layouts between layout resource ids, root-view tag strings and their
 * concrete binding classes. getDataBinder uses INTERNAL_LAYOUT_ID_LOOKUP to turn an app layout id
 * into a local code from 1 to 7. It then checks the root view's tag against the one expected
 * string before constructing the matching BindingImpl. getLayoutId goes the other way, from a tag
 * to a layout id, through InnerLayoutIdLookup, and convertBrIdToString names bindable variable ids
 * through InnerBrLookup. The static tables are filled at class initialisation and only read
 * afterwards.
 */
package com.cynerix.lib_base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynerix.lib_base.databinding.CommonContainerBindingImpl;
import com.cynerix.lib_base.databinding.CommonFragmentViewpagerBindingImpl;
import com.cynerix.lib_base.databinding.CommonListItemArticleBindingImpl;
import com.cynerix.lib_base.databinding.CommonListItemTvBindingImpl;
import com.cynerix.lib_base.databinding.IncludeSwiperefreshRecyclerviewBindingImpl;
import com.cynerix.lib_base.databinding.IncludeToolbarBindingImpl;
import com.cynerix.lib_base.databinding.LayoutTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import res.SearchListContract;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so a 0 in
   * getDataBinder means the id is not one of these layouts.
   */
  private static final int LAYOUT_COMMONCONTAINER = 1;

  private static final int LAYOUT_COMMONFRAGMENTVIEWPAGER = 2;

  private static final int LAYOUT_COMMONLISTITEMARTICLE = 3;

  private static final int LAYOUT_COMMONLISTITEMTV = 4;

  private static final int LAYOUT_INCLUDESWIPEREFRESHRECYCLERVIEW = 5;

  private static final int LAYOUT_INCLUDETOOLBAR = 6;

  private static final int LAYOUT_LAYOUTTITLE = 7;

  /**
   * Translates a layout resource id into the local code that the switch in getDataBinder
   * dispatches on; the capacity of 7 matches the seven entries below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(SearchListContract.common_container, LAYOUT_COMMONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(SearchListContract.common_fragment_viewpager, LAYOUT_COMMONFRAGMENTVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(SearchListContract.common_list_item_article, LAYOUT_COMMONLISTITEMARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(SearchListContract.common_list_item_tv, LAYOUT_COMMONLISTITEMTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(SearchListContract.include_swiperefresh_recyclerview, LAYOUT_INCLUDESWIPEREFRESHRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(SearchListContract.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(SearchListContract.layout_title, LAYOUT_LAYOUTTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: the id of a layout that is not in the table gives 0, the test fails and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag fails here, before the switch, because every case below compares the tag
      // with a string.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name written as layout/<name>_0. Any other
      // tag throws IllegalArgumentException naming the tag it received, so a view is never wrapped
      // in the wrong binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONCONTAINER: {
          if ("layout/common_container_0".equals(tag)) {
            return new CommonContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_container is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTVIEWPAGER: {
          if ("layout/common_fragment_viewpager_0".equals(tag)) {
            return new CommonFragmentViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLISTITEMARTICLE: {
          if ("layout/common_list_item_article_0".equals(tag)) {
            return new CommonListItemArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_list_item_article is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLISTITEMTV: {
          if ("layout/common_list_item_tv_0".equals(tag)) {
            return new CommonListItemTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_list_item_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESWIPEREFRESHRECYCLERVIEW: {
          if ("layout/include_swiperefresh_recyclerview_0".equals(tag)) {
            return new IncludeSwiperefreshRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_swiperefresh_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBAR: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new IncludeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLE: {
          if ("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // In this multi-root overload, every path returns null. A known id still throws when the first
    // view has no tag.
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
    // A null tag and an unknown tag both give 0, the value meaning no layout.
    if (tag == null) {
      return 0;
    }
    // Reverse of INTERNAL_LAYOUT_ID_LOOKUP: the tag string maps to the layout resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 to 4.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers from other libraries added below. They are handed
    // back as further mappers for layouts this one does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gs.keyboard.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, initialised on first access to sKeys, that maps bindable variable ids to their
   * names. Id 0 is _all, and the rest follow in alphabetical order.
   */
  private abstract static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "article");
      sKeys.put(2, "showLoading");
      sKeys.put(3, "text");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Also filled on first use. Its keys must stay identical to the tag strings tested in
   * getDataBinder, or getLayoutId and getDataBinder will disagree about a layout.
   */
  private abstract static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/common_container_0", SearchListContract.common_container);
      sKeys.put("layout/common_fragment_viewpager_0", SearchListContract.common_fragment_viewpager);
      sKeys.put("layout/common_list_item_article_0", SearchListContract.common_list_item_article);
      sKeys.put("layout/common_list_item_tv_0", SearchListContract.common_list_item_tv);
      sKeys.put("layout/include_swiperefresh_recyclerview_0", SearchListContract.include_swiperefresh_recyclerview);
      sKeys.put("layout/include_toolbar_0", SearchListContract.include_toolbar);
      sKeys.put("layout/layout_title_0", SearchListContract.layout_title);
    }
  }
}
