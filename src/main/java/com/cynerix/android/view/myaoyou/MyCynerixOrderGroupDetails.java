/*
 * Builds and drives the rows of a grouped order's detail screen. getOrderItems turns one order
 * into a fixed list of typed rows: a title row, then the row types in configlist, in that order.
 * initPage inflates and fills a row's view by its type, from the shared OrderDetailVo and OrderVo.
 * itemClick reacts to taps on the price, traveller and trip rows. The traveller list, price-frame
 * toggling and traveller navigation are handed to a shared OrderDetailCommon; the depart city name
 * comes from a local city DAO lookup.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnTourDetailReceivedCallbakc;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.Contact;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderDetailsItemVo;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.view.product.TourDetailItemActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter contract for one kind of order, so a generic list can ask it for rows,
 * views and click handling.
 */
public class MyCynerixOrderGroupDetails implements IMyCynerixOrderAdapter {

	/**
	 * Row type codes, stored in each OrderDetailsItemVo by getOrderItems and matched again in
	 * initPage and itemClick, so the three must agree.
	 */
	private final int ORDER_NO = 1;// 订单号和状态
	private final int ORDER_INFO = 2;//订单信息
	private final int ORDER_PRICE = 3;//订单价格
	private final int ORDER_TRAVELLER = 4;//游玩人信息
	
	private final int ORDER_BLUE = 5;//蓝色样式
	
	private final int ORDER_TOURIST = 6;// 联系人信息
	private final int ORDER_TRIPINFO = 7;// 行程显示
	private TourDetailVo tourDetailVo;
	OrderDetailCommon orderDetailCommon = new OrderDetailCommon();
	private Context context;
	/**
	 * Row order after the title row; reordering or removing entries here changes the list without
	 * touching initPage.
	 */
	private int[] configlist;
	/**
	 * Created with the context so initPage can turn the order's depart city value into a CityVo.
	 */
	private DepartCityDaoImp departCityDaoImp;

	public MyCynerixOrderGroupDetails(Context context) {
		this.context = context;
		configlist = new int[] { ORDER_INFO, ORDER_PRICE,ORDER_TRAVELLER,ORDER_BLUE,ORDER_TOURIST,
				ORDER_TRIPINFO};
		departCityDaoImp = new DepartCityDaoImp(context);
	}

	/**
	 * Always returns 1 + configlist.length rows, 7 with the current config, each carrying the same
	 * order objects.
	 */
	@Override
	public List<OrderDetailsItemVo> getOrderItems(OrderDetailVo vo,
			OrderVo orderVo) {
		List<OrderDetailsItemVo> listOrder = new ArrayList<OrderDetailsItemVo>();
		OrderDetailsItemVo order = new OrderDetailsItemVo();
		order.setItemType(ORDER_NO);
		order.setOrderDetailVo(vo);
		order.setOrderVo(orderVo);
		listOrder.add(order);

		// Each row is a clone of the title row with only its type changed, so every row sees the
		// same order data as the title row.
		for (int i = 0; i < configlist.length; i++) {
			OrderDetailsItemVo tmp = order.clone();
			tmp.setItemType(configlist[i]);
			listOrder.add(tmp);
		}
		return listOrder;
	}

	/**
	 * Inflates a new layout on each call instead of reusing convertView, so a recycled view is
	 * never shown with stale fields.
	 */
	@Override
	public View initPage(OrderDetailsItemVo filterItem, View convertView,
			ViewGroup parent) {
		TextView title;
		View view;
		// Returns null when the row or either of its order objects is missing.
		if (filterItem == null)
			view = null;
		else if (filterItem.getOrderDetailVo() == null)
			view = null;
		else if (filterItem.getOrderVo() == null)
			view = null;
		else {
			OrderDetailVo vo = filterItem.getOrderDetailVo();
			OrderVo orderVo = filterItem.getOrderVo();
			int iType = filterItem.getItemType();
			// A type that matches no case leaves convertView as passed in, and that is what gets
			// returned.
			switch (iType) {
			case ORDER_NO:
				convertView = View.inflate(context,
						R.layout.order_detail_item_ordertitle, null);
				title = (TextView) convertView
						.findViewById(R.id.order_detail_item_ordertitle);
				title.setText(vo.getOrderName());
				break;
			case ORDER_INFO:
				convertView = View.inflate(context,
						R.layout.order_detail_item_orderinfo, null);
				TextView orderNo = (TextView) convertView
						.findViewById(R.id.order_detail_item_id_info);
				TextView orderStatue = (TextView) convertView
						.findViewById(R.id.order_detail_item_state_info);
				TextView bookDateInfo = (TextView) convertView
						.findViewById(R.id.order_detail_item_book_date_info);
				TextView departDateInfo = (TextView) convertView
						.findViewById(R.id.order_detail_item_date_info);
				TextView departCity = (TextView) convertView
						.findViewById(R.id.order_detail_item_city_info);
				orderNo.setText(vo.getOrderNo());
				orderStatue.setText(vo.getOrderState());
				// Both dates are shown as year-month-day digits, for example "yyyy-MM-dd" formats
				// each into four, two and two digits joined by dashes.
				String bookDate = DateTools.dateToString(vo.getBookDate(), "yyyy-MM-dd");
				bookDateInfo.setText(bookDate);
				String departDate = DateTools.dateToString(vo.getDepartDate(), "yyyy-MM-dd");
				departDateInfo.setText(departDate);
				// When the DAO finds no city, the city text keeps whatever the inflated layout
				// holds.
				CityVo cityVo = departCityDaoImp.query(vo.getDepartCity());
				if (cityVo != null) {
					departCity.setText(cityVo.getCityName());
				}
				break;
			case ORDER_PRICE:
				convertView = View.inflate(context,
						R.layout.order_detail_item_price, null);
				TextView txtPriceTitle = (TextView) convertView
						.findViewById(R.id.order_detail_item_price);
				txtPriceTitle.setText(R.string.order_detail_item_price);
				TextView txtPrice = (TextView) convertView
						.findViewById(R.id.order_detail_item_price_info);
				txtPrice.setText(String.valueOf(vo.getOrderTotalMoney()));
				// 价格框
				TextView txtTotalPrice = (TextView) convertView
						.findViewById(R.id.order_detail_item_cnt_price);
				TextView txtDiscountPrice = (TextView) convertView
						.findViewById(R.id.order_detail_item_discount_price);
				TextView txtVoucherPrice = (TextView) convertView
						.findViewById(R.id.order_detail_item_voucher);
				TextView txtPointPrice = (TextView) convertView
						.findViewById(R.id.order_detail_item_point);
				TextView txtHasPaid = (TextView) convertView
						.findViewById(R.id.order_detail_item_paid);
				TextView txtNotHasPaid = (TextView) convertView
						.findViewById(R.id.order_detail_item_debt);
				txtTotalPrice.setText(String
						.valueOf(vo.getOrderTotalMoney()));
				// A deduction whose string form is exactly "0" is shown as is; any other, for
				// example "50", is shown as " -50". Voucher and point amounts below follow the
				// same rule.
				String discountPrice = String.valueOf(vo.getDiscountMoney());
				if ("0".equals(discountPrice)) {
					txtDiscountPrice.setText(discountPrice);
				} else {
					txtDiscountPrice.setText(" -" + discountPrice);
				}
				String voucherPrice = String.valueOf(vo.getVoucherMoney());
				if ("0".equals(voucherPrice)) {
					txtVoucherPrice.setText(voucherPrice);
				} else {
					txtVoucherPrice.setText(" -" + voucherPrice);
				}
				String pointPrice = String.valueOf(vo.getPointMoney());
				if ("0".equals(pointPrice)) {
					txtPointPrice.setText(pointPrice);
				} else {
					txtPointPrice.setText(" -" + pointPrice);
				}
				txtHasPaid.setText(String.valueOf(vo.getHasPayedMoney()));
				txtNotHasPaid.setText(String
						.valueOf(vo.getHasNotPayedMoney()));
				break;
			case ORDER_TRAVELLER:
				convertView = View.inflate(context,
						R.layout.order_detail_item_tourist, null);
				// The traveller table is filled by OrderDetailCommon from the order's traveller
				// list.
				List<PersonVo> lisPersons = filterItem.getOrderDetailVo()
						.getTravlerList();
				TableLayout tl = (TableLayout) convertView
						.findViewById(R.id.order_detail_item_tourlist_info);
				orderDetailCommon.initTourist(lisPersons, tl, context);
				break;
			case ORDER_BLUE:
				convertView = View.inflate(context,
						R.layout.order_detail_item_blue_line, null);
				break;
			case ORDER_TOURIST:
				convertView = View.inflate(context,
						R.layout.order_detail_item_touristinfor, null);
				// Name, mobile and email are read from the order's Contact object.
				Contact contact = vo.getContact();
				TextView txtTouristName = (TextView) convertView
						.findViewById(R.id.txt_tourist_name);
				txtTouristName.setText(contact.getContactName());
				TextView txtTouristMobile = (TextView) convertView
						.findViewById(R.id.txt_tourist_mobile);
				txtTouristMobile.setText(contact.getContactMobile());
				TextView txtTouristEmail = (TextView) convertView
						.findViewById(R.id.txt_tourist_email);
				txtTouristEmail.setText(contact.getContactEmail());
				break;
			case ORDER_TRIPINFO:
				convertView = View.inflate(context,
						R.layout.order_detail_item_commonsingle, null);
				TextView txtTripInfo = (TextView) convertView
						.findViewById(R.id.filter_string_item_title);
				txtTripInfo.setText(R.string.product_trip_info);
				break;
			}
			// Only reached when all three inputs are present; the filled layout becomes the row
			// view.
			view = convertView;
		}
		return view;
	}

	/**
	 * Does nothing for a null row or for title, info, blue-line and contact rows.
	 */
	@Override
	public void itemClick(OrderDetailsItemVo orderDetailsItemVo,
			View convertView, int position) {
		if (orderDetailsItemVo != null) {
			int iType = orderDetailsItemVo.getItemType();
			switch (iType) {
			// The price row looks up its price layout in the tapped view and passes it to
			// OrderDetailCommon to hide its price frame.
			case ORDER_PRICE:
				RelativeLayout price_info_layout = (RelativeLayout) convertView
						.findViewById(R.id.order_detail_item_price_info_layout);
				orderDetailCommon.hidPriceFrame(price_info_layout, context);
				break;
			// OrderDetailCommon handles navigation to the traveller screen, given the whole row
			// and the context.
			case ORDER_TRAVELLER:
				orderDetailCommon.redrictToTraveller(orderDetailsItemVo,
						context);
				break;
			case ORDER_TRIPINFO:
				// Builds a ProductVo with only the order's product ID and type, then asks the tour
				// controller for that product's detail.
				int productId = orderDetailsItemVo.getOrderDetailVo().getProductID();
				TourControllerImp tourControllerImp = new TourControllerImp(
						context);
				ProductVo vo = new ProductVo();
				vo.setProductId(productId);
				vo.setProductType(3); //去打开行程参数为3
				tourControllerImp.getTourDetail(vo);
				tourControllerImp.setOnTourDetailReceivedCallbakc( new OnTourDetailReceivedCallbakc() {

					@Override
					public void onReceived(TourDetailVo vo) {
						// The received detail is kept in the field and sent as the "detail_vo"
						// extra; "extra_from_order_detail" tells the detail screen it was opened
						// from an order.
						tourDetailVo = vo;
						Intent tripIntent = new Intent(context,
								TourDetailItemActivity.class);
						// FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is
						// not an Activity; EXCLUDE_FROM_RECENTS keeps this screen out of the
						// recent tasks list.
						tripIntent
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						tripIntent.putExtra("detail_vo", tourDetailVo);
						tripIntent.putExtra("extra_from_order_detail", true);
						context.startActivity(tripIntent);
					}
				});	
				break;
			}
		}

	}

}
