/*
 * Shows a banner's name and image and, when present, its wap page. The extra is type-tested: an
 * IndexBannerVo supplies a display name, falling back to the activity name and then to "活动", plus
 * an image and a wap URL. A PrefMapAdsVo supplies only an image, so the title stays "活动" and no
 * page loads. Any other object, or none at all, keeps all the defaults. Each view is null-checked
 * before use.
 */
package com.cynerix.android.view.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerix.android.R;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.overseapay.PrefMapAdsVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import java.io.Serializable;

/**
 * 广告横幅详情页：extra "banner_activity_obj" 为被点的横幅（首页的 IndexBannerVo 或境外优惠的
 * PrefMapAdsVo），显示其名称和图片；横幅带 wap 地址时加载到页面里。
 * "banner_activity_list" 为同组的全部横幅（可选）。
 */
public class BannerDetailActivity extends BaseActivity<HomeViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        TextView title = (TextView) findViewById(R.id.banner_detail_title);
        ImageView image = (ImageView) findViewById(R.id.banner_detail_image);
        WebView webView = (WebView) findViewById(R.id.banner_detail_webview);
        View back = findViewById(R.id.banner_detail_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        Serializable obj = getIntent().getSerializableExtra("banner_activity_obj");
        String name = "活动";
        String imageUrl = null;
        String wapUrl = null;
        if (obj instanceof IndexBannerVo) {
            IndexBannerVo vo = (IndexBannerVo) obj;
            // The mobile display name wins; if it is null or empty the activity name is used, and
            // if both are empty the default stays.
            if (!TextUtils.isEmpty(vo.getActivityMobileDisplayName())) {
                name = vo.getActivityMobileDisplayName();
            } else if (!TextUtils.isEmpty(vo.getActivityName())) {
                name = vo.getActivityName();
            }
            imageUrl = vo.getImageUrl();
            wapUrl = vo.getWapUrl();
        } else if (obj instanceof PrefMapAdsVo) {
            imageUrl = ((PrefMapAdsVo) obj).getImageUrl();
        }
        if (title != null) {
            title.setText(name);
        }
        if (image != null && !TextUtils.isEmpty(imageUrl)) {
            // Glide loads the image asynchronously into the view; a null or empty URL skips the
            // load and leaves the layout's own content.
            Glide.with(this).load(imageUrl).into(image);
        }
        // The page loads only when there is a wap URL, so PrefMapAdsVo banners never load one.
        if (webView != null && !TextUtils.isEmpty(wapUrl)) {
            webView.loadUrl(wapUrl);
        }
    }
}
