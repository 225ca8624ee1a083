/*
 * Shows the detail of one stored coupon and lets the user share it, save it as an image, or open
 * related screens. The coupon picked on the previous screen comes in as an intent extra; its ids
 * seed the share data and start a detail request. The callback of that request fills the fields,
 * rebuilds the share data, and shows the code area chosen by the coupon type. The ids and codes
 * kept in fields by that callback are read later by onClick when the user taps preview, merchant
 * list, online address or save.
 */
package com.cynerix.android.view.obleria;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.myaoyou.CouponDetailInfoBean;
import com.cynerix.android.model.obleria.ObleRiaDetailMsgVo;
import com.cynerix.android.model.obleria.ObleRiaGetPrames;
import com.cynerix.android.model.obleria.ObleRiaListVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.PhoneViewActivity;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.cynerix.hybrid.share.ShareBar;
import com.cynerix.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import barcode.BarCodeEncoder;
import app.obleria.ObleRiaApi;
import app.links.AppUtils;
import app.share.SocialShare;
import callback.ResultCallback;
import sharemodel.ShareData;

public class CouponStoreNewDetailActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backLayout;
    private RelativeLayout shareLayout;
    private TextView titleText;
    private ImageView qrCodeImage;
    private ImageView barCodeImage;
    private RelativeLayout barCodeLayout;

    private LinearLayout saveButtonLayout;
    private RelativeLayout qrCodeContainer;
    private ImageView couponImage;
    private RelativeLayout qrCodePreviewLayout;
    private LinearLayout saveImageLayout;
    private RelativeLayout imageLayout;
    private TextView memberNameText;
    private RelativeLayout memberLayout;
    private TextView validTimeText;
    private RelativeLayout validityLayout;
    private TextView canUseMerchantText;
    private RelativeLayout merchantListRow;
    private TextView ruleText;
    private TextView detailText;
    private FilletImageView brandImage;

    private ShareBar shareBar;

    private TextView codeText;
	private TextView onlineAddressText;
	private RelativeLayout codeLayout;
	private TextView qrCodeDescText;
	private RelativeLayout qrLayout;
	private RelativeLayout qrCodeLayout;
    private CouponDetailInfoBean.Data.CouponStoreList couponStoreList;
    /**
     * -1 means no coupon arrived in the intent; it stays -1 unless bindCouponStore runs, and
     * onClick then refuses to open the merchant list.
     */
    private int activityId=-1;
    private String logoPic;
    private String activityTitle;
    /**
     * Holds the code from the detail response. Depending on the coupon type it is encoded into a
     * bitmap, loaded as an image address, or shown as text; it is also the preview image and part
     * of the saved file name.
     */
    private String qrCode;

    private String userId;
    private ObleRiaApi couponApi;
    private ScrollView contentScrollView;
    private View dividerView;
    /**
     * Taken from the first merchant in the detail response; it stays 0 until then and is only used
     * in the share address.
     */
    private int merchantId;
	private String onlineAddress;

    private BarCodeEncoder barcodeEncoder;//生成二维码/条形码
    @Override
    public void initData() {
        // Every code area starts hidden, and the detail callback reveals only the ones that fit
        // the coupon type, so a failed request leaves them all hidden.
        barCodeLayout.setVisibility(View.GONE);
        qrCodeContainer.setVisibility(View.GONE);
        imageLayout.setVisibility(View.GONE);
        qrLayout.setVisibility(View.GONE);
        codeLayout.setVisibility(View.GONE);
		qrCodeLayout.setVisibility(View.GONE);

        // Falls back to "0" when no user id is stored, and that value is still sent to the detail
        // request.
        userId=sharePreferenceHelper.getString("user_id","0");
        // Without this extra no detail request is made and the screen keeps its hidden default
        // state.
        couponStoreList = (CouponDetailInfoBean.Data.CouponStoreList) getIntent().getSerializableExtra("couponStoreList");
        if (couponStoreList!=null){
            bindCouponStore(couponStoreList);
        }
        // The first share setup uses the title and logo from the intent; merchantId is still 0
        // here, and the detail callback sets up sharing again with server values.
        setupShareBar();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs before initialize() so any view lookups it triggers find this
        // layout.
        setContentView(ResourceIdsMain.activity_coupon_store_new_detail);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

    @Override
    public void initView() {

        backLayout = findViewById(ResourceIds2.rl_back);
        shareLayout = findViewById(ResourceIds2.rl_share);
        titleText=findViewById(ResourceIds2.tv_title);
        barCodeImage=findViewById(ResourceIds2.iv_bar_code);
        barCodeLayout=findViewById(ResourceIds2.rl_bar_code);

        qrCodeImage=findViewById(ResourceIds2.iv_qr_code);
        saveButtonLayout = findViewById(ResourceIds2.ll_save);
        qrCodeContainer = findViewById(ResourceIds2.rl_qr_code);
        couponImage = findViewById(ResourceIds2.iv_coupon_code);
        qrCodePreviewLayout = findViewById(ResourceIds2.rl_qr_code_preview);
        saveImageLayout = findViewById(ResourceIds2.ll_save_image);
        imageLayout = findViewById(ResourceIds2.rl_code_image);
        memberNameText = findViewById(ResourceIds2.tv_member_name);
        memberLayout = findViewById(ResourceIds2.rl_member);
        validTimeText = findViewById(ResourceIds2.tv_valid_time);
        validityLayout = findViewById(ResourceIds2.rl_validity);
        canUseMerchantText = findViewById(ResourceIds2.tv_can_use_merchant);
        merchantListRow = findViewById(ResourceIds2.rl_merchant_list);
        ruleText = findViewById(ResourceIds2.tv_rule);
        detailText = findViewById(ResourceIds2.tv_detail);
        brandImage = findViewById(ResourceIds2.iv_brand);
        shareBar = findViewById(ResourceIds2.share_bar);

        codeText=findViewById(ResourceIds2.tv_code);
		onlineAddressText = findViewById(ResourceIds2.tv_online_address);

        codeLayout=findViewById(ResourceIds2.rl_code);
        qrCodeDescText=findViewById(ResourceIds2.tv_qr_code_desc);
        qrLayout=findViewById(ResourceIds2.rl_qr_desc);
        contentScrollView = findViewById(ResourceIds2.sv_content);
        dividerView=findViewById(ResourceIds2.v_divider);
        qrCodeLayout=findViewById(ResourceIds2.rl_code_container);

        // All clickable views share this activity as their listener, and onClick tells them apart
        // by reference.
        backLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        saveButtonLayout.setOnClickListener(this);
        saveImageLayout.setOnClickListener(this);
        qrCodePreviewLayout.setOnClickListener(this);
        merchantListRow.setOnClickListener(this);
		onlineAddressText.setOnClickListener(this);

        barcodeEncoder = new BarCodeEncoder();
        couponApi = new ObleRiaApi();
    }

    private void requestCouponDetail(int couponId){
        // The dialog stays up until the success callback dismisses it; the failure callback only
        // changes its status.
        cynerixLoadingDialog.setStatus(0,"");
        cynerixLoadingDialog.show();
        couponApi.getCouponDetail(this, userId, couponId, new ResultCallback() {
            @Override
            public void callback(Object result) {
                // The callback casts the result straight to ObleRiaDetailMsgVo, so the success
                // path depends on getCouponDetail always returning that type.
                ObleRiaDetailMsgVo msgVo = (ObleRiaDetailMsgVo) result;

                cynerixLoadingDialog.dismissDialog();
                activityTitle=msgVo.getActivityName();
                logoPic=msgVo.getBrandPicUrl();
                ArrayList<ObleRiaListVo.ObleRiaBeanVo> obleRiaBeanVos=msgVo.getMerchantLst();
                // An empty or null merchant list leaves merchantId unchanged.
                if (obleRiaBeanVos!=null&&obleRiaBeanVos.size()>0){
                    merchantId=obleRiaBeanVos.get(0).getMerchantId();
                }
                // Sharing is rebuilt here because activityTitle, logoPic and merchantId have just
                // been replaced with the response values.
                setupShareBar();
				onlineAddress=msgVo.getOnlineAddress();
                titleText.setText(msgVo.getActivityName());
                final int couponType=msgVo.getCouponType();
                qrCode=msgVo.getQrCode();
                String barCode=msgVo.getBarCode();
                String qrCodeDesc=msgVo.getQrCodeDesc();
                // Both codes are encoded before the type is checked, but the bitmaps are used only
                // for types 0 and 1.
                Bitmap barCodeBitmap = barcodeEncoder.encodeBitmap(barCode,barCode);
                Bitmap qrCodeBitmap = barcodeEncoder.encodeBitmap(qrCode,qrCode);
                //条形码和二维码
                if (couponType==0||couponType==1){
                    if (barCodeBitmap!=null){
                        barCodeLayout.setVisibility(View.VISIBLE);
						qrCodeLayout.setVisibility(View.VISIBLE);
                        dividerView.setVisibility(View.GONE);
                        barCodeImage.setImageBitmap(barCodeBitmap);
                    }
                    if (qrCodeBitmap!=null){
                        qrCodeContainer.setVisibility(View.VISIBLE);
						qrCodeLayout.setVisibility(View.VISIBLE);
                        dividerView.setVisibility(View.VISIBLE);
                        qrCodeImage.setImageBitmap(qrCodeBitmap);
                    }
                }else if (couponType==3){
                    if (!TextUtils.isEmpty(barCode)&&!barCode.equals("null")){
                        barCodeLayout.setVisibility(View.VISIBLE);
						qrCodeLayout.setVisibility(View.VISIBLE);
                        dividerView.setVisibility(View.GONE);
                        RequestBuilder request = Glide.with(CouponStoreNewDetailActivity.this).load(barCode).error(getResources().getDrawable(ResourceIds.ic_default_image));
                        request.into(barCodeImage);
                    }
                    if (!TextUtils.isEmpty(qrCode)&&!qrCode.equals("null")){
                        qrCodeContainer.setVisibility(View.VISIBLE);
						qrCodeLayout.setVisibility(View.VISIBLE);
                        dividerView.setVisibility(View.VISIBLE);
                        RequestBuilder request = Glide.with(CouponStoreNewDetailActivity.this).load(qrCode).error(getResources().getDrawable(ResourceIds.ic_default_image));
                        request.into(qrCodeImage);
                    }
                }else if(couponType==2){
					qrLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(qrCodeDesc)&&!qrCodeDesc.equals("null")){
					    qrCodeDescText.setText(qrCodeDesc);
                    }
                }else if (couponType==4){
                    imageLayout.setVisibility(View.VISIBLE);
                    RequestBuilder request = Glide.with(CouponStoreNewDetailActivity.this).load(qrCode).error(getResources().getDrawable(ResourceIds.ic_default_image));
                    request.into(couponImage);

                }else if (couponType==5){
					codeLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(qrCode)&&!qrCode.equals("null")){
					    codeText.setText(qrCode);
				    }
				}
				
                if (!TextUtils.isEmpty(msgVo.getMemberName())){
                    memberLayout.setVisibility(View.VISIBLE);
                    memberNameText.setText(msgVo.getMemberName());
                }
                validityLayout.setVisibility(View.VISIBLE);
                String validTime=msgVo.getValidTime();
                String invalidTime=msgVo.getInvalidTime();
                // Only the part before the first "T" of each time is kept, so values "xTy" and
                // "zTw" display as "x-z".
                String[] vas=validTime.split("T");
                String[] vbs=invalidTime.split("T");
                validTimeText.setText(vas[0]+"-"+vbs[0]);

                String canUseMerchantName=msgVo.getCanUseMerchantName();
                // Merchant name, rule and detail each keep their layout text when the value is
                // empty or the literal "null". Rule and detail are rendered as HTML.
                if (!TextUtils.isEmpty(canUseMerchantName)&&!canUseMerchantName.equals("null")){
                    canUseMerchantText.setText(canUseMerchantName);
                }
                String activityRule=msgVo.getActivityRule();
                if (!TextUtils.isEmpty(activityRule)&&!activityRule.equals("null")){
                    ruleText.setText(Html.fromHtml(activityRule));
                }
                String activityDetail=msgVo.getActivityDetail();
                if (!TextUtils.isEmpty(activityDetail)&&!activityDetail.equals("null")){
                    detailText.setText(Html.fromHtml(activityDetail));
                }

                // The placeholder shows while the brand picture loads, and the same drawable stays
                // if the load fails.
                RequestBuilder request = Glide.with(CouponStoreNewDetailActivity.this).load(msgVo.getBrandPicUrl()).placeholder(ResourceIds.ic_default_image).error(getResources().getDrawable(ResourceIds.ic_default_image));
                request.into(brandImage);

            }
        }, new ResultCallback() {
            @Override
            public void callback(Object info) {
                // On failure the dialog is switched to status 2 with an error message, and no
                // fields are filled.
                cynerixLoadingDialog.setStatus(2,"获取失败");

            }
        });

    }


    /**
     * The intent values are copied first so the share bar and merchant list work before the detail
     * response returns.
     */
    private void bindCouponStore(CouponDetailInfoBean.Data.CouponStoreList couponStore){
        this.activityId= couponStore.getActivityId();
        this.logoPic=couponStore.getLogoPic();
        this.activityTitle=couponStore.getTitle();
        requestCouponDetail(couponStore.getCouponId());

    }

    private void saveScreenshot(){
//保存svc内容生成一张长图,生成长图，需要计算svc包含view的高度，然后生成bitmap
        int h = 0;
        // The bitmap height is the sum of the ScrollView children's heights, which covers the
        // content scrolled out of view, not just the visible window.
        for (int i = 0; i < contentScrollView.getChildCount(); i++) {
            h += contentScrollView.getChildAt(i).getHeight();
        }
        // RGB_565 has no alpha channel, so the saved image is opaque.
        Bitmap bitmap = Bitmap.createBitmap(contentScrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // Drawing the ScrollView onto this canvas renders its whole content into the bitmap.
        contentScrollView.draw(canvas);
        if (bitmap!=null){
            // The file name joins userId and qrCode, e.g. "123" and "ABC" give "123ABC".
            if (AppUtils.saveBitmapToGallery(bitmap,CouponStoreNewDetailActivity.this,userId+qrCode)){
                ToastUtil.showTextToast(CouponStoreNewDetailActivity.this,"保存成功");
            }else {
                ToastUtil.showTextToast(CouponStoreNewDetailActivity.this,"保存失败");
            }
        }else {
            ToastUtil.showTextToast(CouponStoreNewDetailActivity.this,"保存失败");
        }


    }

    /**
     * Builds share data from the current fields, so its result depends on whether it runs before
     * or after the detail response.
     */
    public void setupShareBar() {
        final ShareData vo = new ShareData();
        vo.imageUrl = logoPic;
        vo.title = activityTitle;
        vo.content = "我在星途旅行发现出境购物优惠，全球优惠卷商城一起买买买";
        // The address carries activityId and merchantId as query parameters, e.g. activityId 12
        // and merchantId 34 give "id=12&merchantId=34".
        vo.url = "http://mact.example/CouponStore/ActivityDetail?id="+activityId+"&merchantId="+merchantId;  //分享跳转url地址
        // These channel keys are passed to ShareBar as they stand and decide which share entries
        // it offers.
        vo.shareTypes = new String[] {"weixin_share", "qq_friends", "pengy_share", "weixin_collect", "weib_share", "qq_zone", "duanx_share", "lianjie_share"};
        shareBar.setData(vo);
        // Each callback casts shareUmeng to SocialShare and forwards the arguments unchanged.
        shareBar.setOnShareClickListener(new ShareBar.OnShareClickListener() {
            @Override
            public void shareWeixin(final String coverPath, final String title, final String content,
                                    final String url) {
                ((SocialShare)shareUmeng).shareToWeixinFriend(coverPath,title,content,url);
            }

            @Override
            public void shareSms(final String coverPath, final String title, final String content) {
                ((SocialShare)shareUmeng).shareToSms(coverPath,title,content);
            }

            @Override
            public void shareQqFriends(final String coverPath, final String title, final String content,
                                       final String url) {
                ((SocialShare)shareUmeng).shareToQQ(coverPath,title,content,url);
            }

            @Override
            public void shareQqZone(final String coverPath, final String title, final String content,
                                    final String url) {
                ((SocialShare)shareUmeng).shareToQZone(coverPath,title,content,url);
            }

            @Override
            public void shareWeixinMoments(final String coverPath, final String title, final String content,
                                           final String url) {
                ((SocialShare)shareUmeng).shareToWeixinCircle(coverPath,title,content,url);
            }

            @Override
            public void shareLink(final String title, final String url) {
                ((SocialShare)shareUmeng).shareLink(title,url);
            }

            // The collect action is routed to shareWithQrCode rather than to a separate collect
            // method.
            @Override
            public void collectWeixin(final String coverPath, final String title, final String content,
                                      final String url) {
                ((SocialShare)shareUmeng).shareWithQrCode(coverPath,title,content,url);
            }

            // Weibo is the only channel that also receives this activity as a parameter.
            @Override
            public void shareWeibo(final String coverPath, final String content,
                                   final String url) {
                ((SocialShare)shareUmeng).shareToSinaWeibo(CouponStoreNewDetailActivity.this,coverPath,content,url);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v==backLayout){
            this.finish();
        }else if (v==shareLayout){
            shareBar.showShare();
        }else if (v==saveButtonLayout||v==saveImageLayout){
            saveScreenshot();

        }else if (v==qrCodePreviewLayout){
            // Opens the image viewer with a one-item list containing qrCode and starts at index 0;
            // an empty or "null" code does nothing.
            if (!TextUtils.isEmpty(qrCode)&&!qrCode.equals("null")){
                Intent intent=new Intent(CouponStoreNewDetailActivity.this, PhoneViewActivity.class);
                ArrayList<String> mImage=new ArrayList<>();
                mImage.add(qrCode);
                intent.putExtra("mImages",mImage);
                intent.putExtra("selecter",0);
                startActivity(intent);
            }

        }else if (v==merchantListRow){
            // The merchant list is opened with only the activity id set in the query parameters.
            if (activityId!=-1){
                Intent intent=new Intent(CouponStoreNewDetailActivity.this, BusinessListActivity.class);
                ObleRiaGetPrames obleRiaGetPrames=new ObleRiaGetPrames();
                obleRiaGetPrames.setActivityId(activityId);
                intent.putExtra("param_obleRiaGetPrames",obleRiaGetPrames);
                startActivity(intent);
            }
		}else if(v==onlineAddressText){
				// Opens the web page screen with the online address from the detail response;
				// before that response the address is null and the tap is ignored.
				if (!TextUtils.isEmpty(onlineAddress)) {
					Intent intent = new Intent(CouponStoreNewDetailActivity.this,OldWapTempActivity.class);
					intent.putExtra("url",onlineAddress);
					startActivity(intent);
			}
		}

    }

}
