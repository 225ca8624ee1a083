/*
 * Lays out TourCityVo entries three to a row, each slot showing an image and a city name. Row k
 * shows items 3k, 3k+1 and 3k+2; getCount rounds the item count up to whole rows. Images load
 * through the shared Universal Image Loader instance with one set of display options built in the
 * constructor. Row views are cached in a ViewHolder stored as the view's tag, so recycled rows
 * skip findViewById.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.TourCityVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyTourCityAdsAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Backing data, indexed as Size*position plus the slot offset; it must be non-null for
	 * getCount and getView.
	 */
	List<TourCityVo> list;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private DisplayImageOptions options;
	
	/**
	 * Items per row; getCount and getView both depend on it, and it must match the three slots in
	 * the row layout.
	 */
	int Size = 3;

	public MyTourCityAdsAdapter(Context context , List<TourCityVo> list) {
		this.context = context;
		this.list = list;	
		
		initImageOptions();
	}
	
    /**
     * resetViewBeforeLoading clears a recycled ImageView so it does not briefly show the previous
     * city's image. Loading is delayed one second and results are cached in memory and on disk.
     * Empty URIs and failed loads fall back to the default thumbnail. RGB_565 uses 2 bytes per
     * pixel instead of 4 for ARGB_8888.
     */
    private void initImageOptions() {
		options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.delayBeforeLoading(1000)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.default_product_thumbnail)
				.showImageOnFail(R.drawable.default_product_thumbnail)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.handler(new Handler()).build();
	}

	public List<TourCityVo> getList() {
		return list;
	}

	public void setList(List<TourCityVo> list) {
		this.list = list;
	}

	/**
	 * Returns the row position, not a TourCityVo.
	 */
	public Object getItem(int position) {
		return position;
	}
	
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {		

		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.activity_myaoyoutournew_cityads_item , null);
			holder.tourcityads01_rl = (RelativeLayout) convertView.findViewById(R.id.tourcityads01_rl);
			holder.tourcityads02_rl = (RelativeLayout) convertView.findViewById(R.id.tourcityads02_rl);
			holder.tourcityads03_rl = (RelativeLayout) convertView.findViewById(R.id.tourcityads03_rl);
			holder.tourcityads01_iv = (ImageView) convertView.findViewById(R.id.tourcityads01_iv);
			holder.tourcityads02_iv = (ImageView) convertView.findViewById(R.id.tourcityads02_iv);
			holder.tourcityads03_iv = (ImageView) convertView.findViewById(R.id.tourcityads03_iv);
			
			holder.tourcityads01_tv = (TextView) convertView.findViewById(R.id.tourcityads01_tv);
			holder.tourcityads02_tv = (TextView) convertView.findViewById(R.id.tourcityads02_tv);
			holder.tourcityads03_tv = (TextView) convertView.findViewById(R.id.tourcityads03_tv);
			convertView.setTag(holder);
        }else{
        	holder = (ViewHolder) convertView.getTag();
        }

        // The first slot needs no bounds check because getCount only counts rows that hold at
        // least one item.
        TourCityVo city01 = list.get(Size*position);
        String image_url01 = city01.getStrImgUrl();
        imageLoader.displayImage(image_url01,holder.tourcityads01_iv, options);
        holder.tourcityads01_tv.setText(city01.getStrCityName());
        
        // With 7 items, row 2 starts at index 6. Index 7 does not exist, so slots two and three
        // become INVISIBLE. INVISIBLE keeps their space, so the first slot keeps its width.
        if(list.size() > Size*position + 1){
        	holder.tourcityads02_rl.setVisibility(View.VISIBLE);
        	TourCityVo city02 = list.get(Size*position + 1);
        	String image_url02 = city02.getStrImgUrl();
        	imageLoader.displayImage(image_url02,holder.tourcityads02_iv, options);
        	holder.tourcityads02_tv.setText(city02.getStrCityName());
        }else{
        	holder.tourcityads02_rl.setVisibility(View.INVISIBLE);
        }
        
        if(list.size() > Size*position + 2){
        	holder.tourcityads03_rl.setVisibility(View.VISIBLE);
        	TourCityVo city03 = list.get(Size*position + 2);
        	String image_url03 = city03.getStrImgUrl();
        	imageLoader.displayImage(image_url03,holder.tourcityads03_iv, options);
        	holder.tourcityads03_tv.setText(city03.getStrCityName());
        }else{
        	holder.tourcityads03_rl.setVisibility(View.INVISIBLE);
        }
		
		return convertView;	
	}
	
	private class ViewHolder {
		public RelativeLayout tourcityads01_rl;
	    public RelativeLayout tourcityads02_rl;
	    public RelativeLayout tourcityads03_rl;
        public ImageView tourcityads01_iv;
        public ImageView tourcityads02_iv;
        public ImageView tourcityads03_iv;
        public TextView tourcityads01_tv;
        public TextView tourcityads02_tv;
        public TextView tourcityads03_tv;
    }

	@Override
	public int getCount() {
		// Ceiling division by Size: 7 items give 2 + 1 = 3 rows, 6 give 2, and 0 give 0.
		return list.size()/Size + ((list.size() % Size == 0)?0:1);
	}
}
