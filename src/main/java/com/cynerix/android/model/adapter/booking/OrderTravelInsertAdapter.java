/*
 * Shows a fixed number of traveller slots titled "出行人1", "出行人2" and so on. A slot with a matching
 * entry in list shows the name, a masked ID number and a health status line. A slot beyond the end
 * of the list shows a placeholder hint instead, tinted with a checked color when isCheck is set.
 * The slot count comes from the caller, not from the list size. The health line and the masking
 * are handled by the two private helpers.
 */
package com.cynerix.android.model.adapter.booking;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.booking.OrderTravelListVo;

import java.util.List;

import app.links.AppInitializer;

public class OrderTravelInsertAdapter extends BaseAdapter {

	private Context context;
	private List<OrderTravelListVo> list;
	/**
	 * Number of slots shown; it is independent of list.size(), and slots past the list's end get
	 * the hint.
	 */
	private int itemCount;
	/**
	 * When true, the placeholder hint is drawn in the checked hint color.
	 */
	private boolean isCheck;

	public OrderTravelInsertAdapter(Context context, List<OrderTravelListVo> list, int itemCount, boolean isCheck) {
		this.context = context;
		this.list = list;
		this.itemCount = itemCount;
		this.isCheck = isCheck;
	}

	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when there are no travellers, even though getCount may still report slots.
		if (list != null && list.size() > 0) {
			return list.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		Holder holder = null;

		if (view == null) {
			holder = new Holder();

			view = LayoutInflater.from(context).inflate(ResourceIdsMain.order_travel_insert_item, null);
			holder.tv_order_travel_insert_title = (TextView) view.findViewById(ResourceIds2.tv_order_travel_insert_title);
			holder.tv_travel_insert_hint_text = (TextView) view.findViewById(ResourceIds2.tv_travel_insert_hint_text);
			holder.ll_travel_insert_name = (TextView) view.findViewById(ResourceIds2.ll_travel_insert_name);
			holder.ll_travel_insert_idcard_num = (TextView) view.findViewById(ResourceIds2.ll_travel_insert_idcard_num);
			holder.tv_travel_insert_health = (TextView) view.findViewById(ResourceIds2.tv_travel_insert_health);
			holder.ll_travel_insert = (LinearLayout) view.findViewById(ResourceIds2.ll_travel_insert);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		// Positions start at 0, so the first slot reads "出行人1".
		holder.tv_order_travel_insert_title.setText("出行人" + (position + 1));
		if (list == null || list.size() == 0) {// 出行人列表数据
			holder.ll_travel_insert.setVisibility(View.GONE);
			if(isCheck){
				holder.tv_travel_insert_hint_text.setTextColor(context.getResources().getColor(ColorOrDimenIds.text_hint_checked));
			}
			
			holder.tv_travel_insert_hint_text.setVisibility(View.VISIBLE);
		} else {
			// A slot has an entry only while position is below list.size(). With 2 travellers and
			// itemCount 3, the third slot shows the hint.
			if (list.size() >= (position + 1)) {
				OrderTravelListVo orderTravelListVo = list.get(position);
	
				holder.ll_travel_insert.setVisibility(View.VISIBLE);
				holder.tv_travel_insert_hint_text.setVisibility(View.GONE);
				holder.ll_travel_insert_name.setText(orderTravelListVo.getName() + " " + orderTravelListVo.getEnglishName());
				// The ID number is masked by replaceSubString before display.
				holder.ll_travel_insert_idcard_num.setText(orderTravelListVo.getVoucherTypeText() + " " + replaceSubString(orderTravelListVo.getVoucherNo()));
				bindHealthStatus(holder.tv_travel_insert_health, orderTravelListVo);
	
			} else {
				holder.ll_travel_insert.setVisibility(View.GONE);
				if(isCheck){
					holder.tv_travel_insert_hint_text.setTextColor(context.getResources().getColor(ColorOrDimenIds.text_hint_checked));
				}
				holder.tv_travel_insert_hint_text.setVisibility(View.VISIBLE);
			}
		}


		return view;
	}

	/**
	 * Hides the health line for a null entry or one marked isInsertLater. Otherwise it shows
	 * "健康状况：" followed by the status looked up from the member guest ID.
	 */
	private void bindHealthStatus(TextView tvHealthStatus, OrderTravelListVo orderTravelListVo) {
		if (tvHealthStatus == null) {
			return;
		}
		if (orderTravelListVo == null || orderTravelListVo.isInsertLater()) {
			tvHealthStatus.setVisibility(View.GONE);
			return;
		}
		tvHealthStatus.setVisibility(View.VISIBLE);
		String status = AppInitializer.getHealthStatus(context, orderTravelListVo.getMemberGuestID());
		// A null or empty status is shown as "未填写", in its own color.
		if (TextUtils.isEmpty(status)) {
			status = "未填写";
			String str = "健康状况：" + status;
			SpannableStringBuilder style = new SpannableStringBuilder(str);
			// The first span covers characters 0 to 5, exactly the five-character prefix "健康状况：";
			// if the prefix changes, this index must change with it.
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorOrDimenIds.text_health_label)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorOrDimenIds.text_health_unfilled)), 5, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvHealthStatus.setText(style);
		} else {
			// A known status uses a single color for the whole line.
			tvHealthStatus.setTextColor(context.getResources().getColor(ColorOrDimenIds.text_health_label));
			tvHealthStatus.setText("健康状况：" + status);
		}
	}

	/**
	 * Masks an ID number by keeping its first 3 and last 4 characters and replacing each middle
	 * character with "*", so the length is kept. An 18-character number becomes 3 characters, 11
	 * stars and 4 characters. Numbers of 7 characters or fewer are returned unchanged, and null or
	 * empty gives "".
	 */
	private String replaceSubString(String voucherNo) {
		if (TextUtils.isEmpty(voucherNo)) {
			return "";
		}
		int len = voucherNo.length();
		if (len > 7) {
			StringBuffer str = new StringBuffer();
			// 前3个字符
			str.append(voucherNo.substring(0, 3));
			// len - 7 stars fill exactly the characters between the kept prefix and suffix.
			for (int i = 0; i < len - 7; i++) {
				str.append("*");
			}
			// 后4个字符
			str.append(voucherNo.substring(len - 4));
			voucherNo = str.toString();
		}
		return voucherNo;
	}

	class Holder {
		TextView tv_order_travel_insert_title;// 出行人标题
		TextView tv_travel_insert_hint_text;// 占位提示语
		TextView ll_travel_insert_name;
		TextView ll_travel_insert_idcard_num;
		TextView tv_travel_insert_health;
		LinearLayout ll_travel_insert;
	}

}
