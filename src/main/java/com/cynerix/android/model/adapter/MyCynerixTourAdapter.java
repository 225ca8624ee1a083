/*
 * Shows a list of cities, each row with a picture, a name and an English name. Rows are recycled
 * through a ViewHolder kept in the view tag. Images load through the ImageLoader singleton using
 * the options passed to the constructor. Once a picture has loaded, its background is cleared to
 * transparent. The first row gets more top padding than the rest.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.view.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class MyCynerixTourAdapter extends BaseAdapter {

	private List<CityVo> cityList;
	private LayoutInflater mInflater;
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * The options argument is stored in the options field and used when images are
	 * displayed.
	 */
	public MyCynerixTourAdapter(List<CityVo> list,
			Context context,DisplayImageOptions options) {
		this.cityList = list;
		mInflater = LayoutInflater.from(context);
		this.context=context;
		this.options=options;
	}

	@Override
	public int getCount() {
		return cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The singleton is fetched on every call; the field has no value until the first row is
		// drawn.
		imageLoader = ImageLoader.getInstance();
		final ViewHolder holder;
		// A new row gets its three child views looked up once and stored in the holder. A recycled
		// row reads them back from its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_myaoyou_tour, null);
			holder = new ViewHolder();
			holder.imageCity = (ImageView) convertView
					.findViewById(R.id.image_city);
			holder.nameCity = (TextView) convertView
					.findViewById(R.id.name_city);
			holder.ennameCity = (TextView) convertView
					.findViewById(R.id.enname_city);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (cityList.get(position).getCityName() != null) {
			holder.nameCity.setText(cityList.get(position).getCityName());
		}
		if (cityList.get(position).getCityNameEn() != null) {
			String cityNameEn = cityList.get(position).getCityNameEn();
			// The literal text "null" is treated like a missing English name and shown as empty.
			if (cityList.get(position).getCityNameEn().equals("null")) {
				cityNameEn = "";
			}
			holder.ennameCity.setText(cityNameEn);
		} else {
			holder.ennameCity.setText("");
		}
		// Only the completion callback does any work. It clears the picture's background, so
		// whatever the layout shows behind it disappears once the bitmap arrives.
		imageLoader.displayImage(cityList.get(position).getImageUrl(),
				holder.imageCity,options,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String source, View view) {

					}

					@Override
					public void onLoadingFailed(String source, View view,
							FailReason reason) {

					}

					@Override
					public void onLoadingComplete(String source, View view,
							Bitmap bitmap) {
						holder.imageCity.setBackgroundResource(R.color.transparent);

					}

					@Override
					public void onLoadingCancelled(String source, View view) {

					}
				});
		
		// The first row gets a 10 dp top gap and every other row 5 dp. Both are set on each call,
		// so recycled rows never keep the wrong padding.
		if(position==0){
			convertView.setPadding(0, BaseActivity.dip2px(context, 10), 0, 0);
		}else{
			convertView.setPadding(0, BaseActivity.dip2px(context, 5), 0, 0);
		}
			

		return convertView;

	}

	/**
	 * Caches the three child views of a row so findViewById runs only when the row is inflated.
	 */
	class ViewHolder {
		ImageView imageCity;
		TextView nameCity;
		TextView ennameCity;
	}
}
