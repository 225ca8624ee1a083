/*
 * Shows a swipeable series of images passed in the "image_array" string extra, with a row of dot
 * indicators under the pager. onCreate sets the layout and title and reads the array, then calls
 * initViews. findViews binds the pager and the dot container. updateView installs an
 * ImagePagerAdapter over the array, builds one dot per image, and adds a page listener that moves
 * the highlighted dot to match the selected page.
 */
package com.cynerix.android.view.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.ImagePagerAdapter;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：POP图片轮换的viewpager的显示
 */
@SuppressLint("NewApi")
public class CommonImagePagerActivity extends BaseActivity<HomeViewModel> {

    private MyCynerixViewPager imagePager;   //使用自定义view
    private LinearLayout dotsContainer;
    private String[] images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.layout_image_pager);

        if (baseTitleText != null)
            baseTitleText.setText("图片信息");//设置标题
        // getExtras() must be non-null and carry "image_array". The array is read before
        // initViews, so the adapter and the dots below can use it.
        images = getIntent().getExtras().getStringArray("image_array");

        initViews();
    }

    @Override
    public void findViews() {
        imagePager = (MyCynerixViewPager) findViewById(ResourceIds2.image_pager);
        dotsContainer = (LinearLayout) findViewById(ResourceIds2.dots_container);
    }

    @Override
    public void updateView() {
        imagePager.setAdapter(new ImagePagerAdapter(this, images));       //滑动时显示的图片
        imagePager.setCurrentItem(0);            //设置默认显示的图片
        // Dots are created in the same order as the images, so dot i stands for image i, and the
        // listener looks dots up in this list by page position.
        final List dots = addDots(images);      //底部的点
        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int currentIndex = 0;

            @Override
            public void onPageSelected(int pos) {
                // The position is reduced modulo the image count, e.g. with 5 images page 7
                // selects dot 2. Every dot is reset to normal before the current one is marked
                // selected.
                currentIndex = pos % images.length;//循环播放
                for (int i = 0; i < images.length; i++)
                    ((TextView) dots.get(i)).setBackgroundResource(ResourceIds.dot_normal);//底部点未点击状态

                ((TextView) dots.get(currentIndex)).setBackgroundResource(ResourceIds.dot_selected);//底部点被点击状态
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Builds one 6dp dot per image with a 6dp left margin, adds each to the container in order and
     * returns them in that order, with the first dot starting selected. With no images the
     * container is made invisible and null is returned.
     */
    private List addDots(String[] images) {
        if (images.length > 0) {
            List<TextView> dots = new ArrayList<TextView>();
            for (int i = 0; i < images.length; i++) {
                TextView textView = new TextView(this);
                textView.setWidth(toPixelSize(6));       //底部圆点默认的大小
                textView.setHeight(toPixelSize(6));
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(toPixelMargin(6), 0, 0, 0);    //各个点之间的间距
                textView.setLayoutParams(params);
                if (i == 0)
                    textView.setBackgroundResource(ResourceIds.dot_selected);//底部点被点击状态；其它点为未点击状态
                else
                    textView.setBackgroundResource(ResourceIds.dot_normal);
                dotsContainer.addView(textView);
                dots.add(textView);
            }
            return dots;
        } else {
            dotsContainer.setVisibility(View.INVISIBLE);
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /** dp to pixels for this screen's density. */
    private int toPixelSize(int dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 6dp at density 1.5
        // gives 9.5, stored as 9.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dp to pixels for this screen's density. */
    private int toPixelMargin(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
