/*
 * Binds themes to selectable cells, each with a name and an icon. setSelectedItem records
 * positions in a SparseBooleanArray with at most one of them true at a time. getView reads that
 * array to choose the text colour and background. Icons load with the caller's options, and a
 * finished load clears the icon's background.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.DestinationTheme;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 目的地主题列表
 *
 */
public class DestinationThemeAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<DestinationTheme> themeList;
	private SparseBooleanArray selected;// 以位置为键、选中状态为值，记录哪些项被选中
	/**
	 * Last selected position, or -1 before any selection.
	 */
	private int old=-1;
	/**
	 * Overwritten on each setSelectedItem call. It is false only on the first call, when there is
	 * no earlier selection to clear.
	 */
	private boolean isSingle=true;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Context context;

	public DestinationThemeAdapter(Context context, List<DestinationTheme> themeList,DisplayImageOptions options) {
		this.themeList = themeList;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.options = options;
		selected = new SparseBooleanArray();
	}
	
	@Override
	public int getCount() {
		return themeList.size();
	}

	@Override
	public Object getItem(int position) {
		return themeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		imageLoader = ImageLoader.getInstance();
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.destination_theme_item, null);
			holder = new ViewHolder();
			holder.themeName = convertView
					.findViewById(R.id.theme_name);
			holder.themIcon = convertView.findViewById(R.id.theme_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Positions never put into selected read as false and get the normal colour and
		// background. Both branches set values, so recycled cells do not keep a previous state.
		if(selected.get(position)){
			holder.themeName.setTextColor(context.getResources().getColor(R.color.theme_slect_color));
			convertView.setBackgroundResource(R.drawable.select_item);
		}else{
			holder.themeName.setTextColor(context.getResources().getColor(R.color.theme_text_color));
			convertView.setBackgroundResource(R.drawable.normal_item);
		}
		holder.themeName.setText(themeList.get(position).getThemeName());
		// Final copy of the holder so the anonymous listener can reach the icon.
		final ViewHolder holder1 = holder;

		imageLoader.displayImage(themeList.get(position).getThemeImage(),
				holder.themIcon, options,new ImageLoadingListener(){

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// Once the image has loaded, the icon's background is set to transparent.
						holder1.themIcon.setBackgroundResource(R.color.transparent);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}});
		return convertView;
	}

	/**
	 * Clears the previous position, if any, then marks the new one. Selecting 2 and then 5 leaves
	 * 5 true and 2 false. Selecting the same position twice leaves it true, because the true put
	 * comes after the false one.
	 */
	public void setSelectedItem(int position) {
		isSingle = old != -1;
		if (isSingle) {
			this.selected.put(old, false);
		}
		this.selected.put(position, true);
        old = position;
    }

	class ViewHolder {
		TextView themeName;
		ImageView themIcon;
	}
}
