/*
 * Lists the discounts available for a chosen date, one row per discount, with the traveller type
 * name and the reduction shown as a negative amount. No click handling is attached.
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
import com.cynerix.android.model.groupProductDetail.LocalPlayDetailDatePriceDiscountListVo;

import java.util.List;

public class MyLocalPlayProductDetailDatePriceDiscountPopUpAdapter extends RecyclerView.Adapter {
	private Context mContext;
	private List<LocalPlayDetailDatePriceDiscountListVo.DataBean> dataBeans;
	class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_people_type;
		TextView tv_price;

		public ViewHolder(View view) {
			super(view);
			tv_people_type = view.findViewById(R.id.tv_people_type);
			tv_price = view.findViewById(R.id.tv_price);
		}
	}

	public MyLocalPlayProductDetailDatePriceDiscountPopUpAdapter(Context context, List<LocalPlayDetailDatePriceDiscountListVo.DataBean> dataBeans) {
		this.dataBeans = dataBeans;
		this.mContext = context;
	}

	/**
	 * The price text is built by string concatenation, e.g. a preAmount of 20 gives "-¥20 x 1";
	 * the multiplier is always the literal 1, whatever the data holds.
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		((MyLocalPlayProductDetailDatePriceDiscountPopUpAdapter.ViewHolder) holder).tv_people_type.setText(dataBeans.get(position).getPreTypeName());
		((MyLocalPlayProductDetailDatePriceDiscountPopUpAdapter.ViewHolder) holder).tv_price.setText("-¥" + dataBeans.get(position).getPreAmount() + " x 1");
	}

	@Override
	public int getItemCount() {
		return dataBeans.size();
	}

	@Override
	public MyLocalPlayProductDetailDatePriceDiscountPopUpAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflated with attachToRoot false because RecyclerView adds the row itself; the parent is
		// still passed so the row's layout params are resolved against it.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_play_date_price_discount, parent, false);
		return new MyLocalPlayProductDetailDatePriceDiscountPopUpAdapter.ViewHolder(view);
	}
}
