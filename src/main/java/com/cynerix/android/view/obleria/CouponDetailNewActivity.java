/*
 * Shows one coupon activity and lets the user claim it, view its code, save it as an image or
 * share it. initData takes the ids from the launching intent. An unclaimed coupon then loads a
 * public summary through loadCouponItem, and a claimed one with a logged-in user loads full detail
 * through loadCouponDetail, which draws the code area by coupon type. A claim goes through login
 * and a first-time name check in checkFirstLaunch and onActivityResult, and ends in
 * loadCouponDetail(true); after that success, closing returns result code 2. The ids, logo and
 * activityName are shared state that setupShareBar reads, so each loader rebuilds the share bar
 * after changing them.
 */
package com.cynerix.android.view.obleria;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.obleria.ObleRiaDetailMsgVo;
import com.cynerix.android.model.obleria.ObleRiaGetPrames;
import com.cynerix.android.model.obleria.CouponsItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.PhoneViewActivity;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.cynerix.hybrid.share.ShareBar;
import com.cynerix.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import barcode.BarCodeEncoder;
import callback.ResultCallback;
import app.links.AppUtils;
import app.obleria.ObleRiaApi;
import app.share.SocialShare;
import share.ShareData;

/**
 * One onClick handles all of this screen's controls, comparing the clicked view by identity
 * against the bound fields.
 */
public class CouponDetailNewActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {
    private RelativeLayout backLayout;
    private RelativeLayout shareLayout;
    private TextView activityNameText;
    private TextView receiveButton;
    private RelativeLayout receiveLayout;
    private TextView couponCodeText;
    private LinearLayout saveLayout;
    private LinearLayout saveButtonBottom;
    private TextView memberNameText;
    private TextView validityText;
    private TextView merchantNameText;
    private RelativeLayout merchantListLayout;
    private TextView ruleText;
    private TextView detailText;
    private ShareBar shareBar;
    private ScrollView screenScroll;
    private RelativeLayout barCodeLayout;
    private ImageView barCodeImage;
    private RelativeLayout qrCodeLayout;
    private ImageView qrCodeImage;
    private RelativeLayout imageLayout;
    private ImageView extraImage;
    private FilletImageView logoImage;
    private RelativeLayout memberLayout;
    private RelativeLayout validityLayout;
    private RelativeLayout type5Layout;
    private RelativeLayout type2Layout;
    private TextView qrDescText;
    private RelativeLayout type4Layout;
    private TextView linkText;
    private TextView validDateText;
    private RelativeLayout codeContainer;
    private View dividerView;
    /**
     * Coupon passed in the launching intent under "CouponsItemVo"; it may be null, and then the
     * ids come only from the int extras.
     */
    private CouponsItemVo couponItem;
    /**
     * Static, so it is shared across instances; it holds the last value that checkFirstLaunch read
     * or stored for the current user.
     */
    public static boolean isFirstLaunch = false;
    /**
     * The ids use 0 for unknown: initData overrides them only with non-zero values, and
     * loadCouponDetail refuses to run when both activityId and merchantId are 0.
     */
    private int activityId = 0;
    private int merchantId = 0;
    private int brandId = 0;
    /**
     * Read from preferences with default "0", which the code treats as not logged in; it is
     * re-read after login and before a claim because it can change while this screen is open.
     */
    private String userId;
    /**
     * True when the coupon is already claimed; initData uses it to choose between loadCouponItem
     * and loadCouponDetail.
     */
    private boolean isGet = false;
    private BarCodeEncoder barCodeEncoder;
    private String logo;
    private String activityName;
    /**
     * Request code for the name entry screen; onActivityResult matches it together with result
     * code 2.
     */
    private int userNameRequestCode = 200;
    /**
     * Set only by a successful loadCouponDetail; until then, clicks on linkText do nothing.
     */
    private String onlineUrl;
    /**
     * Last code string from loadCouponDetail; depending on the coupon type it is encoded, loaded
     * as an image URL or shown as text, and it also names the saved screenshot.
     */
    private String qrCode;
    /**
     * Copied from the refresh argument of the last successful loadCouponDetail, so a later plain
     * load resets it; closePage reports result 2 only when it is true.
     */
    private boolean refreshFlag = false;
    private ObleRiaApi couponRepository;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activity_coupon_detail_new);
        // The layout supplies its own back and share controls, so the inherited title bar is
        // hidden.
        baseTitleBar.setVisibility(View.GONE);
        initPage();

    }

    @Override
    public void initViews() {
        backLayout = findViewById(ResourceIds2.back_layout);
        shareLayout = findViewById(ResourceIds2.share_layout);
        activityNameText = findViewById(ResourceIds2.activity_name_text);
        receiveButton = findViewById(ResourceIds2.receive_button);
        validDateText = findViewById(ResourceIds2.valid_date_text);
        receiveLayout = findViewById(ResourceIds2.receive_layout);
        barCodeImage = findViewById(ResourceIds2.bar_code_image);
        barCodeLayout = findViewById(ResourceIds2.bar_code_layout);
        qrCodeImage = findViewById(ResourceIds2.qr_code_image);
        saveLayout = findViewById(ResourceIds2.save_layout);
        qrCodeLayout = findViewById(ResourceIds2.qr_code_layout);
        extraImage = findViewById(ResourceIds2.extra_image);
        imageLayout = findViewById(ResourceIds2.image_layout);
        saveButtonBottom = findViewById(ResourceIds2.save_button_bottom);
        type4Layout = findViewById(ResourceIds2.type4_layout);
        memberNameText = findViewById(ResourceIds2.member_name_text);
        validityText = findViewById(ResourceIds2.validity_text);
        merchantNameText = findViewById(ResourceIds2.merchant_name_text);
        merchantListLayout = findViewById(ResourceIds2.merchant_list_layout);
        logoImage = findViewById(ResourceIds2.logo_image);
        ruleText = findViewById(ResourceIds2.rule_text);
        detailText = findViewById(ResourceIds2.detail_text);
        memberLayout = findViewById(ResourceIds2.member_layout);
        validityLayout = findViewById(ResourceIds2.validity_layout);
        shareBar = findViewById(ResourceIds2.share_bar);
        couponCodeText = findViewById(ResourceIds2.coupon_code_text);
        linkText = findViewById(ResourceIds2.link_text);
        type5Layout = findViewById(ResourceIds2.type5_layout);
        qrDescText = findViewById(ResourceIds2.qr_desc_text);
        type2Layout = findViewById(ResourceIds2.type2_layout);
        screenScroll = findViewById(ResourceIds2.screen_scroll);
        dividerView = findViewById(ResourceIds2.divider_view);
        codeContainer = findViewById(ResourceIds2.code_container);
        backLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        saveButtonBottom.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        merchantListLayout.setOnClickListener(this);
        linkText.setOnClickListener(this);
        // The encoder and the API client are created here, before any load can use them.
        barCodeEncoder = new BarCodeEncoder();
        couponRepository = new ObleRiaApi();
    }

    @Override
    public void initData() {
        userId = sharePreferenceHelper.getString("user_id", "0");
        Intent intent = getIntent();
        couponItem = (CouponsItemVo) intent.getSerializableExtra("CouponsItemVo");
        if (couponItem != null) {
            activityId = couponItem.getActivityId();
            isGet = couponItem.isGet();
            brandId = couponItem.getBrandId();
            activityName = couponItem.getActivityName();
            logo = couponItem.getLogo();
            int subMerId = couponItem.getCanUseMerchantId();
            if (subMerId != 0)
                merchantId = subMerId;
        }
        int merchantId1 = intent.getIntExtra("MerchantId", 0);
        if (merchantId1 != 0)
            merchantId = merchantId1;
        int brandId0 = intent.getIntExtra("BrandId", 0);
        if (brandId0 != 0)
            brandId = brandId0;
        // Every code area starts hidden, and loadCouponDetail turns on only the one for the
        // coupon's type, so a type it does not handle shows none.
        barCodeLayout.setVisibility(View.GONE);
        qrCodeLayout.setVisibility(View.GONE);
        type4Layout.setVisibility(View.GONE);
        type2Layout.setVisibility(View.GONE);
        type5Layout.setVisibility(View.GONE);
        codeContainer.setVisibility(View.GONE);
        // Unclaimed: show the claim button, hide the member and validity rows, and load the public
        // activity summary.
        if (!isGet) {
            receiveLayout.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.GONE);
            validityLayout.setVisibility(View.GONE);
            loadCouponItem(activityId);
        } else {
            // Claimed: the full detail request needs a user id, so nothing loads while userId is
            // "0".
            if (!userId.equals("0")) {
                loadCouponDetail(false);
            }
        }
        // Builds the share data from whatever fields are known now; the loaders call it again once
        // the logo and name arrive.
        setupShareBar();
    }

    /**
     * Fetches the summary of an unclaimed coupon and fills the header, merchant, validity, rule,
     * detail and logo. The second callback runs on failure and leaves the dialog at status 2 with
     * a message.
     */
    private void loadCouponItem(int activityId) {
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();
        couponRepository.getActivityDetail(this, activityId, new ResultCallback() {
            @Override
            public void callback(Object obj) {
                cynerixLoadingDialog.dismissDialog();
                CouponsItemVo itemVo = (CouponsItemVo) obj;
                brandId = itemVo.getBrandId();
                // This local name shadows the field, so the field is set through the qualified
                // assignment below.
                String activityName = itemVo.getActivityName();
                logo = itemVo.getLogo();
                CouponDetailNewActivity.this.activityName = activityName;
                // Rebuilt because logo and activityName now hold the server's values.
                setupShareBar();
                // The literal text "null" counts as empty, here and in the other field checks.
                if (!TextUtils.isEmpty(activityName) && !activityName.equals("null")) {
                    activityNameText.setText(activityName);
                } else {
                    activityNameText.setText("");
                }
                String canUseMerchantName = itemVo.getCanUseMerchantName();
                if (!TextUtils.isEmpty(canUseMerchantName) && !canUseMerchantName.equals("null")) {
                    merchantNameText.setText(canUseMerchantName);
                } else {
                    merchantNameText.setText("");
                }
                String beginTime = itemVo.getBeginTime();
                String endTime = itemVo.getEndTime();
                // Keeps only the date part before "T" and swaps hyphens for dots; e.g. a begin and
                // an end of YYYY-MM-DDThh:mm become YYYY.MM.DD-YYYY.MM.DD.
                String useTime = beginTime.replace("-", ".").split("T")[0]
                        + "-" + endTime.replace("-", ".").split("T")[0];
                if (!TextUtils.isEmpty(useTime)) {
                    validDateText.setText("有效期" + useTime);
                } else {
                    validDateText.setText("");
                }

                String rule = itemVo.getActivityRule();
                if (!TextUtils.isEmpty(rule) && !rule.equals("null")) {
                    // Rule and detail arrive as HTML and are shown as styled text through
                    // Html.fromHtml.
                    ruleText.setText(Html.fromHtml(rule));
                } else {
                    ruleText.setText("");
                }

                String detail = itemVo.getActivityDetail();
                if (!TextUtils.isEmpty(detail) && !detail.equals("null")) {
                    detailText.setText(Html.fromHtml(detail));
                } else {
                    detailText.setText("");
                }

                // The logo shows the default coupon image while loading and when loading fails.
                Glide.with(CouponDetailNewActivity.this).load(
                        itemVo.getLogo())
                        .placeholder(ResourceIds.coupon_default_image).error(
                        getResources().getDrawable(ResourceIds.coupon_default_image))
                        .into(logoImage);
            }
        }, new ResultCallback() {
            @Override
            public void callback(Object obj) {
                cynerixLoadingDialog.setStatus(2, "加载失败");
                cynerixLoadingDialog.show();
            }
        });
    }

    /**
     * Fetches the claimed coupon for userId with the activity, merchant and brand ids, then
     * renders it. refresh is true when this is called as part of a claim; it picks the failure
     * message and is stored in refreshFlag on success.
     */
    private void loadCouponDetail(final boolean refresh) {
        // With neither id there is nothing to request, so the failure status is shown and no
        // request is made.
        if (activityId == 0 && merchantId == 0) {
            cynerixLoadingDialog.setStatus(2, "加载失败");
            cynerixLoadingDialog.show();
            return;
        }
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();
        couponRepository.getOneCoupon(this, userId, activityId,
                merchantId, brandId, new ResultCallback() {
                    @Override
                    public void callback(Object obj) {
                        cynerixLoadingDialog.dismissDialog();
                        ObleRiaDetailMsgVo coupons = (ObleRiaDetailMsgVo) obj;
                        refreshFlag = refresh;
                        logo = coupons.getBrandPicUrl();
                        activityName = coupons.getActivityName();
                        setupShareBar();
                        // Once detail arrives the coupon counts as claimed here, so the claim
                        // button is hidden.
                        receiveLayout.setVisibility(View.GONE);
                        activityNameText.setText(coupons.getActivityName());
                        onlineUrl = coupons.getOnlineAddress();
                        int couponType = coupons.getCouponType();
                        qrCode = coupons.getQrCode();
                        String barCode = coupons.getBarCode();
                        String qrCodeDesc = coupons.getQrCodeDesc();
                        // Both strings are encoded up front whatever the type, but only types 0
                        // and 1 use the bitmaps; when encode returns null, that area stays hidden.
                        Bitmap barBitmap = barCodeEncoder.encode(barCode, barCode);
                        Bitmap qrBitmap = barCodeEncoder.encode(qrCode, qrCode);
                        // Types 0 and 1 draw their codes locally. The QR block runs second, so the
                        // divider ends up visible only when a QR image shows: a bar code alone
                        // gives no divider, a bar code plus a QR code gives one.
                        if (couponType == 0 || couponType == 1) {
                            if (barBitmap != null) {
                                barCodeLayout.setVisibility(View.VISIBLE);
                                codeContainer.setVisibility(View.VISIBLE);
                                dividerView.setVisibility(View.GONE);
                                barCodeImage.setImageBitmap(barBitmap);
                            }
                            if (qrBitmap != null) {
                                qrCodeLayout.setVisibility(View.VISIBLE);
                                codeContainer.setVisibility(View.VISIBLE);
                                dividerView.setVisibility(View.VISIBLE);
                                qrCodeImage.setImageBitmap(qrBitmap);
                            }
                        } else if (couponType == 3) {
                            if (!TextUtils.isEmpty(barCode) && !barCode.equals("null")) {
                                barCodeLayout.setVisibility(View.VISIBLE);
                                codeContainer.setVisibility(View.VISIBLE);
                                dividerView.setVisibility(View.GONE);
                                Glide.with(CouponDetailNewActivity.this).load(
                                        barCode)
                                        .error(getResources().getDrawable(ResourceIds.coupon_default_image))
                                        .into(barCodeImage);
                            }
                            if (!TextUtils.isEmpty(qrCode) && !qrCode.equals("null")) {
                                qrCodeLayout.setVisibility(View.VISIBLE);
                                codeContainer.setVisibility(View.VISIBLE);
                                dividerView.setVisibility(View.VISIBLE);
                                Glide.with(CouponDetailNewActivity.this).load(
                                        qrCode)
                                        .error(getResources().getDrawable(ResourceIds.coupon_default_image))
                                        .into(qrCodeImage);
                            }
                        } else if (couponType == 2) {
                            type2Layout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(qrCodeDesc) && !qrCodeDesc.equals("null")) {
                                qrDescText.setText(qrCodeDesc);
                            }
                        } else if (couponType == 4) {
                            type4Layout.setVisibility(View.VISIBLE);
                            Glide.with(CouponDetailNewActivity.this).load(
                                    qrCode)
                                    .error(getResources().getDrawable(ResourceIds.coupon_default_image))
                                    .into(extraImage);
                        } else if (couponType == 5) {
                            type5Layout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(qrCode) && !qrCode.equals("null"))
                                couponCodeText.setText(qrCode);
                        }
                        String memberName = coupons.getMemberName();
                        // The member row is only ever turned on here, never off, so an empty name
                        // leaves its earlier state.
                        if (!TextUtils.isEmpty(memberName)) {
                            memberLayout.setVisibility(View.VISIBLE);
                            memberNameText.setText(memberName);
                        }
                        //优惠卷有效期
                        validityLayout.setVisibility(View.VISIBLE);
                        String validt = coupons.getValidTime();
                        String invalidt = coupons.getInvalidTime();
                        // The dates keep only the part before "T" and are joined with a hyphen,
                        // without the dot swap used in loadCouponItem; e.g. YYYY-MM-DDThh:mm twice
                        // gives YYYY-MM-DD-YYYY-MM-DD.
                        String[] validTimes = validt.split("T");
                        String[] invalidTimes = invalidt.split("T");
                        String validity = validTimes[0] + "-" + invalidTimes[0];
                        validityText.setText(validity);
                        String canUseMerchantName = coupons.getCanUseMerchantName();
                        // Merchant name and rule are overwritten only when present, so values from
                        // loadCouponItem stay; detail is cleared instead when absent.
                        if (!TextUtils.isEmpty(canUseMerchantName) && !canUseMerchantName.equals("null")) {
                            merchantNameText.setText(canUseMerchantName);
                        }
                        String rule = coupons.getActivityRule();
                        if (!TextUtils.isEmpty(rule) && !rule.equals("null")) {
                            ruleText.setText(Html.fromHtml(rule));
                        }
                        String detail = coupons.getActivityDetail();
                        if (!TextUtils.isEmpty(detail) && !detail.equals("null")) {
                            detailText.setText(Html.fromHtml(detail));
                        } else {
                            detailText.setText("");
                        }
                        Glide.with(CouponDetailNewActivity.this).load(
                                coupons.getBrandPicUrl()).placeholder(ResourceIds.coupon_default_image).error(
                                getResources().getDrawable(ResourceIds.coupon_default_image))
                                .into(logoImage);
                    }
                },
                new ResultCallback() {
                    @Override
                    public void callback(Object obj) {
                        // A failed claim and a failed plain load show different messages, both at
                        // status 2.
                        if (refresh) {
                            cynerixLoadingDialog.setStatus(2, "领取失败");
                            cynerixLoadingDialog.show();
                        } else {
                            cynerixLoadingDialog.setStatus(2, "加载失败");
                            cynerixLoadingDialog.show();
                        }
                    }
                });
    }

    /**
     * The cached flag is keyed by user id and defaults to true, so the server is asked until it
     * has answered false once for that user; after that a claim goes straight to
     * loadCouponDetail(true).
     */
    private void checkFirstLaunch(final boolean goDetail) {
        // A user receiving for the first time is asked for a name before the coupon is claimed
        isFirstLaunch = sharePreferenceHelper.getBoolean("tag_siFirst" + userId, true);
        if (!isFirstLaunch) {
            if (goDetail) {
                loadCouponDetail(true);
            }
            return;
        }
        couponRepository.checkFirstGetCoupon(this, userId, new ResultCallback() {
            @Override
            public void callback(Object obj) {
                boolean result = (Boolean) obj;
                // Caches the server's answer for this user, so later claims skip the request once
                // it is false.
                sharePreferenceHelper.putBoolean("tag_siFirst" + userId, result);
                if (result) {
                    if (goDetail) {
                        // The name screen returns through onActivityResult, which finishes the
                        // claim.
                        Intent intent = new Intent(CouponDetailNewActivity.this, ObleRiaUserNameUpdateActivity.class);
                        startActivityForResult(intent, userNameRequestCode);
                    }
                } else {
                    if (goDetail)
                        loadCouponDetail(true);
                }
            }
        }, new ResultCallback() {
            @Override
            public void callback(Object obj) {
                cynerixLoadingDialog.setStatus(2, "加载失败");
                cynerixLoadingDialog.show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == userNameRequestCode && resultCode == 2) {
            // userId is re-read first because loadCouponDetail sends it.
            userId = sharePreferenceHelper.getString("user_id", "0");
            String userName = data.getStringExtra("name");
            memberLayout.setVisibility(View.VISIBLE);
            memberNameText.setText(userName);
            loadCouponDetail(true);
        } else if (requestCode == RequestCodeEnum.NEED_LOGIN.getCode()) {
            // Login may have been left without signing in, so userId can still be "0", and then
            // nothing happens.
            userId = sharePreferenceHelper.getString("user_id", "0");
            if (!userId.equals("0"))
                checkFirstLaunch(true);
        }
    }

    /**
     * Views not listed below do nothing when clicked.
     */
    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            closePage();
        } else if (v == shareLayout) {
            shareBar.showShare();
        } else if (v == receiveButton) {
            // Re-read in case the user logged in or out elsewhere since initData.
            userId = sharePreferenceHelper.getString("user_id", "0");
            onReceiveClick();
        } else if (v == saveLayout) {
            saveScreenshot();
        } else if (v == saveButtonBottom) {
            saveScreenshot();
        } else if (v == imageLayout) {
            // Opens the code image in the viewer as a one-item list starting at index 0; nothing
            // happens before a code has loaded.
            if (!TextUtils.isEmpty(qrCode) && !qrCode.equals("null")) {
                Intent intent = new Intent(this, PhoneViewActivity.class);
                ArrayList<String> list = new ArrayList<>();
                list.add(qrCode);
                intent.putExtra("mImages", list);
                intent.putExtra("selecter", 0);
                startActivity(intent);
            }
        } else if (v == merchantListLayout) {
            // The merchant list needs an activity id, and only that id goes into the parameters
            // object.
            if (activityId != 0) {
                Intent intent = new Intent(this, BusinessListActivity.class);
                ObleRiaGetPrames obleRiaGetPrames = new ObleRiaGetPrames();
                obleRiaGetPrames.setActivityId(activityId);
                intent.putExtra("param_obleRiaGetPrames", obleRiaGetPrames);
                startActivity(intent);
            }
        } else if (v == linkText) {
            // onlineUrl is empty until loadCouponDetail succeeds; AppUtils.isInternalUrl decides
            // which web screen opens it.
            if (!TextUtils.isEmpty(onlineUrl)) {
                if (AppUtils.isInternalUrl(onlineUrl)) {
                    Intent intent = new Intent(this, ThirdWebActivity.class);
                    intent.putExtra("url", onlineUrl);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, OldWapTempActivity.class);
                    intent.putExtra("url", onlineUrl);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Renders the scroll content into one bitmap and saves it to the gallery under userId +
     * qrCode, e.g. user "42" and code "ABC" give "42ABC"; a toast reports the outcome.
     */
    private void saveScreenshot() {
        int h = 0;
        Bitmap bitmap;
        // Full content height of the scroll view, not just the visible part
        for (int i = 0; i < screenScroll.getChildCount(); i++) {
            h += screenScroll.getChildAt(i).getHeight();
        }
        // RGB_565 uses 2 bytes per pixel and has no alpha, so a 1080 by 3000 pixel capture takes
        // 6,480,000 bytes.
        bitmap = Bitmap.createBitmap(screenScroll.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        screenScroll.draw(canvas);
        if (bitmap != null) {
            if (AppUtils.saveBitmapToGallery(bitmap, this, userId + qrCode)) {
                ToastUtil.showTextToast(this, "保存成功");
            } else {
                ToastUtil.showTextToast(this, "保存失败");
            }
        } else {
            ToastUtil.showTextToast(this, "保存失败");
        }
    }

    /**
     * Reports result code 2 to the caller only after a claim succeeded on this screen, then
     * finishes; both the on-screen and the hardware back go through here.
     */
    private void closePage() {
        if (refreshFlag) {
            setResult(2);
        }
        finish();
    }

    /**
     * Rebuilds the share data from the current logo, activityName, activityId and merchantId and
     * attaches a new listener. It builds a new data object each time, so call it again whenever
     * any of these changes.
     */
    public void setupShareBar() {
        ShareData shareData = new ShareData();
        shareData.imageUrl = logo;
        shareData.title = activityName;
        shareData.content = "我在逛遛网发现出境购物优惠，全球优惠卷商城一起买买买";
        // The target link carries the activity and merchant ids as query parameters; with
        // merchantId 0 it still sends merchantId=0.
        shareData.url = "http://mact.coupons.example/CouponStore/ActivityDetail?id=" + activityId + "&merchantId=" + merchantId;
        shareData.platforms = new String[]{"weixin_share", "qq_friends", "pengy_share", "weixin_collect", "weib_share", "qq_zone", "duanx_share", "lianjie_share"};
        shareBar.setData(shareData);
        // Each callback passes its arguments unchanged to the inherited share helper cast to
        // SocialShare; only the Weibo callback also passes this activity.
        shareBar.setOnShareClickListener(new ShareBar.OnShareClickListener() {
            @Override
            public void shareWeixin(String title, String content, String imgUrl, String targetUrl) {
                ((SocialShare) shareUmeng).shareWeixin(title, content, imgUrl, targetUrl);
            }

            @Override
            public void shareSms(String title, String content, String targetUrl) {
                ((SocialShare) shareUmeng).shareSms(title, content, targetUrl);
            }

            @Override
            public void shareQqFriends(String title, String content, String imgUrl, String targetUrl) {
                ((SocialShare) shareUmeng).shareQqFriends(title, content, imgUrl, targetUrl);
            }

            @Override
            public void shareQqZone(String title, String content, String imgUrl, String targetUrl) {
                ((SocialShare) shareUmeng).shareQqZone(title, content, imgUrl, targetUrl);
            }

            @Override
            public void shareWeixinMoments(String title, String content, String imgUrl, String targetUrl) {
                ((SocialShare) shareUmeng).shareWeixinMoments(title, content, imgUrl, targetUrl);
            }

            @Override
            public void shareLink(String title, String content) {
                ((SocialShare) shareUmeng).shareLink(title, content);
            }

            @Override
            public void collectWeixin(String title, String content, String imgUrl, String targetUrl) {
                ((SocialShare) shareUmeng).collectWeixin(title, content, imgUrl, targetUrl);
            }

            @Override
            public void shareWeibo(String title, String content, String targetUrl) {
                ((SocialShare) shareUmeng).shareWeibo(CouponDetailNewActivity.this, title, content, targetUrl);
            }
        });
    }

    /**
     * A logged-out user ("0") is sent to login with the NEED_LOGIN request code, and
     * onActivityResult resumes the claim from there; otherwise the claim goes straight to
     * checkFirstLaunch.
     */
    public void onReceiveClick() {
        if ("0".equals(userId)) {
            Intent intentLogin = new Intent(this, MyCynerixLoginActivity.class);
            new AppUtils().startActivityForResultWithAnim(this, intentLogin, RequestCodeEnum.NEED_LOGIN.getCode());
        } else {
            checkFirstLaunch(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
