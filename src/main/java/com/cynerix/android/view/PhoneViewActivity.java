/*
 * Full-screen, swipeable viewer for a list of image URLs passed in the launching Intent. initViews
 * looks up the views and reads the list, the start index and the caller tag; initData then wires a
 * PhotoPagerAdapter and a PageCounterListener to the pager. The adapter inflates one zoomable page
 * per URL, shows a loading image until Glide finishes, and then picks a scale type from the bitmap
 * height. The listener keeps the "n/total" counter in step with the visible page, and the close
 * area finishes the activity.
 */
package com.cynerix.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PhoneViewActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {


    /**
     * Shows the one-based page and the total, such as "3/7".
     */
    private TextView pageCounter;
    private RelativeLayout closeLayout;

    private ViewPager viewPager;

    private PhotoPagerAdapter photoPagerAdapter;
    /**
     * Read from the "mImages" extra, and each element is cast to String as an image URL when its
     * page is built.
     */
    private ArrayList images;
    /**
     * Zero-based page shown first, from the "selecter" extra, default 0.
     */
    private int currentIndex;

    /**
     * Gives the inner PageCounterListener the activity's current list, so the total it prints
     * comes from the same list the adapter was given.
     */
    static ArrayList getImages(PhoneViewActivity activity) {
        return activity.images;
    }

    /**
     * Needs initViews to have run first, since it reads pageCounter, viewPager and images; a null
     * images list throws at the size() call.
     */
    @Override
    public void initData() {
        // Sets the counter before the listener exists, because setCurrentItem below may not fire
        // onPageSelected; for example, currentIndex 2 with 5 images shows "3/5".
        pageCounter.setText((currentIndex + 1) + "/" + images.size());
        photoPagerAdapter = new PhotoPagerAdapter(this.images, this);
        viewPager.setAdapter(photoPagerAdapter);
        viewPager.setOnPageChangeListener(new PageCounterListener(this.images, pageCounter));
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void initViews() {
        pageCounter = findViewById(ResourceIds2.photoPageCount);
        closeLayout = findViewById(ResourceIds2.photoClose);
        viewPager = findViewById(ResourceIds2.photoPager);
        closeLayout.setOnClickListener(this);
        // getExtras() returns null when the Intent has no extras at all, so the launcher must
        // always supply "mImages".
        images = (ArrayList) getIntent().getExtras().getSerializable("mImages");

        currentIndex = getIntent().getIntExtra("selecter", 0);
        String str = getIntent().getStringExtra("activity");
        // A launch from the caller tagged "MyGroupProductDetailActivity" hides the page counter;
        // any other or missing tag keeps it visible.
        if(str!=null&&str.equals("MyGroupProductDetailActivity")){
            pageCounter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeLayout) {
            finish();
        }
    }


    /**
     * Builds pages on demand: each page is the inflated view itself, added to the container when
     * created and removed when destroyed.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        Context context;
        List items;

        public PhotoPagerAdapter(List items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((View)object));
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = View.inflate(this.context, ResourceIdsMain.itemPhotoPage, null);
            PhotoView photoView = (PhotoView) itemView.findViewById(ResourceIds2.photoView);
            ImageView loadingView = (ImageView) itemView.findViewById(ResourceIds2.photoLoading);
            // Shows the loading animation until the listener below hides it on success or failure.
            Glide.with(this.context).load(ResourceIds.photoLoadingImage).into(loadingView);
            photoView.setZoomable(true);
            // Allows zooming up to 9 times the base scale.
            photoView.setMaximumScale(9);
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The listener returns false in both callbacks, so Glide still goes on to put the
            // bitmap or the error result into photoView itself.
            Glide.with(this.context).asBitmap().load(((String) this.items.get(position))).dontAnimate().listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    loadingView.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return this.scaleForScreen(((Bitmap)resource), model, target, dataSource, isFirstResource);
                }

                // Large images are shrunk to fit inside the screen, smaller ones are fitted to it
                public boolean scaleForScreen(Bitmap resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    boolean result;
                    loadingView.setVisibility(View.GONE);
                    int bitmapWidth = resource.getWidth();
                    int bitmapHeight = resource.getHeight();
                    Display display = PhoneViewActivity.this.getWindowManager().getDefaultDisplay();
                    int screenWidth = display.getWidth();
                    int screenHeight = display.getHeight();
                    // Example: a 1080x3000 bitmap on a 1920-pixel-high screen takes CENTER_INSIDE,
                    // while a 600x800 bitmap takes FIT_CENTER and is enlarged to fill the view.
                    // Only the height is compared; the width is read but not used.
                    if (((float)bitmapHeight) > ((float)screenHeight)) {
                        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        result = false;
                    }
                    else {
                        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        result = false;
                    }
                    return result;
                }
            }).into(photoView);
            // Returning the same view that was added is what lets isViewFromObject use plain
            // identity.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    class PageCounterListener implements ViewPager.OnPageChangeListener {

        private List images;
        private TextView counter;

        public PageCounterListener(List images, TextView counter) {
            this.images = images;
            this.counter = counter;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // position is zero-based, so the first page reads "1/total".
            this.counter.setText((position + 1) + "/" + PhoneViewActivity.getImages(PhoneViewActivity.this).size());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initialize() so that the id lookups made from then on find
        // their views.
        setContentView(ResourceIdsMain.activityPhoneView);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

    @Override
    protected int getTitleResId(){ return ColorOrDimenIds.phoneViewTitle; }
}
