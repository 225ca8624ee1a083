/*
 * Builds and handles the rows of a free-travel order detail list. getOrderItems makes one item per
 * entry in configlist, each a clone of a template holding both order objects, tagged with its row
 * type. initPage inflates a new view for the item's type and fills it from the OrderDetailVo.
 * itemClick routes taps: the price row goes to OrderDetailCommon with its price layout, the
 * traveller row goes to OrderDetailCommon, and the traffic and hotel rows open detail activities
 * carrying the order id. isShowHotel and isShowAirticket only change the visibility of those two
 * rows' views.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
 * 自由行订单详情
 */
public class MyCynerixOrderFreeDetails implements IMyCynerixOrderAdapter {
	/**
	 * Row type codes, shared by configlist, initPage and itemClick. ORDER_NO is not in configlist,
	 * so getOrderItems never produces a row of that type.
	 */
	private final int ORDER_TITLE = 0x1;
	private final int ORDER_NO = 0x2;
	private final int ORDER_INFO = 0x3;
	private final int ORDER_PRICE = 0x4;
	private final int ORDER_TRAVELLER = 0x5;
	private final int ORDER_TOURIST = 0x6;
	private final int ORDER_TRAFFIC = 0x7;
	private final int ORDER_HOTEL = 0x8;
	private final int ORDER_INTERVAL = 0x0;
	/**
	 * These flags are read when the row is inflated, so they must be set before the list renders.
	 */
	boolean isShowHotel = true;
	boolean isShowAirticket = true;
	private int[] configlist;
	private Context context;
	private DepartCityDaoImp departCityDaoImp;
	/**
	 * Intent extra key for the order id passed to the traffic and hotel detail screens.
	 */
	public static final String MainOrderID = "MainOrderID";
	// 封装的逻辑处理
	OrderDetailCommon orderDetailCommon = new OrderDetailCommon();

	public boolean isShowHotel() {
		return isShowHotel;
	}

	public void setShowHotel(boolean isShowHotel) {
		this.isShowHotel = isShowHotel;
	}

	public boolean isShowAirticket() {
		return isShowAirticket;
	}

	public void setShowAirticket(boolean isShowAirticket) {
		this.isShowAirticket = isShowAirticket;
	}

	public MyCynerixOrderFreeDetails(Context context) {
		super();
		// Row order is title, info, price, travellers, a blue divider line, contact, traffic and
		// hotel: eight rows in all.
		configlist = new int[] { ORDER_TITLE, ORDER_INFO, ORDER_PRICE, ORDER_TRAVELLER, ORDER_INTERVAL, ORDER_TOURIST, ORDER_TRAFFIC,
				ORDER_HOTEL };
		this.context = context;
		departCityDaoImp = new DepartCityDaoImp(context);
	}

	@Override
	public List<OrderDetailsItemVo> getOrderItems(OrderDetailVo aOrderDetailVo, OrderVo aOrderVo) {
		List<OrderDetailsItemVo> listOrder = new ArrayList<OrderDetailsItemVo>();
		// Cloning this template gives each row its own item object, so setting its type does not
		// affect the other rows.
		OrderDetailsItemVo order = new OrderDetailsItemVo();
		order.setOrderDetailVo(aOrderDetailVo);
		order.setOrderVo(aOrderVo);
		for (int i = 0; i < configlist.length; i++) {
			OrderDetailsItemVo tmp = order.clone();
			tmp.setItemType(configlist[i]);
			listOrder.add(tmp);
		}
		return listOrder;
	}

	@Override
	public View initPage(OrderDetailsItemVo filterItem, View convertView, ViewGroup parent) {
		// Returns null when the item or either of its order objects is missing, so the caller must
		// cope with a null view.
		if (filterItem == null)
			return null;
		if (filterItem.getOrderDetailVo() == null) {
			return null;
		}
		if (filterItem.getOrderVo() == null) {
			return null;
		}

		OrderDetailVo vo = filterItem.getOrderDetailVo();
		filterItem.getOrderVo();
		// The convertView passed in is ignored, and every known type inflates a new layout. A type
		// outside the switch returns the incoming convertView unchanged.
		switch (filterItem.getItemType()) {
		case ORDER_INTERVAL: {
			// blue line;
			convertView = View.inflate(context, R.layout.order_detail_item_blue_line, null);
			break;
		}
		case ORDER_TITLE: {
			convertView = View.inflate(context, R.layout.order_detail_item_ordertitle, null);
			TextView text = (TextView) convertView.findViewById(R.id.order_detail_item_ordertitle);
			text.setText(vo.getOrderName());
			break;
		}
		case ORDER_INFO: {
			convertView = View.inflate(context, R.layout.order_detail_item_orderinfo, null);
			TextView orderno = (TextView) convertView.findViewById(R.id.order_detail_item_id_info);
			orderno.setText(vo.getOrderNo());
			TextView orderinfo = (TextView) convertView.findViewById(R.id.order_detail_item_state_info);
			orderinfo.setText(vo.getOrderState());
			TextView bookdate = (TextView) convertView.findViewById(R.id.order_detail_item_book_date_info);
			bookdate.setText(DateTools.dateToString(vo.getBookDate(), "yyyy-MM-dd"));
			TextView deptdate = (TextView) convertView.findViewById(R.id.order_detail_item_date_info);
			deptdate.setText(DateTools.dateToString(vo.getDepartDate(), "yyyy-MM-dd"));
			TextView deptcity = (TextView) convertView.findViewById(R.id.order_detail_item_city_info);
			// The departure city id is looked up through DepartCityDaoImp; if no city is found,
			// the field keeps its layout text.
			CityVo startVo = departCityDaoImp.findCityByCityID(vo.getDepartCity());
			if (startVo != null) {
				deptcity.setText(startVo.getCityName());
			}
			break;
		}
		case ORDER_PRICE: {
			convertView = View.inflate(context, R.layout.order_detail_item_price, null);
			TextView txtPriceTitle = (TextView) convertView.findViewById(R.id.order_detail_item_price);
			txtPriceTitle.setText(R.string.order_detail_item_price);
			TextView txtPrice = (TextView) convertView.findViewById(R.id.order_detail_item_price_info);
			// The same total is written to two fields of the price layout.
			txtPrice.setText(String.valueOf(vo.getOrderTotalMoney()));
			TextView txtCntPrice = (TextView) convertView.findViewById(R.id.order_detail_item_cnt_price);
			txtCntPrice.setText(String.valueOf(vo.getOrderTotalMoney()));
			TextView txtDiscountPrice = (TextView) convertView.findViewById(R.id.order_detail_item_discount_price);
			String discountPrice = String.valueOf(vo.getDiscountMoney());
			// The minus prefix is skipped only when the value prints exactly as "0". For example,
			// 0 shows "0" and 25 shows " -25". The voucher and point amounts below follow the same
			// rule.
			if ("0".equals(discountPrice)) {
				txtDiscountPrice.setText(discountPrice);
			} else {
				txtDiscountPrice.setText(" -" + discountPrice);
			}
			TextView txtVoucher = (TextView) convertView.findViewById(R.id.order_detail_item_voucher);
			String voucherPrice = String.valueOf(vo.getVoucherMoney());
			if ("0".equals(voucherPrice)) {
				txtVoucher.setText(voucherPrice);
			} else {
				txtVoucher.setText(" -" + voucherPrice);
			}
			TextView txtPoint = (TextView) convertView.findViewById(R.id.order_detail_item_point);
			String pointPrice = String.valueOf(vo.getPointMoney());
			if ("0".equals(pointPrice)) {
				txtPoint.setText(pointPrice);
			} else {
				txtPoint.setText(" -" + pointPrice);
			}
			TextView txtPaid = (TextView) convertView.findViewById(R.id.order_detail_item_paid);
			txtPaid.setText(String.valueOf(vo.getHasPayedMoney()));
			TextView txtDebt = (TextView) convertView.findViewById(R.id.order_detail_item_debt);
			txtDebt.setText(String.valueOf(vo.getHasNotPayedMoney()));
			break;
		}
		case ORDER_TRAVELLER: {
			convertView = View.inflate(context, R.layout.order_detail_item_tourist, null);
			List<PersonVo> lisPersons = vo.getTravlerList();
			TableLayout tl = (TableLayout) convertView.findViewById(R.id.order_detail_item_tourlist_info);
			orderDetailCommon.initTourist(lisPersons, tl, context);
			break;
		}
		case ORDER_TOURIST: {
			convertView = View.inflate(context, R.layout.order_detail_item_touristinfor, null);
			// getContact() must be non-null here, because its fields are read without a check.
			Contact contact = vo.getContact();
			TextView txtTouristName = (TextView) convertView.findViewById(R.id.txt_tourist_name);
			txtTouristName.setText(contact.getContactName());
			TextView txtTouristMobile = (TextView) convertView.findViewById(R.id.txt_tourist_mobile);
			txtTouristMobile.setText(contact.getContactMobile());
			TextView txtTouristEmail = (TextView) convertView.findViewById(R.id.txt_tourist_email);
			txtTouristEmail.setText(contact.getContactEmail());
			break;
		}
		case ORDER_TRAFFIC: {
			convertView = View.inflate(context, R.layout.order_detail_item_commonsingle, null);
			TextView txtTraffic = (TextView) convertView.findViewById(R.id.filter_string_item_title);
			txtTraffic.setText(R.string.product_ticket_transport);
			// Setting the view to GONE hides it, but the item stays in the list that getOrderItems
			// built.
			if(isShowAirticket)
			{
			   convertView.setVisibility(View.VISIBLE);
			} else {
			   convertView.setVisibility(View.GONE);
			}
			break;
		}
		case ORDER_HOTEL: {
			convertView = View.inflate(context, R.layout.order_detail_item_commonsingle, null);
			TextView txtHotel = (TextView) convertView.findViewById(R.id.filter_string_item_title);
			txtHotel.setText(R.string.product_hotel_info);
			if(isShowHotel)
			{
			   convertView.setVisibility(View.VISIBLE);
			} else {
			   convertView.setVisibility(View.GONE);
			}
			break;
		}
		}
		return convertView;
	}

	@Override
	public void itemClick(OrderDetailsItemVo orderDetailsItemVo, View convertView, int position) {
		// The tapped row's item type decides the action, and types without a case are ignored.
		switch (orderDetailsItemVo.getItemType()) {
		case ORDER_PRICE: {
			RelativeLayout price_info_layout = (RelativeLayout) convertView.findViewById(R.id.order_detail_item_price_info_layout);
			orderDetailCommon.hidPriceFrame(price_info_layout, context);// 隐藏显示价格
			break;
		}
		case ORDER_TRAVELLER: {
			orderDetailCommon.redrictToTraveller(orderDetailsItemVo, context);
			break;
		}
		case ORDER_TRAFFIC:
        {
                Intent intent = new Intent(context, MyCynerixAirDetailActivity.class);
    			// FLAG_ACTIVITY_NEW_TASK is required because the stored Context may not be an
    			// Activity, and Android rejects startActivity from a non-Activity context without
    			// it.
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			intent.putExtra(MainOrderID, orderDetailsItemVo.getOrderVo().getOrderId()); 
    			context.startActivity(intent);
    			break;
        }
		case ORDER_HOTEL:
        {
                // Opens the hotel details, keyed by the same MainOrderID extra as the traffic row.
                Intent intentHotel = new Intent(context, HotelDetailActivity.class);
    			intentHotel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			intentHotel.putExtra(MainOrderID, orderDetailsItemVo.getOrderVo().getOrderId());
    			context.startActivity(intentHotel);
    			break;
        }
		default:
			break;
		}
	}

	/**
	 * Returns 0 for null or empty text. Otherwise each character's width is rounded up before
	 * summing, so widths 5.2 and 3.1 give 6 + 4 = 10 rather than 9.
	 */
	public int getTextWidth(Paint paint, String text) {
		int iRet = 0;
		if (text != null && text.length() > 0) {
			int len = text.length();
			float[] widths = new float[len];
			paint.getTextWidths(text, widths);
			for (int j = 0; j < len; j++) {
				iRet += (int) Math.ceil(widths[j]);
			}
		}
		return iRet;
	}
}
