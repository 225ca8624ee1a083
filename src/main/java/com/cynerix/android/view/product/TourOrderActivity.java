/*
 * Tour booking form. It reads the product id, the product type (3 or 4), a calendar price object,
 * the product detail and the discount lists from the launching Intent, asks TourControllerImp for
 * the order detail, and fills the summary views when OnTourOrderCallback delivers a valid
 * TourOrderVo. Contact fields are prefilled from shared preferences. A guest (extra from_notlogin)
 * must pass a phone check chain before picking travelers: checkMobileHasRegister, then
 * sendValidateCode, then checkValidateCode, then nonMemberRegister. Picked travelers and chosen
 * addition services come back through onActivityResult and are written into tourOrderVo, which the
 * next button validates and submits; the submit callback then opens either the payment screen or a
 * result page.
 */
package com.cynerix.android.view.product;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MyCynerixControllerCallback;
import com.cynerix.android.controller.callback.OnServerPhoneReceivedCallback;
import com.cynerix.android.controller.callback.OnTourOrderCallback;
import com.cynerix.android.controller.callback.OnTourOrderSubmitReturnCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.model.AdditionServiceVo;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.DiscountLabel;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourFreeCalendarPriceVo;
import com.cynerix.android.model.TourGroupCalendarPriceVo;
import com.cynerix.android.model.TourOrderBookReturnVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.model.adapter.FilterListAdapter;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.util.TimeCount;
import com.cynerix.android.util.Utility;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonPayActivity;
import com.cynerix.android.view.common.CommonPayResultActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrovel.apptrack.AppTrack_2246;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * findViews and bindViews override BaseActivity hooks. The Intent extras read in onCreate must
 * already be stored in fields before init() runs, because bindViews uses them.
 */
public class TourOrderActivity extends BaseActivity {
	private TextView tourTitleTextView;// 标题
	private TextView departCityTextView;// 出发城市
	private TextView departDateTextView;// 出发日期
	private TextView travelerTextView;// 出行人数
	private TextView tourTypeTextView;// 跟团类型
	private TextView tourPriceTextView;// 旅游报价
	private TextView tourColonTextView;// 旅游报价冒号
	private TextView totalPriceTextView;// 总计
	private TextView additionPriceTextView;// 附加服务价格
	private EditText emailEditText;// 接收邮箱
	private EditText nameEditText;// 姓名
	private EditText phoneEditText;// 手机号码
	private TextView mailClearBtn;
	private TextView nameClearBtn;
	private TextView mobileClearBtn;
	private EditText inputValidateCode;//验证码
	private TextView clearValidateCodeBtn;
	private View additionButton;// 附加服务
	private View contractButton;// 旅游合同条款
	private View travelerButton;// 更多旅客信息
	private Button nextButton;// 跳至支付页面
	private RelativeLayout validateCodeLayout;
	private ListView travelerListView;
	private Button telephoneButton;
	private FilterListAdapter travelerAdapter;
	/**
	 * Stays null until onSendValidateCode sees an 11-character phone number. The callbacks that
	 * stop it in the not-registered and null-result branches only run after that call has set it.
	 */
	private TimeCount timeCount;
	/**
	 * Created in findViews. It is the same list object later handed to tourOrderVo and to
	 * PersonSelectActivity as the current selection, and onActivityResult refills it in place
	 * rather than replacing it.
	 */
	private List<PersonVo> travelerList;
	private LinearLayout travelerDividerLayout;
	private TextView sendVaildateCode;
	/**
	 * Set to a PersonVo with memberId -1 in onCreate and never changed here. It is attached to the
	 * order on submit and passed to the payment screen as extra_member.
	 */
	private PersonVo member;// 会员
	private TourControllerImp tourControllerImp;
	private MyCynerixControllerImp cynerixControllerImp;// 登录接口
	/**
	 * Null until the detail callback receives a valid order. The addition, contract and next
	 * actions check for null first, so none of them works before the detail arrives.
	 */
	private TourOrderVo tourOrderVo;// 预定信息
	/**
	 * Holds the same object as whichever of the two subtype fields below matches tourType, so
	 * setId on the subtype also changes what getTourOrderDetail receives.
	 */
	private CalendarPriceVo calendarPriceVo;// 旅游产品日历价格信息
	private TourFreeCalendarPriceVo freeCalendarPriceVo;// 自由行天价价格信息
	private TourGroupCalendarPriceVo groupCalendarPriceVo;// 跟团游日历价格信息
	/**
	 * Public extra keys that callers use to launch this screen. The two discount keys are reused
	 * unchanged when forwarding the lists to CommonPayActivity.
	 */
	public static final String EXTRA_TOUR_ID = "tour_id";
	public static final String EXTRA_TOUR_TYPE = "tour_type";
	public static final String EXTRA_TOUR = "extra_tour";
	public static final String EXTRA_TOUR_DATA = "tour_data";
	public static final String EXTRA_DISCOUNT_LABEL_LIST = "label_list";
	public static final String EXTRA_DISCOUNT_ITEM_LIST = "item_list";
	private List<String> itemList;// 优惠金额描述信息
	private List<DiscountLabel> labelList;// 优惠级别信息
	private int productId;// 产品Id
	/**
	 * Selects the calendar subtype cast in onCreate and the validation branch in isTraveller. It
	 * is also forwarded to the contract screen and to both controller calls.
	 */
	private int tourType;// 产品类型3跟团游4自由行
	private TourDetailVo tourDetailVo;// 产品详细信息
	/**
	 * Passed as the last argument of getServicePhoine when the phone button is tapped.
	 */
	private int TYPE = 2; // 产品预订
	/**
	 * Controls whether the validation-code row is shown. It becomes false only when a child
	 * returns result code 3 while that row is visible.
	 */
	private boolean isFromNotLogin = false;// 是否从未登录状态进入
	private boolean isConfirmImeediate;// 是否立即确认
	/**
	 * Works as a result code in onActivityResult: the addition-service screen must return 1492 and
	 * put its list under the extra key "1492".
	 */
	public static final int REQUEST_ADDITION_LIST_CODE = 1492;
	public static final int REQUEST_CODE = 1493;// 返回码
	/**
	 * Set to "2" when sending the code is answered with the phone-format message, and to "0" for
	 * any other non-null answer.
	 */
	private String identifying = "0";
	/**
	 * Read from the is_combined extra and forwarded to both getTourOrderDetail and
	 * submitTourOrder.
	 */
	boolean is_combined = false;// 是否为组合产品

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseTitleText.setText(getResources().getString(R.string.product_filling_out_order));
		baseTicketDateList.setVisibility(View.VISIBLE);
		baseTicketDateList.setBackgroundResource(R.drawable.btn_public_telephone_selector);
		setContentView(R.layout.activity_tour_order);
		// A member id of -1 goes into the order until a real member is known. This class never
		// replaces it.
		member = new PersonVo();
		member.setMemberId(-1);
		is_combined = getIntent().getBooleanExtra("is_combined", false);
		productId = getIntent().getIntExtra(EXTRA_TOUR_ID, 0);// 获取产品Id
		tourType = getIntent().getIntExtra(EXTRA_TOUR_TYPE, 0);// 获取产品类型
		calendarPriceVo = (CalendarPriceVo) getIntent().getSerializableExtra(EXTRA_TOUR_DATA);// 获取日历价格信息
		labelList = (List<DiscountLabel>) getIntent().getSerializableExtra(EXTRA_DISCOUNT_LABEL_LIST);
		itemList = (List<String>) getIntent().getSerializableExtra(EXTRA_DISCOUNT_ITEM_LIST);
		isFromNotLogin = getIntent().getBooleanExtra("from_notlogin", false);
		// The serialized extra must be the subtype that matches the type (4 for
		// TourFreeCalendarPriceVo, 3 for TourGroupCalendarPriceVo), or the cast throws. Any other
		// type skips both casts and leaves the price object without the product id.
		if (tourType == 4) {
			freeCalendarPriceVo = (TourFreeCalendarPriceVo) calendarPriceVo;
			freeCalendarPriceVo.setId(productId);
		} else if (tourType == 3) {
			groupCalendarPriceVo = (TourGroupCalendarPriceVo) calendarPriceVo;
			groupCalendarPriceVo.setId(productId);
		}
		tourDetailVo = (TourDetailVo) getIntent().getSerializableExtra(EXTRA_TOUR);// 获取产品详细信息
		// EXTRA_TOUR is required here because its isConfirmImeediate flag decides the confirmation
		// label shown once the detail arrives.
		isConfirmImeediate = tourDetailVo.isConfirmImeediate();
		init();
		// The loading view shown here stays up until the detail callback dismisses it.
		showLoadingView();
	}

	@Override
	public void findViews() {
		// Must exist before any traveler selection comes back, because onActivityResult clears and
		// refills this list.
		travelerList = new ArrayList<PersonVo>();
		tourTitleTextView = (TextView) findViewById(R.id.tour_order_name);
		departCityTextView = (TextView) findViewById(R.id.tour_order_depart_city);
		departDateTextView = (TextView) findViewById(R.id.tour_order_depart_date);
		travelerTextView = (TextView) findViewById(R.id.tour_order_traveler_num);
		tourTypeTextView = (TextView) findViewById(R.id.tour_order_type);
		tourPriceTextView = (TextView) findViewById(R.id.tour_order_price);
		tourColonTextView = (TextView) findViewById(R.id.product_colon);
		totalPriceTextView = (TextView) findViewById(R.id.ticket_order_total_price);
		additionPriceTextView = (TextView) findViewById(R.id.tour_order_addition_service_price);
		emailEditText = (EditText) findViewById(R.id.tour_order_customer_email);
		nameEditText = (EditText) findViewById(R.id.tour_order_customer_name);
		phoneEditText = (EditText) findViewById(R.id.tour_order_customer_phone);
		additionButton = findViewById(R.id.tour_order_addition_service);
		contractButton = findViewById(R.id.tour_order_contract_info);
		travelerButton = findViewById(R.id.tour_order_travler_info);
		nextButton = (Button) findViewById(R.id.ticket_order_item_add);
		travelerListView = (ListView) findViewById(R.id.tour_order_traveler_list);
		// The adapter starts empty, and the next button treats an empty adapter list as "no
		// travelers selected".
		travelerAdapter = new FilterListAdapter(this, new ArrayList<FilterItemVo>());
		tourControllerImp = new TourControllerImp(this);
		cynerixControllerImp = new MyCynerixControllerImp(this);
		nameClearBtn = (TextView) findViewById(R.id.tour_order_name_clear);
		mailClearBtn = (TextView) findViewById(R.id.tour_order_mail_clear);
		mobileClearBtn = (TextView) findViewById(R.id.tour_order_mobile_clear);
		travelerDividerLayout = (LinearLayout) findViewById(R.id.traveler_divider_layout);
		inputValidateCode = (EditText) findViewById(R.id.input_validate_code);
		clearValidateCodeBtn = (TextView) findViewById(R.id.tour_order_valicade_code_clear);
		validateCodeLayout = (RelativeLayout) findViewById(R.id.validate_code_layout);
		sendVaildateCode = (TextView) findViewById(R.id.myaoyou_send_validate_code1);
	}

	@Override
	public void bindViews() {
		// An address saved as user_new_email (one that onReceivedCheckEmailHasRegister found
		// unregistered) takes priority over the stored account email. It is cleared again when the
		// user leaves the booking or reaches payment.
		String email = Settings.getSharedPreference(
				"user_new_email", "");
		if (!email.equals("")) {
			emailEditText.setText(email);
		} else {
			emailEditText.setText(Settings.getSharedPreference(
					"user_email", ""));
		}
		nameEditText.setText(Settings.getSharedPreference(
				"user_name", ""));
		phoneEditText.setText(Settings.getSharedPreference(
				"user_phone", ""));
		// Only guests see the code input and the send-code view. The traveler button's guest
		// branch requires a 6-character code from this row.
		if (isFromNotLogin) {
			validateCodeLayout.setVisibility(View.VISIBLE);
			sendVaildateCode.setVisibility(View.VISIBLE);
		} else {
			validateCodeLayout.setVisibility(View.GONE);
			sendVaildateCode.setVisibility(View.GONE);
		}
		// Kept invisible until travelers are picked; after that getTravelerList sets it to GONE.
		travelerDividerLayout.setVisibility(View.INVISIBLE);
		travelerListView.setAdapter(travelerAdapter);
		// All clear buttons start hidden. The watchers below are attached after the prefill above,
		// so that prefill does not reveal them, while later setText calls such as autoSetUserInfo
		// do fire the watchers.
		mailClearBtn.setVisibility(View.INVISIBLE);
		nameClearBtn.setVisibility(View.INVISIBLE);
		mobileClearBtn.setVisibility(View.INVISIBLE);
		
		// 接收邮箱控件的焦点改变监听器
		emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The clear button appears only while the field has focus and holds text. Losing
				// focus restores the hint and hides the button.
				if (hasFocus) {
					emailEditText.setHint("");
					if (emailEditText.getText().toString().length() > 0) {
						mailClearBtn.setVisibility(View.VISIBLE);
					}
				} else {
					emailEditText.setHint(getString(R.string.common_input_email_hint));
					mailClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		// 接收邮箱控件的文字改动监听器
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
				// Shows the clear button for any non-empty text, even when the change comes from
				// code rather than typing.
				if (emailEditText.getText().toString().length() > 0) {
					mailClearBtn.setVisibility(View.VISIBLE);
				} else {
					mailClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Moving into the phone field checks the email typed so far. An email that fails
				// EMAIL_PATTERN shows a toast and returns before the phone clear button is
				// updated.
				if (hasFocus) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					phoneEditText.setHint("");
					if(emailEditText.getText().toString().length() != 0){
						// lookingAt only needs the pattern to match at the start of the text, so a
						// valid address followed by extra characters passes here. The next button
						// applies isEmail separately.
						if(!Constants.EMAIL_PATTERN.matcher(emailEditText.getText().toString()).lookingAt()){
							Toast.makeText(TourOrderActivity.this, R.string.myaoyou_tips_email_error, Toast.LENGTH_SHORT).show();
							return;
						}
						// Guests have the email checked against existing accounts. The answer
						// arrives in onReceivedCheckEmailHasRegister, which dismisses the loading
						// view shown here.
						if (isFromNotLogin) {
							loadingView.show();
							cynerixControllerImp.checkEmailHasRegister(emailEditText
									.getText().toString());
						}
					}
					if (phoneEditText.getText().toString().length() > 0) {
						mobileClearBtn.setVisibility(View.VISIBLE);
					}
				} else {
					phoneEditText.setHint(getString(R.string.common_input_mobile_hint));
					mobileClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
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
				if (phoneEditText.getText().toString().length() > 0) {
					mobileClearBtn.setVisibility(View.VISIBLE);
				} else {
					mobileClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					nameEditText.setHint("");
					if (nameEditText.getText().toString().length() > 0) {
						nameClearBtn.setVisibility(View.VISIBLE);
					}
				} else {
					nameEditText.setHint(getString(R.string.common_input_name));
					nameClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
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
				if (nameEditText.getText().toString().length() > 0) {
					nameClearBtn.setVisibility(View.VISIBLE);
				} else {
					nameClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		inputValidateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					inputValidateCode.setHint("");
					if (inputValidateCode.getText().toString().length() > 0) {
						clearValidateCodeBtn.setVisibility(View.VISIBLE);
					}
				} else {
					inputValidateCode.setHint(getString(R.string.myaoyou_input_validate_code_hint));
					clearValidateCodeBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		inputValidateCode.addTextChangedListener(new TextWatcher() {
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
				// Reads the Editable's length directly; the effect is the same as the toString
				// length checks in the other watchers.
				if (inputValidateCode.getText().length() > 0) {
					clearValidateCodeBtn.setVisibility(View.VISIBLE);
				} else {
					clearValidateCodeBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		// 为附加服务按钮添加监听器
		additionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				// Does nothing until the detail has arrived. The chosen services come back to the
				// REQUEST_ADDITION_LIST_CODE case in onActivityResult.
				if (tourOrderVo != null) {
					Intent intent = new Intent(TourOrderActivity.this,
							TourOrderAdditionServiceActivity.class);
					intent.putExtra(
							"service_list",
							(ArrayList<AdditionServiceVo>) tourOrderVo
									.getAdditionServiceList());
					intent.putExtra("request_code", REQUEST_ADDITION_LIST_CODE);
					intent.putExtra("tour_order", tourOrderVo);
					startActivityForResult(intent,
							REQUEST_ADDITION_LIST_CODE);
				}
			}
		});
		// 为旅游合同信息界面添加监听器
		contractButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				if (tourOrderVo != null) {
					Intent intent = new Intent(TourOrderActivity.this,
							TourContractInfoActivity.class);
					intent.putExtra("tour_order", tourOrderVo);
					intent.putExtra(EXTRA_TOUR_TYPE, tourType);
					startActivity(intent);
				}
			}
		});
		// 已登录时点击旅客列表可重新选择旅客
		travelerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//检查是否登录
				 if(!"0".equals(cynerixApplication.getUserAgent().getUserId())){
					Intent intent = new Intent(TourOrderActivity.this,PersonSelectActivity.class);
					intent.putExtra("single_num", tourOrderVo.getAdultCount() + tourOrderVo.getChildCount());
					intent.putExtra("product_type", 1);// 设置产品类型
					intent.putExtra("select_list", (ArrayList<PersonVo>) travelerList);
					startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
				 }
			}
		});
		// 更多旅客信息按钮的点击事件
		travelerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				//检查是否已经登录
				 if(!"0".equals(cynerixApplication.getUserAgent().getUserId())){
					 if(nameEditText.getText().toString().length() <= 0){
							showDialogBox(getResources().getString(
									R.string.common_input_name));
						}else if (nameEditText.getText().toString().length() > 8) {
							showDialogBox(getResources()
									.getString(
											R.string.common_input_name_tolong_tip));
						} else if (!StringUtils.isName(nameEditText.getText()
								.toString())) {
							showDialogBox(getResources().getString(
									R.string.common_input_name_format_tip));
						} else if (tourOrderVo != null) {
							Intent intent = new Intent(TourOrderActivity.this,PersonSelectActivity.class);
							intent.putExtra("single_num", tourOrderVo.getAdultCount() + tourOrderVo.getChildCount());
							intent.putExtra("product_type", 1);// 设置产品类型
							intent.putExtra("select_list", (ArrayList<PersonVo>) travelerList);
							startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
						}
				 }else{
					 // Guests must fill in a valid email, a valid mobile number and a valid name,
					 // in that order. Then the code must be exactly 6 characters before
					 // checkValidateCode runs; for example "12345" shows the error dialog and
					 // empties the code field.
					 if (emailEditText.getText().toString().length() <= 0) {
							showDialogBox(getResources().getString(
									R.string.common_input_email_address));
						} else if (!isEmail(emailEditText.getText().toString())) {
							showDialogBox(getResources().getString(
									R.string.common_input_correct_email));
						} else if (phoneEditText.getText().toString().length() <= 0) {
							showDialogBox(getResources().getString(
									R.string.common_input_cellphone_num));
						} else if (!BaseActivity.isMobileNO(phoneEditText.getText()
								.toString())) {
							showDialogBox(getResources().getString(
									R.string.common_input_correct_cellphone));
						} else if (nameEditText.getText().toString().length() <= 0) {
							showDialogBox(getResources().getString(
									R.string.common_input_name));
						} else if (nameEditText.getText().toString().length() > 8) {
							showDialogBox(getResources()
									.getString(
											R.string.common_input_name_tolong_tip));
						} else if (!StringUtils.isName(nameEditText.getText()
								.toString())) {
							showDialogBox(getResources().getString(
									R.string.common_input_name_format_tip));
						}else if(inputValidateCode.getText().toString().length() == 6){
							loadingView.show();
							cynerixControllerImp.checkValidateCode(phoneEditText.getText().toString(), inputValidateCode.getText().toString());
						}else{
							showDialogBox(TourOrderActivity.this
									.getResources().getString(R.string.common_input_valicode_error_tip));
							inputValidateCode.setText("");
							clearValidateCodeBtn.setVisibility(View.INVISIBLE);
						}
				 }
			}
		});
		// 拨打服务电话受监听器
		tourControllerImp.setOnServerPhoneReceivedCallback(new OnServerPhoneReceivedCallback() {
							@Override
							public void onReceived(String phone) {
								// Any non-empty number is dialed with ACTION_CALL straight away,
								// with no confirmation step here.
								if (phone != null && !phone.equals("")
										&& !phone.equals(null)) {
									Intent intent = new Intent(
											Intent.ACTION_CALL, Uri.parse("tel:"
													+ phone));
									startActivity(intent);
								}
							}
						});
		// 为下一步按钮监听器
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				// 先要判断接受者的邮箱地址、电话号码、姓名信息是否为空，不为空的情况下，判断输入是否符合使用要求
				if (emailEditText.getText().toString().length() <= 0) {
					showDialogBox(getResources().getString(
							R.string.common_input_email_address));
				} else if (!isEmail(emailEditText.getText().toString())) {
					showDialogBox(getResources().getString(
							R.string.common_input_correct_email));
				} else if (phoneEditText.getText().toString().length() <= 0) {
					showDialogBox(getResources().getString(
							R.string.common_input_cellphone_num));
				} else if (!BaseActivity.isMobileNO(phoneEditText.getText()
						.toString())) {
					showDialogBox(getResources().getString(
							R.string.common_input_correct_cellphone));
				} else if (nameEditText.getText().toString().length() <= 0) {
					showDialogBox(getResources().getString(
							R.string.common_input_name));
				} else if (nameEditText.getText().toString().length() > 8) {
					showDialogBox(getResources().getString(
							R.string.common_input_name_tolong_tip));
				} else if (!StringUtils.isName(nameEditText.getText()
								.toString())) {
					showDialogBox(getResources().getString(
							R.string.common_input_name_format_tip));
				} else if (travelerAdapter.getList().size() <= 0) {
					showDialogBox(getResources().getString(
							R.string.product_traveller_select));
				} else if (isTraveller(travelerList) && tourOrderVo != null) {
					// 当所有条件都满足的情况下，保存输入的客户信息
					PersonVo contactPerson = new PersonVo();
					contactPerson.setName(nameEditText.getText().toString());
					contactPerson.setTelephone(phoneEditText.getText()
							.toString());
					contactPerson.setEmail(emailEditText.getText().toString());
					tourOrderVo.setContactPerson(contactPerson);
					tourOrderVo.setMember(member);
					// The source code 8 and the confirmed-contract flag are written on every
					// submission from this screen.
					tourOrderVo.setSourceFrom(8);
					tourOrderVo.setContractConfirmed(true);
					// 预订接口
					showLoadingView();
					// The answer arrives in OnTourOrderSubmitReturnCallback, which dismisses the
					// loading view shown just above.
					tourControllerImp.submitTourOrder(tourOrderVo, tourType,is_combined);
				}
			}
		});
		// 提交订单返回数据后调用此方法
		tourControllerImp
				.setOnTourOrderSubmitReturnCallback(new OnTourOrderSubmitReturnCallback() {
					@Override
					public void onReceived(TourOrderBookReturnVo vo) {
						loadingView.dismiss();
						// A null answer and an invalid answer each get their own dialog and leave
						// the form open for another try.
						if (vo != null) {
							if (vo.isVoVaild()) {
								// A payable order goes to CommonPayActivity with a single-element
								// order id list, the discount lists, the head count and the
								// member. This screen then finishes, so back from payment does not
								// return to the form.
								if (vo.isCanPay()) {
									Intent intent = new Intent(
											TourOrderActivity.this,
											CommonPayActivity.class);
									intent.putExtra(
											"extra_member",
											member);
									List<Integer> orderList = new ArrayList<Integer>();
									orderList.add(vo.getOrderId());
									intent.putExtra(
											"extra_order_return",
											(ArrayList<Integer>) orderList);
									intent.putExtra(
											EXTRA_DISCOUNT_LABEL_LIST,
											(ArrayList<DiscountLabel>) labelList);
									intent.putExtra(EXTRA_DISCOUNT_ITEM_LIST,
											(ArrayList<String>) itemList);
									intent.putExtra("person_num",
											tourOrderVo.getAdultCount()
													+ tourOrderVo.getChildCount());
									// 订单统计
									HashMap<String, String> skuAttrMap = new HashMap<String, String>();
									skuAttrMap.put("sp_pid", tourOrderVo.getProductId() + "");// 产品id
									skuAttrMap.put("sp_price", tourOrderVo.getTotalPrice() + "");// 产品单价（元）
									skuAttrMap.put("sp_quantity", 1 + "");//产品数量，加入
									AppTrack_2246.setSku(skuAttrMap);
									HashMap<String, String> ordeerAttrMap = new HashMap<String, String>();
									ordeerAttrMap.put("orderid", vo.getOrderNo());// 订单编号，必填
									ordeerAttrMap.put("ordertotal", tourOrderVo.getTotalPrice() + "");// 买数总额
									AppTrack_2246.setOrder(ordeerAttrMap);
									String strCountView = "MemberID=" + Settings.getSharedPreference("user_id", "0") + "&OrderNo=" + vo.getOrderNo()
											+ "&RMB=" + tourOrderVo.getTotalPrice() + "&ChannelName=" + Utility.getChannelName(TourOrderActivity.this)
											+ "&IsImmediately=1&DeviceNo=" + AppUtils.getDeviceNo(TourOrderActivity.this);
									AppTrack_2246.countView("_正式预定完成页", strCountView);
									startActivity(intent);
									// Clearing the pending new email means the next booking starts
									// from the stored account email again.
									Settings.setSharedPreference(
											"user_new_email", "");
									finish();
								} else {
									// 订单不能立即支付时跳转至预订结果页
									Intent intent = new Intent(
											TourOrderActivity.this,
											CommonPayResultActivity.class);
									intent.putExtra("code",
											REQUEST_CODE);
									intent.putExtra(
											"not_confirm_imeediate",1);
									intent.putExtra("title",
											getString(R.string.product_order_book_over));
                                    String create_succeed_format = getResources().getString(R.string.product_order_create_succeed);
                                    // The result text is the order number inserted into the
                                    // product_order_create_succeed format, followed by the
                                    // order_create_succeed text.
                                    String content_txt = String.format(create_succeed_format,vo.getOrderNo());
                                    String content_txt1= getResources().getString(R.string.order_create_succeed);
									intent.putExtra("content",
											content_txt+content_txt1);
									intent.putExtra("sure",
											getString(R.string.common_ok));
									HashMap<String, String> skuAttrMap = new HashMap<String, String>();
									skuAttrMap.put("sp_pid", tourOrderVo.getProductId() + "");// 产品id
									skuAttrMap.put("sp_price", tourOrderVo.getTotalPrice() + "");// 产品单价（元）
									skuAttrMap.put("sp_quantity", 1 + "");//产品数量，加入
									AppTrack_2246.setSku(skuAttrMap);
									HashMap<String, String> ordeerAttrMap = new HashMap<String, String>();
									ordeerAttrMap.put("orderid", vo.getOrderNo());// 订单编号，必填
									ordeerAttrMap.put("ordertotal", tourOrderVo.getTotalPrice() + "");// 买数总额
									AppTrack_2246.setOrder(ordeerAttrMap);
									String strCountView = "MemberID=" + Settings.getSharedPreference("user_id", "0") + "&OrderNo=" + vo.getOrderNo()
											+ "&RMB=" + tourOrderVo.getTotalPrice() + "&ChannelName=" + Utility.getChannelName(TourOrderActivity.this)
											+ "&IsImmediately=0&DeviceNo=" + AppUtils.getDeviceNo(TourOrderActivity.this);
									AppTrack_2246.countView("_正式预定完成页", strCountView);
									List<String> orderNoList = new ArrayList<String>();
									// Each entry packs three comma-separated values. For example,
									// order number A100, type 3 and main order id 55 give
									// "A100,3,55".
									orderNoList.add(vo.getOrderNo() + "," + tourType + ","+ vo.getMainOrderId());
									intent.putExtra(
											"order_id",
											(ArrayList<String>) orderNoList);
									// Started for result so that a -99 result from the result page
									// also closes this screen through onActivityResult.
									startActivityForResult(intent, REQUEST_CODE);
								}
							} else {
								showDataIsInvaildDialog();
							}
						} else {
							showDataIsNullDialog();
						}
					}
				});
		// 获取订单详细信息返回数据后调用此方法
		tourControllerImp.setOnTourOrderCallback(new OnTourOrderCallback() {
			@Override
			public void onOrderReceived(TourOrderVo vo) {
				loadingView.dismiss();
				if (vo != null) {
					if (vo.isVoVaild()) {
						// The order object is kept only when valid. Its depart id is copied into
						// tourDetailVo because the service-phone button reads it from there.
						tourOrderVo = vo;
						if (!ListUtil.isNotEmpty(tourOrderVo
								.getAdditionServiceList())) {
							additionButton.setVisibility(View.GONE);
						}
						tourDetailVo.setProductDepartId(vo.getProductDept());
						// Starts the order with an empty traveler list. isTraveller and the
						// adapter check then block submission until PersonSelectActivity returns
						// travelers.
						tourOrderVo.setTravelerList(new ArrayList<PersonVo>());
						tourTitleTextView.setText("" + vo.getTitle());
						departCityTextView.setText(": "
								+ vo.getDepartCityName());
						departDateTextView
								.setText(": "
										+ DateTools.dateToString(
												vo.getStartDate(),
												"yyyy-MM-dd"));
						// The child part is shown only when there are children. For example, 2
						// adults and 1 child become ": 2成人，1儿童", while 2 adults and no children
						// become ": 2成人".
						if (vo.getChildCount() > 0) {
							travelerTextView.setText(": " + vo.getAdultCount()
									+ "成人，" + vo.getChildCount() + "儿童");
						} else {
							travelerTextView.setText(": " + vo.getAdultCount()
									+ "成人");
						}
						if (isConfirmImeediate)
							tourTypeTextView.setText(": 即时确认");
						else {
							tourTypeTextView
									.setText(": 非即时确认");
						}
						tourColonTextView.setText(": ");
						tourPriceTextView
								.setText(getString(R.string.common_money_label_cn)
										+ vo.getOrginalPrice());
						tourPriceTextView.setTextAppearance(TourOrderActivity.this, R.style.common_red_price_font_m);
						totalPriceTextView
								.setText(getString(R.string.common_money_label_cn)
										+ vo.getTotalPrice());
					} else {
						showDataIsInvaildDialog();
					}
				} else {
					showDataIsNullDialog();
				}
				// Runs after every branch, so the addition button is also hidden when the answer
				// was null or invalid and tourOrderVo is still null.
				if (tourOrderVo == null
						|| tourOrderVo.getAdditionServiceList() == null
						|| tourOrderVo.getAdditionServiceList().size() == 0) {
					additionButton.setVisibility(View.GONE);
				}
			}
		});
		// 登录注册接口回调
		cynerixControllerImp
				.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {

					@Override
					public void onReceivedMemberLogin(String result) {
					}

					@Override
					public void onReceivedMemberRegister(String result) {
						// A result of "" or the text "null" counts as a successful non-member
						// registration. The user id is then reloaded from preferences and, if it
						// is now real, the code row is hidden and the traveler picker opens.
						if (result != null
								&& (("".equals(result) || result.equals("null")))) {
							loadingView.dismiss();
							String userID = Settings.getSharedPreference(
									"user_id", "0");
							cynerixApplication.getUserAgent().setUserId(userID);
							cynerixApplication.refreshHeader();
							if (!"0".equals(cynerixApplication.getUserAgent().getUserId())) {
								if(validateCodeLayout.getVisibility() == View.VISIBLE){
									validateCodeLayout.setVisibility(View.GONE);
									sendVaildateCode.setVisibility(View.INVISIBLE);
								}
								Intent intent = new Intent(TourOrderActivity.this,PersonSelectActivity.class);
								intent.putExtra("single_num",tourOrderVo.getAdultCount()+tourOrderVo.getChildCount());
								intent.putExtra("product_type",1);
								intent.putExtra("select_list",(ArrayList<PersonVo>)travelerList);
								startActivityForResult(intent,PersonSelectActivity.REQUEST_PERSON_LIST_CODE); 
							}
						} else {
							loadingView.dismiss();
							Intent intent = new Intent(TourOrderActivity.this,
									MyCynerixLoginActivity.class);
							intent.putExtra("has_register_id",
									phoneEditText.getText().toString());
							intent.putExtra("has_register", true);
							startActivity(intent);
							finish();
						}
					}

					@Override
					public void onReceivedMemberInfo(MemberVo memberVo) {
					}

					@Override
					public void onReceivedChangePassword(String result) {

					}

					@Override
					public void onReceivedForgetPassword(String result) {

					}

					@Override
					public void onReceivedMemberUpdateInfo(boolean isFlag,
							String dataMessage) {
						// After a successful profile update, the three contact fields are saved so
						// that bindViews and autoSetUserInfo can prefill them next time.
						if (isFlag) {
							Settings.setSharedPreference(
									"user_email",
									emailEditText.getText().toString());
							Settings.setSharedPreference(
									"user_name",
									nameEditText.getText().toString());
							Settings.setSharedPreference(
									"user_phone",
									phoneEditText.getText().toString());
						}
					}

					@Override
					public void onReceivedGetValidateCode(String result) {
						if (loadingView.isShowing()) {
							loadingView.dismiss();
						}
						// Answers sendValidateCode. The phone-format error stops the countdown
						// (cancel, then onFinish called directly so its end handling runs at
						// once), clears the phone and code fields and marks identifying as "2".
						// Every non-null answer is shown as a toast.
						if (result != null) {
							if ("手机格式不正确".equals(result)) {
								timeCount.cancel();
								timeCount.onFinish();
								phoneEditText.setText("");
								phoneEditText
										.setHint(getString(R.string.myaoyou_input_mobile_hint));
								mobileClearBtn.setVisibility(View.INVISIBLE);
								inputValidateCode.setText("");
								identifying = "2";
							} else {
								identifying = "0";
							}
							Toast.makeText(TourOrderActivity.this, result, Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onReceivedCheckValidateCode(String result) {
						if (loadingView.isShowing()) {
							loadingView.dismiss();
						}
						if (result != null) {
							// Only the exact success text continues the chain. With a non-empty
							// name, a MemberVo with id -1 is registered as a non-member, and
							// onReceivedMemberRegister carries on from there.
							if ("校验成功!".equals(result)) {
								if(nameEditText.getText().toString().length() != 0){
									MemberVo mVo = new MemberVo();
									mVo.setMemberID(-1);
									mVo.setMobile(phoneEditText.getText().toString());
									mVo.setEmail(emailEditText.getText().toString());
									mVo.setName(nameEditText.getText().toString());
									cynerixControllerImp.nonMemberRegister(mVo);
									showLoadingView();
								}
								Toast.makeText(TourOrderActivity.this, result, Toast.LENGTH_SHORT).show();
							} else {
								// A rejected code is cleared and the server's text is shown in a
								// dialog, so the user must type the code again.
								inputValidateCode.setText("");
								inputValidateCode
										.setHint(getString(R.string.myaoyou_input_validate_code_hint));
								clearValidateCodeBtn
										.setVisibility(View.INVISIBLE);
								showTipDialog(result,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										});
							}
						}
					}

					@Override
					public void onReceivedCheckEmailHasRegister(String result) {
						if (loadingView.isShowing()) {
							loadingView.dismiss();
						}
						if (result != null) {
							// An address that is already registered leads, once the dialog is
							// confirmed, to the login screen with the email prefilled and request
							// code 1. Any other answer stores the email as user_new_email.
							if ("邮箱已注册!".equals(result)) {
								showTipDialog(
										getString(R.string.myaoyou_email_has_register_tip),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Intent intent = new Intent(
														TourOrderActivity.this,
														MyCynerixLoginActivity.class);
												intent.putExtra(
														"has_register_id",
														emailEditText.getText()
																.toString());
												intent.putExtra(
														"has_register", true);
												intent.putExtra(
														"from_order_detail",
														true);
												startActivityForResult(intent,
														1);
												dialog.dismiss();
											}
										});
							} else {
								Settings.setSharedPreference(
										"user_new_email",
										emailEditText.getText().toString());
							}
						}
					}

					@Override
					public void onReceivedCheckMobileHasRegister(String result) {
						if (loadingView.isShowing()) {
							loadingView.dismiss();
						}
						if (result != null) {
							// A phone number that is already registered leads to login and stops
							// the countdown. An unregistered number moves the chain on to
							// sendValidateCode. A null answer only stops the countdown started in
							// onSendValidateCode.
							if ("手机号已注册!".equals(result)) {
								showTipDialog(
										getString(R.string.myaoyou_mobile_has_register_tip),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Intent intent = new Intent(
														TourOrderActivity.this,
														MyCynerixLoginActivity.class);
												intent.putExtra(
														"has_register_id",
														phoneEditText.getText()
																.toString());
												intent.putExtra(
														"has_register", true);
												if (timeCount != null) {
													timeCount.cancel();
													timeCount.onFinish();
												}
												intent.putExtra(
														"from_order_detail",
														true);
												startActivityForResult(intent,
														1);
												dialog.dismiss();
											}
										});
							} else {
								cynerixControllerImp
										.sendValidateCode(phoneEditText
												.getText().toString());
							}
						} else {
							timeCount.cancel();
							timeCount.onFinish();
						}
					}
				});
		// The detail request is sent only after every callback above has been registered, so its
		// answer always finds OnTourOrderCallback set.
		tourControllerImp.getTourOrderDetail(tourType, calendarPriceVo,is_combined);
		// The title back button uses the same leave-booking confirmation as the hardware back key
		// in onKeyDown. Confirming clears the pending new email and closes the screen.
		baseTitleBackBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				showDialog(getString(R.string.common_leave_booking),
						getString(R.string.common_cancel),
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						},
						getString(R.string.common_ok),
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Settings.setSharedPreference(
										"user_new_email",
										"");
								finish();
							}
						});
			}
		});
		baseTicketDateList.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
					NBSEventTrace.onClickEvent(view);
					// Uses the depart id copied in by the detail callback, plus the product type
					// and TYPE. The number comes back through OnServerPhoneReceivedCallback.
					tourControllerImp.getServicePhoine(tourDetailVo.getProductDepartId(),tourDetailVo.getProductType(),TYPE);
			}
		});
	}

	/**
	 * 检查所有旅客的姓名和证件信息是否已填写
	 */
	private boolean isTraveller(List<PersonVo> travelerList) {
		// Returns true only for a non-empty list in which every traveler has a non-empty name, a
		// card type other than 0 and a non-empty card code. It stops at the first failure with a
		// name dialog or a card dialog. An empty list, or a type other than 3 or 4, returns false
		// without any dialog. The two type branches apply identical checks.
		boolean flag = false;
		if (tourType == 4) {// 自由行
			for (int i = 0; i < travelerList.size(); i++) {// 判断旅客的姓名是否都不为空
															// 如果有一个空，就不符合
				if (i == 0) {
					if (!travelerList.get(i).getName().equals("")) {
						flag = true;
					} else {
						flag = false;
					}
				} else {
					if (flag
							&& !travelerList.get(i).getName().equals(""))
						flag = true;
					else
						flag = false;
				}
				if (!flag) {
					showDialogBox(getResources().getString(
							R.string.product_travler_name_not_null));
					return flag;
				}
				if (flag && travelerList.get(i).getIdcardType() != 0)// 旅客的证件类型必须不为否
					flag = true;
				else
					flag = false;
				if (flag
						&& !travelerList.get(i).getIdCode()
								.equals(""))// 旅客的证件号码不能为空
					flag = true;
				else
					flag = false;
				if (!flag) {
					showDialogBox(getResources().getString(
							R.string.product_travler_card_not_null));
					return flag;
				}
			}
		} else if (tourType == 3) {// 跟团游
			for (int i = 0; i < travelerList.size(); i++) {// 判断旅客的姓名是否都不为空
															// 如果有一个空，就不符合
				if (i == 0) {
					if (!travelerList.get(i).getName().equals("")) {
						flag = true;
					} else {
						flag = false;
					}
				} else {
					if (flag
							&& !travelerList.get(i).getName().equals(""))
						flag = true;
					else
						flag = false;
				}

				if (!flag) {
					showDialogBox(getResources().getString(
							R.string.product_travler_name_not_null));
					return flag;
				}
				if (flag && travelerList.get(i).getIdcardType() != 0)// 旅客的证件类型必须不为否
					flag = true;
				else
					flag = false;
				if (flag
						&& !travelerList.get(i).getIdCode()
								.equals(""))// 旅客的证件号码不能为空
					flag = true;
				else
					flag = false;
				if (!flag) {
					showDialogBox(getResources().getString(
							R.string.product_travler_card_not_null));
					return flag;
				}
			}
		}
		return flag;
	}

	// 获取选择列表的总价钱
	public int getTotalPrice(List<AdditionServiceVo> list) {
		// Sums price times count over items with a positive count, then rounds up to a whole
		// number. For example, 120 times 2 plus 35 times 1 gives 275, and a fractional sum such as
		// 274.1 also becomes 275.
		BigDecimal total = new BigDecimal(0);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getCount() > 0) {
					total = total.add(new BigDecimal(list.get(i).getPrice()).multiply(new BigDecimal(list.get(i).getCount())));
				}
			}
		}
		return total.setScale(0, BigDecimal.ROUND_UP).intValue();
	}

	public List<FilterItemVo> getTravelerList(List<PersonVo> list) {
		// Builds one row per traveler, with a 1-based sequence label and the traveler's name as
		// the value. Any non-null list, even an empty one, hides the divider and the
		// more-travelers button.
		List<FilterItemVo> pList = new ArrayList<FilterItemVo>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				pList.add(getFilterItemVo(i,
						String.format(
								getString(R.string.product_single_passenger_seq),
								(i + 1)),
						FilterItemType.FILTER_TRAVELER_STRING, list.get(i)
								.getName(), "",
						new ArrayList<>()));
			}
			travelerDividerLayout.setVisibility(View.GONE);// 隐藏底部分隔条
			travelerButton.setVisibility(View.GONE);// 隐藏更多旅客从按钮
		}
		return pList;
	}

	
	public void onSendValidateCode(View view) {
		// Only an 11-character number starts the countdown on the send-code view and the
		// registration check. A shorter or longer number only shows a toast.
		if (phoneEditText.getText().toString().length() == 11) {
			timeCount = new TimeCount(60000, 1000,
					sendVaildateCode,cynerixApplication);
			timeCount.start();
			loadingView.show();
			cynerixControllerImp.checkMobileHasRegister(phoneEditText
					.getText().toString());
		} else {
			Toast.makeText(this,
					R.string.myaoyou_tips_mobile_error,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	public void onClearName(View view) {
		// Emptying the field fires its watcher, which hides the matching clear button. The other
		// three clear handlers work the same way.
		nameEditText.setText("");
	}

	public void onClearMail(View view) {
		emailEditText.setText("");
	}

	public void onClearMobile(View view) {
		phoneEditText.setText("");
	}
	
	public void onClearValidateCode(View view) {
		inputValidateCode.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cases are chosen by the result code the child returned, not by the request code.
		switch (resultCode) {
		// -99 is passed on to this screen's caller before finishing, so a whole chain of screens
		// can close together.
		case -99:
			setResult(-99);
			this.finish();
			break;
		// Result code 3 switches the form out of guest mode, but only while the code row is still
		// visible.
		case 3:
			if (validateCodeLayout.getVisibility() == View.VISIBLE) {
				validateCodeLayout.setVisibility(View.GONE);
				sendVaildateCode.setVisibility(View.GONE);
				isFromNotLogin = false;
				mailClearBtn.setVisibility(View.INVISIBLE);
				nameClearBtn.setVisibility(View.INVISIBLE);
				mobileClearBtn.setVisibility(View.INVISIBLE);
			}
			break;
		case REQUEST_ADDITION_LIST_CODE:
			// The list is read from the extra whose key is the result code as text, "1492". The
			// shown total adds the rounded service sum to the order total: for example 3000 plus
			// 275 shows 3275.
			List<AdditionServiceVo> aList = (List<AdditionServiceVo>) data.getSerializableExtra(resultCode + "");
			if (aList != null) {
				tourOrderVo.setAdditionServiceList(aList);
				additionPriceTextView.setText(getString(R.string.common_money_label_cn) + getTotalPrice(aList));
				BigDecimal totalDecimal = new BigDecimal(tourOrderVo.getTotalPrice());
				totalDecimal = totalDecimal.add(new BigDecimal(getTotalPrice(aList)));
				totalPriceTextView.setText(getString(R.string.common_money_label_cn) + totalDecimal.intValue());
			}
			break;
		case PersonSelectActivity.REQUEST_PERSON_LIST_CODE:
			if (validateCodeLayout.getVisibility() == View.VISIBLE) {
				validateCodeLayout.setVisibility(View.GONE);
				sendVaildateCode.setVisibility(View.INVISIBLE);
			}
			// The contents are replaced in place so that tourOrderVo and later
			// PersonSelectActivity launches share the current selection. The ListView height is
			// then recomputed from its new rows.
			travelerList.clear();
			travelerList.addAll((List<PersonVo>) data.getSerializableExtra("traveller_list"));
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
		// Refills any contact field that is still empty, for example after returning from the
		// login screen. The Umeng page start here is paired with the page end in onPause.
		autoSetUserInfo();
		MobclickAgent.onEvent(cynerixApplication,"fillingOrder");
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("填写订单");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("填写订单");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 拦截返回键，提示是否离开预订
		// The back key is always consumed here. The screen closes only after the dialog is
		// confirmed, which also clears the pending new email.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(getString(R.string.common_leave_booking),
					getString(R.string.common_cancel),
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					},
					getString(R.string.common_ok),
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Settings.setSharedPreference(
									"user_new_email",
									"");
							finish();
						}
					});
			return true;
		}
		// Returning false for every other key lets the system act on it.
		return false;
	}
	
	public void autoSetUserInfo(){
		// Fills only empty fields, so text the user has typed survives a resume. It reads
		// user_email, never user_new_email.
		if(emailEditText != null && emailEditText.getText() != null && emailEditText.getText().toString().length() == 0){
			emailEditText.setText(Settings.getSharedPreference("user_email", ""));
		}
		if(nameEditText != null && nameEditText.getText() != null && nameEditText.getText().toString().length() == 0){
			nameEditText.setText(Settings.getSharedPreference("user_name", ""));
		}
		if(phoneEditText != null && phoneEditText.getText() != null && phoneEditText.getText().toString().length() == 0){
			phoneEditText.setText(Settings.getSharedPreference("user_phone", ""));
		}
	}

	@Override
	protected void onDestroy() {
		// Stops a running countdown so that it no longer updates the send-code view after the
		// screen is gone.
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroy();
	}
}
