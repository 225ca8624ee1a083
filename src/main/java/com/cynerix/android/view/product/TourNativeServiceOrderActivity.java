/*
 * Collects contact details, a quantity and a list of travellers for one service product, then
 * submits the order and hands off to a payment or result screen. onCreate reads the price and
 * product extras just before init(); bindViews wires every listener and, once the order-detail
 * callback is registered, asks TourControllerImp for the order draft. The draft arrives in
 * onOrderReceived and is kept in tourOrderVo, which the quantity picker, the traveller selection
 * and the submit handler all read afterwards. travelerList is one list object shared with the
 * order, refilled from PersonSelectActivity results and turned into adapter rows by
 * getTravelerList.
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
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourOrderBookReturnVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.model.UnionPayTnVo;
import com.cynerix.android.model.adapter.FilterListAdapter;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.util.Utility;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonPayActivity;
import com.cynerix.android.view.common.CommonPayResultActivity;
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

/**
 * Screen state lives in fields because the anonymous listeners and controller callbacks set up in
 * bindViews read and change it long after that method has returned.
 */
public class TourNativeServiceOrderActivity extends BaseActivity {

    private TextView serviceNameTextView;
    private TextView useDateTextView;
    private TextView cynerixPriceTextView;
    private TextView countTextView;
    private TextView totalPriceTextView;
    private EditText emailEditText;
    private EditText nameEditText;
    private EditText phoneEditText;
    private Button nextButton;
    private RelativeLayout contractInfo;

    /**
     * Intent extra keys the launching screen must fill; onCreate reads the detail, id, sub type
     * and service type, and bindViews reads the TOURDETAILVO entry.
     */
    public static final String EXTRA_TOUR_NATIVE_SERVICE_TYPE = "native_service_type";
    public static final int EXTRA_TOUR_NATIVE_SERVICE_TYPE_VALUE = 1;
    public static final String EXTRA_TOUR_NATIVE_SERVICE_ID = "native_service_id";
    public static final String EXTRA_TOUR_NATIVE_SERVICE_SUB_TYPE = "sub_type";
    public static final String EXTRA_TOUR_NATIVE_SERVICE_DETAIL = "native_service_detail";
    public static final String TOURDETAILVO = "tourDetailVo";

    /**
     * Request code passed to the order result screen, and also put into that screen's intent under
     * "code".
     */
    public static final int REQUEST_CODE = 1493;


    private int productId;
    /**
     * Set only in findViews, to a fixed value; it is sent with the order fetch, the submit and the
     * contract screen, and isTraveller checks it before validating.
     */
    private int tourType;
    private int nativeServiceType;
    /**
     * Sub type from the intent (0 if absent); 3, 4, 5 and 6 are handled as one group for titles,
     * list rows and the "single_num" extra, 5 alone shows the arrival date row, and 4 and 3/6 add
     * their own traveller checks.
     */
    private int tourSubType;

    private CalendarPriceVo calendarPriceVo;
    private MyCynerixControllerImp cynerixControllerImp;
    private TourControllerImp tourControllerImp;
    private FilterListAdapter travelerAdapter;
    private ListView travelerListView;
    private RelativeLayout travelerButton;
    private RelativeLayout serviceNumButton;
    private LinearLayout travelerDividerLayout;

    /**
     * The same list instance is handed to tourOrderVo and to PersonSelectActivity, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<PersonVo> travelerList;
    /**
     * Null until onOrderReceived accepts a valid draft; the contract, traveller button and submit
     * handlers check for null, while the quantity picker, list item click and date picker use it
     * directly.
     */
    private TourOrderVo tourOrderVo;
    private WheelDataPicker wheelDataPicker;

    private TextView arriveDateTextView;
    private View arriveDateRootView;
    private View arrivDateClickView;
    private Button telephoneButton;
    private Button goTicketOrderBtn;
    private TourDetailVo tourDetailVo;
    /**
     * Passed as the third argument of getServicePhoine when the phone button is tapped.
     */
    private int TYPE = 2;
    private TextView mobileClearBtn;
    private TextView mailClearBtn;
    private TextView nameClearBtn;
    /**
     * Captured once in bindViews and used as the order's default arrival time when the draft
     * arrives.
     */
    private Calendar currentDate;
    /**
     * Placeholder member attached to the submitted order and passed to the payment screen under
     * "extra_member".
     */
    private PersonVo member;
    private TextView travellerInfoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title text and the phone-style background on baseTicketDateList are set before
        // setContentView, on views provided by BaseActivity.
        super.onCreate(savedInstanceState);
        addActivity(this);
        baseTitleText.setText(getResources().getString(R.string.product_filling_out_order));
        baseTicketDateList.setVisibility(View.VISIBLE);
        baseTicketDateList.setBackgroundResource(R.drawable.btn_public_telephone_selector);
        setContentView(R.layout.activity_tour_native_service_order);

        // 获取产品详情和产品ID
        calendarPriceVo = (CalendarPriceVo) getIntent().getSerializableExtra(EXTRA_TOUR_NATIVE_SERVICE_DETAIL);
        // Missing extras default to 0 for the id, sub type and service type, but the detail extra
        // read above is required, because it is dereferenced on the next lines without a null
        // check.
        productId = getIntent().getIntExtra(EXTRA_TOUR_NATIVE_SERVICE_ID, 0);
        tourSubType = getIntent().getIntExtra(EXTRA_TOUR_NATIVE_SERVICE_SUB_TYPE, 0);
        nativeServiceType = getIntent().getIntExtra(EXTRA_TOUR_NATIVE_SERVICE_TYPE, 0);
        // Copies the product id into the price object, which later goes to getTourOrderDetail as
        // the request for the draft.
        calendarPriceVo.setProductId(productId);

        member = new PersonVo();
        // Member id -1 marks this as a placeholder member rather than a looked-up account.
        member.setMemberId(-1);
        member.setName("Shark");

        // The loading view stays up until onOrderReceived dismisses it after a valid draft
        // arrives.
        showLoadingView();

        init();
    }

    /**
     * Creates the controllers, the empty traveller adapter and list, and looks up every view;
     * bindViews relies on all of these being non-null.
     */
    @Override
    public void findViews() {

        cynerixControllerImp = new MyCynerixControllerImp(this);
        tourType = 99;
        // The adapter starts with no rows; getTravelerList supplies them once travellers are
        // chosen.
        travelerAdapter = new FilterListAdapter(this, new ArrayList<FilterItemVo>());
        travelerList = new ArrayList<PersonVo>();
        tourControllerImp = new TourControllerImp(this);

        serviceNameTextView = (TextView) findViewById(R.id.tour_order_name);
        useDateTextView = (TextView) findViewById(R.id.tour_order_use_date);
        cynerixPriceTextView = (TextView) findViewById(R.id.tour_order_cynerix_price);
        countTextView = (TextView) findViewById(R.id.tour_order_count);
        totalPriceTextView = (TextView) findViewById(R.id.ticket_order_total_price);
        emailEditText = (EditText) findViewById(R.id.tour_order_customer_email);
        nameEditText = (EditText) findViewById(R.id.tour_order_customer_name);
        phoneEditText = (EditText) findViewById(R.id.tour_order_customer_phone);
        nextButton = (Button) findViewById(R.id.ticket_order_item_add);
        travelerButton = (RelativeLayout) findViewById(R.id.tour_order_travler_name_layout);
        serviceNumButton = (RelativeLayout) findViewById(R.id.tour_native_service_num);
        contractInfo = (RelativeLayout) findViewById(R.id.tour_order_contract_info);
        nameClearBtn = (TextView) findViewById(R.id.tour_order_name_clear);
        mailClearBtn = (TextView) findViewById(R.id.tour_order_mail_clear);
        mobileClearBtn = (TextView) findViewById(R.id.tour_order_mobile_clear);

        travelerListView = (ListView) findViewById(R.id.tour_order_traveler_list);
        travelerDividerLayout = (LinearLayout) findViewById(R.id.traveler_divider_layout);
        arriveDateTextView = (TextView) findViewById(R.id.arrive_date);//到达日期
        arriveDateRootView = findViewById(R.id.arrive_layout);//到达日期父布局
        arrivDateClickView = findViewById(R.id.arrive_date_layout);// 到达日期   点击父布局，显示弹窗
        travellerInfoTitle = (TextView)findViewById(R.id.product_traveller_info_title); //联系人 title
    }

    /**
     * Sets up all listeners and callbacks, then starts the order-detail request; the callbacks
     * must be registered before the request so its response has a handler.
     */
    @Override
    public void bindViews() {
        // 获取国内服务详情
        tourDetailVo = (TourDetailVo) getIntent().getSerializableExtra(TOURDETAILVO);

        // The arrival date row is shown only for sub type 5, matching the arrival check in the
        // submit handler.
        if (tourSubType != 5) {
            arriveDateRootView.setVisibility(View.GONE);
        }

        // Grouped sub types get the traveller-only title and lose the divider here; every other
        // sub type gets the combined ticket-or-traveller title.
        if (tourSubType==3||tourSubType==5||tourSubType==6||tourSubType==4){
            travellerInfoTitle.setText(getString(R.string.product_traveller_info));
            travelerDividerLayout.setVisibility(View.GONE); //旅客信息 分割线隐藏
        }else{
            travellerInfoTitle.setText(getString(R.string.product_ticket_or_traveller_info));
        }


        // Uses the China locale for the calendar; the instant is the moment bindViews runs, not
        // the moment the draft arrives.
        currentDate = Calendar.getInstance(Locale.CHINA);


        if (nativeServiceType == EXTRA_TOUR_NATIVE_SERVICE_TYPE_VALUE) {
        }

        // Prefills contact fields from preferences that onReceivedMemberUpdateInfo writes; an
        // empty string is used when nothing is stored.
        emailEditText.setText(Settings.getSharedPreference("user_email", ""));
        nameEditText.setText(Settings.getSharedPreference("user_name", ""));
        phoneEditText.setText(Settings.getSharedPreference("user_phone", ""));

        // Moves each cursor to the end of its prefilled text so typing appends.
        phoneEditText.setSelection(phoneEditText.getText().length());
        emailEditText.setSelection(emailEditText.getText().length());
        nameEditText.setSelection(nameEditText.getText().length());

        // Runs after the sub-type branch, so the divider ends up INVISIBLE for every sub type at
        // this point; getTravelerList later sets it to GONE.
        travelerDividerLayout.setVisibility(View.INVISIBLE);
        travelerListView.setAdapter(travelerAdapter);
        //hide clear button
        mailClearBtn.setVisibility(View.INVISIBLE);
        nameClearBtn.setVisibility(View.INVISIBLE);
        mobileClearBtn.setVisibility(View.INVISIBLE);

        // On focus the hint is removed and the clear button appears only if there is text; on
        // losing focus the hint returns and the clear button hides even when text remains.
        emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emailEditText.setHint("");
                    if (emailEditText.getText().toString().length() > 0)
                        mailClearBtn.setVisibility(View.VISIBLE);
                } else {
                    emailEditText.setHint(getString(R.string.common_input_email_address));
                    mailClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        // afterTextChanged shows the clear button for any non-empty text and hides it when empty,
        // so clearing the field through onClearMail also hides its button.
        emailEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (emailEditText.getText().toString().length() > 0)
                    mailClearBtn.setVisibility(View.VISIBLE);
                else
                    mailClearBtn.setVisibility(View.INVISIBLE);
            }
        });

        // Same focus rule as the email field, with the cellphone hint restored on blur.
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneEditText.setHint("");
                    if (phoneEditText.getText().toString().length() > 0)
                        mobileClearBtn.setVisibility(View.VISIBLE);
                } else {
                    phoneEditText.setHint(getString(R.string.common_input_cellphone_num));
                    mobileClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Shows the phone clear button while the field has text and hides it once it is empty.
        phoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (phoneEditText.getText().toString().length() > 0)
                    mobileClearBtn.setVisibility(View.VISIBLE);
                else
                    mobileClearBtn.setVisibility(View.INVISIBLE);
            }
        });

        // Same focus rule as the other two fields, restoring the name hint on blur.
        nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    nameEditText.setHint("");
                    if (nameEditText.getText().toString().length() > 0)
                        nameClearBtn.setVisibility(View.VISIBLE);
                } else {
                    nameEditText.setHint(getString(R.string.common_input_name));
                    nameClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Shows the name clear button while the field has text and hides it once it is empty.
        nameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (nameEditText.getText().toString().length() > 0)
                    nameClearBtn.setVisibility(View.VISIBLE);
                else
                    nameClearBtn.setVisibility(View.INVISIBLE);
            }
        });

        // Taps are ignored until the draft has loaded, since the contract screen receives the
        // order object and tourType.
        contractInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                NBSEventTrace.onClickEvent(arg0);
                if (tourOrderVo != null) {
                    Intent intent = new Intent(TourNativeServiceOrderActivity.this, TourContractInfoActivity.class);
                    intent.putExtra("tour_order", tourOrderVo);
                    intent.putExtra("tour_type", tourType);
                    startActivity(intent);
                }
            }
        });

        // Built once with the maximum booking number from calendarPriceVo, so a later draft does
        // not change the picker's configuration.
        wheelDataPicker = new WheelDataPicker(this, 1,
                getString(R.string.product_select_single_quantity), 1, calendarPriceVo.getMaxBookNum(), 1);
        wheelDataPicker.generatePicker();
        wheelDataPicker.setOnPositiveButtonClick(new WheelDataPicker.OnPositiveButtonClick() {

            @Override
            public void onReceivedSingleResult(String selectedHeaderStr, int result) {
                // A new count invalidates travellers chosen for the old count, so the shared list
                // is emptied and the select button returns; this handler assumes tourOrderVo is
                // already loaded.
                if (result != tourOrderVo.getGusetCount()) {
                    travelerList.clear();
                    tourOrderVo.setTravelerList(travelerList);
                    // getTravelerList makes the list view visible and hides the button even for an
                    // empty list, which is why the three visibility calls below must come after
                    // it.
                    travelerAdapter.setList(getTravelerList(travelerList));
                    travelerAdapter.notifyDataSetChanged();
                    travelerDividerLayout.setVisibility(View.GONE);
                    travelerButton.setVisibility(View.VISIBLE);
                    travelerListView.setVisibility(View.GONE);

                }
                // The guest count is stored even when unchanged, and the total is recomputed from
                // the original price each time.
                tourOrderVo.setGusetCount(result);
                // The count label is the number followed by the ticket unit character, matching
                // the label set in onOrderReceived.
                countTextView.setText(result + "张");
                // Total is the original price times the quantity, without trailing zeros,
                // e.g. "199.5" x 3 = 598.5 becomes "598.5".
                tourOrderVo.setTotalPrice("" + (new BigDecimal(tourOrderVo.getOrginalPrice()))
                        .multiply(new BigDecimal(result)).stripTrailingZeros().toPlainString());
                // The displayed total is the currency label followed by the plain-string total,
                // for example "598.5" for three at "199.5".
                totalPriceTextView.setText(getString(R.string.common_money_label_cn) + tourOrderVo.getTotalPrice());
            }

            @Override
            public void onReceivedDoubleResult(String firstHeaderStr, String secondHeaderStr, int firstResult,
                                               int secondResult) {
            }
        });

        // Opens the quantity wheel anchored to the tapped row.
        serviceNumButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                wheelDataPicker.showPicker(view);
            }
        });

        // Tapping a listed traveller reopens the selector with the current list preselected, but
        // only for a signed-in user (user id other than "0").
        travelerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long index) {
                if (!TextUtils.equals("0", cynerixApplication.getUserAgent().getUserId())) {
                    Intent intent = new Intent(TourNativeServiceOrderActivity.this, PersonSelectActivity.class);
                    intent.putExtra("product_type", 2);
                    intent.putExtra("product_sub_type", tourSubType);
                    // Grouped sub types ask the selector for as many people as the guest count;
                    // other sub types ask for one.
                    if (tourSubType==3||tourSubType==5||tourSubType==6||tourSubType==4)
                        intent.putExtra("single_num", tourOrderVo.getGusetCount());
                    else
                        intent.putExtra("single_num", 1);
                    intent.putExtra("select_list", (ArrayList<PersonVo>) travelerList);
                    startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
                }
            }
        });

        // Signed-in users are checked on name only and go straight to the selector; guests must
        // first pass the email, phone and name checks and are registered as non-members, and the
        // registration callback then opens the selector.
        travelerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                if (!TextUtils.equals("0", cynerixApplication.getUserAgent().getUserId())) {
                    // Name rules used throughout: non-empty, at most 8 characters, and accepted by
                    // StringUtils.isName; a 9-character name stops at the length check.
                    if (nameEditText.getText().toString().length() <= 0) {
                        showDialogBox(getResources().getString(R.string.common_input_name));
                        return;
                    }
                    if(nameEditText.getText().toString().length()>8){
                        showDialogBox(getResources().getString(R.string.common_input_name_tolong_tip));
                        return;
                    }
                    if(!StringUtils.isName(nameEditText.getText().toString())){
                        showDialogBox(getResources().getString(R.string.common_input_name_format_tip));
                        return;
                    }
                    // Without a loaded draft there is no guest count to pass, so the tap does
                    // nothing.
                    if (tourOrderVo == null) {
                        return;
                    }
                    Intent intent = new Intent(TourNativeServiceOrderActivity.this, PersonSelectActivity.class);
                    intent.putExtra("product_type", 2);
                    intent.putExtra("product_sub_type", tourSubType);
                    if (tourSubType==3||tourSubType==5||tourSubType==6||tourSubType==4)
                        intent.putExtra("single_num", tourOrderVo.getGusetCount());
                    else
                        intent.putExtra("single_num", 1);
                    intent.putExtra("select_list", (ArrayList<PersonVo>) travelerList);
                    startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
                } else {

                    // Guest checks run in this order and stop at the first failure, each showing
                    // its own prompt.
                    if (emailEditText.getText().toString().length() <= 0) {
                        showDialogBox(getResources().getString(R.string.common_input_email_address));
                        return;
                    }
                    if (!isEmail(emailEditText.getText().toString())) {
                        showDialogBox(getResources().getString(R.string.common_input_correct_email));
                        return;
                    }
                    if (phoneEditText.getText().toString().length() <= 0) {
                        showDialogBox(getResources().getString(R.string.common_input_cellphone_num));
                        return;
                    }

                    if (!isMobileNO(phoneEditText.getText().toString())) {
                        showDialogBox(getResources().getString(R.string.common_input_correct_cellphone));
                        return;
                    }

                    if (nameEditText.getText().toString().length() <= 0) {
                        showDialogBox(getResources().getString(R.string.common_input_name));
                        return;
                    }
                    if(nameEditText.getText().toString().length()>8){
                        showDialogBox(getResources().getString(R.string.common_input_name_tolong_tip));
                        return;
                    }
                    if(!StringUtils.isName(nameEditText.getText().toString())){
                        showDialogBox(getResources().getString(R.string.common_input_name_format_tip));
                        return;
                    }

                    // Member id -1 marks a non-member registration built from the three typed
                    // fields.
                    MemberVo mVo = new MemberVo();
                    mVo.setMemberID(-1);
                    mVo.setMobile(phoneEditText.getText().toString());
                    mVo.setEmail(emailEditText.getText().toString());
                    mVo.setName(nameEditText.getText().toString());

                    // Asynchronous; the outcome arrives in onReceivedMemberRegister.
                    cynerixControllerImp.nonMemberRegister(mVo);

                }
            }
        });

        // Submission checks run in a fixed order (email, phone, name, traveller list present,
        // traveller fields, arrival date) and the first failure shows its prompt and aborts.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);

                if (emailEditText.getText().toString().length() <= 0) {
                    showDialogBox(getResources().getString(R.string.common_input_email_address));
                    return;
                }
                if (!isEmail(emailEditText.getText().toString())) {
                    showDialogBox(getResources().getString(R.string.common_input_correct_email));
                    return;
                }
                if (phoneEditText.getText().toString().length() <= 0) {
                    showDialogBox(getResources().getString(R.string.common_input_cellphone_num));
                    return;
                }

                if (!isMobileNO(phoneEditText.getText().toString())) {
                    showDialogBox(getResources().getString(R.string.common_input_correct_cellphone));
                    return;
                }

                if (nameEditText.getText().toString().length() <= 0) {
                    showDialogBox(getResources().getString(R.string.common_input_name));
                    return;
                }

                if(nameEditText.getText().toString().length()>8){
                    showDialogBox(getResources().getString(R.string.common_input_name_tolong_tip));
                    return;
                }
                if(!StringUtils.isName(nameEditText.getText().toString())){
                    showDialogBox(getResources().getString(R.string.common_input_name_format_tip));
                    return;
                }
                // An empty list must be caught here, because isTraveller returns true for an empty
                // list.
                if (!ListUtil.isNotEmpty(travelerList)) {
                    showDialogBox(getResources().getString(R.string.product_select_single_consignee));
                    return;
                }
                // isTraveller shows its own prompt on failure, so no dialog is needed here.
                if (!isTraveller(travelerList))
                    return;

                // arrive time || arraive_date_empty
                if (tourSubType == 5 && arriveDateTextView.getText().equals("" + getString(R.string.common_select_arrive_date))) {
                    // Reached while the label still holds the placeholder text, which only a pick
                    // from the arrival date picker replaces.
                    showDialogBox(getResources().getString(R.string.product_arrive_date_not_null));
                    return;
                }

                // The contact person is built fresh from the fields on every submit, so edits made
                // after picking travellers are included.
                if (tourOrderVo != null) {
                    PersonVo contactPerson = new PersonVo();
                    contactPerson.setName(nameEditText.getText().toString());
                    contactPerson.setTelephone(phoneEditText.getText().toString());
                    contactPerson.setEmail(emailEditText.getText().toString());
                    tourOrderVo.setContactPerson(contactPerson);
                    tourOrderVo.setMember(member);
                    tourOrderVo.setSourceFrom(8);
                    // The contract is marked as confirmed on the order here, with no separate
                    // check in this handler.
                    tourOrderVo.setContractConfirmed(true);
                    // Shows the loading view while the submit request runs; the valid-response
                    // branch of the submit callback dismisses it.
                    showLoadingView();
                    tourControllerImp.submitTourOrder(tourOrderVo, tourType);
                }
            }
        });

        // A valid response leads either to payment when the order can be paid or to a result
        // screen when it cannot; null and invalid responses get their own dialogs.
        tourControllerImp.setOnTourOrderSubmitReturnCallback(new OnTourOrderSubmitReturnCallback() {

            @Override
            public void onReceived(TourOrderBookReturnVo tourOrderBookReturnVo) {
                if (tourOrderBookReturnVo != null) {
                    if (tourOrderBookReturnVo.isVoVaild()) {
                        loadingView.dismiss();
                        if (tourOrderBookReturnVo.isCanPay()) {
                            Intent intent = new Intent(TourNativeServiceOrderActivity.this, CommonPayActivity.class);
                            intent.putExtra("extra_member", member);
                            // The payment screen receives a list holding this single order id.
                            List<Integer> returnList = new ArrayList<Integer>();
                            returnList.add(tourOrderBookReturnVo.getOrderId());
                            UnionPayTnVo tnVo = null;
                            if (tourOrderBookReturnVo != null) {
                                tnVo = new UnionPayTnVo();
                                tnVo.setOrderNo(tourOrderBookReturnVo.getOrderNo());
                                tnVo.setOrderMoney(tourOrderBookReturnVo.getOrderMoney());
                            }
                            // The payment screen gets the order number and amount from the
                            // response, not the locally computed total.
                            intent.putExtra("extra_order", tnVo);
                            intent.putExtra("extra_order_return", (ArrayList<Integer>) returnList);
                            intent.putExtra("label_list", new ArrayList<String>());
                            intent.putExtra("item_list", new ArrayList<FilterItemVo>());
                            // Guest count comes from the local order, as last set by the draft or
                            // the quantity picker.
                            intent.putExtra("person_num", tourOrderVo.getGusetCount());
                            // track begin
                            HashMap<String, String> attrMap = new HashMap<String, String>();
                            // Tracking reports the order's total price with a fixed quantity of
                            // "1", whatever the guest count.
                            attrMap.put("sp_pid", "" + tourOrderVo.getProductId());
                            attrMap.put("sp_price", "" + tourOrderVo.getTotalPrice());
                            attrMap.put("sp_quantity", "1");
                            AppTrack_2246.setSku(attrMap);
                            HashMap<String, String> orderAttrMap = new HashMap<String, String>();
                            orderAttrMap.put("orderid", tourOrderBookReturnVo.getOrderNo());
                            orderAttrMap.put("ordertotal", "" + tourOrderVo.getTotalPrice());
                            AppTrack_2246.setOrder(orderAttrMap);
                            // Tracking message is built as key=value pairs joined by "&";
                            // IsImmediately is 1 in this payable branch and 0 in the other.
                            String trackMsg = "MemberID=" + Settings.getSharedPreference("user_id", "0")
                                    + "&OrderNo=" + tourOrderBookReturnVo.getOrderNo() + "&RMB="
                                    + tourOrderVo.getTotalPrice() + "&ChannelName="
                                    + Utility.getChannelName(TourNativeServiceOrderActivity.this) + "&IsImmediately=1"
                                    + "&DeviceNo=" + AppUtils.getDeviceNo(TourNativeServiceOrderActivity.this);
                            AppTrack_2246.countView("_正式预定完成页", trackMsg);

                            // track end
                            startActivity(intent);
                            // Finishing here means leaving the payment screen does not come back
                            // to this filled-in form.
                            finish();
                        } else {
                            // When the order cannot be paid now, a result screen shows the order
                            // number in a success message, and this activity stays open.
                            Intent intent = new Intent(TourNativeServiceOrderActivity.this, CommonPayResultActivity.class);
                            intent.putExtra("code", REQUEST_CODE);
                            intent.putExtra("not_confirm_imeediate", 1);
                            intent.putExtra("title", getString(R.string.product_order_book_over));
                            // The format string takes the order number as its one argument, and
                            // the second message is appended directly after it.
                            String contentTxt = String.format(getResources().getString(R.string.product_order_create_succeed),
                                    tourOrderBookReturnVo.getOrderNo());
                            String contentTxt2 = getResources().getString(R.string.order_create_succeed);
                            intent.putExtra("content",
                                    contentTxt + contentTxt2);
                            intent.putExtra("sure", getString(R.string.common_ok));
                            List<String> orderList = new ArrayList<String>();
                            orderList.add(tourOrderBookReturnVo.getOrderNo() + "," + tourType + "," + tourOrderBookReturnVo.getMainOrderId());

                            // track begin
                            HashMap<String, String> attrMap = new HashMap<String, String>();
                            // Same tracking as the payable branch, except IsImmediately is 0 in
                            // the message below.
                            attrMap.put("sp_pid", "" + tourOrderVo.getProductId());
                            attrMap.put("sp_price", "" + tourOrderVo.getTotalPrice());
                            attrMap.put("sp_quantity", "1");
                            AppTrack_2246.setSku(attrMap);
                            HashMap<String, String> orderAttrMap = new HashMap<String, String>();
                            orderAttrMap.put("orderid", tourOrderBookReturnVo.getOrderNo());
                            orderAttrMap.put("ordertotal", "" + tourOrderVo.getTotalPrice());
                            AppTrack_2246.setOrder(orderAttrMap);
                            String trackMsg = "MemberID=" + Settings.getSharedPreference("user_id", "0")
                                    + "&OrderNo=" + tourOrderBookReturnVo.getOrderNo() + "&RMB="
                                    + tourOrderVo.getTotalPrice() + "&ChannelName="
                                    + Utility.getChannelName(TourNativeServiceOrderActivity.this) + "&IsImmediately=0"
                                    + "&DeviceNo=" + AppUtils.getDeviceNo(TourNativeServiceOrderActivity.this);
                            AppTrack_2246.countView("_正式预定完成页", trackMsg);

                            // track end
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

        // The parameter shares the field's name, so the field is reached through the outer-class
        // qualifier.
        tourControllerImp.setOnTourOrderCallback(new OnTourOrderCallback() {

            @Override
            public void onOrderReceived(TourOrderVo tourOrderVo) {
                if (tourOrderVo != null) {
                    if (tourOrderVo.isVoVaild()) {
                        // Storing the draft is what enables the contract, traveller and submit
                        // handlers that check for null.
                        TourNativeServiceOrderActivity.this.tourOrderVo = tourOrderVo;
                        serviceNameTextView.setText("" + TourNativeServiceOrderActivity.this.tourOrderVo.getTitle());
                        useDateTextView.setText("" + TourNativeServiceOrderActivity.this.tourOrderVo.getValidDateInfo());
                        // Unit price shows the original price; the total below is taken from the
                        // draft until the quantity picker recomputes it.
                        cynerixPriceTextView.setText(getString(R.string.common_money_label_cn) + TourNativeServiceOrderActivity.this.tourOrderVo.getOrginalPrice());
                        countTextView.setText("" + TourNativeServiceOrderActivity.this.tourOrderVo.getGusetCount() + "张");
                        totalPriceTextView.setText(getString(R.string.common_money_label_cn) + TourNativeServiceOrderActivity.this.tourOrderVo.getTotalPrice());
                        // Arrival defaults to the time this activity computed the calendar, while
                        // the label keeps the placeholder text, so the label check above blocks
                        // sub type 5 submits until the user picks a date.
                        TourNativeServiceOrderActivity.this.tourOrderVo.setArriveDate(currentDate.getTime());
                        // The placeholder must exactly match the text the submit handler compares
                        // against.
                        arriveDateTextView.setText("" + getString(R.string.common_select_arrive_date));

                        // Dismissed only on a valid draft; the null and invalid cases show their
                        // own dialogs.
                        loadingView.dismiss();
                    } else {
                        showDataIsInvaildDialog();
                    }
                } else {
                    showDataIsNullDialog();
                }
            }
        });


        // Of this callback's methods, only member update and member registration take any action
        // here.
        cynerixControllerImp.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {

            @Override
            public void onReceivedMemberUpdateInfo(boolean flag, String error) {
                // On success the typed contact values are saved so the next order prefills them.
                if (flag) {
                    Settings.setSharedPreference("user_email", "" + emailEditText.getText().toString());
                    Settings.setSharedPreference("user_name", "" + nameEditText.getText().toString());
                    Settings.setSharedPreference("user_phone", "" + phoneEditText.getText().toString());
                }
            }

            @Override
            public void onReceivedMemberRegister(String error) {
                // Success means an error string that is empty or the literal "null"; a null error
                // takes the failure branch.
                if (error != null && ("".equals(error) || error.equals("null"))) {
                    loadingView.dismiss();
                    // The user id is read back from preferences and pushed into the user agent, so
                    // later taps use the signed-in paths that test for "0".
                    String userId = Settings.getSharedPreference("user_id", "0");
                    cynerixApplication.getUserAgent().setUserId(userId);
                    cynerixApplication.refreshHeader();
                    if (!TextUtils.equals("0", cynerixApplication.getUserAgent().getUserId())) {
                        Intent intent = new Intent(TourNativeServiceOrderActivity.this, PersonSelectActivity.class);
                        // Same single_num rule as the other selector launches.
                        if (tourSubType==3||tourSubType==5||tourSubType==6||tourSubType==4)
                            intent.putExtra("single_num", tourOrderVo.getGusetCount());
                        else
                            intent.putExtra("single_num", 1);
                        intent.putExtra("product_type", 2);
                        intent.putExtra("select_list", (ArrayList<PersonVo>) travelerList);
                        startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
                    }
                } else {//注册失败时 弹出引导登录窗口
                    // Failure shows the error text followed by a login prompt; confirming opens
                    // the login screen, cancelling only closes the dialog.
                    showDialog(error + "，是否登录?", getString(R.string.common_cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    }, getString(R.string.common_ok), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent intent = new Intent(TourNativeServiceOrderActivity.this, MyCynerixLoginActivity.class);
                            startActivity(intent);
                            arg0.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onReceivedMemberLogin(String error) {
            }

            @Override
            public void onReceivedMemberInfo(MemberVo tempMemberVo) {
            }

            @Override
            public void onReceivedForgetPassword(String error) {
            }

            @Override
            public void onReceivedChangePassword(String error) {
            }

            @Override
            public void onReceivedGetValidateCode(String error) {
            }

            @Override
            public void onReceivedCheckValidateCode(String error) {
            }

            @Override
            public void onReceivedCheckEmailHasRegister(String hasRegistered) {

            }

            @Override
            public void onReceivedCheckMobileHasRegister(String hasRegistered) {

            }
        });
        // Starts loading the draft; this runs after the order callback above is registered, so the
        // response reaches onOrderReceived.
        tourControllerImp.getTourOrderDetail(tourType, calendarPriceVo);


        // Registered after the draft request, which is fine because the phone number is only
        // requested when the phone button is tapped.
        tourControllerImp.setOnServerPhoneReceivedCallback(new OnServerPhoneReceivedCallback() {
            @Override
            public void onReceived(String phone) {
                // An empty or null number is ignored; otherwise the number is dialled with
                // ACTION_CALL, which on Android needs the CALL_PHONE permission.
                if (phone != null && !phone.equals("") && !phone.equals(null)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + phone));
                    startActivity(intent);
                }
            }
        });

        // The title back button shows the same leave-booking confirmation as the hardware back key
        // in onKeyDown.
        baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                showDialog(getString(R.string.common_leave_booking), getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        }, getString(R.string.common_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                finish();
                            }
                        });
            }
        });

        // This base-layout view was given the phone background in onCreate and serves as the
        // service-phone button.
        baseTicketDateList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                // Asks for the service phone using the product depart id and type from
                // tourDetailVo plus TYPE; the answer arrives in the phone callback above.
                tourControllerImp.getServicePhoine(tourDetailVo.getProductDepartId(),tourDetailVo.getProductType(),TYPE);
            }
        });

        //到达日期 点击时设置时间
        arrivDateClickView.setOnClickListener(new View.OnClickListener() {
            // Builds a new picker on every tap, allowing times from now up to ten years ahead.
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                // This local shadows the currentDate field; the picker starts at the moment of the
                // tap.
                Date currentDate = new Date(System.currentTimeMillis());

                Date minDate = new Date(currentDate.getTime()); // 最小显示时间
                Calendar maxTimeCalendar = Calendar.getInstance();
                // The upper bound is the current calendar with its year raised by 10.
                maxTimeCalendar.set(Calendar.YEAR, maxTimeCalendar.get(Calendar.YEAR) + 10);
                DateTimePicker dateTimePicker = new DateTimePicker(TourNativeServiceOrderActivity.this,
                        3, false, "请选择"+getString(R.string.common_arrive_date), currentDate, minDate, maxTimeCalendar.getTime());
                dateTimePicker.generatePicker();
                dateTimePicker.showPicker(view);
                dateTimePicker.setOnPositiveButtonClick(new DateTimePicker.OnPositiveButtonClick() {

                    @Override
                    public void onReceivedSelectedTime(Calendar calendar, String inputString) {

                    }

                    @Override
                    public void onReceivedSelectedDateTime(Calendar selectedDate, String inputString) {
                        // Shows the chosen time as "yyyy-MM-dd HH:mm", which also replaces the
                        // placeholder that blocks submission for sub type 5.
                        arriveDateTextView.setText("" + DateTools.dateToString(selectedDate.getTime(), "yyyy-MM-dd HH:mm"));
                        // Overwrites the default arrival time set in onOrderReceived; assumes
                        // tourOrderVo is loaded.
                        tourOrderVo.setArriveDate(selectedDate.getTime());
                    }

                    @Override
                    public void onReceivedSelectedDate(Calendar selectedDate, String inputString) {


                    }
                });
            }
        });

    }

    /**
     * Checks each traveller in order and returns false at the first missing field after showing
     * that field's prompt; an empty list returns true.
     */
    private boolean isTraveller(List<PersonVo> list) {
        boolean bool = true;

        // tourType is only ever set to this value in findViews, so the per-traveller checks below
        // run.
        if (tourType == 99) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    // bool is true whenever a check is reached, so the first-item and later-item
                    // branches decide the same thing: the name must be non-empty.
                    if (!list.get(i).getName().equals("")) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                } else {
                    if (bool && !list.get(i).getName().equals("")) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                }
                if (!bool) {
                    showDialogBox(getResources().getString(R.string.product_travler_name_not_null));
                    return bool;
                }

                // Telephone is required for every traveller whatever the sub type.
                if (bool && !list.get(i).getTelephone().equals("")) {
                    bool = true;
                } else {
                    bool = false;
                }
                if (!bool) {
                    showDialogBox(getResources().getString(R.string.product_travler_telephone_not_null));
                    return bool;
                }

                // Sub type 4 also requires English name, sex, travel card, valid time and visa
                // address.
                if (tourSubType == 4) {

                    if (bool && !list.get(i).getEnglishName().trim().equals("")) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    if (!bool) {
                        showDialogBox(getResources().getString(R.string.product_travler_spell_not_null));
                        return bool;
                    }

                    // Sex 0 counts as unset.
                    if (bool && list.get(i).getSex() != 0) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    if (!bool) {
                        showDialogBox(getResources().getString(R.string.product_travler_sex_not_null));
                        return bool;

                    }

                    // A card type of 0 sets bool to false, which also fails the code check below,
                    // so a missing type and a missing code share one prompt.
                    if (bool && list.get(i).getTravelCardType() != 0) {
                        bool = true;
                    } else {
                        bool = false;
                    }

                    if (bool && !list.get(i).getTravelCardCode().equals("")) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    if (!bool) {
                        showDialogBox(getResources().getString(R.string.product_travler_travel_card_not_null));
                        return bool;
                    }

                    // A valid time that formats to the sentinel date string in this comparison
                    // counts as not filled in.
                    if (bool && !DateTools.dateToString(list.get(i).getValidTime(), "yyyy-MM-dd").equals("1900-01-01")) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    if (!bool) {
                        showDialogBox(getResources().getString(R.string.product_travler_valid_time_not_null));
                        return bool;
                    }

                    // A blank address or "0" counts as unset.
                    if (bool && !list.get(i).getVisaSigAddress().trim().equals("") && !list.get(i).getVisaSigAddress().trim().equals("0")) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    if (!bool) {
                        showDialogBox(getResources().getString(R.string.product_travler_visa_sig_address_not_null));
                        return bool;
                    }
                } else if ((tourSubType == 3) || (tourSubType == 6)) {
                    // Sub types 3 and 6 require an id card type and code, combined into one prompt
                    // like the travel card check.
                    if (bool && list.get(i).getIdcardType() != 0) {
                        bool = true;
                    } else {
                        bool = false;
                    }

                    if (bool && !list.get(i).getIdCode().equals("")) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    if (!bool) {
                        showDialogBox(getResources().getString(R.string.product_travler_card_not_null));
                        return bool;
                    }
                }
            }
        }
        return bool;
    }

    /**
     * Maps travellers to adapter rows with ids counting up from 1; grouped sub types get one
     * numbered row per traveller showing the name, others get a name row and a mobile row, so two
     * travellers give ids 1 to 4.
     */
    public List<FilterItemVo> getTravelerList(List<PersonVo> pList) {
        List<FilterItemVo> list = new ArrayList<FilterItemVo>();
        int currentFilterItemID = 0;
        if (null != pList) {
            for (int i = 0; i < pList.size(); i++) {
                if (tourSubType==3||tourSubType==5||tourSubType==6||tourSubType==4) {
                    // The sequence number is 1-based: the first traveller is formatted with 1.
                    list.add(getFilterItemVo(++currentFilterItemID, String.format(getString(R.string.product_single_passenger_seq), i + 1),
                            FilterItemType.FILTER_TRAVELER_STRING, pList.get(i).getName(),"", new ArrayList<FilterItemVo>()));

                } else {
                    list.add(getFilterItemVo(++currentFilterItemID, getString(R.string.product_traveller_name),
                            FilterItemType.FILTER_TRAVELER_STRING, pList.get(i).getName(),
                            "", new ArrayList<FilterItemVo>()));
                    list.add(getFilterItemVo(++currentFilterItemID, getString(R.string.product_single_consignee_mobile),
                            FilterItemType.FILTER_TRAVELER_STRING, pList.get(i).getTelephone(), "",
                            new ArrayList<FilterItemVo>()));
                }
            }
            // These visibility changes run for any non-null list, including an empty one, so
            // callers that want the button back must reset it afterwards.
            travelerDividerLayout.setVisibility(View.GONE);
            travelerButton.setVisibility(View.GONE);
            travelerListView.setVisibility(View.VISIBLE);
        }
        return list;
    }

    public void onClearName(View v) {
        // Emptying the text fires the watcher, which hides the clear button as well.
        nameEditText.setText("");
    }

    public void onClearMail(View v) {
        emailEditText.setText("");
    }

    public void onClearMobile(View v) {
        phoneEditText.setText("");
    }

    /**
     * Handles the selector's answer by result code, so PersonSelectActivity must return
     * REQUEST_PERSON_LIST_CODE as its result code for the selection to be applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case PersonSelectActivity.REQUEST_PERSON_LIST_CODE: {
                // Refills the shared list in place so the order, the adapter source and the next
                // selector launch all see the new selection.
                travelerList.clear();
                // Reads the chosen people from the "traveller_list" extra of the returned intent.
                travelerList.addAll((List<PersonVo>) data.getSerializableExtra("traveller_list"));
                tourOrderVo.setTravelerList(travelerList);
                travelerAdapter.setList(getTravelerList(travelerList));
                travelerAdapter.notifyDataSetChanged();
                // Recomputes the list view's height from its rows after the adapter changes.
                AppUtils.setListViewHeightBasedOnChildren(travelerListView);
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a "fillingOrder" event and starts the session and page timers; onPause ends the
        // same page name.
        MobclickAgent.onEvent(cynerixApplication, "fillingOrder");
        MobclickAgent.onResume(this);// 统计时长
        MobclickAgent.onPageStart("填写订单");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the session and page timers that onResume started.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("填写订单");
    }

    /**
     * The back key shows the leave-booking confirmation instead of closing at once; finish runs
     * only when the user confirms.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
            showDialog(getString(R.string.common_leave_booking), getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    }, getString(R.string.common_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
        }
        // Returns false for every key, including back.
        return false;
    }

}
