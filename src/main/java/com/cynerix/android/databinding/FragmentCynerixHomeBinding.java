/*
 * Declares the typed binding for the home fragment layout: a public final field for each view the
 * code needs by id, filled once by a protected constructor, plus static inflate and bind
 * factories. The fields include banners with indicators, several RecyclerViews, scroll and refresh
 * containers, and many plain layouts and text views, some of them app-specific widget types. A
 * concrete subclass looks the views up and passes them by position. The factories forward with
 * DataBindingUtil's default component to the fragment_cynerix_home resource, and the data binding
 * library picks the subclass to create.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.view.home.MaxHeightRecyclerView;
import com.cynerix.android.view.widget.CarouselBanner;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.android.view.widget.SettingItemLayout;
import com.cynerix.android.widget.AutoScaleImageView;
import com.cynerix.aoyouframework.widget.AutoTextViewParallel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public abstract class FragmentCynerixHomeBinding extends ViewDataBinding {
  /**
   * A Banner from the com.youth.banner library; its RectangleIndicator is a separate field, and
   * this class does not link the two.
   */
  @NonNull
  public final Banner adBanner;

  @NonNull
  public final RectangleIndicator adBannerIndicator;

  /**
   * AutoScaleImageView is an app widget type, and keeping the field typed lets callers use its
   * methods without a cast. The asi fields are numbered 1 to 4, while the tvAsi text fields below
   * are numbered 0 to 3.
   */
  @NonNull
  public final AutoScaleImageView asi1;

  @NonNull
  public final AutoScaleImageView asi2;

  @NonNull
  public final AutoScaleImageView asi3;

  @NonNull
  public final AutoScaleImageView asi4;

  /**
   * Three fields use the Banner type: adBanner, banner and hotRecommendBanner. bannerTop below is
   * declared as a CarouselBanner instead.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final CarouselBanner bannerTop;

  /**
   * The cl fields are all ConstraintLayout containers; rlToChainQa further down is also a
   * ConstraintLayout despite its prefix.
   */
  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ConstraintLayout clCynerixRankings;

  @NonNull
  public final ConstraintLayout clDomesticHotRankings;

  @NonNull
  public final ConstraintLayout clDomesticTravel;

  @NonNull
  public final ConstraintLayout clFeaturedThemeTravel;

  @NonNull
  public final ConstraintLayout clHotRecommend;

  @NonNull
  public final ConstraintLayout clOutboundHotRankings;

  @NonNull
  public final ConstraintLayout clOutboundTravel;

  @NonNull
  public final ConstraintLayout clToChainStore;

  @NonNull
  public final ImageView excitingOutingsMore;

  /**
   * The only GridView held by this binding.
   */
  @NonNull
  public final GridView gvAdvMiddle;

  @NonNull
  public final ImageView homeNewsIv;

  /**
   * Declared as RelativeLayout even though the name ends in Ll, and homeTelephoneLl is the same. A
   * cast to LinearLayout would fail at run time.
   */
  @NonNull
  public final RelativeLayout homeNewsLl;

  /**
   * MessageRedPointView is an app widget type, exposed typed so no cast is needed.
   */
  @NonNull
  public final MessageRedPointView homeNewsReadSpot;

  @NonNull
  public final RelativeLayout homeQrCodeRl;

  /**
   * A plain ScrollView, separate from pullRefreshScrollview, which is a SmartRefreshLayout.
   */
  @NonNull
  public final ScrollView homeScrollview;

  @NonNull
  public final ImageView homeTelephoneIv;

  @NonNull
  public final RelativeLayout homeTelephoneLl;

  @NonNull
  public final Banner hotRecommendBanner;

  @NonNull
  public final RectangleIndicator hotRecommendBannerIndicator;

  @NonNull
  public final ImageView iconPosition;

  @NonNull
  public final TextView indexAoyouheadNoTv;

  /**
   * Typed as AutoTextViewParallel from the aoyouframework package, unlike indexAoyouheadNoTv just
   * above, which is a plain TextView.
   */
  @NonNull
  public final AutoTextViewParallel indexAoyouheadValueTv;

  @NonNull
  public final TextView indexDepartCity;

  @NonNull
  public final LinearLayout indexFrameLayout;

  @NonNull
  public final ImageView ivCynerixRankings;

  @NonNull
  public final ImageView ivAoyouheadIndex;

  @NonNull
  public final ImageView ivChainQaIcon;

  @NonNull
  public final ImageView ivChainStoreIcon;

  @NonNull
  public final ImageView ivDestination;

  @NonNull
  public final ImageView ivDomesticHotMore;

  @NonNull
  public final ImageView ivDomesticMore;

  @NonNull
  public final ImageView ivExcitingOutings;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivOutboundHotMore;

  @NonNull
  public final ImageView ivOutboundMore;

  @NonNull
  public final LinearLayout ll4Column;

  @NonNull
  public final LinearLayout ll4Column0;

  @NonNull
  public final LinearLayout ll4Column1;

  @NonNull
  public final LinearLayout ll4Column2;

  @NonNull
  public final LinearLayout ll4Column3;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final LinearLayout llChainBody;

  @NonNull
  public final LinearLayout llChannelBottom;

  @NonNull
  public final LinearLayout llDestFrame;

  @NonNull
  public final LinearLayout llDestTxtItem;

  @NonNull
  public final LinearLayout llDestinationTop10;

  @NonNull
  public final LinearLayout llDistinctFrame;

  /**
   * Declared as RelativeLayout, while the ll fields around it are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout llHeadPos;

  @NonNull
  public final LinearLayout llHeadXuanfu;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llHomeBody;

  @NonNull
  public final LinearLayout llHorizontalMenu;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNavFirstRow;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final LinearLayout llPubuliuNav;

  @NonNull
  public final LinearLayout llPubuliuNavBody;

  @NonNull
  public final LinearLayout llPubuliuNavPos;

  /**
   * A HorizontalScrollView despite the ll prefix, like scrllView and scrllBottomView below.
   */
  @NonNull
  public final HorizontalScrollView llPubuliuScrollNav;

  @NonNull
  public final LinearLayout llQaBody;

  @NonNull
  public final LinearLayout llScrollBody;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llXuanfu;

  @NonNull
  public final LinearLayout llZizhi;

  /**
   * A SmartRefreshLayout from the com.scwang.smart.refresh library, not a ScrollView as the name
   * might suggest.
   */
  @NonNull
  public final SmartRefreshLayout pullRefreshScrollview;

  @NonNull
  public final RelativeLayout rlDestinationMore;

  /**
   * Declared as LinearLayout despite the rl prefix; llSearch above is a separate LinearLayout
   * field.
   */
  @NonNull
  public final LinearLayout rlSearch;

  @NonNull
  public final ConstraintLayout rlToChainQa;

  @NonNull
  public final RelativeLayout rlTopBanner;

  @NonNull
  public final RecyclerView rvDomesticHotRankings;

  @NonNull
  public final RecyclerView rvDomesticTravel;

  @NonNull
  public final RecyclerView rvFeaturedThemeTravel;

  /**
   * rvFlew and rvSingleflew use the app's MaxHeightRecyclerView type, while the other rv fields
   * are plain RecyclerViews.
   */
  @NonNull
  public final MaxHeightRecyclerView rvFlew;

  @NonNull
  public final RecyclerView rvOutboundHotRankings;

  @NonNull
  public final RecyclerView rvOutboundTravel;

  @NonNull
  public final MaxHeightRecyclerView rvSingleflew;

  @NonNull
  public final HorizontalScrollView scrllBottomView;

  @NonNull
  public final HorizontalScrollView scrllView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchInterval;

  /**
   * SettingItemLayout is an app widget type, used here for silDestination and silDiscount.
   */
  @NonNull
  public final SettingItemLayout silDestination;

  @NonNull
  public final SettingItemLayout silDiscount;

  @NonNull
  public final TextView textviewHomeSearchTitle;

  @NonNull
  public final TextView tvAsi0;

  @NonNull
  public final TextView tvAsi1;

  @NonNull
  public final TextView tvAsi2;

  @NonNull
  public final TextView tvAsi3;

  @NonNull
  public final TextView tvChainStoreKm;

  @NonNull
  public final TextView tvDestRecomm;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvMoreRecommon;

  @NonNull
  public final TextView tvQa;

  @NonNull
  public final TextView tvShopName;

  /**
   * Typed only as View, so without a cast callers can use just the View methods on it.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Stores each argument in the field of the same name, in declaration order. Many parameters
   * share a type, such as the long runs of LinearLayout and ImageView, so a subclass that passes
   * two views in swapped positions still compiles but wires the wrong views. The NonNull marks are
   * not checked here, so a null argument is stored as null. _localFieldCount tells the base class
   * how many observable fields the subclass tracks.
   */
  protected FragmentCynerixHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner adBanner, RectangleIndicator adBannerIndicator, AutoScaleImageView asi1,
      AutoScaleImageView asi2, AutoScaleImageView asi3, AutoScaleImageView asi4, Banner banner,
      CarouselBanner bannerTop, ConstraintLayout clAd, ConstraintLayout clCynerixRankings,
      ConstraintLayout clDomesticHotRankings, ConstraintLayout clDomesticTravel,
      ConstraintLayout clFeaturedThemeTravel, ConstraintLayout clHotRecommend,
      ConstraintLayout clOutboundHotRankings, ConstraintLayout clOutboundTravel,
      ConstraintLayout clToChainStore, ImageView excitingOutingsMore, GridView gvAdvMiddle,
      ImageView homeNewsIv, RelativeLayout homeNewsLl, MessageRedPointView homeNewsReadSpot,
      RelativeLayout homeQrCodeRl, ScrollView homeScrollview, ImageView homeTelephoneIv,
      RelativeLayout homeTelephoneLl, Banner hotRecommendBanner,
      RectangleIndicator hotRecommendBannerIndicator, ImageView iconPosition,
      TextView indexAoyouheadNoTv, AutoTextViewParallel indexAoyouheadValueTv,
      TextView indexDepartCity, LinearLayout indexFrameLayout, ImageView ivCynerixRankings,
      ImageView ivAoyouheadIndex, ImageView ivChainQaIcon, ImageView ivChainStoreIcon,
      ImageView ivDestination, ImageView ivDomesticHotMore, ImageView ivDomesticMore,
      ImageView ivExcitingOutings, ImageView ivLoading, ImageView ivOutboundHotMore,
      ImageView ivOutboundMore, LinearLayout ll4Column, LinearLayout ll4Column0,
      LinearLayout ll4Column1, LinearLayout ll4Column2, LinearLayout ll4Column3,
      LinearLayout llBody, LinearLayout llChainBody, LinearLayout llChannelBottom,
      LinearLayout llDestFrame, LinearLayout llDestTxtItem, LinearLayout llDestinationTop10,
      LinearLayout llDistinctFrame, RelativeLayout llHeadPos, LinearLayout llHeadXuanfu,
      LinearLayout llHeader, LinearLayout llHomeBody, LinearLayout llHorizontalMenu,
      LinearLayout llLoading, LinearLayout llNavFirstRow, LinearLayout llPosition,
      LinearLayout llPubuliuNav, LinearLayout llPubuliuNavBody, LinearLayout llPubuliuNavPos,
      HorizontalScrollView llPubuliuScrollNav, LinearLayout llQaBody, LinearLayout llScrollBody,
      LinearLayout llSearch, LinearLayout llXuanfu, LinearLayout llZizhi,
      SmartRefreshLayout pullRefreshScrollview, RelativeLayout rlDestinationMore,
      LinearLayout rlSearch, ConstraintLayout rlToChainQa, RelativeLayout rlTopBanner,
      RecyclerView rvDomesticHotRankings, RecyclerView rvDomesticTravel,
      RecyclerView rvFeaturedThemeTravel, MaxHeightRecyclerView rvFlew,
      RecyclerView rvOutboundHotRankings, RecyclerView rvOutboundTravel,
      MaxHeightRecyclerView rvSingleflew, HorizontalScrollView scrllBottomView,
      HorizontalScrollView scrllView, ImageView searchIcon, LinearLayout searchInterval,
      SettingItemLayout silDestination, SettingItemLayout silDiscount,
      TextView textviewHomeSearchTitle, TextView tvAsi0, TextView tvAsi1, TextView tvAsi2,
      TextView tvAsi3, TextView tvChainStoreKm, TextView tvDestRecomm, TextView tvFinish,
      TextView tvMoreRecommon, TextView tvQa, TextView tvShopName, View viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
    this.adBannerIndicator = adBannerIndicator;
    this.asi1 = asi1;
    this.asi2 = asi2;
    this.asi3 = asi3;
    this.asi4 = asi4;
    this.banner = banner;
    this.bannerTop = bannerTop;
    this.clAd = clAd;
    this.clCynerixRankings = clCynerixRankings;
    this.clDomesticHotRankings = clDomesticHotRankings;
    this.clDomesticTravel = clDomesticTravel;
    this.clFeaturedThemeTravel = clFeaturedThemeTravel;
    this.clHotRecommend = clHotRecommend;
    this.clOutboundHotRankings = clOutboundHotRankings;
    this.clOutboundTravel = clOutboundTravel;
    this.clToChainStore = clToChainStore;
    this.excitingOutingsMore = excitingOutingsMore;
    this.gvAdvMiddle = gvAdvMiddle;
    this.homeNewsIv = homeNewsIv;
    this.homeNewsLl = homeNewsLl;
    this.homeNewsReadSpot = homeNewsReadSpot;
    this.homeQrCodeRl = homeQrCodeRl;
    this.homeScrollview = homeScrollview;
    this.homeTelephoneIv = homeTelephoneIv;
    this.homeTelephoneLl = homeTelephoneLl;
    this.hotRecommendBanner = hotRecommendBanner;
    this.hotRecommendBannerIndicator = hotRecommendBannerIndicator;
    this.iconPosition = iconPosition;
    this.indexAoyouheadNoTv = indexAoyouheadNoTv;
    this.indexAoyouheadValueTv = indexAoyouheadValueTv;
    this.indexDepartCity = indexDepartCity;
    this.indexFrameLayout = indexFrameLayout;
    this.ivCynerixRankings = ivCynerixRankings;
    this.ivAoyouheadIndex = ivAoyouheadIndex;
    this.ivChainQaIcon = ivChainQaIcon;
    this.ivChainStoreIcon = ivChainStoreIcon;
    this.ivDestination = ivDestination;
    this.ivDomesticHotMore = ivDomesticHotMore;
    this.ivDomesticMore = ivDomesticMore;
    this.ivExcitingOutings = ivExcitingOutings;
    this.ivLoading = ivLoading;
    this.ivOutboundHotMore = ivOutboundHotMore;
    this.ivOutboundMore = ivOutboundMore;
    this.ll4Column = ll4Column;
    this.ll4Column0 = ll4Column0;
    this.ll4Column1 = ll4Column1;
    this.ll4Column2 = ll4Column2;
    this.ll4Column3 = ll4Column3;
    this.llBody = llBody;
    this.llChainBody = llChainBody;
    this.llChannelBottom = llChannelBottom;
    this.llDestFrame = llDestFrame;
    this.llDestTxtItem = llDestTxtItem;
    this.llDestinationTop10 = llDestinationTop10;
    this.llDistinctFrame = llDistinctFrame;
    this.llHeadPos = llHeadPos;
    this.llHeadXuanfu = llHeadXuanfu;
    this.llHeader = llHeader;
    this.llHomeBody = llHomeBody;
    this.llHorizontalMenu = llHorizontalMenu;
    this.llLoading = llLoading;
    this.llNavFirstRow = llNavFirstRow;
    this.llPosition = llPosition;
    this.llPubuliuNav = llPubuliuNav;
    this.llPubuliuNavBody = llPubuliuNavBody;
    this.llPubuliuNavPos = llPubuliuNavPos;
    this.llPubuliuScrollNav = llPubuliuScrollNav;
    this.llQaBody = llQaBody;
    this.llScrollBody = llScrollBody;
    this.llSearch = llSearch;
    this.llXuanfu = llXuanfu;
    this.llZizhi = llZizhi;
    this.pullRefreshScrollview = pullRefreshScrollview;
    this.rlDestinationMore = rlDestinationMore;
    this.rlSearch = rlSearch;
    this.rlToChainQa = rlToChainQa;
    this.rlTopBanner = rlTopBanner;
    this.rvDomesticHotRankings = rvDomesticHotRankings;
    this.rvDomesticTravel = rvDomesticTravel;
    this.rvFeaturedThemeTravel = rvFeaturedThemeTravel;
    this.rvFlew = rvFlew;
    this.rvOutboundHotRankings = rvOutboundHotRankings;
    this.rvOutboundTravel = rvOutboundTravel;
    this.rvSingleflew = rvSingleflew;
    this.scrllBottomView = scrllBottomView;
    this.scrllView = scrllView;
    this.searchIcon = searchIcon;
    this.searchInterval = searchInterval;
    this.silDestination = silDestination;
    this.silDiscount = silDiscount;
    this.textviewHomeSearchTitle = textviewHomeSearchTitle;
    this.tvAsi0 = tvAsi0;
    this.tvAsi1 = tvAsi1;
    this.tvAsi2 = tvAsi2;
    this.tvAsi3 = tvAsi3;
    this.tvChainStoreKm = tvChainStoreKm;
    this.tvDestRecomm = tvDestRecomm;
    this.tvFinish = tvFinish;
    this.tvMoreRecommon = tvMoreRecommon;
    this.tvQa = tvQa;
    this.tvShopName = tvShopName;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Convenience overload that adds DataBindingUtil's default component and forwards to the
   * deprecated four-argument version.
   */
  @NonNull
  public static FragmentCynerixHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCynerixHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument deprecated overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCynerixHomeBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component; the view must come from
    // fragment_cynerix_home.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCynerixHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_cynerix_home under root, attaching it only when
    // attachToRoot is true, and returns the binding the library creates for it. The component may
    // be null.
    return ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.fragment_cynerix_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCynerixHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root detached with no layout params from a
    // parent, so the caller must add it to a container later.
    return ViewDataBinding.<FragmentCynerixHomeBinding>inflateInternal(inflater, ResourceIdsMain.fragment_cynerix_home, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCynerixHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id; the cast assumes the
    // library returns a FragmentCynerixHomeBinding for that id.
    return (FragmentCynerixHomeBinding)bind(component, view, ResourceIdsMain.fragment_cynerix_home);
  }
}
