/*
 * Binds a list of Advertise entries to grid cells that each show a rounded picture, a name and an
 * optional hit label. The list is read by position in getCount, getItem and getView. For each
 * cell, getView builds a sized image URL, reuses cell views through a Tag holder and hands the
 * picture load to Glide.
 */
package com.cynerix.android.model.adapter.destination;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.destination.SubDestination;
import com.cynerix.android.view.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.List;

import app.links.AppUtils;

public class DestinationImgGridAdapter extends BaseAdapter {

	/**
	 * Must be a BaseActivity, because getView casts it to reach dip2px for the cover size and the
	 * corner radius.
	 */
	private Context context;
	private List<SubDestination.ListappElementSpace.Advertise> lisDestImgCityItemVo;

	public DestinationImgGridAdapter(Context context, List<SubDestination.ListappElementSpace.Advertise> advertis) {
		this.context = context;
		this.lisDestImgCityItemVo = advertis;
	}


	@Override
	public int getCount() {
		// 为什么list是null
		return lisDestImgCityItemVo == null ? 0 : lisDestImgCityItemVo.size();
	}

	@Override
	public SubDestination.ListappElementSpace.Advertise getItem(int position) {
		return lisDestImgCityItemVo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Tag tag;
        BaseActivity mContext = (BaseActivity)context;
        // Cover size is 87 by 87 dp, converted to pixels by dip2px before it goes into the URL, so
        // the server is asked for an image that matches the cell at this screen density.
        int coverWidth =87;
        int coverHeigh = 87;
        SubDestination.ListappElementSpace.Advertise e = lisDestImgCityItemVo.get(position);
        String coverUrl = new AppUtils().buildResizedImageUrl(e.getPicUrl(),mContext.dip2px(coverWidth),
                mContext.dip2px(coverHeigh));
		// Inflate and look up child views only for a new cell; a recycled cell already carries its
		// Tag, so findViewById runs once per cell view.
		if (convertView == null) {
			convertView = View.inflate(context, ResourceIdsMain.item_destination_img_grid, null);
			tag = new Tag();
			tag.ivPic = (ImageView) convertView.findViewById(ResourceIds2.iv_pic);
			tag.tvCityname = (TextView) convertView
					.findViewById(ResourceIds2.tv_city_name);
			tag.tvHit = (TextView) convertView.findViewById(ResourceIds2.tv_hit);
			convertView.setTag(tag);
		} else {
			tag = (Tag) convertView.getTag();
		}

		tag.tvHit.setText(e.getRemark1());
		// Visibility is set in both branches because a recycled cell may still hold an earlier
		// item's state; a null or empty remark hides the label.
		if(e.getRemark1() == null || e.getRemark1().equals(""))
			tag.tvHit.setVisibility(View.GONE);
		else
			tag.tvHit.setVisibility(View.VISIBLE);
		tag.tvCityname.setText(e.getAdName());
        if(tag.ivPic != null){
            // Glide shows img_default while loading and on failure, and rounds the corners with a
            // 6 dp radius converted to pixels.
            Glide.with(context)
                    .load(coverUrl)
                    .placeholder(ResourceIds.img_default)
                    .error(ResourceIds.img_default)
                    .apply(   RequestOptions.bitmapTransform(new RoundedCorners(mContext.dip2px(6)))    )
                    .into( tag.ivPic );
        }
		
		return convertView;
	}

	/**
	 * Holds the three child views of one cell so that rebinding skips the lookups.
	 */
	class Tag {
		public ImageView ivPic;
		public TextView tvCityname, tvHit;
	}
}
