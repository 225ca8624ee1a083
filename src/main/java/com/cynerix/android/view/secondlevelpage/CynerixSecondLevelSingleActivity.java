/*
 * Shows a channel page with a title from the launching intent and five sections: a banner
 * carousel, a keyword grid, a recommendation list, a row of up to four icon slots and a product
 * list. onCreate reads the channel id and name, then either hands channel 3229 to the hotel page
 * or calls initPage. initListeners creates the SecondLevelApi instance, wires the clicks, shows
 * loading and calls loadChannelData. When channel info returns it is stored in channelInfo and
 * passed to five loaders, and each loader fetches its own section and shows or hides it in its
 * callback. The search and cube click handlers read what the loaders stored and do nothing while
 * it is still unset.
 */
package com.cynerix.android.view.secondlevelpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.links.AppUtils;
import app.secondlevel.api.SecondLevelApi;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.adapter.BannerImageAdapter;
import com.cynerix.android.model.adapter.secondlevel.SecondLeveRecommendAdapter;
import com.cynerix.android.model.adapter.secondlevel.SecondLevelKeyWordAdapter;
import com.cynerix.android.model.adapter.secondlevel.SecondLevelSingleProductListAdapter;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeDataItemVo;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeDataVo;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeVo;
import com.cynerix.android.model.secondlevel.ChannelInfoVo;
import com.cynerix.android.model.secondlevel.ProductSingleListVo;
import com.cynerix.android.model.secondlevel.RecommendProductVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.aoyouframework.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * 二级频道页面宫格
 */
public class CynerixSecondLevelSingleActivity extends BaseActivity<HomeViewModel> {

    /**
     * Set from every getChannelInfo response, including a null one. The search click returns early
     * while it is null.
     */
    private ChannelInfoVo channelInfo;

    /**
     * Full keyword list from the last loadKeyWords response with more than two items. The grid
     * shows at most its first nine, so a grid position indexes straight into this list.
     */
    private List<ImgTxtCubeDataItemVo> keyWordList;

    private LinearLayout recommendLayout;
    private TextView recommendTitleText;
    private MyListView recommendListView;

    private MyListView productListView;
    private LinearLayout keyWordLayout;
    private TextView spaceTitleText;
    private GridViewInScroll keyWordGrid;
    private LinearLayout searchLayout;
    /**
     * Items behind the four cube slots, set by showCubeItems. Each slot click handler checks this
     * list's size, so a slot without an item does nothing.
     */
    private List<ImgTxtCubeDataItemVo> cubeItemList;

    private LinearLayout cubeLayout;
    private LinearLayout cubeItem0Layout;
    private LinearLayout cubeItem1Layout;
    private LinearLayout cubeItem2Layout;
    private LinearLayout cubeItem3Layout;
    private ImageView cubeImage0;
    private ImageView cubeImage1;
    private ImageView cubeImage2;
    private ImageView cubeImage3;
    private TextView keyWordText0;
    private TextView keyWordText1;
    private TextView keyWordText2;
    private TextView keyWordText3;

    /**
     * Read from the "cid" extra, or 0 when it is absent. It is passed to getChannelInfo and
     * compared with 3229 in onCreate.
     */
    private int channelId;
    /**
     * From the "channelname" extra. It is shown as the title and handed to the banner and product
     * adapters and to the search page.
     */
    private String channelName;

    /**
     * Created in initListeners before the first loadChannelData call. Every loader goes through
     * it, so onDataLoad and the loaders must run after initListeners.
     */
    private SecondLevelApi pageTracker;

    private ImageView emptyImageView;

    private AutoScrollViewPager bannerPager;
    private LinearLayout indicatorLayout;
    /**
     * Null until the first non-empty banner list is shown. showBanners configures the pager only
     * while this is null, and onResume reads its list to decide whether to restart auto-scroll.
     */
    private BannerImageAdapter bannerAdapter;

    /**
     * Binds and hides the no-network banner and opens pages from the Android URL strings of the
     * cube and keyword items.
     */
    private AppUtils navigator = new AppUtils();

    @Override
    protected void afterBackKey() {
        super.afterBackKey();
        finish();
    }

    /**
     * Fetches the channel's banners and picks one of three states. A null list binds the
     * no-network banner and shows the empty image. An empty list shows the empty image with that
     * banner hidden. A non-empty list shows the pager and indicator and hands off to showBanners.
     * Among the loaders, only these callbacks call hideLoading, so the loading view stays up until
     * the banner request ends or channel info fails.
     */
    private void loadBanners(ChannelInfoVo channelInfo) {

        pageTracker.getSecondLevelBannerSignal(this, channelInfo, new ResultCallback<List<IndexBannerVo>>() {
            @Override
            public void callback(List<IndexBannerVo> bannerList) {
                hideLoading();
                // A null list, unlike an empty one, is handled as a lost connection.
                if (bannerList == null) {
                    bannerPager.setVisibility(View.GONE);
                    navigator.bindNoNetworkBanner(CynerixSecondLevelSingleActivity.this);
                    emptyImageView.setVisibility(View.VISIBLE);
                    indicatorLayout.setVisibility(View.GONE);
                    return;
                }
                if (bannerList.size() == 0) {
                    bannerPager.setVisibility(View.GONE);
                    navigator.hideNoNetworkBanner(CynerixSecondLevelSingleActivity.this);
                    emptyImageView.setVisibility(View.VISIBLE);
                    indicatorLayout.setVisibility(View.GONE);
                } else {
                    indicatorLayout.setVisibility(View.VISIBLE);
                    navigator.hideNoNetworkBanner(CynerixSecondLevelSingleActivity.this);
                    bannerPager.setVisibility(View.VISIBLE);
                    emptyImageView.setVisibility(View.GONE);
                    indicatorLayout.setVisibility(View.VISIBLE);

                    showBanners(bannerList);
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String msg) {
                // A failed request shows the shared load-failed view instead of any banner state.
                hideLoading();
                showLoadFailed();

            }
        });
    }

    /**
     * Rebuilds the indicator row with one fixed-size TextView dot per banner, each with a left
     * margin of sizeB. It returns the dots in banner order so onPageSelected can index them. Dot 0
     * starts with the shape_white_3 background and the rest with shape_white_24, which matches the
     * pager starting at item 0. For a null or empty list it returns null, but showBanners only
     * calls it with a non-empty list.
     */
    private List<TextView> createIndicatorDots(List<IndexBannerVo> bannerList) {
        List<TextView> dots = null;
        if (CollectionUtils.isNotEmpty(bannerList)) {
            // Clearing first keeps a repeat call from leaving the old dots next to the new ones.
            indicatorLayout.removeAllViews();
            dots = new ArrayList<>();
            // Dimension resources come back as float pixels and are truncated to whole pixels
            // here.
            int eIWidth = (int) getResources().getDimension(R.dimen.sizeL);
            int eIHeight = (int) getResources().getDimension(R.dimen.sizeK);
            int fMargin = (int) getResources().getDimension(R.dimen.sizeB);
            for (int i = 0; i < bannerList.size(); i++) {
                TextView tv = new TextView(this);
                tv.setWidth(eIWidth);
                tv.setHeight(eIHeight);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(fMargin, 0, 0, 0);
                tv.setLayoutParams(params);
                if (i == 0) {
                    tv.setBackgroundResource(R.drawable.shape_white_3);
                } else {
                    tv.setBackgroundResource(R.drawable.shape_white_24);
                }
                indicatorLayout.addView(tv);
                dots.add(tv);
            }
        } else {
            // INVISIBLE rather than GONE, so the empty row keeps its space in the layout.
            indicatorLayout.setVisibility(View.INVISIBLE);
        }
        return dots;
    }

    /**
     * 初始化轮询图片并绑定数据
     *
     * @param bannerList 轮询数据
     */
    private void showBanners(List<IndexBannerVo> bannerList) {
        int fBannerType = 4;
        if (CollectionUtils.isNotEmpty(bannerList)) {
            // First call only: build the adapter and configure the pager once. Auto-scroll uses a
            // 4000 ms interval and starts only with two or more banners, which is the same rule
            // onResume applies. setOffscreenPageLimit(2) keeps two pages on each side of the
            // current one alive.
            if (bannerAdapter == null) {
                bannerPager.setOffscreenPageLimit(2);
                bannerAdapter = new BannerImageAdapter(this, bannerList, fBannerType);
                bannerAdapter.setChannelName(channelName);
                bannerPager.setAdapter(bannerAdapter);
                bannerPager.setInterval(4000);
                bannerPager.setScrollDurationFactor(3);
                if (bannerList.size() > 1) {
                    bannerPager.startAutoScroll();
                }
                bannerPager.setCurrentItem(0);
            } else {
                List<IndexBannerVo> mBannerList = bannerAdapter.getList();
                for (int i = 0; i < bannerList.size(); i++) {
                    int n = 0;
                    while (true) {
                        if (!(n < mBannerList.size())) break;
                        if (mBannerList.get(n).getId() == bannerList.get(i).getId()) {
                            break;
                        }
                        n++;
                    }
                }
            }
            // Runs on every call, so the dots and the page listener always match the list just
            // passed in, even when the adapter was kept from an earlier call.
            final List<TextView> dotViews = createIndicatorDots(bannerList);
            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The current item is reduced modulo the dot count, so a pager position past
                    // the last dot still maps to a dot. With 3 dots, item 4 gives 4 % 3 = 1, so
                    // dot 1 gets the selected background and dots 0 and 2 get the plain one.
                    int currentIndex = bannerPager.getCurrentItem();
                    for (int i = 0; i < dotViews.size(); i++) {
                        final TextView dot = dotViews.get(i);
                        if (i == (currentIndex % dotViews.size())) {
                            dot.setBackgroundResource(R.drawable.shape_white_3);
                        } else {
                            dot.setBackgroundResource(R.drawable.shape_white_24);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the carousel while the page is not in front; onResume restarts it.
        bannerPager.stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only when banners have been shown and there are at least two, the same rule as
        // showBanners. A single banner therefore never scrolls, and a page paused before its
        // banners arrived stays still.
        if (bannerAdapter != null && bannerAdapter.getList() != null && bannerAdapter.getList().size() > 1) {
            bannerPager.startAutoScroll();
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout and shows the title bar with the intent's channel name before choosing
        // between the hotel page and this one.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cynerix_2nd_single);
        baseTitleBar.setVisibility(View.VISIBLE);

        channelId = getIntent().getIntExtra("cid", 0);
        channelName = getIntent().getStringExtra("channelname");

        baseTitleText.setText(channelName);

        // Channel 3229 is handed to CynerixSecondLevelHotelActivity with the same extras. This page
        // finishes right away, so pressing back does not return here, and initPage is skipped for
        // it.
        if (channelId == 3229) {
            Intent intent = new Intent(CynerixSecondLevelSingleActivity.this, CynerixSecondLevelHotelActivity.class);
            intent.putExtra("cid", channelId);
            intent.putExtra("channelname", channelName);
            startActivity(intent);
            CynerixSecondLevelSingleActivity.this.finish();
        } else {
            initPage();
        }
    }

    /**
     * Looks up every view field by its ResourceIds2 id. The loader callbacks and the click wiring
     * in initListeners use these fields, so the lookups must be done before either runs.
     */
    @Override
    public void bindViews() {
        bannerPager = this.findViewById(ResourceIds2.banner_pager);
        emptyImageView = this.findViewById(ResourceIds2.banner_empty_image);
        indicatorLayout = this.findViewById(ResourceIds2.banner_indicator_layout);
        keyWordLayout = this.findViewById(ResourceIds2.key_word_layout);
        spaceTitleText = this.findViewById(ResourceIds2.space_title_text);
        keyWordGrid = this.findViewById(ResourceIds2.key_word_grid);
        recommendLayout = this.findViewById(ResourceIds2.recommend_layout);
        recommendTitleText = this.findViewById(ResourceIds2.recommend_title_text);
        recommendListView = this.findViewById(ResourceIds2.recommend_list);

        searchLayout = this.findViewById(ResourceIds2.search_layout);

        cubeLayout = this.findViewById(ResourceIds2.cube_layout);
        cubeItem0Layout = this.findViewById(ResourceIds2.cube_item0_layout);
        cubeItem1Layout = this.findViewById(ResourceIds2.cube_item1_layout);
        cubeItem2Layout = this.findViewById(ResourceIds2.cube_item2_layout);
        cubeItem3Layout = this.findViewById(ResourceIds2.cube_item3_layout);

        cubeImage0 = this.findViewById(ResourceIds2.cube_image0);
        cubeImage1 = this.findViewById(ResourceIds2.cube_image1);
        cubeImage2 = this.findViewById(ResourceIds2.cube_image2);
        cubeImage3 = this.findViewById(ResourceIds2.cube_image3);

        keyWordText0 = this.findViewById(ResourceIds2.key_word_text0);
        keyWordText1 = this.findViewById(ResourceIds2.key_word_text1);
        keyWordText2 = this.findViewById(ResourceIds2.key_word_text2);
        keyWordText3 = this.findViewById(ResourceIds2.key_word_text3);

        productListView = this.findViewById(ResourceIds2.product_list);
    }

    /**
     * Maps a keyword name to its icon drawable by exact, case-sensitive match. Any name not listed
     * falls back to icon_ship, which one listed name also gets, and two listed names share
     * icon_hotel. The name must not be null, since a Java switch on a null String throws
     * NullPointerException.
     */
    public int getKeyWordIconRes(String keyWordName) {
        int picId = R.drawable.icon_ship;
        switch (keyWordName) {
            case "签证":
                picId = R.drawable.icon_plane;
                break;
            case "邮轮":
                picId = R.drawable.icon_cruise;
                break;
            case "机票":
                picId = R.drawable.icon_ticket;
                break;
            case "门票":
                picId = R.drawable.icon_ticket_1;
                break;
            case "酒店+":
                picId = R.drawable.icon_hotel;
                break;
            case "酒店":
                picId = R.drawable.icon_hotel;
                break;
            case "自由行":
                picId = R.drawable.icon_free;
                break;
            case "跟团游":
                picId = R.drawable.icon_ship;
                break;
            case "包车游览":
                picId = R.drawable.icon_car;
                break;
            case "当地玩乐":
                picId = R.drawable.icon_ticket_2;
                break;
            case "全球购物":
                picId = R.drawable.icon_shopping;
                break;
            case "行程定制":
                picId = R.drawable.icon_travel;
                break;
            case "半自助":
                picId = R.drawable.icon_paramotor;
                break;
            case "抢游惠":
                picId = R.drawable.icon_hot_news;
                break;
            case "WiFi":
                picId = R.drawable.icon_wifi;
                break;
        }
        return picId;
    }

    /**
     * Fills the four icon-and-label slots from the start of the list and stores the list in
     * cubeItemList for the slot click handlers. Four or more items fill all four slots and the
     * rest are ignored. Two or three items fill the first slots and set the unused ones INVISIBLE,
     * which keeps their space so the filled slots stay in place. Zero or one item hides the whole
     * cube row. The list must not be null.
     */
    public void showCubeItems(List<ImgTxtCubeDataItemVo> cubeItems) {
        cubeItemList = cubeItems;
        if (cubeItems.size() >= 4) {
            cubeImage0.setImageResource(getKeyWordIconRes(cubeItems.get(0).getKeyWordName()));
            cubeImage1.setImageResource(getKeyWordIconRes(cubeItems.get(1).getKeyWordName()));
            cubeImage2.setImageResource(getKeyWordIconRes(cubeItems.get(2).getKeyWordName()));
            cubeImage3.setImageResource(getKeyWordIconRes(cubeItems.get(3).getKeyWordName()));

            keyWordText0.setText(cubeItems.get(0).getKeyWordName());
            keyWordText1.setText(cubeItems.get(1).getKeyWordName());
            keyWordText2.setText(cubeItems.get(2).getKeyWordName());
            keyWordText3.setText(cubeItems.get(3).getKeyWordName());
        } else if (cubeItems.size() <= 1) {
            cubeLayout.setVisibility(View.GONE);
        } else if (cubeItems.size() == 2) {
            cubeItem2Layout.setVisibility(View.INVISIBLE);
            cubeItem3Layout.setVisibility(View.INVISIBLE);
            cubeImage0.setImageResource(getKeyWordIconRes(cubeItems.get(0).getKeyWordName()));
            cubeImage1.setImageResource(getKeyWordIconRes(cubeItems.get(1).getKeyWordName()));
            keyWordText0.setText(cubeItems.get(0).getKeyWordName());
            keyWordText1.setText(cubeItems.get(1).getKeyWordName());
        } else if (cubeItems.size() == 3) {
            cubeItem3Layout.setVisibility(View.INVISIBLE);
            cubeImage0.setImageResource(getKeyWordIconRes(cubeItems.get(0).getKeyWordName()));
            cubeImage1.setImageResource(getKeyWordIconRes(cubeItems.get(1).getKeyWordName()));
            cubeImage2.setImageResource(getKeyWordIconRes(cubeItems.get(2).getKeyWordName()));
            keyWordText0.setText(cubeItems.get(0).getKeyWordName());
            keyWordText1.setText(cubeItems.get(1).getKeyWordName());
            keyWordText2.setText(cubeItems.get(2).getKeyWordName());
        }
    }

    /**
     * Fetches the cube data for the channel. A null response, or a null or empty item list, hides
     * the cube row; anything else goes to showCubeItems.
     */
    public void loadCubeItems(ChannelInfoVo channelInfo) {
        pageTracker.getKeyWordSignalCube(this, channelInfo,
                new ResultCallback<ImgTxtCubeDataVo>() {

                    @Override
                    public void callback(ImgTxtCubeDataVo itemData) {
                        if (itemData != null) {
                            if (itemData.getImgTxtCubeDataItemVoList() != null&&itemData.getImgTxtCubeDataItemVoList().size()!=0) {
                                showCubeItems(itemData.getImgTxtCubeDataItemVoList());
                            } else {
                                cubeLayout.setVisibility(View.GONE);
                            }
                        } else {
                            cubeLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Requests the channel info for channelId. The first callback handles a response and the last
     * one a failure, and the failure path ends in hideLoading and showLoadFailed.
     */
    public void loadChannelData() {
        pageTracker.getChannelInfo(this, new ResultCallback<ChannelInfoVo>() {
            @Override
            public void callback(ChannelInfoVo channelInfo) {
                // Stored even when null, so a null response on a later reload clears the earlier
                // channel and the search click goes back to doing nothing.
                CynerixSecondLevelSingleActivity.this.channelInfo = channelInfo;
                // All five sections load only once channel info exists. If it is null, none of
                // them load and the page shows the load failure, as on a failed request.
                if (CynerixSecondLevelSingleActivity.this.channelInfo != null) {
                    // Each loader shows or hides only its own section, so one empty or missing
                    // section leaves the others as they are.
                    loadBanners(CynerixSecondLevelSingleActivity.this.channelInfo);
                    loadKeyWords(CynerixSecondLevelSingleActivity.this.channelInfo);
                    loadRecommendList(CynerixSecondLevelSingleActivity.this.channelInfo);
                    loadCubeItems(CynerixSecondLevelSingleActivity.this.channelInfo);
                    loadProductList(CynerixSecondLevelSingleActivity.this.channelInfo);
                } else {
                    hideLoading();
                    showLoadFailed();
                }
            }
        }, channelId, new ResultCallback<Object>() {
            @Override
            public void callback(Object msg) {
                hideLoading();
                showLoadFailed();
            }
        });
    }

    /**
     * Fetches the keyword space, sets its title and builds grid entries that hold only each
     * keyword's name. Three to nine items are all shown. More than nine show only the first nine,
     * so twelve items give a nine-cell grid. Two or fewer hide the section and return before
     * keyWordList or the adapter is touched. A null response also hides the section.
     */
    public void loadKeyWords(ChannelInfoVo channelInfo) {
        pageTracker.getKeyWordSignalCubeSecond(this, channelInfo,
                new ResultCallback<ImgTxtCubeDataVo>() {
                    @Override
                    public void callback(ImgTxtCubeDataVo keyWords) {
                        if (keyWords != null) {
                            // Set before the size check, so the title text changes even when the
                            // section is then hidden.
                            spaceTitleText.setText(keyWords.getSpaceName());
                            List<ImgTxtCubeVo> keyWordGridList = new ArrayList<>();
                            List<ImgTxtCubeDataItemVo> imgTxtCubeDataItemVoList = keyWords.getImgTxtCubeDataItemVoList();
                            if (imgTxtCubeDataItemVoList.size() <= 9 && imgTxtCubeDataItemVoList.size() > 2) {
                                keyWordLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < imgTxtCubeDataItemVoList.size(); i++) {
                                    ImgTxtCubeDataItemVo item = imgTxtCubeDataItemVoList.get(i);
                                    ImgTxtCubeVo keyword1 = new ImgTxtCubeVo();

                                    keyword1.setTitle(item.getKeyWordName());
                                    keyWordGridList.add(keyword1);
                                }
                            } else if (imgTxtCubeDataItemVoList.size() > 9) {
                                keyWordLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < 9; i++) {
                                    ImgTxtCubeDataItemVo item = imgTxtCubeDataItemVoList.get(i);
                                    ImgTxtCubeVo keyword1 = new ImgTxtCubeVo();

                                    keyword1.setTitle(item.getKeyWordName());
                                    keyWordGridList.add(keyword1);
                                }
                            } else if (imgTxtCubeDataItemVoList.size() <= 2) {
                                keyWordLayout.setVisibility(View.GONE);
                                return;
                            }
                            // The full list is kept, not just the nine shown, because grid
                            // positions 0 to 8 match its first nine entries and the click handler
                            // indexes this list by position.
                            keyWordList = imgTxtCubeDataItemVoList;
                            SecondLevelKeyWordAdapter adapter = new SecondLevelKeyWordAdapter(keyWordGridList, CynerixSecondLevelSingleActivity.this);
                            keyWordGrid.setAdapter(adapter);
                        } else {
                            keyWordLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Shows the product list with a fresh adapter carrying channelName when the response has a
     * non-empty list. A null response, or a null or empty list, hides the list view.
     */
    public void loadProductList(ChannelInfoVo channelInfo) {
        pageTracker.getProductSingleList(this, channelInfo,
                new ResultCallback<ProductSingleListVo>() {
                    @Override
                    public void callback(ProductSingleListVo productList) {
                        if (productList != null) {
                            if(productList.getProductListVoList()!=null&&productList.getProductListVoList().size()!=0) {
                                productListView.setVisibility(View.VISIBLE);
                                SecondLevelSingleProductListAdapter adapter = new SecondLevelSingleProductListAdapter(productList.getProductListVoList(), CynerixSecondLevelSingleActivity.this);
                                adapter.setChanelName(channelName);
                                productListView.setAdapter(adapter);
                            }else {
                                productListView.setVisibility(View.GONE);
                            }
                        }else {
                            productListView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fetches recommended products. A non-empty list shows the section with its space name as the
     * title and a fresh adapter; a null response, or a null or empty list, hides it.
     */
    public void loadRecommendList(ChannelInfoVo channelInfo) {
        pageTracker.getRecommendProduct(this, channelInfo,
                new ResultCallback<RecommendProductVo>() {
                    @Override
                    public void callback(RecommendProductVo recommendList) {
                        if (recommendList != null) {
                            if (recommendList.getRecommendProductVoList()!= null&&recommendList.getRecommendProductVoList().size()!=0){
                                recommendLayout.setVisibility(View.VISIBLE);
                                recommendTitleText.setText(recommendList.getSpaceName());
                                SecondLeveRecommendAdapter adapter=new SecondLeveRecommendAdapter(recommendList.getRecommendProductVoList(),CynerixSecondLevelSingleActivity.this);
                                recommendListView.setAdapter(adapter);
                                // The listener reads the response captured in this callback, so
                                // each click uses the same list the adapter was built from.
                                recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // A URL that is null, empty or the literal text "null" is
                                        // ignored. Otherwise AppUtils.isInternalUrl picks the
                                        // page: true opens ThirdWebActivity and false opens
                                        // OldWapTempActivity, and both get the URL as the "url"
                                        // extra.
                                        if (recommendList.getRecommendProductVoList().get(position).getProductUrl() != null &&
                                                !recommendList.getRecommendProductVoList().get(position).getProductUrl().equals("") && !recommendList.getRecommendProductVoList().get(position).getProductUrl().equals("null")) {
                                            if (AppUtils.isInternalUrl(recommendList.getRecommendProductVoList().get(position).getProductUrl())){
                                                // The intent is built on the application context but
                                                // started through this activity's startActivity, so
                                                // no new-task flag is needed.
                                                Intent intent = new Intent(CynerixApplication.getMContext(), ThirdWebActivity.class);
                                                intent.putExtra("url", recommendList.getRecommendProductVoList().get(position).getProductUrl());
                                                startActivity(intent);
                                            }else {
                                                Intent tuanfromDetailIntent = new Intent(CynerixApplication.getMContext(), OldWapTempActivity.class);
                                                tuanfromDetailIntent.putExtra("url", recommendList.getRecommendProductVoList().get(position).getProductUrl());
                                                startActivity(tuanfromDetailIntent);
                                            }
                                        }
                                    }
                                });
                            }else {
                                recommendLayout.setVisibility(View.GONE);
                            }
                        }else {
                            recommendLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onDataLoad() {
        super.onDataLoad();
        loadChannelData();
    }

    @Override
    public void initListeners() {
        // Makes the title focusable in touch mode and requests focus for it, so initial focus sits
        // on the title rather than on another focusable view.
        baseTitleText.setFocusable(true);
        baseTitleText.setFocusableInTouchMode(true);
        baseTitleText.requestFocus();
        baseTitleText.requestFocusFromTouch();
        // Bound up front; loadBanners hides it again once a banner list, even an empty one,
        // arrives.
        navigator.bindNoNetworkBanner(CynerixSecondLevelSingleActivity.this);
        pageTracker = new SecondLevelApi(this);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search needs the channel's search type, so taps before channel info arrives, or
                // after a null response, are ignored.
                if (channelInfo == null) {
                    return;
                }
                Intent searchIntent = new Intent(CynerixSecondLevelSingleActivity.this, CommonSearchNewActivity.class);
                // A search type of 6 is replaced with SearchProductTypeEnum.TICKET's code; any
                // other value is passed as it is.
                if (channelInfo.getSearchType() != 6) {
                    searchIntent.putExtra("search_type", channelInfo.getSearchType());
                } else {
                    searchIntent.putExtra("search_type", SearchProductTypeEnum.TICKET.getCode());
                }

                // The channel name from the response goes into both search_type_name and
                // umeng_search_tag, while search_chanel_name gets the name from this page's
                // intent.
                searchIntent.putExtra("search_type_name", channelInfo.getChannelName());
                searchIntent.putExtra("search_chanel_name", channelName);
                searchIntent.putExtra("umeng_search_tag", channelInfo.getChannelName());
                startActivity(searchIntent);
            }
        });

        baseTitleBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in the title bar closes the page directly, without the afterBackKey path.
                CynerixSecondLevelSingleActivity.this.finish();
            }
        });

        // The loading view stays up until the banner callback or a failure path calls hideLoading.
        showLoading();
        loadChannelData();
        cubeItem0Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each slot handler checks that the list is set, is long enough for the slot's
                // index and has a non-empty Android URL at that index. Otherwise the tap does
                // nothing, which covers taps before any cube data arrives.
                if (cubeItemList != null && cubeItemList.size() > 0 && cubeItemList.get(0).getSpaceUrlAndroid() != null && !cubeItemList.get(0).getSpaceUrlAndroid().equals("")) {
                    navigator.openActivityFromJson(CynerixSecondLevelSingleActivity.this, cubeItemList.get(0).getSpaceUrlAndroid());
                }
            }
        });

        cubeItem1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check as slot 0, with index 1, so the list needs at least two items.
                if (cubeItemList != null && cubeItemList.size() > 1 && cubeItemList.get(1).getSpaceUrlAndroid() != null && !cubeItemList.get(1).getSpaceUrlAndroid().equals("")) {
                    navigator.openActivityFromJson(CynerixSecondLevelSingleActivity.this, cubeItemList.get(1).getSpaceUrlAndroid());
                }
            }
        });

        cubeItem2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check with index 2; a two-item list never reaches the navigator here.
                if (cubeItemList != null && cubeItemList.size() > 2 && cubeItemList.get(2).getSpaceUrlAndroid() != null && !cubeItemList.get(2).getSpaceUrlAndroid().equals(""))
                {
                    navigator.openActivityFromJson(CynerixSecondLevelSingleActivity.this, cubeItemList.get(2).getSpaceUrlAndroid());
                }
            }
        });

        cubeItem3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 3 needs at least four items, so a three-item list never opens anything from
                // it.
                if (cubeItemList != null && cubeItemList.size() > 3 && cubeItemList.get(3).getSpaceUrlAndroid() != null && !cubeItemList.get(3).getSpaceUrlAndroid().equals("")) {
                    navigator.openActivityFromJson(CynerixSecondLevelSingleActivity.this, cubeItemList.get(3).getSpaceUrlAndroid());
                }
            }
        });

        keyWordGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // keyWordList is set in the same callback that gives the grid its adapter, so it
                // holds the list by the time any cell can be tapped, and positions 0 to 8 index
                // its first nine entries. Items with a null or empty Android URL are ignored.
                if (keyWordList.get(position).getSpaceUrlAndroid() != null && !keyWordList.get(position).getSpaceUrlAndroid().equals("")) {
                    navigator.openActivityFromJson(CynerixSecondLevelSingleActivity.this, keyWordList.get(position).getSpaceUrlAndroid());
                }
            }
        });
    }
}
