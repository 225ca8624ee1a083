/*
 * Runs the order form for a discounted service product. onCreate reads a CalendarPriceVo and a
 * TourDetailVo from the launching Intent. The discount controller then returns an order template
 * that is stored in the shared tourOrderVo field. After that, the quantity picker, traveller
 * selection, arrival-date picker and submit button each read or write that one object. findViews
 * must run before bindViews, because bindViews registers callbacks on the controllers and views
 * that findViews creates. Traveller choices return through onActivityResult. A successful submit
 * opens the pay screen and closes this form.
 */
package com.cynerix.android.view.product;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MyCynerixControllerCallback;
import com.cynerix.android.controller.callback.OnServerPhoneReceivedCallback;
import com.cynerix.android.controller.callback.OnTourOrderCallback;
import com.cynerix.android.controller.callback.OnTourOrderSubmitReturnCallback;
import com.cynerix.android.controller.imp.DiscountControllerImp;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.PriceVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourOrderBookReturnVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.model.UnionPayTnVo;
import com.cynerix.android.model.adapter.FilterListAdapter;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.util.Utility;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonDiscountPayActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.widget.DateTimePicker;
import com.cynerix.aoyouframework.widget.WheelDataPicker;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrovel.apptrack.AppTrack_2246;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DiscountNativeServiceOrderActivity extends BaseActivity {
	/**
	 * Intent key for the TourDetailVo. The calendar price entry uses the separate key
	 * EXTRA_TOUR_NATIVE_SERVICE_DETAIL, so the two constants are easy to swap by mistake.
	 */
	public static final String EXTRA_NATIVE_SERVICE_DETAIL= "extra_detail" ;
	/**
	 * Intent key for the CalendarPriceVo. onCreate calls a method on the value straight away, so
	 * the caller must always supply it.
	 */
	public static final String EXTRA_TOUR_NATIVE_SERVICE_DETAIL = "native_service_detail" ;
	public static final String EXTRA_TOUR_NATIVE_SERVICE_TYPE = "native_service_type" ;
	/**
	 * Intent key for the sub type, read into tourSubType with a default of 0. Sub types 3, 4, 5
	 * and 6 change the layout, the traveller rows and the validation rules.
	 */
	public static final String EXTRA_TOUR_NATIVE_SERVICE_SUB_TYPE = "sub_type" ;
	/**
	 * Compared against nativeServiceType in bindViews.
	 */
	public static final int EXTRA_TOUR_NATIVE_SERVICE_TYPE_VALUE = 1 ;
    private TourDetailVo tourDetailVo ;
	
	/**
	 * Read from the Intent, defaulting to 0 when the extra is absent.
	 */
	private int nativeServiceType ;
	/**
	 * Supplies the activity id, the start date and the min/max booking numbers that seed both the
	 * order and the quantity picker.
	 */
	private CalendarPriceVo calendarPriceVo ;
	
	//UI elements
	private TextView serviceNameTextView ;
	private TextView useDateTextView ;
	private TextView cynerixPriceTextView ;
	private TextView countTextView ;
	private TextView totalPriceTextView ;
	private EditText emailEditText ;
	private EditText nameEditText ;
	private EditText phoneEditText ;
	private TextView nameClearBtn ;
	private TextView mailClearBtn ;
	private TextView mobileClearBtn ;
	
	
	/**
	 * Row that opens the contract screen, but only once the order template has loaded.
	 */
	private RelativeLayout contractInfo ;
	/**
	 * Row that opens the quantity picker.
	 */
	private RelativeLayout serviceNumButton ;

	/**
	 * Shown while no travellers are chosen; getTravelerList hides it once rows exist.
	 */
	private RelativeLayout travelerButton ;
	private LinearLayout travelerDividerLayout ;
	private ListView travelerListView ;
	private Button nextButton ;
	private Button telephoneButton;

	/**
	 * Arrival-date views; only sub type 5 keeps them visible.
	 */
	private TextView arriveDateTextView ;
	private View arriveDateRootView ;
	private View arrivDateClickView ;
	private TextView travellerInfoTitle ;
	//Controller
	private MyCynerixControllerImp cynerixControllerImp ;
	private TourControllerImp tourControllerImp ;
	/**
	 * Shows the FilterItemVo rows that getTravelerList builds from travelerList.
	 */
	private FilterListAdapter travelerAdapter ;
	/**
	 * This one list instance is stored in tourOrderVo and sent to the person picker. It is cleared
	 * and refilled in place rather than replaced, so the order always sees the current selection.
	 */
	private List<PersonVo> travelerList;
	private DiscountControllerImp discountControllerImp ;

	/**
	 * Set to "now" in bindViews and used as the default arrival date when the order arrives.
	 */
	private Calendar currentDate ;
	
	//Model
	private TourOrderVo tourOrderVo ;
	/**
	 * Placeholder member with id -1 and name "Guest". It is attached to the submitted order and
	 * passed to the pay screen.
	 */
	private PersonVo member ;
	/**
	 * Quantity picker bounded by the calendar entry's min and max booking numbers.
	 */
	private WheelDataPicker wheelDataPicker ;
	private Button goTicketOrderBtn ;
	
	
	/**
	 * Fixed at 99 in findViews. isTraveller validates only when the value is 99; it is also passed
	 * to the contract screen and to the order request.
	 */
	private int tourType ;
	private int tourSubType ;
	/**
	 * Passed as the last argument of the service-phone request.
	 */
	private int TYPE = 1 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Intent extras below are read before init(), because bindViews needs calendarPriceVo
		// and tourSubType to lay out the form.
		super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(R.string.product_filling_out_order));
		baseTicketDateList.setVisibility(View.VISIBLE);
		baseTicketDateList.setBackgroundResource(R.drawable.btn_public_telephone_selector);
		setContentView(R.layout.activity_tour_native_service_order);
		calendarPriceVo = (CalendarPriceVo) this.getIntent().getSerializableExtra(EXTRA_TOUR_NATIVE_SERVICE_DETAIL);

        LogTools.e(this, "Dsicount Activity id:" + this.calendarPriceVo.getActivityId());
		tourSubType = this.getIntent().getIntExtra(EXTRA_TOUR_NATIVE_SERVICE_SUB_TYPE, 0);
		nativeServiceType = this.getIntent().getIntExtra(EXTRA_TOUR_NATIVE_SERVICE_TYPE, 0);
		tourDetailVo = (TourDetailVo) this.getIntent().getSerializableExtra(DiscountNativeServiceOrderActivity.EXTRA_NATIVE_SERVICE_DETAIL) ;

        // An activity id of 0 on the calendar entry falls back to the detail's id, so tourDetailVo
        // must be present whenever that happens.
        if(this.calendarPriceVo.getActivityId() == 0){
            this.calendarPriceVo.setActivityId(tourDetailVo.getActivityId());
        }

		member = new PersonVo() ;
		member.setMemberId(-1) ;
		member.setName("Guest");
		// This loading view is dismissed by the order-template callback, on both success and
		// failure.
		showLoadingView();
		init();
	}
	
	@Override
	public void findViews() {
		// Creates the controllers and containers as well as looking up views; bindViews registers
		// its callbacks on these objects, so they must exist first.
		tourControllerImp = new TourControllerImp(this) ;
		cynerixControllerImp = new MyCynerixControllerImp(this) ;
		tourType = 99;
		travelerAdapter = new FilterListAdapter(this, new ArrayList<FilterItemVo>());
		this.travelerList = new ArrayList<PersonVo>();

		discountControllerImp = new DiscountControllerImp(this);

		serviceNameTextView =(TextView) findViewById(R.id.tour_order_name) ;
		useDateTextView = (TextView) findViewById(R.id.tour_order_use_date) ;
		cynerixPriceTextView = (TextView) findViewById(R.id.tour_order_cynerix_price) ;
		countTextView = (TextView) findViewById(R.id.tour_order_count) ;
		totalPriceTextView = (TextView) findViewById(R.id.ticket_order_total_price);
		
		emailEditText = (EditText) findViewById(R.id.tour_order_customer_email) ;
		nameEditText = (EditText) findViewById(R.id.tour_order_customer_name) ;
		phoneEditText = (EditText) findViewById(R.id.tour_order_customer_phone) ;
		nextButton = (Button) findViewById(R.id.ticket_order_item_add) ;
		travelerButton = (RelativeLayout) findViewById(R.id.tour_order_travler_name_layout) ;
		serviceNumButton = (RelativeLayout) findViewById(R.id.tour_native_service_num) ;
		contractInfo = (RelativeLayout) findViewById(R.id.tour_order_contract_info) ;
		nameClearBtn = (TextView)findViewById(R.id.tour_order_name_clear);
		mailClearBtn = (TextView)findViewById(R.id.tour_order_mail_clear);
		mobileClearBtn = (TextView)findViewById(R.id.tour_order_mobile_clear);
		
		travelerListView = (ListView) findViewById(R.id.tour_order_traveler_list);
		travelerDividerLayout = (LinearLayout) findViewById(R.id.traveler_divider_layout);

		arriveDateTextView = (TextView) findViewById(R.id.arrive_date) ;
		arriveDateRootView = findViewById(R.id.arrive_layout) ;
		arrivDateClickView = findViewById(R.id.arrive_date_layout) ;
		travellerInfoTitle = (TextView) findViewById(R.id.product_traveller_info_title);

	}
	
	@Override
	public void bindViews() {
		// Only sub type 5 keeps the arrival-date row.
		if(tourSubType != 5){
			arriveDateRootView.setVisibility(View.GONE);
		}

		// Sub types 3, 4, 5 and 6 get the per-traveller title and a hidden divider; every other
		// sub type gets the combined ticket/traveller title.
		if(tourSubType == 3 || tourSubType == 5 || tourSubType == 6 || tourSubType == 4){
			travellerInfoTitle.setText(getString(R.string.product_traveller_info));
			travelerDividerLayout.setVisibility(View.GONE);

		}else{
			travellerInfoTitle.setText(getString(R.string.product_ticket_or_traveller_info));
		}
		currentDate = Calendar.getInstance(Locale.CHINA);
		if(nativeServiceType == EXTRA_TOUR_NATIVE_SERVICE_TYPE_VALUE){

		}
		
		// Prefills contact fields from shared preferences, which onReceivedMemberUpdateInfo writes
		// back after a successful update.
		emailEditText.setText(Settings.getSharedPreference("user_email", ""));
		nameEditText.setText(Settings.getSharedPreference("user_name", ""));
		phoneEditText.setText(Settings.getSharedPreference("user_phone", ""));

		// This runs after the sub-type branch, so the divider ends up INVISIBLE for every sub type
		// until getTravelerList sets it GONE.
		travelerDividerLayout.setVisibility(View.INVISIBLE);
		travelerListView.setAdapter(travelerAdapter);
		// The clear buttons start hidden; each field's focus listener and text watcher toggle its
		// button.
		mailClearBtn.setVisibility(View.INVISIBLE);
		nameClearBtn.setVisibility(View.INVISIBLE);
		mobileClearBtn.setVisibility(View.INVISIBLE);
		
		// On focus the hint is cleared and the clear button shows if there is text. On losing
		// focus the hint returns and the button hides, even when text remains.
		emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					emailEditText.setHint("");
					if (emailEditText.getText().toString().length()>0) {
						mailClearBtn.setVisibility(View.VISIBLE);
					}
				}else {
					emailEditText.setHint(getString(R.string.common_input_email_address));
					mailClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		// After every edit, the clear button is visible only when the field is non-empty; deleting
		// the last character hides it.
		emailEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (emailEditText.getText().toString().length()>0) {
					mailClearBtn.setVisibility(View.VISIBLE);
				}else {
					mailClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});

		// Same focus pattern as the email field, restoring the mobile-number hint on blur.
		phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					phoneEditText.setHint("");
					if (phoneEditText.getText().toString().length()>0) {
						mobileClearBtn.setVisibility(View.VISIBLE);
					}
				}else {
					phoneEditText.setHint(getString(R.string.common_input_cellphone_num));
					mobileClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		// Same watcher pattern as the email field, for the mobile clear button.
		phoneEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (phoneEditText.getText().toString().length()>0) {
					mobileClearBtn.setVisibility(View.VISIBLE);
				}else {
					mobileClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});

		// Same focus pattern, restoring the name hint on blur.
		nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					nameEditText.setHint("");
					if (nameEditText.getText().toString().length()>0) {
						nameClearBtn.setVisibility(View.VISIBLE);
					}
				}else {
					nameEditText.setHint(getString(R.string.common_input_name));
					nameClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		// Same watcher pattern, for the name clear button.
		nameEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (nameEditText.getText().toString().length()>0) {
					nameClearBtn.setVisibility(View.VISIBLE);
				}else {
					nameClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		// Taps before the order template has loaded do nothing, because the contract screen needs
		// tourOrderVo.
		contractInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				if(tourOrderVo!=null){
					Intent intent = new Intent(DiscountNativeServiceOrderActivity.this,
							TourContractInfoActivity.class) ;
					intent.putExtra("tour_order", tourOrderVo) ;
					intent.putExtra("tour_type", tourType) ;
					startActivity(intent) ;
				}
			}
		});

		// The selectable range runs from calendarPriceVo's min booking number to its max booking
		// number.
		wheelDataPicker = new WheelDataPicker(this, 1, 
				getString(R.string.product_select_single_quantity), calendarPriceVo.getMinBookNum(), calendarPriceVo.getMaxBookNum(), 1);
		wheelDataPicker.generatePicker();
		wheelDataPicker.setOnPositiveButtonClick(new WheelDataPicker.OnPositiveButtonClick() {
			
			@Override
			public void onReceivedSingleResult(String selectedValue, int selectedPosition) {
				// selectedPosition is used directly as the guest count. A change of count drops
				// the chosen travellers, because they were picked for the old count. Example: two
				// travellers are chosen and the user picks 3, so the list is emptied. Picking the
				// same count keeps them.
				if(selectedPosition!=tourOrderVo.getGusetCount()){
					travelerList.clear();
					tourOrderVo.setTravelerList(travelerList);		
					travelerAdapter.setList(getTravelerList(travelerList));
					travelerAdapter.notifyDataSetChanged();

					// This must come after getTravelerList, which always shows the list view and
					// hides the button; these lines restore the empty-state layout.
					travelerDividerLayout.setVisibility(View.GONE);
					travelerButton.setVisibility(View.VISIBLE);
					travelerListView.setVisibility(View.GONE);
				}

				
				tourOrderVo.setGusetCount(selectedPosition);
				countTextView.setText(selectedPosition +"张") ;
				// Total is unit price times count, without trailing zeros. Example: price 99.5 and
				// count 3 gives 298.5, stored as "298.5".
				tourOrderVo.setTotalPrice(""+ new BigDecimal(tourOrderVo.getOrginalPrice()).multiply(new BigDecimal(selectedPosition)).stripTrailingZeros().toPlainString());
				totalPriceTextView.setText(getString(R.string.common_money_label_cn) + tourOrderVo.getTotalPrice()) ;
			}
			
			@Override
			public void onReceivedDoubleResult(String selectedValue, String selectedValue2,
					int selectedPosition, int selectedPosition2) {
				
			}
		});

		serviceNumButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				wheelDataPicker.showPicker(view);

			}
		});

		// Only users whose id is not "0" can reopen the person picker by tapping a row; the
		// current selection is passed so it can be edited.
		travelerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(!"0".equals(cynerixApplication.getUserAgent().getUserId())){
					Intent intent = new Intent(DiscountNativeServiceOrderActivity.this,
							PersonSelectActivity.class);
					intent.putExtra("single_num", tourOrderVo.getGusetCount());
					intent.putExtra("product_type", 2);
					intent.putExtra("product_sub_type", tourSubType);
					// The second single_num put overwrites the first one. Sub types 3, 4, 5 and 6
					// allow as many people as the guest count; every other sub type allows exactly
					// 1.
					if(tourSubType==3
							|| tourSubType==5
							|| tourSubType==6
							|| tourSubType==4){
						intent.putExtra("single_num", tourOrderVo.getGusetCount());
					}else{
						intent.putExtra("single_num", 1);
					}
					// The cast holds because findViews creates travelerList as an ArrayList.
					intent.putExtra("select_list", (ArrayList<PersonVo>)travelerList);
					startActivityForResult(intent,PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
				}
			}
		});
		
		travelerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				// A logged-in user goes straight to the person picker. Otherwise the contact
				// fields are checked in order: email present, email format, phone present, phone
				// format, name present. The first failure shows its message, and only a fully
				// valid form registers a non-member.
				if(!"0".equals(cynerixApplication.getUserAgent().getUserId())){
					if (tourOrderVo == null) {
						return;
					}
					Intent intent = new Intent(DiscountNativeServiceOrderActivity.this,
							PersonSelectActivity.class);
					intent.putExtra("single_num", tourOrderVo.getGusetCount());
					intent.putExtra("product_type", 2);
					intent.putExtra("product_sub_type", tourSubType);
					if(tourSubType==3
							|| tourSubType==5
							|| tourSubType==6
							|| tourSubType==4){
						intent.putExtra("single_num", tourOrderVo.getGusetCount());
					}else{
						intent.putExtra("single_num", 1);
					}
					intent.putExtra("select_list", (ArrayList<PersonVo>)travelerList);
					startActivityForResult(intent,PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
				} else {
					//未登录用户先以非会员身份注册
					if(emailEditText.getText().toString().length()<=0){
						showDialogBox(getResources().getString(R.string.common_input_email_address));
					}else{
						boolean isEmail=isEmail(emailEditText.getText().toString());
						if(!isEmail){
							showDialogBox(getResources().getString(R.string.common_input_correct_email));
						}else{
							if(phoneEditText.getText().toString().length()<=0){
								showDialogBox(getResources().getString(R.string.common_input_cellphone_num));
							}else{
								boolean isCellPhone=isMobileNO(phoneEditText.getText().toString());
								if(!isCellPhone){
									showDialogBox(getResources().getString(R.string.common_input_correct_cellphone));
								}else{
									if(nameEditText.getText().toString().length()<=0){
										showDialogBox(getResources().getString(R.string.common_input_name));
									}else{

										// A member id of -1 marks this as a non-member
										// registration; onReceivedMemberRegister then opens the
										// person picker.
										MemberVo mVo = new MemberVo() ;
										mVo.setMemberID(-1) ;
										mVo.setMobile(phoneEditText.getText().toString());
										mVo.setEmail(emailEditText.getText().toString());
										mVo.setName(nameEditText.getText().toString());
										cynerixControllerImp.nonMemberRegister(mVo);
									}
								}
							}
						}
					}

				}
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				// Submission runs the same contact checks as the traveller button. It then
				// requires at least one traveller, and isTraveller shows its own message for the
				// first bad field. The order must also have loaded.
				if(emailEditText.getText().toString().length()<=0){
					showDialogBox(getResources().getString(R.string.common_input_email_address));
				}else{
					boolean isEmail=isEmail(emailEditText.getText().toString());
					if(!isEmail){
						showDialogBox(getResources().getString(R.string.common_input_correct_email));
					}else{
						if(phoneEditText.getText().toString().length()<=0){
							showDialogBox(getResources().getString(R.string.common_input_cellphone_num));
						}else{
							boolean isCellPhone=isMobileNO(phoneEditText.getText().toString());
							if(!isCellPhone){
								showDialogBox(getResources().getString(R.string.common_input_correct_cellphone));
							}else{
								if(nameEditText.getText().toString().length()<=0){
									showDialogBox(getResources().getString(R.string.common_input_name));
								}else{
									if(!ListUtil.isNotEmpty(travelerList)){
										showDialogBox(getResources().getString(R.string.product_select_single_consignee));
									}else {
										if (isTraveller(travelerList)&&tourOrderVo!=null) {
											// The contact person is built from the form fields,
											// not from any saved profile.
											PersonVo contactPerson = new PersonVo();
											contactPerson.setName(nameEditText.getText().toString());
											contactPerson.setTelephone(phoneEditText.getText().toString());
											contactPerson.setEmail(emailEditText.getText().toString());
											tourOrderVo.setContactPerson(contactPerson);
											tourOrderVo.setMember(member);
											tourOrderVo.setSourceFrom(11);
											tourOrderVo.setContractConfirmed(true);
											// Each price entry takes the detail's price type
											// before sending.
											if (ListUtil.isNotEmpty(tourOrderVo.getPriceList())) {
												for (PriceVo priceVo : tourOrderVo.getPriceList()) {
													priceVo.setPriceType(tourDetailVo.getPriceType());
												}
											}

											// onOrderReceived copies the calendar entry's date;
											// when that date is null, the detail's effective end
											// time is used instead.
											if (tourOrderVo.getStartDate() == null) {
												tourOrderVo.setStartDate(tourDetailVo.getEffectiveEndTime());
											}
											// On success or failure, the submit callback dismisses
											// this loading view.
											showLoadingView() ;
											discountControllerImp.submitTourOrder(tourOrderVo,6) ;
										}
									}
								}
							}
						}
					}
				}
			
			}
		});
		discountControllerImp.setOnTourOrderSubmitReturnCallback(new OnTourOrderSubmitReturnCallback() {
			
			@Override
			public void onReceived(TourOrderBookReturnVo vo) {
				if(vo != null){
					// The pay screen opens only when the reply is both payable and valid; any
					// other reply shows the failure tip.
					if(vo.isCanPay() && vo.isVoVaild()){
						loadingView.dismiss() ;
						Intent intent = new Intent(DiscountNativeServiceOrderActivity.this, CommonDiscountPayActivity.class);	
						intent.putExtra("extra_member", member);
						// The pay screen expects a list of order ids; this flow always sends
						// exactly one.
						List<Integer> orderList = new ArrayList<Integer>();
						orderList.add(vo.getOrderId());						
						UnionPayTnVo unionPayTnVo = null ;	
						if(vo!=null){
							unionPayTnVo = new UnionPayTnVo();
							unionPayTnVo.setOrderNo(vo.getOrderNo());
							unionPayTnVo.setOrderMoney(vo.getOrderMoney());
						}
						
						intent.putExtra("extra_order_return",(ArrayList<Integer>)orderList);
						intent.putExtra("extra_order", unionPayTnVo);
						// Empty label and item lists are passed to the pay screen.
						intent.putExtra("label_list", new ArrayList<String>());
						intent.putExtra("item_list", new ArrayList<String>());
						intent.putExtra("person_num", tourOrderVo.getGusetCount());

						// The SKU is tracked with the order total as its price and the fixed
						// quantity "1", whatever the guest count.
						HashMap<String,String> skuAttrMap = new HashMap<String,String>() ;
						skuAttrMap.put("sp_pid", tourOrderVo.getProductId()+"");
						skuAttrMap.put("sp_price", tourOrderVo.getTotalPrice()+"");
						skuAttrMap.put("sp_quantity", "1");
						AppTrack_2246.setSku(skuAttrMap) ;
						
						HashMap<String,String> ordeerAttrMap = new HashMap<String,String> () ;
						ordeerAttrMap.put("orderid",vo.getOrderNo()) ;
						ordeerAttrMap.put("ordertotal",tourOrderVo.getTotalPrice()+"") ;
						AppTrack_2246.setOrder(ordeerAttrMap) ;
						
						// A query-style string for the page-view tracker. The member id comes from
						// preferences and defaults to "0".
						String strCountView = "MemberID=" + Settings.getSharedPreference("user_id", "0") + "&OrderNo=" 
									+ vo.getOrderNo() + "&RMB=" + tourOrderVo.getTotalPrice() 
									+ "&ChannelName=" + Utility.getChannelName(DiscountNativeServiceOrderActivity.this) 
									+ "&IsImmediately=" + 1 + "&DeviceNo=" + AppUtils.getDeviceNo(DiscountNativeServiceOrderActivity.this);
						AppTrack_2246.countView("_正式预定完成页", strCountView);

						// This form finishes after opening payment, so it is not left on the back
						// stack.
						startActivity(intent);
						DiscountNativeServiceOrderActivity.this.finish() ;
					}else{
						loadingView.dismiss() ;
						showTipWindow(getResources().getString(R.string.common_commit_order_failed_tips), false);
					}
				}else{
					showDataIsNullDialog();
				}
			}
		});
		discountControllerImp.setOnTourOrderCallback(new OnTourOrderCallback() {
			
			@Override
			public void onOrderReceived(TourOrderVo vo) {
				if(vo != null){
					// The fresh order takes the activity id and start date from the calendar
					// entry, replacing what the server sent.
					tourOrderVo = vo;
					tourOrderVo.setActivityId(calendarPriceVo.getActivityId());
					tourOrderVo.setStartDate(calendarPriceVo.getDate());

                    //若起价活动无法获取最小最大定量则使用产品信息
                    if(calendarPriceVo.getMinBookNum() == 0 && calendarPriceVo.getMaxBookNum() == 0 ){
                        tourOrderVo.setGusetCount(tourDetailVo.getMinBookingNum());
                    }else if(calendarPriceVo.getMinBookNum() > 0){
                        tourOrderVo.setGusetCount(calendarPriceVo.getMinBookNum());
                    }
					// Same total formula as the picker: original price times guest count,
					// without trailing zeros, stored as a string.
					tourOrderVo.setTotalPrice(""+ new BigDecimal(vo.getOrginalPrice()).multiply(new BigDecimal(tourOrderVo.getGusetCount())).stripTrailingZeros().toPlainString());
					serviceNameTextView.setText("" + tourOrderVo.getTitle());
					useDateTextView.setText("" + tourOrderVo.getValidDateInfo());
					cynerixPriceTextView.setText(getString(R.string.common_money_label_cn) + tourOrderVo.getOrginalPrice());
					countTextView.setText(tourOrderVo.getGusetCount() + "张");
					totalPriceTextView.setText(getString(R.string.common_money_label_cn) + tourOrderVo.getTotalPrice());
					// The arrival default is the moment bindViews ran, not the moment this
					// callback arrived.
					tourOrderVo.setArriveDate(currentDate.getTime());//默认设置到达时间为今天
					arriveDateTextView.setText("" + DateTools.dateToString(tourOrderVo.getArriveDate(), "yyyy-MM-dd HH:mm")) ;
					loadingView.dismiss() ;
				}else{
					loadingView.dismiss() ;
					showTipWindow(getResources().getString(R.string.common_fill_out_order_failed),true);
				}
			}
		});
		// The request is sent only after the order callback is registered, so the reply cannot
		// arrive unhandled.
		discountControllerImp.getNativeServieOrderDetail(tourType, this.calendarPriceVo);
		
		// Only the update-info and register replies are acted on; the other callbacks are left
		// empty.
		cynerixControllerImp.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {
			
			@Override
			public void onReceivedMemberUpdateInfo(boolean isFlag,String dataMessage) {
				// After a successful update, the entered contact details are saved for later
				// prefill.
				if(isFlag){
					Settings.setSharedPreference("user_email", emailEditText.getText().toString());
					Settings.setSharedPreference("user_name", nameEditText.getText().toString());
					Settings.setSharedPreference("user_phone", phoneEditText.getText().toString());
				}
			}
			
			@Override
			public void onReceivedMemberRegister(String result) {
				// A result of "" or "null" counts as a successful registration. The user id is
				// then reloaded from preferences (default "0"), and the picker opens only if that
				// id is not "0". Any other text, including a null result shown as "null", appears
				// in a dialog offering login.
				if(result!=null&&("".equals(result)||result.equals("null"))){
					loadingView.dismiss();
					String userID = Settings.getSharedPreference("user_id", "0");
					cynerixApplication.getUserAgent().setUserId(userID);
					cynerixApplication.refreshHeader();
					if(!"0".equals(cynerixApplication.getUserAgent().getUserId())){
						Intent intent = new Intent(DiscountNativeServiceOrderActivity.this,
								PersonSelectActivity.class);
						if(tourSubType==3
								|| tourSubType==5
								|| tourSubType==6
								|| tourSubType==4){
							intent.putExtra("single_num", tourOrderVo.getGusetCount());
						}else{
							intent.putExtra("single_num", 1);
						}
						intent.putExtra("product_type", 2);
						intent.putExtra("select_list", (ArrayList<PersonVo>)travelerList);
						startActivityForResult(intent,PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
					}
				}
				else{
					showDialog(result+"，是否登录?",
							getString(R.string.common_cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							},
							getString(R.string.common_ok),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									Intent intent = new Intent(DiscountNativeServiceOrderActivity.this,
											MyCynerixLoginActivity.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
				}
			}
			
			@Override
			public void onReceivedMemberLogin(String result) {
				
			}
			
			@Override
			public void onReceivedMemberInfo(MemberVo memberVo) {
				
			}
			
			@Override
			public void onReceivedForgetPassword(String result) {
				
			}
			
			@Override
			public void onReceivedChangePassword(String result) {
				
			}
			
			@Override
			public void onReceivedGetValidateCode(String result) {
				
			}
			
			@Override
			public void onReceivedCheckValidateCode(String result) {
				
			}
			
			@Override
			public void onReceivedCheckEmailHasRegister(String result) {
				
			}
			
			@Override
			public void onReceivedCheckMobileHasRegister(String result) {
				
			}
		});
		// The title back button asks for confirmation and finishes only on OK.
		baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				showDialog(getString(R.string.common_leave_booking),
						getString(R.string.common_cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						},
						getString(R.string.common_ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								DiscountNativeServiceOrderActivity.this.finish();
							}
						});
			}
		});
		tourControllerImp.setOnServerPhoneReceivedCallback(new OnServerPhoneReceivedCallback(){
			@Override
			public void onReceived(String phone) {
				// Empty or null numbers are ignored. ACTION_CALL dials directly, which needs the
				// CALL_PHONE permission.
				if(!TextUtils.isEmpty(phone)){
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone));
					startActivity(intent);
				}
			}	
		});
		baseTicketDateList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// This only requests the number; the phone callback above receives it and dials.
				tourControllerImp.getServicePhoine(tourDetailVo.getProductDepartId(), tourDetailVo.getProductType(),TYPE);
			}
		});
		arrivDateClickView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				// The picker opens on the current time, and that time is also its lower bound.
				Date currentTimeDate = new Date(System.currentTimeMillis());
				Date minDate = new Date(currentTimeDate.getTime());
				Calendar maxTimeCalendar = Calendar.getInstance();
				int year = maxTimeCalendar.get(Calendar.YEAR);
				maxTimeCalendar.set(Calendar.YEAR,year+10);//到达时间可选范围为当前时间至10年后
				DateTimePicker dateTimePicker = new DateTimePicker(DiscountNativeServiceOrderActivity.this,
						3, false, "请选择"+getString(R.string.common_arrive_date),
						currentTimeDate, minDate,
						maxTimeCalendar.getTime()) ;
				dateTimePicker.generatePicker() ;
				dateTimePicker.showPicker(view);
				dateTimePicker.setOnPositiveButtonClick(new DateTimePicker.OnPositiveButtonClick() {

					@Override
					public void onReceivedSelectedTime( Calendar selectedTime, String timeText) {

					}

					@Override
					public void onReceivedSelectedDateTime( Calendar selectedDateTime, String dateTimeText) {
						arriveDateTextView.setText(""+ DateTools.dateToString(selectedDateTime.getTime(), "yyyy-MM-dd HH:mm"));
						// This writes into tourOrderVo, so the order must already have loaded.
						tourOrderVo.setArriveDate(selectedDateTime.getTime());
					}

					@Override
					public void onReceivedSelectedDate(Calendar selectedDate, String dateText) {

					}
				});
			}
		});
	}



	/**
	 * Validates travellers only when tourType is 99; for any other value, and for an empty list,
	 * it returns true. Each traveller is checked in turn. Name and phone are always required. Sub
	 * type 4 adds English name, sex, travel card type and code, valid time and visa address. Sub
	 * types 3 and 6 add ID type and code. The first failure shows its message and returns false.
	 * Example: if the second traveller has a blank phone, the phone message appears and the method
	 * returns false.
	 */
	private boolean isTraveller(List<PersonVo> travelerlist) {
		boolean flag =true;
		if(this.tourType == 99){
			for(int i=0;i<travelerlist.size();i++){
				// Any false returns at once, so flag is true at the top of each later iteration;
				// both branches therefore test only the name.
				if(i==0){
					if(!travelerlist.get(i).getName().equals("")){
						flag =true;
					}else{
						flag =false;
					}
				}else{
					if(flag&&!travelerlist.get(i).getName().equals("")){
						flag =true;
					}else{
						flag =false;
					}
				}
				if(!flag){
					showDialogBox(getResources().getString(R.string.product_travler_name_not_null));
					return flag;
				}

				if(flag&&!travelerlist.get(i).getTelephone().equals("")){
					flag =true;
				}else{
					flag =false;
				}
				if(!flag){
					showDialogBox(getResources().getString(R.string.product_travler_telephone_not_null));
					return flag;
				}
				if(this.tourSubType==4){
					if(flag&&!travelerlist.get(i).getEnglishName().trim().equals("")){
						flag =true;
					}else{
						flag =false;
					}
					if(!flag){
						showDialogBox(getResources().getString(R.string.product_travler_spell_not_null));
						return flag;
					}
					if(flag&&travelerlist.get(i).getSex()!=0){
						flag =true;
					}else{
						flag =false;
					}
					if(!flag){
						showDialogBox(getResources().getString(R.string.product_travler_sex_not_null));
						return flag;
					}

					// Card type and card code share one message, so either missing gives the same
					// prompt.
					if(flag&&travelerlist.get(i).getTravelCardType()!=0){
						flag =true;
					}else{
						flag =false;
					}
					if(flag&&!travelerlist.get(i).getTravelCardCode().equals("")){
						flag =true;
					}else{
						flag =false;
					}
					if(!flag){
						showDialogBox(getResources().getString(R.string.product_travler_travel_card_not_null));
						return flag;
					}

					// A valid time that formats as 1900-01-01 is rejected as not filled in.
					if(flag&&!DateTools.dateToString(travelerlist.get(i).getValidTime(), "yyyy-MM-dd").equals("1900-01-01")){
						flag =true;
					}else{
						flag =false;
					}
					if(!flag){
						showDialogBox(getResources().getString(R.string.product_travler_valid_time_not_null));
						return flag;
					}

					if(flag&&!travelerlist.get(i).getVisaSigAddress().trim().equals("")&&!travelerList.get(i).getVisaSigAddress().trim().equals("0")){
						flag =true;
					}else{
						flag =false;
					}
					if(!flag){
						showDialogBox(getResources().getString(R.string.product_travler_visa_sig_address_not_null));
						return flag;
					}
					
				}else if(this.tourSubType==3 || this.tourSubType==6){
					// An ID type of 0 or an empty ID code gives the same card message.
					if(flag&&travelerlist.get(i).getIdcardType()!=0){
						flag =true;
					}else{
						flag =false;
					}
					if(flag&&!travelerlist.get(i).getIdCode().equals("")){
						flag =true;
					}else{
						flag =false;
					}
					if(!flag){
						showDialogBox(getResources().getString(R.string.product_travler_card_not_null));
						return flag;
					}
				}
			}		
		}
		return flag;
	}

	/**
	 * Converts travellers into display rows with consecutive item ids starting at 1. Sub types 3,
	 * 4, 5 and 6 get one numbered row per person; other sub types get a name row and a mobile row
	 * each. Example: two travellers of sub type 1 give four rows with ids 1 to 4.
	 */
	public List<FilterItemVo> getTravelerList(List<PersonVo> list) {
		List<FilterItemVo> pList = new ArrayList<FilterItemVo>();
		if (list != null) {
            int itemId = 0;
			for (int i = 0; i < list.size(); i++) {
				if(tourSubType == 3 || tourSubType == 5
                        || tourSubType == 6 || tourSubType == 4 ){
                    itemId++;
					pList.add(getFilterItemVo(itemId, String.format(getString(R.string.product_single_passenger_seq), (i + 1)),
							FilterItemType.FILTER_TRAVELER_STRING, list.get(i).getName(), "", new ArrayList<String>()));
				}else{
                    itemId++;
					pList.add(getFilterItemVo(itemId,getString(R.string.product_traveller_name),
							FilterItemType.FILTER_TRAVELER_STRING, list.get(i).getName(), "", new ArrayList<String>()));
                    itemId++;
                    pList.add(getFilterItemVo(itemId,getString(R.string.product_single_consignee_mobile),
							FilterItemType.FILTER_TRAVELER_STRING, list.get(i).getTelephone(), "", new ArrayList<String>()));
				}
			}
			// This runs for any non-null list, empty included, which is why the quantity picker
			// restores the button afterwards.
			travelerDividerLayout.setVisibility(View.GONE);
			travelerButton.setVisibility(View.GONE);
			travelerListView.setVisibility(View.VISIBLE);

		}
		return pList;
	}
	public void onClearName(View view) {
		// Emptying the field fires its text watcher, which hides the clear button.
		nameEditText.setText("");
	}
	
	public void onClearMail(View view) {
		emailEditText.setText("");
	}
	
	public void onClearMobile(View view) {
		phoneEditText.setText("");
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// The branch matches on resultCode equal to REQUEST_PERSON_LIST_CODE. It replaces the
		// shared list's contents in place and stores it on the order again, so the order, adapter
		// and picker stay in sync.
		switch(resultCode){
			case PersonSelectActivity.REQUEST_PERSON_LIST_CODE://返回的结果列表
				travelerList.clear();
				travelerList.addAll(
						(List<PersonVo>)data.getSerializableExtra("traveller_list"));
				tourOrderVo.setTravelerList(travelerList);
				travelerAdapter.setList(getTravelerList(travelerList));
				travelerAdapter.notifyDataSetChanged();

				AppUtils.setListViewHeightBasedOnChildren(travelerListView);
				break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refills only the contact fields that are empty, so text the user has typed is kept.
		autoSetUserInfo();
		MobclickAgent.onEvent(this.cynerixApplication, "fillingOrder");
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("填写订单");
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("填写订单");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key shows the leave-booking confirmation and finishes only on OK. The method
		// returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(getString(R.string.common_leave_booking),
					getString(R.string.common_cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					},
					getString(R.string.common_ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							DiscountNativeServiceOrderActivity.this.finish();
						}
					});
			
		}
		return false;
	}

	/**
	 * Copies saved preference values only into fields that are empty, so the user's own edits
	 * survive a return to this screen.
	 */
	public void autoSetUserInfo(){
		//重新进入填写订单页时如果参数为空透传sharepreference的信息
		if(emailEditText!=null&&emailEditText.getText()!=null&&emailEditText.getText().toString().length()==0){
			emailEditText.setText(Settings.getSharedPreference("user_email",""));
		}
		if(nameEditText!=null&&nameEditText.getText()!=null&&nameEditText.getText().toString().length()==0){
			nameEditText.setText(Settings.getSharedPreference("user_name",""));
		}
		if(phoneEditText!=null&&phoneEditText.getText()!=null&&phoneEditText.getText().toString().length()==0){
			phoneEditText.setText(Settings.getSharedPreference("user_phone",""));
		}
	}
}
