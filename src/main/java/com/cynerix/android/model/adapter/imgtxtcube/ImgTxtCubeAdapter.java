/*
 * Adapts a list of ImgTxtCubeVo items into rows that each show a title and, for the first three
 * rows, a rank icon. An AdapterView asks getCount for the size and getView for each row. A Tag
 * holder is stored on each inflated view, so its child views are looked up by id only once per
 * inflated row.
 */
package com.cynerix.android.model.adapter.imgtxtcube;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeVo;

import java.util.List;

/**
 * 1*3图标适配器
 */
public class ImgTxtCubeAdapter extends BaseAdapter {
	
	private List<ImgTxtCubeVo> list;
	private Context context;
	
	public ImgTxtCubeAdapter(List<ImgTxtCubeVo> list, Context context){
		this.list = list;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder either built for a freshly inflated row or taken back from a recycled
		// convertView's tag.
		Tag tag ;
		
		ImgTxtCubeVo imgTxtCubeVo = list.get(position);
		
		if(convertView == null){
			convertView = View.inflate(context, ResourceIdsMain.imgTxtCubeItem, null);
			
			tag = new Tag();
			tag.ivPic = (ImageView) convertView.findViewById(ResourceIds2.ivPic);
			tag.tvTitle = (TextView) convertView.findViewById(ResourceIds2.tvTitle);
			
			convertView.setTag(tag);
		}else{
			tag = (Tag) convertView.getTag();
		}
		tag.tvTitle.setText(imgTxtCubeVo.getTitle());
		// Positions 0, 1 and 2 map to the first, second and third icon: position 1 sets
		// cubeIconSecond, while position 4 falls to the else branch and hides the image.
		if(position<3){
			int cubeImgResourceId = ResourceIds.cubeIconFirst;
			if(position == 0){
				cubeImgResourceId = ResourceIds.cubeIconFirst;
			}else if(position == 1){
				cubeImgResourceId = ResourceIds.cubeIconSecond;
			}else{
				cubeImgResourceId = ResourceIds.cubeIconThird;
			}
			tag.ivPic.setImageResource(cubeImgResourceId);
			// Set VISIBLE again because a recycled row may have been made invisible while it
			// showed a position of 3 or more.
			tag.ivPic.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the image's space in the layout.
			tag.ivPic.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public ImgTxtCubeVo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class Tag{
		public ImageView ivPic;
		public TextView tvTitle;
	}

}
