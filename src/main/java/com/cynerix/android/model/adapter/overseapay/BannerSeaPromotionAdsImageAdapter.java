/*
 * Feeds an auto-scrolling pager with banner images from a list of ad objects. It reports an
 * effectively endless page count and maps each position onto the list with a modulo. Each page is
 * a new ImageView that is added to the pager and loaded through the shared image loader, using
 * options built once in the constructor. Tapping a page logs a click event and opens the detail
 * screen with the tapped banner and the whole list.
 */
package com.cynerix.android.model.adapter.overseapay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cynerix.android.model.overseapay.PrefMapAdsVo;
import com.cynerix.android.view.home.CynerixHomeActivity;
import com.cynerix.android.view.product.BannerDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerSeaPromotionAdsImageAdapter extends PagerAdapter {
    private Context context;
    private List<PrefMapAdsVo> bannerList;
    private ImageLoader imageLoader;
    // 显示图片的配置
    private DisplayImageOptions options;

    /**
     * The context must be an Activity, because clicks start the detail screen by casting it. The
     * image options are built here once, so every page shares them.
     */
    public BannerSeaPromotionAdsImageAdapter(Context context, List<PrefMapAdsVo> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
        imageLoader = ImageLoader.getInstance();
        initImageOptions();
    }

    @Override
    public int getCount() {
        // The page count is effectively unbounded so the pager can keep scrolling forward;
        // positions are wrapped onto the real banners with a modulo.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        ImageView image = new ImageView(context);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Intent intent = new Intent(context, BannerDetailActivity.class);
                // The position wraps onto the list: with three banners, position 7 gives 7 % 3 =
                // 1, the second banner. The list field is read when the tap happens, so a list set
                // later through setList is the one used.
                intent.putExtra("banner_activity_obj", (Serializable) bannerList.get(position % bannerList.size()));
                // This cast requires the held list to be an ArrayList.
                intent.putExtra("banner_activity_list",(ArrayList) bannerList);
                Map<String,String> map = new HashMap<>();
                map.put("bannerIndex", CynerixHomeActivity.BANNER_INDEX+"");
                MobclickAgent.onEvent(context, "bannerClick",map);
                ((Activity) context).startActivity(intent);
            }
        });

        ((AutoScrollViewPager) container).addView(image);

        // A null or empty list only skips the image load.
        if (bannerList != null && !bannerList.isEmpty()) {
            imageLoader.displayImage(bannerList.get(position % bannerList.size()).getImageUrl(), image, options);
        }
        return image;
    }

    /**
     * Removes the view that instantiateItem added, which works because each page's key is that
     * view.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((AutoScrollViewPager) container).removeView((ImageView) object);
    }

    public List<PrefMapAdsVo> getList() {
        return bannerList;
    }

    /**
     * Only replaces the reference; pages already created keep the images they loaded.
     */
    public void setList(List<PrefMapAdsVo> mlist) {
        this.bannerList = mlist;
    }

    private void initImageOptions() {
        // The Handler is created on the thread that runs the constructor and is given to the
        // loader. Each page waits one second before its image starts loading.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true).delayBeforeLoading(1000) // 下载前的延迟时间
                .cacheInMemory(true)// 缓存在内存
                .cacheOnDisk(true) // 缓存到sdcard
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .handler(new Handler())
                .build();
    }
}
