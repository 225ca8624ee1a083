/*
 * Shows the full detail page of one merchant. The launching intent supplies the merchant's id,
 * name and image. The id is sent to ObleRiaApi, and the returned detail fills the header picture,
 * name, address, web address, phone, hours, introduction and a list of coupon activities; each row
 * whose value is empty or the literal text "null" is hidden. The share bar is set up from the
 * intent values, and taps open a picture viewer, a web page, the dialer, an introduction page or a
 * coupon detail. Fields filled by the load callback are later read by the click handler, which
 * checks them before use.
 */
package com.cynerix.android.view.obleria;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.obleria.MarchantDetailListAdapter;
import com.cynerix.android.model.obleria.ObleRiaListVo;
import com.cynerix.android.model.obleria.CouponsItemVo;
import com.cynerix.android.model.obleria.ObleriaDetailVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.view.PhoneViewActivity;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.cynerix.aoyouframework.widget.MyListView;
import com.cynerix.hybrid.share.ShareBar;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import app.obleria.ObleRiaApi;
import app.links.AppUtils;
import sharemodel.ShareData;
import app.share.SocialShare;
import stringutil.StringChecker;

/**
 * Screen controller that owns both the request for one merchant's detail and the click routing for
 * the rows that detail fills.
 */
public class MerchantDetailAllActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backLayout;
    private RelativeLayout shareLayout;
    private FilletImageView headImage;
    private TextView picCountText;
    private TextView merchantNameText;
    private TextView addressText;
    private RelativeLayout addressLayout;
    private TextView netAddressText;
    private RelativeLayout netAddressLayout;
    private RelativeLayout activityLayout;
    private MyListView activityListView;
    private TextView telText;
    private RelativeLayout telLayout;
    private TextView dutyTimeText;
    private RelativeLayout dutyTimeLayout;
    private TextView introText;
    private RelativeLayout introLayout;
    /**
     * Merchant object deserialized from the intent extra whose key is this class's simple name; it
     * supplies the id, image and name before any network data arrives.
     */
    private ObleRiaListVo.ObleRiaBeanVo shopBean;
    private ObleRiaApi requestHelper;
    private ShareBar shareBar;
    private String merchantName;
    private String imageSrc;
    private String introduce;
    /**
     * Zero means no merchant id, so no detail request is made. The intent sets it first, and each
     * successful load overwrites it with the id the server returned.
     */
    private int merchantId = 0;
    private String netAddress;
    private List activityList;
    /**
     * Picture URLs from the last successful load; they stay null until then, which is why the
     * head-image click checks them first.
     */
    private ArrayList storePicUrls;

    @Override
    public void initData() {
        // 接收商户数据
        shopBean = (ObleRiaListVo.ObleRiaBeanVo) getIntent().getSerializableExtra("MerchantDetailAllActivity");
        // The id, image and name are copied into fields because setupShareBar reads those fields,
        // not the bean, to build the title, picture and link.
        merchantId = shopBean.getMerchantId();
        imageSrc = shopBean.getImagSrc();
        merchantName = shopBean.getMerName();
        //加载商家详情
        if (merchantId != 0) {
            loadMerchantDetail(merchantId);
        }
        //加载分享内容控件
        setupShareBar();
    }

    @Override
    public void initViews() {
        backLayout = (RelativeLayout) findViewById(ResourceIds2.rl_merchant_detail_all_back);
        shareLayout = (RelativeLayout) findViewById(ResourceIds2.rl_merchant_detail_all_share);
        headImage = (FilletImageView) findViewById(ResourceIds2.iv_merchant_detail_all_head_image);
        picCountText = (TextView) findViewById(ResourceIds2.tv_merchant_detail_all_pic_count);
        merchantNameText = (TextView) findViewById(ResourceIds2.tv_merchant_detail_all_name);
        addressText = (TextView) findViewById(ResourceIds2.tv_merchant_detail_all_address);
        addressLayout = (RelativeLayout) findViewById(ResourceIds2.rl_merchant_detail_all_address);
        netAddressText = (TextView) findViewById(ResourceIds2.tv_merchant_detail_all_net_address);
        netAddressLayout = (RelativeLayout) findViewById(ResourceIds2.rl_merchant_detail_all_net_address);
        activityLayout = (RelativeLayout) findViewById(ResourceIds2.rl_merchant_detail_all_activity);
        activityListView = (MyListView) findViewById(ResourceIds2.lv_merchant_detail_all_activity);
        telText = (TextView) findViewById(ResourceIds2.tv_merchant_detail_all_tel);
        telLayout = (RelativeLayout) findViewById(ResourceIds2.rl_merchant_detail_all_tel);
        dutyTimeText = (TextView) findViewById(ResourceIds2.tv_merchant_detail_all_time);
        dutyTimeLayout = (RelativeLayout) findViewById(ResourceIds2.rl_merchant_detail_all_time);
        introText = (TextView) findViewById(ResourceIds2.tv_merchant_detail_all_introduce);
        introLayout = (RelativeLayout) findViewById(ResourceIds2.rl_merchant_detail_all_introduce);
        shareBar = (ShareBar) findViewById(ResourceIds2.shareBar);

        backLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        netAddressLayout.setOnClickListener(this);
        telLayout.setOnClickListener(this);
        introLayout.setOnClickListener(this);

        // The request helper is created here, so it must exist before loadMerchantDetail runs;
        // initData calls that method.
        requestHelper = new ObleRiaApi();
    }


    /**
     * 查询商户详情
     */
    private void loadMerchantDetail(int merchantId) {
        // Any loading dialog still showing is dismissed, then the dialog is reset to status 0 with
        // no text and shown again. This also covers reloads started from onActivityResult.
        cynerixLoadingDialog.dismissLoading();
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();
        requestHelper.getMerchantDetail(this,merchantId, new ResultCallback<ObleriaDetailVo>() {
            @Override
            public void callback(ObleriaDetailVo merchantDeatilInfo) {
                cynerixLoadingDialog.dismissLoading();
                merchantNameText.setText(merchantDeatilInfo.getMerchantName());

                storePicUrls = merchantDeatilInfo.getStorePicUrlLst();
                if (storePicUrls != null && storePicUrls.size() > 0) {
                    // The first picture is requested from a resize URL sized 80x60 dp converted to
                    // pixels, so the download matches the head image rather than the full-size
                    // original.
                    int width = dpToPxInt(80);
                    int height = dpToPxInt(60);
                    // The count badge appears only when there is more than one picture. For
                    // example, three URLs show "3", while a single URL hides the badge but still
                    // loads the image.
                    if(storePicUrls.size()>1){
                        picCountText.setVisibility(View.VISIBLE);
                        picCountText.setText(storePicUrls.size()+"");
                    }else{
                        picCountText.setVisibility(View.GONE);
                    }
                    if (storePicUrls.size() >= 1) {
                        String webAddressNorScaleAutoSize = new AppUtils().buildResizedImageUrl((String) storePicUrls.get(0), width, height);
                        Glide.with(MerchantDetailAllActivity.this).load(webAddressNorScaleAutoSize).into(headImage);
                    }
                } else {
                    picCountText.setVisibility(View.GONE);
                }
                String address = merchantDeatilInfo.getAddress();
                // The server can send the literal string "null", so it is treated the same as an
                // empty value and the address row is hidden.
                if ( !TextUtils.isEmpty(address) && !address.equals("null")) {
                    addressLayout.setVisibility(View.VISIBLE);
                    addressText.setText(address);
                } else {
                    addressLayout.setVisibility(View.GONE);
                }

                // The value is kept in a field because onClick reads it again to choose which web
                // page activity to open.
                netAddress = merchantDeatilInfo.getNetAddress();
                if ( netAddress!=null &&!TextUtils.isEmpty(netAddress) && !netAddress.equals("null")) {
                    netAddressLayout.setVisibility(View.VISIBLE);
                    netAddressText.setText(netAddress);
                } else {
                    netAddressLayout.setVisibility(View.GONE);
                }
                String telNo = merchantDeatilInfo.getTelNo();
                if ( telNo!=null&&!TextUtils.isEmpty(telNo) && !telNo.equals("null")) {
                    telLayout.setVisibility(View.VISIBLE);
                    telText.setText(telNo);
                } else {
                    telLayout.setVisibility(View.GONE);
                }
                String dutyTime = merchantDeatilInfo.getDutyTime();
                if ( dutyTime!=null&&!TextUtils.isEmpty(dutyTime) && !dutyTime.equals("null")) {
                    dutyTimeLayout.setVisibility(View.VISIBLE);
                    dutyTimeText.setText(merchantDeatilInfo.getDutyTime());
                } else {
                    dutyTimeLayout.setVisibility(View.GONE);
                }
                // The raw introduction is kept for the detail page, while the row here shows it
                // with HTML stripped.
                introduce = merchantDeatilInfo.getIntroduce();
                if (  !StringChecker.isEmpty(introduce) && !introduce.equals("null")) {
                    introLayout.setVisibility(View.VISIBLE);
                    introText.setText(AppUtils.stripHtml(introduce));
                } else {
                    introLayout.setVisibility(View.GONE);
                }
                activityList = merchantDeatilInfo.getActivityViewList();
                // The field is qualified explicitly because the method parameter has the same name
                // and would shadow it.
                MerchantDetailAllActivity.this.merchantId = merchantDeatilInfo.getMerchantId();
                if (activityList != null && activityList.size() > 0) {
                    MarchantDetailListAdapter activityListAdapter = new MarchantDetailListAdapter(MerchantDetailAllActivity.this,activityList);
                    activityListView.setAdapter(activityListAdapter);
                    activityListAdapter.setClickItem(new MarchantDetailListAdapter.ClickItem() {
                        @Override
                        public void onClick(CouponsItemVo couponsItemVO) {
                            Intent deatilIntent = new Intent(MerchantDetailAllActivity.this, CouponDetailNewActivity.class);
                            deatilIntent.putExtra("CouponsItemVo", couponsItemVO);
                            // This merchantId is the method parameter, i.e. the id that was
                            // requested, not the field updated from the response just above.
                            deatilIntent.putExtra("MerchantId",merchantId);
                            // Request code 1 lets onActivityResult tell a return from coupon
                            // detail apart from other results.
                            startActivityForResult(deatilIntent, 1);
                        }
                    });
                } else {
                    activityLayout.setVisibility(View.GONE);
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String s) {
                cynerixLoadingDialog.setStatus(2, "加载失败");
                cynerixLoadingDialog.show();
            }
        });
    }

    /**
     * 配置分享内容控件
     */
    private void setupShareBar() {
        ShareData shareData = new ShareData();
        String contents = "我在畅行网发现出境购物优惠，全球优惠卷商城一起买买买";
        shareData.imageUrl = imageSrc;
        shareData.title = merchantName;
        shareData.content = contents;
        // The share link appends the merchant id taken from the intent; with id 0 the query ends
        // in merchantId=0.
        shareData.linkUrl = "http://mact.shop.example/CouponStore/MDetail?merchantId=" + merchantId;
        // These channel keys tell the ShareBar which share buttons to offer.
        shareData.shareChannels = new String[]{"weixin_share", "qq_friends", "pengy_share", "weixin_collect", "weib_share", "qq_zone", "duanx_share","lianjie_share"};
        shareBar.setData(shareData);
        // Each callback below forwards its arguments unchanged to a method of the inherited
        // shareUmeng object, cast to SocialShare.
        shareBar.setOnShareClickListener(new ShareBar.OnShareClickListener() {

            @Override
            public void shareWeixin(String title, String contents, String pageUrl, String path) {
                ((SocialShare) shareUmeng).shareWithCopyLink(title, contents, pageUrl, path);
            }

            @Override
            public void shareSms(String mobile, String title, String contents) {
                ((SocialShare) shareUmeng).shareBySms(mobile, title, contents);

            }

            @Override
            public void shareWeixinMoments(String title, String contents, String pageUrl, String path) {
                ((SocialShare) shareUmeng).shareToWeixinCircle(title, contents, pageUrl, path);
            }

            @Override
            public void shareQqFriends(String title, String contents, String pageUrl, String path) {
                ((SocialShare) shareUmeng).shareToQQ(title, contents, pageUrl, path);

            }

            @Override
            public void shareQqZone(String title, String contents, String pageUrl, String path) {
                ((SocialShare) shareUmeng).shareToQZone(title, contents, pageUrl, path);

            }

            @Override
            public void shareLink(String title, String contents) {
                ((SocialShare) shareUmeng).shareText(title, contents);

            }

            @Override
            public void collectWeixin(String title, String contents, String pageUrl, String path) {
                ((SocialShare) shareUmeng).shareWithQrCode(title, contents, pageUrl, path);

            }

            @Override
            public void shareWeibo(String title, String contents, String pageUrl) {
                ((SocialShare) shareUmeng).sharePage(title, contents, pageUrl);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before setupPage so that any view lookups made from it resolve against
        // this layout. The base title bar is hidden because this layout has its own back and share
        // controls.
        setContentView(ResourceIdsMain.activity_merchant_detail_all);
        baseTitleBar.setVisibility(View.GONE);
        setupPage();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from coupon detail (request 1) with result code 2 triggers a reload, and
        // only when a merchant id is known. The reload re-runs the whole fill and re-creates the
        // activity adapter.
        if (requestCode == 1 && resultCode == 2) {
            if (merchantId != 0) {
                loadMerchantDetail(merchantId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields bound in initViews; a tap on any other
        // view is ignored.
        if (v == backLayout) {
            finish();
        } else if (v == shareLayout) {
            shareBar.showShare();
        } else if (v == headImage) {
            if(storePicUrls!=null && storePicUrls.size()>0) {
                Intent picViewIntent = new Intent( MerchantDetailAllActivity.this, PhoneViewActivity.class);
                // The picture viewer receives the whole URL list and starts at index 0, which
                // matches the image shown in the header.
                picViewIntent.putExtra("mImages", storePicUrls);
                picViewIntent.putExtra("selecter", 0);
                startActivity(picViewIntent);
            }
        } else if (v == netAddressLayout) {
            if(!TextUtils.isEmpty(netAddress) && !netAddress.equals("null")) {
                // Addresses that AppUtils reports as internal open in ThirdWebActivity; every
                // other address opens in OldWapTempActivity. Both receive the address under the
                // key "url".
                if (AppUtils.isInternalUrl(netAddress)) {
                    Intent netAddressIntent = new Intent(this, ThirdWebActivity.class);
                    netAddressIntent.putExtra("url", netAddress);
                    startActivity(netAddressIntent);
                } else {
                    Intent netAddressIntent = new Intent(this, OldWapTempActivity.class);
                    netAddressIntent.putExtra("url", netAddress);
                    startActivity(netAddressIntent);
                }
            }
        } else if (v == telLayout) {
            // The number is read back from the displayed text with outer spaces trimmed before
            // dialing.
            SystemUtils.dialPhone(getActivityContext(), telText.getText().toString().trim());
        } else if (v == introLayout) {
            // The introduction page receives the original text with its HTML still in place,
            // unlike the stripped text shown in the row.
            if (!TextUtils.isEmpty(introduce) && !introduce.equals("null")) {
                Intent introIntent = new Intent(this, MearchantDeatilActivity.class);
                introIntent.putExtra("Introduce", introduce);
                startActivity(introIntent);
            }
        }
    }
}
