/*
 * Shows recommended goods, each with an image, city, name and a price equal to the multiple-shop
 * price minus the online-pay price. It serves two uses. The two-argument constructor makes a
 * normal list adapter driven by getView. The four-argument constructor inflates one view per item
 * at once into a vertical LinearLayout and forwards clicks to ItemClickCallBack. That second path
 * runs only during construction, so later setList calls do not change the views already added to
 * the parent.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.TourRecommentGood;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyTourRecommentAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Backing data for getView and addParentView; it must be non-null.
	 */
	List<TourRecommentGood> list;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private DisplayImageOptions options;
	
	//应用场景:纵向布局,添加到父层级
	LinearLayout parent;
	/**
	 * Set only by the four-argument constructor; it stays null otherwise, and only the inline
	 * views listen for clicks.
	 */
	ItemClickCallBack itemClickCallBack;

	public MyTourRecommentAdapter(Context context , List<TourRecommentGood> list) {
		this.context = context;
		this.list = list;	
		
		initImageOptions();
	}
	/**
	 * initImageOptions must run before addParentView because each inline item passes options to
	 * displayImage.
	 */
	public MyTourRecommentAdapter(Context context , List<TourRecommentGood> list,LinearLayout parent,ItemClickCallBack itemClickCallBack) {
		this.context = context;
		this.list = list;
		this.parent=parent;
		this.itemClickCallBack=itemClickCallBack;
		initImageOptions();
		addParentView();
	}
	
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

	public List<TourRecommentGood> getList() {
		return list;
	}

	public void setList(List<TourRecommentGood> list) {
		this.list = list;
	}

	/**
	 * Returns the position, not the TourRecommentGood.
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
			convertView = View.inflate(context, R.layout.activity_tour_good_recomment_item , null);
			holder.imgViewTourRecommentGoodPic = (ImageView) convertView.findViewById(R.id.imgView_tour_recomment_good_pic);
			holder.txtTourRecommentGoodCity = (TextView) convertView.findViewById(R.id.txt_tour_recomment_good_city);
			holder.txtTourRecommentGoodName = (TextView) convertView.findViewById(R.id.txt_tour_recomment_good_name);
			holder.txtTourRecommentGoodPrice = (TextView) convertView.findViewById(R.id.txt_tour_recomment_good_price);
			convertView.setTag(holder);
        }else{
        	holder = (ViewHolder) convertView.getTag();
        }

		holder.txtTourRecommentGoodName.setText(list.get(position).getStrProductName());
		holder.txtTourRecommentGoodCity.setText(list.get(position).getStrCityName());
		// The price is a difference, not a stored value: 500 minus 120 shows as "¥ 380".
		String price_str = "" + (list.get(position).getIntMultipleShopPrice() -
				list.get(position).getIntOnLinePayPrice());
		holder.txtTourRecommentGoodPrice.setText("¥ "+ price_str);

        String image_url = list.get(position).getStrPicURL();
        // The loader uses the options built in the constructor: the old image is reset first, and
        // the default thumbnail is used for empty or failed URLs.
        imageLoader.displayImage(image_url,holder.imgViewTourRecommentGoodPic, options);
		
		return convertView;	
	}
	
	private class ViewHolder {
        public ImageView imgViewTourRecommentGoodPic;
        public TextView txtTourRecommentGoodCity;
        public TextView txtTourRecommentGoodName;
        public TextView txtTourRecommentGoodPrice;
    }
	
	@Override
	public int getCount() {	
		return list.size();
	}
	
	/**
	 * 添加到父层级
	 */
	private  void addParentView(){
		// Builds views for the list as it is at construction time, one inflated item per element,
		// using the same layout and binding as getView but without recycling.
		int size=list.size();
		for(int index=0;index<size;index++){
			
			//布局
			View convertView = View.inflate(context, R.layout.activity_tour_good_recomment_item , null);
			ViewHolder holder= new ViewHolder();
			
			//赋值
			holder.imgViewTourRecommentGoodPic = (ImageView) convertView.findViewById(R.id.imgView_tour_recomment_good_pic);
			holder.txtTourRecommentGoodCity = (TextView) convertView.findViewById(R.id.txt_tour_recomment_good_city);
			holder.txtTourRecommentGoodName = (TextView) convertView.findViewById(R.id.txt_tour_recomment_good_name);
			holder.txtTourRecommentGoodPrice = (TextView) convertView.findViewById(R.id.txt_tour_recomment_good_price);	
			holder.txtTourRecommentGoodName.setText(list.get(index).getStrProductName());
			holder.txtTourRecommentGoodCity.setText(list.get(index).getStrCityName());
			String price_str = "" + (list.get(index).getIntMultipleShopPrice() -
					list.get(index).getIntOnLinePayPrice());
			holder.txtTourRecommentGoodPrice.setText("¥ "+ price_str);
	        String image_url = list.get(index).getStrPicURL();
	        imageLoader.displayImage(image_url,holder.imgViewTourRecommentGoodPic, options);
	        
			//设置
			@SuppressWarnings("deprecation")
			LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(lp);
			// Captured as final so each click listener reports its own item rather than the loop
			// index.
			final TourRecommentGood good = list.get(index);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click is passed to NBSEventTrace before the callback runs.
					NBSEventTrace.onClickEvent(v);
					// With no callback, clicks are ignored.
					if(MyTourRecommentAdapter.this.itemClickCallBack!=null){
						MyTourRecommentAdapter.this.itemClickCallBack.onItemClickCallBack(good);
					}
				}
			});
			// Items are appended in list order, so the vertical layout matches the list.
			parent.addView(convertView);
		}	
	}
	
	/**
	 * 点击事件回调
	 *        
	 */
	public interface ItemClickCallBack{
		/**
		 * 点击事件回调
		 *        
		 * @param item
		 */
		public void onItemClickCallBack(TourRecommentGood item);	
	}
}
