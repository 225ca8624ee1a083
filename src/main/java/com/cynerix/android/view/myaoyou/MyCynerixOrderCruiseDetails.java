/*
 * Renders a cruise order's detail screen as a list of typed rows. getOrderItems builds one row per
 * entry of the type table, and each row carries the same order detail and order objects. initPage
 * is then called for each row: it picks a layout by the row's type and fills it from the order
 * detail. itemClick handles taps on the price row and the traveller row. The traveller table, the
 * price-frame toggle and the traveller navigation are handed to an OrderDetailCommon helper, and
 * the depart city's name is looked up through a city DAO built from the constructor's context.
 */
package com.cynerix.android.view.myaoyou;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.model.BookingFree;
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
 * Fills the IMyCynerixOrderAdapter contract for orders shown with the cruise row set.
 */
public class MyCynerixOrderCruiseDetails implements IMyCynerixOrderAdapter {

	/*头部标题*/
	private static final int ARROW_TITLE = 0x01;

	/*订单信息*/
	private static final int ARROW_INFO = 0x02;

	/*金额*/
	private static final int ARROW_ALL_MONEY = 0x03;

	/*旅客*/
	private static final int ARROW_TOURIST = 0x04;

	/*底部蓝线*/
	private static final int ARROW_NONE= 0x05;

	/*取票人*/
	private static final int ARROW_TOURISTFOR= 0x06;

	/*船票*/
	private static final int ARROW_CABIN= 0x07;
	/**
	 * getOrderItems walks this array in order, so it fixes the on-screen order: title, info,
	 * money, travellers, blue line, ticket collector, cabin.
	 */
	private static final int[] typeList = {ARROW_TITLE,ARROW_INFO,ARROW_ALL_MONEY,ARROW_TOURIST,ARROW_NONE,ARROW_TOURISTFOR,ARROW_CABIN};

	/**
	 * Used only by the info row, to turn the stored depart city ID into a display name.
	 */
	private DepartCityDaoImp departCityDaoImp;
	private Context context;
	/**
	 * One helper per adapter; it draws the traveller table and handles both click actions.
	 */
	OrderDetailCommon orderDetailCommon = new OrderDetailCommon();
	/**
	 * The context is kept for inflating every row layout and is passed on to each helper call.
	 */
	public MyCynerixOrderCruiseDetails(Context context){
		departCityDaoImp = new DepartCityDaoImp(context);
		this.context = context;
	}
	@SuppressLint({"InflateParams", "NewApi"})
	@Override
	public View initPage(OrderDetailsItemVo filterItem, View convertView,
			ViewGroup parent) {
		// Every case inflates a new layout and ignores the incoming convertView, so views are
		// never reused; a type outside the table returns convertView unchanged.
		switch(filterItem.getItemType()){
			case ARROW_TITLE:
				// The layout is inflated without a parent, which is why the InflateParams lint
				// warning is suppressed above.
				convertView= LayoutInflater.from(context).inflate(R.layout.order_detail_item_ordertitle, null);
				TextView textTitle = (TextView)convertView.findViewById(R.id.order_detail_item_ordertitle);
				textTitle.setText(filterItem.getOrderDetailVo().getOrderName());
				break;
			case ARROW_INFO:
				convertView= LayoutInflater.from(context).inflate(R.layout.order_detail_item_orderinfo, null);
				TextView orderno = (TextView)convertView.findViewById(R.id.order_detail_item_id_info);
				orderno.setText(filterItem.getOrderDetailVo().getOrderNo());


				TextView orderinfo = (TextView)convertView.findViewById(R.id.order_detail_item_state_info);
				orderinfo.setText(filterItem.getOrderDetailVo().getOrderState());

				TextView bookdate = (TextView)convertView.findViewById(R.id.order_detail_item_book_date_info);
				bookdate.setText(DateTools.dateToString(filterItem.getOrderDetailVo().getBookDate(),"yyyy-MM-dd"));

				TextView text_date_info = (TextView)convertView.findViewById(R.id.order_detail_item_date_info);
				text_date_info.setText(DateTools.dateToString(filterItem.getOrderDetailVo().getDepartDate(),"yyyy-MM-dd"));

				TextView text_city_info = (TextView)convertView.findViewById(R.id.order_detail_item_city_info);
				// If no city matches the ID, the city text is left as the layout defines it.
				CityVo startVo = departCityDaoImp.findCityByCityID(filterItem.getOrderDetailVo().getDepartCity());
				if(startVo!=null){
					text_city_info.setText(startVo.getCityName());
				}
				break;
			case ARROW_ALL_MONEY:
				OrderDetailVo vo = filterItem.getOrderDetailVo();
				convertView= LayoutInflater.from(context).inflate(R.layout.order_detail_item_price, null);
				TextView text_price_info = (TextView)convertView.findViewById(R.id.order_detail_item_price_info);
				// This field and the count price field below both show the order total.
				text_price_info.setText(filterItem.getOrderDetailVo().getOrderTotalMoney()+"");
				TextView txtCntPrice = (TextView)convertView.findViewById(R.id.order_detail_item_cnt_price);
				txtCntPrice.setText(String.valueOf(vo.getOrderTotalMoney()));

				TextView txtDiscountPrice = (TextView)convertView.findViewById(R.id.order_detail_item_discount_price);
				String discountPrice = String.valueOf(vo.getDiscountMoney());
				// A nonzero amount gets a leading " -" so it reads as a deduction; for example, a
				// discount of 15 shows " -15", while a string of exactly "0" shows unsigned.
				if("0".equals(discountPrice)){
					txtDiscountPrice.setText(discountPrice);
				} else {
					txtDiscountPrice.setText(" -" + discountPrice);
				}

				// Vouchers follow the same sign rule as the discount.
				TextView txtVoucher = (TextView)convertView.findViewById(R.id.order_detail_item_voucher);
				String voucherPrice = String.valueOf(vo.getVoucherMoney());
				if("0".equals(voucherPrice)){
					txtVoucher.setText(voucherPrice);
				} else {
					txtVoucher.setText(" -" + voucherPrice);
				}

				// Points money follows the same sign rule again.
				TextView txtPoint = (TextView)convertView.findViewById(R.id.order_detail_item_point);
				String pointPrice = String.valueOf(vo.getPointMoney());
				if("0".equals(pointPrice)){
					txtPoint.setText(pointPrice);
				} else {
					txtPoint.setText(" -" + pointPrice);
				}

				TextView txtPaid = (TextView)convertView.findViewById(R.id.order_detail_item_paid);
				txtPaid.setText(String.valueOf(vo.getHasPayedMoney()));

				TextView txtDebt = (TextView)convertView.findViewById(R.id.order_detail_item_debt);
				txtDebt.setText(String.valueOf(vo.getHasNotPayedMoney()));

				break;
			case ARROW_TOURIST:
				convertView=View.inflate(context, R.layout.order_detail_item_tourist, null);
				// The helper adds one table row per person in this list to the layout's table.
				List<PersonVo> lisPersons = filterItem.getOrderDetailVo().getTravlerList();
				TableLayout tl = (TableLayout) convertView.findViewById(R.id.order_detail_item_tourlist_info);
				orderDetailCommon.initTourist(lisPersons,tl,context);
				break;
			case ARROW_NONE:
				convertView= LayoutInflater.from(context).inflate(R.layout.order_detail_item_blue_line, null);
				break;
			case ARROW_TOURISTFOR:
				convertView=LayoutInflater.from(context).inflate(R.layout.order_detail_item_touristinfor, null);
				// The contact must not be null. Each field is turned into text by the + ""
				// concatenation.
				Contact contact = filterItem.getOrderDetailVo().getContact();
				TextView text_oreder_name = (TextView)convertView.findViewById(R.id.txt_tourist_name);
				text_oreder_name.setText(contact.getContactName()+"");

				TextView text_oreder_phone = (TextView)convertView.findViewById(R.id.txt_tourist_mobile);
				text_oreder_phone.setText(contact.getContactMobile()+"");

				TextView text_oreder_email = (TextView)convertView.findViewById(R.id.txt_tourist_email);
				text_oreder_email.setText(contact.getContactEmail()+"");
				break;
			case ARROW_CABIN:
				convertView=LayoutInflater.from(context).inflate(R.layout.order_detail_item_cabin, null);
				// Only the first cabin is shown, so the cabin list must hold at least one entry or
				// get(0) throws.
				BookingFree bookingFree = filterItem.getOrderDetailVo().getCanbins().get(0);
				TextView text_cabin_info = (TextView)convertView.findViewById(R.id.txt_cabin_info);
				text_cabin_info.setText(bookingFree.getBizName()+"");

				TextView text_cabin_roomno = (TextView)convertView.findViewById(R.id.txt_cabin_roomno);
				text_cabin_roomno.setText(bookingFree.getNum()+"");

				TextView text_cabin_price = (TextView)convertView.findViewById(R.id.txt_cabin_price);
				text_cabin_price.setText(bookingFree.getTotle()+"");
				break;
			default:
				break;

		}
		return convertView;
	}

	@Override
	public List<OrderDetailsItemVo> getOrderItems(OrderDetailVo vo,OrderVo orderVo) {
		List<OrderDetailsItemVo> list = new ArrayList<OrderDetailsItemVo>();
		OrderDetailsItemVo detailsItemVo = new OrderDetailsItemVo();
		detailsItemVo.setItemType(typeList[0]);
		detailsItemVo.setOrderDetailVo(vo);
		detailsItemVo.setOrderVo(orderVo);
		list.add(detailsItemVo);
		for(int i =1;i<typeList.length;i++){
			OrderDetailsItemVo itemVo = detailsItemVo.clone();
			itemVo.setItemType(typeList[i]);
			list.add(itemVo);
		}
		return list;
	}
	@Override
	public void itemClick(OrderDetailsItemVo orderDetailsItemVo, View convertView,int position) {
		// Only the money and traveller rows react to taps; other types do nothing.
		switch (orderDetailsItemVo.getItemType()) {
			case ARROW_ALL_MONEY:
				// The price frame is looked up inside the tapped row's own view, so convertView
				// must be the view initPage built for the money row.
				RelativeLayout price_info_layout = (RelativeLayout) convertView
						.findViewById(R.id.order_detail_item_price_info_layout);
				orderDetailCommon.hidPriceFrame(price_info_layout,context);
				break;
			case ARROW_TOURIST:
				// The tapped row item and the context go to the helper's redrictToTraveller.
				orderDetailCommon.redrictToTraveller(orderDetailsItemVo,context);
				break;

			default:
				break;
		}

	}

}
