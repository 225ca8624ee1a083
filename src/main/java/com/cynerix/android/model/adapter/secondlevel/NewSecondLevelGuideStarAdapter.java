/*
 * Backs a ViewPager with one cropped ImageView per list item, its URL taken from
 * SecondLevelItemText and loaded by Universal Image Loader. Each page view is itself the key
 * object returned by instantiateItem. That is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.cynerix.android.model.adapter.secondlevel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版二级页关键词下的大图轮播：每页一张广告大图
 */
public class NewSecondLevelGuideStarAdapter extends PagerAdapter {

    private final Context context;
    private final List list;

    public NewSecondLevelGuideStarAdapter(Context context, List list) {
        this.context = context;
        this.list = list == null ? new ArrayList() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String imageUrl = SecondLevelItemText.image(list.get(position));
        // With no URL the page stays a blank ImageView, so the page count still matches the list
        // size.
        if (imageUrl != null) {
            ImageLoader.getInstance().displayImage(imageUrl, imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view here keeps the container from holding pages the pager has dropped.
        container.removeView((View) object);
    }
}
