/*
 * Builds one ImageView per advert page on demand, loads its picture with Glide and opens the
 * advert's AndroidUrl on tap. The view itself is the page key, so isViewFromObject compares
 * identity and destroyItem removes that same view.
 */
package airticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import app.links.AppUtils;

/**
 * Banner pages of the air ticket channel: one picture a page; a tap opens the advert's AndroidUrl.
 */
public class AdvertisePagerAdapter extends PagerAdapter {
    private Context context;
    private List advertises;

    public AdvertisePagerAdapter(Context context, List advertises) {
        this.context = context;
        this.advertises = advertises;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager can be set up before adverts arrive.
        return advertises == null ? 0 : advertises.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // vo is final, so the click listener below reads the advert this page was built for, not
        // whatever sits at this position later.
        final AdvertiseVo vo = (AdvertiseVo) advertises.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setContentDescription(vo.getAdName());
        Glide.with(context).load(vo.getPicUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppUtils().openActivityFromJson(context, vo.getAndroidUrl());
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
