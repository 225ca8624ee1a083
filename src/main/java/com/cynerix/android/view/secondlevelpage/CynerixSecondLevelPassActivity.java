/*
 * Builds a channel's second-level page from one channel lookup followed by six independent
 * requests. Their results fill a banner carousel, a row of icon cubes, a horizontal product strip,
 * keyword tabs, a recommend list and a tabbed product grid. Each request's callback either binds
 * its own section or hides it, so sections appear in whatever order their responses arrive. Two
 * rows of four tabs keep their selection in views and fields: keyword tabs swap the keyword grid's
 * list, and category tabs set selectedTab, which refreshProductList and the product-type grid use
 * to index productGroups. Product and cube clicks open other screens from a URL string.
 */
package com.cynerix.android.view.secondlevelpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ColorIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.adapter.BannerImageAdapter;
import com.cynerix.android.model.adapter.secondlevel.SecondLeveRecommendPassAdapter;
import com.cynerix.android.model.adapter.secondlevel.SecondLevelKeyWordListAdapter;
import com.cynerix.android.model.adapter.secondlevel.SecondLevelKeyWordProductListAdapter;
import com.cynerix.android.model.adapter.secondlevel.SecondLevelProductListItemPassAdapter;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeDataItemVo;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeDataVo;
import com.cynerix.android.model.secondlevel.ChannelInfoVo;
import com.cynerix.android.model.secondlevel.CustomMaintainVo;
import com.cynerix.android.model.secondlevel.KeyWordPassItemVo;
import com.cynerix.android.model.secondlevel.KeyWordPassListVo;
import com.cynerix.android.model.secondlevel.ProductItemKeywordPassVo;
import com.cynerix.android.model.secondlevel.ProductItemVo;
import com.cynerix.android.model.secondlevel.ProductListPassVo;
import com.cynerix.android.model.secondlevel.RecommendProductVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.aoyouframework.widget.MyGridView;
import com.cynerix.aoyouframework.widget.MyListView;

import app.links.AppUtils;
import app.links.ItemClickListener;
import app.secondlevel.api.SecondLevelApi;
import callback.ResultCallback;
import adapter.ProductGridAdapter;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Holds one field per widget, bound in initView, plus the filtered data lists that the click
 * handlers read at click time. The handlers registered in initData dereference these view fields,
 * so the views must already be bound when initData runs. Once the channel is known, only the
 * banner request's callbacks clear the loading indicator; the other five sections never touch it.
 */
public class CynerixSecondLevelPassActivity extends BaseActivity<HomeViewModel> {
    /**
     * Created in initData with this activity. Every request method passes this activity to it,
     * usually with the channel record and result callbacks, so no request can run before initData
     * has created it, and onRetry depends on that too.
     */
    private SecondLevelApi pageHelper;
    /**
     * Taken from the "channelname" extra in onCreate. It also goes to the search screen and to
     * each banner adapter built in showBanners.
     */
    private String channelName;
    /**
     * Read from the "cid" extra in onCreate, defaulting to 0 when the extra is absent, and sent
     * with getChannelInfo to look up the channel record.
     */
    private int channelId;
    /**
     * Used for two jobs: binding or hiding the no-network banner, and opening a screen from a
     * space URL string in the keyword and cube click handlers.
     */
    private AppUtils urlHelper = new AppUtils();
    private AutoScrollViewPager bannerPager;
    private RecyclerView horizontalRecycler;
    private ImageView emptyImage;
    private LinearLayout tagContainer;
    private LinearLayout bannerLayout;
    private LinearLayout cubeLayoutOne;
    private LinearLayout cubeLayoutTwo;
    private LinearLayout cubeLayoutThree;
    private LinearLayout cubeLayoutFour;
    private ImageView cubeImageOne;
    private ImageView cubeImageTwo;
    private ImageView cubeImageThree;
    private ImageView cubeImageFour;
    private TextView cubeTextOne;
    private TextView cubeTextTwo;
    private TextView cubeTextThree;
    private TextView cubeTextFour;
    private LinearLayout keywordLayout;
    private RelativeLayout tabOne;
    private RelativeLayout tabTwo;
    private RelativeLayout tabThree;
    private RelativeLayout tabFour;
    private TextView tabTextOne;
    private TextView tabTextTwo;
    private TextView tabTextThree;
    private TextView tabTextFour;
    private View tabIndicatorOne;
    private View tabIndicatorTwo;
    private View tabIndicatorThree;
    private View tabIndicatorFour;
    private MyGridView keywordGrid;
    private TextView spaceNameText;
    private LinearLayout recommendLayout;
    private TextView recommendTitle;
    private MyListView recommendList;
    private LinearLayout productListLayout;
    private RelativeLayout categoryTabOne;
    private RelativeLayout categoryTabTwo;
    private RelativeLayout categoryTabThree;
    private RelativeLayout categoryTabFour;
    private TextView categoryTextOne;
    private TextView categoryTextTwo;
    private TextView categoryTextThree;
    private TextView categoryTextFour;
    private View categoryIndicatorOne;
    private View categoryIndicatorTwo;
    private View categoryIndicatorThree;
    private View categoryIndicatorFour;
    private GridViewInScroll productTypeGrid;
    private GridViewInScroll productItemGrid;
    private View noProductView;
    private LinearLayout searchLayout;
    /**
     * Keyword groups left after bindKeyWordGroups drops those with fewer than two items. Tab N
     * shows group N-1, and each tab handler checks the size before indexing. Stays null until the
     * keyword response is bound.
     */
    private List<KeyWordPassListVo> keyWordGroups;
    /**
     * The list behind the keyword grid now on screen. The grid's click handler indexes it by
     * position, so every place that swaps the grid's adapter also resets this field to the same
     * list, keeping a click's position aligned with what was drawn.
     */
    private List<KeyWordPassItemVo> keyWordItems;
    /**
     * Product groups kept by bindProductGroups, indexed by selectedTab in refreshProductList and
     * in the product-type click handler. Null until that response is bound; a category tab clicked
     * before then shows the no-product view.
     */
    private List<ProductListPassVo> productGroups;
    /**
     * The full cube list from the last bindCubeItems call. Each cube's click handler checks the
     * list size before reading its own slot.
     */
    private List<ImgTxtCubeDataItemVo> cubeItems;
    /**
     * Null until showBanners first runs with a non-empty list. showBanners uses that null to
     * choose first-time pager setup, and onResume reads the adapter's list to decide whether to
     * restart auto-scroll.
     */
    private BannerImageAdapter bannerAdapter;
    private SecondLevelKeyWordListAdapter keyWordAdapter;
    /**
     * Created by refreshProductList only when the shown group has more than one keyword list,
     * which is also the only case in which the type grid is visible and can be clicked.
     */
    private SecondLevelKeyWordProductListAdapter productTypeAdapter;
    /**
     * Set by the channel callback, possibly to null. The search click does nothing until it is
     * non-null.
     */
    private ChannelInfoVo channelInfo;
    private String keyWordTabName;
    private String keyWordTypeName;
    /**
     * Index of the category tab last clicked, 0 to 3. bindProductGroups neither reads nor resets
     * it.
     */
    private int selectedTab = 0;
    private int selectedProductIndex = 0;
    private String selectedSpaceName;

    /**
     * Maps a cube's keyword name to its icon by exact string match. Both hotel spellings share one
     * icon. Any other name returns 0, which setImageResource takes as no image, so an unknown name
     * shows an empty slot. A switch on a String throws NullPointerException for a null name, so
     * callers must pass a non-null name.
     */
    public int getCategoryIconRes(String keyWordName) {
        switch (keyWordName) {
            case "机票":
                return ResourceIds.iconFlight;
            case "签证":
                return ResourceIds.iconVisa;
            case "门票":
                return ResourceIds.iconTicket;
            case "酒店":
            case "酒店+":
                return ResourceIds.iconHotel;
            case "自由行":
                return ResourceIds.iconIndependentTravel;
            case "跟团游":
                return ResourceIds.iconGroupTour;
            case "行程定制":
                return ResourceIds.iconCustomTrip;
            case "包车游览":
                return ResourceIds.iconCharterCar;
            case "邮轮":
                return ResourceIds.iconCruise;
            case "半自助":
                return ResourceIds.iconSemiSelfGuided;
            case "当地玩乐":
                return ResourceIds.iconLocalActivities;
            case "抢游惠":
                return ResourceIds.iconDeals;
            case "WiFi":
                return ResourceIds.iconWifi;
            case "全球购物":
                return ResourceIds.iconShopping;
            default:
                return 0;
        }
    }

    /**
     * Fills cube slots from the front of the list and stores the list for the click handlers. With
     * four or more items only the first four show. With two or three, the unused slots go
     * INVISIBLE, which keeps their space so the shown cubes stay in place. With zero or one item
     * bannerLayout is hidden, so a single cube is never shown alone. Example: three items fill
     * slots one to three and make slot four invisible. Nothing in this method makes a slot visible
     * again.
     */
    public void bindCubeItems(List<ImgTxtCubeDataItemVo> cubeItems) {
        this.cubeItems = cubeItems;
        if (cubeItems.size() >= 4) {
            cubeImageOne.setImageResource(getCategoryIconRes(cubeItems.get(0).getKeyWordName()));
            cubeImageTwo.setImageResource(getCategoryIconRes(cubeItems.get(1).getKeyWordName()));
            cubeImageThree.setImageResource(getCategoryIconRes(cubeItems.get(2).getKeyWordName()));
            cubeImageFour.setImageResource(getCategoryIconRes(cubeItems.get(3).getKeyWordName()));
            cubeTextOne.setText(cubeItems.get(0).getKeyWordName());
            cubeTextTwo.setText(cubeItems.get(1).getKeyWordName());
            cubeTextThree.setText(cubeItems.get(2).getKeyWordName());
            cubeTextFour.setText(cubeItems.get(3).getKeyWordName());
        } else if (cubeItems.size() <= 1) {
            bannerLayout.setVisibility(View.GONE);
        } else if (cubeItems.size() == 2) {
            cubeLayoutThree.setVisibility(View.INVISIBLE);
            cubeLayoutFour.setVisibility(View.INVISIBLE);
            cubeImageOne.setImageResource(getCategoryIconRes(cubeItems.get(0).getKeyWordName()));
            cubeImageTwo.setImageResource(getCategoryIconRes(cubeItems.get(1).getKeyWordName()));
            cubeTextOne.setText(cubeItems.get(0).getKeyWordName());
            cubeTextTwo.setText(cubeItems.get(1).getKeyWordName());
        } else if (cubeItems.size() == 3) {
            cubeLayoutFour.setVisibility(View.INVISIBLE);
            cubeImageOne.setImageResource(getCategoryIconRes(cubeItems.get(0).getKeyWordName()));
            cubeImageTwo.setImageResource(getCategoryIconRes(cubeItems.get(1).getKeyWordName()));
            cubeImageThree.setImageResource(getCategoryIconRes(cubeItems.get(2).getKeyWordName()));
            cubeTextOne.setText(cubeItems.get(0).getKeyWordName());
            cubeTextTwo.setText(cubeItems.get(1).getKeyWordName());
            cubeTextThree.setText(cubeItems.get(2).getKeyWordName());
        }
    }

    @Override
    public void initData() {
        // Focus is requested on the title text, in touch mode as well, so the title holds initial
        // focus rather than some other focusable view on the page.
        baseTitleText.setFocusable(true);
        baseTitleText.setFocusableInTouchMode(true);
        baseTitleText.requestFocus();
        baseTitleText.requestFocusFromTouch();
        // The no-network banner is bound up front. requestBanners later hides it on a non-null
        // response or binds it again on a null one.
        urlHelper.bindNoNetworkBanner(this);
        pageHelper = new SecondLevelApi(this);
        // Loading stays up until the banner request answers, or until the channel lookup fails or
        // returns null.
        showLoading();
        // loadChannel only starts the request. The listeners below are attached before any
        // response arrives, and each reads the shared fields when clicked rather than when it is
        // set up.
        loadChannel();
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search needs the channel's search type and name, so a click before the channel
                // loads, or after a null channel, does nothing. The channel record's name goes
                // under two keys, and the intent's channel name under a third.
                if (channelInfo != null) {
                    Intent intent = new Intent(CynerixSecondLevelPassActivity.this, CommonSearchNewActivity.class);
                    intent.putExtra("search_type", CynerixSecondLevelPassActivity.this.channelInfo.getSearchType());
                    intent.putExtra("search_type_name", CynerixSecondLevelPassActivity.this.channelInfo.getChannelName());
                    intent.putExtra("search_chanel_name", CynerixSecondLevelPassActivity.this.channelName);
                    intent.putExtra("umeng_search_tag", CynerixSecondLevelPassActivity.this.channelInfo.getChannelName());
                    CynerixSecondLevelPassActivity.this.startActivity(intent);
                }
            }
        });
        keywordGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only items with a non-null, non-empty Android URL open anything. The string goes
                // to openActivityFromJson, which decides the target screen.
                if (CynerixSecondLevelPassActivity.this.keyWordItems.get(position).getSpaceUrlAndroid() != null && !CynerixSecondLevelPassActivity.this.keyWordItems.get(position).getSpaceUrlAndroid().equals("")) {
                    CynerixSecondLevelPassActivity.this.urlHelper.openActivityFromJson(CynerixSecondLevelPassActivity.this, CynerixSecondLevelPassActivity.this.keyWordItems.get(position).getSpaceUrlAndroid());
                }
            }
        });
        // Each keyword tab first restyles all four tabs, giving only itself the selected color and
        // the visible indicator, then swaps the grid to its group. The restyle happens even when
        // the group is absent, so the highlight can move while the grid keeps the previous list.
        // keyWordItems is reset together with the adapter, so grid clicks index the list that is
        // shown.
        tabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CynerixSecondLevelPassActivity.this.tabTextOne.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextSelected));
                CynerixSecondLevelPassActivity.this.tabTextTwo.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.tabTextThree.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.tabTextFour.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.tabIndicatorOne.setVisibility(View.VISIBLE);
                CynerixSecondLevelPassActivity.this.tabIndicatorTwo.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.tabIndicatorThree.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.tabIndicatorFour.setVisibility(View.INVISIBLE);
                // Tab one needs at least one group; the other tabs instead check that the size is
                // greater than their own index.
                if (CynerixSecondLevelPassActivity.this.keyWordGroups == null || CynerixSecondLevelPassActivity.this.keyWordGroups.size() == 0) {
                    return;
                }
                CynerixSecondLevelPassActivity.this.keyWordAdapter = new SecondLevelKeyWordListAdapter(CynerixSecondLevelPassActivity.this.keyWordGroups.get(0).getKeyWordPassItemVoList(), CynerixSecondLevelPassActivity.this);
                CynerixSecondLevelPassActivity.this.keywordGrid.setAdapter(CynerixSecondLevelPassActivity.this.keyWordAdapter);
                CynerixSecondLevelPassActivity.this.keyWordItems = CynerixSecondLevelPassActivity.this.keyWordGroups.get(0).getKeyWordPassItemVoList();
                CynerixSecondLevelPassActivity.this.keyWordTypeName = CynerixSecondLevelPassActivity.this.tabTextOne.getText() == null ? "" : CynerixSecondLevelPassActivity.this.tabTextOne.getText().toString();
            }
        });
        tabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CynerixSecondLevelPassActivity.this.tabTextOne.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.tabTextTwo.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextSelected));
                CynerixSecondLevelPassActivity.this.tabTextThree.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.tabTextFour.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.tabIndicatorOne.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.tabIndicatorTwo.setVisibility(View.VISIBLE);
                CynerixSecondLevelPassActivity.this.tabIndicatorThree.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.tabIndicatorFour.setVisibility(View.INVISIBLE);
                // Example: with two groups, tab two binds group 1, while tabs three and four only
                // restyle.
                if (CynerixSecondLevelPassActivity.this.keyWordGroups != null && CynerixSecondLevelPassActivity.this.keyWordGroups.size() > 1) {
                    CynerixSecondLevelPassActivity.this.keyWordAdapter = new SecondLevelKeyWordListAdapter(CynerixSecondLevelPassActivity.this.keyWordGroups.get(1).getKeyWordPassItemVoList(), CynerixSecondLevelPassActivity.this);
                    CynerixSecondLevelPassActivity.this.keywordGrid.setAdapter(CynerixSecondLevelPassActivity.this.keyWordAdapter);
                    CynerixSecondLevelPassActivity.this.keyWordItems = CynerixSecondLevelPassActivity.this.keyWordGroups.get(1).getKeyWordPassItemVoList();
                    CynerixSecondLevelPassActivity.this.keyWordTypeName = CynerixSecondLevelPassActivity.this.tabTextTwo.getText() == null ? "" : CynerixSecondLevelPassActivity.this.tabTextTwo.getText().toString();
                }
            }
        });
        tabThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CynerixSecondLevelPassActivity.this.tabTextOne.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.tabTextTwo.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.tabTextThree.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextSelected));
                CynerixSecondLevelPassActivity.this.tabTextFour.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.tabIndicatorOne.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.tabIndicatorTwo.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.tabIndicatorThree.setVisibility(View.VISIBLE);
                CynerixSecondLevelPassActivity.this.tabIndicatorFour.setVisibility(View.INVISIBLE);
                if (CynerixSecondLevelPassActivity.this.keyWordGroups != null && CynerixSecondLevelPassActivity.this.keyWordGroups.size() > 2) {
                    CynerixSecondLevelPassActivity.this.keyWordAdapter = new SecondLevelKeyWordListAdapter(CynerixSecondLevelPassActivity.this.keyWordGroups.get(2).getKeyWordPassItemVoList(), CynerixSecondLevelPassActivity.this);
                    CynerixSecondLevelPassActivity.this.keywordGrid.setAdapter(CynerixSecondLevelPassActivity.this.keyWordAdapter);
                    CynerixSecondLevelPassActivity.this.keyWordItems = CynerixSecondLevelPassActivity.this.keyWordGroups.get(2).getKeyWordPassItemVoList();
                    CynerixSecondLevelPassActivity.this.keyWordTypeName = CynerixSecondLevelPassActivity.this.tabTextThree.getText() == null ? "" : CynerixSecondLevelPassActivity.this.tabTextThree.getText().toString();
                }
            }
        });
        tabFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CynerixSecondLevelPassActivity.this.tabTextOne.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.tabTextTwo.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.tabTextThree.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.tabTextFour.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextSelected));
                CynerixSecondLevelPassActivity.this.tabIndicatorOne.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.tabIndicatorTwo.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.tabIndicatorThree.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.tabIndicatorFour.setVisibility(View.VISIBLE);
                if (CynerixSecondLevelPassActivity.this.keyWordGroups != null && CynerixSecondLevelPassActivity.this.keyWordGroups.size() > 3) {
                    CynerixSecondLevelPassActivity.this.keyWordAdapter = new SecondLevelKeyWordListAdapter(CynerixSecondLevelPassActivity.this.keyWordGroups.get(3).getKeyWordPassItemVoList(), CynerixSecondLevelPassActivity.this);
                    CynerixSecondLevelPassActivity.this.keywordGrid.setAdapter(CynerixSecondLevelPassActivity.this.keyWordAdapter);
                    CynerixSecondLevelPassActivity.this.keyWordItems = CynerixSecondLevelPassActivity.this.keyWordGroups.get(3).getKeyWordPassItemVoList();
                    CynerixSecondLevelPassActivity.this.keyWordTypeName = CynerixSecondLevelPassActivity.this.tabTextFour.getText() == null ? "" : CynerixSecondLevelPassActivity.this.tabTextFour.getText().toString();
                }
            }
        });
        // Each category tab records its index in selectedTab before calling refreshProductList
        // with true, which reads that index. The order matters: reversing it would show the
        // previous tab's group.
        categoryTabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CynerixSecondLevelPassActivity.this.selectedTab = 0;
                CynerixSecondLevelPassActivity.this.categoryTextOne.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextSelected));
                CynerixSecondLevelPassActivity.this.categoryTextTwo.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.categoryTextThree.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.categoryTextFour.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.categoryIndicatorOne.setVisibility(View.VISIBLE);
                CynerixSecondLevelPassActivity.this.categoryIndicatorTwo.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.categoryIndicatorThree.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.categoryIndicatorFour.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.keyWordTabName = CynerixSecondLevelPassActivity.this.categoryTextOne.getText() == null ? "" : CynerixSecondLevelPassActivity.this.categoryTextOne.getText().toString();
                refreshProductList(CynerixSecondLevelPassActivity.this.productGroups, true);
            }
        });
        categoryTabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CynerixSecondLevelPassActivity.this.selectedTab = 1;
                CynerixSecondLevelPassActivity.this.categoryTextOne.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.categoryTextTwo.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextSelected));
                CynerixSecondLevelPassActivity.this.categoryTextThree.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.categoryTextFour.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.categoryIndicatorOne.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.categoryIndicatorTwo.setVisibility(View.VISIBLE);
                CynerixSecondLevelPassActivity.this.categoryIndicatorThree.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.categoryIndicatorFour.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.keyWordTabName = CynerixSecondLevelPassActivity.this.categoryTextTwo.getText() == null ? "" : CynerixSecondLevelPassActivity.this.categoryTextTwo.getText().toString();
                refreshProductList(CynerixSecondLevelPassActivity.this.productGroups, true);
            }
        });
        categoryTabThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CynerixSecondLevelPassActivity.this.selectedTab = 2;
                CynerixSecondLevelPassActivity.this.categoryTextOne.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.categoryTextTwo.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.categoryTextThree.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextSelected));
                CynerixSecondLevelPassActivity.this.categoryTextFour.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.categoryIndicatorOne.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.categoryIndicatorTwo.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.categoryIndicatorThree.setVisibility(View.VISIBLE);
                CynerixSecondLevelPassActivity.this.categoryIndicatorFour.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.keyWordTabName = CynerixSecondLevelPassActivity.this.categoryTextThree.getText() == null ? "" : CynerixSecondLevelPassActivity.this.categoryTextThree.getText().toString();
                refreshProductList(CynerixSecondLevelPassActivity.this.productGroups, true);
            }
        });
        categoryTabFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CynerixSecondLevelPassActivity.this.selectedTab = 3;
                CynerixSecondLevelPassActivity.this.categoryTextOne.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.categoryTextTwo.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.categoryTextThree.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextNormal));
                CynerixSecondLevelPassActivity.this.categoryTextFour.setTextColor(CynerixSecondLevelPassActivity.this.getResources().getColor(ColorIds.tabTextSelected));
                CynerixSecondLevelPassActivity.this.categoryIndicatorOne.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.categoryIndicatorTwo.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.categoryIndicatorThree.setVisibility(View.INVISIBLE);
                CynerixSecondLevelPassActivity.this.categoryIndicatorFour.setVisibility(View.VISIBLE);
                CynerixSecondLevelPassActivity.this.keyWordTabName = CynerixSecondLevelPassActivity.this.categoryTextFour.getText() == null ? "" : CynerixSecondLevelPassActivity.this.categoryTextFour.getText().toString();
                refreshProductList(CynerixSecondLevelPassActivity.this.productGroups, true);
            }
        });
        // Marks the clicked keyword entry as selected and redraws, then loads that entry's
        // products into the item grid. The position indexes the keyword lists of
        // productGroups[selectedTab], the same list refreshProductList gave the type adapter, so
        // the two stay aligned as long as selectedTab has not changed since. The item grid's
        // visibility is not touched here.
        productTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CynerixSecondLevelPassActivity.this.productTypeAdapter.setSeclection(position);
                CynerixSecondLevelPassActivity.this.productTypeAdapter.notifyDataSetChanged();
                CynerixSecondLevelPassActivity.this.selectedSpaceName = ((ProductItemKeywordPassVo) parent.getAdapter().getItem(position)).getSpaceName();
                SecondLevelProductListItemPassAdapter itemAdapter = new SecondLevelProductListItemPassAdapter(CynerixSecondLevelPassActivity.this.productGroups.get(CynerixSecondLevelPassActivity.this.selectedTab).getProductItemKeywordPassVoList().get(position).getProductItemVoList(), CynerixSecondLevelPassActivity.this);
                CynerixSecondLevelPassActivity.this.selectedProductIndex = position;
                CynerixSecondLevelPassActivity.this.productItemGrid.setAdapter(itemAdapter);
            }
        });
        // Each cube checks that cubeItems reaches its slot and that the slot has a non-empty
        // Android URL before opening it. A slot that bindCubeItems left blank has no list entry,
        // so the size check covers it as well.
        cubeLayoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CynerixSecondLevelPassActivity.this.cubeItems == null || CynerixSecondLevelPassActivity.this.cubeItems.size() <= 0 || CynerixSecondLevelPassActivity.this.cubeItems.get(0).getSpaceUrlAndroid() == null || CynerixSecondLevelPassActivity.this.cubeItems.get(0).getSpaceUrlAndroid().equals("")) {
                    return;
                }
                CynerixSecondLevelPassActivity.this.urlHelper.openActivityFromJson(CynerixSecondLevelPassActivity.this, CynerixSecondLevelPassActivity.this.cubeItems.get(0).getSpaceUrlAndroid());
            }
        });
        cubeLayoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CynerixSecondLevelPassActivity.this.cubeItems == null || CynerixSecondLevelPassActivity.this.cubeItems.size() <= 1 || CynerixSecondLevelPassActivity.this.cubeItems.get(1).getSpaceUrlAndroid() == null || CynerixSecondLevelPassActivity.this.cubeItems.get(1).getSpaceUrlAndroid().equals("")) {
                    return;
                }
                CynerixSecondLevelPassActivity.this.urlHelper.openActivityFromJson(CynerixSecondLevelPassActivity.this, CynerixSecondLevelPassActivity.this.cubeItems.get(1).getSpaceUrlAndroid());
            }
        });
        cubeLayoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CynerixSecondLevelPassActivity.this.cubeItems == null || CynerixSecondLevelPassActivity.this.cubeItems.size() <= 2 || CynerixSecondLevelPassActivity.this.cubeItems.get(2).getSpaceUrlAndroid() == null || CynerixSecondLevelPassActivity.this.cubeItems.get(2).getSpaceUrlAndroid().equals("")) {
                    return;
                }
                CynerixSecondLevelPassActivity.this.urlHelper.openActivityFromJson(CynerixSecondLevelPassActivity.this, CynerixSecondLevelPassActivity.this.cubeItems.get(2).getSpaceUrlAndroid());
            }
        });
        cubeLayoutFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CynerixSecondLevelPassActivity.this.cubeItems == null || CynerixSecondLevelPassActivity.this.cubeItems.size() <= 3 || CynerixSecondLevelPassActivity.this.cubeItems.get(3).getSpaceUrlAndroid() == null || CynerixSecondLevelPassActivity.this.cubeItems.get(3).getSpaceUrlAndroid().equals("")) {
                    return;
                }
                CynerixSecondLevelPassActivity.this.urlHelper.openActivityFromJson(CynerixSecondLevelPassActivity.this, CynerixSecondLevelPassActivity.this.cubeItems.get(3).getSpaceUrlAndroid());
            }
        });
        productItemGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the grid's own adapter, so it matches whichever list was set
                // there last. The literal string "null" counts as a missing URL. isInternalUrl
                // sends the URL to ThirdWebActivity, and any other URL goes to OldWapTempActivity,
                // both under the "url" extra.
                ProductItemVo vo = (ProductItemVo) parent.getAdapter().getItem(position);
                if (vo.getProductUrl() != null && !vo.getProductUrl().equals("") && !vo.getProductUrl().equals("null")) {
                    if (AppUtils.isInternalUrl(vo.getProductUrl())) {
                        // The intent is built with the application context but started through
                        // this activity's startActivity.
                        Intent intent = new Intent(CynerixApplication.getMContext(), ThirdWebActivity.class);
                        intent.putExtra("url", vo.getProductUrl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CynerixApplication.getMContext(), OldWapTempActivity.class);
                        intent.putExtra("url", vo.getProductUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // Each view is looked up by id and cast to the type its handlers expect. A cast to the
        // wrong type throws ClassCastException at startup.
        bannerPager = (AutoScrollViewPager) findViewById(ResourceIds2.bannerPager);
        horizontalRecycler = (RecyclerView) findViewById(ResourceIds2.horizontalRecycler);
        // The product strip filled by requestSpaceProducts scrolls sideways, in normal
        // left-to-right order.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecycler.setLayoutManager(manager);
        emptyImage = (ImageView) findViewById(ResourceIds2.emptyImage);
        tagContainer = (LinearLayout) findViewById(ResourceIds2.tagContainer);
        bannerLayout = (LinearLayout) findViewById(ResourceIds2.bannerLayout);
        cubeLayoutOne = (LinearLayout) findViewById(ResourceIds2.cubeLayoutOne);
        cubeLayoutTwo = (LinearLayout) findViewById(ResourceIds2.cubeLayoutTwo);
        cubeLayoutThree = (LinearLayout) findViewById(ResourceIds2.cubeLayoutThree);
        cubeLayoutFour = (LinearLayout) findViewById(ResourceIds2.cubeLayoutFour);
        cubeImageOne = (ImageView) findViewById(ResourceIds2.cubeImageOne);
        cubeImageTwo = (ImageView) findViewById(ResourceIds2.cubeImageTwo);
        cubeImageThree = (ImageView) findViewById(ResourceIds2.cubeImageThree);
        cubeImageFour = (ImageView) findViewById(ResourceIds2.cubeImageFour);
        cubeTextOne = (TextView) findViewById(ResourceIds2.cubeTextOne);
        cubeTextTwo = (TextView) findViewById(ResourceIds2.cubeTextTwo);
        cubeTextThree = (TextView) findViewById(ResourceIds2.cubeTextThree);
        cubeTextFour = (TextView) findViewById(ResourceIds2.cubeTextFour);
        keywordLayout = (LinearLayout) findViewById(ResourceIds2.keywordLayout);
        tabOne = (RelativeLayout) findViewById(ResourceIds2.tabOne);
        tabTwo = (RelativeLayout) findViewById(ResourceIds2.tabTwo);
        tabThree = (RelativeLayout) findViewById(ResourceIds2.tabThree);
        tabFour = (RelativeLayout) findViewById(ResourceIds2.tabFour);
        tabTextOne = (TextView) findViewById(ResourceIds2.tabTextOne);
        tabTextTwo = (TextView) findViewById(ResourceIds2.tabTextTwo);
        tabTextThree = (TextView) findViewById(ResourceIds2.tabTextThree);
        tabTextFour = (TextView) findViewById(ResourceIds2.tabTextFour);
        tabIndicatorOne = findViewById(ResourceIds2.tabIndicatorOne);
        tabIndicatorTwo = findViewById(ResourceIds2.tabIndicatorTwo);
        tabIndicatorThree = findViewById(ResourceIds2.tabIndicatorThree);
        tabIndicatorFour = findViewById(ResourceIds2.tabIndicatorFour);
        keywordGrid = (MyGridView) findViewById(ResourceIds2.keywordGrid);
        spaceNameText = (TextView) findViewById(ResourceIds2.spaceNameText);
        recommendLayout = (LinearLayout) findViewById(ResourceIds2.recommendLayout);
        recommendTitle = (TextView) findViewById(ResourceIds2.recommendTitle);
        recommendList = (MyListView) findViewById(ResourceIds2.recommendList);
        productListLayout = (LinearLayout) findViewById(ResourceIds2.productListLayout);
        categoryTabOne = (RelativeLayout) findViewById(ResourceIds2.categoryTabOne);
        categoryTabTwo = (RelativeLayout) findViewById(ResourceIds2.categoryTabTwo);
        categoryTabThree = (RelativeLayout) findViewById(ResourceIds2.categoryTabThree);
        categoryTabFour = (RelativeLayout) findViewById(ResourceIds2.categoryTabFour);
        categoryTextOne = (TextView) findViewById(ResourceIds2.categoryTextOne);
        categoryTextTwo = (TextView) findViewById(ResourceIds2.categoryTextTwo);
        categoryTextThree = (TextView) findViewById(ResourceIds2.categoryTextThree);
        categoryTextFour = (TextView) findViewById(ResourceIds2.categoryTextFour);
        categoryIndicatorOne = findViewById(ResourceIds2.categoryIndicatorOne);
        categoryIndicatorTwo = findViewById(ResourceIds2.categoryIndicatorTwo);
        categoryIndicatorThree = findViewById(ResourceIds2.categoryIndicatorThree);
        categoryIndicatorFour = findViewById(ResourceIds2.categoryIndicatorFour);
        productTypeGrid = (GridViewInScroll) findViewById(ResourceIds2.productTypeGrid);
        productItemGrid = (GridViewInScroll) findViewById(ResourceIds2.productItemGrid);
        noProductView = findViewById(ResourceIds2.noProductView);
        searchLayout = (LinearLayout) findViewById(ResourceIds2.searchLayout);
        // The title bar's back area closes the screen directly.
        baseTitleBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CynerixSecondLevelPassActivity.this.finish();
            }
        });
    }

    /**
     * Keeps only groups with more than one item, in their original order, and turns them into
     * tabs. Example: item counts [3, 1, 0, 2] keep the first and fourth groups, so two tabs show
     * and tabs three and four go INVISIBLE. The first kept group fills the grid and sets
     * keyWordItems, matching the default highlight on tab one. A null or empty group list hides
     * the keyword section.
     */
    public void bindKeyWordGroups(KeyWordPassListVo keyWordList2) {
        if (keyWordList2.getKeyWordPassListVo() == null || keyWordList2.getKeyWordPassListVo().size() == 0) {
            keywordLayout.setVisibility(View.GONE);
            return;
        }
        List<KeyWordPassListVo> temp = new ArrayList<>();
        // The flag is cleared after each add, so each group is judged only on its own item count.
        boolean isNecessary = false;
        for (int index = 0; index < keyWordList2.getKeyWordPassListVo().size(); index++) {
            List<KeyWordPassItemVo> vos = keyWordList2.getKeyWordPassListVo().get(index).getKeyWordPassItemVoList();
            if (vos != null && vos.size() > 1) {
                isNecessary = true;
            }
            if (isNecessary) {
                temp.add(keyWordList2.getKeyWordPassListVo().get(index));
                isNecessary = false;
            }
        }
        // keyWordGroups is replaced even when nothing survives, so tab clicks then only restyle.
        // In that case the method returns without changing the section's visibility.
        this.keyWordGroups = temp;
        if (temp.size() == 0) {
            return;
        }
        keywordLayout.setVisibility(View.VISIBLE);
        this.keyWordItems = temp.get(0).getKeyWordPassItemVoList();
        this.keyWordTypeName = temp.get(0).getKeyWordTypeName();
        // Beyond four groups only the first four get tabs; the rest have no tab and are never
        // shown.
        if (temp.size() >= 4) {
            tabTextOne.setText(temp.get(0).getKeyWordTypeName());
            tabTextTwo.setText(temp.get(1).getKeyWordTypeName());
            tabTextThree.setText(temp.get(2).getKeyWordTypeName());
            tabTextFour.setText(temp.get(3).getKeyWordTypeName());
            this.keyWordAdapter = new SecondLevelKeyWordListAdapter(temp.get(0).getKeyWordPassItemVoList(), this);
            keywordGrid.setAdapter(this.keyWordAdapter);
        } else if (temp.size() == 1) {
            tabTextOne.setText(temp.get(0).getKeyWordTypeName());
            tabTwo.setVisibility(View.INVISIBLE);
            tabThree.setVisibility(View.INVISIBLE);
            tabFour.setVisibility(View.INVISIBLE);
            this.keyWordAdapter = new SecondLevelKeyWordListAdapter(temp.get(0).getKeyWordPassItemVoList(), this);
            keywordGrid.setAdapter(this.keyWordAdapter);
        } else if (temp.size() == 2) {
            tabTextOne.setText(temp.get(0).getKeyWordTypeName());
            tabTextTwo.setText(temp.get(1).getKeyWordTypeName());
            tabThree.setVisibility(View.INVISIBLE);
            tabFour.setVisibility(View.INVISIBLE);
            this.keyWordAdapter = new SecondLevelKeyWordListAdapter(temp.get(0).getKeyWordPassItemVoList(), this);
            keywordGrid.setAdapter(this.keyWordAdapter);
        } else if (temp.size() == 3) {
            tabTextOne.setText(temp.get(0).getKeyWordTypeName());
            tabTextTwo.setText(temp.get(1).getKeyWordTypeName());
            tabTextThree.setText(temp.get(2).getKeyWordTypeName());
            tabFour.setVisibility(View.INVISIBLE);
            this.keyWordAdapter = new SecondLevelKeyWordListAdapter(temp.get(0).getKeyWordPassItemVoList(), this);
            keywordGrid.setAdapter(this.keyWordAdapter);
        }
    }

    /**
     * Keeps a product group when any of its keyword lists holds more than one product. Groups with
     * no keyword lists, or with only lists of zero or one product, are dropped. Example: lists
     * with 1 and 4 products keep the group; lists with 1 and 0 drop it. The kept groups become up
     * to four category tabs named by space name, and refreshProductList with false then shows the
     * first group.
     */
    public void bindProductGroups(List<ProductListPassVo> productList2) {
        List<ProductListPassVo> temp = new ArrayList<>();
        // The flag is reset at the start of each group, so one group's result never carries into
        // the next.
        boolean isNecessary = false;
        for (int i = 0; i < productList2.size(); i++) {
            if (productList2.get(i).getProductItemKeywordPassVoList() == null || productList2.get(i).getProductItemKeywordPassVoList().size() == 0) {
                isNecessary = false;
            } else {
                isNecessary = false;
                for (int j = 0; j < productList2.get(i).getProductItemKeywordPassVoList().size(); j++) {
                    if (productList2.get(i).getProductItemKeywordPassVoList().get(j).getProductItemVoList() != null && productList2.get(i).getProductItemKeywordPassVoList().get(j).getProductItemVoList().size() > 1) {
                        isNecessary = true;
                    }
                }
            }
            if (isNecessary) {
                temp.add(productList2.get(i));
            }
        }
        this.productGroups = temp;
        // With nothing kept, the whole product section is hidden and productGroups is left as an
        // empty list.
        if (temp.size() == 0) {
            productListLayout.setVisibility(View.GONE);
            return;
        }
        // Only the first four groups get tabs; unused tabs go INVISIBLE, keeping their space in
        // the row.
        if (temp.size() >= 4) {
            categoryTextOne.setText(temp.get(0).getSpaceName());
            categoryTextTwo.setText(temp.get(1).getSpaceName());
            categoryTextThree.setText(temp.get(2).getSpaceName());
            categoryTextFour.setText(temp.get(3).getSpaceName());
            refreshProductList(temp, false);
        } else if (temp.size() == 1) {
            categoryTextOne.setText(temp.get(0).getSpaceName());
            categoryTabTwo.setVisibility(View.INVISIBLE);
            categoryTabThree.setVisibility(View.INVISIBLE);
            categoryTabFour.setVisibility(View.INVISIBLE);
            refreshProductList(temp, false);
        } else if (temp.size() == 2) {
            categoryTextOne.setText(temp.get(0).getSpaceName());
            categoryTextTwo.setText(temp.get(1).getSpaceName());
            categoryTabThree.setVisibility(View.INVISIBLE);
            categoryTabFour.setVisibility(View.INVISIBLE);
            refreshProductList(temp, false);
        } else if (temp.size() == 3) {
            categoryTextOne.setText(temp.get(0).getSpaceName());
            categoryTextTwo.setText(temp.get(1).getSpaceName());
            categoryTextThree.setText(temp.get(2).getSpaceName());
            categoryTabFour.setVisibility(View.INVISIBLE);
            refreshProductList(temp, false);
        }
    }

    @Override
    protected void onBack() {
        super.onBack();
        finish();
    }

    /**
     * A null response or an empty item list hides the cube section; otherwise bindCubeItems lays
     * out the slots.
     */
    public void loadCubeItems(ChannelInfoVo channelInfo2) {
        this.pageHelper.getKeyWordPassCube(this, channelInfo2, new ResultCallback() {
            public void onResult(ImgTxtCubeDataVo cubeObj) {
                if (cubeObj != null) {
                    if (cubeObj.getImgTxtCubeDataItemVoList() == null || cubeObj.getImgTxtCubeDataItemVoList().size() == 0) {
                        CynerixSecondLevelPassActivity.this.bannerLayout.setVisibility(View.GONE);
                    } else {
                        CynerixSecondLevelPassActivity.this.bindCubeItems(cubeObj.getImgTxtCubeDataItemVoList());
                    }
                } else {
                    CynerixSecondLevelPassActivity.this.bannerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void callback(Object o) {
                // The request hands back an untyped object. This cast requires it to be an
                // ImgTxtCubeDataVo or null, or it throws ClassCastException; the other callbacks
                // cast the same way to their own types.
                onResult((ImgTxtCubeDataVo) o);
            }
        });
    }

    /**
     * The channel lookup must finish first, because every section request needs the returned
     * ChannelInfoVo. A null result starts none of them; it and a failure hide loading and show the
     * error view.
     */
    public void loadChannel() {
        this.pageHelper.getChannelInfo(this, new ResultCallback() {
            public void onResult(ChannelInfoVo o) {
                CynerixSecondLevelPassActivity.this.channelInfo = o;
                if (CynerixSecondLevelPassActivity.this.channelInfo != null) {
                    // All six section requests start at once with the same channel record and may
                    // finish in any order. Each one binds or hides only its own section.
                    CynerixSecondLevelPassActivity.this.requestSpaceProducts(CynerixSecondLevelPassActivity.this.channelInfo);
                    CynerixSecondLevelPassActivity.this.requestBanners(CynerixSecondLevelPassActivity.this.channelInfo);
                    CynerixSecondLevelPassActivity.this.requestKeyWords(CynerixSecondLevelPassActivity.this.channelInfo);
                    CynerixSecondLevelPassActivity.this.loadCubeItems(CynerixSecondLevelPassActivity.this.channelInfo);
                    CynerixSecondLevelPassActivity.this.loadRecommend(CynerixSecondLevelPassActivity.this.channelInfo);
                    CynerixSecondLevelPassActivity.this.loadProductGroups(CynerixSecondLevelPassActivity.this.channelInfo);
                } else {
                    CynerixSecondLevelPassActivity.this.hideLoading();
                    CynerixSecondLevelPassActivity.this.showErrorView();
                }
            }

            @Override
            public void callback(Object o) {
                onResult((ChannelInfoVo) o);
            }
        }, this.channelId, new ResultCallback() {
            @Override
            public void callback(Object o) {
                // A failed lookup ends the same way as a null channel: loading hidden and the
                // error view shown, from which onRetry starts over.
                CynerixSecondLevelPassActivity.this.hideLoading();
                CynerixSecondLevelPassActivity.this.showErrorView();
            }
        });
    }

    @Override
    public void onRetry() {
        // A retry repeats the whole load from the channel lookup, so every section is fetched and
        // bound again. showBanners then takes its path for an existing adapter.
        super.onRetry();
        loadChannel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // channelId and channelName are read here before init, and the channel request and the
        // banner adapters use them.
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activitySecondLevelPass);
        this.baseTitleBar.setVisibility(View.VISIBLE);
        this.channelId = getIntent().getIntExtra("cid", 0);
        this.channelName = getIntent().getStringExtra("channelname");
        // trim throws a NullPointerException if the "channelname" extra is missing, so callers
        // must always supply it.
        baseTitleText.setText(this.channelName.trim());
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the banner carousel while the screen is not in the foreground. bannerPager must
        // already be bound, which initView does.
        this.bannerPager.stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A single banner is never auto-scrolled, as in showBanners.
        if (this.bannerAdapter != null && this.bannerAdapter.getList() != null && this.bannerAdapter.getList().size() > 1) {
            // On first resume the banners have not arrived yet and bannerAdapter is null, so
            // nothing starts here; showBanners starts scrolling itself.
            this.bannerPager.startAutoScroll();
        }
    }

    /**
     * The response wraps the group list in another ProductListPassVo. A null response or an empty
     * inner list hides the product section; otherwise bindProductGroups filters and shows it.
     */
    public void loadProductGroups(ChannelInfoVo channelInfo2) {
        this.pageHelper.getProductListPass(this, channelInfo2, new ResultCallback() {
            public void onResult(ProductListPassVo productList2) {
                if (productList2 != null) {
                    if (productList2.getProductListVoList() == null || productList2.getProductListVoList().size() == 0) {
                        CynerixSecondLevelPassActivity.this.productListLayout.setVisibility(View.GONE);
                    } else {
                        CynerixSecondLevelPassActivity.this.bindProductGroups(productList2.getProductListVoList());
                    }
                } else {
                    CynerixSecondLevelPassActivity.this.productListLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void callback(Object o) {
                onResult((ProductListPassVo) o);
            }
        });
    }

    /**
     * Shows the recommend section with the response's space name as its title, or hides it for a
     * null response or an empty product list. The click handler captures this response rather than
     * the adapter, so positions map to this response's list; a later response sets a new adapter
     * and handler together.
     */
    public void loadRecommend(ChannelInfoVo channelInfo2) {
        this.pageHelper.getRecommendProductPass(this, channelInfo2, new ResultCallback() {
            public void onResult(final RecommendProductVo recommend) {
                if (recommend != null) {
                    if (recommend.getRecommendProductVoList() == null || recommend.getRecommendProductVoList().size() == 0) {
                        CynerixSecondLevelPassActivity.this.recommendLayout.setVisibility(View.GONE);
                        return;
                    }
                    CynerixSecondLevelPassActivity.this.recommendLayout.setVisibility(View.VISIBLE);
                    CynerixSecondLevelPassActivity.this.recommendTitle.setText(recommend.getSpaceName());
                    SecondLeveRecommendPassAdapter recommandAdapter = new SecondLeveRecommendPassAdapter(recommend.getRecommendProductVoList(), CynerixSecondLevelPassActivity.this);
                    CynerixSecondLevelPassActivity.this.recommendList.setAdapter(recommandAdapter);
                    CynerixSecondLevelPassActivity.this.recommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Same URL rule as the product grid: null, empty and the literal
                            // "null" are ignored, internal URLs go to ThirdWebActivity and all
                            // others to OldWapTempActivity.
                            if (recommend.getRecommendProductVoList().get(position).getProductUrl() != null && !recommend.getRecommendProductVoList().get(position).getProductUrl().equals("") && !recommend.getRecommendProductVoList().get(position).getProductUrl().equals("null")) {
                                if (AppUtils.isInternalUrl(recommend.getRecommendProductVoList().get(position).getProductUrl())) {
                                    Intent intent = new Intent(CynerixSecondLevelPassActivity.this, ThirdWebActivity.class);
                                    intent.putExtra("url", recommend.getRecommendProductVoList().get(position).getProductUrl());
                                    CynerixSecondLevelPassActivity.this.startActivity(intent);
                                    return;
                                }
                                Intent intent = new Intent(CynerixSecondLevelPassActivity.this, OldWapTempActivity.class);
                                intent.putExtra("url", recommend.getRecommendProductVoList().get(position).getProductUrl());
                                CynerixSecondLevelPassActivity.this.startActivity(intent);
                            }
                        }
                    });
                    return;
                }
                CynerixSecondLevelPassActivity.this.recommendLayout.setVisibility(View.GONE);
            }

            @Override
            public void callback(Object o) {
                onResult((RecommendProductVo) o);
            }
        });
    }

    /**
     * Shows one product group. The type grid lists its keyword lists when it has more than one,
     * otherwise the no-product view takes its place. The item grid shows the first keyword list's
     * products when that list holds more than one. With true the group is
     * productGroups2[selectedTab]; with false it is always index 0. Both paths read element 0 of
     * the keyword list, so the group must have at least one list, which bindProductGroups
     * guarantees. Example: a group with one list of 3 products shows the no-product view yet still
     * shows those 3 products.
     */
    public void refreshProductList(List<ProductListPassVo> productGroups2, boolean isNecessary) {
        if (isNecessary) {
            if (productGroups2 != null) {
                if (productGroups2.get(this.selectedTab).getProductItemKeywordPassVoList().size() > 1) {
                    this.noProductView.setVisibility(View.GONE);
                    this.productTypeGrid.setVisibility(View.VISIBLE);
                    this.productTypeAdapter = new SecondLevelKeyWordProductListAdapter(productGroups2.get(this.selectedTab).getProductItemKeywordPassVoList(), this);
                    this.productTypeGrid.setAdapter(this.productTypeAdapter);
                } else {
                    this.noProductView.setVisibility(View.VISIBLE);
                    this.productTypeGrid.setVisibility(View.GONE);
                }
                if (productGroups2.get(this.selectedTab).getProductItemKeywordPassVoList().get(0).getProductItemVoList() != null && productGroups2.get(this.selectedTab).getProductItemKeywordPassVoList().get(0).getProductItemVoList().size() > 1) {
                    this.productItemGrid.setVisibility(View.VISIBLE);
                    SecondLevelProductListItemPassAdapter itemAdapter = new SecondLevelProductListItemPassAdapter(productGroups2.get(this.selectedTab).getProductItemKeywordPassVoList().get(0).getProductItemVoList(), this);
                    this.selectedProductIndex = 0;
                    this.productItemGrid.setAdapter(itemAdapter);
                    return;
                }
                this.productItemGrid.setVisibility(View.GONE);
                return;
            }
            // Reached when a category tab is clicked before any product groups are bound: both
            // grids are hidden and only the no-product view shows.
            this.productItemGrid.setVisibility(View.GONE);
            this.noProductView.setVisibility(View.VISIBLE);
            this.productTypeGrid.setVisibility(View.GONE);
        } else if (productGroups2 != null) {
            if (productGroups2.get(0).getProductItemKeywordPassVoList().size() > 1) {
                this.noProductView.setVisibility(View.GONE);
                this.productTypeGrid.setVisibility(View.VISIBLE);
                this.productTypeAdapter = new SecondLevelKeyWordProductListAdapter(productGroups2.get(0).getProductItemKeywordPassVoList(), this);
                this.productTypeGrid.setAdapter(this.productTypeAdapter);
            } else {
                this.noProductView.setVisibility(View.VISIBLE);
                this.productTypeGrid.setVisibility(View.GONE);
            }
            if (productGroups2.get(0).getProductItemKeywordPassVoList().get(0).getProductItemVoList() != null && productGroups2.get(0).getProductItemKeywordPassVoList().get(0).getProductItemVoList().size() > 1) {
                this.productItemGrid.setVisibility(View.VISIBLE);
                SecondLevelProductListItemPassAdapter itemAdapter2 = new SecondLevelProductListItemPassAdapter(productGroups2.get(0).getProductItemKeywordPassVoList().get(0).getProductItemVoList(), this);
                this.selectedProductIndex = 0;
                this.productItemGrid.setAdapter(itemAdapter2);
                return;
            }
            this.productItemGrid.setVisibility(View.GONE);
        } else {
            this.productItemGrid.setVisibility(View.GONE);
            this.noProductView.setVisibility(View.VISIBLE);
            this.productTypeGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Binds banners to the auto-scrolling pager and rebuilds the dots under it. A list that
     * CollectionUtils reports empty changes nothing. The page listener moves the highlighted dot
     * to the pager's current item taken modulo the banner count, so every page, including those
     * past the last banner, maps to a dot.
     */
    public void showBanners(List<IndexBannerVo> banners) {
        if (CollectionUtils.isNotEmpty(banners)) {
            // Pager setup runs only on the first non-empty banner list. Later lists replace the
            // adapter but leave its timing in place.
            if (this.bannerAdapter == null) {
                this.bannerPager.setOffscreenPageLimit(2);
                this.bannerAdapter = new BannerImageAdapter(this, banners, 3);
                this.bannerAdapter.setChannelName(this.channelName);
                this.bannerPager.setAdapter(this.bannerAdapter);
                this.bannerPager.setInterval(4000);
                this.bannerPager.setScrollDurationFactor(3.0d);
                // startAutoScroll is called here only when there are at least two banners.
                if (banners.size() > 1) {
                    this.bannerPager.startAutoScroll();
                }
                this.bannerPager.setCurrentItem(0);
            } else {
                // Looks up each new banner among the existing ones; the adapter is then rebuilt
                // from the new list.
                List<IndexBannerVo> bannerVos = this.bannerAdapter.getList();
                for (int i = 0; i < banners.size(); i++) {
                    int j = 0;
                    while (j < bannerVos.size() && bannerVos.get(j).getId() != banners.get(i).getId()) {
                        bannerVos.size();
                        j++;
                    }
                }
                // Each new list gets a fresh adapter, and the pager goes back to the first banner,
                // matching the dots built below with the first one selected.
                this.bannerAdapter = new BannerImageAdapter(this, banners, 3);
                this.bannerAdapter.setChannelName(this.channelName);
                this.bannerPager.setAdapter(this.bannerAdapter);
                this.bannerPager.setCurrentItem(0);
            }
            // The dots and the page listener are rebuilt on every call, so they always follow the
            // latest banner list.
            final List<TextView> tagViews = buildTagViews(banners);
            // setOnPageChangeListener keeps a single listener, so the previous call's listener,
            // which still holds the old dots, is replaced.
            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The current item is read from the pager rather than from the position
                    // argument. Example: with 3 banners, item 7 lights dot 7 % 3 = 1. tagViews is
                    // never null here, because this code runs only for a non-empty list.
                    int currentItem = bannerPager.getCurrentItem();
                    for (int i = 0; i < tagViews.size(); i++) {
                        TextView textView = tagViews.get(i);
                        if (i == currentItem % tagViews.size()) {
                            textView.setBackgroundResource(ResourceIds.bannerDotSelected);
                        } else {
                            textView.setBackgroundResource(ResourceIds.bannerDotNormal);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            return;
        }
    }

    /**
     * Replaces the dot row with one fixed-size view per banner, each with a left margin taken from
     * a dimension resource, and marks only the first as selected. For an empty list it hides the
     * row and returns null; showBanners calls it only with a non-empty list, so its listener never
     * receives null.
     */
    private List<TextView> buildTagViews(List<IndexBannerVo> banners){
        if (CollectionUtils.isNotEmpty(banners)) {
            tagContainer.removeAllViews();
            List<TextView> tagViews = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                TextView textView = new TextView(this);
                // getDimension returns pixels as a float, and the int cast truncates; for example,
                // 7.5 becomes 7.
                int width = (int) getResources().getDimension(DrawableIds.bannerDotWidth);
                int height = (int) getResources().getDimension(DrawableIds.bannerDotHeight);
                int distance = (int) getResources().getDimension(DrawableIds.bannerDotMargin);
                textView.setWidth(width);
                textView.setHeight(height);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(distance, 0, 0, 0);
                textView.setLayoutParams(layoutParams);
                if (i == 0) {
                    textView.setBackgroundResource(ResourceIds.bannerDotSelected);
                } else {
                    textView.setBackgroundResource(ResourceIds.bannerDotNormal);
                }
                tagContainer.addView(textView);
                tagViews.add(textView);
            }
            return tagViews;
        } else {
            tagContainer.setVisibility(View.INVISIBLE);
            return null;
        }
    }

    /**
     * The only section request whose callbacks hide the loading indicator, on any response or on
     * error. A non-empty list shows the pager and dots; an empty list hides them and shows the
     * placeholder image. A null response binds the no-network banner and shows the same
     * placeholder. An error shows the page's error view.
     */
    public void requestBanners(ChannelInfoVo channelInfo2) {
        this.pageHelper.getSecondLevelBannerPass(this, channelInfo2, new ResultCallback() {
            public void onResult(List<IndexBannerVo> bannerVos) {
                CynerixSecondLevelPassActivity.this.hideLoading();
                if (bannerVos != null) {
                    if (bannerVos.size() == 0) {
                        CynerixSecondLevelPassActivity.this.bannerPager.setVisibility(View.GONE);
                        CynerixSecondLevelPassActivity.this.urlHelper.hideNoNetworkBanner(CynerixSecondLevelPassActivity.this);
                        CynerixSecondLevelPassActivity.this.emptyImage.setVisibility(View.VISIBLE);
                        CynerixSecondLevelPassActivity.this.tagContainer.setVisibility(View.GONE);
                        return;
                    }
                    // It is set again a few lines below.
                    CynerixSecondLevelPassActivity.this.tagContainer.setVisibility(View.VISIBLE);
                    CynerixSecondLevelPassActivity.this.urlHelper.hideNoNetworkBanner(CynerixSecondLevelPassActivity.this);
                    CynerixSecondLevelPassActivity.this.bannerPager.setVisibility(View.VISIBLE);
                    CynerixSecondLevelPassActivity.this.emptyImage.setVisibility(View.GONE);
                    CynerixSecondLevelPassActivity.this.tagContainer.setVisibility(View.VISIBLE);
                    CynerixSecondLevelPassActivity.this.showBanners(bannerVos);
                    return;
                }
                CynerixSecondLevelPassActivity.this.bannerPager.setVisibility(View.GONE);
                CynerixSecondLevelPassActivity.this.urlHelper.bindNoNetworkBanner(CynerixSecondLevelPassActivity.this);
                CynerixSecondLevelPassActivity.this.emptyImage.setVisibility(View.VISIBLE);
                CynerixSecondLevelPassActivity.this.tagContainer.setVisibility(View.GONE);
            }

            @Override
            public void callback(Object o) {
                // The cast to a generic list is unchecked, so a wrong element type would fail only
                // later, where the elements are read.
                onResult((List<IndexBannerVo>) o);
            }
        }, new ResultCallback() {
            // The failure callback receives a String message. Any banner failure shows the
            // full-page error view, even if other sections have already loaded.
            public void onError(String msg) {
                CynerixSecondLevelPassActivity.this.hideLoading();
                CynerixSecondLevelPassActivity.this.showErrorView();
            }

            @Override
            public void callback(Object o) {
                onError((String) o);
            }
        });
    }

    /**
     * A null response hides the keyword section; otherwise bindKeyWordGroups filters the groups
     * and builds the tabs.
     */
    public void requestKeyWords(ChannelInfoVo channelInfo2) {
        this.pageHelper.getKeyWordPassList(this, channelInfo2, new ResultCallback() {
            public void onResult(KeyWordPassListVo keyWordList2) {
                if (keyWordList2 != null) {
                    CynerixSecondLevelPassActivity.this.bindKeyWordGroups(keyWordList2);
                } else {
                    CynerixSecondLevelPassActivity.this.keywordLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void callback(Object o) {
                onResult((KeyWordPassListVo) o);
            }
        });
    }

    /**
     * Fills the horizontal strip. The title takes the trimmed space name when it is non-empty, and
     * the strip gets a new ProductGridAdapter when products are present. Without products, the
     * strip keeps whatever adapter it had before, possibly none.
     */
    public void requestSpaceProducts(ChannelInfoVo channelInfo2) {
        this.pageHelper.getCustomMaintain(this, channelInfo2, new ResultCallback() {
            public void onResult(final CustomMaintainVo maintain) {
                if (maintain != null && !TextUtils.isEmpty(maintain.getSpaceName())) {
                    CynerixSecondLevelPassActivity.this.spaceNameText.setText(maintain.getSpaceName().trim());
                }
                if (maintain != null && maintain.getProducts() != null) {
                    ProductGridAdapter adapter = new ProductGridAdapter(CynerixSecondLevelPassActivity.this, maintain, new ItemClickListener() {
                        @Override
                        public void onItemClick(int position, ImageView view, View itemView) {
                            // The handler reads the product by position from the captured response
                            // and applies the same URL rule as the other product lists.
                            if (maintain.getProducts().get(position).getProductUrl() != null && !maintain.getProducts().get(position).getProductUrl().equals("") && !maintain.getProducts().get(position).getProductUrl().equals("null") && maintain.getProducts().get(position).getProductUrl() != null && !maintain.getProducts().get(position).getProductUrl().equals("") && !maintain.getProducts().get(position).getProductUrl().equals("null")) {
                                if (AppUtils.isInternalUrl(maintain.getProducts().get(position).getProductUrl())) {
                                    Intent intent = new Intent(CynerixSecondLevelPassActivity.this, ThirdWebActivity.class);
                                    intent.putExtra("url", maintain.getProducts().get(position).getProductUrl());
                                    CynerixSecondLevelPassActivity.this.startActivity(intent);
                                    return;
                                }
                                Intent intent = new Intent(CynerixSecondLevelPassActivity.this, OldWapTempActivity.class);
                                intent.putExtra("url", maintain.getProducts().get(position).getProductUrl());
                                CynerixSecondLevelPassActivity.this.startActivity(intent);
                            }
                        }
                    });
                    CynerixSecondLevelPassActivity.this.horizontalRecycler.setAdapter(adapter);
                }
            }

            @Override
            public void callback(Object o) {
                onResult((CustomMaintainVo) o);
            }
        });
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * 加载失败时显示页面内的网络异常 view（点重试会重新加载）
     */
    private void showErrorView() {
        showNetworkErrorView();
    }
}
