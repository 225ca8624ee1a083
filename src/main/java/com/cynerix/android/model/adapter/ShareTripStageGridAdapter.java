/*
 * Feeds a grid of shared-trip cards. Each card shows a trip's first photo at half the screen
 * width, with a like count and a description line. The constructor builds display options and a
 * loader configuration, then initializes the shared ImageLoader with them. getView binds rows
 * through a cached ViewHolder and hands image loading to that loader.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnAddFavouriteClickListener;
import com.cynerix.android.model.ShareTripVo;
import com.cynerix.android.view.widget.CornerImageView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class ShareTripStageGridAdapter extends BaseAdapter {

    private Context context;
    private List<ShareTripVo> tripLsit;
    private OnAddFavouriteClickListener onAddFavouriteClickListener;
    private int defaultIndex;
    private int screenWidth;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private ImageLoaderConfiguration loaderConfiguration;

    /**
     * Each cover is laid out at half of screenWidth.
     */
    public ShareTripStageGridAdapter(Context context, List<ShareTripVo> list, int screenWidth, int defaultIndex) {
        this.context = context;
        setTripLsit(list);
        initImageOptions();
        initLoaderConfiguration();
        // init needs the configuration, which is why initLoaderConfiguration runs before this
        // point.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(loaderConfiguration);
        this.screenWidth = screenWidth;
        this.defaultIndex = defaultIndex;
    }

    @Override
    public int getCount() {
        return getTripLsit().size();
    }

    @Override
    public Object getItem(int position) {
        return getTripLsit().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ShareTripVo shareTripVo= (ShareTripVo) getItem(position);
        // A new row inflates the layout once and caches its child views in a ViewHolder stored as
        // the view's tag; recycled rows skip straight to binding.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.item_trip_cover_layout,null);
            ViewHolder holder=new ViewHolder();
            holder.coverView= (CornerImageView) convertView.findViewById(R.id.trip_cover);
            holder.tripDescription=(TextView)convertView.findViewById(R.id.trip_brief_description);
            holder.likeCount=(TextView) convertView.findViewById(R.id.like_count);
            holder.likeLayout=(LinearLayout) convertView.findViewById(R.id.like_layout);
            convertView.setTag(holder);
        }
        ViewHolder holder= (ViewHolder) convertView.getTag();
        // Visibility and text are reset on every bind because a recycled row may still carry the
        // hidden state or text of the trip it showed before.
        holder.likeLayout.setVisibility(View.VISIBLE);
        // The like-count view carries the current trip's guid as its tag.
        holder.likeCount.setTag(shareTripVo.getGuid());
        holder.tripDescription.setText("");
        holder.tripDescription.setVisibility(View.VISIBLE);
        if(shareTripVo.getPhotoList()!=null && shareTripVo.getPhotoList().size()>0){
            // A member ID of 0 hides the like row and the description but still loads the cover
            // image.
            if(shareTripVo.getMemberID()!=0){
                holder.likeCount.setText(""+shareTripVo.getTotalHit());
                holder.tripDescription.setText(shareTripVo.getMemberName()+context.getResources().getString(R.string.myaoyou_share_where_here)+shareTripVo.getLocation()+context.getResources().getString(R.string.myaoyou_share_buy_what)+shareTripVo.getLocationDetail()+shareTripVo.getDescription());
            }else{
                holder.likeLayout.setVisibility(View.INVISIBLE);
                holder.tripDescription.setVisibility(View.INVISIBLE);
            }

            String imageUrl=shareTripVo.getPhotoList().get(0).getUrl()==null?"":shareTripVo.getPhotoList().get(0).getUrl().trim();
            // Width is half the screen and height keeps the photo's aspect ratio. With screenWidth
            // 1080 and an 800 by 600 photo, the cover is 540 wide and 540/800*600 = 405 high. The
            // halving is integer division, so a screenWidth of 1081 also gives 540.
            holder.coverView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 2,
                    (int) (((float)(screenWidth / 2))/shareTripVo.getPhotoList().get(0).getWidth()*shareTripVo.getPhotoList().get(0).getHeight())));
            imageLoader.displayImage(imageUrl, holder.coverView, options, new SimpleImageLoadingListener());
        }else{
            // With no photos, the empty URI makes the loader show the ic_default image set by
            // showImageForEmptyUri.
            imageLoader.displayImage("", holder.coverView, options, new SimpleImageLoadingListener());
            holder.likeLayout.setVisibility(View.INVISIBLE);
            holder.tripDescription.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    class ViewHolder {
        CornerImageView coverView;
        TextView tripDescription;
        TextView likeCount;
        LinearLayout likeLayout;
    }

    /**
     * resetViewBeforeLoading clears a recycled cover before its new image arrives. Failed loads
     * show the default product thumbnail, and RGB_565 uses half the bitmap memory of ARGB_8888.
     */
    private void initImageOptions() {
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_default)
                .showImageOnFail(R.drawable.default_product_thumbnail)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)

                .build();
    }

    /**
     * Uses five loader threads. Images held in memory are decoded no larger than 360 by 640, and
     * only one size of each image is kept. The memory cache holds weak references, so the garbage
     * collector can reclaim its bitmaps.
     */
    private void initLoaderConfiguration() {
        loaderConfiguration = new ImageLoaderConfiguration.Builder(context).threadPoolSize(5)
                .memoryCacheExtraOptions(360, 640)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .build();

    }
    public List<ShareTripVo> getTripLsit() {
        return tripLsit;
    }

    public void setTripLsit(List<ShareTripVo> tripLsit) {
        this.tripLsit = tripLsit;
    }
    public OnAddFavouriteClickListener getOnAddFavouriteClickListener() {
        return onAddFavouriteClickListener;
    }

    public void setOnAddFavouriteClickListener(OnAddFavouriteClickListener onAddFavouriteClickListener) {
        this.onAddFavouriteClickListener = onAddFavouriteClickListener;
    }
}
