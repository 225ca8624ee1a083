/*
 * Shows one row for each FindTravelerVo, with a round picture, a board name and a description.
 * Each row's widgets are held in a ViewHolder stored as the row's tag, so recycled rows skip the
 * findViewById calls. Pictures are loaded through BaseActivity.loadImage, with a default traveler
 * picture, so the context must be a BaseActivity.
 */
package com.cynerix.android.model.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.find.FindTravelerVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.widget.RoundImageView;

import java.util.List;

public class FindTravelerAdapter extends BaseAdapter {
	private List<FindTravelerVo> findExcellentList;
	private LayoutInflater mInflater;
	private Context context;
	
	public FindTravelerAdapter(Context context, List<FindTravelerVo> findExcellentList) {
		this.findExcellentList = findExcellentList;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// Unlike FindExcellentAdapter, there is no null check, so the list must not be null.
		return findExcellentList.size();
	}

	public Object getItem(int position) {
		return findExcellentList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = null;
		// Any non-null convertView is assumed to come from this adapter and to carry a ViewHolder
		// tag.
		if(convertView == null){
			view = mInflater.inflate(ResourceIdsMain.layoutFindTravelerItem, null);
			holder = new ViewHolder((RoundImageView)view.findViewById(ResourceIds2.travelerUserPic),
								(TextView)view.findViewById(ResourceIds2.travelerNewsName),
								(TextView)view.findViewById(ResourceIds2.travelerDescription));
			view.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
			view = convertView;
		}
		((BaseActivity)context).loadImage(findExcellentList.get(position).getBoardPicUrl(), holder.ivFindTravelerUserPic, ResourceIds.defaultTravelerPic);
		holder.tvFindTravelerNewsName.setText(findExcellentList.get(position).getBoardName());
		holder.tvFindTravelerDescription.setText(findExcellentList.get(position).getDescription());
		return view;
	}
	public class ViewHolder {
		private RoundImageView ivFindTravelerUserPic;
		private TextView tvFindTravelerNewsName;
		private TextView tvFindTravelerDescription;
		
		public ViewHolder(RoundImageView ivFindTravelerUserPic,
				          TextView tvFindTravelerNewsName,
				          TextView tvFindTravelerDescription) {
			this.ivFindTravelerUserPic = ivFindTravelerUserPic;
			this.tvFindTravelerNewsName = tvFindTravelerNewsName;
			this.tvFindTravelerDescription = tvFindTravelerDescription;
		}
	}
}
