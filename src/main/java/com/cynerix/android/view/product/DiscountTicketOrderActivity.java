/*
 * Runs the screen where a user fills in a discounted ticket order: it takes the ticket list from
 * the launching intent, collects a play date and travellers, and submits the order through
 * TicketControllerImp. A ListView adapter shows the tickets and a sub-list of traveller rows. Its
 * callbacks start the date picker and the person picker, and onActivityResult writes the picked
 * date or travellers back into ticketList, travellerList and the adapter. The next-step button
 * checks the date, quantities, traveller count and traveller fields before submitting. The
 * controller's onTicketOrderSumited callback then either opens CommonDiscountPayActivity with the
 * order data or shows a failure tip.
 */
package com.cynerix.android.view.product;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.OnTicketControllerCallback;
import com.cynerix.android.controller.callback.OnTicketOrderChangedListener;
import com.cynerix.android.controller.imp.TicketControllerImp;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.ProductFilterTicketBean;
import com.cynerix.android.model.TicketOrderReturnVo;
import com.cynerix.android.model.TicketVo;
import com.cynerix.android.model.UnionPayTnVo;
import com.cynerix.android.model.ViewSpotDataVo;
import com.cynerix.android.model.ViewSpotDetailVo;
import com.cynerix.android.model.adapter.DiscountTicketOrderAdapter;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.Utility;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonDiscountPayActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrovel.apptrack.AppTrack_2246;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class DiscountTicketOrderActivity extends BaseActivity {
	private ListView ticketListView;
	private DiscountTicketOrderAdapter ticketOrderAdapter;
	/**
	 * Intent extra key under which the launching screen passes a serializable List of TicketVo;
	 * onCreate reads it into ticketList.
	 */
	public static final String EXTRA_TICKET_LIST="ticket_in_list";
	private Button nextStepButton;
	/**
	 * Built in onCreate with member id -1. It is sent with the order and passed on to the pay
	 * screen; being non-null is what lets the next-step check proceed.
	 */
	private PersonVo member;
	private TicketControllerImp ticketControllerImp;
	/**
	 * Every ticket in this list shares one play date, because a picked date is written into each
	 * entry. Rules such as the real-name and traveller-field flags are read only from the first
	 * entry.
	 */
	private List<TicketVo> ticketList;
	private TextView totalPriceTextView;
	/**
	 * Travellers picked on PersonSelectActivity. onActivityResult replaces the whole object;
	 * getSinglePersonRequire and onTicketSelect clear it in place.
	 */
	private List<PersonVo> travellerList;
	/**
	 * Sum of getBookNum over all tickets. It is recomputed just before each use, both in the
	 * next-step check and before opening the person picker.
	 */
	private int totalPerson;
	/**
	 * Sets the title before inflating the layout. All state that bindViews dereferences
	 * (ticketList.get(0), travellerList, ticketControllerImp) is assigned before init() runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(R.string.product_filling_out_order));
		setContentView(R.layout.activity_ticket_order_detail);
		// The unchecked cast relies on the caller having put a List of TicketVo under
		// EXTRA_TICKET_LIST. A missing extra leaves ticketList null, and ticketList.get(0) in
		// bindViews then throws.
		ticketList=(List<TicketVo>) getIntent().getSerializableExtra(EXTRA_TICKET_LIST);
		member=new PersonVo();
		member.setMemberId(-1);
		travellerList=new ArrayList<>();
		ticketControllerImp=new TicketControllerImp(this);
		init();
		
	}
	@Override
	public void findViews() {
		nextStepButton=(Button) findViewById(R.id.ticket_order_item_add);
		totalPriceTextView=(TextView)findViewById(R.id.ticket_order_total_price);
		ticketListView=(ListView) findViewById(R.id.ticket_order_item_list);
	}
	/**
	 * Wires the back button, the next-step button, the ticket adapter and the controller callback.
	 * The adapter gets its initial blank traveller rows from the first ticket's pick-up and
	 * real-name strings.
	 */
	@Override
	public void bindViews() {
		baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The cancel button only dismisses the dialog, and OK finishes the activity.
				// onKeyDown shows the same dialog for the hardware back key.
				showDialog(getString(R.string.common_leave_booking),getString(R.string.common_cancel),new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				},getString(R.string.common_ok), new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}

				});
				
			}
		});
		nextStepButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Checks run in a fixed order, each showing one dialog and returning early: every
				// ticket has a date, every ticket has a quantity above 0, at least one traveller
				// exists, there are enough travellers under real-name rules, and then the field
				// checks.
				if (member != null) {
					int j = 0;
					for (j = 0; j < ticketList.size(); j++) {
						if(ticketList.get(j).getDepartDate() == null){
							showDialogBox(getResources().getString(
									R.string.product_ticket_play_date_tips));
							return;
						}
					}
					for ( j = 0; j < ticketList.size(); j++) {
						if(ticketList.get(j).getBookNum() <= 0){
							showDialogBox(getResources().getString(
									R.string.product_select_single_quantity));
							return;
						}
					}
					// An empty traveller list is rejected here, before the first entry of the
					// real-name string is read.
					if (travellerList.size() == 0) {
						showDialogBox(getResources().getString(
								R.string.ticket_select_single_consignee));
						return;
					} else {
						// The first comma-separated entry of getRealNameRequire decides whether
						// every booked unit needs its own named traveller. For example, with the
						// string "1,0" and tickets booked 2 and 1, totalPerson is 3, so two
						// travellers are rejected.
						String[] realNames = ticketList.get(0)
								.getRealNameRequire().split(",");
						if (realNames != null) {
							if (realNames[0].equals("1")) {
								totalPerson = 0;
								for (j = 0; j < ticketList
										.size(); j++) {
									totalPerson += ticketList.get(j).getBookNum();
								}
								if (travellerList.size() < totalPerson) {
									showDialogBox(getResources().getString(
											R.string.warn_person_need));
									return;
								}
							}
						}
					}
					// isTravellerDataValid returns true when every traveller passes the checks,
					// and it has already shown the dialog for the first failing
					// field.
					if (isTravellerDataValid()) {
						// Submission is asynchronous. The loading view stays up until
						// onTicketOrderSumited dismisses it in every branch.
						if (travellerList != null && travellerList.size() != 0) {
							showLoadingView();
							ticketControllerImp.submitDiscountTicketOrder(
									cynerixApplication.getHeaders(), member,
									ticketList, travellerList);
						} else {
							showDialogBox(getResources().getString(
									R.string.ticket_travler_not_null));
							return;
						}
					} else {
						showDialogBox(getResources().getString(
								R.string.ticket_travler_not_null));
						return;
					}
					
				}
			}
		});
		// The adapter's sub-list starts with the rows built by getTicketPersonRequire: one arrow
		// row under real-name rules, otherwise one row per required field.
		ticketOrderAdapter=new DiscountTicketOrderAdapter(this, ticketList,getTicketPersonRequire(ticketList.get(0).getGetTicketRequire(),ticketList.get(0).getRealNameRequire()));
		ticketOrderAdapter.setOnOrderChangedListener(new OnTicketOrderChangedListener() {
			
			// Called when the ticket selection changes. Any picked travellers are dropped and the
			// sub-list is rebuilt as blank rows, so the user must pick travellers again for the
			// new quantities. With no travellers picked, nothing changes.
			@Override
			public void onTicketSelect() {
				if (travellerList != null && travellerList.size() > 0) {
					
					travellerList.clear();
					ticketOrderAdapter.updateSubAdapter(getTicketPersonRequire(
							ticketList.get(0).getGetTicketRequire(), ticketList.get(0).getRealNameRequire()));
				}
			}
			// Opens PersonSelectActivity and tells it how many people may be picked through
			// single_num. The current selection and both requirement strings are passed along so
			// the picker can preselect and check them.
			@Override
			public void onSubListItemSelect(AdapterView<?> parent, View view,
					int position, long id) {
				
				int j = 0;
				Intent intent=new Intent(DiscountTicketOrderActivity.this,PersonSelectActivity.class);
				intent.putExtra("product_type", 0);
				// The first row always opens the picker. Under real-name rules the limit is the
				// total booked quantity (for example 2+1 gives 3); otherwise only one traveller,
				// the ticket collector, may be picked.
				if (position==0) {
					String[] realNames = ticketList.get(0)
							.getRealNameRequire().split(",");
					if (realNames != null) {
						if (realNames[0].equals("1")) {
							totalPerson = 0;
							for (j = 0; j < ticketList.size(); j++) {
								totalPerson += ticketList.get(j).getBookNum();
							}
							intent.putExtra("single_num", totalPerson);
							intent.putExtra("select_list", (ArrayList<PersonVo>)travellerList);
							intent.putExtra("traveller_message",ticketList.get(0).getGetTicketRequire());
							intent.putExtra("traveller_name_require_message",ticketList.get(0).getRealNameRequire());
							startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
						}else{
							intent.putExtra("single_num", 1);
							intent.putExtra("select_list", (ArrayList<PersonVo>)travellerList);
							intent.putExtra("traveller_message",ticketList.get(0).getGetTicketRequire());
							intent.putExtra("traveller_name_require_message",ticketList.get(0).getRealNameRequire());
							startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
						}
					}
					
				}else {
					// Rows after the first open the picker only under real-name rules. In the
					// non-real-name layout those rows are field rows, so tapping them does nothing
					// here.
					String[] realNames = ticketList.get(0)
							.getRealNameRequire().split(",");
					if (realNames != null) {
						if (realNames[0].equals("1")) {
							totalPerson = 0;
							for (j = 0; j < ticketList.size(); j++) {
								totalPerson += ticketList.get(j).getBookNum();
							}
							intent.putExtra("single_num", totalPerson);
							intent.putExtra("select_list", (ArrayList<PersonVo>)travellerList);
							intent.putExtra("traveller_message",ticketList.get(0).getGetTicketRequire());
							intent.putExtra("traveller_name_require_message",ticketList.get(0).getRealNameRequire());
							startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
						}
					}
					
				}
				
			}
			
			// The adapter reports the total as a whole-number amount, and it is shown after a yuan
			// sign with no decimal places.
			@Override
			public void onPriceChanged(int totalPrice) {
				totalPriceTextView.setText("￥"+totalPrice);
			}

			// The request code borrowed from TicketDayPriceActivity is the value
			// onActivityResult's RESULT_DAY_SELECTED case expects back from
			// DiscountTicketDayPriceActivity.
			@Override
			public void onDatePickerItemSelect(TicketVo ticketVo) {
				Intent intent =new Intent(DiscountTicketOrderActivity.this,DiscountTicketDayPriceActivity.class);
				intent.putExtra("extra_ticket", ticketVo);
				startActivityForResult(intent, TicketDayPriceActivity.RESULT_DAY_SELECTED);
				
			}
		});
		ticketListView.setAdapter(ticketOrderAdapter);
		ticketControllerImp.setOnTicketControllerCallback(new OnTicketControllerCallback() {
			
			@Override
			public void onTicketUpdateRefresh(ViewSpotDataVo viewSpotData) {
				
			}
			
			@Override
			public void onTicketProductFilter(
					List<ProductFilterTicketBean> productFilterBeans) {
				
			}
			
			// Handles the submit reply. A null reply means the commit failed and an invalid reply
			// means payment could not start; each shows its own tip. A valid reply opens the pay
			// screen and closes this one.
			@Override
			public void onTicketOrderSumited(TicketOrderReturnVo ticketOrderReturnVo) {
				if (ticketOrderReturnVo != null) {
					if (ticketOrderReturnVo.isVoVaild()) {
						loadingView.dismiss();
						Intent intent = new Intent(DiscountTicketOrderActivity.this,
								CommonDiscountPayActivity.class);
						intent.putExtra("extra_member", member);
						// Collects the order ids of every returned order, while the payment amount
						// and number are taken from the first order only.
						List<Integer> ticketOrderIds=new ArrayList<>();
						for (int i = 0; i < ticketOrderReturnVo.getOrderList().size(); i++) {
							ticketOrderIds.add(ticketOrderReturnVo.getOrderList().get(i).getOrderId());
						}
						UnionPayTnVo unionPayTnVo = null;
						if (ticketOrderReturnVo != null) {
							unionPayTnVo=new UnionPayTnVo();
							unionPayTnVo.setOrderNo(ticketOrderReturnVo.getOrderList().get(0).getSubOrderNo());
							// The total money arrives as a string and is parsed with
							// Integer.parseInt, so a value such as "120" becomes 120. Text that is
							// not a plain integer throws NumberFormatException.
							unionPayTnVo.setOrderMoney(Integer.parseInt(ticketOrderReturnVo.getOrderList().get(0).getOrderTotalMoney()));
						}
						intent.putExtra("extra_order_return", (ArrayList<Integer>)ticketOrderIds);
						intent.putExtra("extra_order", unionPayTnVo);
						// The value 3 marks the pay screen's entry source. The empty label and
						// item lists and person_num 0 are fixed extras that the pay screen
						// receives with this route.
						intent.putExtra("extra_order_from", 3);
						intent.putExtra("label_list", new ArrayList<>());
						intent.putExtra("item_list", new ArrayList<>());
						intent.putExtra("person_num", 0);
						
						// Reports the purchase to AppTrack_2246: the first ticket's id as the
						// product, the first order's total as the price, and a fixed quantity of
						// "1". The order number and total are reported separately.
						HashMap<String, String> skuAttrmap = new HashMap<String, String>();
						skuAttrmap.put("sp_pid",
								ticketList.get(0).getTicketId()+"");
						skuAttrmap.put("sp_price", ticketOrderReturnVo
								.getOrderList().get(0).getOrderTotalMoney() + "");
						skuAttrmap.put("sp_quantity", "1");
						AppTrack_2246.setSku(skuAttrmap);
						HashMap<String, String> orderAttrmap = new HashMap<String, String>();
						orderAttrmap.put("orderid", ticketOrderReturnVo
								.getOrderList().get(0).getSubOrderNo());
						orderAttrmap.put("ordertotal",
								ticketOrderReturnVo.getOrderList().get(0)
										.getOrderTotalMoney()
										+ "");
						AppTrack_2246.setOrder(orderAttrmap);

						// Builds a key=value&... remark from the stored user_id (which falls back
						// to "0"), the first sub-order number, its total, the channel name,
						// IsImmediately=1 and the device number, and sends it with the
						// completed-booking page view.
						String jumpRemark = "MemberID=" + Settings
								.getSharedPreference(
										"user_id", "0")
								+ "&"
								+ "OrderNo="
								+ ticketOrderReturnVo.getOrderList().get(0)
										.getSubOrderNo() + "&" + "RMB="
								+ ticketOrderReturnVo.getOrderList().get(0)
										.getOrderTotalMoney() + "&" + "ChannelName="
								+ Utility.getChannelName(DiscountTicketOrderActivity.this)+"&"
										+ "IsImmediately=1"+"&"+"DeviceNo="+AppUtils.getDeviceNo(DiscountTicketOrderActivity.this);
								
								
						AppTrack_2246.countView("_正式预定完成页", jumpRemark);
					
						// The order screen is finished after the pay screen starts, so pressing
						// back from payment does not return to an already submitted form.
						startActivity(intent);
						finish();
					}else {
						loadingView.dismiss();
						showTipWindow(getResources().getString(R.string.common_discount_order_pay_failed), false);
					}
				}else {
					loadingView.dismiss();
					showTipWindow(getResources().getString(R.string.common_commit_order_failed), false);
				}
				
			}

			@Override
			public void onTicketMoreRefresh(ViewSpotDataVo viewSpotData) {
				
			}

			@Override
			public void onTicketDetail(ViewSpotDetailVo viewSpotDetailVo) {
			}
		});
	}
	/**
	 * Validates each traveller in order: a non-empty name, then a phone accepted by isMobileNO,
	 * then the fields flagged "1" in the first ticket's ticket requirement string. Positions 0 and
	 * 1 (name and phone) are skipped in the flag loop because they were already checked. It stops
	 * at the first traveller with a missing name, phone, email or ID. An empty list
	 * returns true.
	 */
	public boolean isTravellerDataValid() {
		boolean result = true;
		String travellerMessage = ticketList.get(0)
				.getGetTicketRequire();
		for (int i = 0; i < travellerList.size(); i++) {
			if (i == 0) {
				if (!travellerList.get(i).getName().equals("")) {
					result = true;
				} else {
					result = false;
				}
			} else {
				if (result && !travellerList.get(i).getName().equals("")) {
					result = true;
				} else {
					result = false;
				}
			}
			if (!result) {
				showDialogBox(getResources().getString(
						R.string.ticket_travler_name_not_null));
				break;
			}
			if (result
					&& !(travellerList.get(i).getTelephone() == null)
					&& isMobileNO(travellerList.get(i).getTelephone().trim())) {
				result = true;
			} else {
				result = false;
			}
			if (!result) {
				showDialogBox(getResources().getString(
						R.string.ticket_travler_telephone_not_null));
				break;
			}
			String[] userMessages = travellerMessage.split(",");
			for (int j = 0; j < userMessages.length; j++) {
				if (userMessages[j].equals("1")) {
					switch (j) {
					case 0:
						continue;
					case 1:
						continue;
					case 2:
						if (result
								&& !travellerList.get(i).getEmail()
										.trim().equals("")) {
							result = true;
						} else {
							result = false;
						}
						if (!result) {
							showDialogBox(getResources().getString(
									R.string.ticket_travler_email_not_null));
						}
						break;
					case 3:
						if (result
								&& !(travellerList.get(i).getIdcardType() == 0)) {
							result = true;
						} else {
							result = false;
						}
						if (result
								&& !travellerList.get(i).getIdCode()
										.trim().equals("")) {
							result = true;
						} else {
							result = false;
						}
						if (!result) {
							showDialogBox(getResources().getString(
									R.string.ticket_travler_card_not_null));
						}
						break;
					}
				}
			}
			if (!result) {
				break;
			}
		}
		return result;
	}
	public boolean isTravellerNormal() {
		boolean result = true;
		String travellerMessage = ticketList.get(0)
				.getGetTicketRequire();
		for (int i = 0; i < travellerList.size(); i++) {
			if (i == 0) {
				if (!travellerList.get(i).getName().equals("")) {
					result = true;
				} else {
					result = false;
				}
			} else {
				if (result && !travellerList.get(i).getName().equals("")) {
					result = true;
				} else {
					result = false;
				}
			}
			if (result
					&& !(travellerList.get(i).getTelephone() == null)
					&& isMobileNO(travellerList.get(i).getTelephone().trim())) {
				result = true;
			} else {
				result = false;
			}
			// Extra fields depend on the value that travellerMessage returns for the pick-up
			// string. Above 2, an ID type other than 0 and a non-blank ID code are required. Above
			// 2 but not 3, a non-blank email is required as well.
			if (travellerMessage(travellerMessage) > 2) {
				if (travellerMessage(travellerMessage) == 3) {
					if (result
							&& !(travellerList.get(i).getIdcardType() == 0)) {
						result = true;
					} else {
						result = false;
					}
					if (result
							&& !travellerList.get(i).getIdCode().trim()
									.equals("")) {
						result = true;
					} else {
						result = false;
					}
				} else {
					if (result
							&& !(travellerList.get(i).getIdcardType() == 0)) {
						result = true;
					} else {
						result = false;
					}
					if (result
							&& !travellerList.get(i).getIdCode().trim()
									.equals("")) {
						result = true;
					} else {
						result = false;
					}
					if (result
							&& !travellerList.get(i).getEmail().trim()
									.equals("")) {
						result = true;
					} else {
						result = false;
					}
				}
			}
		}
		return result;
	}
	/**
	 * Builds one arrow row per picked traveller, showing that traveller's name. The first row gets
	 * the ticket-collector label and the rest are numbered, so three travellers give the labels
	 * 出行人1（取票人）, 出行人2 and 出行人3.
	 */
	public List<FilterItemVo> getTravellerList (List<PersonVo> travellerList){
		List<FilterItemVo> list=new ArrayList<>();
		try {
			for (int i = 0; i < travellerList.size(); i++) {
				FilterItemVo filterItem2 = new FilterItemVo();
				filterItem2.setItemType(FilterItemType.FILTER_STRING_PRICE_ARROW);
				if(i==0){
					filterItem2.setItemName("出行人1（取票人）");
				}else {
					
					filterItem2.setItemName("出行人"+(i+1));
				}
				FilterItemValueVo filterItemValue = new FilterItemValueVo();
				filterItemValue.setValue("");
				// Concatenating with "" turns a null name into the text "null" instead of
				// throwing.
				filterItemValue.setValueName(travellerList.get(i).getName() + "");
				filterItem2.setItemValue(filterItemValue);
				filterItem2.setItemDefaultValue(filterItemValue);
				list.add(filterItem2);
			}
		} catch (Exception e) {
		}
		
		return list;
	}
	/**
	 * Side effect: replaces travellerList with one new PersonVo that holds only the fields flagged
	 * "1" in personRequire. Positions: 0 name, 1 phone, 2 email, 3 ID type row followed by ID code
	 * row. Because the traveller is added after the try, a parse failure still leaves one partly
	 * filled traveller.
	 */
	public List<FilterItemVo> getSinglePersonRequire(String personRequire, PersonVo traveller){
		List<FilterItemVo> list=new ArrayList<>();
		FilterItemVo filterItem;
		PersonVo singleTraveller =new PersonVo();
		travellerList.clear();
		try {
			
			String[] userMessages=personRequire.split(",");
			if (userMessages != null) {
				for (int i = 0; i < userMessages.length; i++) {
					if (userMessages[i].equals("1")) {
						filterItem = new FilterItemVo();
						filterItem.setItemType(FilterItemType.FILTER_STRING);
						 String title = "";
						FilterItemValueVo filterItemValue = new FilterItemValueVo();
						filterItemValue.setValue("");
						switch (i) {
						case 0:
							FilterItemVo filterItem2 = new FilterItemVo();
							filterItem2.setItemType(FilterItemType.FILTER_STRING_PRICE_ARROW);
							title = getString(R.string.product_single_consignee_name);
							filterItemValue
									.setValueName(traveller.getName() + "");
							filterItem2.setItemName(title);
							filterItem2.setItemValue(filterItemValue);
							filterItem2.setItemDefaultValue(filterItemValue);
							list.add(filterItem2);
							singleTraveller.setTravelId(traveller.getTravelId());
							singleTraveller.setName(traveller.getName());
							continue;
						case 1:
							title = getString(R.string.common_mobile);
							filterItemValue.setValueName(traveller
									.getTelephone() + "");
							filterItem.setItemName(title);
							filterItem.setItemValue(filterItemValue);
							filterItem.setItemDefaultValue(filterItemValue);
							list.add(filterItem);
							singleTraveller
									.setTelephone(traveller.getTelephone());
							continue;
						case 2:
							title = getString(R.string.common_mail);
							filterItemValue.setValueName(traveller.getEmail()
									+ "");
							filterItem.setItemName(title);
							filterItem.setItemValue(filterItemValue);
							filterItem.setItemDefaultValue(filterItemValue);
							list.add(filterItem);
							singleTraveller.setEmail(traveller.getEmail());
							continue;
						case 3:
							title = getString(R.string.product_traveller_credentials_code);
							filterItemValue.setValueName(traveller.getIdCode()
									+ "");
							FilterItemVo filterItem3 = new FilterItemVo();
							filterItem3.setItemType(FilterItemType.FILTER_STRING);
							
							
								FilterItemValueVo filterItemValue2 = new FilterItemValueVo();
								filterItemValue2.setValue("");
								filterItemValue2
										.setValueName(getCardType(traveller.getIdcardType()));
								filterItem3.setItemName(getString(R.string.product_traveller_credentials_type));
								filterItem3.setItemValue(filterItemValue2);
								filterItem3.setItemDefaultValue(filterItemValue2);
								list.add(filterItem3);
							
							
							filterItem.setItemName(title);
							filterItem.setItemValue(filterItemValue);
							filterItem.setItemDefaultValue(filterItemValue);
							list.add(filterItem);
							singleTraveller.setIdCode(traveller.getIdCode());
							singleTraveller.setIdcardType(traveller
									.getIdcardType());
							continue;
						default:
							continue;
						}

					}
				}
			}
		} catch (Exception e) {
		}
		travellerList.add(singleTraveller);
		return list;
	}
	/**
	 * Builds the blank traveller rows shown before anyone is picked. If the first real-name flag
	 * is "1", only one arrow row is built. Otherwise one row is built per position flagged "1" in
	 * personRequire: 0 is the name (arrow row), 1 the mobile, 2 the email, and 3 an ID type row
	 * followed by an ID code row.
	 */
	public List<FilterItemVo> getTicketPersonRequire(String personRequire, String isRealName){
		List<FilterItemVo> list=new ArrayList<>();
		FilterItemVo filterItem;
		try {
			String[] realNames = isRealName.split(",");
			if (realNames != null) {
				if (realNames[0].equals("1")) {
					filterItem = new FilterItemVo();
					filterItem
							.setItemType(FilterItemType.FILTER_STRING_PRICE_ARROW);
					String title ="出行人1（取票人）";
					filterItem.setItemName(title);
					FilterItemValueVo filterItemValue = new FilterItemValueVo();
					filterItemValue.setValue("");
					filterItemValue.setValueName("");
					filterItem.setItemValue(filterItemValue);
					filterItem.setItemDefaultValue(filterItemValue);
					list.add(filterItem);
				} else {
					// For example, the flags "1,1,0,1" give four rows: name, mobile, ID type and
					// ID code. Positions past 3 are ignored because the switch has no case for
					// them.
					String[] userMessages = personRequire.split(",");
					if (userMessages != null) {
						for (int i = 0; i < userMessages.length; i++) {
							if (userMessages[i].equals("1")) {
								filterItem = new FilterItemVo();
								filterItem.setItemType(FilterItemType.FILTER_STRING);
								String title = "";
								FilterItemValueVo filterItemValue = new FilterItemValueVo();
								switch (i) {
								case 0:
									title = getString(R.string.product_single_consignee_name);
									filterItem
											.setItemType(FilterItemType.FILTER_STRING_PRICE_ARROW);
									filterItemValue.setValue("");
									filterItemValue.setValueName("");
									filterItem.setItemName(title);
									filterItem.setItemValue(filterItemValue);
									list.add(filterItem);
									continue;
								case 1:
									title = getString(R.string.common_mobile);
									filterItem.setItemName(title);
									filterItemValue.setValue("");
									filterItemValue.setValueName("");
									filterItem.setItemValue(filterItemValue);
									list.add(filterItem);
									continue;
								case 2:
									title = getString(R.string.common_mail);
									filterItem.setItemName(title);
									filterItemValue.setValue("");
									filterItemValue.setValueName("");
									filterItem.setItemValue(filterItemValue);
									list.add(filterItem);
									continue;
								case 3:
									title = getString(R.string.product_traveller_credentials_code);
									FilterItemVo filterItem2 = new FilterItemVo();
									filterItem2.setItemType(FilterItemType.FILTER_STRING);
									
										// A fresh value object is used for the ID type row, and
										// another for the code row, so the two rows do not share
										// the same value instance.
										filterItemValue = new FilterItemValueVo();
										filterItemValue.setValue("");
										filterItemValue.setValueName("");
										filterItem2
												.setItemName(getString(R.string.product_traveller_credentials_type));
										filterItem2
												.setItemValue(filterItemValue);
										list.add(filterItem2);
									
									
									filterItem.setItemName(title);
									 filterItemValue = new FilterItemValueVo();
									filterItemValue.setValue("");
									filterItemValue.setValueName("");
									filterItem.setItemValue(filterItemValue);
									list.add(filterItem);
									continue;
								}

							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return list;
	}
	/**
	 * Maps an ID type code to its display label. Codes not in the map (for example 0 or 2) return
	 * null, which callers show through string concatenation.
	 */
	private String getCardType(Integer cardType) {
		LinkedHashMap<Integer, String> credentialsCardTypeData = new LinkedHashMap<Integer, String>();
		credentialsCardTypeData.put(1, "身份证");
		credentialsCardTypeData.put(3, "军官证");
		credentialsCardTypeData.put(4, "回乡证");
		credentialsCardTypeData.put(6, "台胞证");
		credentialsCardTypeData.put(7, "其他");
		return credentialsCardTypeData.get(cardType);
	}
	/**
	 * Branches on the result code that the picker screens send back. Each case reads its own extra
	 * from data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case PersonSelectActivity.REQUEST_PERSON_LIST_CODE:
			// Replaces the list object rather than filling it, so the adapter never holds a
			// reference to it; a null extra leaves travellerList null and the submit button then
			// fails at travellerList.size().
			travellerList = (List<PersonVo>) data
					.getSerializableExtra("traveller_list");
			if (travellerList != null && travellerList.size() > 0) {
				// Under real-name rules, a single picked traveller is shown as a plain name row.
				// Otherwise getSinglePersonRequire shows that traveller's required fields as rows
				// and trims travellerList to the flagged fields only.
				if (travellerList.size() == 1 && ticketList != null && ticketList.get(0) != null) {
					String[] realNames = ticketList.get(0)
							.getRealNameRequire().split(",");
					if (realNames != null) {
						if (realNames[0].equals("1")) {
							ticketOrderAdapter
									.updateSubAdapter(getTravellerList(travellerList));
						} else {
							ticketOrderAdapter.updateSubAdapter(getSinglePersonRequire(
									ticketList.get(0)
											.getGetTicketRequire(),
									travellerList.get(0)));
						}
					}

				} else {
					// Two or more travellers are always shown as numbered name rows, whatever the
					// real-name flag says.
					ticketOrderAdapter
							.updateSubAdapter(getTravellerList(travellerList));
				}
			}
			break;
			// The picked date and price id are copied into every ticket. This is what makes the
			// date check on the next-step button pass for all of them.
			case TicketDayPriceActivity.RESULT_DAY_SELECTED:
				CalendarPriceVo calendarPriceVo = (CalendarPriceVo) data.getSerializableExtra("extra_ticket");
				if (ticketList != null) {
					for (int i = 0; i < ticketList.size(); i++) {
						ticketList.get(i).setDepartDate(calendarPriceVo.getDate());
						ticketList.get(i).setTPPID(calendarPriceVo.getPriceId());
					}
				}
				
				// Passes the picked calendar entry to the adapter so the date row and any prices
				// that depend on it can refresh.
				ticketOrderAdapter.updateDate(calendarPriceVo);
				
				break;
		}
	}	
	/**
	 * Shows the leave-booking confirmation whenever the back key is pressed. The method returns
	 * false for every key, so the event is not reported as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(getString(R.string.common_leave_booking),getString(R.string.common_cancel),new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}

			},getString(R.string.common_ok), new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}

			});
		}
		return false;
	}
	/**
	 * Records the fillingOrder event and opens the analytics page span. onPause closes that span
	 * with the same page name, so the two calls must keep matching names.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(cynerixApplication, "fillingOrder");
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("填写订单");
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("填写订单");
	}
}
