/*
 * Shows one local-service product's details. The ProductVo passed in the intent is sent to
 * TourControllerImp, and the TourDetailVo that comes back through the registered callback is
 * stored in tourDetailVo and drawn by updateDataView and getDetailList. The click handlers for the
 * gallery, feature toggle, booking, detail rows and service phone all read tourDetailVo, and
 * booking also reads calendarPriceVo, which updateDataView replaces with the first day price.
 * Without a network, a retry page loops back into noDataShowRefresh through handlerNoResult. The
 * share and favorite methods build their text from the loaded detail, and a favorite attempt by a
 * logged-out user returns through onActivityResult to try again.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.controller.callback.OnServerPhoneReceivedCallback;
import com.cynerix.android.controller.callback.OnTourDetailReceivedCallbakc;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.adapter.FilterListAdapter;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonImagePagerActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.widget.CynerixButton;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品详情
 */
public class TourNativeServiceDetailActivity extends BaseActivity {
    private Button telephoneButton;
    private Button goBackButton;
    private ListView detailItemListView;
    private TextView imageCountTextView;
    private TextView salesTextView;

    private TextView titleTextView;
    private TextView subTextView;

    private TextView tourSpecial;
    private TextView tourSpecialBrief;
    private Button moreButton;
    private Button bookButton;
    private ImageView detailImage;

    /**
     * Product handed over from the list page under EXTRA_TOUR. Its prices, discount type and first
     * image are reused for favorites, and its sub-type picks the row offset in the item click
     * handler and the page names tracked in onPause and onResume.
     */
    private ProductVo tourVo;
    /**
     * Stays null until the detail callback accepts a valid response. The gallery, booking and
     * phone handlers and every share method check it before use.
     */
    private TourDetailVo tourDetailVo;
    private TourControllerImp tourControllerImp;
    private FilterListAdapter detailAdapter;
    private ScrollView scrollView;
    private Handler handler = new Handler();
    /**
     * Whether the feature brief is expanded; moreButton flips it between unlimited lines and two
     * lines ending in an ellipsis.
     */
    private boolean isMore;
    /**
     * Passed as the third argument of getServicePhoine when the phone button is pressed.
     */
    private int TYPE = 1;

    /**
     * Prices of the list-page product, copied in onCreate and laid over the fetched detail's
     * prices when they are not blank.
     */
    private String originalPrice;
    private String cynerixPrice;

    private LinearLayout featurelayout;
    private TextView orginalPriceTextView;

    private TextView currentPriceTextView;

    private TextView useDateTitleTextView;

    private TextView useDateTextView;

    private TextView useDateColonTextView;

    private TextView nativeServiceDateDivider;

    private RelativeLayout nativeServiceDatelayout;

    /**
     * Starts as an empty object so booking has something to pass before the detail loads;
     * updateDataView replaces it with the first day price of the first month, and booking then
     * adjusts its limit.
     */
    private CalendarPriceVo calendarPriceVo;

    /**
     * 传入的产品VO
     */
    public static final String EXTRA_TOUR = "tour_product";

    /**
     * 优惠过后的价格
     */
    public static final String EXTRA_CYNERIX_PRICE="discount_single_cynerix_price";

    /**
     * 原价
     */
    public static final String EXTRA_ORGINAL_PRICE="discount_single_orginal_price";

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    //分享
    private Button shareButton;
    /**
     * At most one share listener is kept. Each share method unregisters the previous one before
     * building a new one, and each listener unregisters itself when its post completes.
     */
    private SocializeListeners.SnsPostListener mSnsPostListener;

    private MyFavoritesDaoImp myFavoritesDaoImp;
    private CynerixButton cynerixButton;

    /**
     * The base title-bar views are set before setContentView. The two prices are copied from the
     * product before init() so they are already in place when the detail callback applies them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseTitleText.setText(getResources().getString(R.string.product_detail));
        baseShareButton.setVisibility(View.VISIBLE);
        baseTourDetailTelephone.setVisibility(View.VISIBLE);
        this.setContentView(R.layout.activity_tour_native_service_detail);
        tourVo = (ProductVo) getIntent().getSerializableExtra(EXTRA_TOUR);
        initImageOptions();
        imageLoader = ImageLoader.getInstance();
        originalPrice=tourVo.getOriginalPrice();
        cynerixPrice=tourVo.getCurrentPrice();
        init();

    }

    /**
     * Creates the controller, the favorites DAO and an adapter over an empty list, which
     * updateDataView fills once the detail arrives. calendarPriceVo gets an empty placeholder here
     * so booking never sees null.
     */
    @Override
    public void findViews() {
        tourControllerImp = new TourControllerImp(this);
        calendarPriceVo = new CalendarPriceVo();
        //我的收藏初始化
        myFavoritesDaoImp = new MyFavoritesDaoImp(this);
        detailAdapter = new FilterListAdapter(this, new ArrayList<FilterItemVo>());
        detailItemListView = (ListView) this.findViewById(R.id.tour_detail_item_list);
        imageCountTextView = (TextView) this.findViewById(R.id.ticket_detail_image_num);
        salesTextView = (TextView) findViewById(R.id.tour_sales);
        titleTextView = (TextView) this.findViewById(R.id.tour_name);
        subTextView = (TextView) this.findViewById(R.id.tour_subname);
        tourSpecial = (TextView) this.findViewById(R.id.tour_special);
        tourSpecialBrief = (TextView) this.findViewById(R.id.tour_special_brief);
        moreButton = (Button) findViewById(R.id.tour_special_more);
        bookButton = (Button) findViewById(R.id.ticket_payfor);
        detailImage = (ImageView) findViewById(R.id.tour_detail_image);
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        orginalPriceTextView = (TextView) findViewById(R.id.service_orginal_price);
        currentPriceTextView = (TextView) findViewById(R.id.service_cynerix_price);
        useDateTextView =(TextView)findViewById(R.id.service_use_date);
        useDateTitleTextView =(TextView)findViewById(R.id.service_use_date_title);
        useDateColonTextView =(TextView)findViewById(R.id.service_use_date_colon);
        nativeServiceDatelayout =(RelativeLayout)findViewById(R.id.native_service_layout);
        nativeServiceDateDivider =(TextView)findViewById(R.id.native_service_divider);
        featurelayout = (LinearLayout)findViewById(R.id.feature_layout);

    }

    @Override
    public void bindViews() {
        noDataShowRefresh();
    }
    /**
     * When showNoNetWork() returns false, the loading view is dismissed and a refresh page is
     * shown. Its refresh button runs a background delay and then sends a message to
     * handlerNoResult, which calls this method again, so every retry repeats the network check.
     * With a network, the listeners and controller callbacks are wired and the detail is
     * requested.
     */
    public void noDataShowRefresh(){
        if(!showNoNetWork())
        {
            if (loadingView != null) {
                loadingView.dismiss();
            }
            showNoNetworkPage(new OnRefreshNetwork() {
                @Override
                public void onClickRefresh() {
                    // The one-second sleep runs off the main thread so the UI keeps responding.
                    // The result goes back through a Handler because views may only be changed on
                    // the thread that created them.
                    new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handlerNoResult.sendEmptyMessage(1);
                        };
                    }.start();
                }
            });
        }
        else
        {
            // 去掉无网络加载中图片
            if (noNetwork_Loading_bg != null) {
                if (noNetwork_Loading_bg.getVisibility() == View.VISIBLE){
                    noNetwork_Loading_bg.setVisibility(View.GONE);
                }
            }
            showLoadingView();
            // Copies the loaded image URLs into an array for the image_array extra. Nothing opens
            // before the detail loads or when it has no images.
            detailImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (tourDetailVo != null) {
                        if (tourDetailVo.getImageUrlList() != null&&tourDetailVo.getImageUrlList().size() > 0) {
                            String[] urls = new String[tourDetailVo.getImageUrlList().size()];
                            for (int i = 0; i < tourDetailVo.getImageUrlList().size(); i++) {
                                urls[i] = tourDetailVo.getImageUrlList().get(i);
                            }
                            Intent intent = new Intent(TourNativeServiceDetailActivity.this, CommonImagePagerActivity.class);
                            intent.putExtra("image_array", urls);
                            startActivity(intent);
                        }
                    }
                }
            });
            // Expands or collapses the feature brief, but only once the detail is loaded and has a
            // feature list. Any open CynerixButton dialog is dismissed first.
            moreButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if(cynerixButton!=null){
                        cynerixButton.dismissDialog();
                    }
                    if (tourDetailVo != null) {
                        String specialString = "";
                        if (tourDetailVo.getProductFeature() != null) {
                            for (int i = 0; i < tourDetailVo.getProductFeature().size(); i++) {
                                specialString += tourDetailVo.getProductFeature().get(i).getElement() + "\n";
                                specialString += tourDetailVo.getProductFeature().get(i).getDescription() + "\n";
                            }


                            // The first tap lifts the two-line limit and removes the ellipsis; the
                            // next tap restores both, and invalidate redraws the collapsed text.
                            if (!isMore) {
                                tourSpecialBrief.setMaxLines(Integer.MAX_VALUE);
                                tourSpecialBrief.setEllipsize(null);
                                isMore = true;
                            } else {
                                isMore = false;
                                tourSpecialBrief.setMaxLines(2);
                                tourSpecialBrief.setEllipsize(TextUtils.TruncateAt.END);
                                tourSpecialBrief.invalidate();
                            }
                        }

                    }
                }
            });
            // A user ID of "0" or "USERID" counts as logged out and opens the login page instead.
            // For a logged-in user with a loaded detail, sub-type 4 always opens the day-price
            // page. Sub-types 0 to 3 and 5 to 9 open it only when the first day price has price
            // type 3 and otherwise open the order page, and any other sub-type does nothing.
            bookButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (!"0".equals(cynerixApplication.getUserAgent().getUserId())&&!"USERID".equals(cynerixApplication.getUserAgent().getUserId())){
                        if (tourDetailVo == null) {
                            return;
                        }
                        switch (tourDetailVo.getProductSubType()){
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                // Price type 3 on the first day price of the first month means
                                // prices vary by date, so the user picks a day before ordering.
                                if (tourDetailVo.getMonthPriceList()!=null&&tourDetailVo.getMonthPriceList().size()>0
                                        &&tourDetailVo.getMonthPriceList().get(0).getDayPriceList()!=null&&tourDetailVo.getMonthPriceList().get(0).getDayPriceList().size()>0
                                        &&tourDetailVo.getMonthPriceList().get(0).getDayPriceList().get(0).getPriceType() == 3){

                                    Intent priceIntent2 = new Intent(TourNativeServiceDetailActivity.this, TourNativeServiceDayPriceActivity.class);
                                    priceIntent2.putExtra("extra_detail", tourDetailVo);
                                    startActivity(priceIntent2);

                                }else {
                                    // The order page gets a booking limit of at most 99. A stock
                                    // product keeps a smaller limit and has a larger one cut, so
                                    // 150 becomes 99 and 20 stays 20, while a non-stock product
                                    // always gets 99.
                                    if(tourDetailVo.isStock()){//存量
                                        if(calendarPriceVo.getMaxBookNum()>99){
                                            calendarPriceVo.setMaxBookNum(99);
                                        }
                                    }else {
                                        calendarPriceVo.setMaxBookNum(99);
                                    }
                                    // The order page receives the chosen day price, the product
                                    // ID, the sub-type and the whole detail.
                                    Intent intent = new Intent(TourNativeServiceDetailActivity.this,
                                            TourNativeServiceOrderActivity.class);
                                    intent.putExtra("native_service_detail", calendarPriceVo);
                                    intent.putExtra("native_service_id", tourDetailVo.getProductId());
                                    intent.putExtra("sub_type",tourDetailVo.getProductSubType());
                                    intent.putExtra("tourDetailVo",tourDetailVo);
                                    startActivity(intent);
                                }
                                break;
                            case 4:
                                Intent priceIntent = new Intent(TourNativeServiceDetailActivity.this, TourNativeServiceDayPriceActivity.class);
                                priceIntent.putExtra("extra_detail", tourDetailVo);
                                startActivity(priceIntent);
                                break;
                        }
                    }else{
                        Intent intent = new Intent(TourNativeServiceDetailActivity.this,
                                MyCynerixLoginActivity.class);
                        intent.putExtra("login_page_type", 1);
                        startActivity(intent);
                    }
                }
            });
            baseShareButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    mShareView.showShare(1);

                }
            });
            detailItemListView.setAdapter(detailAdapter);
            detailItemListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This branch applies when a first day price exists and the detail is sub-type
                    // 4 or its first price type is 3. These are the cases in which getDetailList
                    // may put a departure-date row first.
                    if (ListUtil.isNotEmpty(tourDetailVo.getMonthPriceList())
                            &&ListUtil.isNotEmpty(tourDetailVo.getMonthPriceList())
                            &&tourDetailVo.getMonthPriceList().get(0).getDayPriceList()!=null
                            &&tourDetailVo.getMonthPriceList().get(0).getDayPriceList().size()>0
                            &&(tourDetailVo.getProductSubType() == 4 ||tourDetailVo.getMonthPriceList().get(0).getDayPriceList().get(0).getPriceType() == 3)){

                        // Row 0 opens the day-price page when the stored day price has type 3. For
                        // other rows, a list-page sub-type other than 4 subtracts one so the item
                        // page index skips the date row, so row 2 becomes page 1, while sub-type 4
                        // passes the row unchanged.
                        if (position == 0 && calendarPriceVo.getPriceType() == 3) {
                            Intent intent = new Intent(TourNativeServiceDetailActivity.this, TourNativeServiceDayPriceActivity.class);
                            intent.putExtra("extra_detail", tourDetailVo);
                            startActivity(intent);
                        }else{
                            if (tourVo != null){
                                if (tourVo.getProductSubType() == 4) {
                                    Intent intent = new Intent(TourNativeServiceDetailActivity.this, TourNativeServiceDetailItemActivity.class);
                                    intent.putExtra("page_position", position);
                                    intent.putExtra("detail_vo", tourDetailVo);
                                    startActivity(intent);
                                }else{
                                    Intent intent = new Intent(TourNativeServiceDetailActivity.this, TourNativeServiceDetailItemActivity.class);
                                    intent.putExtra("page_position", position - 1);
                                    intent.putExtra("detail_vo", tourDetailVo);
                                    startActivity(intent);
                                }
                            }

                        }
                    }else{
                        // With no date row expected, the row position is passed as the item page
                        // index unchanged.
                        Intent intent = new Intent(TourNativeServiceDetailActivity.this, TourNativeServiceDetailItemActivity.class);
                        intent.putExtra("page_position", position);
                        intent.putExtra("detail_vo", tourDetailVo);
                        startActivity(intent);
                    }

                }
            });

            // A null or invalid response is ignored, which leaves the loading view showing and
            // tourDetailVo null. Non-blank list-page prices overwrite the detail's prices.
            // updateDataView later replaces the current price again with the first day price
            // whenever one exists, so the list-page current price survives only when there is no
            // day price.
            tourControllerImp.setOnTourDetailReceivedCallbakc(new OnTourDetailReceivedCallbakc() {
                public void onReceived(TourDetailVo vo) {
                    if (vo != null && vo.isVoVaild()) {
                        if (cynerixPrice != null&&!cynerixPrice.trim().equals("")) {
                            vo.setCurrentPrice(cynerixPrice);
                        }
                        if (originalPrice != null&&!originalPrice.trim().equals("")) {
                            vo.setOriginalPrice(originalPrice);
                        }
                        tourDetailVo = vo;
                        updateDataView(vo);
                        //加载完成后停止动画
                        if (loadingView != null) {
                            loadingView.dismiss();
                        }
                    }
                }
            });
            tourControllerImp.setOnTourDetailReceivedCallbakc(new OnTourDetailReceivedCallbakc() {
                public void onReceived(TourDetailVo vo) {
                    if (vo != null && vo.isVoVaild()) {
                        if (cynerixPrice != null&&!cynerixPrice.trim().equals("")) {
                            vo.setCurrentPrice(cynerixPrice);
                        }
                        if (originalPrice != null&&!originalPrice.trim().equals("")) {
                            vo.setOriginalPrice(originalPrice);
                        }
                        tourDetailVo = vo;
                        updateDataView(vo);
                        //加载完成后停止动画
                        if (loadingView != null) {
                            loadingView.dismiss();
                        }
                    }
                }
            });
            // A non-empty number starts ACTION_CALL, which places the call directly instead of
            // opening the dialer.
            tourControllerImp.setOnServerPhoneReceivedCallback(new OnServerPhoneReceivedCallback() {

                @Override
                public void onReceived(String phone) {
                    if (phone != null && !phone.equals("") && !phone.equals(null)) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }
            });

            // The request is made only after the callbacks are registered, so the response has a
            // handler when it arrives.
            tourControllerImp.getTourNativeServiceDetail(tourVo);
            // The phone lookup needs the departure ID and product type from the loaded detail, so
            // the button does nothing until then. The number comes back through the phone callback
            // above.
            baseTourDetailTelephone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (tourDetailVo != null) {
                        tourControllerImp.getServicePhoine(tourDetailVo.getProductDepartId(),tourDetailVo.getProductType(), TYPE);
                    }

                }
            });}
    }

    /**
     * When the first month has at least one day price, that price becomes calendarPriceVo. It
     * fills the original price, struck through, and the current price, and its price and price ID
     * are written into the detail. Its quantity is set to 1 before the order page can receive it.
     * The rest of the method fills the counts, titles, feature brief, header image and detail
     * rows, then scrolls to the top.
     */
    public void updateDataView(TourDetailVo vo) {
        if (vo != null) {
            LogTools.e(this, "getTourNativeServiceDetail subType>>>>>>>>>>>>:" + vo.getProductSubType());
            if (vo.getMonthPriceList() != null && vo.getMonthPriceList().size() > 0
                    && vo.getMonthPriceList().get(0).getDayPriceList() != null
                    && vo.getMonthPriceList().get(0).getDayPriceList().size() > 0) {
                calendarPriceVo = vo.getMonthPriceList().get(0).getDayPriceList().get(0);
                String moneyLabel = this.getString(R.string.common_money_label_cn);
                orginalPriceTextView.setText(moneyLabel + calendarPriceVo.getOrginalPrice());
                // setFlags replaces the paint's existing flags, so anti-aliasing is set again
                // together with the strike-through.
                orginalPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
                currentPriceTextView.setText(moneyLabel + calendarPriceVo.getPrice());

                Date startDate = calendarPriceVo.getDate();
                Date endDate = calendarPriceVo.getLastDayCanUse();
                LogTools.e(this,"StartTime:"+startDate.getTime()+"EndTime:"+endDate.getTime());
                vo.setCurrentPrice(calendarPriceVo.getPrice());
                vo.setPriceId(calendarPriceVo.getPriceId());

                calendarPriceVo.setNum(1);
                // Day price type 1 shows long-term validity text. Type 2 shows the start date and
                // the last usable day as yyyy-MM-dd joined by a from/to string. Type 3 hides the
                // date row and its divider. Any other value leaves the row unchanged.
                switch (calendarPriceVo.getPriceType()) {

                    case 1://常年有效
                        useDateTextView.setText(""+getString(R.string.product_single_consignee_long_useful));
                        break;
                    case 2:
                        useDateTextView.setText(DateTools.dateToString(startDate, "yyyy-MM-dd")
                               +getString(R.string.manager_wish_list_from_to)
                                + DateTools.dateToString(endDate, "yyyy-MM-dd"));

                        break;
                    case 3://按日期
                        nativeServiceDateDivider.setVisibility(View.GONE);
                        nativeServiceDatelayout.setVisibility(View.GONE);
                        break;
                }

                // For sub-type 4 the product-level price type, not the day price's type, decides
                // the date row. Type 3 hides the text, title and colon. Any other value shows the
                // text, divider and layout again; type 2 formats the range with the common date
                // format, type 1 uses the long-term text, and other values leave the text empty.
                if (vo.getProductSubType() == 4) {
                        if (vo.getPriceType() == 3){
                            useDateTextView.setVisibility(View.GONE);
                            useDateTitleTextView.setVisibility(View.GONE);
                            useDateColonTextView.setVisibility(View.GONE);
                        }else {
                            useDateTextView.setVisibility(View.VISIBLE);
                            nativeServiceDateDivider.setVisibility(View.VISIBLE);
                            nativeServiceDatelayout.setVisibility(View.VISIBLE);

                            String dateString = "";
                            if (vo.getPriceType() == 2){
                                CalendarPriceVo cp = vo.getMonthPriceList().get(0).getDayPriceList().get(0);
                                String start = DateTools.dateToString(cp.getDate(),getResources().getString(R.string.common_date_format));
                                String end = DateTools.dateToString(cp.getLastDayCanUse(),getResources().getString(R.string.common_date_format));
                                dateString = start+getResources().getString(R.string.manager_wish_list_from_to)+end;
                            }else if (vo.getPriceType() == 1){
                                dateString = getResources().getString(R.string.product_single_consignee_long_useful);
                            }
                            useDateTextView.setText(dateString);
                        }


                }
            }

            // A missing image list counts as zero images.
            imageCountTextView.setText(String.format(getString(R.string.ticket_detail_pic_total_num), vo.getImageUrlList() == null ? 0 : vo.getImageUrlList().size()));
            salesTextView.setText(String.format(getString(R.string.product_has_order), vo.getSales()));
            titleTextView.setText("" + vo.getProductName());
            subTextView.setText("" + vo.getProductSubName());
            // Only the first feature is shown: its trimmed element, a newline only when that
            // element is not blank, then its trimmed description. The feature layout is hidden
            // when the result is empty or the literal "null".
            if (vo.getProductFeature() != null && vo.getProductFeature().size() > 0) {
                String specialString = "";
                {
                    specialString += vo.getProductFeature().get(0).getElement().trim();
                    if(!vo.getProductFeature().get(0).getElement().trim().equals("")){
                        specialString += "\n";
                    }
                    specialString += vo.getProductFeature().get(0).getDescription().trim();

                }
                if (specialString==null || specialString.equals("") ||specialString.equals("null")) {
                    featurelayout.setVisibility(View.GONE);
                }else{
                    featurelayout.setVisibility(View.VISIBLE);
                }
                tourSpecialBrief.setText(specialString);
                // Every update starts the brief collapsed to two lines with an end ellipsis.
                tourSpecialBrief.setMaxLines(2);
                tourSpecialBrief.setEllipsize(TextUtils.TruncateAt.END);
                tourSpecialBrief.invalidate();

            }


            // A null first URL becomes an empty string, which the options from initImageOptions
            // draw as the empty-URI placeholder.
            if (vo.getImageUrlList() != null && vo.getImageUrlList().size() > 0) {
                String s = vo.getImageUrlList().get(0) == null ? "" : vo.getImageUrlList().get(0).trim();
                imageLoader.displayImage(s, detailImage, options, new SimpleImageLoadingListener());
            }

            LogTools.e(this, "getTourNativeServiceDetail subType>>>>>>>>>>>>2:" + vo.getProductSubType());
            // The order that getDetailList gives the rows decides the positions that the item
            // click handler turns into page indices.
            detailAdapter.setList(getDetailList(vo));
            detailAdapter.notifyDataSetChanged();
            // Called after the adapter changes so that the list height is measured from the new
            // rows.
            AppUtils.setListViewHeightBasedOnChildren(detailItemListView);

            // Posted so that the scroll runs after the layout pass that the new content triggers,
            // which lands the view at the top of the final content.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }
    }

    /**
     * Builds the rows in a fixed order: an optional departure date, then the booking notice, fee
     * info, tour notice and, for sub-type 4 only, other info. Text fields equal to the literal
     * "null" count as absent.
     */
    public List<FilterItemVo> getDetailList(TourDetailVo vo) {
        List<FilterItemVo> list = new ArrayList<FilterItemVo>();

        if (vo.getMonthPriceList() != null && vo.getMonthPriceList().size() > 0
                && vo.getMonthPriceList().get(0).getDayPriceList() != null
                && vo.getMonthPriceList().get(0).getDayPriceList().size() > 0) {

            // Collects, in list order across all months, the dates of the first three day prices
            // with type 3, each written as "MM-dd" followed by a space. Three matches give three
            // dates each followed by a space; any later matches are skipped.
            String dateString ="";
            int showCount = 0;
            for (int i = 0;i<vo.getMonthPriceList().size();i++){
                for (int j = 0;j<vo.getMonthPriceList().get(i).getDayPriceList().size();j++){
                    if (vo.getMonthPriceList().get(i).getDayPriceList().get(j).getPriceType() == 3){
                        if (showCount < 3){
                            showCount++;
                            dateString += DateTools.dateToString(vo.getMonthPriceList().get(i).getDayPriceList().get(j).getDate(),"MM-dd")+" ";
                        }


                    }
                }
            }
            // The type of the first day price chooses the date row. Type 3 always adds it with the
            // collected dates. Type 2 adds it only for sub-type 4 with product-level price type 3,
            // using the text from getDepartHeadThreeDay.
            switch (vo.getMonthPriceList().get(0).getDayPriceList().get(0).getPriceType()){
                case 2:
                    if (vo.getProductSubType() == 4){

                        String date =  vo.getDepartHeadThreeDay();
                        String time = "";
                        // A value without spaces is split on "-" and keeps only the second and
                        // third parts joined by "-", so yyyy-MM-dd becomes MM-dd.
                        if (date.indexOf(" ") == -1) {
                            String[] dates = date.split("-");
                            for (int i = 0;i<dates.length;i++){
                                if (i%3>0){
                                    time = time+dates[i];
                                    if (i%3 == 1){
                                        time = time + "-";
                                    }
                                }
                            }
                        }else {
                            // With spaces, each space-separated date is cut the same way and the
                            // results are joined by commas. dateLenth counts down so that no comma
                            // follows the last one; three dates give MM-dd,MM-dd,MM-dd.
                            String[] dates = date.split(" ");
                            int dateLenth = dates.length;
                            for (int i = 0;i<dates.length;i++)
                            {
                                String[] titmes = dates[i].split("-");
                                for (int j=0;j<titmes.length;j++){
                                    if (j%3>0){
                                        time = time+titmes[j];
                                        if (j%3 == 1){
                                            time = time + "-";
                                        }
                                    }
                                }
                                if (dateLenth>1){
                                    time = time + ",";
                                    dateLenth--;
                                }

                            }
                        }
                        if (vo.getPriceType() == 3){
                            list.add(getFilterItemVo(getString(R.string.product_depart_date), R.drawable.ic_public_date, time));
                        }

                    }
                    break;
                case 3:
                    list.add(getFilterItemVo(getString(R.string.product_depart_date), R.drawable.ic_public_date, dateString));
                    break;
            }
        }
        // The notice rows carry no value text; tapping one opens the item page at that row's
        // index.
        if (ListUtil.isNotEmpty(vo.getBookNotice())&&!vo.getBookNotice().get(0).getDescription().equals("null")) {
            list.add(getFilterItemVo(getString(R.string.product_buy_attention), R.drawable.ic_public_book_notice, ""));
        }
        // At most one fee row is added: when the first excluded-fee description is not "null", or,
        // failing that, when the first included-fee description is not "null".
        if (ListUtil.isNotEmpty(vo.getFeeIncludeList())||ListUtil.isNotEmpty(vo.getFeeExcludeList())) {
            if(ListUtil.isNotEmpty(vo.getFeeExcludeList())&&(!"null".equals(vo.getFeeExcludeList().get(0).getDescription()))){
                list.add(getFilterItemVo(getString(R.string.product_cost_info_2), R.drawable.ic_public_fee, ""));
            }else if(ListUtil.isNotEmpty(vo.getFeeIncludeList())&&!vo.getFeeIncludeList().get(0).getDescription().equals("null")){
                list.add(getFilterItemVo(getString(R.string.product_cost_info_2), R.drawable.ic_public_fee, ""));
            }
        }
        if (vo.getTourNotice() != null&& !"".equals(vo.getTourNotice()) && !vo.getTourNotice().equals("null")) {
            list.add(getFilterItemVo(getString(R.string.product_single_attention_matters), R.drawable.ic_public_attention, ""));
        }
        // The empty-string prefix turns a null title into the text "null".
        if (vo.getProductSubType() == 4 && vo.getOtherInfo() != null && !vo.getOtherInfo().equals("") && !vo.getOtherInfo().equals("null") ){
            list.add(getFilterItemVo(""+vo.getOtherInfoTitle(), R.drawable.ic_public_other, ""));
        }


        return list;
    }

    /**
     * Every row uses the icon, title and arrow layout. One value object serves as both the current
     * value and the default value.
     */
    public FilterItemVo getFilterItemVo(String title, int res, String valueName) {
        FilterItemVo filterItemVo = new FilterItemVo();
        filterItemVo.setItemType(FilterItemType.FILTER_ICON_STRING_ARROW);
        filterItemVo.setItemName(title);
        filterItemVo.setIconResourceId(res);
        FilterItemValueVo filterItemValueVo = new FilterItemValueVo();
        filterItemValueVo.setValueName(valueName);
        filterItemVo.setItemValue(filterItemValueVo);
        filterItemVo.setItemDefaultValue(filterItemValueVo);
        return filterItemVo;
    }

    /**
     * Empty URIs show ic_default and failed loads show default_product_bg. Images are cached in
     * memory and on disk, scaled exactly to the view, decoded as RGB_565 at two bytes per pixel,
     * and rotated according to their EXIF data.
     */
    private void initImageOptions() {
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_default)
                .showImageOnFail(R.drawable.default_product_bg)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();
    }
    /**
     * Builds the share text from fixed strings, the product name, the current price and the
     * download URL, then attaches the app icon and sets the Sina SSO handler before posting. The
     * listener shows the success toast on status 200 and the failure toast for any other status.
     */
    public void sinaShake(final TourDetailVo vo){
        if (mSnsPostListener != null) {
            controller.unregisterListener(mSnsPostListener);
        }
        String strSinaTitle = getResources().getString(R.string.common_share_sina_title);
        String strSingleTitle = getResources().getString(R.string.common_share_single_title);
        String strDownUrl = getResources().getString(R.string.common_app_down_url);
        String strContent = strSinaTitle+
                strSingleTitle
                +vo.getProductName()+"只需"
                +vo.getCurrentPrice()+"元...立即下载遨游旅行App查看"
                +strDownUrl;
        controller.setShareContent(strContent);
        Bitmap bmpAppIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.drawable.ic_share_app_icon);
        UMImage urlImage = new UMImage(this, bmpAppIcon);
        controller.setShareMedia(urlImage);
        controller.getConfig().setSsoHandler(new SinaSsoHandler());
        mSnsPostListener = new SocializeListeners.SnsPostListener(){

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode,
                                   SocializeEntity eEntity) {
                if (stCode == 200) {
                    Toast.makeText(cynerixApplication,getResources().getString(R.string.common_share_sina_success), Toast.LENGTH_SHORT).show();
                    
                } else {
                    Toast.makeText(cynerixApplication,getResources().getString(R.string.common_share_sina_fail), Toast.LENGTH_SHORT).show();
                }
                controller.unregisterListener(mSnsPostListener);
            }
        };
        controller.postShare(this, SHARE_MEDIA.SINA,mSnsPostListener);
    }
    /**
     * Registers a WeChat handler with appID and appSecret on every call. It then posts content
     * with a fixed text, a title naming the product and price, the download URL as target and the
     * app icon as image. The result toasts follow the same status-200 rule as the Sina share.
     */
    public void weixin(final TourDetailVo vo){
        if (mSnsPostListener != null) {
            controller.unregisterListener(mSnsPostListener);
        }
        UMWXHandler wxHandler = new UMWXHandler(this,appID,appSecret);
        wxHandler.addToSocialSDK();
        String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
        String strSingleTitle = getResources().getString(R.string.common_share_single_title);
        String strDownUrl = getResources().getString(R.string.common_app_down_url);
        String strWeixinTitle = strSingleTitle+vo.getProductName()+"只需"
                +vo.getCurrentPrice()+"元...立即下载遨游旅行App查看";
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(strWeixinContent);
        weixinContent.setTitle(strWeixinTitle);
        weixinContent.setTargetUrl(strDownUrl);
        Bitmap bmpAppIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.drawable.ic_share_app_icon);
        UMImage urlImage = new UMImage(this,bmpAppIcon);
        weixinContent.setShareImage(urlImage);
        controller.setShareMedia(weixinContent);

        mSnsPostListener = new SocializeListeners.SnsPostListener(){

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode,
                                   SocializeEntity eEntity) {
                if (stCode == 200) {
                    Toast.makeText(cynerixApplication,getResources().getString(R.string.common_share_weixin_success), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(cynerixApplication,getResources().getString(R.string.common_share_weixin_fail), Toast.LENGTH_SHORT).show();
                }
                controller.unregisterListener(mSnsPostListener);
            }
         };
        controller.postShare(this, SHARE_MEDIA.WEIXIN,mSnsPostListener);
    }
    /**
     * Works like the WeChat share, but the handler is put into circle mode and the content is
     * posted to WEIXIN_CIRCLE as CircleShareContent.
     */
    public void weixinFriends(final TourDetailVo vo) {
        if (mSnsPostListener != null) {
            controller.unregisterListener(mSnsPostListener);
        }
        UMWXHandler wxCircleHandler = new UMWXHandler(this,appID,appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
        String strSingleTitle = getResources().getString(R.string.common_share_single_title);
        String strDownUrl = getResources().getString(R.string.common_app_down_url);
        String strWeixinTitle = strSingleTitle+vo.getProductName()+"只需"
                +vo.getCurrentPrice()+"元...立即下载遨游旅行App查看";
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(strWeixinContent);
        circleMedia.setTargetUrl(strDownUrl);
        circleMedia.setTitle(strWeixinTitle);
        Bitmap bmpAppIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.drawable.ic_share_app_icon);
        UMImage urlImage = new UMImage(this,bmpAppIcon);
        circleMedia.setShareImage(urlImage);
        controller.setShareMedia(circleMedia);
        mSnsPostListener = new SocializeListeners.SnsPostListener(){

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode,
                                   SocializeEntity eEntity) {
                if (stCode == 200) {
                    Toast
                            .makeText(cynerixApplication, getResources().getString(R.string.common_share_friend_success),
                                    Toast.LENGTH_SHORT).show();
                } else {
                    Toast
                            .makeText(cynerixApplication, getResources().getString(R.string.common_share_friend_fail),
                                    Toast.LENGTH_SHORT).show();
                }
                controller.unregisterListener(mSnsPostListener);
            }

        };
        controller.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE,mSnsPostListener);
    }



    /**
     * Created with the activity on the main thread, so handleMessage runs there. Any message
     * re-runs the network check, whatever its what value.
     */
    Handler handlerNoResult = new Handler() {
        public void handleMessage(Message msg) {
            noDataShowRefresh();
        }
    };
    /**
     * The page-end calls mirror the page-start calls in onResume. Both track the general page and,
     * for sub-type 4, a second page name, so each start gets a matching end.
     */
    protected void onPause() {
        super.onPause();
        if(cynerixButton!=null){
            cynerixButton.dismissDialog();
        }
        // 增加Umeng统计打点方法
        MobclickAgent.onPause(this);
        if (tourVo != null && tourVo.getProductSubType() == 4) {
            MobclickAgent.onPageEnd("签证详情");
        }
        MobclickAgent.onPageEnd("当地游产品详情");
    };

    /**
     * Each resume also counts a bannerDetail event, in addition to the page tracking.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this.cynerixApplication, "bannerDetail");
        // 增加Umeng统计打点方法
        MobclickAgent.onResume(this);
        if (tourVo != null && tourVo.getProductSubType() == 4) {
            MobclickAgent.onPageStart("签证详情");
        }
        MobclickAgent.onPageStart("当地游产品详情");
    };

    /**
     * This and the other share entry points return silently until the detail has loaded.
     */
    public void shareXinlang() {
        if (tourDetailVo == null) {
            return;
        }
        sinaShake(tourDetailVo);

    }
    public void shareWeixin() {
        if (tourDetailVo == null) {
            return;
        }
        weixin(tourDetailVo);
    }
    public void sharePengyou() {
        if (tourDetailVo == null) {
            return;
        }
        weixinFriends(tourDetailVo);
    }
    //短信分享
    public void shareDuanxin(){
        if (tourDetailVo == null) {
            return;
        }
        // The message uses the same wording as the other shares, product name, current price and
        // download URL, and is handed to sendSMS.
        String strSingleTitle = getResources().getString(R.string.common_share_single_title);
        String strDownUrl = getResources().getString(R.string.common_app_down_url);
        String strDuanxin = strSingleTitle+
                tourDetailVo.getProductName()
                +"只需"+tourDetailVo.getCurrentPrice()
                +"元...立即下载遨游旅行App查看"
                +strDownUrl;
        sendSMS(strDuanxin);
    }
    //复制链接
    public void shareLianjie(){
        if (tourDetailVo == null) {
            return;
        }
        //复制成功后显示的字符串
        String strCopyUrl = getResources().getString(R.string.common_share_copy_url_success);
        String strDownUrl = getResources().getString(R.string.common_app_down_url);

        String strSingleTitle = getResources().getString(R.string.common_share_single_title);
        // The copied text matches the SMS text. The long toast confirms the copy.
        String strUrlContent = strSingleTitle+
                tourDetailVo.getProductName()
                +"只需"+tourDetailVo.getCurrentPrice()
                +"元...立即下载遨游旅行App查看"
                +strDownUrl;
        StringUtils.copyToClipboard(this, strUrlContent);
        Toast.makeText(TourNativeServiceDetailActivity.this,strCopyUrl, Toast.LENGTH_LONG).show();

    }
    public void shareShoucang(){
        // A user ID of "0" or "USERID" goes to login here, as for booking.
        // Request code 5 brings the user back through onActivityResult.
        if ("0".equals(cynerixApplication.getUserAgent().getUserId())||"USERID".equals(cynerixApplication.getUserAgent().getUserId())) {// 未登录的跳转到登录页面
            Intent intent = new Intent(TourNativeServiceDetailActivity.this, MyCynerixLoginActivity.class);
            intent.putExtra("login_page_type", 1);
            startActivityForResult(intent, 5);

        } else {// 已登录的直接收藏
            // A logged-in user gets no response here until the detail has loaded.
            if (tourDetailVo == null) {
                return;
            }

            // The loop ends with isFavorites true only if no stored favorite has both this product
            // ID and the list-page discount type. Once a match sets it to false, the else branch
            // keeps it false for the rest of the list.
            List<MyFavoritesVo> favoriteList = this.myFavoritesDaoImp.getAll();
            boolean isFavorites = true;
            for (MyFavoritesVo myFavoritesVo : favoriteList) {
                if (isFavorites && (myFavoritesVo.getProductID() != tourDetailVo.getProductId() || myFavoritesVo.getDiscountType() != tourVo.getDiscountType())) {
                    isFavorites = true;
                } else {
                    isFavorites = false;
                }
            }
            if (isFavorites) {
                // The ID, type, number and names come from the loaded detail; the discount type
                // and sub-type come from the list-page product.
                MyFavoritesVo favoritesVo = new MyFavoritesVo();
                favoritesVo.setUserID(cynerixApplication.getUserAgent().getUserId());
                favoritesVo.setProductID(tourDetailVo.getProductId());
                favoritesVo.setProductType(tourDetailVo.getProductType());
                favoritesVo.setProductNo(tourDetailVo.getProductNo());
                favoritesVo.setProductName(tourDetailVo.getProductName());
                favoritesVo.setProductSubName(tourDetailVo.getProductSubName());
                // The image and prices come from the list-page product; a product without an
                // image URL is kept with an empty one.
                favoritesVo.setImageUrl(ListUtil.isNotEmpty(tourVo.getImageUrlList()) ? tourVo.getImageUrlList().get(0) : "");
                favoritesVo.setOriginalPrice(tourVo.getOriginalPrice());
                favoritesVo.setCurrentPrice(tourVo.getCurrentPrice());
                favoritesVo.setDiscountType(tourVo.getDiscountType());
                favoritesVo.setProductSubType(tourVo.getProductOrginalType());
                favoritesVo.setRemark("");


                // After saving, a dialog confirms the add; a product already stored only gets the
                // already-added message.
                myFavoritesDaoImp.save(favoritesVo);

                this.showDialogBox(this.getString(R.string.common_add_to_favorite_succed));
            } else {
                this.showDialogBox(this.getString(R.string.common_add_to_favoriteed));
        }
    }
        }

    /*
	 * 登录页面返回后,再次调用收藏方法
	 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 5 with RESULT_OK retries the favorite; a login that is cancelled or
        // fails does nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                shareShoucang();
            }
        }
    }

}
