/*
 * Turns one order's detail data into a fixed sequence of list rows and builds the view for each
 * row. getOrderItems produces six row descriptors that all carry the same order objects and differ
 * only in item type. initPage switches on that type to inflate a layout and fill it from the
 * OrderDetailVo. itemClick reacts to taps on the price and traveller rows through the shared
 * OrderDetailCommon helper. The item-type constants tie the three methods together: a type shows
 * up only if getOrderItems emits it, and it gets content only where initPage has a case for it.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.Contact;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderDetailsItemVo;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.util.DateTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 * 
 */

public class MyCynerixOrderSingleDetails implements IMyCynerixOrderAdapter {

	/**
	 * Row type codes; getOrderItems stamps them onto the descriptors and both switch statements
	 * compare against them, so they only need to be distinct from each other within this class.
	 */
	private final int ORDER_NO = 1; // 订单标题
	private final int ORDER_INFO = 2; // 订单出行日期和张数
	private final int ORDER_PRICE = 3; // 价格信息
	private final int ORDER_TRAVELLER = 4; // 游客信息
	private final int ORDER_BLUE_LINE = 5; // 分割线
	private final int ORDER_TRAVELLER_INFO = 6;// 联系人信息

	private Context context;
	/**
	 * Resolves the city id carried by the order into a city record whose name fills the ORDER_INFO
	 * row.
	 */
	private DepartCityDaoImp departCityDaoImp;
	/**
	 * Shared helper that builds the traveller table and handles price and traveller taps for this
	 * class.
	 */
	OrderDetailCommon orderDetailCommon = new OrderDetailCommon();

	public MyCynerixOrderSingleDetails(Context context) {
		super();
		this.context = context;
		departCityDaoImp = new DepartCityDaoImp(context);
	}

	/**
	 * Rows that follow the title row, in list order; getOrderItems appends one descriptor per
	 * entry, so reordering or removing entries here reorders or removes rows.
	 */
	private int[] configlist = { ORDER_INFO, ORDER_PRICE, ORDER_TRAVELLER,
			ORDER_BLUE_LINE, ORDER_TRAVELLER_INFO };

	@Override
	public List<OrderDetailsItemVo> getOrderItems(OrderDetailVo vo,
			OrderVo orderVo) {
		// 设置订单详情默认项包括有哪些条目
		List<OrderDetailsItemVo> listOrder = new ArrayList<OrderDetailsItemVo>();
		// The title row is built first and then serves as the template each later row is cloned
		// from, so every row carries the same vo and orderVo.
		OrderDetailsItemVo order = new OrderDetailsItemVo();
		order.setItemType(ORDER_NO);
		order.setOrderDetailVo(vo);
		order.setOrderVo(orderVo);
		listOrder.add(order);
		// With five entries in configlist the result holds six items, with types 1, 2, 3, 4, 5 and
		// 6 in that order.
		for (int i = 0; i < configlist.length; i++) {
			OrderDetailsItemVo tmp = order.clone();
			tmp.setItemType(configlist[i]);
			listOrder.add(tmp);
		}
		return listOrder;

	}

	@Override
	public View initPage(OrderDetailsItemVo filterItem, View convertView,
			ViewGroup parent) {

		OrderDetailVo vo = null;
		if (filterItem != null) {
			vo = filterItem.getOrderDetailVo();
			filterItem.getOrderVo();
		}

		// Each call inflates a fresh layout for the row type and fills it; a type with no case
		// falls to default and the passed convertView is returned as given.
		switch (filterItem.getItemType()) {
		case ORDER_NO:
			convertView = View.inflate(context,
					R.layout.order_detail_item_ordertitle, null);
			TextView title = (TextView) convertView
					.findViewById(R.id.order_detail_item_ordertitle);
			if (title != null)
				title.setText(vo.getOrderName());
			break;
		case ORDER_INFO:
			convertView = View.inflate(context,
					R.layout.order_detail_item_orderinfo, null);
			TextView titleDate = (TextView) convertView
					.findViewById(R.id.order_detail_item_depart_date);
			TextView idInfo = (TextView) convertView
					.findViewById(R.id.order_detail_item_id_info);
			TextView statueInfo = (TextView) convertView
					.findViewById(R.id.order_detail_item_state_info);
			TextView bookDateInfo = (TextView) convertView
					.findViewById(R.id.order_detail_item_book_date_info);
			TextView userDateInfo = (TextView) convertView
					.findViewById(R.id.order_detail_item_date_info);
			TextView departCityInfo = (TextView) convertView
					.findViewById(R.id.order_detail_item_city_info);
			TextView count = (TextView) convertView
					.findViewById(R.id.order_detail_item_depart_city);
			TextView countInfo = (TextView) convertView
					.findViewById(R.id.order_detail_item_city_info);
			// The date label is set before the null check on vo, so it shows even when no order
			// data is attached.
			titleDate.setText(R.string.product_using_date);
			if (vo!=null) {
				// Price type picks how the usage date reads: 1 shows only the end date followed by
				// 以前, 2 shows begin 至 end, 3 shows the begin date alone; any other value, or a
				// missing date, leaves the field as the layout set it.
				int priceType = vo.getPriceType();
				if (idInfo != null) {
					idInfo.setText(vo.getOrderNo());
				}
				if (statueInfo != null) {
					statueInfo.setText(vo.getOrderState());
				}
				// The booking date is written only when present, formatted as yyyy-MM-dd.
				if (vo.getBookDate() != null) {
					String bookDate = DateTools.dateToString(vo.getBookDate(),
							"yyyy-MM-dd");
					if (bookDate != null) {
						bookDateInfo.setText(bookDate);
					}
				}
				// 按价格类型显示使用日期
				if (priceType == 1) {
					if (vo.getEndDate() != null) {
						String endDate = DateTools.dateToString(
								vo.getEndDate(), "yyyy-MM-dd");
						if (userDateInfo != null)
							userDateInfo.setText(endDate + "以前");
					}
				} else if (priceType == 2) {
					if (vo.getBeginDate() != null && vo.getEndDate() != null) {
						String beginDate = DateTools.dateToString(
								vo.getBeginDate(), "yyyy-MM-dd");
						String endDate = DateTools.dateToString(
								vo.getEndDate(), "yyyy-MM-dd");
						if (userDateInfo != null)
							userDateInfo.setText(beginDate + "至" + endDate);
					}
				} else if (priceType == 3) {
					if (vo.getBeginDate() != null) {
						String departDate = DateTools.dateToString(
								vo.getBeginDate(), "yyyy-MM-dd");
						if (userDateInfo != null)
							userDateInfo.setText(departDate);
					}
				}
				// When the lookup finds no city record, the city text keeps whatever the layout
				// set.
				CityVo cityVo = departCityDaoImp.query(vo.getDepartCity());
				if (cityVo != null) {
					String departCityName = cityVo.getCityName();
					if (departCityInfo != null)
						departCityInfo.setText(departCityName);
				}
				count.setText("预订数量");
				countInfo.setText(""+vo.getBookingCount());
				
			}
			break;
		case ORDER_PRICE:
			convertView = View.inflate(context,
					R.layout.order_detail_item_price, null);
			TextView priceInfo = (TextView) convertView
					.findViewById(R.id.order_detail_item_price_info);
			
			TextView  cntPrice = (TextView) convertView.findViewById(R.id.order_detail_item_cnt_price);
			TextView  discountPrice = (TextView) convertView.findViewById(R.id.order_detail_item_discount_price);
			TextView  voucherPrice = (TextView) convertView.findViewById(R.id.order_detail_item_voucher);
			TextView  pointPrice = (TextView) convertView.findViewById(R.id.order_detail_item_point);
			TextView  paid = (TextView) convertView.findViewById(R.id.order_detail_item_paid);
			TextView  hasNotPaid = (TextView) convertView.findViewById(R.id.order_detail_item_debt);
			// The same order total fills both the headline price and the itemized total line.
			priceInfo.setText(String.valueOf(vo.getOrderTotalMoney()));
			cntPrice.setText(String.valueOf(vo.getOrderTotalMoney()));
			String discountMoney =String.valueOf(vo.getDiscountMoney());
			// Only a value whose string form is exactly "0" is shown bare; anything else gets a
			// leading " -" and reads as a deduction, for example 20 becomes " -20". The voucher
			// and point amounts below follow the same rule.
			if("0".equals(discountMoney)){
				discountPrice.setText(discountMoney);
			}else{
				discountPrice.setText(" -"+discountMoney);
			}
			String voucherMoney =String.valueOf(vo.getVoucherMoney());
			if("0".equals(voucherMoney)){
				voucherPrice.setText(voucherMoney);
			}else{
				voucherPrice.setText(" -"+voucherMoney);
			}
			
			String pointMoney =String.valueOf(vo.getPointMoney());
			if("0".equals(pointMoney)){
				pointPrice.setText(pointMoney);
			}else{
				pointPrice.setText(" -"+pointMoney);
			}
			// Paid and still-owed amounts are shown as plain strings with no sign added.
			paid.setText(String.valueOf(vo.getHasPayedMoney()));
			hasNotPaid.setText(String.valueOf(vo.getHasNotPayedMoney()));
			break;
		case ORDER_TRAVELLER:
			convertView = View.inflate(context,
					R.layout.order_detail_item_tourist, null);
			// The shared helper fills the TableLayout from the order's traveller list.
			List<PersonVo> lisPersons = filterItem.getOrderDetailVo()
					.getTravlerList();
			TableLayout tl = (TableLayout) convertView
					.findViewById(R.id.order_detail_item_tourlist_info);
			orderDetailCommon.initTourist(lisPersons, tl, context);
			break;
		case ORDER_BLUE_LINE:
			convertView = View.inflate(context,
					R.layout.order_detail_item_blue_line, null);
			break;
		case ORDER_TRAVELLER_INFO:
			convertView = View.inflate(context,
					R.layout.order_detail_item_touristinfor, null);
			TextView txtTouristName = (TextView) convertView
			.findViewById(R.id.txt_tourist_name);
			TextView txtTouristMobile = (TextView) convertView
			.findViewById(R.id.txt_tourist_mobile);
			TextView txtTouristEmail = (TextView) convertView
			.findViewById(R.id.txt_tourist_email);
			if (vo!=null) {
				// Name, mobile and email all come from the contact object attached to the order.
				Contact contact = vo.getContact();
				txtTouristName.setText(contact.getContactName());
				txtTouristMobile.setText(contact.getContactMobile());
				txtTouristEmail.setText(contact.getContactEmail());
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	@Override
	public void itemClick(OrderDetailsItemVo orderDetailsItemVo,
			View convertView, int position) {
		// Only the price and traveller rows react to taps; the price row passes its info layout to
		// hidPriceFrame, and the traveller row hands the whole descriptor to redrictToTraveller.
		switch (orderDetailsItemVo.getItemType()) {
		case ORDER_PRICE:
			RelativeLayout price_info_layout = (RelativeLayout) convertView
					.findViewById(R.id.order_detail_item_price_info_layout);
			orderDetailCommon.hidPriceFrame(price_info_layout, context);
			break;
		case ORDER_TRAVELLER:
			orderDetailCommon.redrictToTraveller(orderDetailsItemVo, context);
			break;
		default:
			break;
		}

	}
	
}
