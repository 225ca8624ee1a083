/*
 * Builds a hotel channel page. onCreate reads a channel id and name from the launching intent,
 * initView looks up the views, and initData wires the listeners and starts loadChannelInfo. When
 * channel info arrives it is stored in channelInfo, and six section requests start: banner,
 * keyword cube, recommended products, advertisements, qiang products and the single product list.
 * Each request shows or hides its own layout from its callback. The loading state is cleared by
 * the banner callback or by a channel-info failure, and reloadData reruns the whole chain. A share
 * bar with fixed content, wired to a SocialShare helper, opens from the title bar's share button.
 */
package com.cynerix.android.view.secondlevelpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.adapter.BannerImageAdapter;
import com.cynerix.android.model.adapter.secondlevel.SecondLeveHotelRecommendAdapter;
import com.cynerix.android.model.adapter.secondlevel.SecondLevelHotelProductListAdapter;
import com.cynerix.android.model.adapter.secondlevel.SecondLevelKeyWordAdapter;
import com.cynerix.android.model.home.HomeAdvListVo;
import com.cynerix.android.model.home.HomeAdvVo;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeDataItemVo;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeDataVo;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeVo;
import com.cynerix.android.model.secondlevel.ChannelInfoVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelProductVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelQiangVo;
import com.cynerix.android.model.secondlevel.ProductSingleListVo;
import com.cynerix.android.model.secondlevel.RecommendProductVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonSearchHotelActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.qiang.QiangMainActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.aoyouframework.widget.MyListView;
import com.cynerix.hybrid.share.ShareBar;
import com.cynerix.hybrid.share.ShareManager;

import app.links.AppUtils;
import app.secondlevel.api.SecondLevelApi;
import app.share.SocialShare;
import shareutil.ShareData;
import dataLoaded.UmengShareHelper;
import textutil.StringUtils;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Extends BaseActivity typed on HomeViewModel. The base class supplies the title bar views, the
 * shareUmeng field, loadImage, and the loading and error helpers that this class calls but does
 * not declare.
 */
public class CynerixSecondLevelHotelActivity extends BaseActivity<HomeViewModel> {
    /**
     * Read from the "cid" extra in onCreate, 0 when the extra is missing, and passed unchanged to
     * getChannelInfo.
     */
    private int channelId;
    /**
     * Read from the "channelname" extra and null if it is absent. It is used as the page title and
     * handed to the search screen, the banner adapter and the product list adapter.
     */
    private String channelName;
    /**
     * Shown in place of the banner pager when the banner list is empty or null.
     */
    private ImageView emptyImage;
    /**
     * Null until the first non-empty banner list arrives. onResume and showBanner test it to tell
     * whether the pager has been set up yet.
     */
    private BannerImageAdapter bannerAdapter;
    /**
     * Raw list of the ImgTxtCubeDataItemVo items from the last keyword response that passed the
     * size check. Grid clicks cast and index into it.
     */
    private List keyWordItems;
    /**
     * Opens screens from jump data, builds resized image URLs, and shows or hides the no-network
     * banner.
     */
    private AppUtils urlNavigator=new AppUtils();
    /**
     * Created in initData. Every load method goes through it, so no load may start before initData
     * has run.
     */
    private SecondLevelApi dataRequester;
    private LinearLayout searchLayout,bannerIndicatorLayout,adLayout;
    /**
     * Share panel filled by setupShareBar and opened by the title bar's share button.
     */
    private ShareBar shareBar;
    private MyListView productList,recommendList;

    private LinearLayout recommendLayout,keyWordLayout,firstAdLayout;
    /**
     * Null until loadChannelInfo succeeds. loadAdvertisements and loadQiangProducts read this
     * field rather than taking a parameter, and the search click ignores taps while it is null.
     */
    private ChannelInfoVo channelInfo;
    private GridViewInScroll keyWordGrid;
    private TextView keyWordTitle,recommendTitle,firstProductPrice,firstProductOldPrice,secondProductPrice,secondProductOldPrice,firstProductTitle,secondProductTitle,qiangTitle,qiangSubTitle;
    private TextView firstProductSaving,secondProductSaving;
    /**
     * Title and remark views for the five fixed advertisement slots, filled in list order by
     * loadAdvertisements.
     */
    private TextView firstAdTitle,firstAdRemark,secondAdTitle,secondAdRemark,thirdAdTitle,thirdAdRemark,fourthAdTitle,fourthAdRemark,fifthAdTitle,fifthAdRemark;
    private RelativeLayout secondAdLayout,thirdAdLayout,fourthAdLayout,fifthAdLayout,firstProductLayout,secondProductLayout,qiangSectionLayout,qiangEntryLayout;
    private ImageView firstProductImage,secondProductImage;
    /**
     * Auto-scrolling banner pager. Scrolling starts in showBanner and onResume and stops in
     * onPause.
     */
    private AutoScrollViewPager bannerPager;
    private ShareManager hybridShareHelper = new ShareManager();
    /**
     * Shown and hidden together with the qiang section.
     */
    private View qiangDivider;

    @Override
    public void initData() {
        // The title text is given focus in both normal and touch mode when the page is set up.
        baseShareButton.setBackground(getResources().getDrawable(R.drawable.share_button_bg));
        baseTitleText.setFocusable(true);
        baseTitleText.setFocusableInTouchMode(true);
        baseTitleText.requestFocus();
        baseTitleText.requestFocusFromTouch();
        // The no-network banner is bound up front. loadBanner hides it again once banner data
        // comes back, and binds it again when the result is null.
        urlNavigator.bindNoNetworkBanner(this);
        // Created before loadChannelInfo is called below, since that request and every section
        // request go through it.
        dataRequester=new SecondLevelApi(this);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come before the channel info has loaded do nothing.
                if (channelInfo == null) {
                    return;
                }
                Intent intent = new Intent(CynerixSecondLevelHotelActivity.this, CommonSearchHotelActivity.class);
                // A search type of 6 is sent as the code of SearchProductTypeEnum.TICKET; any
                // other value is passed through as is.
                if (channelInfo.getSearchType()!=6){
                    intent.putExtra("search_type",channelInfo.getSearchType());
                }else {
                    intent.putExtra("search_type",SearchProductTypeEnum.TICKET.getCode());
                }

                // The channel info's name is sent both as the type name and as the tag extra. The
                // search_chanel_name extra instead carries the name from the launching intent, and
                // the two may differ.
                intent.putExtra("search_type_name",channelInfo.getChannelName());
                intent.putExtra("search_chanel_name",channelName);
                intent.putExtra("umeng_search_tag",channelInfo.getChannelName());
                startActivity(intent);
            }
        });
        // title bar listener
        baseTitleBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loading stays visible until the banner callback or a channel-info failure calls
        // hideLoading.
        showLoading();
        loadChannelInfo();
        keyWordGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes keyWordItems directly. That list holds the whole response
                // while the grid shows at most its first nine entries, so every clicked position
                // is in range. Items whose Android URL is null or empty are ignored.
                if (((ImgTxtCubeDataItemVo)keyWordItems.get(i)).getSpaceUrlAndroid()!=null &&!((ImgTxtCubeDataItemVo)keyWordItems.get(i)).getSpaceUrlAndroid().equals("")) {
                    urlNavigator.openActivityFromJson(CynerixSecondLevelHotelActivity.this,((ImgTxtCubeDataItemVo) keyWordItems.get(i)).getSpaceUrlAndroid());
                }
            }
        });
        // Stores a SocialShare as shareUmeng and sets it up with the WeChat app id and an empty
        // publisher id. The share bar listener casts shareUmeng back to SocialShare, so this must
        // run before any share tap.
        initShare(new SocialShare(this), Settings.weixinAppID,
                "");
        setupShareBar();
        // The share panel stays hidden until the title's share button asks for it.
        baseShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareBar.showShare();
            }
        });
        // The qiang entry opens QiangMainActivity whether or not any qiang products loaded.
        qiangEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CynerixSecondLevelHotelActivity.this, QiangMainActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Runs the base back handling and then closes the page.
     */
    @Override
    public void goBack() {
        super.goBack();
        finish();
    }

    /**
     * Reruns the whole chain. A fresh channel info starts all six section loads again, and a
     * second banner list goes through the adapter-replacing branch of showBanner.
     */
    @Override
    public void reloadData() {
        super.reloadData();
        loadChannelInfo();
    }

    /**
     * Fills the five fixed ad slots from the first five list entries. The section shows only when
     * the list has more than four entries, so at least five. Exactly four entries, a null list, a
     * null response or a failure all hide the whole ad layout, and entries past the fifth are
     * never shown. It reads the channelInfo field, so it must run after loadChannelInfo has stored
     * it.
     */
    public void loadAdvertisements(){
        dataRequester.getHomeAdvList(this, channelInfo, new ResultCallback<HomeAdvListVo>(){
            @Override
            public void callback(HomeAdvListVo vo) {

                if (vo!= null && vo.getAdvertisesList()!=null && vo.getAdvertisesList().size()>4){
                    adLayout.setVisibility(View.VISIBLE);
                    // Slots are filled by fixed indexes 0 to 4, which the size check above
                    // guarantees exist.
                    List<HomeAdvVo> advList = vo.getAdvertisesList();

                     // Each slot keeps its ad in a local that its click listener captures, so a
                     // tap opens that ad's Android URL. An empty URL makes the tap a no-op.
                     HomeAdvVo firstAd = advList.get(0);
                           firstAdTitle.setText(firstAd.getAdName());
                        firstAdRemark.setText(firstAd.getRemarkDoc());

                        firstAdLayout.setOnClickListener(new View.OnClickListener() {
						    @Override
                            public void onClick(View v) {
                                String jumpUrl = firstAd.getAndroidUrl();
                                if(!StringUtils.isEmpty(jumpUrl))
                                    urlNavigator.openActivityFromJson(CynerixSecondLevelHotelActivity.this,jumpUrl);
                            }
                        });

                    final HomeAdvVo secondAd = advList.get(1);
                        secondAdTitle.setText(secondAd.getAdName());
                        secondAdRemark.setText(secondAd.getRemarkDoc());
                        secondAdLayout.setOnClickListener(new View.OnClickListener() {
						    @Override
                            public void onClick(View v) {
                                String jumpUrl = secondAd.getAndroidUrl();
                                if(!StringUtils.isEmpty(jumpUrl))
                                    urlNavigator.openActivityFromJson(CynerixSecondLevelHotelActivity.this,jumpUrl);
                            }
                        });

                    final HomeAdvVo thirdAd = advList.get(2);
                            thirdAdTitle.setText(thirdAd.getAdName());
                            thirdAdRemark.setText(thirdAd.getRemarkDoc());
                            thirdAdLayout.setOnClickListener(new View.OnClickListener() {
						        @Override
                                public void onClick(View v) {
                                    String jumpUrl = thirdAd.getAndroidUrl();
                                    if(!StringUtils.isEmpty(jumpUrl))
                                        urlNavigator.openActivityFromJson(CynerixSecondLevelHotelActivity.this,jumpUrl);
                                }
                            });

                    final HomeAdvVo fourthAd = advList.get(3);
                                fourthAdTitle.setText(fourthAd.getAdName());
                                fourthAdRemark.setText(fourthAd.getRemarkDoc());
                                fourthAdLayout.setOnClickListener(new View.OnClickListener() {
						            @Override
                                    public void onClick(View v) {
                                        String jumpUrl = fourthAd.getAndroidUrl();
                                        if(!StringUtils.isEmpty(jumpUrl))
                                            urlNavigator.openActivityFromJson(CynerixSecondLevelHotelActivity.this,jumpUrl);
                                    }
                                });

                    final HomeAdvVo fifthAd = advList.get(4);
                                fifthAdTitle.setText(fifthAd.getAdName());
                                fifthAdRemark.setText(fifthAd.getRemarkDoc());
                                fifthAdLayout.setOnClickListener(new View.OnClickListener() {
						            @Override
                                    public void onClick(View v) {
                                        String jumpUrl = fifthAd.getAndroidUrl();
                                        if(!StringUtils.isEmpty(jumpUrl))
                                            urlNavigator.openActivityFromJson(CynerixSecondLevelHotelActivity.this,jumpUrl);
                                    }
                                });
                }else {
                    // A response with too few ads hides the section rather than leaving some slots
                    // blank.
                    adLayout.setVisibility(View.GONE);
                }

            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String errMsg) {
                adLayout.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Fetches the channel for channelId and stores it before starting any section load.
     */
    public void loadChannelInfo(){
        // Every other section request depends on the channel info returned here. A null result
        // starts none of them and clears the loading state with the error view shown.
        dataRequester.getChannelInfo(this, new ResultCallback<ChannelInfoVo>(){
            @Override
            public void callback(ChannelInfoVo vo) {
                // The field is assigned even when the result is null. A failed reload therefore
                // clears the previous channel and disables the search click.
                channelInfo=vo;
                if (channelInfo!=null){
                    // The six sections are requested one after another. Only the banner callback
                    // clears the loading state; the other five only update their own sections.
                    loadBanner(channelInfo);
                    loadKeyWordCube(channelInfo);
                    loadRecommendProducts(channelInfo);
                    loadAdvertisements();
                    loadQiangProducts();
                    loadSingleProductList(channelInfo);
                } else {
                    hideLoading();
                    showErrorView();
                }
            }
        }, channelId, new ResultCallback<Object>() {
            @Override
            public void callback(Object errMsg) {
                // A failed request is handled the same way as a null result.
                hideLoading();
                showErrorView();
            }
        });
    }
    /**
     * Shows the keyword grid only when there are more than two items. For example, 12 items show
     * the first 9, 5 items show all 5, and 0 to 2 items hide the section. Only each item's keyword
     * name is copied, as a title, into the ImgTxtCubeVo list given to the adapter.
     */
    public void loadKeyWordCube(ChannelInfoVo channelInfo){
        dataRequester.getKeyWordSignalCubeSecond(this, channelInfo,new ResultCallback<ImgTxtCubeDataVo>(){
            @Override
            public void callback(ImgTxtCubeDataVo vo) {
                if (vo!=null){
                    // The title is set before the size check, so it changes even when the section
                    // ends up hidden.
                    keyWordTitle.setText(vo.getSpaceName());


                    List<ImgTxtCubeVo> list = new ArrayList<ImgTxtCubeVo>();
                    final List<ImgTxtCubeDataItemVo> keyWordList = vo.getImgTxtCubeDataItemVoList();
                    if (keyWordList.size()>9 || keyWordList.size()<=2){
                        if (keyWordList.size()>9){
                            keyWordLayout.setVisibility(View.VISIBLE);
                            for(int i=0;i<9;i++) {
                                ImgTxtCubeDataItemVo dataVo= keyWordList.get(i);
                                ImgTxtCubeVo vo1 = new ImgTxtCubeVo();
                                vo1.setTitle(dataVo.getKeyWordName());
                                list.add(vo1);
                            }
                        }else {
                            keyWordLayout.setVisibility(View.GONE);
                            // Returning here skips the adapter update, so keyWordItems and the
                            // grid keep whatever an earlier response set.
                            return;
                        }
                    }else {
                        if (keyWordList.size()>2){
                            keyWordLayout.setVisibility(View.VISIBLE);
                            for(int i=0;i<keyWordList.size();i++){
                                ImgTxtCubeDataItemVo dataVo= keyWordList.get(i);
                                ImgTxtCubeVo vo1 = new ImgTxtCubeVo();
                                vo1.setTitle(dataVo.getKeyWordName());
                                list.add(vo1);
                            }
                        }else {
                            return;
                        }

                    }
                    // keyWordItems keeps the whole list, not just the nine shown. Click positions
                    // still line up because the shown items are its first entries in the same
                    // order.
                    keyWordItems = keyWordList;
                    SecondLevelKeyWordAdapter adapter = new SecondLevelKeyWordAdapter(list,CynerixSecondLevelHotelActivity.this);
                    keyWordGrid.setAdapter(adapter);
                }else {
                    keyWordLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Stores the helper in the inherited shareUmeng field and calls its setup with the given app
     * id and publisher id.
     */
    protected void initShare(UmengShareHelper shareUmeng,String id, String appPublisherID) {
        this.shareUmeng = shareUmeng;
        this.shareUmeng.setup(id, appPublisherID);
    }

    /**
     * Gives the share bar a fixed title, text, image and page link that do not depend on the
     * loaded channel, plus the platform keys it offers. Each listener method forwards its
     * arguments to the SocialShare stored by initShare. The Weibo method also passes this
     * activity.
     */
    public void setupShareBar(){
        ShareData data = new ShareData();
        data.imageUrl ="http://images.travel.example/share/hotelchannel.png";
        data.title="爱上一家酒店恋上一座城";
        data.description="热门酒店搭配门票、线路、餐厅、交通等综合服务，体验当地人生活。";
        data.webUrl="https://m.travel.example/single.html?cid=3229";
        data.platforms=new String[]{
                "weixin_share", "qq_friends",
                "pengy_share", "weixin_collect",
                "weib_share", "qq_zone", "duanx_share",
                "lianjie_share",};
        shareBar.setData(data);
        shareBar.setOnShareClickListener(new ShareBar.OnShareClickListener() {
            @Override
            public void shareWeixin(String webUrl, String descriptionText, String imageUrl, String title) {
                ((SocialShare)shareUmeng).shareWeixin(webUrl,descriptionText,imageUrl,title);
            }

            @Override
            public void shareSms(String title, String descriptionText, String webUrl) {
                ((SocialShare)shareUmeng).shareSms(title,descriptionText,webUrl);
            }

            @Override
            public void shareQqFriends(String webUrl, String descriptionText, String imageUrl, String title) {
                ((SocialShare)shareUmeng).shareQqFriends(webUrl,descriptionText,imageUrl,title);
            }

            @Override
            public void shareQqZone(String webUrl, String descriptionText, String imageUrl, String title) {
                ((SocialShare)shareUmeng).shareQqZone(webUrl,descriptionText,imageUrl,title);
            }

            @Override
            public void shareWeixinMoments(String webUrl, String descriptionText, String imageUrl, String title) {
                ((SocialShare) shareUmeng).shareWeixinMoments(webUrl, descriptionText, imageUrl, title);
            }

            @Override
            public void shareLink(String url, String title) {
                ((SocialShare) shareUmeng).shareLink(url, title);
            }

            @Override
            public void collectWeixin(String webUrl, String descriptionText, String imageUrl, String title) {
                ((SocialShare) shareUmeng).collectWeixin(webUrl, descriptionText, imageUrl, title);
            }

            @Override
            public void shareWeibo(String webUrl, String descriptionText, String title) {
                ((SocialShare) shareUmeng).shareWeibo(CynerixSecondLevelHotelActivity.this, webUrl, descriptionText, title);
            }
        });
    }
    /**
     * Looks up every view the class uses. initData and the load callbacks call methods on these
     * fields, so the lookup must run before them.
     */
    @Override
    public void initView() {
        bannerPager = findViewById(R.id.SecondLevelHotelBanner);
        emptyImage = findViewById(R.id.pageMainProAdvertisementImg);
        bannerIndicatorLayout = findViewById(R.id.id_row_home_banner_indicator);
        keyWordLayout = findViewById(R.id.androidLL_common_second_key_word_sign);
        keyWordTitle = findViewById(R.id.androidTV_common_second_key_word_sign);
        keyWordGrid = findViewById(R.id.androidGD_common_second_key_word_sign);
        recommendLayout = findViewById(R.id.recommendLayout);
        recommendTitle = findViewById(R.id.recommendTitle);
        recommendList = findViewById(R.id.recommendList);
        searchLayout = findViewById(R.id.searchLayout);
        productList = findViewById(R.id.productList);
        adLayout = findViewById(R.id.adLayout);
        firstAdLayout = findViewById(R.id.firstAdLayout);
        firstAdTitle = findViewById(R.id.firstAdTitle);
        firstAdRemark = findViewById(R.id.firstAdRemark);
        secondAdLayout = findViewById(R.id.secondAdLayout);
        secondAdTitle = findViewById(R.id.secondAdTitle);
        secondAdRemark = findViewById(R.id.secondAdRemark);
        thirdAdLayout = findViewById(R.id.thirdAdLayout);
        thirdAdTitle = findViewById(R.id.thirdAdTitle);
        thirdAdRemark = findViewById(R.id.thirdAdRemark);
        fourthAdLayout = findViewById(R.id.fourthAdLayout);
        fourthAdTitle = findViewById(R.id.fourthAdTitle);
        fourthAdRemark = findViewById(R.id.fourthAdRemark);
        fifthAdLayout = findViewById(R.id.fifthAdLayout);
        fifthAdTitle = findViewById(R.id.fifthAdTitle);
        fifthAdRemark = findViewById(R.id.fifthAdRemark);
        shareBar = findViewById(R.id.shareBar);
        firstProductPrice = findViewById(R.id.firstProductPrice);
        firstProductLayout = findViewById(R.id.firstProductLayout);
        firstProductOldPrice = findViewById(R.id.firstProductOldPrice);
        firstProductTitle = findViewById(R.id.firstProductTitle);
        secondProductImage = findViewById(R.id.secondProductImage);
        secondProductLayout = findViewById(R.id.secondProductLayout);
        secondProductPrice = findViewById(R.id.secondProductPrice);
        secondProductOldPrice = findViewById(R.id.secondProductOldPrice);
        secondProductTitle = findViewById(R.id.secondProductTitle);
        firstProductSaving = findViewById(R.id.firstProductSaving);
        secondProductSaving = findViewById(R.id.secondProductSaving);
        qiangSectionLayout = findViewById(R.id.qiangSectionLayout);
        qiangEntryLayout = findViewById(R.id.qiangEntryLayout);
        qiangTitle = findViewById(R.id.qiangTitle);
        qiangSubTitle = findViewById(R.id.qiangSubTitle);
        firstProductImage = findViewById(R.id.firstProductImage);
        qiangDivider = findViewById(R.id.qiangDivider);
    }

    /**
     * The layout is set before the base title bar and share button are touched. The channel id and
     * name are read before initActivity is called, so later setup sees them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_level_hotel_page);
        baseTitleBar.setVisibility(View.VISIBLE);
        baseShareButton.setVisibility(View.VISIBLE);
        Intent intent=getIntent();
        // A missing "cid" extra gives 0, which is sent to getChannelInfo unchanged.
        channelId= intent.getIntExtra("cid",0);
        channelName=intent.getStringExtra("channelname");
        baseTitleText.setText(channelName);
        initActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto-scroll is stopped while the page is paused; onResume restarts it under the same
        // more-than-one-banner rule.
        bannerPager.stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scroll is restarted on resume only once more than one banner has loaded.
        if (bannerAdapter != null && bannerAdapter.getList() != null && bannerAdapter.getList().size() > 1)
            bannerPager.startAutoScroll();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Shows the product list only when the response holds a non-empty product list. A null
     * response, or a null or empty list, hides it. Each call builds a new adapter and gives it
     * channelName.
     */
    public void loadSingleProductList(ChannelInfoVo channelInfo){
        dataRequester.getProductSingleList(this, channelInfo, new ResultCallback<ProductSingleListVo>(){
            @Override
            public void callback(ProductSingleListVo vo) {
                if (vo!=null){
                    if (vo.getProductListVoList()!=null && vo.getProductListVoList().size()!=0){
                        productList.setVisibility(View.VISIBLE);
                        SecondLevelHotelProductListAdapter listAdapter = new SecondLevelHotelProductListAdapter(vo.getProductListVoList(),CynerixSecondLevelHotelActivity.this);
                        listAdapter.setChanelName(channelName);
                        productList.setAdapter(listAdapter);
                    }else {
                        productList.setVisibility(View.GONE);
                    }

                }else {
                    productList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the recommendation section, with its title and list, when the response holds at least
     * one product; otherwise the section is hidden.
     */
    public void loadRecommendProducts(ChannelInfoVo channelInfo){
        dataRequester.getRecommendProduct(this, channelInfo, new ResultCallback<RecommendProductVo>(){
            @Override
            public void callback(RecommendProductVo result) {
                if (result!=null){
                    if (result.getRecommendProductVoList()!=null && result.getRecommendProductVoList().size()!=0){
                        recommendLayout.setVisibility(View.VISIBLE);
                        recommendTitle.setText(result.getSpaceName());

                        SecondLeveHotelRecommendAdapter adapter = new SecondLeveHotelRecommendAdapter(result.getRecommendProductVoList(),CynerixSecondLevelHotelActivity.this);
                        recommendList.setAdapter(adapter);
                        recommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The listener reads from the captured result, so positions match
                                // the adapter built from the same list. A URL that is null, empty
                                // or the literal text "null" is ignored. An internal URL opens
                                // ThirdWebActivity and any other URL opens OldWapTempActivity;
                                // both receive the URL in the "url" extra.
                                if (result.getRecommendProductVoList().get(position).getProductUrl()!=null &&!result.getRecommendProductVoList().get(position).getProductUrl().equals("")&&!result.getRecommendProductVoList().get(position).getProductUrl().equals("null")){
                                    if (AppUtils.isInternalUrl(result.getRecommendProductVoList().get(position).getProductUrl())){
                                        // The intent is built from the application context, while
                                        // startActivity is still called on this activity.
                                        Intent intent = new Intent(CynerixApplication.getMContext(),
                                                ThirdWebActivity.class);
                                        intent.putExtra("url", result.getRecommendProductVoList().get(position).getProductUrl());
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(CynerixApplication.getMContext(),
                                                OldWapTempActivity.class);
                                        intent.putExtra("url", result.getRecommendProductVoList().get(position).getProductUrl());
                                        startActivity(intent);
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


    /**
     * This method loads the banner. Its callback is where hideLoading runs on
     * success, and both its null and error paths leave the banner area in a defined state.
     */
    private void loadBanner(ChannelInfoVo channelInfo){
        dataRequester.getSecondLevelBannerSignal(this,channelInfo,new ResultCallback<List>(){
            @Override
            public void callback(List result) {
                // Loading is cleared first in every outcome: a list, an empty list or a null list.
                hideLoading();
                if (result != null){
                    // An empty list hides the pager and dots and shows emptyImage. It also hides
                    // the no-network banner, since the request did answer.
                    if (result.size() == 0) {
                        bannerPager.setVisibility(View.GONE);
                        urlNavigator.hideNoNetworkBanner(CynerixSecondLevelHotelActivity.this);
                        emptyImage.setVisibility(View.VISIBLE);
                        bannerIndicatorLayout.setVisibility(View.GONE);
                    } else {
                        bannerIndicatorLayout.setVisibility(View.VISIBLE);
                        urlNavigator.hideNoNetworkBanner(CynerixSecondLevelHotelActivity.this);
                        bannerPager.setVisibility(View.VISIBLE);
                        emptyImage.setVisibility(View.GONE);
                        bannerIndicatorLayout.setVisibility(View.VISIBLE);
                        showBanner(result);
                    }
                }else{
                    // A null result binds the no-network banner again, as initData did, alongside
                    // the empty image.
                    bannerPager.setVisibility(View.GONE);
                    urlNavigator.bindNoNetworkBanner(CynerixSecondLevelHotelActivity.this);
                    emptyImage.setVisibility(View.VISIBLE);
                    bannerIndicatorLayout.setVisibility(View.GONE);
                }
            }
        },new ResultCallback<String>(){
            @Override
            public void callback(String s) {
                // A failed banner request shows the page error view even if other sections have
                // already filled in.
                hideLoading();
                showErrorView();
            }
        });
    }

    /**
     * Requests qiang products with the arguments 2 and "29" for the current channelInfo field. A
     * response goes to showQiangProducts, which handles the empty case; a failure hides the
     * section and its divider.
     */
    private void loadQiangProducts() {
        dataRequester.getQiangProductByNumber(this,2,channelInfo,"29",new ResultCallback<NewSecondLevelQiangVo>(){
            @Override
            public void callback(NewSecondLevelQiangVo vo) {
                showQiangProducts(vo);
            }
        },new ResultCallback<Object>(){
            @Override
            public void callback(Object errMsg) {
                qiangSectionLayout.setVisibility(View.GONE);
                qiangDivider.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clears the indicator layout and adds one dot per banner, with the first dot lit. Each dot is
     * sized from the indicator dimensions and given the same left margin. The dots are returned in
     * banner order so the page listener can index them. A null or empty list makes the layout
     * invisible and returns null.
     */
    private List createIndicatorDots(List bannerList) {
        if (CollectionUtils.isNotEmpty(bannerList)) {
            bannerIndicatorLayout.removeAllViews();
            List indicatorDots = new ArrayList();
            for (int i = 0; i < bannerList.size(); i++) {
                TextView dot = new TextView(this);
                // The dimension values are read again on every pass and come out the same for each
                // dot.
                int width = (int) getResources().getDimension(R.dimen.banner_indicator_width);
                int height = (int) (getResources().getDimension(R.dimen.banner_indicator_height));
                int marginLeft = (int) getResources().getDimension(R.dimen.banner_indicator_margin);
                dot.setWidth(width);
                dot.setHeight(height);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    // Every dot gets the same left margin, the dimension value in pixels.
                    lp.setMargins(marginLeft, 0, 0, 0);
                } else {
                    lp.setMargins(marginLeft, 0, 0, 0);
                }
                dot.setLayoutParams(lp);
                if (i == 0) {
                    dot.setBackgroundResource(R.drawable.banner_indicator_light);

                } else {
                    dot.setBackgroundResource(R.drawable.banner_indicator_normal);
                }
                bannerIndicatorLayout.addView(dot);
                indicatorDots.add(dot);
            }
            return indicatorDots;
        } else {
            bannerIndicatorLayout.setVisibility(View.INVISIBLE);
            return null;
        }
    }

    private void showBanner(List result) {
        if (CollectionUtils.isNotEmpty(result)) {
            // The adapter, interval and scroll settings are applied only the first time. Later
            // calls replace the adapter with one over the new list, and the dots and the page
            // listener are rebuilt.
            if (bannerAdapter == null) {
                // Keeps two pages on each side of the current one alive, so neighbouring banners
                // are not rebuilt on every swipe.
                bannerPager.setOffscreenPageLimit(2);
                bannerAdapter = new BannerImageAdapter(this,result,4);
                bannerAdapter.setChannelName(channelName);
                bannerPager.setAdapter(bannerAdapter);
                bannerPager.setInterval(4000);
                bannerPager.setScrollDurationFactor(3.0);
                // A single banner is not auto-scrolled, which matches the rule used in onResume.
                if(result.size()>1)
                    bannerPager.startAutoScroll();
                bannerPager.setCurrentItem(0);

            } else {
                List<IndexBannerVo> currentData = bannerAdapter.getList();
                for(int i=0; i<result.size();i++){
                    for(int j=0; j<currentData.size();j++){
                        if (currentData.get(j).getId()==((IndexBannerVo) result.get(i)).getId()){
                            break;
                        }
                    }
                }
                // A new adapter over the new list and a reset to page 0 mean a reload always
                // starts at the first banner. The interval and scroll duration set on the first
                // call are not set again here.
                bannerAdapter = new BannerImageAdapter(this,result,4);
                bannerAdapter.setChannelName(channelName);
                bannerPager.setAdapter(bannerAdapter);
                bannerPager.setCurrentItem(0);
            }
            // The dots list cannot be null here because result is non-empty. The listener below
            // captures it, so each showBanner call wires a fresh listener to its own dots.
            final List indicators = createIndicatorDots(result);
            //刷新小圆点
            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The lit dot is the current item modulo the dot count. With 3 dots, item 4
                    // lights dot 1 and item 2 lights dot 2, so the index always stays within the
                    // dot list.
                    int indicatorsLength = indicators.size();
                    int bannerPosition = bannerPager.getCurrentItem();
                    for (int i = 0; i < indicatorsLength; i++) {
                        TextView textView=(TextView) indicators.get(i);
                        if(i == bannerPosition%indicatorsLength){
                            textView.setBackgroundResource(R.drawable.banner_indicator_light);
                        }else {
                            textView.setBackgroundResource(R.drawable.banner_indicator_normal);
                        }

                    }
                }
            });
        }
    }

    /**
     * Fills up to two product cards from the first two products; any further products are not
     * shown. With no products the section and divider are hidden. With exactly one, the second
     * card is made INVISIBLE, which keeps its space in the layout.
     */
    private void showQiangProducts(NewSecondLevelQiangVo qiangVo) {
        // qiangVo is dereferenced here with no null check.
        final List<NewSecondLevelProductVo> qiangProductList = qiangVo.getLevelProductVos();

        if (qiangProductList != null && qiangProductList.size()>0) {
            qiangSectionLayout.setVisibility(View.VISIBLE);
            qiangDivider.setVisibility(View.VISIBLE);
            // The title and subtitle are replaced only when they are non-empty and not the literal
            // text "null"; otherwise the views keep their current text.
            if (!TextUtils.isEmpty(qiangVo.getTitle())&&!qiangVo.getTitle().equals("null")){
                qiangTitle.setText(qiangVo.getTitle());
            }
            if (!TextUtils.isEmpty(qiangVo.getSubTitle())&&!qiangVo.getSubTitle().equals("null")){
                qiangSubTitle.setText(qiangVo.getSubTitle());
            }
            final NewSecondLevelProductVo firstProduct = qiangProductList.get(0);
            String firstImageUrlOld = firstProduct.getQiangpicUrl();
            // The image URL is passed through buildResizedImageUrl with 160 and 108, then loaded
            // with a placeholder and the product_image_radius dimension in pixels.
            String firstImageUrl = urlNavigator.buildResizedImageUrl(firstImageUrlOld,160,108);
            loadImage(firstImageUrl,firstProductImage,R.drawable.product_image_placeholder,getResources().getDimensionPixelOffset(R.dimen.product_image_radius));
            firstProductPrice.setText("¥"+firstProduct.getSamllprice());
            String firstOldPriceOld = "¥"+firstProduct.getBigprice();
            SpannableString firstOldPrice = new SpannableString(firstOldPriceOld);
            // The strikethrough covers the whole string, currency sign included. For "¥399" the
            // span runs from 0 to 4.
            firstOldPrice.setSpan(new StrikethroughSpan(),0, firstOldPriceOld.toCharArray().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstProductOldPrice.setText(firstOldPrice);
            firstProductTitle.setText(firstProduct.getTitle());
            // The saving is the old price minus the current price. For example, 399 and 299 give a
            // saving of 100 after the label.
            firstProductSaving.setText("立省" + (firstProduct.getBigprice() - firstProduct.getSamllprice()));
            firstProductLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same URL rules as the recommendation list: null, empty and "null"
                    // are ignored, and internal URLs open ThirdWebActivity while others open
                    // OldWapTempActivity.
                    if (!TextUtils.isEmpty(firstProduct.getProductUrl()) && !firstProduct.getProductUrl().equals("null")) {
                        if (AppUtils.isInternalUrl(firstProduct.getProductUrl())) {
                            Intent intent = new Intent(CynerixSecondLevelHotelActivity.this,
                                    ThirdWebActivity.class);
                            intent.putExtra("url", firstProduct.getProductUrl());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(CynerixSecondLevelHotelActivity.this,
                                    OldWapTempActivity.class);
                            intent.putExtra("url", firstProduct.getProductUrl());
                            startActivity(intent);
                        }
                    }
                }
            });

            // The second card is filled and made visible only when a second product exists. A
            // reload with one product hides it again.
            if (qiangProductList.size() > 1) {
                secondProductLayout.setVisibility(View.VISIBLE);
                final NewSecondLevelProductVo secondProduct = qiangProductList.get(1);
                String SecondImageUrlOld = secondProduct.getQiangpicUrl();
                String SecondImageUrl = urlNavigator.buildResizedImageUrl(SecondImageUrlOld,160,108);
                loadImage(SecondImageUrl,secondProductImage,R.drawable.product_image_placeholder,getResources().getDimensionPixelOffset(R.dimen.product_image_radius));
                secondProductPrice.setText("¥"+secondProduct.getSamllprice());
                String secondOldPriceOld = "¥"+secondProduct.getBigprice();
                SpannableString secondOldPrice = new SpannableString(secondOldPriceOld);
                secondOldPrice.setSpan(new StrikethroughSpan(),0, secondOldPriceOld.toCharArray().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                secondProductOldPrice.setText(secondOldPrice);
                secondProductTitle.setText(secondProduct.getTitle());
                secondProductSaving.setText("立省" + (secondProduct.getBigprice() - secondProduct.getSamllprice()));
                secondProductLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(secondProduct.getProductUrl()) && !secondProduct.getProductUrl().equals("null")) {
                            if (AppUtils.isInternalUrl(secondProduct.getProductUrl())) {
                                Intent intent = new Intent(CynerixSecondLevelHotelActivity.this,
                                        ThirdWebActivity.class);
                                intent.putExtra("url", secondProduct.getProductUrl());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(CynerixSecondLevelHotelActivity.this,
                                        OldWapTempActivity.class);
                                intent.putExtra("url", secondProduct.getProductUrl());
                                startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                secondProductLayout.setVisibility(View.INVISIBLE);
            }
        }else {
            // With no products, or a null product list, the whole section and its divider are
            // removed from the layout.
            qiangSectionLayout.setVisibility(View.GONE);
            qiangDivider.setVisibility(View.GONE);
        }


    }

    /**
     * 加载失败时显示页面内的网络异常 view（点重试会重新加载）
     */
    private void showErrorView() {
        showNetworkErrorView();
    }
}
