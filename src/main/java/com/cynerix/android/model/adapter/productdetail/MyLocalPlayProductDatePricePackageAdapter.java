/*
 * Shows one row per price type: each row displays the type's name and hosts a nested list of that
 * type's detail entries, served by its own MyLocalPlayProductPriceSelectTravelPassAdapter. A click
 * inside a nested list arrives as a priceTypeId, and the outer adapter forwards it, paired with
 * the outer row's type name, to the listener given to setOnTravelTipsItemClickListener.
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
import com.cynerix.android.model.groupProductDetail.LocalPlayProductPriceTypeDetailVo;
import com.cynerix.android.view.widget.MyLayoutManager;

import java.util.List;

public class MyLocalPlayProductDatePricePackageAdapter extends RecyclerView.Adapter {
	private Context mContext;
	private List<LocalPlayProductPriceTypeDetailVo.DataBean.PriceTypeListBean> dataBeans;
	public OnTravelTipsItemClickListener onTravelTipsItemClickListener;
	class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_package_title;
		RecyclerView rv_travel_package_item;

		public ViewHolder(View view) {
			super(view);
			tv_package_title = view.findViewById(R.id.tv_package_title);
			rv_travel_package_item = view.findViewById(R.id.rv_travel_package_item);
		}
	}

	public MyLocalPlayProductDatePricePackageAdapter(Context context, List<LocalPlayProductPriceTypeDetailVo.DataBean.PriceTypeListBean> dataBeans) {
		this.dataBeans = dataBeans;
		this.mContext = context;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		((ViewHolder) holder).tv_package_title.setText(dataBeans.get(position).getTypeName());
		// A new layout manager and nested adapter are created on every bind, so a recycled row
		// never keeps the detail entries of the type it showed before.
		RecyclerView.LayoutManager layoutManager = new MyLayoutManager();
		layoutManager.setAutoMeasureEnabled(true);
		((ViewHolder) holder).rv_travel_package_item.setLayoutManager(layoutManager);
		MyLocalPlayProductPriceSelectTravelPassAdapter adapter = new MyLocalPlayProductPriceSelectTravelPassAdapter(mContext, dataBeans.get(position).getDetialList());
		((ViewHolder) holder).rv_travel_package_item.setAdapter(adapter);
		// Bridges the nested adapter's one-argument callback to this adapter's two-argument one.
		adapter.setOnTravelTipsItemClickListener(new MyLocalPlayProductPriceSelectTravelPassAdapter.OnTravelTipsItemClickListener() {

			@Override
			public void onItemClick(String priceTypeId) {
				// The outer listener must be set before any nested item is clicked; position is
				// the value captured at bind time, so it names the type this row was bound to.
				onTravelTipsItemClickListener.onItemClick(priceTypeId,dataBeans.get(position).getTypeName());
			}
		});
	}

	public interface OnTravelTipsItemClickListener {
		void onItemClick(String priceTypeId, String typeName);
	}

	public void setOnTravelTipsItemClickListener(OnTravelTipsItemClickListener onTravelTipsItemClickListener) {
		this.onTravelTipsItemClickListener = onTravelTipsItemClickListener;
	}

	@Override
	public int getItemCount() {
		return dataBeans.size();
	}

	@Override
	public MyLocalPlayProductDatePricePackageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_play_date_price_package, parent, false);
		return new ViewHolder(view);
	}
}
