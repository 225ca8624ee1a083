/*
 * Shows one order's details. onCreate reads the OrderVo passed under EXTRA_ORDER and picks a case
 * object for MyCynerixOrderAdapter based on the order type. bindViews then wires the list, the
 * buttons and the controller callbacks, and requests the detail. When the detail arrives, it fills
 * the list through OrderDetailsAdapter and decides which actions are visible; type 4 orders then
 * also request air tickets and hotels, and that reply toggles sections of the free-travel case.
 * Cancel, pay and the phone button all read the shared orderVo and orderDetailVo fields, so
 * orderVo must be set before initAdapter runs and before the detail request is sent.
 */
package com.cynerix.android.view.myaoyou;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnBoolResultReceived;
import com.cynerix.android.controller.callback.OnMyCynerixAirTicketAndHotelReceived;
import com.cynerix.android.controller.callback.OnMyCynerixOrderDetailReceived;
import com.cynerix.android.controller.callback.OnServerPhoneReceivedCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.model.AirTicketVo;
import com.cynerix.android.model.HotelVo;
import com.cynerix.android.model.MyCynerixOrderParam;
import com.cynerix.android.model.OrderAirTicketAndHotelVo;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderDetailsItemVo;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.model.UnionPayTnVo;
import com.cynerix.android.model.adapter.OrderDetailsAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonPayActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCynerixOrderDetailActivity extends BaseActivity {
	
	public static final String EXTRA_ORDER = "order";
	public static final String SUBEXTRA_ORDER = "suborder";
	public static final String EXTRA_MEMBER = "member";
	public static final String EXTRA_FROM_RESULT = "extra_from_result";
	
	
	public static final int ITEM_ID_ORDER_ID = 1;
	public static final int ITEM_ID_ORDER_STATE = 2;
	public static final int ITEM_ID_ORDER_PAY_RECORD = 3;
	public static final int ITEM_ID_ORDER_DATE = 4;
	public static final int ITEM_ID_ORDER_DEPART_CITY = 5;
	public static final int ITEM_ID_ORDER_DEPART_DATE = 6;
	public static final int ITEM_ID_ORDER_COUNT = 7;
	public static final int ITEM_ID_ORDER_TRAVELER = 8;
	public static final int ITEM_ID_ORDER_TRAVELER_COUNT = 9;
	public static final int ITEM_ID_ORDER_CABIN = 10;
	public static final int ITEM_ID_ORDER_AIR_TICKET = 11;
	public static final int ITEM_ID_ORDER_HOTEL = 12;
	
	/**
	 * Static, so once a cancel succeeds the flag stays true for every instance and any other
	 * screen that reads it.
	 */
	public static boolean isOrderCancle = false;
	
	private MyCynerixOrderAdapter adapter;
	
	private ListView orderDetaiListView;
	private OrderDetailsAdapter orderDetailsAdapter;
	private Button cancelOrderButton;
	private Button payforOrderButton;
	
	private OrderVo orderVo;
	private OrderDetailVo orderDetailVo;
	
	private TourControllerImp tourControllerImp;
	private MyCynerixControllerImp controller;
	
	private LinearLayout orderOperationLayout;
	private LinearLayout airTicketOrderTip;
	private TextView cynerixUrlTextView;
	private RelativeLayout bottomLayout;
	
	private DepartCityDaoImp departCityDaoImp;
	
	private boolean fromResult = false;
	
	/**
	 * Points-back note; it stays as laid out unless the detail callback shows it for a paid order.
	 */
	private TextView tv;//显示积分返现的TextView

	private TextView txtPay = null;
	
	/**
	 * Passed unchanged as the third argument of every service-phone request.
	 */
	private int TYPE = 1;
	
	/**
	 * Order matters: orderVo must be read before initAdapter, which switches on its type.
	 * initAdapter also runs before init(), so adapter is already set when findViews builds
	 * OrderDetailsAdapter with it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaoyou_order_detail);
		
		// The title text and share button come from the base class and may be null; when both
		// exist, the share button is reused as a phone button.
		if(baseTitleText!=null&&baseShareButton!=null){
			baseTitleText.setText(R.string.myaoyou_order_detail);
			baseShareButton.setVisibility(RelativeLayout.VISIBLE);
			baseShareButton.setBackgroundResource(R.drawable.btn_public_telephone_selector);
			baseShareButton.setOnClickListener(new View.OnClickListener() {
	        	
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// The phone lookup needs inputDept from the loaded detail, so clicks made
					// before the detail arrives do nothing.
					if (orderDetailVo == null) {
						return;
					}
					// The number arrives in the OnServerPhoneReceivedCallback set in bindViews,
					// which places the call.
					tourControllerImp.getServicePhoine(orderDetailVo.getInputDept(), orderVo.getOrderType(), TYPE);
				}
			});
		}
		orderVo=(OrderVo) getIntent().getSerializableExtra(EXTRA_ORDER);
		initAdapter();
		// Missing extra means false, so back simply finishes.
		fromResult=getIntent().getBooleanExtra(EXTRA_FROM_RESULT, false);
		init();
	}

	@Override
	public void findViews() {
		
		tourControllerImp=new TourControllerImp(this);
		controller=new MyCynerixControllerImp(this);
		// Receives the order adapter, so initAdapter must already have run.
		orderDetailsAdapter = new OrderDetailsAdapter( this, new ArrayList<OrderDetailsItemVo>(),adapter);
		orderDetaiListView=(ListView) findViewById(R.id.detail_list);
		payforOrderButton=(Button) findViewById(R.id.order_payfor);
		
		orderOperationLayout=(LinearLayout) findViewById(R.id.button_layout);
		airTicketOrderTip=(LinearLayout) findViewById(R.id.tip_layout);
		cynerixUrlTextView=(TextView) findViewById(R.id.cynerix_url);
		bottomLayout=(RelativeLayout) findViewById(R.id.bottom_Layout);
		departCityDaoImp=new DepartCityDaoImp(this);
		
		tv = (TextView) findViewById(R.id.tv_points);
		txtPay = (TextView) findViewById(R.id.txt_pay_price);
	}

	@Override
	public void bindViews() {
		// Buttons start visible and the tip hidden; updateView may hide the buttons once the
		// detail is known.
		orderOperationLayout.setVisibility(RelativeLayout.VISIBLE);
		airTicketOrderTip.setVisibility(RelativeLayout.INVISIBLE);
		
		baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// When opened with EXTRA_FROM_RESULT true, back starts MyCynerixOrderNewActivity
				// before finishing, instead of only returning to the previous screen.
				if(fromResult){
					Intent intent = new Intent(cynerixApplication, MyCynerixOrderNewActivity.class);
					startActivity(intent);
				}
				finish();
			}
		});
		
		// The cancel button lives in a list footer, so it scrolls below the detail rows; it must
		// be added before setAdapter.
		View v = LayoutInflater.from(this).inflate(R.layout.order_detail_item_cancelorder, null);
		cancelOrderButton = (Button)v.findViewById(R.id.order_cancel);
		orderDetaiListView.addFooterView(v);
		orderDetaiListView.setAdapter(orderDetailsAdapter);
		
		orderDetaiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is read through the parent's adapter because a ListView with a footer
				// wraps the adapter, and positions follow that wrapped list.
				OrderDetailsItemVo orderDetailsItemVo = (OrderDetailsItemVo) parent.getAdapter().getItem(position);
				adapter.itemClick(orderDetailsItemVo, view, position);
			}
		});
		
		controller.setOnMyCynerixOrderDetailReceived(new OnMyCynerixOrderDetailReceived() {
			@Override
			public void onReceived(OrderDetailVo orderDetailVo) {
				// A null detail skips straight to showDataIsNullDialog; the loading view is
				// dismissed only on the non-null path.
				if (orderDetailVo!=null) {
					loadingView.dismiss();
					if (orderDetailVo.isVoVaild()) {
						// Storing the detail enables the pay and phone handlers, which return
						// early while it is null.
						MyCynerixOrderDetailActivity.this.orderDetailVo=orderDetailVo;
						// The points note is shown only for types 1, 3 and 4 when the state text
						// equals the paid-complete value; every other type or state leaves tv
						// untouched.
						if(orderVo.getOrderType()==3&&orderDetailVo.getOrderState().equals("支付完成")){
							tv.setVisibility(View.VISIBLE);
							tv.setText(getString(R.string.myaoyou_points_back_time));
						}else if(orderVo.getOrderType()==4&&orderDetailVo.getOrderState().equals("支付完成")){
							tv.setVisibility(View.VISIBLE);
							tv.setText(getString(R.string.myaoyou_points_back_time));
						}else if(orderVo.getOrderType()==1&&orderDetailVo.getOrderState().equals("支付完成")){
							tv.setVisibility(View.VISIBLE);
							tv.setText(getString(R.string.myaoyou_points_back_time));
						}
						// The amount still unpaid is shown as its plain toString form.
						txtPay.setText(orderDetailVo.getHasNotPayedMoney().toString());
						
						updateView(orderDetailVo);
						
						// free-travel orders also load their air tickets and hotels
						if(orderVo.getOrderType()==4){
							showLoadingView();	
							MyCynerixOrderParam orderParam=new MyCynerixOrderParam();
							orderParam.setMemberId(-1);
							orderParam.setOrderId(orderVo.getOrderId());
							// myCynerixControllerImp is assigned further down in bindViews, before
							// getOrderDetail is sent, so it exists by the time this reply comes
							// back.
							myCynerixControllerImp.getAirTicketAndHotel(orderParam);
						}
						
					}
					else {
						// Invalid data gets a generic dialog for the types initAdapter maps to a
						// case (other than 1); type 1 and any unmapped type get the
						// unsupported-order dialog.
						switch (orderVo.getOrderType()) {
						case 3:
						case 4:
						case 26:
						case 99:
							showDataIsInvaildDialog();
							break;
						default:
							showInternationalAirTicketDialog();
							break;
						}
					}
					
				}
				else {
					showDataIsNullDialog();
				}
			}
		});
		
		cancelOrderButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The first button only closes the dialog; the confirm button sends the cancel
				// request.
				showDialog(getString(R.string.common_order_cancel), getString(R.string.common_cancel),
						new DialogInterface.OnClickListener() {
						

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					},
					getString(R.string.common_ok), 
					new DialogInterface.OnClickListener() {
						
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							MyCynerixOrderParam orderParam = new MyCynerixOrderParam();
							// Member id -1 is used in every request built in this class.
							orderParam.setMemberId(-1);
							orderParam.setOrderId(orderVo.getOrderId());
							orderParam.setOrderType(orderVo.getOrderType());
							controller.setCancelOrder(orderParam);
							// The loading view is closed again in OnBoolResultReceived.
							showLoadingView();
							dialog.dismiss();
						}
					});
			}
		});
		
		controller.setOnBoolResultReceived(new OnBoolResultReceived() {
			
			@Override
			public void onReceived(boolean result) {
				if (result) {
					loadingView.dismiss();
					// The flag is set before the dialog is shown and is also passed to showDialog;
					// confirming the dialog closes this screen.
					isOrderCancle=true;
					showDialog(getString(R.string.myaoyou_order_cancel_success), null, null,
							getString(R.string.common_ok), new DialogInterface.OnClickListener() {
								
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
								
							}
						},isOrderCancle);
				}
				else {
					loadingView.dismiss();
					// Any false result, not just a network error, shows the commit-failed tip and
					// leaves the screen open.
					showTipWindow(getResources().getString(R.string.common_commit_order_failed), true);
				}
			}
		});
		
		payforOrderButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(MyCynerixOrderDetailActivity.this, CommonPayActivity.class);    
                List<Integer> orderList=new ArrayList<Integer>();
                // Without a loaded detail there is nothing to pay, so the already built intent is
                // dropped.
                if(orderDetailVo==null){
                	return;
                }
                // An order id of 0 means the sub-order id is paid instead: orderId 0 with
                // subOrderID 57 sends [57] plus extra_order_from 3, while orderId 120 sends [120]
                // and no source extra.
                if(orderDetailVo.getOrderId()==0){
                	orderList.add(orderDetailVo.getSubOrderID());
                	intent.putExtra("extra_order_from", 3);
               }else{
            	   orderList.add(orderDetailVo.getOrderId());
               }   
				
                UnionPayTnVo unionPayTnVo = null;
				if(orderDetailVo!=null){
					unionPayTnVo=new UnionPayTnVo();
					unionPayTnVo.setOrderNo(orderDetailVo.getOrderNo());
					// The total's whole part is passed on, so a fractional total such as 199.5
					// gives 199.
					unionPayTnVo.setOrderMoney(orderDetailVo.getOrderTotalMoney().intValue());
				}
				 intent.putExtra("extra_order", unionPayTnVo);
	             intent.putExtra("extra_order_return", (ArrayList<Integer>)orderList);
	             // person_num is the number of travellers in the detail.
	             intent.putExtra("person_num",orderDetailVo.getTravlerList().size());
	             intent.putExtra("product_pro_type",orderVo.getOrderProType());
		         intent.putExtra("product_sub_type",orderVo.getOrderSubType());
	             startActivity(intent);
				// The detail screen finishes once payment starts, so back from payment does not
				// return here.
				finish();
			}
		});
		// Only the paint's underline flag is set; the text itself is unchanged.
		cynerixUrlTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		cynerixUrlTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Opens the site in whichever app handles ACTION_VIEW.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.travel-site.example/"));
				startActivity(intent);
			}
		});
		
tourControllerImp.setOnServerPhoneReceivedCallback(new OnServerPhoneReceivedCallback() {
			
			@Override
			public void onReceived(String phoneNo) {
				// Only non-empty numbers are dialled; ACTION_CALL calls at once and needs the
				// CALL_PHONE permission.
				if (phoneNo!=null&&!phoneNo.equals("")&&!phoneNo.equals(null)) {
					Intent intent = new   Intent ( Intent.ACTION_CALL ,   Uri.parse ( "tel:"   + phoneNo));  
	                startActivity(intent);
				}
			}
		});
		// A second controller, used only for the air-ticket and hotel request made after a type 4
		// detail loads.
		myCynerixControllerImp=new MyCynerixControllerImp(this);
		myCynerixControllerImp.setOnMyCynerixAirTicketAndHotelReceived(new OnMyCynerixAirTicketAndHotelReceived() {
			
			@Override
			public void onReceived(OrderAirTicketAndHotelVo orderAirTicketAndHotelVo) {
				if(orderAirTicketAndHotelVo!=null){
					if(orderAirTicketAndHotelVo.isVoVaild()){
						List<HotelVo> hotels=orderAirTicketAndHotelVo.getHotelList();
						List<AirTicketVo> airTickets=orderAirTicketAndHotelVo.getAirTicketList();
						// This cast holds only because the request is sent for type 4 orders,
						// whose order case is MyCynerixOrderFreeDetails. Any other type that
						// triggers this callback would throw ClassCastException.
						MyCynerixOrderFreeDetails freeAdapter=(MyCynerixOrderFreeDetails) adapter.getOrderCase();
						if(freeAdapter!=null){
							// A section is shown only when its list has at least one entry; null
							// and empty both hide it.
							if(hotels==null||hotels.size()==0){
								freeAdapter.setShowHotel(false);
							}else {
								freeAdapter.setShowHotel(true);
							}
							if(airTickets==null||airTickets.size()==0){
								freeAdapter.setShowAirticket(false);
							}else {
								freeAdapter.setShowAirticket(true);
							}
							// The flags live on the order case, so the list has to be redrawn to
							// reflect them.
							orderDetailsAdapter.notifyDataSetChanged();
						}
					}
				}else {
					// A null reply hides both sections and sets the hotel flag on the list
					// adapter; a non-null but invalid reply changes nothing.
					MyCynerixOrderFreeDetails freeAdapter=(MyCynerixOrderFreeDetails) adapter.getOrderCase();
					if(freeAdapter!=null){
						freeAdapter.setShowAirticket(false);
						freeAdapter.setShowHotel(false);
						orderDetailsAdapter.setIsHotelFlag(true);
						orderDetailsAdapter.notifyDataSetChanged();
					}
				}
				// Runs on every path, closing the loading view opened before the request.
				if(loadingView!=null){
					loadingView.dismiss();
				}
			}
		});
		
		// The detail request is sent last, after all callbacks are registered, so no reply can
		// arrive before its handler exists.
		showLoadingView();
		MyCynerixOrderParam orderParam=new MyCynerixOrderParam();
		orderParam.setMemberId(-1);
		orderParam.setOrderId(orderVo.getOrderId());
		orderParam.setOrderType(orderVo.getOrderType());
		controller.getOrderDetail(orderParam);
	}

	/**
	 * The operation layout ends up visible only if the order can be paid and its state is not the
	 * paid-complete text; the cancel footer hides on its own whenever cancel is not allowed.
	 */
	public void updateView(OrderDetailVo orderDetailVo) {
		
		// Rows are rebuilt from the detail by the current order case.
		orderDetailsAdapter.setList(getOrderDetailItemList(orderDetailVo));
		
		orderDetailsAdapter.notifyDataSetChanged();
		if (!orderDetailVo.isCanCancel()) {
			cancelOrderButton.setVisibility(RelativeLayout.GONE);
		}
		if (!orderDetailVo.isCanCancel()&&!orderDetailVo.isCanPay()) {
			orderOperationLayout.setVisibility(RelativeLayout.GONE);
		}
		if (!orderDetailVo.isCanPay()) {
			orderOperationLayout.setVisibility(RelativeLayout.GONE);
		}
		if(orderDetailVo.getOrderState().equals("支付完成")){
			orderOperationLayout.setVisibility(RelativeLayout.GONE);
		}
	}
	
	/**
	 * Picks the order case from the type: type 3 with sub type 5 gives the cruise case, type 3
	 * with sub type 2 gives the group case, and an unlisted type such as 2 leaves the case null.
	 */
	private void initAdapter() {
		adapter = new MyCynerixOrderAdapter();
		IMyCynerixOrderAdapter orderCase = null;
		switch (orderVo.getOrderType()) {
		case 1:
			orderCase = new MyCynerixOrderAirDetails(this);
			break;
		case 3:
			// sub type 5 is a cruise, otherwise a group tour
			if (orderVo.getOrderSubType() == 5) {
				orderCase = new MyCynerixOrderCruiseDetails(this);
				break;
			}
			orderCase = new MyCynerixOrderGroupDetails(this);
			break;
		case 4:
			orderCase = new MyCynerixOrderFreeDetails(this);
			break;
		case 26:
			orderCase = new MyCynerixOrderTicketDetails(this);
			break;
		case 99:
			orderCase = new MyCynerixOrderSingleDetails(this);
			break;
		default:
			break;
		}
		// A null case is stored as-is for unlisted types.
		adapter.setOrderCase(orderCase);
	}
	
	public List<OrderDetailsItemVo> getOrderDetailItemList(OrderDetailVo orderDetailVo) {
		
		// Delegates row building to the order adapter, which receives both the server detail and
		// the order passed in.
		return adapter.getOrderDetailItems(orderDetailVo,orderVo);
		
	}
	
	/**
	 * Joins traveller names with the common_dote string: for names A, B and C the result is A,
	 * separator, B, separator, C. With no list or no travellers it returns "".
	 */
	public String getTravelerNameString(OrderDetailVo orderDetailVo) {
		String nameString = "";
		if (orderDetailVo.getTravlerList()!=null) {
			for (int i = 0; i < orderDetailVo.getTravlerList().size(); i++) {
				// A separator goes before every name except the first, detected by the string
				// still being empty.
				if (!nameString.equals("")) {
					nameString+=getString(R.string.common_dote);
				}
				nameString+=orderDetailVo.getTravlerList().get(i).getName(); 
			}
		}
		
		return nameString;
	}
	
	/**
	 * Lists six amounts in a fixed order, namely total, discount, voucher, points, paid and
	 * unpaid, each with the money label and separated by commas. For example, 300, 20, 10, 5, 100
	 * and 165 give label300,label20,label10,label5,label100,label165.
	 */
	public String getPayRecord(OrderDetailVo orderDetailVo) {
		String payRecordString = "";
		payRecordString+=(getString(R.string.common_money_label_cn)+orderDetailVo.getOrderTotalMoney()+",");
		payRecordString+=(getString(R.string.common_money_label_cn)+orderDetailVo.getDiscountMoney()+",");
		payRecordString+=(getString(R.string.common_money_label_cn)+orderDetailVo.getVoucherMoney()+",");
		payRecordString+=(getString(R.string.common_money_label_cn)+orderDetailVo.getPointMoney()+",");
		payRecordString+=(getString(R.string.common_money_label_cn)+orderDetailVo.getHasPayedMoney()+",");
		payRecordString+=(getString(R.string.common_money_label_cn)+orderDetailVo.getHasNotPayedMoney());
		return payRecordString;
	}
	
	/**
	 * Assigned in bindViews; the detail callback uses it for the type 4 follow-up request.
	 */
	MyCynerixControllerImp myCynerixControllerImp;
	
	/**
	 * Analytics session and page timing start here and are paired with the end calls in onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("订单详情");
	}

	@Override
	protected void onPause() {
		// Ends the page timing begun in onResume, using the same page name.
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("订单详情");
	}

	/**
	 * 国际机票等本页不支持的订单：提示到客服或网站查看，点“确定”关闭提示
	 */
	private void showInternationalAirTicketDialog() {
		showDialogBox("该订单暂不支持在手机上查看详情，请登录网站或联系客服查询");
	}

}
