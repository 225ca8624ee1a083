/*
 * Maps layout resource ids and layout tag strings to view-binding objects for the androidx
 * data-binding runtime. Each known layout id is first turned into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then a switch checks the root view's tag and builds the matching
 * binding class. getLayoutId runs the other way, from tag string to layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns binding variable ids into names through
 * InnerBrLookup. Unknown layouts yield null or 0, and collectDependencies lists further mappers.
 */
package com.cynerix.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.databinding.ActivityCynerixMessageListLayoutBindingImpl;
import com.cynerix.android.databinding.ActivityCynerixSettingBindingImpl;
import com.cynerix.android.databinding.ActivityExcitingOutingsGridLayoutBindingImpl;
import com.cynerix.android.databinding.ActivityExcitingOutingsVideoLayoutBindingImpl;
import com.cynerix.android.databinding.ActivityMfrMessageBindingImpl;
import com.cynerix.android.databinding.ActivityMyaoyouUserSettingBindingImpl;
import com.cynerix.android.databinding.ActivityPrivacySettingBindingImpl;
import com.cynerix.android.databinding.AdapterCynerixMessageLayoutBindingImpl;
import com.cynerix.android.databinding.AdapterCynerixMessageListLayoutBindingImpl;
import com.cynerix.android.databinding.AdapterDoubleBannerLayoutBindingImpl;
import com.cynerix.android.databinding.AdapterExcitingOutingsLayoutBindingImpl;
import com.cynerix.android.databinding.AdapterProductBannerBottomLayoutBindingImpl;
import com.cynerix.android.databinding.AdapterProductDetailReviewItemLayoutBindingImpl;
import com.cynerix.android.databinding.AdapterSelectDateInfoItemLayoutBindingImpl;
import com.cynerix.android.databinding.ChainStorePhoneBindingImpl;
import com.cynerix.android.databinding.FeaturedThemeTourItemLayoutBindingImpl;
import com.cynerix.android.databinding.FragmentCynerixHomeBindingImpl;
import com.cynerix.android.databinding.HotRankingsItemLayoutBindingImpl;
import com.cynerix.android.databinding.HotRecommendItemLayoutBindingImpl;
import com.cynerix.android.databinding.TravelItemLayoutBindingImpl;
import com.cynerix.android.databinding.WebActivityWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout takes four matching edits: a LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP
 * entry, a switch case in getDataBinder with its exact tag, and an InnerLayoutIdLookup entry with
 * the same tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 21 without gaps because SparseIntArray.get returns 0 for a
   * missing key, so 0 must stay free to mean that a layout id is not handled here.
   */
  private static final int LAYOUT_ACTIVITYAOYOUMESSAGELISTLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYAOYOUSETTING = 2;

  private static final int LAYOUT_ACTIVITYEXCITINGOUTINGSGRIDLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYEXCITINGOUTINGSVIDEOLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYMFRMESSAGE = 5;

  private static final int LAYOUT_ACTIVITYMYAOYOUUSERSETTING = 6;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 7;

  private static final int LAYOUT_ADAPTERAOYOUMESSAGELAYOUT = 8;

  private static final int LAYOUT_ADAPTERAOYOUMESSAGELISTLAYOUT = 9;

  private static final int LAYOUT_ADAPTERDOUBLEBANNERLAYOUT = 10;

  private static final int LAYOUT_ADAPTEREXCITINGOUTINGSLAYOUT = 11;

  private static final int LAYOUT_ADAPTERPRODUCTBANNERBOTTOMLAYOUT = 12;

  private static final int LAYOUT_ADAPTERPRODUCTDETAILREVIEWITEMLAYOUT = 13;

  private static final int LAYOUT_ADAPTERSELECTDATEINFOITEMLAYOUT = 14;

  private static final int LAYOUT_FEATUREDTHEMETOURITEMLAYOUT = 15;

  private static final int LAYOUT_FRAGMENTAOYOUHOME = 16;

  private static final int LAYOUT_HOTRANKINGSITEMLAYOUT = 17;

  private static final int LAYOUT_HOTRECOMMENDITEMLAYOUT = 18;

  private static final int LAYOUT_TRAVELITEMLAYOUT = 19;

  private static final int LAYOUT_WEBACTIVITYWEB = 20;

  /**
   * Takes the next number, 21; its key comes from R.layout directly rather than from
   * ResourceIdsMain.
   */
  private static final int LAYOUT_CHAINSTOREPHONE = 21;

  /**
   * Keyed by layout resource id and valued by the internal numbers above; the 20 passed in is only
   * an initial capacity, and the array grows to hold all 21 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // If two layout ids here were equal, the later put would replace the earlier mapping, leaving
    // one layout unreachable by id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.activityCynerixMessageListLayout, LAYOUT_ACTIVITYAOYOUMESSAGELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.activityCynerixSetting, LAYOUT_ACTIVITYAOYOUSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.activityExcitingOutingsGridLayout, LAYOUT_ACTIVITYEXCITINGOUTINGSGRIDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.activityExcitingOutingsVideoLayout, LAYOUT_ACTIVITYEXCITINGOUTINGSVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.activityMfrMessage, LAYOUT_ACTIVITYMFRMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.activityMyaoyouUserSetting, LAYOUT_ACTIVITYMYAOYOUUSERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.activityPrivacySetting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.adapterCynerixMessageLayout, LAYOUT_ADAPTERAOYOUMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.adapterCynerixMessageListLayout, LAYOUT_ADAPTERAOYOUMESSAGELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.adapterDoubleBannerLayout, LAYOUT_ADAPTERDOUBLEBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.adapterExcitingOutingsLayout, LAYOUT_ADAPTEREXCITINGOUTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.adapterProductBannerBottomLayout, LAYOUT_ADAPTERPRODUCTBANNERBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.adapterProductDetailReviewItemLayout, LAYOUT_ADAPTERPRODUCTDETAILREVIEWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.adapterSelectDateInfoItemLayout, LAYOUT_ADAPTERSELECTDATEINFOITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.featuredThemeTourItemLayout, LAYOUT_FEATUREDTHEMETOURITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.fragmentCynerixHome, LAYOUT_FRAGMENTAOYOUHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.hotRankingsItemLayout, LAYOUT_HOTRANKINGSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.hotRecommendItemLayout, LAYOUT_HOTRECOMMENDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.travelItemLayout, LAYOUT_TRAVELITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.webActivityWeb, LAYOUT_WEBACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chain_store_phone, LAYOUT_CHAINSTOREPHONE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists three other mappers, from the androidx base adapters and two other packages, which the
    // data-binding runtime can consult for layouts this class does not handle.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynerix.lib_base.DataBinderMapperImpl());
    result.add(new com.gs.keyboard.DataBinderMapperImpl());
    // A new ArrayList is built on each call, so a caller may change the returned list without
    // affecting later calls.
    return result;
  }

  /**
   * Turns a layout id and its inflated root view into a binding: layout id to internal number,
   * then tag check, then construction of the binding class for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 here, skips the whole block and ends at the final return null,
    // so callers must treat null as not handled.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view carries no tag fails at once with a RuntimeException
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control never falls through to the
      // next case; for example the travel item layout id maps to 19, and a tag of exactly
      // layout/travel_item_layout_0 yields a TravelItemLayoutBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAOYOUMESSAGELISTLAYOUT: {
          // Only the _0 tag is accepted; any other tag, even another string for the same layout,
          // raises IllegalArgumentException quoting the received tag.
          if ("layout/activity_cynerix_message_list_layout_0".equals(tag)) {
            return new ActivityCynerixMessageListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cynerix_message_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAOYOUSETTING: {
          if ("layout/activity_cynerix_setting_0".equals(tag)) {
            return new ActivityCynerixSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cynerix_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCITINGOUTINGSGRIDLAYOUT: {
          if ("layout/activity_exciting_outings_grid_layout_0".equals(tag)) {
            return new ActivityExcitingOutingsGridLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exciting_outings_grid_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCITINGOUTINGSVIDEOLAYOUT: {
          if ("layout/activity_exciting_outings_video_layout_0".equals(tag)) {
            return new ActivityExcitingOutingsVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exciting_outings_video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMFRMESSAGE: {
          if ("layout/activity_mfr_message_0".equals(tag)) {
            return new ActivityMfrMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mfr_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYAOYOUUSERSETTING: {
          if ("layout/activity_myaoyou_user_setting_0".equals(tag)) {
            return new ActivityMyaoyouUserSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_myaoyou_user_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTING: {
          if ("layout/activity_privacy_setting_0".equals(tag)) {
            return new ActivityPrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERAOYOUMESSAGELAYOUT: {
          if ("layout/adapter_cynerix_message_layout_0".equals(tag)) {
            return new AdapterCynerixMessageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_cynerix_message_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERAOYOUMESSAGELISTLAYOUT: {
          if ("layout/adapter_cynerix_message_list_layout_0".equals(tag)) {
            return new AdapterCynerixMessageListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_cynerix_message_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERDOUBLEBANNERLAYOUT: {
          if ("layout/adapter_double_banner_layout_0".equals(tag)) {
            return new AdapterDoubleBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_double_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEREXCITINGOUTINGSLAYOUT: {
          if ("layout/adapter_exciting_outings_layout_0".equals(tag)) {
            return new AdapterExcitingOutingsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_exciting_outings_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPRODUCTBANNERBOTTOMLAYOUT: {
          if ("layout/adapter_product_banner_bottom_layout_0".equals(tag)) {
            return new AdapterProductBannerBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_product_banner_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPRODUCTDETAILREVIEWITEMLAYOUT: {
          if ("layout/adapter_product_detail_review_item_layout_0".equals(tag)) {
            return new AdapterProductDetailReviewItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_product_detail_review_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSELECTDATEINFOITEMLAYOUT: {
          if ("layout/adapter_select_date_info_item_layout_0".equals(tag)) {
            return new AdapterSelectDateInfoItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_select_date_info_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDTHEMETOURITEMLAYOUT: {
          if ("layout/featured_theme_tour_item_layout_0".equals(tag)) {
            return new FeaturedThemeTourItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for featured_theme_tour_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAOYOUHOME: {
          if ("layout/fragment_cynerix_home_0".equals(tag)) {
            return new FragmentCynerixHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cynerix_home is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTRANKINGSITEMLAYOUT: {
          if ("layout/hot_rankings_item_layout_0".equals(tag)) {
            return new HotRankingsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hot_rankings_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTRECOMMENDITEMLAYOUT: {
          if ("layout/hot_recommend_item_layout_0".equals(tag)) {
            return new HotRecommendItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hot_recommend_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAVELITEMLAYOUT: {
          if ("layout/travel_item_layout_0".equals(tag)) {
            return new TravelItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for travel_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBACTIVITYWEB: {
          if ("layout/web_activity_web_0".equals(tag)) {
            return new WebActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAINSTOREPHONE: {
          if ("layout/chain_store_phone_0".equals(tag)) {
            return new ChainStorePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chain_store_phone is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since each of the
    // internal numbers 1 to 21 has a case above.
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: maps a tag string such as
   * layout/web_activity_web_0 back to ResourceIdsMain.webActivityWeb.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returns 0 for a null tag and for any tag not in InnerLayoutIdLookup, so 0 signals no match;
    // the Integer is unboxed only after the null check, which keeps an unknown tag from raising
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant that receives an array of root views rather than a single view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for a null or empty array before views[0] is indexed, which would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and only to throw when it is missing for a known
    // layout; every other path through this method returns null, so no binding is built from
    // several root views here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so ids outside 0 to 5 yield null; for
    // example 5 gives viewModel and 0 gives _all.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds ids 0 to 5 paired with binding variable names; as a nested class it is initialised only
   * when convertBrIdToString first reads sKeys.
   */
  private abstract static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is the _all entry, while 1 to 5 follow in alphabetical order of name.
      sKeys.put(0, "_all");
      sKeys.put(1, "article");
      sKeys.put(2, "handler");
      sKeys.put(3, "showLoading");
      sKeys.put(4, "text");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Reverse table from tag string to layout resource id; each key must match the string the
   * getDataBinder switch compares for the same layout, or getLayoutId and getDataBinder disagree.
   * It is initialised on first use by getLayoutId.
   */
  private abstract static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_cynerix_message_list_layout_0", ResourceIdsMain.activityCynerixMessageListLayout);
      sKeys.put("layout/activity_cynerix_setting_0", ResourceIdsMain.activityCynerixSetting);
      sKeys.put("layout/activity_exciting_outings_grid_layout_0", ResourceIdsMain.activityExcitingOutingsGridLayout);
      sKeys.put("layout/activity_exciting_outings_video_layout_0", ResourceIdsMain.activityExcitingOutingsVideoLayout);
      sKeys.put("layout/activity_mfr_message_0", ResourceIdsMain.activityMfrMessage);
      sKeys.put("layout/activity_myaoyou_user_setting_0", ResourceIdsMain.activityMyaoyouUserSetting);
      sKeys.put("layout/activity_privacy_setting_0", ResourceIdsMain.activityPrivacySetting);
      sKeys.put("layout/adapter_cynerix_message_layout_0", ResourceIdsMain.adapterCynerixMessageLayout);
      sKeys.put("layout/adapter_cynerix_message_list_layout_0", ResourceIdsMain.adapterCynerixMessageListLayout);
      sKeys.put("layout/adapter_double_banner_layout_0", ResourceIdsMain.adapterDoubleBannerLayout);
      sKeys.put("layout/adapter_exciting_outings_layout_0", ResourceIdsMain.adapterExcitingOutingsLayout);
      sKeys.put("layout/adapter_product_banner_bottom_layout_0", ResourceIdsMain.adapterProductBannerBottomLayout);
      sKeys.put("layout/adapter_product_detail_review_item_layout_0", ResourceIdsMain.adapterProductDetailReviewItemLayout);
      sKeys.put("layout/adapter_select_date_info_item_layout_0", ResourceIdsMain.adapterSelectDateInfoItemLayout);
      sKeys.put("layout/featured_theme_tour_item_layout_0", ResourceIdsMain.featuredThemeTourItemLayout);
      sKeys.put("layout/fragment_cynerix_home_0", ResourceIdsMain.fragmentCynerixHome);
      sKeys.put("layout/hot_rankings_item_layout_0", ResourceIdsMain.hotRankingsItemLayout);
      sKeys.put("layout/hot_recommend_item_layout_0", ResourceIdsMain.hotRecommendItemLayout);
      sKeys.put("layout/travel_item_layout_0", ResourceIdsMain.travelItemLayout);
      sKeys.put("layout/web_activity_web_0", ResourceIdsMain.webActivityWeb);
      // Same tag and id as the chain store phone entries above, read from R.layout directly.
      sKeys.put("layout/chain_store_phone_0", R.layout.chain_store_phone);
    }
  }
}
