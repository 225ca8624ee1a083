/*
 * Builds the detail rows for a ticket order: getOrderItems yields seven row descriptors sharing
 * one OrderDetailVo and OrderVo, initPage inflates and fills a layout per row type, and itemClick
 * hands taps on the price and traveller rows to OrderDetailCommon. Compared with the single-order
 * rows, the info row colours the order state from the unpaid amount and the order sub-state, and
 * an extra validity row shows conversion and valid-date notes. getOrderSubState maps a sub-state
 * id to a localized label and uses only the context.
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
import com.cynerix.android.model.Contact;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderDetailsItemVo;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.util.DateTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 * 
 */
public class MyCynerixOrderTicketDetails implements IMyCynerixOrderAdapter {

	public MyCynerixOrderTicketDetails(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Row type codes; typeList fixes the list order, with the title first and the validity row
	 * last.
	 */
	private static final int ARROW_TITLE = 1; // 订单名
	private static final int ARROW_INFO = 2; // 订单信息
	private static final int ARROW_ALL_MONEY = 3;// 全部金额
	private static final int ARROW_TOURIST = 4;// 游客
	private static final int ARROW_NONE = 5;// 分割线
	private static final int ARROW_TOURISTFOR = 6;// 联系人信息
	private static final int ARROW_CABIN = 7;// 有效期信息
	private static final int[] typeList = { ARROW_TITLE, ARROW_INFO,
			ARROW_ALL_MONEY, ARROW_TOURIST, ARROW_NONE, ARROW_TOURISTFOR,
			ARROW_CABIN };
	private Context context;
	/**
	 * Shared helper for the traveller table and for the price and traveller tap actions.
	 */
	private OrderDetailCommon orderDetailCommon = new OrderDetailCommon();

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View initPage(OrderDetailsItemVo filterItem,
			View convertView, ViewGroup parent) {


		// A fresh layout is inflated on every call; a type with no case returns convertView
		// unchanged.
		switch (filterItem.getItemType()) {
		case ARROW_CABIN:
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_detail_item_validity, null);
			TextView text_cabin_info = (TextView) convertView
					.findViewById(R.id.order_detail_convertInfo);
			// Concatenating with "" turns a null value into the text null instead of throwing, and
			// the same pattern appears in the other rows of this method.
			text_cabin_info.setText(""
					+ filterItem.getOrderDetailVo().getConvertInfo());

			TextView text_cabin_roomno = (TextView) convertView
					.findViewById(R.id.order_detail_validDateIntro);
			text_cabin_roomno.setText(""
					+ filterItem.getOrderDetailVo().getValidDateIntro());

			break;
		case ARROW_INFO:// 订单其它信息
			// 订单号
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_detail_item_orderinfo, null);
			TextView order_detail_item_id_info = (TextView) convertView
					.findViewById(R.id.order_detail_item_id_info);
			order_detail_item_id_info.setText(""
					+ filterItem.getOrderDetailVo().getOrderNo());
			// 订单状态
			TextView order_detail_item_state_info = (TextView) convertView
					.findViewById(R.id.order_detail_item_state_info);

			// The order supplies the sub-state used for colouring, and the detail supplies the
			// unpaid amount and the state text.
			OrderVo orderVo = filterItem.getOrderVo();
			OrderDetailVo orderDetailVo = filterItem.getOrderDetailVo();
			// 订单状态颜色
			order_detail_item_state_info.setTextColor(context.getResources().getColor(R.color.red_price));
			// compareTo on BigDecimal ignores scale, so a zero with any scale, such as
			// 0.00, passes this test.
			if(orderDetailVo.getHasNotPayedMoney().compareTo(new BigDecimal(0)) == 0){
				order_detail_item_state_info.setTextColor(context.getResources().getColor(R.color.green_shallow));
			}else if ((orderDetailVo.getHasNotPayedMoney().compareTo(new BigDecimal(0)) == 1)&&orderVo.getOrderSubState()!=19) {
				order_detail_item_state_info.setTextColor(context.getResources().getColor(R.color.red_price));
				}
			// The sub-state checks run after the amount checks and override them: 2 forces green
			// and 19 forces red. For example, an order with nothing unpaid starts green but ends
			// red if its sub-state is 19.
			if(orderVo.getOrderSubState()==2){
				order_detail_item_state_info.setTextColor(context.getResources().getColor(R.color.green_shallow));
			}
			if(orderVo.getOrderSubState()==19){
				order_detail_item_state_info.setTextColor(context.getResources().getColor(R.color.red_price));
			}
			
			order_detail_item_state_info.setText(orderDetailVo.getOrderState());
			// 预定日期
			TextView order_detail_item_book_date_info = (TextView) convertView
					.findViewById(R.id.order_detail_item_book_date_info);
			// Booking and usage dates are both formatted as yyyy-MM-dd through DateTools.
			order_detail_item_book_date_info.setText(DateTools.dateToString(
					filterItem.getOrderDetailVo().getBookDate(), "yyyy-MM-dd"));
			// 使用日期
			TextView order_detail_item_depart_date = (TextView) convertView
					.findViewById(R.id.order_detail_item_depart_date);
			// The shared info layout's date and city slots are relabelled here as usage date and
			// booking count, so the city value slot shows getTotalCount.
			order_detail_item_depart_date.setText("使用日期");
			TextView order_detail_item_use_date_info = (TextView) convertView
					.findViewById(R.id.order_detail_item_date_info);
			order_detail_item_use_date_info.setText(DateTools.dateToString(
					filterItem.getOrderDetailVo().getUseDate(), "yyyy-MM-dd"));

			TextView order_detail_item_depart_city = (TextView) convertView
					.findViewById(R.id.order_detail_item_depart_city);
			order_detail_item_depart_city.setText("预定数量");
			TextView oreder_datail_item_totle_count = (TextView) convertView
					.findViewById(R.id.order_detail_item_city_info);
			oreder_datail_item_totle_count.setText(""
					+ filterItem.getOrderDetailVo().getTotalCount());

			break;
		case ARROW_ALL_MONEY:// 价格信息

			// The price row reads every amount from this detail object; the headline total below
			// reads the same value through filterItem.
			OrderDetailVo vo = filterItem.getOrderDetailVo();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_detail_item_price, null);
			TextView text_price_info = (TextView) convertView
					.findViewById(R.id.order_detail_item_price_info);
			text_price_info.setText(""
					+ filterItem.getOrderDetailVo().getOrderTotalMoney());
			
			TextView txtCntPrice = (TextView) convertView.findViewById(R.id.order_detail_item_cnt_price);
			TextView txtDiscountPrice = (TextView) convertView.findViewById(R.id.order_detail_item_discount_price);
			TextView txtVoucher = (TextView) convertView.findViewById(R.id.order_detail_item_voucher);
			TextView txtPoint = (TextView) convertView.findViewById(R.id.order_detail_item_point);
			TextView txtPaid = (TextView) convertView.findViewById(R.id.order_detail_item_paid);
			TextView txtDebt = (TextView) convertView.findViewById(R.id.order_detail_item_debt);
			txtCntPrice.setText(String.valueOf(vo.getOrderTotalMoney()));
			String discountPrice =String.valueOf(vo.getDiscountMoney());
			// A value whose string form is exactly "0" is shown bare; any other value is prefixed
			// with " -", for example 15 becomes " -15". The voucher and point amounts below follow
			// the same rule.
			if("0".equals(discountPrice)){
				txtDiscountPrice.setText(discountPrice);
			}else{
				txtDiscountPrice.setText(" -"+discountPrice);
			}
			String voucherPrice =String.valueOf(vo.getVoucherMoney());
			if("0".equals(voucherPrice)){
				txtVoucher.setText(voucherPrice);
			}else{
				txtVoucher.setText(" -"+voucherPrice);
			}
			
			String pointPrice =String.valueOf(vo.getPointMoney());
			if("0".equals(pointPrice)){
				txtPoint.setText(pointPrice);
			}else{
				txtPoint.setText(" -"+pointPrice);
			}
			txtPaid.setText(String.valueOf(vo.getHasPayedMoney()));
			txtDebt.setText(String.valueOf(vo.getHasNotPayedMoney()));
			break;
		case ARROW_TITLE:// 订单标题
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_detail_item_ordertitle, null);
			TextView textTitle = (TextView) convertView
					.findViewById(R.id.order_detail_item_ordertitle);
			textTitle.setText(filterItem.getOrderDetailVo().getOrderName());
			break;
		case ARROW_TOURIST:// 游客信息
			convertView = View.inflate(context,
					R.layout.order_detail_item_tourist, null);
			List<PersonVo> lisPersons = filterItem.getOrderDetailVo()
					.getTravlerList();
			TableLayout tl = (TableLayout) convertView
					.findViewById(R.id.order_detail_item_tourlist_info);
			orderDetailCommon.initTourist(lisPersons, tl, context);
			break;
		case ARROW_NONE:// 分割线
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_detail_item_blue_line, null);
			break;
		case ARROW_TOURISTFOR:// 联系人信息
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_detail_item_touristinfor, null);
			// The contact comes from the order detail, and each of its fields is written through
			// the "" concatenation.
			Contact contact = filterItem.getOrderDetailVo().getContact();
			TextView text_oreder_name = (TextView) convertView
					.findViewById(R.id.txt_tourist_name);
			text_oreder_name.setText("" + contact.getContactName());
			TextView text_oreder_phone = (TextView) convertView
					.findViewById(R.id.txt_tourist_mobile);
			text_oreder_phone.setText("" + contact.getContactMobile());
			TextView text_oreder_email = (TextView) convertView
					.findViewById(R.id.txt_tourist_email);
			text_oreder_email.setText("" + contact.getContactEmail());
			break;
		default:
			break;
		}
		return convertView;
	}

	@Override
	public List<OrderDetailsItemVo> getOrderItems(
			OrderDetailVo vo, OrderVo orderVo) {

		List<OrderDetailsItemVo> list = new ArrayList<OrderDetailsItemVo>();
		OrderDetailsItemVo detailsItemVo = new OrderDetailsItemVo();
		// typeList[0], the title, seeds the template, and the loop starts at index 1 so the title
		// is not added twice, giving seven rows.
		detailsItemVo.setItemType(typeList[0]);
		detailsItemVo.setOrderDetailVo(vo);
		detailsItemVo.setOrderVo(orderVo);
		list.add(detailsItemVo);
		for (int i = 1; i < typeList.length; i++) {

			OrderDetailsItemVo itemVo = detailsItemVo.clone();
			itemVo.setItemType(typeList[i]);
			list.add(itemVo);

		}
		return list;
	}

	@Override
	public void itemClick(OrderDetailsItemVo orderDetailsItemVo,
			View convertView, int position) {

		// Only the price and traveller rows act on taps; the price row passes its info layout to
		// hidPriceFrame, and the traveller row passes the whole descriptor to redrictToTraveller.
		switch (orderDetailsItemVo.getItemType()) {
		case ARROW_ALL_MONEY:
			RelativeLayout price_info_layout = (RelativeLayout) convertView
					.findViewById(R.id.order_detail_item_price_info_layout);
			orderDetailCommon.hidPriceFrame(price_info_layout, context);
			break;
		case ARROW_TOURIST:
			orderDetailCommon.redrictToTraveller(orderDetailsItemVo, context);
			break;
		default:
			break;
		}

	}


	/**
	 * 根据状态的id返回对应的状态描述
	 * @param stateId
	 * @return
	 */
	public String getOrderSubState(int stateId){
		// Ids 1, 2, 5, 19 and 30 map to string resources, and any other id returns this empty
		// string.
		String state  = "";
		switch (stateId) {
		case 1://待付款
			state = context.getString(R.string.myaoyou_order_state_waiting_pay);

			break;
		case 2://支付成功
			state = context.getString(R.string.product_order_pay_success);
			break;
		case 5:
			state = context.getString(R.string.myaoyou_order_state_create);

			break;
		case 19://取消订单
			state = context.getString(R.string.myaoyou_order_state_cancel);
			break;
		case 30://订单完成
			state = context.getString(R.string.product_order_track_order_finish);
			break;
		default:
			break;
		}
		return state;
	}
}
