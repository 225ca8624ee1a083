/*
 * Builds a channel landing page. Once channel info arrives, it sends separate requests for
 * banners, a region grid, up to two highlighted product cards, a tabbed list of content blocks,
 * and two keyword-driven carousels. Each success callback fills its own section, and most failure
 * callbacks hide it. The content-block tabs are tied to the scroll view: block heights collected
 * through addMsgVo into msgList let scrolling highlight a tab and let a tab tap scroll to its
 * block. While the page scrolls through the block area, the tab bar view is moved between two
 * parent layouts. Loading and error placeholders cover the page until channel info succeeds, and
 * the error view's retry repeats the whole request chain.
 */
package com.cynerix.android.view.secondlevelpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.adapter.BannerImageAdapter;
import com.cynerix.android.model.adapter.secondlevel.NewSecondLevelAdvListAdapter;
import com.cynerix.android.model.adapter.secondlevel.NewSecondLevelAdvTitleAdapter;
import com.cynerix.android.model.adapter.secondlevel.NewSecondLevelGuideStarAdapter;
import com.cynerix.android.model.adapter.secondlevel.NewSecondLevelKeyWordListAdapter;
import com.cynerix.android.model.adapter.secondlevel.NewSecondLevelProductAdvAdapter;
import com.cynerix.android.model.adapter.secondlevel.NewSecondLevelRegionAdapter;
import com.cynerix.android.model.adapter.secondlevel.NewSecondLevelRegionSubAdapter;
import com.cynerix.android.model.secondlevel.ChannelInfoVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelGuideStarVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelMoreAdvBigVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelMoreKeywordVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelMoreMSGVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelMsgVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelProductVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelQiangVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelRegionListVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.qiang.QiangMainActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.aoyouframework.widget.MyGridView;
import com.cynerix.aoyouframework.widget.MyListView;
import com.cynerix.hybrid.share.ShareBar;
import com.cynerix.lib_base.utils.LogUtil;
import com.bumptech.glide.Glide;

import app.links.AppUtils;
import app.secondlevel.api.SecondLevelApi;
import app.share.SocialShare;
import callback.ResultCallback;
import share.ShareData;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Implements View.OnClickListener so findViews can register the activity itself on seven views;
 * onClick tells them apart by view id.
 */
public class NewCynerixSecondLevelActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {
    private RelativeLayout titleBar;
    private TextView titleText;
    private LinearLayout searchLayout;
    private AutoScrollViewPager bannerPager;
    private ImageView bannerImage;
    private RelativeLayout bannerLayout;
    private LinearLayout bannerIndicator;
    /**
     * One shared AppUtils instance serves banner show/hide callbacks, image URL resizing and
     * opening pages from link JSON for every section.
     */
    private AppUtils navigator = new AppUtils();
    private MyGridView regionGridTwo;
    private MyGridView regionSubGridTwo;
    private ImageView productImage, secondProductImage;
    private View productSection, regionSection, guideSection;
    private TextView productSalePrice, productOriginalPrice, productTitle;
    private TextView secondSalePrice, secondOriginalPrice, secondTitle;
    private TextView productSaveText, secondSaveText;
    private RelativeLayout qiangEntryLayout, productLayout;
    private TextView tabOneText, tabTwoText, tabThreeText;
    private View tabTwoIndicator, tabOneIndicator, tabThreeIndicator;
    private RelativeLayout tabOneLayout, tabTwoLayout, tabThreeLayout, secondProductLayout, productClickLayout;
    private RelativeLayout advListLayout;
    /**
     * advContainer and advHolderLayout are the two parents that advListLayout is moved between.
     * promoIndicatorLayout and guideIndicatorLayout hold the page dots of the first and second
     * carousels.
     */
    private LinearLayout tabLayout, advContainer, guideIndicatorLayout, promoIndicatorLayout, advHolderLayout;
    private MyListView advListView, guideProductList, productListView;
    private RelativeLayout guideLayout, keywordLayout, guideProductLayout;
    private RelativeLayout keywordSection, keywordProductLayout, productSectionLayout;
    private ImageView loadingImage;
    private LinearLayout loadingLayout;
    private View advSection, guideBottomView;
    private RelativeLayout errorLayout, placeholderLayout;
    private TextView retryButton;
    private RecyclerView titleRecycler;
    private NewSecondLevelAdvTitleAdapter advTitleAdapter;
    private MyScrollView mainScroll;
    /**
     * scrollY holds the top of advContainer inside the scroll content, not a live scroll offset.
     * advTop is the top of advSection and guideBottom is the bottom of guideBottomView; all three
     * are re-read on every pre-draw pass. screenHeight is the display height in pixels, set once
     * in initData.
     */
    private int scrollY, advTop, guideBottom, screenHeight;
    /**
     * The first four regions from the server go to regionList, which backs the first grid. The
     * next four go to subRegionList, which backs the second grid.
     */
    private List regionList = new ArrayList();
    private List subRegionList = new ArrayList();
    /**
     * The block list last bound by showAdvList, after empty blocks were dropped. Its size decides
     * between the fixed tab row (one to three blocks) and the scrolling title strip (more than
     * three).
     */
    private List advTabList;
    /**
     * Record which group currently has its sub grid open, so a tap in one group can close the
     * other group's sub grid first.
     */
    private boolean regionOneExpanded = false, regionTwoExpanded = false;

    private MyGridView regionGridOne, regionSubGrid;
    private TextView guideTitle, guideStarTitle, productListTitle, guideProductTitle;
    private TextView qiangTitle, qiangSubTitle;
    private MyGridView keywordGrid, keywordGridOne;

    /**
     * guidePagerOne is the first keyword carousel, bound by showGuideBigAdvs; guidePager is the
     * second, bound by setupGuidePager.
     */
    private AutoScrollViewPager guidePager, guidePagerOne;
    private SecondLevelApi dataLoader;
    /**
     * Holds the heights of content blocks, one NewSecondLevelMsgVo per block in the order addMsgVo
     * receives them, capped at advTabList's size. While it is empty, scroll-linked tab
     * highlighting and tab scrolling both do nothing.
     */
    private List msgList = new ArrayList();
    private ShareBar shareBar;
    private RelativeLayout shareLayout;
    /**
     * Starts empty, is replaced by the intent extra in initData, and is replaced again by the
     * trimmed name once channel info loads. Adapters and the share data read it at the time they
     * are built.
     */
    private String channelName = "";
    private int channelId = 0;
    /**
     * Created on the first multi-banner bind and then kept; later binds reuse it.
     */
    private BannerImageAdapter bannerAdapter;

    //跑马灯指示器
    private List buildPromoIndicators(List promotions) {
        // Indicators are built only for two or more pages. For zero or one page the row is made
        // invisible and null is returned, so a caller must not iterate the result in that case.
        if (CollectionUtils.isNotEmpty(promotions) && promotions.size() > 1) {
            promoIndicatorLayout.setVisibility(View.VISIBLE);
            float indicatorTextWidth = getResources().getDimension(DrawableIds.indicator_width);
            float indicatorTextHeight = getResources().getDimension(DrawableIds.indicator_height);
            float indicatorTextMargin = indicatorTextWidth / 2F;
            int screenWidth = dip2px(100);
            // Each indicator gets an equal share of the width returned by dip2px(100). With a
            // 300-pixel result and 4 pages each is 75 pixels; integer division drops the
            // remainder, so 7 pages give 42 each.
            int indicatorWidth = (screenWidth / promotions.size());
            // Old indicators are cleared first, so rebinding for another keyword does not add a
            // second row of dots.
            promoIndicatorLayout.removeAllViews();
            List indicatorViews = new ArrayList();
            for (int i = 0; i < promotions.size(); i++) {
                TextView indicatorView = new TextView(this);
                indicatorView.setWidth(indicatorWidth);
                indicatorView.setHeight((int) indicatorTextHeight);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                indicatorView.setLayoutParams(params);
                // Page 0 starts selected, matching the setCurrentItem(0) call that each caller
                // makes.
                if (i == 0) {
                    indicatorView.setBackground(getResources().getDrawable(ResourceIds.indicator_selected));
                } else {
                    indicatorView.setBackground(getResources().getDrawable(ResourceIds.indicator_normal));
                }
                promoIndicatorLayout.addView(indicatorView);
                indicatorViews.add(indicatorView);
            }
            return indicatorViews;
        } else {
            promoIndicatorLayout.setVisibility(View.INVISIBLE);
            return null;
        }
    }

    //导购明星指示器
    private List buildGuideIndicators(List pagerList) {
        // Follows the same rules as buildPromoIndicators, but fills guideIndicatorLayout for the
        // second carousel through setupGuidePager.
        if (CollectionUtils.isNotEmpty(pagerList) && pagerList.size() > 1) {
            guideIndicatorLayout.setVisibility(View.VISIBLE);
            float indicatorTextWidth = getResources().getDimension(DrawableIds.indicator_width);
            float indicatorTextHeight = getResources().getDimension(DrawableIds.indicator_height);
            float indicatorTextMargin = indicatorTextWidth / 2F;
            int screenWidth = dip2px(100);
            int indicatorWidth = (screenWidth / pagerList.size());
            guideIndicatorLayout.removeAllViews();
            List indicatorViews = new ArrayList();
            for (int i = 0; i < pagerList.size(); i++) {
                TextView indicatorView = new TextView(this);
                indicatorView.setWidth(indicatorWidth);
                indicatorView.setHeight((int) indicatorTextHeight);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                indicatorView.setLayoutParams(params);
                if (i == 0) {
                    indicatorView.setBackground(getResources().getDrawable(ResourceIds.indicator_selected));
                } else {
                    indicatorView.setBackground(getResources().getDrawable(ResourceIds.indicator_normal));
                }
                guideIndicatorLayout.addView(indicatorView);
                indicatorViews.add(indicatorView);
            }
            return indicatorViews;
        } else {
            guideIndicatorLayout.setVisibility(View.INVISIBLE);
            return null;
        }
    }

    /**
     * 监听某个控件的拖动事件
     */
    private void initScrollListeners() {
        // Runs on every scroll change reported by MyScrollView. The parameter scrollY is the
        // current offset and shadows the field, so the field (the top of advContainer) is read as
        // NewCynerixSecondLevelActivity.this.scrollY.
        mainScroll.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Between the top of advContainer and dip2px(47) above advSection's top, the tab
                // bar moves into advHolderLayout; at any other offset it goes back into
                // advContainer. With advContainer at 800, advTop 3000 and dip2px(47) equal to 141,
                // offsets 801 to 2858 move it into the holder.
                if (scrollY > NewCynerixSecondLevelActivity.this.scrollY && scrollY < (advTop - dip2px(47))) {
                    setAdvListParent(true);
                } else {
                    setAdvListParent(false);
                }
                // Tab highlighting runs only inside the block area, and only after at least one
                // block height has been collected.
                if (scrollY > NewCynerixSecondLevelActivity.this.scrollY && scrollY < advTop && (msgList.size() > 0)) {
                    int offset = 0;
                    // Walks the block heights cumulatively and stops at the first running total
                    // that passes the offset. With heights 300 and 400 and advContainer at 800,
                    // offset 900 stops at i 0 (900 < 1100) and selects tab 0. Offset 1200 stops at
                    // i 1 (1200 < 1500) and selects tab i - 1, which is 0. The extra pass at i
                    // equal to the size adds no height and selects the last tab before its check.
                    for (int i = 0; i <= msgList.size(); i++) {
                        if (i < msgList.size()) {
                            offset += ((NewSecondLevelMsgVo) msgList.get(i)).getHeight();
                        } else {
                            selectTab(i - 1);
                        }
                        if (scrollY < NewCynerixSecondLevelActivity.this.scrollY + offset) {
                            if (i == 0) {
                                selectTab(i);
                                return;
                            } else {
                                selectTab(i - 1);
                                return;
                            }
                        }
                    }
                }
            }
        });
        // Section positions change as data arrives and sections are shown or hidden, so they are
        // re-read before every draw rather than once. Returning true lets the draw go ahead.
        mainScroll.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                scrollY = advContainer.getTop();
                advTop = advSection.getTop();
                guideBottom = guideBottomView.getBottom();
                return true;
            }
        });
    }

    /**
     * Scrolls so that the offset becomes advContainer's top plus the summed heights of blocks 0
     * through id. With heights 300, 400 and 500 and id 1, the sum is 700, so with advContainer at
     * 800 the page scrolls to 1500.
     */
    private void scrollToAdvTab(int id) {
        // Nothing happens until block heights have been collected. The id must be below the
        // number of collected entries.
        if (msgList != null && msgList.size() > 0 && msgList.size() > id) {
            int height = 0;
            for (int i = 0; i <= id; i++) {
                height += ((NewSecondLevelMsgVo) msgList.get(i)).getHeight();
            }
            // Before scrolling, the tab bar is moved into advHolderLayout in two cases: when the
            // target still leaves a full screen of content above guideBottom, or when advSection's
            // top lies more than a screen height below advContainer's top. Otherwise the bar keeps
            // its parent and the scroll listener moves it as the offset changes. A zero
            // screenHeight skips the first test.
            if (screenHeight > 0 && scrollY + height < guideBottom - screenHeight) {
                setAdvListParent(true);
            } else if (advTop - scrollY > screenHeight) {
                setAdvListParent(true);
            }
            mainScroll.smoothScrollTo(0, scrollY + height);
        }
    }

    /**
     * Takes the block list from the server and changes it in place: each block whose four content
     * lists are all null or zero-length is removed. Null input, empty input, or input where every
     * block was removed hides the whole block section.
     */
    private void showAdvList(List list) {
        if (list != null && list.size() > 0) {
            advSection.setVisibility(View.VISIBLE);
            // Walks backwards so that removing index i does not shift blocks that are still to be
            // checked.
            for (int i = list.size() - 1; i >= 0; i--) {
                NewSecondLevelMoreMSGVo vo = (NewSecondLevelMoreMSGVo) list.get(i);
                if ((vo.getKeywordVoList() == null || vo.getKeywordVoList().length() == 0) && (vo.getBigAdvList() == null || vo.getBigAdvList().length() == 0) && (vo.getSmallAdvList() == null || vo.getSmallAdvList().length() == 0) && (vo.getProductVoList() == null || vo.getProductVoList().length() == 0)) {
                    list.remove(i);
                }
            }
            if (list.size() == 0) {
                showAdvList(null); // every block was dropped: the section hides as for no blocks
                return;
            }
            ((NewSecondLevelMoreMSGVo) list.get(0)).setChoose(true);
            // Block 0 has just been marked chosen, so the title strip first highlights it.
            // advTabList is set before updateAdvTabs and before the adapter exists, because
            // addMsgVo reads its size.
            advTabList = list;
            updateAdvTabs(list);
            NewSecondLevelAdvListAdapter adapter = new NewSecondLevelAdvListAdapter(this, list, channelName);
            advListView.setAdapter(adapter);
            mainScroll.smoothScrollTo(0, 0);
        } else {
            advListView.setVisibility(View.GONE);
            advContainer.setVisibility(View.GONE);
            advListLayout.setVisibility(View.GONE);
            advSection.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights tab position. With one to three blocks and the fixed row visible, it recolors the
     * text and indicators; the third tab is touched only while tabThreeLayout is visible, and
     * positions outside 0 to 2 change nothing. With more than three blocks it moves the chosen
     * flag in the title strip, which requires position to be below advTabList's size, then scrolls
     * the strip to it.
     */
    private void selectTab(int position) {
        if (advTabList != null && advTabList.size() > 0 && advTabList.size() <= 3 && tabLayout.getVisibility() == View.VISIBLE) {
            if (position == 0) {
                tabOneText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_selected));
                tabTwoText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_normal));
                tabOneIndicator.setVisibility(View.VISIBLE);
                tabTwoIndicator.setVisibility(View.INVISIBLE);
                if (tabThreeLayout.getVisibility() == View.VISIBLE) {
                    tabThreeText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_normal));
                    tabThreeIndicator.setVisibility(View.INVISIBLE);
                }
            } else if (position == 1) {
                tabOneText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_normal));
                tabTwoText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_selected));
                tabOneIndicator.setVisibility(View.INVISIBLE);
                tabTwoIndicator.setVisibility(View.VISIBLE);
                if (tabThreeLayout.getVisibility() == View.VISIBLE) {
                    tabThreeText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_normal));
                    tabThreeIndicator.setVisibility(View.INVISIBLE);
                }
            } else if (position == 2) {
                tabOneText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_normal));
                tabTwoText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_normal));
                tabOneIndicator.setVisibility(View.INVISIBLE);
                tabTwoIndicator.setVisibility(View.INVISIBLE);
                if (tabThreeLayout.getVisibility() == View.VISIBLE) {
                    tabThreeText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_selected));
                    tabThreeIndicator.setVisibility(View.VISIBLE);
                }
            }
        } else if (advTabList != null && advTabList.size() > 3 && advTitleAdapter != null) {
            for (int i = 0; i < advTabList.size(); i++) {
                ((NewSecondLevelMoreMSGVo) advTabList.get(i)).setChoose(false);
            }
            ((NewSecondLevelMoreMSGVo) advTabList.get(position)).setChoose(true);
            titleRecycler.scrollToPosition(position);
            advTitleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves advListLayout between its two parents: true puts it in advHolderLayout and false puts
     * it back in advContainer. A view can have only one parent, so the old parent is emptied with
     * removeAllViews before addView. If the view is already in place, nothing happens.
     * removeAllViews clears every child of that parent, not only advListLayout.
     */
    private void setAdvListParent(boolean isFirst) {
        if (isFirst) {
            if (advListLayout.getParent() == advHolderLayout) {

            } else {
                advContainer.removeAllViews();
                advHolderLayout.addView(advListLayout);
            }
        } else {
            if (advListLayout.getParent() == advContainer) {

            } else {
                advHolderLayout.removeAllViews();
                advContainer.addView(advListLayout);
            }
        }
    }

    /**
     * Chooses the tab style from the block count. More than three blocks get a horizontal
     * RecyclerView of titles; two or three get the fixed tab row with titles copied from the
     * blocks; a single block hides advContainer and advHolderLayout. Null or empty input hides
     * advContainer.
     */
    private void updateAdvTabs(final List msgList) {
        if (msgList != null && msgList.size() > 0) {
            advContainer.setVisibility(View.VISIBLE);
            if (msgList.size() > 3) {
                tabLayout.setVisibility(View.GONE);
                titleRecycler.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are made on each call. The adapter draws from
                // the chosen flags on the block objects, so a selection is changed on the data and
                // then followed by notifyDataSetChanged.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                titleRecycler.setLayoutManager(layoutManager);
                advTitleAdapter = new NewSecondLevelAdvTitleAdapter(this, msgList);
                titleRecycler.setAdapter(advTitleAdapter);
                advTitleAdapter.setOnClickItem(new NewSecondLevelAdvTitleAdapter.onClickItem() {
                    @Override
                    public void clickItem(String title, int position) {
                    scrollToAdvTab(position);
                    // Inside this listener, msgList is the method parameter holding the blocks,
                    // which shadows the field of collected heights. Only the tapped title keeps
                    // the chosen flag.
                    for (int i = 0; i < msgList.size(); i++) {
                        ((NewSecondLevelMoreMSGVo) msgList.get(i)).setChoose(false);
                    }
                    ((NewSecondLevelMoreMSGVo) msgList.get(position)).setChoose(true);
                    advTitleAdapter.notifyDataSetChanged();
                    titleRecycler.smoothScrollToPosition(position);
                    }
                });
            } else if (msgList.size() > 0 && msgList.size() <= 3) {
                tabLayout.setVisibility(View.VISIBLE);
                titleRecycler.setVisibility(View.GONE);
                if (msgList.size() == 2) {
                    tabOneText.setText(((NewSecondLevelMoreMSGVo) msgList.get(0)).getTitle());
                    tabTwoText.setText(((NewSecondLevelMoreMSGVo) msgList.get(1)).getTitle());
                    tabThreeLayout.setVisibility(View.GONE);
                } else if (msgList.size() == 3) {
                    tabOneText.setText(((NewSecondLevelMoreMSGVo) msgList.get(0)).getTitle());
                    tabTwoText.setText(((NewSecondLevelMoreMSGVo) msgList.get(1)).getTitle());
                    tabThreeText.setText(((NewSecondLevelMoreMSGVo) msgList.get(2)).getTitle());
                } else {
                    // The case left in this branch is exactly one block, which hides both tab
                    // containers.
                    advContainer.setVisibility(View.GONE);
                    advHolderLayout.setVisibility(View.GONE);
                }
            }
        }else{
            advContainer.setVisibility(View.GONE);
        }
    }

    //一张图时显示静态图片，多张时轮播
    private void bindBanners(final List banners) {
        if (banners != null && banners.size() > 0) {
            if (banners.size() == 0) {
                bannerPager.setVisibility(View.GONE);
                navigator.onBannerShown(this);
                bannerImage.setVisibility(View.VISIBLE);
                bannerLayout.setVisibility(View.GONE);
            } else if (banners.size() == 1) {
                bannerPager.setVisibility(View.GONE);
                navigator.onBannerShown(this);
                bannerImage.setVisibility(View.VISIBLE);
                bannerIndicator.setVisibility(View.GONE);
                loadImage(navigator.buildResizedImageUrl(((IndexBannerVo) banners.get(0)).getImageUrl(), 720, 160), bannerImage, ResourceIds.banner_placeholder);
                bannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads banners.get(0) at tap time from the list captured when the banner
                        // was bound.
                        navigator.openActivityFromJson(NewCynerixSecondLevelActivity.this, ((IndexBannerVo) banners.get(0)).getWapUrl());
                    }
                });
            } else {
                bannerIndicator.setVisibility(View.VISIBLE);
                navigator.onBannerShown(this);
                bannerPager.setVisibility(View.VISIBLE);
                bannerImage.setVisibility(View.GONE);
                bannerIndicator.setVisibility(View.VISIBLE);
                showBanner(banners);
            }
        } else {
            bannerPager.setVisibility(View.GONE);
            navigator.onBannerHidden(this);
            bannerImage.setVisibility(View.VISIBLE);
            bannerIndicator.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter and pager settings are applied only on the first call. A later call keeps the
     * first adapter but rebuilds the dots from the new list, so the dot count follows the newest
     * list.
     */
    private void showBanner(List banners) {
        if (bannerAdapter == null) {
            bannerPager.setOffscreenPageLimit(2);
            bannerAdapter = new BannerImageAdapter(this, banners, 8);
            bannerAdapter.setChannelName(channelName);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.setInterval(4000);//控制时间
            bannerPager.setScrollDurationFactor(3);// 控制动画效果 数价越大效果越明显
            // Auto scroll starts only for more than one banner; bindBanners already sends a single
            // banner to the static image.
            if (banners.size() > 1) {
                bannerPager.startAutoScroll();//开始轮播
            }
            bannerPager.setCurrentItem(0);
        }
        final List dots = buildBannerDots(banners);
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The current item is reduced modulo the dot count, so an index past the last dot
                // wraps around: with 3 dots, item 7 lights dot 1. dots is non-null here because
                // bindBanners, the only caller of showBanner, passes at least two banners.
                int pageValue = bannerPager.getCurrentItem();
                for (int j = 0; j < dots.size(); j++) {
                    TextView dot = (TextView) dots.get(j);
                    if (j == pageValue % dots.size()) {
                        dot.setBackgroundResource(ResourceIds.banner_dot_selected);
                    } else {
                        dot.setBackgroundResource(ResourceIds.banner_dot_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Fills the first keyword carousel from vo. vo, its keyword list and every nested big-ad and
     * product list must be non-null. Entries are pruned in place before binding; then keyword 0 is
     * chosen and its big ads are shown. Tapping another keyword moves the chosen flag and rebinds
     * the carousel.
     */
    private void showStarKeywordsOne(final NewSecondLevelGuideStarVo vo) {
        if (!TextUtils.isEmpty(vo.getTitle())) {
            guideStarTitle.setText(vo.getTitle());
        }
        List keywordVoList = vo.getKeywordVoList();
        //先要去除产品名称为空的产品
        for (int i = keywordVoList.size() - 1; i >= 0; i--) {
            List bigAdvList = ((NewSecondLevelMoreKeywordVo) keywordVoList.get(i)).getBigAdvList();
            for (int j = bigAdvList.size() - 1; j >= 0; j--) {
                List productVoList = ((NewSecondLevelMoreAdvBigVo) bigAdvList.get(j)).getProductVoList();
                for (int m = productVoList.size() - 1; m >= 0; m--) {
                    if (TextUtils.isEmpty(((NewSecondLevelProductVo) productVoList.get(m)).getTitle())) {
                        productVoList.remove(m);
                    }
                }
                if (productVoList.size() == 0) {
                    bigAdvList.remove(j);
                }
            }
            if (bigAdvList.size() == 0) {
                keywordVoList.remove(i);
            }
        }
        //去除完之后才去加载数据
        if (keywordVoList.size() > 0) {
            // This branch is reached only when at least one keyword survives, so the get(0) calls
            // below are in range.
            keywordSection.setVisibility(View.VISIBLE);
            keywordGridOne.setVisibility(View.VISIBLE);
            keywordProductLayout.setVisibility(View.VISIBLE);
            productSectionLayout.setVisibility(View.VISIBLE);
            productListView.setVisibility(View.VISIBLE);

            final NewSecondLevelKeyWordListAdapter wordListAdapter = new NewSecondLevelKeyWordListAdapter(keywordVoList, this, channelName);
            keywordGridOne.setAdapter(wordListAdapter);
            vo.getKeywordVoList().get(0).setChoose(true);
            showGuideBigAdvs(vo.getKeywordVoList().get(0).getBigAdvList(), vo.getKeywordVoList().get(0).getName());
            keywordGridOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Exactly one keyword keeps the chosen flag, and the adapter redraws from
                    // those flags.
                    for (int i = 0; i < vo.getKeywordVoList().size(); i++) {
                        if (i != position) {
                            vo.getKeywordVoList().get(i).setChoose(false);
                        } else {
                            vo.getKeywordVoList().get(i).setChoose(true);
                        }
                    }
                    wordListAdapter.notifyDataSetChanged();
                    List bigAdvs = vo.getKeywordVoList().get(position).getBigAdvList();
                    // Tapping a keyword with no big ads updates the highlight but leaves the
                    // carousel showing the previous keyword's content.
                    if (bigAdvs != null && bigAdvs.size() > 0) {
                        showGuideBigAdvs(bigAdvs, vo.getKeywordVoList().get(position).getName());
                    }
                }
            });
        } else {
            keywordSection.setVisibility(View.GONE);
            keywordGridOne.setVisibility(View.GONE);
            keywordProductLayout.setVisibility(View.GONE);
            productSectionLayout.setVisibility(View.GONE);
            productListView.setVisibility(View.GONE);
        }
        // Both star sections end by returning the page to offset 0.
        mainScroll.smoothScrollTo(0, 0);
    }


    /**
     * Rebinds the first carousel to the given big ads, which must be non-empty. The product list
     * shows ad 0, the pager gets a new adapter and starts at page 0 with auto scroll stopped, and
     * each page change swaps the product list to that page's ad.
     */
    private void showGuideBigAdvs(final List advs, final String keywordName) {
        showProductList((NewSecondLevelMoreAdvBigVo) advs.get(0), keywordName);
        // The offscreen limit equals the page count, so every page stays created once it has been
        // built.
        guidePagerOne.setOffscreenPageLimit(advs.size());
        firstGuideAdapter = new NewSecondLevelGuideStarAdapter(this, advs);
        guidePagerOne.setAdapter(firstGuideAdapter);
        guidePagerOne.setCurrentItem(0);
        guidePagerOne.stopAutoScroll();
        // The listener closes over this call's indicator list and advs, so each rebind replaces
        // both together.
        final List indicatorViews = buildPromoIndicators(advs);
        guidePagerOne.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int pageValue = guidePagerOne.getCurrentItem();
                for (int j = 0; j < indicatorViews.size(); j++) {
                    TextView dot = (TextView) indicatorViews.get(j);
                    // The dot for the current page is selected, and that page's ad supplies the
                    // product list below the pager. With 3 ads and current item 2, dot 2 is
                    // selected and advs.get(2)'s products are shown.
                    if (j == pageValue % indicatorViews.size()) {
                        dot.setBackground(getResources().getDrawable(ResourceIds.indicator_selected));
                        showProductList((NewSecondLevelMoreAdvBigVo) advs.get(j), keywordName);
                    } else {
                        dot.setBackground(getResources().getDrawable(ResourceIds.indicator_normal));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Binds an ad's products to productListView. The title is replaced only when non-empty, so an
     * ad without a title keeps the previous ad's title. The last adapter argument is 2 here and 1
     * in showProductListTwo.
     */
    private void showProductList(NewSecondLevelMoreAdvBigVo vo, final String keywordName) {
        String title = vo.getProductListTitle();
        if (!TextUtils.isEmpty(title)) {
            productListTitle.setText(title);
        }
        final List productVoList = vo.getProductVoList();
        NewSecondLevelProductAdvAdapter adapter = new NewSecondLevelProductAdvAdapter(productVoList, this, channelName, keywordName, 2);
        productListView.setAdapter(adapter);
    }

    /**
     * Works the same way as showProductList, but fills guideProductTitle and guideProductList for
     * the second carousel.
     */
    private void showProductListTwo(NewSecondLevelMoreAdvBigVo vo, final String keywordName) {
        String title = vo.getProductListTitle();
        if (!TextUtils.isEmpty(title)) {
            guideProductTitle.setText(title);
        }
        final List productVoList = vo.getProductVoList();
        NewSecondLevelProductAdvAdapter adapter = new NewSecondLevelProductAdvAdapter(productVoList, this, channelName, keywordName, 1);
        guideProductList.setAdapter(adapter);
    }

    /**
     * Mirrors showStarKeywordsOne for the second section (guideLayout, keywordGrid, guidePager),
     * with the same in-place pruning and the same non-null requirements, and also toggles
     * guideSection.
     */
    private void showStarKeywordsTwo(final NewSecondLevelGuideStarVo vo) {
        if (!TextUtils.isEmpty(vo.getTitle())) {
            guideTitle.setText(vo.getTitle());
        }
        List wordList = vo.getKeywordVoList();
        //先要去除产品名称为空的产品
        for (int i = wordList.size() - 1; i >= 0; i--) {
            List bigAdvList = ((NewSecondLevelMoreKeywordVo) wordList.get(i)).getBigAdvList();
            for (int j = bigAdvList.size() - 1; j >= 0; j--) {
                List productVoList = ((NewSecondLevelMoreAdvBigVo) bigAdvList.get(j)).getProductVoList();
                for (int m = productVoList.size() - 1; m >= 0; m--) {
                    if (TextUtils.isEmpty(((NewSecondLevelProductVo) productVoList.get(m)).getTitle())) {
                        productVoList.remove(m);
                    }
                }
                if (productVoList.size() == 0) {
                    bigAdvList.remove(j);
                }
            }
            if (bigAdvList.size() == 0) {
                wordList.remove(i);
            }
        }
        // At least one keyword survived pruning, so wordList.get(0) and getKeywordVoList().get(0)
        // are in range.
        if (wordList.size() > 0) {
            guideLayout.setVisibility(View.VISIBLE);
            keywordGrid.setVisibility(View.VISIBLE);
            keywordLayout.setVisibility(View.VISIBLE);
            guideProductLayout.setVisibility(View.VISIBLE);
            guideProductList.setVisibility(View.VISIBLE);
            guideSection.setVisibility(View.VISIBLE);

            final NewSecondLevelKeyWordListAdapter wordListAdapter = new NewSecondLevelKeyWordListAdapter(wordList, this, channelName);
            keywordGrid.setAdapter(wordListAdapter);
            ((NewSecondLevelMoreKeywordVo) wordList.get(0)).setChoose(true);
            setupGuidePager(vo.getKeywordVoList().get(0).getBigAdvList(), vo.getKeywordVoList().get(0).getName());
            keywordGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (int i = 0; i < vo.getKeywordVoList().size(); i++) {
                        if (i != position) {
                            vo.getKeywordVoList().get(i).setChoose(false);
                        } else {
                            vo.getKeywordVoList().get(i).setChoose(true);
                        }
                    }
                    wordListAdapter.notifyDataSetChanged();
                    List bigAdvs = vo.getKeywordVoList().get(position).getBigAdvList();
                    if (bigAdvs != null && bigAdvs.size() > 0) {
                        setupGuidePager(bigAdvs, vo.getKeywordVoList().get(position).getName());
                    }
                }
            });
        } else {
            guideLayout.setVisibility(View.GONE);
            keywordGrid.setVisibility(View.GONE);
            keywordLayout.setVisibility(View.GONE);
            guideProductLayout.setVisibility(View.GONE);
            guideProductList.setVisibility(View.GONE);
            guideSection.setVisibility(View.GONE);
        }

        mainScroll.smoothScrollTo(0, 0);
    }

    /**
     * Hold the latest adapter of each carousel; each is replaced on every rebind.
     */
    private NewSecondLevelGuideStarAdapter firstGuideAdapter, secondGuideAdapter;

    /**
     * Follows the same flow as showGuideBigAdvs, but for guidePager, using buildGuideIndicators
     * and showProductListTwo.
     */
    private void setupGuidePager(final List advs, final String keywordName) {
        showProductListTwo((NewSecondLevelMoreAdvBigVo) advs.get(0), keywordName);
        guidePager.setOffscreenPageLimit(advs.size());
        secondGuideAdapter = new NewSecondLevelGuideStarAdapter(this, advs);
        guidePager.setAdapter(secondGuideAdapter);
        guidePager.setCurrentItem(0);
        guidePager.stopAutoScroll();
        final List indicatorViews = buildGuideIndicators(advs);
        guidePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                int pageValue = guidePager.getCurrentItem();
                for (int j = 0; j < indicatorViews.size(); j++) {
                    TextView dot = (TextView) indicatorViews.get(j);
                    if (j == pageValue % indicatorViews.size()) {
                        dot.setBackground(getResources().getDrawable(ResourceIds.indicator_selected));
                        showProductListTwo((NewSecondLevelMoreAdvBigVo) advs.get(j), keywordName);
                    } else {
                        dot.setBackground(getResources().getDrawable(ResourceIds.indicator_normal));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Shows the loading state over the page. Glide loads the loading animation into loadingImage,
     * using the context from CynerixApplication.getMContext().
     */
    private void showLoadingPlaceholder() {
        placeholderLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext()).load(ResourceIds.loading_animation).into(loadingImage);
    }

    /**
     * Switches the placeholder to its error state. The retry listener is set again on each call,
     * replacing the previous one. A tap shows the loading state and repeats the whole chain,
     * starting from channel info.
     */
    private void showErrorPlaceholder() {
        placeholderLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideLoadingPlaceholder();
                showLoadingPlaceholder();
                requestChannelInfo();
            }
        });
    }

    /**
     * Fills up to two product cards from vo, which must be non-null. Null or empty products hide
     * the section, and products after the second are ignored. A title or subtitle that is empty or
     * equals the text null is skipped, so the view keeps its current text.
     */
    private void bindQiangProducts(NewSecondLevelQiangVo vo) {
        List products = vo.getLevelProductVos();
        if (products != null && products.size() > 0) {
            productLayout.setVisibility(View.VISIBLE);
            productSection.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(vo.getTitle()) && !vo.getTitle().equals("null")) {
                qiangTitle.setText(vo.getTitle());
            }
            if (!TextUtils.isEmpty(vo.getSubTitle()) && !vo.getSubTitle().equals("null")) {
                qiangSubTitle.setText(vo.getSubTitle());
            }
            final NewSecondLevelProductVo first = (NewSecondLevelProductVo) products.get(0);
            // Images are requested at 160 by 108 and drawn with the corner radius from
            // product_image_radius.
            loadRoundImage(navigator.buildResizedImageUrl(first.getQiangpicUrl(), 160, 108), productImage, ResourceIds.product_placeholder, getResources().getDimensionPixelOffset(DrawableIds.product_image_radius));
            // Prices are shown with the U+00A5 currency sign in front.
            productSalePrice.setText("\u00A5" + first.getSamllprice());
            String bigPrice = "\u00A5" + first.getBigprice();
            SpannableString spanPrice = new SpannableString(bigPrice);
            StrikethroughSpan deletePrice = new StrikethroughSpan();
            // The strikethrough covers the whole string, sign included: for a price of 5999 the
            // text has 5 characters and the span runs from 0 to 5.
            spanPrice.setSpan(deletePrice, 0, bigPrice.toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            productOriginalPrice.setText(spanPrice);
            productTitle.setText(first.getTitle());
            // The saving is bigprice minus samllprice, appended to the label. Prices 5999 and 4999
            // give 1000, or 1000.0 if the getters return a floating type.
            productSaveText.setText("立省" + (first.getBigprice() - first.getSamllprice()));
            productClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Link order: a usable productUrlAndroid opens through openActivityFromJson.
                    // Otherwise a usable productUrl opens in ThirdWebActivity when
                    // AppUtils.isInternalUrl accepts it, and in OldWapTempActivity when it does
                    // not. Empty strings and the text null count as unusable; with neither link, a
                    // tap does nothing.
                    if (!TextUtils.isEmpty(first.getProductUrlAndroid()) && !first.getProductUrlAndroid().equals("null")) {
                        navigator.openActivityFromJson(NewCynerixSecondLevelActivity.this, first.getProductUrlAndroid());
                    } else if (!TextUtils.isEmpty(first.getProductUrl()) && !first.getProductUrl().equals("null")) {
                        if (AppUtils.isInternalUrl(first.getProductUrl())) {
                            Intent intent = new Intent(NewCynerixSecondLevelActivity.this, ThirdWebActivity.class);
                            intent.putExtra("url", first.getProductUrl());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(NewCynerixSecondLevelActivity.this, OldWapTempActivity.class);
                            intent.putExtra("url", first.getProductUrl());
                            startActivity(intent);
                        }
                    }
                }
            });
            // The second card is shown only when there are two or more products. Otherwise it is
            // made INVISIBLE, which unlike GONE keeps its space in the layout.
            if (products.size() > 1) {
                secondProductLayout.setVisibility(View.VISIBLE);
                final NewSecondLevelProductVo second = (NewSecondLevelProductVo) products.get(1);
                loadRoundImage(navigator.buildResizedImageUrl(second.getQiangpicUrl(), 160, 108), secondProductImage, ResourceIds.product_placeholder, getResources().getDimensionPixelOffset(DrawableIds.product_image_radius));
                secondSalePrice.setText("\u00A5" + second.getSamllprice());
                bigPrice = "\u00A5" + second.getBigprice();
                spanPrice = new SpannableString(bigPrice);
                deletePrice = new StrikethroughSpan();
                spanPrice.setSpan(deletePrice, 0, bigPrice.toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                secondOriginalPrice.setText(spanPrice);
                secondTitle.setText(second.getTitle());
                secondSaveText.setText("立省" + (second.getBigprice() - second.getSamllprice()));
                secondProductLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(second.getProductUrlAndroid()) && !second.getProductUrlAndroid().equals("null")) {
                            navigator.openActivityFromJson(NewCynerixSecondLevelActivity.this, second.getProductUrlAndroid());
                        } else if (!TextUtils.isEmpty(second.getProductUrl()) && !second.getProductUrl().equals("null")) {
                            if (AppUtils.isInternalUrl(second.getProductUrl())) {
                                Intent intent = new Intent(NewCynerixSecondLevelActivity.this, ThirdWebActivity.class);
                                intent.putExtra("url", second.getProductUrl());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(NewCynerixSecondLevelActivity.this, OldWapTempActivity.class);
                                intent.putExtra("url", second.getProductUrl());
                                startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                secondProductLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            productLayout.setVisibility(View.GONE);
            productSection.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the two region grids from regionList and subRegionList; a tap opens or closes a sub
     * grid under its group. Only one sub grid is open at a time, because a tap in one group first
     * closes the other group's sub grid and clears its chosen flags.
     */
    private void bindRegionGrids() {
        if (regionList.size() <= 0) {
            regionGridOne.setVisibility(View.GONE);
            regionSection.setVisibility(View.GONE);
        } else {
            regionGridOne.setVisibility(View.VISIBLE);
            regionSection.setVisibility(View.VISIBLE);
        }
        NewSecondLevelRegionAdapter regionAdapter = new NewSecondLevelRegionAdapter(this, regionList);
        regionGridOne.setAdapter(regionAdapter);
        final NewSecondLevelRegionAdapter regionTwoAdapter = new NewSecondLevelRegionAdapter(this, subRegionList);
        regionGridTwo.setAdapter(regionTwoAdapter);
        regionGridOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A region whose first entry's name equals its space name is treated as a direct
                // link: it opens at once and leaves the sub grids unchanged. Its getList() must be
                // non-empty.
                if (((NewSecondLevelRegionListVo) regionList.get(position)).getList().get(0).getName().equals(((NewSecondLevelRegionListVo) regionList.get(position)).getSpaceName())) {
                    navigator.openActivityFromJson(getActivityContext(), ((NewSecondLevelRegionListVo) regionList.get(position)).getList().get(0).getAndroidLinkUrl());
                } else {
                    //点击第一组时关闭第二组所有选项
                    if (regionTwoExpanded) {
                        regionTwoExpanded = false;
                        for (int i = 0; i < subRegionList.size(); i++) {
                            ((NewSecondLevelRegionListVo) subRegionList.get(i)).setChoose(false);
                        }
                        regionTwoAdapter.notifyDataSetChanged();
                        regionSubGridTwo.setVisibility(View.GONE);
                    }

                    NewSecondLevelRegionListVo vo = (NewSecondLevelRegionListVo) regionList.get(position);
                    // Tapping the chosen region closes its sub grid; tapping any other region
                    // opens the sub grid with a new adapter for that region. Tap region 1 and it
                    // opens; tap region 2 and it reopens for region 2; tap region 2 again and it
                    // closes, leaving no region chosen.
                    boolean isChoose = vo.isChoose();
                    if (isChoose) {
                        regionSubGrid.setVisibility(View.GONE);
                        regionOneExpanded = false;
                    } else {
                        regionSubGrid.setVisibility(View.VISIBLE);
                        NewSecondLevelRegionSubAdapter regionSubAdapter = new NewSecondLevelRegionSubAdapter(NewCynerixSecondLevelActivity.this, vo, channelName);
                        regionSubGrid.setAdapter(regionSubAdapter);
                        regionOneExpanded = true;
                    }
                    for (int i = 0; i < regionList.size(); i++) {
                        ((NewSecondLevelRegionListVo) regionList.get(i)).setChoose(false);
                    }
                    // All flags are cleared first, then this region gets the inverse of its old
                    // flag, so at most one region is chosen.
                    vo.setChoose(!isChoose);
                    regionAdapter.notifyDataSetChanged();
                }
            }
        });
        regionGridTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击第二组时关闭第一组所有选项
                if (regionOneExpanded) {
                    regionOneExpanded = false;
                    for (int i = 0; i < regionList.size(); i++) {
                        ((NewSecondLevelRegionListVo) regionList.get(i)).setChoose(false);
                    }
                    regionAdapter.notifyDataSetChanged();
                    regionSubGrid.setVisibility(View.GONE);
                }

                // The second group has no direct-link check, so every tap toggles its sub grid.
                NewSecondLevelRegionListVo vo = (NewSecondLevelRegionListVo) subRegionList.get(position);
                boolean isChoose = vo.isChoose();
                if (isChoose) {
                    regionSubGridTwo.setVisibility(View.GONE);
                    regionTwoExpanded = false;
                } else {
                    regionSubGridTwo.setVisibility(View.VISIBLE);
                    NewSecondLevelRegionSubAdapter regionSubAdapter = new NewSecondLevelRegionSubAdapter(NewCynerixSecondLevelActivity.this, vo, channelName);
                    regionSubGridTwo.setAdapter(regionSubAdapter);
                    regionTwoExpanded = true;
                }
                for (int i = 0; i < subRegionList.size(); i++) {
                    ((NewSecondLevelRegionListVo) subRegionList.get(i)).setChoose(false);
                }
                vo.setChoose(!isChoose);
                regionTwoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void hideLoadingPlaceholder() {
        placeholderLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Set once channel info loads. Every request in requestPageData is made with it, so
     * requestPageData runs only after this field is set.
     */
    private ChannelInfoVo channelInfo;

    /**
     * Fetches channel info for channelId. Only a non-null result continues: the placeholder hides,
     * the trimmed name becomes the title when it is non-empty, and the page-data requests start. A
     * null result and the failure callback both show the error placeholder.
     */
    private void requestChannelInfo() {
        dataLoader.getChannelInfo(this, new ResultCallback<ChannelInfoVo>() {
            @Override
            public void callback(ChannelInfoVo result) {
                if (result != null) {
                    hideLoadingPlaceholder();
                    channelInfo = result;
                    channelName = channelInfo.getChannelName().trim();
                    if (!TextUtils.isEmpty(channelName)) {
                        titleText.setText(channelName);
                    }
                    requestPageData();
                } else {
                    showErrorPlaceholder();
                }
            }
        }, channelId, new ResultCallback<Object>() {
            @Override
            public void callback(Object result) {
                showErrorPlaceholder();
            }
        });
    }

    /**
     * Builds one dot per banner in bannerIndicator, with dot 0 selected. A null or empty list
     * makes the row invisible and returns null.
     */
    private List buildBannerDots(List bannerList) {
        if (CollectionUtils.isNotEmpty(bannerList)) {
            bannerIndicator.removeAllViews();
            List indicatorViews = new ArrayList();
            for (int i = 0; i < bannerList.size(); i++) {
                TextView dot = new TextView(this);
                // Dimensions are read as floats and truncated to whole pixels for each dot.
                int dotWidth = (int) getResources().getDimension(DrawableIds.banner_dot_width);
                int dotHeight = (int) getResources().getDimension(DrawableIds.banner_dot_height);
                int dotMargin = (int) getResources().getDimension(DrawableIds.banner_dot_margin);
                dot.setWidth(dotWidth);
                dot.setHeight(dotHeight);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // banner_dot_margin is read in pixels and used as is as the left margin.
                params.setMargins(dotMargin, 0, 0, 0);
                dot.setLayoutParams(params);
                if (i == 0) {
                    dot.setBackgroundResource(ResourceIds.banner_dot_selected);
                } else {
                    dot.setBackgroundResource(ResourceIds.banner_dot_normal);
                }
                bannerIndicator.addView(dot);
                indicatorViews.add(dot);
            }
            return indicatorViews;
        } else {
            bannerIndicator.setVisibility(View.INVISIBLE);
        }
        return null;
    }

    /**
     * Sends six requests, each with channelInfo. Each success callback binds one section and each
     * failure callback hides that section, except the banner failure callback, which does nothing.
     * Each callback touches only its own section's views.
     */
    private void requestPageData() {
        dataLoader.getNewSecondLevelBanners(NewCynerixSecondLevelActivity.this, channelInfo, new ResultCallback<List<IndexBannerVo>>() {
            @Override
            public void callback(List<IndexBannerVo> result) {
                // The banner result is used for logging before any check, so it must be non-null.
                LogUtil.log("List<IndexBannerVo>==" + result.size());
                bindBanners(result);
            }
        }, new ResultCallback<Object>() {
            @Override
            public void callback(Object result) {

            }
        });
        dataLoader.getRegionList(NewCynerixSecondLevelActivity.this, channelInfo, new ResultCallback<List<NewSecondLevelRegionListVo>>() {
            @Override
            public void callback(List<NewSecondLevelRegionListVo> result) {
                if (result != null && result.size() > 0) {
                    // Indices 0 to 3 fill the first grid and 4 to 7 fill the second; the rest are
                    // dropped. Ten regions give 4 and 4 and drop the last 2; three regions give 3
                    // and an empty second grid.
                    for (int i = 0; i < result.size(); i++) {
                        if (i <= 3) {
                            regionList.add(result.get(i));
                        } else if (i <= 7) {
                            subRegionList.add(result.get(i));
                        }
                    }
                    bindRegionGrids();
                } else {
                    regionGridOne.setVisibility(View.GONE);
                    regionSection.setVisibility(View.GONE);
                }
            }
        }, new ResultCallback<Object>() {
            @Override
            public void callback(Object result) {
                regionGridOne.setVisibility(View.GONE);
                regionSection.setVisibility(View.GONE);
            }
        });
        dataLoader.getQiangProductByChannel(NewCynerixSecondLevelActivity.this, 2, channelInfo, new ResultCallback<NewSecondLevelQiangVo>() {
            @Override
            public void callback(NewSecondLevelQiangVo result) {
                // The result goes straight to bindQiangProducts, which reads from it without a
                // null check.
                bindQiangProducts(result);
            }
        }, new ResultCallback<Object>() {
            @Override
            public void callback(Object result) {
                productLayout.setVisibility(View.GONE);
                productSection.setVisibility(View.GONE);
            }
        });
        //攻略信息
        dataLoader.getMoreMsgList(NewCynerixSecondLevelActivity.this, channelInfo, new ResultCallback<List<NewSecondLevelMoreMSGVo>>() {
            @Override
            public void callback(List<NewSecondLevelMoreMSGVo> result) {
                // showAdvList handles null itself by hiding the block section.
                showAdvList(result);
            }
        }, new ResultCallback<Object>() {
            @Override
            public void callback(Object result) {
                advListView.setVisibility(View.GONE);
                advContainer.setVisibility(View.GONE);
                advListLayout.setVisibility(View.GONE);
                advSection.setVisibility(View.GONE);
            }
        });
        //底部攻略
        dataLoader.getGuideStarInfoSecond(NewCynerixSecondLevelActivity.this, channelInfo, new ResultCallback<NewSecondLevelGuideStarVo>() {
            @Override
            public void callback(NewSecondLevelGuideStarVo result) {
                // showStarKeywordsTwo requires a non-null result with its keyword list present.
                showStarKeywordsTwo(result);
            }
        }, new ResultCallback<Object>() {
            @Override
            public void callback(Object result) {
                guideLayout.setVisibility(View.GONE);
                keywordGrid.setVisibility(View.GONE);
                keywordLayout.setVisibility(View.GONE);
                guideProductLayout.setVisibility(View.GONE);
                guideProductList.setVisibility(View.GONE);
                guideSection.setVisibility(View.GONE);
            }
        });
        //旅游模块攻略
        dataLoader.getGuideStarInfo(NewCynerixSecondLevelActivity.this, channelInfo, new ResultCallback<NewSecondLevelGuideStarVo>() {
            @Override
            public void callback(NewSecondLevelGuideStarVo result) {
                showStarKeywordsOne(result);
            }
        }, new ResultCallback<Object>() {
            @Override
            public void callback(Object result) {
                keywordSection.setVisibility(View.GONE);
                keywordGridOne.setVisibility(View.GONE);
                keywordProductLayout.setVisibility(View.GONE);
                productSectionLayout.setVisibility(View.GONE);
                productListView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the share bar just before onClick shows it. The url is chosen by an exact match of
     * channelName against twelve fixed channel names, and any other name leaves url at ShareData's
     * default; channelName must be non-null here. The title is the channel name; the image, text
     * and platform order are fixed.
     */
    public void setupShare() {
        ShareData shareData = new ShareData();
        if (channelName.equals("出境游")) {
            shareData.url = "https://m.travel.example/newroute.html?cid=4023";
        } else if (channelName.equals("国内游")) {
            shareData.url = "https://m.travel.example/newroute.html?cid=4049";
        } else if (channelName.equals("定制游")) {
            shareData.url = "https://m.travel.example/custom.html";
        } else if (channelName.equals("自由行")) {
            shareData.url = "https://m.travel.example/newroute.html?cid=4026";
        } else if (channelName.equals("签证")) {
            shareData.url = "https://m.travel.example/visa.html";
        } else if (channelName.equals("极地邮轮")) {
            shareData.url = "https://m.travel.example/aycms.html?pid=100";
        } else if (channelName.equals("高端旅游")) {
            shareData.url = "https://m.travel.example/aycms.html?pid=116";
        } else if (channelName.equals("海外移民")) {
            shareData.url = "https://m.travel.example/yimin/";
        } else if (channelName.equals("匠心严选")) {
            shareData.url = "https://m.travel.example/aycms.html?pid=91";
        } else if (channelName.equals("主题旅游")) {
            shareData.url = "https://m.travel.example/newroute.html?cid=4070";
        } else if (channelName.equals("燃动欧洲")) {
            shareData.url = "https://m.travel.example/aycms.html?pid=101";
        } else if (channelName.equals("暑期大促")) {
            shareData.url = "https://m.travel.example/aycms.html?pid=109";
        }

        shareData.title = channelName;
        shareData.imageUrl = "http://images1.travel.example/share/hotelchannel.png";
        shareData.content = "我在行知网发现好品质旅游，好旅游上行知";
        shareData.platforms = new String[]{"weixin_share", "qq_friends", "pengy_share",
                "weixin_collect", "weib_share", "qq_zone",
                "duanx_share", "lianjie_share"};//这里是拉起应用顺序
        shareBar.setData(shareData);
        // Each share callback passes its arguments on to the share object cast to SocialShare; the
        // boolean false arguments are passed exactly as they appear here.
        shareBar.setOnShareClickListener(new ShareBar.OnShareClickListener() {
            @Override
            public void shareWeixin(String imageUrl, String title, String url, String content) {
                ((SocialShare) shareUmeng).shareWeixinWithDefaultImage(NewCynerixSecondLevelActivity.this, imageUrl, title, url, content, false);
            }

            @Override
            public void shareSms(String imageUrl, String title, String url) {
                ((SocialShare) shareUmeng).shareSms(imageUrl, title, url);
            }

            @Override
            public void shareQqFriends(String imageUrl, String title, String url, String content) {
                ((SocialShare) shareUmeng).shareToQQ(imageUrl, title, url, content);
            }

            @Override
            public void shareQqZone(String imageUrl, String title, String url, String content) {
                ((SocialShare) shareUmeng).shareToQZoneWithImage(imageUrl, title, url, content, false);
            }

            @Override
            public void shareWeixinMoments(String imageUrl, String title, String url, String content) {
                ((SocialShare) shareUmeng).shareToWeixinCircle(imageUrl, title, url, content);
            }

            @Override
            public void shareLink(String imageUrl, String title) {
                ((SocialShare) shareUmeng).copyLink(imageUrl, title);
            }

            @Override
            public void collectWeixin(String imageUrl, String title, String url, String content) {
                ((SocialShare) shareUmeng).shareQrCodeWithFlag(imageUrl, title, url, content, false);
            }

            @Override
            public void shareWeibo(String imageUrl, String title, String url) {
                ((SocialShare) shareUmeng).shareToSina(imageUrl, title, url);
            }
        });
    }

    @Override
    public void initData() {
        // cid defaults to 0 when the extra is absent. channelname may be null, in which case the
        // title stays unset until channel info loads.
        channelId = getIntent().getIntExtra("cid", 0);
        channelName = getIntent().getStringExtra("channelname");
        if (!TextUtils.isEmpty(channelName)) {
            titleText.setText(channelName.trim());
        }
        dataLoader = new SecondLevelApi(this);
        // screenHeight comes from the default display's metrics, in pixels; scrollToAdvTab
        // compares scroll distances against it.
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
        // dataLoader is created above, before requestChannelInfo uses it.
        showLoadingPlaceholder();
        requestChannelInfo();
        initScrollListeners();
    }

    @Override
    public void findViews() {
        // Every view field is looked up here. initData and the binding methods assume these fields
        // are non-null, so this lookup must come before initData.
        titleBar = (RelativeLayout) findViewById(ResourceIds2.title_bar);
        titleText = (TextView) findViewById(ResourceIds2.title_text);
        searchLayout = (LinearLayout) findViewById(ResourceIds2.search_layout);
        bannerPager = (AutoScrollViewPager) findViewById(ResourceIds2.banner_pager);
        bannerImage = (ImageView) findViewById(ResourceIds2.banner_image);
        bannerIndicator = (LinearLayout) findViewById(ResourceIds2.banner_indicator);
        bannerLayout = (RelativeLayout) findViewById(ResourceIds2.banner_layout);
        mainScroll = (MyScrollView) findViewById(ResourceIds2.main_scroll);
        regionGridOne = (MyGridView) findViewById(ResourceIds2.region_grid_one);
        regionSubGrid = (MyGridView) findViewById(ResourceIds2.region_sub_grid);
        regionGridTwo = (MyGridView) findViewById(ResourceIds2.region_grid_two);
        regionSubGridTwo = (MyGridView) findViewById(ResourceIds2.region_sub_grid_two);
        productClickLayout = (RelativeLayout) findViewById(ResourceIds2.product_click_layout);
        productImage = (ImageView) findViewById(ResourceIds2.product_image);
        productSection = findViewById(ResourceIds2.product_section);
        regionSection = findViewById(ResourceIds2.region_section);
        guideSection = findViewById(ResourceIds2.guide_section);
        productSalePrice = (TextView) findViewById(ResourceIds2.product_sale_price);
        productOriginalPrice = (TextView) findViewById(ResourceIds2.product_original_price);
        productTitle = (TextView) findViewById(ResourceIds2.product_title);
        secondProductImage = (ImageView) findViewById(ResourceIds2.second_product_image);
        secondProductLayout = (RelativeLayout) findViewById(ResourceIds2.second_product_layout);
        secondSalePrice = (TextView) findViewById(ResourceIds2.second_sale_price);
        secondOriginalPrice = (TextView) findViewById(ResourceIds2.second_original_price);
        secondTitle = (TextView) findViewById(ResourceIds2.second_title);
        productSaveText = (TextView) findViewById(ResourceIds2.product_save_text);
        secondSaveText = (TextView) findViewById(ResourceIds2.second_save_text);
        productLayout = (RelativeLayout) findViewById(ResourceIds2.product_layout);
        qiangEntryLayout = (RelativeLayout) findViewById(ResourceIds2.qiang_entry_layout);
        qiangTitle = (TextView) findViewById(ResourceIds2.qiang_title);
        qiangSubTitle = (TextView) findViewById(ResourceIds2.qiang_sub_title);
        tabOneText = (TextView) findViewById(ResourceIds2.tab_one_text);
        tabOneIndicator = findViewById(ResourceIds2.tab_one_indicator);
        tabOneLayout = (RelativeLayout) findViewById(ResourceIds2.tab_one_layout);
        tabTwoText = (TextView) findViewById(ResourceIds2.tab_two_text);
        tabTwoIndicator = findViewById(ResourceIds2.tab_two_indicator);
        tabTwoLayout = (RelativeLayout) findViewById(ResourceIds2.tab_two_layout);
        tabThreeText = (TextView) findViewById(ResourceIds2.tab_three_text);
        tabThreeIndicator = findViewById(ResourceIds2.tab_three_indicator);
        tabThreeLayout = (RelativeLayout) findViewById(ResourceIds2.tab_three_layout);
        advListLayout = (RelativeLayout) findViewById(ResourceIds2.adv_list_layout);
        tabLayout = (LinearLayout) findViewById(ResourceIds2.tab_layout);
        titleRecycler = (RecyclerView) findViewById(ResourceIds2.title_recycler);
        advContainer = (LinearLayout) findViewById(ResourceIds2.adv_container);
        advListView = (MyListView) findViewById(ResourceIds2.adv_list_view);
        guideLayout = (RelativeLayout) findViewById(ResourceIds2.guide_layout);
        guideTitle = (TextView) findViewById(ResourceIds2.guide_title);
        keywordGrid = (MyGridView) findViewById(ResourceIds2.keyword_grid);
        guidePager = (AutoScrollViewPager) findViewById(ResourceIds2.guide_pager);
        guideIndicatorLayout = (LinearLayout) findViewById(ResourceIds2.guide_indicator_layout);
        keywordLayout = (RelativeLayout) findViewById(ResourceIds2.keyword_layout);
        guideProductLayout = (RelativeLayout) findViewById(ResourceIds2.guide_product_layout);
        guideProductTitle = (TextView) findViewById(ResourceIds2.guide_product_title);
        guideProductList = (MyListView) findViewById(ResourceIds2.guide_product_list);
        keywordSection = (RelativeLayout) findViewById(ResourceIds2.keyword_section);
        guideStarTitle = (TextView) findViewById(ResourceIds2.guide_star_title);
        keywordGridOne = (MyGridView) findViewById(ResourceIds2.keyword_grid_one);
        guidePagerOne = (AutoScrollViewPager) findViewById(ResourceIds2.guide_pager_one);
        promoIndicatorLayout = (LinearLayout) findViewById(ResourceIds2.promo_indicator_layout);
        keywordProductLayout = (RelativeLayout) findViewById(ResourceIds2.keyword_product_layout);
        productSectionLayout = (RelativeLayout) findViewById(ResourceIds2.product_section_layout);
        productListTitle = (TextView) findViewById(ResourceIds2.product_list_title);
        productListView = (MyListView) findViewById(ResourceIds2.product_list_view);
        advSection = findViewById(ResourceIds2.adv_section);
        advHolderLayout = (LinearLayout) findViewById(ResourceIds2.adv_holder_layout);
        guideBottomView = findViewById(ResourceIds2.guide_bottom_view);
        loadingImage = (ImageView) findViewById(ResourceIds2.loading_image);
        loadingLayout = (LinearLayout) findViewById(ResourceIds2.loading_layout);
        retryButton = (TextView) findViewById(ResourceIds2.retry_button);
        errorLayout = (RelativeLayout) findViewById(ResourceIds2.error_layout);
        placeholderLayout = (RelativeLayout) findViewById(ResourceIds2.placeholder_layout);
        shareLayout = (RelativeLayout) findViewById(ResourceIds2.share_layout);
        shareBar = (ShareBar) findViewById(ResourceIds2.share_bar);

        // These seven views send taps to onClick, which tells them apart by view id.
        titleBar.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        qiangEntryLayout.setOnClickListener(this);
        tabOneLayout.setOnClickListener(this);
        tabTwoLayout.setOnClickListener(this);
        tabThreeLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the title bar closes the page.
        if (id == ResourceIds2.title_bar) {
            finish();
        } else if (id == ResourceIds2.search_layout) {
            Intent intent = new Intent(this, CommonSearchNewActivity.class);
            startActivity(intent);
        } else if (id == ResourceIds2.tab_one_layout) {
            // Each tab tap highlights its tab and then scrolls to its block. The scroll does
            // nothing until that block's height has been collected.
            selectTab(0);
            scrollToAdvTab(0);
        } else if (id == ResourceIds2.tab_two_layout) {
            selectTab(1);
            scrollToAdvTab(1);
        } else if (id == ResourceIds2.tab_three_layout) {
            selectTab(2);
            scrollToAdvTab(2);
        } else if (id == ResourceIds2.qiang_entry_layout) {
            Intent intent = new Intent(this, QiangMainActivity.class);
            startActivity(intent);
        } else if (id == ResourceIds2.share_layout) {
            // The share data is rebuilt on each tap, so it always uses the current channelName.
            setupShare();
            shareBar.showShare();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById lookup can find these views. The
        // inherited baseTitleBar is then hidden, and initPage follows.
        setContentView(ResourceIdsMain.activity_new_second_level);
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }

    /**
     * Records one block height per call until msgList reaches advTabList's size; later calls are
     * dropped. position is not used, so entries are indexed by arrival order. advTabList must
     * already have been set by showAdvList.
     */
    public void addMsgVo(int position, View view, int height) {
        if (msgList.size() < advTabList.size()) {
            msgList.add(new NewSecondLevelMsgVo(view, height));
        }
    }
}
