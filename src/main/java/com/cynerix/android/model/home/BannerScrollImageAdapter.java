/*
 * Shows a list of AdvChannelNavsVo adverts as full-size images, one page each, in an
 * AutoScrollViewPager. instantiateItem creates a new ImageView for each page and returns it as the
 * page key. isViewFromObject therefore compares by identity, and destroyItem removes that same
 * view.
 */
package com.cynerix.android.model.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.util.GlideImageLoader2;

import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * 首页广告adapter
 */

public class BannerScrollImageAdapter extends PagerAdapter {


    /**
     * Held by reference, so getCount follows later changes to the caller's list. By PagerAdapter
     * rules, the pager checks the count again only after notifyDataSetChanged.
     */
    private List<AdvChannelNavsVo> listAdvChannelNavsVo;
    private Context context;


    public BannerScrollImageAdapter(Context context,List<AdvChannelNavsVo> listAdvChannelNavsVo){
        this.listAdvChannelNavsVo=listAdvChannelNavsVo;
        this.context=context;
    }

    @Override
    public int getCount() {
        return listAdvChannelNavsVo.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        ImageView iv = new ImageView(context);

        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The default background shows behind the view until the loaded image covers it.
        iv.setBackground(container.getResources().getDrawable(
                ResourceIds.defaultImageBackground));

        // Loads the image of the advert at this position through GlideImageLoader2. The next line
        // casts the container to AutoScrollViewPager before calling addView, so any other
        // ViewGroup throws ClassCastException.
        GlideImageLoader2.loadCircleUrl(context,listAdvChannelNavsVo.get(position).getAdvertImage(),iv);

        ((AutoScrollViewPager) container).addView(iv);

        // Returning the view itself is what lets isViewFromObject and destroyItem work without a
        // separate key object.
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
