/*
 * Shows one cell per departure date with its price, month-day and weekday, formatted through
 * DateUtil, and clears the stock label. Clicks are reported to the listener given to
 * setOnItemClickListener, which receives only the tapped view, so the caller must work out which
 * date it stands for.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.lib_base.utils.DateUtil;

import java.util.List;

public class MyLocalPlayProductDetailBookingDateAdapter extends RecyclerView.Adapter {
	private List<GroupProductDetailInfoVo.DataBean.JourneyListBean.JourneyDepartDateListBean> departDateListBeans;
	public OnItemClickListener onItemClickListener;
	class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_price;
		TextView tv_date;
		TextView tv_week;
		TextView tv_stock;

		public ViewHolder(View view) {
			super(view);
			tv_price = view.findViewById(R.id.tv_price);
			tv_date = view.findViewById(R.id.tv_date);
			tv_week = view.findViewById(R.id.tv_week);
			tv_stock = view.findViewById(R.id.tv_stock);
		}
	}

	public MyLocalPlayProductDetailBookingDateAdapter(List<GroupProductDetailInfoVo.DataBean.JourneyListBean.JourneyDepartDateListBean> dataBeans) {
		this.departDateListBeans = dataBeans;
	}

	/**
	 * The price is cut to whole units by Double.intValue rather than rounded, e.g. 299.8 becomes
	 * "¥299"; the stock text is reset to empty on every bind so a recycled cell never shows stale
	 * text.
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((ViewHolder) holder).tv_price.setText("¥" + new Double(departDateListBeans.get(position).getDatePrice()).intValue());
		((ViewHolder) holder).tv_date.setText(DateUtil.INSTANCE.formatMonthDay(departDateListBeans.get(position).getDepartDate()));
		((ViewHolder) holder).tv_week.setText(DateUtil.INSTANCE.toChineseWeekday(departDateListBeans.get(position).getDepartDate()));
		((ViewHolder) holder).tv_stock.setText("");

	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View view);
	}

	@Override
	public int getItemCount() {
		return departDateListBeans.size();
	}

	@Override
	public MyLocalPlayProductDetailBookingDateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_play_booking_date, parent, false);
		ViewHolder holder = new ViewHolder(view);
		// One click listener is attached per created view, not per bind, so it keeps working after
		// recycling; onItemClickListener must be set before the first tap.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onItemClick(view);
			}
		});
		return holder;
	}
}
