/*
 * Binds product list items to rows showing a rounded picture, a title and a price prefixed with ¥.
 * Each getView call reuses the Tag holder of a recycled row or builds one for a new row, then
 * fills the texts. It then has the hosting BaseActivity build a resized image URL and load it into
 * the picture view with a placeholder. The adapter requires its Context to be a BaseActivity.
 */
package com.cynerix.android.model.adapter.imgtxtlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.homeImgTxtList.ImgTexProductListItemVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

import app.links.AppUtils;

/**
 * 图标+内容 li型适配
 */
public class ImgTxtListAdapter extends BaseAdapter {

	private List<ImgTexProductListItemVo> lisImgTxtListVo;
	private Context context;
	/**
	 * Helper used in this adapter only to build resized image URLs for each row.
	 */
	private AppUtils commonTool;
	
	public ImgTxtListAdapter(List<ImgTexProductListItemVo> lisImgTxtListVo, Context context){
		this.lisImgTxtListVo = lisImgTxtListVo;
		this.context = context;
		commonTool = new AppUtils();
	}
	
	@Override
	public int getCount() {
		return lisImgTxtListVo.size();
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		Tag tag;
		
		if (v == null) {
			v = View.inflate(context, ResourceIdsMain.imgTxtListItem, null);
			tag = new Tag();
			tag.ivImgTxtListPic = (ImageView) v.findViewById(ResourceIds2.ivImgTxtListPic);
			tag.tvImgTxtListPrice = (TextView) v.findViewById(ResourceIds2.tvImgTxtListPrice);
			tag.tvImgTxtListTitle = (TextView) v.findViewById(ResourceIds2.tvImgTxtListTitle);
			v.setTag(tag);
		} else {
			tag = (Tag) v.getTag();
		}
		
		ImgTexProductListItemVo imgTxtListVo = lisImgTxtListVo.get(pos);
		
		// The price is shown as the ¥ sign followed by the value's string form, so a price of 128
		// becomes ¥128.
		tag.tvImgTxtListPrice.setText("¥"+imgTxtListVo.getProductPrice());
		tag.tvImgTxtListTitle.setText(imgTxtListVo.getProductName());
		
		// Throws ClassCastException if the adapter was built with a Context that is not a
		// BaseActivity.
		BaseActivity baseActivity = (BaseActivity) context;
		String imgUrl = imgTxtListVo.getPicUrl();
		// The target size is 360 by 170 dp converted to pixels for this device.
		imgUrl = commonTool.buildResizedImageUrl(imgUrl, baseActivity.dpToPxInt(360), baseActivity.dpToPxInt(170));
		// Loads with imgTxtListDefault as placeholder and a pixel size read from the
		// imgTxtListPicDimen dimension resource.
		baseActivity.loadRoundedImage(imgUrl, tag.ivImgTxtListPic, ResourceIds.imgTxtListDefault, context.getResources().getDimensionPixelOffset(DrawableIds.imgTxtListPicDimen));
		return v;
	}
	
	@Override
	public ImgTexProductListItemVo getItem(int position) {
		return lisImgTxtListVo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	/**
	 * Holder kept in the row's tag; its private fields are still reachable from the enclosing
	 * adapter.
	 */
	class Tag {
		private ImageView ivImgTxtListPic;
		private TextView tvImgTxtListPrice;
		private TextView tvImgTxtListTitle;
	}
}
