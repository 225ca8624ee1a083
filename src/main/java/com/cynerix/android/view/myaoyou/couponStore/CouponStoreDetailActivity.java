/*
 * Coupon store detail screen. It reads a coupon from the "couponStoreList" extra and shows its
 * title, HTML activity detail and rule, country and logo. Tapping the two layouts opens
 * CouponDetailActivity or CouponWebviewActivity, each given the coupon under "CouponStoreItemVo".
 * The first link in the rule text opens ThirdWebActivity. Both coupon fragments go into one
 * container, and only the one matching the status is shown. The logo first shows a local bitmap. A
 * background thread downloads the real logo into imageCache and posts its key to messageHandler,
 * which sets it on the main thread.
 */
package com.cynerix.android.view.myaoyou.couponStore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import barcode.BarCodeEncoder;

import app.common.MemoryCache;

import download.ImageDownloader;

import com.cynerix.android.common.Settings;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.adapter.myaoyou.CouponDetailInfoBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.website.ThirdWebActivity;

import java.io.Serializable;

public class CouponStoreDetailActivity extends BaseActivity<HomeViewModel> {
    @Override
    public void initData() {
        // A missing extra casts to null, and initData then stops at the check below with nothing
        // filled in.
        Serializable item=getIntent().getSerializableExtra("couponStoreList");
        // loadLogo runs after the null check, since its background thread reads storeItem.
        storeItem= (CouponDetailInfoBean.Data.CouponStoreList)item;
        if(storeItem==null){
            return;
        }
        loadLogo(storeItem);
        titleText.setText(storeItem.getTitle());
        // Both target activities read the coupon from the same "CouponStoreItemVo" extra key.
        canUseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CouponStoreDetailActivity.this,CouponDetailActivity.class);
                intent.putExtra("CouponStoreItemVo",storeItem);
                startActivity(intent);
            }
        });
        canNotUseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CouponStoreDetailActivity.this,CouponWebviewActivity.class);
                intent.putExtra("CouponStoreItemVo",storeItem);
                startActivity(intent);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponStoreDetailActivity.this.finish();
            }
        });
        // A null or empty detail skips the call, leaving the layout's text.
        if(storeItem.getActivityDetail()!=null && !storeItem.getActivityDetail().equals("")){
            activityDetailText.setText(Html.fromHtml(storeItem.getActivityDetail()));
        }
        if(storeItem.getActivityRule()!=null && !storeItem.getActivityRule().equals("")){
            // The rule is parsed once and used both as the displayed text and as the source for
            // its links.
            Spanned activityRule=Html.fromHtml(storeItem.getActivityRule());
            activityRuleText.setText(activityRule);
            SpannableStringBuilder spannable = new SpannableStringBuilder(activityRule);
            // Only the first link found in the rule is used, and tapping anywhere on the rule text
            // opens it. Any further links are ignored.
            URLSpan[] spanArr = spannable.getSpans(0,activityRule.length(),URLSpan.class);
            if(spanArr.length>0){
                URLSpan uri = spanArr[0];
                String substr = uri.getURL();
                final String url=substr;
                activityRuleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(CouponStoreDetailActivity.this,ThirdWebActivity.class);
                        intent.putExtra("url",url);
                        startActivity(intent);
                    }
                });
            }
        }
        //国家
        countryText.setText(storeItem.getMerChinaName().get(0).getGoodCountry());
        // If a fragment tagged "use" is already in the manager, as after the activity is recreated
        // and its fragments restored, no new pair is added. The country line above reads the first
        // merChinaName entry, so an empty list throws.
        if (getSupportFragmentManager().findFragmentByTag("use") != null) {
            return;
        }
        // Both fragments get the same coupon and, below, the same tag "use" and the same
        // container.
        CouponCanUseFragment frg1 = CouponCanUseFragment.newInstance(storeItem);
        CouponCanNotUseFragment frg2 = CouponCanNotUseFragment.newInstance(storeItem);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fresh instances are never added yet, so both checks pass and each fragment is added
        // hidden.
        if (!frg1.isAdded()) {
            transaction.add(ViewIds.couponFragmentContainer, frg1, "use");
            transaction.hide(frg1);
        }
        if (!frg2.isAdded()) {
            transaction.add(ViewIds.couponFragmentContainer, frg2, "use");
            transaction.hide(frg2);
        }
        // Status "0" shows the usable fragment. Any other value, such as the "1" or "2" the other
        // fragment labels, shows the unusable one. A null status throws.
        if(storeItem.getStatus().equals("0")){
            transaction.show(frg1);
        }else{
            transaction.show(frg2);
        }
        transaction.commit();
    }
    @Override
    public void initViews() {
        titleText=(TextView) findViewById(ViewIds.couponTitle);
        logoImage=(ImageView) findViewById(ViewIds.couponLogo);
        activityDetailText=(TextView) findViewById(ViewIds.couponActivityDetail);
        activityRuleText=(TextView) findViewById(ViewIds.couponActivityRule);
        countryText=(TextView) findViewById(ViewIds.couponCountry);
        canUseLayout=(RelativeLayout) findViewById(ViewIds.couponCanUseLayout);
        canNotUseLayout=(RelativeLayout) findViewById(ViewIds.couponCanNotUseLayout);
        closeButton=(TextView) findViewById(ViewIds.backButton);
    }
    private TextView titleText;
    private ImageView logoImage;
    private TextView activityDetailText;
    private TextView activityRuleText;
    private TextView countryText;
    private RelativeLayout canUseLayout;
    private RelativeLayout canNotUseLayout;
    private TextView closeButton;
    /**
     * Written by the download thread and read by messageHandler on the main thread, keyed by the
     * square-logo value.
     */
    private MemoryCache imageCache=new MemoryCache();
    private CouponDetailInfoBean.Data.CouponStoreList storeItem=null;
    /**
     * 加载图片
     * @param storeItem
     */
    private void loadLogo(CouponDetailInfoBean.Data.CouponStoreList storeItem){
        // A local bitmap is loaded via BarCodeEncoder.loadBitmap and shown at once; a successful
        // download below replaces it.
        Bitmap logo=new BarCodeEncoder().loadBitmap("coupon_detail_pic_bk", ResourceIds.couponDetailPicBackground,this);
        logoImage.setImageBitmap(logo);
        new Thread(new Runnable() {
            @Override
            public void run() {
               // The download uses getLogoPic, but the cache key is getLogoSquPic. The handler
               // looks the bitmap up with that same key from message.obj, so the key pairing
               // holds. A null key makes message.obj null, and the handler then does nothing.
               Bitmap logo=ImageDownloader.downloadBitmap(storeItem.getLogoPic(),Settings.IS_DEBUG);
                if(logo!=null){
                    imageCache.putBitmap(storeItem.getLogoSquPic(),logo);
                    Message message=new Message();
                    message.obj=storeItem.getLogoSquPic();
                    messageHandler.sendMessage(message);
                }
            }
        }).start();
    }
    /**
     * A Handler made with no Looper binds to the creating thread's Looper, here the main one, so
     * handleMessage may touch logoImage.
     */
    Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.obj!=null){
                String key=(String)msg.obj;
                // The key is the one the download thread just stored the logo under.
                Bitmap bitmap=(Bitmap) imageCache.get(key);
                logoImage.setImageBitmap(bitmap);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initPage so initViews finds its views.
        setContentView(ResourceIdsMain.activityCouponStoreDetail);
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }
}
