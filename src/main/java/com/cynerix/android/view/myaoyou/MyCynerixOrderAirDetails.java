/*
 * Builds and renders the rows of an air-ticket order detail screen as an IMyCynerixOrderAdapter
 * case, the interface through which MyCynerixOrderAdapter forwards its calls. getOrderItems turns
 * one OrderDetailVo and OrderVo into seven row items, one per entry of typeList and in that order.
 * initPage then inflates a new layout for each item's type and fills it from the shared
 * OrderDetailVo, while itemClick handles taps on the price and traveller rows. The traveller
 * table, the price frame toggle and traveller navigation are delegated to a single
 * OrderDetailCommon instance. getOrderSubState separately maps numeric states to string resources.
 */
package com.cynerix.android.view.myaoyou;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.AirTicketVo;
import com.cynerix.android.model.Contact;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderDetailsItemVo;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.util.DateTools;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 飞机订单详情
 */
public class MyCynerixOrderAirDetails implements IMyCynerixOrderAdapter{

	/**
	 * Used for every layout inflation and every color and string lookup. It is set once in the
	 * constructor.
	 */
	private Context context;

	/** 订单信息 */
	private OrderDetailCommon orderDetailCommon =new OrderDetailCommon();
	/**
	 * The ARROW_* values are the item types stored in OrderDetailsItemVo and switched on by
	 * initPage and itemClick, so they must stay distinct.
	 */
	private final  static int ARROW_TITLE=1;     //标题事件
	private final  static int ARROW_INFO=2;      //订单信息事件
	private final  static int ARROW_ALL_MONEY=3; //总费用事件
	private final  static int ARROW_TOURIST=4;   //出行人信息事件
	private final  static int ARROW_NONE=5;   //线事件
	private final  static int ARROW_TOURISTFOR=6;   //联系人信息事件
	private final  static int ARROW_CABIN=7;   //航班舱位事件
	/**
	 * The order of this array is the order of rows on screen, because getOrderItems walks it from
	 * index 0: title, order info, money, travellers, line, contact, flights.
	 */
	private final static int[] typeList = {ARROW_TITLE, ARROW_INFO, ARROW_ALL_MONEY,ARROW_TOURIST,ARROW_NONE,ARROW_TOURISTFOR,ARROW_CABIN};

	public MyCynerixOrderAirDetails(Context mcontext) {
		this.context = mcontext;
	}

	/**
	* 根据orderDetailsItemVo 显示界面内容
	* @param orderDetailsItemVo
	* @param convertView
	* @param parent
	* @return
	*/
	@Override
	@SuppressLint({ "InflateParams", "NewApi" })
	public View initPage(OrderDetailsItemVo orderDetailsItemVo, View convertView, ViewGroup parent) {
		// Each known type inflates a fresh layout, so the recycled convertView is discarded. An
		// item whose type matches no case gets back the convertView it was given, which may be
		// null.
		switch (orderDetailsItemVo.getItemType()) {
		case ARROW_TITLE:
			convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item_ordertitle, null);
			TextView textTitle = (TextView) convertView.findViewById(R.id.order_detail_item_ordertitle);
			textTitle.setText(orderDetailsItemVo.getOrderDetailVo().getOrderName());
		break;

		case ARROW_INFO:
			convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item_orderinfo, null);
			TextView order_detail_item_id_info = (TextView) convertView.findViewById(R.id.order_detail_item_id_info);
			// Prefixing "" turns the order number into text whatever its type, so a null value
			// appears as the text "null".
			order_detail_item_id_info.setText(""+orderDetailsItemVo.getOrderDetailVo().getOrderNo());
			TextView order_detail_item_state_info = (TextView) convertView.findViewById(R.id.order_detail_item_state_info);
			OrderVo orderVo= orderDetailsItemVo.getOrderVo();

					OrderDetailVo voAir= orderDetailsItemVo.getOrderDetailVo();
					// Only a state text exactly equal to this literal tints the label green. Every
					// other state keeps the layout's default color.
					if(voAir.getOrderState().equals("支付完成")){
                        order_detail_item_state_info.setTextColor(context.getResources().getColor(R.color.green_shallow));
                    }
					order_detail_item_state_info.setText(voAir.getOrderState());

			TextView order_detail_item_book_date_info = (TextView) convertView.findViewById(R.id.order_detail_item_book_date_info);
			order_detail_item_book_date_info.setText(DateTools.dateToString(orderDetailsItemVo.getOrderDetailVo().getBookDate(), "yyyy-MM-dd"));

			// The fourth and fifth rows of the shared order-info layout are always hidden for air
			// orders.
			LinearLayout layout4 = (LinearLayout) convertView.findViewById(R.id.layout4);
				layout4.setVisibility(View.GONE);
				LinearLayout layout5 = (LinearLayout) convertView.findViewById(R.id.layout5);
				layout5.setVisibility(View.GONE);
		break;

		case ARROW_ALL_MONEY:
			OrderDetailVo vo=orderDetailsItemVo.getOrderDetailVo();
			convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item_price, null);
			TextView text_price_info = (TextView) convertView.findViewById(R.id.order_detail_item_price_info);
			// The total money is shown twice: in the summary line and again as the product-cost
			// line of the breakdown.
			text_price_info.setText(""+orderDetailsItemVo.getOrderDetailVo().getOrderTotalMoney());
			// 费用情况
			//产品费用
			TextView txtCntPrice = (TextView) convertView.findViewById(R.id.order_detail_item_cnt_price);
			txtCntPrice.setText(String.valueOf(vo.getOrderTotalMoney()));
			//优惠费用
			TextView txtDiscountPrice = (TextView) convertView.findViewById(R.id.order_detail_item_discount_price);
			// Discount, voucher and points follow one rule. Only a value whose text is exactly "0"
			// is shown bare; anything else gets a " -" prefix, so 30 shows as " -30". A value
			// whose text is "0.0" does not match and is also prefixed.
			String discountPrice = String.valueOf(vo.getDiscountMoney());
			if ("0".equals(discountPrice)) {
				txtDiscountPrice.setText(discountPrice);
			}else {
				txtDiscountPrice.setText(" -" + discountPrice);
			}
			//优惠券
			TextView txtVoucher = (TextView) convertView.findViewById(R.id.order_detail_item_voucher);
			String voucherPrice = String.valueOf(vo.getVoucherMoney());
			if ("0".equals(voucherPrice)) {
				txtVoucher.setText(voucherPrice);
			}else {
				txtVoucher.setText(" -" + voucherPrice);
			}

			//积分
			TextView txtPoint = (TextView) convertView.findViewById(R.id.order_detail_item_point);
			String pointPrice = String.valueOf(vo.getPointMoney());
			if ("0".equals(pointPrice)) {
				txtPoint.setText(pointPrice);
			}else {
				txtPoint.setText(" -" + pointPrice);
			}

			//已付款
			TextView txtPaid = (TextView) convertView.findViewById(R.id.order_detail_item_paid);
			// Paid and unpaid amounts are shown as they come, without the minus prefix used above.
			txtPaid.setText(String.valueOf(vo.getHasPayedMoney()));
			//欠款
			TextView txtDebt = (TextView) convertView.findViewById(R.id.order_detail_item_debt);
			txtDebt.setText(String.valueOf(vo.getHasNotPayedMoney()));
			
		break;

		case ARROW_TOURIST:
			convertView = View.inflate(this.context, R.layout.order_detail_item_tourist, null);
			List<PersonVo> lisPersons = orderDetailsItemVo.getOrderDetailVo().getTravlerList();
			TableLayout tl = (TableLayout)convertView.findViewById(R.id.order_detail_item_tourlist_info);
			// The table is filled by OrderDetailCommon from the order's traveller list.
			this.orderDetailCommon.initTourist(lisPersons,tl,this.context);
			break;
		case ARROW_NONE:
			convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item_blue_line, null);
			break;

		case ARROW_TOURISTFOR:
			convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item_touristinfor, null);
			Contact contact = orderDetailsItemVo.getOrderDetailVo().getContact();
			TextView text_oreder_name = (TextView) convertView.findViewById(R.id.txt_tourist_name);
			// Concatenating with "" makes a null name, mobile or email appear as the text "null".
			// A null contact object itself throws NullPointerException.
			text_oreder_name.setText(""+contact.getContactName());
			TextView text_oreder_phone = (TextView) convertView.findViewById(R.id.txt_tourist_mobile);
			text_oreder_phone.setText(""+contact.getContactMobile());
			TextView text_oreder_email = (TextView) convertView.findViewById(R.id.txt_tourist_email);
			text_oreder_email.setText(""+contact.getContactEmail());
			break;
		case ARROW_CABIN:
			convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item_airline, null);
			LinearLayout linearLayout = (LinearLayout)convertView.findViewById(R.id.order_detail_air_list);

			List<AirTicketVo> lisAirTicket =orderDetailsItemVo.getOrderDetailVo().getAirCabinList();
			// One row view per ticket is appended to the container in list order. With two
			// tickets, row 0 keeps its separator and row 1, the last, hides it.
			for (int i = 0; i < lisAirTicket.size(); i++) {
				View view = LayoutInflater.from(this.context).inflate(R.layout.order_detail_item_airline_item,null);
				AirTicketVo airTicketVo = lisAirTicket.get(i);

				TextView txt_yearmonth = (TextView)view.findViewById(R.id.txt_yearmonth);
				String departDate = airTicketVo.getDepartDate();
				// substring(5) keeps the text from index 5 on. A departure date shorter than five
				// characters throws StringIndexOutOfBoundsException, and a null one throws
				// NullPointerException.
				txt_yearmonth.setText(departDate.substring(5));  //去掉前5个字符（年份部分）

				TextView txt_departure = (TextView)view.findViewById(R.id.txt_departure);
				txt_departure.setText(airTicketVo.getDepartCityName());
				TextView txt_dest = (TextView)view.findViewById(R.id.txt_dest);
				txt_dest.setText(airTicketVo.getArrivelCityName());
				TextView txt_from_time = (TextView)view.findViewById(R.id.txt_from_time);


				txt_from_time.setText(airTicketVo.getDepartTime());
				TextView txt_from = (TextView)view.findViewById(R.id.txt_from);
				txt_from.setText(airTicketVo.getDepartAirportName());
				TextView txt_to_time = (TextView)view.findViewById(R.id.txt_to_time);
				txt_to_time.setText(airTicketVo.getArrivelTime());
				TextView txt_to = (TextView)view.findViewById(R.id.txt_to);
				txt_to.setText(airTicketVo.getArrivelAirportName());
				TextView txt_companyname = (TextView)view.findViewById(R.id.txt_companyname);
				txt_companyname.setText(airTicketVo.getAirLineName());
				TextView txt_airno = (TextView)view.findViewById(R.id.txt_airno);
				txt_airno.setText(airTicketVo.getFlightNo());
				TextView txt_cabin = (TextView)view.findViewById(R.id.txt_cabin);
				txt_cabin.setText(airTicketVo.getCabinType());

				//最后一条航班不显示分隔线
				if (i==lisAirTicket.size()-1){
					View view_cabin =view.findViewById(R.id.view_line);
					view_cabin.setVisibility(View.GONE);
				}

				linearLayout.addView(view);
			}

			break;
		}
		return convertView;
	
	}
	//获取订单Item
	@Override
	public List<OrderDetailsItemVo> getOrderItems(OrderDetailVo vo, OrderVo orderVo) {
		// The first item carries the detail and order objects. Each further item is a clone() of
		// it with only the type changed, giving typeList.length, that is seven, items in total.
		List<OrderDetailsItemVo> list = new ArrayList<OrderDetailsItemVo>();
		OrderDetailsItemVo orderDetailsItemVo = new OrderDetailsItemVo();
		orderDetailsItemVo.setItemType(typeList[0]);
		orderDetailsItemVo.setOrderDetailVo(vo);
		orderDetailsItemVo.setOrderVo(orderVo);
		list.add(orderDetailsItemVo);
		for (int i = 1; i < typeList.length; i++) {
			OrderDetailsItemVo clone = orderDetailsItemVo.clone();
			clone.setItemType(typeList[i]);
			list.add(clone);
		}
		return list;
	}

	//Item点击事件
	@Override
	public void itemClick(OrderDetailsItemVo orderDetailsItemVo, View convertView, int position) {
		// Only money and traveller rows react to taps. Price toggling works on the tapped row's
		// view, while traveller navigation uses only the item and the context.
		switch (orderDetailsItemVo.getItemType()) {
		case ARROW_ALL_MONEY:
			RelativeLayout price_info_layout = (RelativeLayout) convertView.findViewById(R.id.order_detail_item_price_info_layout);
			this.orderDetailCommon.hidPriceFrame(price_info_layout,this.context);
			break;
		case ARROW_TOURIST:
			this.orderDetailCommon.redrictToTraveller(orderDetailsItemVo,this.context);
			break;
		default:
			break;
		
		}
	}

	/**
	 * 机票列表adapter
	 */
	private class AirAdapter extends BaseAdapter {
		/** lisAirTicket*/
		private List<AirTicketVo> list;
		/** 上下文*/
		private Context context;

		/**
		 * @param context Context
		 * @param list List<AirTicketVo>
		 */
		public AirAdapter(Context context,List<AirTicketVo> list){
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so the list view has no position to ask getItem or
			// getView for.
			return list==null?0:list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and ignores convertView. Unlike the cabin rows
			// built in initPage, it shows the full departure date and never hides the separator.
			View view = LayoutInflater.from(context).inflate(R.layout.order_detail_item_airline_item,null);
			AirTicketVo airTicketVo = list.get(position);

			TextView txt_yearmonth = (TextView)view.findViewById(R.id.txt_yearmonth);
			txt_yearmonth.setText(airTicketVo.getDepartDate());
			TextView txt_departure = (TextView)view.findViewById(R.id.txt_departure);
			txt_departure.setText(airTicketVo.getDepartCityName());
			TextView txt_dest = (TextView)view.findViewById(R.id.txt_dest);
			txt_dest.setText(airTicketVo.getArrivelCityName());
			TextView txt_from_time = (TextView)view.findViewById(R.id.txt_from_time);
			txt_from_time.setText(airTicketVo.getDepartTime());
			TextView txt_from = (TextView)view.findViewById(R.id.txt_from);
			txt_from.setText(airTicketVo.getDepartAirportName());
			TextView txt_to_time = (TextView)view.findViewById(R.id.txt_to_time);
			txt_to_time.setText(airTicketVo.getArrivelTime());
			TextView txt_to = (TextView)view.findViewById(R.id.txt_to);
			txt_to.setText(airTicketVo.getArrivelAirportName());
			TextView txt_companyname = (TextView)view.findViewById(R.id.txt_companyname);
			txt_companyname.setText(airTicketVo.getAirLineName());

			TextView txt_airno = (TextView)view.findViewById(R.id.txt_airno);
			txt_airno.setText(airTicketVo.getFlightNo());

			TextView txt_cabin = (TextView)view.findViewById(R.id.txt_cabin);
			txt_cabin.setText(airTicketVo.getCabinType());

			return view;
		}

	}

	// 根据订单状态返回汉字
	public String getOrderSubState(int stateId) {
		// Ids 1, 19, 5, 2 and 30 map to string resources. Any other id yields the empty string.
		String state = "";
		switch (stateId) {
			case 1:
				state = context.getString(R.string.myaoyou_order_state_waiting_pay);
				break;
			case 19:
				state = context.getString(R.string.myaoyou_order_state_cancel);
				break;
			case 5:
				state = context.getString(R.string.myaoyou_order_state_create);
				break;
			case 2:
				state = context.getString(R.string.product_order_pay_success);
				break;
			case 30:
				state = context.getString(R.string.product_order_track_order_finish);
				break;
			default:
				break;
		}
		return state;
	}
}
