/*
 * Shows one coupon's image full-screen with a back control. onCreate sets the layout, hides the
 * base title bar and calls initPage. initData uses logoImage and backButton, which initViews looks
 * up, so initViews must run first. The coupon comes from the "CouponStoreItemVo" intent extra, and
 * its memol field is loaded as an image URL through Universal Image Loader.
 */
package com.cynerix.android.view.myaoyou.couponStore;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import barcode.BarCodeEncoder;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.adapter.myaoyou.CouponDetailInfoBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;

public class CouponDetailActivity extends BaseActivity<HomeViewModel> {
    @Override
    public void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen started this one.
                CouponDetailActivity.this.finish();
            }
        });
        // With no extra, storeItem stays null and the displayImage call below throws.
        Serializable item=getIntent().getSerializableExtra("CouponStoreItemVo");
        if(item!=null){
            storeItem= (CouponDetailInfoBean.Data.CouponStoreList)item;
        }
        //---设置加载图片
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(ResourceIds.couponImagePlaceholder)
                .showImageOnFail(ResourceIds.couponImagePlaceholder)
                .showImageOnLoading(ResourceIds.couponImagePlaceholder)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(10)).handler(new Handler())
                .build();
        // The placeholder shows while loading, for an empty URI and on failure. Loading waits 1000
        // ms, is cached in memory and on disk, is stretched to the view, is decoded as RGB_565 (2
        // bytes per pixel), and is drawn with 10-pixel rounded corners.
        ImageLoader.getInstance().displayImage(storeItem.getMemol(),logoImage,defaultOptions);
    }
    private TextView backButton;

    private BarCodeEncoder bitmapHelper=new BarCodeEncoder();
    private CouponDetailInfoBean.Data.CouponStoreList storeItem=null;
    @Override
    public void initViews() {
        logoImage=findViewById(ViewIds.couponDetailImage);
        backButton=(TextView) findViewById(ViewIds.backButton);
    }
    private ImageView logoImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityCouponDetail);
        // The base title bar is hidden; this layout provides its own back control.
        baseTitleBar.setVisibility(View.GONE);
        // initPage runs after setContentView, so the findViewById calls find this layout's views.
        initPage();
    }
}
