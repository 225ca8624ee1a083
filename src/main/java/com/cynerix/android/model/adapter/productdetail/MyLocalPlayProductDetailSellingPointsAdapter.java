/*
 * Displays a product's recommended selling points as a plain list, one text row per entry holding
 * that entry's desc. Count and binding both read the list handed to the constructor, so the
 * adapter shows whatever that list contains when RecyclerView asks; there is no click handling.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;

import java.util.List;

public class MyLocalPlayProductDetailSellingPointsAdapter extends RecyclerView.Adapter {
	private Context mContext;
	private List<GroupProductDetailInfoVo.DataBean.ManagerRecommendListBean> mStringList;
	class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_selling_points_desc;

		public ViewHolder(View view) {
			super(view);
			tv_selling_points_desc = view.findViewById(R.id.tv_selling_points_desc);
		}
	}

	public MyLocalPlayProductDetailSellingPointsAdapter(Context context, List<GroupProductDetailInfoVo.DataBean.ManagerRecommendListBean> stringList) {
		this.mStringList = stringList;
		this.mContext = context;
	}

	/**
	 * Each bind reads the entry at the position again, so a recycled row always takes the text of
	 * its new entry.
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((ViewHolder) holder).tv_selling_points_desc.setText(mStringList.get(position).getDesc());
	}

	@Override
	public int getItemCount() {
		return mStringList.size();
	}

	@Override
	public MyLocalPlayProductDetailSellingPointsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The parent is passed only for layout params; RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_play_selling_points, parent, false);
		return new MyLocalPlayProductDetailSellingPointsAdapter.ViewHolder(view);
	}
}
