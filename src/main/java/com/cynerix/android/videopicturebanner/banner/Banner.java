/*
 * A FrameLayout that stacks a ViewPager with two overlay labels: a page counter at bottom-end and
 * an info line at bottom-start. The setters only store data, loaders and listeners; start creates
 * the adapter, resets the counter and begins auto play, so it has to come after them. A video page
 * sits at position 0 only when both a cover URL and a video loader are set, and the adapter, the
 * counter and the auto-play task all count it the same way. Auto play reposts itself on the
 * main-thread handler until stopAutoPlay or onStop clears it.
 */
package com.cynerix.android.videopicturebanner.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.videopicturebanner.banner.loader.ImageLoader;
import com.cynerix.android.videopicturebanner.banner.loader.VideoLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页顶部轮播：可选的第一页为视频（有视频封面地址时），其后为图片；
 * 自动轮播，右下角显示 "当前页/总页数"，左下角显示角标文字与出发地/标题。
 */
public class Banner extends FrameLayout {

    /** 点击某一页时回调，position 从 0 开始，视频页在前。 */
    public interface OnBannerListener {
        void onBannerClick(int position);
    }

    /** Same callback under the name some pages implement. */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /** 翻到某一页时回调，position 从 1 开始（底部缩略图列表用 position - 1 选中对应项）。 */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private OnItemSelectedListener itemSelectedListener;

    private final ViewPager viewPager;
    private final TextView indicatorText;
    private final TextView infoText;
    /**
     * The handler uses the main looper, so the auto-play task always runs on the UI thread that
     * owns the ViewPager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private String videoCoverUrl;
    private ImageLoader imageLoader;
    private VideoLoader videoLoader;
    private OnBannerListener listener;
    private OnBannerItemClickListener itemClickListener;
    private int delayTime = 3000;
    /**
     * Checked inside the task, so the task stops reposting once auto play is turned off.
     */
    private boolean autoPlaying;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Uses the same count as getCount. With 3 images and a video, page 3 advances to (3 +
            // 1) % 4 = 0, wrapping back to the video.
            int count = items.size() + (hasVideo() ? 1 : 0);
            // With one page or none there is nothing to rotate to, and the task ends without
            // reposting.
            if (count > 1 && autoPlaying) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorText = new TextView(context);
        indicatorText.setTextColor(0xFFFFFFFF);
        indicatorText.setBackgroundColor(0x66000000);
        indicatorText.setPadding(16, 4, 16, 4);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        indicatorParams.setMargins(0, 0, 24, 24);
        addView(indicatorText, indicatorParams);
        infoText = new TextView(context);
        infoText.setTextColor(0xFFFFFFFF);
        infoText.setVisibility(GONE);
        LayoutParams infoParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        infoParams.setMargins(24, 0, 0, 24);
        addView(infoText, infoParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter gets the zero-based position, while the selection listener gets
                // position + 1, so the second page reports 2.
                updateIndicator(position);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(position + 1);
                }
            }
        });
    }

    /** 图片地址列表；videoCover 非空时第一页为视频页。 */
    public Banner setData(List imageUrls, String videoCover) {
        // Replaces the previous list rather than appending, and a null list leaves only the
        // optional video page. The adapter is not notified here; start installs a fresh one.
        items.clear();
        videoCoverUrl = videoCover;
        if (imageUrls != null) {
            items.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImages(List imageUrls, String videoCover) {
        return setData(imageUrls, videoCover);
    }

    /** 角标名称、出发地文字、标题/商品号与角标 id；有文字时显示在左下角。 */
    public Banner setProductInfo(String iconName, String departText, String title, int iconId) {
        // Icon name and depart text are joined with a space, e.g. "A" and "B" give "A B". trim
        // removes the trailing space when only the icon name is set.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(iconName)) {
            text.append(iconName).append(' ');
        }
        if (!TextUtils.isEmpty(departText)) {
            text.append(departText);
        }
        infoText.setText(text.toString().trim());
        // Visibility follows the builder's length, so the label hides when both pieces are empty.
        infoText.setVisibility(text.length() > 0 ? VISIBLE : GONE);
        // iconId is kept only as the label's tag.
        infoText.setTag(iconId);
        return this;
    }

    public Banner setIconInfo(String iconName, String departText, String title, int iconId) {
        return setProductInfo(iconName, departText, title, iconId);
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setVideoLoader(VideoLoader loader) {
        videoLoader = loader;
        return this;
    }

    public Banner setListener(OnBannerListener bannerListener) {
        listener = bannerListener;
        return this;
    }

    public Banner setOnBannerListener(OnBannerItemClickListener bannerListener) {
        itemClickListener = bannerListener;
        return this;
    }

    public Banner setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
        return this;
    }

    public Banner setDelayTime(int delayMillis) {
        delayTime = delayMillis;
        return this;
    }

    /** 建立页面并开始自动轮播。 */
    public Banner start() {
        // A fresh adapter rebuilds every page from the current data and loaders, so calling start
        // again after setData shows the new list.
        viewPager.setAdapter(new BannerAdapter());
        updateIndicator(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing first stops repeated calls, such as start followed by onStart, from queuing two
        // tasks and doubling the speed.
        handler.removeCallbacks(autoPlayTask);
        autoPlaying = true;
        handler.postDelayed(autoPlayTask, delayTime);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(autoPlayTask);
    }

    public void onStart() {
        startAutoPlay();
    }

    public void onStop() {
        stopAutoPlay();
    }

    private boolean hasVideo() {
        // Both conditions are needed: a cover without a video loader is ignored, and every page is
        // then an image.
        return !TextUtils.isEmpty(videoCoverUrl) && videoLoader != null;
    }

    private void updateIndicator(int position) {
        // The count comes from the adapter, so before start it is 0 and the label is empty and
        // hidden. With one page the label reads 1/1 but stays hidden.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        indicatorText.setText(count == 0 ? "" : (position + 1) + "/" + count);
        indicatorText.setVisibility(count > 1 ? VISIBLE : GONE);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size() + (hasVideo() ? 1 : 0);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View page;
            // With a video, the image index is position - 1, so position 1 shows items.get(0).
            if (hasVideo() && position == 0) {
                page = videoLoader.createView(getContext());
                videoLoader.bind(getContext(), videoCoverUrl, null, page, null);
            } else {
                int index = position - (hasVideo() ? 1 : 0);
                if (imageLoader != null) {
                    page = imageLoader.createView(getContext());
                    imageLoader.bind(getContext(), items.get(index), null, page, null);
                } else {
                    // Without an image loader, a blank View still fills the slot, so the page
                    // count and positions stay aligned.
                    page = new View(getContext());
                }
            }
            // This position counts the video page, so with a video the first image is reported as
            // 1. Both listeners get the same value.
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(position);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are not reused: the ViewPager removes off-screen pages, and instantiateItem
            // builds them again when they come back.
            container.removeView((View) object);
        }
    }
}
