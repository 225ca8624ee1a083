/*
 * Runs the order-filling screen for a discounted tour. It reads the product id, tour type and
 * calendar price from the intent, asks DiscountControllerImp for an order draft, shows it,
 * collects contact details and travelers, then submits. Listeners share screen state in fields:
 * tourOrderVo stays null until the draft callback arrives, and the addition, contract, traveler
 * and submit actions wait for it. Guests (user id "0") first pass a callback chain: email check,
 * mobile check and SMS code, code check, non-member registration, then traveler selection.
 * Selection results return through onActivityResult into tourOrderVo, and the submit callback
 * routes to payment or a result page.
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
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MyCynerixControllerCallback;
import com.cynerix.android.controller.callback.OnServerPhoneReceivedCallback;
import com.cynerix.android.controller.callback.OnTourOrderCallback;
import com.cynerix.android.controller.callback.OnTourOrderSubmitReturnCallback;
import com.cynerix.android.controller.imp.DiscountControllerImp;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.model.AdditionServiceVo;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourFreeCalendarPriceVo;
import com.cynerix.android.model.TourGroupCalendarPriceVo;
import com.cynerix.android.model.TourOrderBookReturnVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.model.UnionPayTnVo;
import com.cynerix.android.model.adapter.FilterListAdapter;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.util.TimeCount;
import com.cynerix.android.util.Utility;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonDiscountPayActivity;
import com.cynerix.android.view.common.CommonPayResultActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrovel.apptrack.AppTrack_2246;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscountOrderActivity extends BaseActivity{
    /**
     * Request code for the booking result screen, also passed to it as the "code" extra.
     */
    public static final int REQUEST_CODE = 1593;
    /**
     * Used as the request code for the addition-service screen and matched in onActivityResult
     * against the returned result code; its digits also form the extra key read there.
     */
    public static final int REQUEST_ADDITION_LIST_CODE = 1492;
    /**
     * Intent extra keys. EXTRA_TOUR_TYPE picks how EXTRA_TOUR_DATA is cast in onCreate,
     * EXTRA_TOUR_ID becomes the product id, and EXTRA_TOUR carries the detail used for the
     * service-phone lookup.
     */
    public static final String EXTRA_TOUR_TYPE = "tour_type";
    public static final String EXTRA_ACTIVITY_ID = "activity_id";
    public static final String EXTRA_TOUR_DATA = "tour_data";
    public static final String EXTRA_TOUR_ID = "tour_id";
    public static final String EXTRA_TOUR = "extra_ticket";

    private TextView tourTitleTextView;
    private TextView departCityTextView;
    private TextView departDateTextView;
    private TextView travelerTextView;
    private TextView tourTypeTextView;
    private TextView tourPriceTextView;
    private TextView totalPriceTextView;
    private TextView additionPriceTextView;
    private EditText emailEditText;
    private EditText nameEditText;
    private EditText phoneEditText;

    private TextView nameClearBtn;
    private TextView mailClearBtn;
    private TextView mobileClearBtn;

    private View additionButton;
    private View contractButton;
    private View travelerButton;
    private ListView travelerListView;
    private Button nextButton;

    private FilterListAdapter travelerAdapter;
    /**
     * One list instance shared with tourOrderVo and sent to PersonSelectActivity; onActivityResult
     * clears and refills it in place rather than replacing it.
     */
    private List<PersonVo> travelerList;
    private LinearLayout travelerDividerLayout;
    private RelativeLayout validateCodeLayout;
    private Button goTourDetailButton;
    private Button telephoneButton;
    private TextView tourColonTextView;

    private TourControllerImp tourControllerImp;
    /**
     * Only read when the phone button asks the server for a service number.
     */
    private TourDetailVo tourDetailVo;
    /**
     * Null until onOrderReceived stores a valid draft; click handlers that need it check for null
     * or run only after it is set.
     */
    private TourOrderVo tourOrderVo;
    /**
     * Placeholder member with id -1, set in onCreate, attached to the submitted order and handed
     * to the pay screen.
     */
    private PersonVo member;
    private int productId;
    /**
     * 4 and 3 are the only values with their own handling here; any other value makes isTraveller
     * return false, so the order is never submitted.
     */
    private int tourType;
    private CalendarPriceVo calendarPriceVo;
    /**
     * Typed views of calendarPriceVo; only the one matching tourType is set, and the submit
     * handler reads the activity id from that one.
     */
    private TourFreeCalendarPriceVo freeCalendarPriceVo;
    private TourGroupCalendarPriceVo groupCalendarPriceVo;
    private DiscountControllerImp discountControllerImp;
    private MyCynerixControllerImp cynerixControllerImp;
    /**
     * Fixed third argument of the service-phone request.
     */
    private int TYPE = 2;
    /**
     * Set from the "from_notlogin" extra; true shows the SMS code input and makes focusing the
     * phone field check whether the email is already registered.
     */
    private boolean isFromNotLogin = false;
    private TextView sendVaildateCode;
    /**
     * Created anew on each valid send request, so cancel paths that run before any send, such as a
     * null mobile-check result, find it null.
     */
    private TimeCount timeCount;
    private EditText inputValidateCode;
    private TextView clearValidateCodeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title-bar button is restyled as a telephone button; its click is wired in bindViews.
        super.onCreate(savedInstanceState);                 
        baseTitleText.setText(getResources().getString(R.string.product_filling_out_order));
        baseTicketDateList.setVisibility(View.VISIBLE);
        baseTicketDateList.setBackgroundResource(R.drawable.btn_public_telephone_selector);
        setContentView(R.layout.activity_tour_order);
        
        
        // A member id of -1 is kept on the order for the whole screen; login state is read from
        // the user agent instead.
        member = new PersonVo();  
        member.setMemberId(-1);
        productId = getIntent().getIntExtra(EXTRA_TOUR_ID, 0);
        tourType = getIntent().getIntExtra(EXTRA_TOUR_TYPE, 0);
        isFromNotLogin = getIntent().getBooleanExtra("from_notlogin", false);
        calendarPriceVo = (CalendarPriceVo) getIntent().getSerializableExtra(EXTRA_TOUR_DATA);
        // The same serialized object is cast to its concrete subtype, so the launcher must send a
        // TourFreeCalendarPriceVo for type 4 and a TourGroupCalendarPriceVo for type 3, or the
        // cast throws. The product id from the intent is copied in before the draft request uses
        // it.
        if (tourType == 4) {
            freeCalendarPriceVo = (TourFreeCalendarPriceVo) calendarPriceVo;
            freeCalendarPriceVo.setProductId(productId);
        } else if (tourType == 3) {
            groupCalendarPriceVo = (TourGroupCalendarPriceVo) calendarPriceVo;
            groupCalendarPriceVo.setProductId(productId);
        }                 
        tourDetailVo =  (TourDetailVo) getIntent().getSerializableExtra(EXTRA_TOUR);
        // The loading view stays up until the draft callback dismisses it.
        showLoadingView();
        init();
    }

    @Override
    public void findViews() {
        // Controllers are created here because bindViews registers callbacks on them and sends the
        // first draft request, so this method has to run before bindViews.
        tourControllerImp = new TourControllerImp(this);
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
        travelerListView = (ListView) findViewById(R.id.tour_order_traveler_list);
        // The adapter starts empty; after each traveler selection onActivityResult replaces its
        // list with rows built by getTravelerList.
        travelerAdapter = new FilterListAdapter(this, new ArrayList<FilterItemVo>());
        travelerButton = findViewById(R.id.tour_order_travler_info);
        nextButton = (Button) findViewById(R.id.ticket_order_item_add);
        discountControllerImp = new DiscountControllerImp(this);
        contractButton = findViewById(R.id.tour_order_contract_info);
        nameClearBtn = (TextView) findViewById(R.id.tour_order_name_clear);
        mailClearBtn = (TextView) findViewById(R.id.tour_order_mail_clear);
        mobileClearBtn = (TextView) findViewById(R.id.tour_order_mobile_clear);
        cynerixControllerImp = new MyCynerixControllerImp(this);
        travelerDividerLayout = (LinearLayout) findViewById(R.id.traveler_divider_layout);

        sendVaildateCode = (TextView) findViewById(R.id.myaoyou_send_validate_code1);
        inputValidateCode = (EditText) findViewById(R.id.input_validate_code);
        clearValidateCodeBtn = (TextView) findViewById(R.id.tour_order_valicade_code_clear);
        validateCodeLayout = (RelativeLayout) findViewById(R.id.validate_code_layout);
    }

    @Override
    public void bindViews() {
        // A newly checked email, saved when the server reports it unregistered, wins over the
        // stored account email. It is cleared again when the user confirms leaving.
        String email = Settings.getSharedPreference("user_new_email", "");

        if (!email.equals("")) {
            emailEditText.setText(email);
        } else {
            emailEditText.setText(Settings.getSharedPreference("user_email", ""));
        }
        nameEditText.setText(Settings.getSharedPreference("user_name", ""));
        phoneEditText.setText(Settings.getSharedPreference("user_phone", ""));

        // The SMS code row appears only for visitors who arrived without logging in; registration
        // or a returned traveler selection hides it again.
        if (isFromNotLogin) {
            validateCodeLayout.setVisibility(View.VISIBLE);
            sendVaildateCode.setVisibility(View.VISIBLE);
        } else {
            validateCodeLayout.setVisibility(View.GONE);
            sendVaildateCode.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the divider's space until getTravelerList sets it to GONE after a
        // selection.
        travelerDividerLayout.setVisibility(View.INVISIBLE);
        travelerListView.setAdapter(travelerAdapter);
        mailClearBtn.setVisibility(View.INVISIBLE);
        nameClearBtn.setVisibility(View.INVISIBLE);
        mobileClearBtn.setVisibility(View.INVISIBLE);

        // On focus the hint is cleared and the clear button shows only if text exists; on blur the
        // hint comes back and the button hides, so it is visible only while editing non-empty
        // text.
        emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus == true){
                    emailEditText.setHint("");
                    if(emailEditText.getText().toString().length() > 0 ){
                        mailClearBtn.setVisibility(View.VISIBLE);
                    }
                }else{
                    emailEditText.setHint(getString(R.string.common_input_email_address));
                    mailClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Keeps the clear button in step with typing. It also runs on programmatic setText, so
        // prefilled text shows the button even without focus.
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if(emailEditText.getText().toString().length() > 0){
                    mailClearBtn.setVisibility(View.VISIBLE);
                }else{
                    mailClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Entering the phone field is the point where the email typed so far is checked: its
        // format first, then, for guests, whether it is already registered.
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus == true){
                    phoneEditText.setHint("");
                    if (emailEditText.getText().toString().length() != 0) {
                        // lookingAt only needs the pattern to match from the start of the text,
                        // not the whole value. On a mismatch the early return also skips showing
                        // the phone clear button.
                        if (!Constants.EMAIL_PATTERN.matcher(emailEditText.getText().toString()).lookingAt()) {
                            Toast.makeText(DiscountOrderActivity.this, R.string.myaoyou_tips_email_error, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Result arrives in onReceivedCheckEmailHasRegister, which dismisses this
                        // loading view.
                        if (isFromNotLogin) {
                            loadingView.show();
                            cynerixControllerImp.checkEmailHasRegister(emailEditText.getText().toString());
                        }
                    }
                    // Reached when the email is empty or its check was sent, so the clear button
                    // follows the phone text.
                    if(phoneEditText.getText().toString().length() > 0){
                        mobileClearBtn.setVisibility(View.VISIBLE);
                    }

                }else{
                    phoneEditText.setHint(getString(R.string.common_input_cellphone_num));
                    mobileClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if(phoneEditText.getText().toString().length() > 0){
                    mobileClearBtn.setVisibility(View.VISIBLE);
                }else{
                    mobileClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus == true){
                    nameEditText.setHint("");
                    if(nameEditText.getText().toString().length() > 0){
                        nameClearBtn.setVisibility(View.VISIBLE);
                    }
                }else{
                    nameEditText.setHint(getString(R.string.common_input_name));
                    nameClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if(nameEditText.getText().toString().length() > 0){
                    nameClearBtn.setVisibility(View.VISIBLE);
                }else{
                    nameClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        inputValidateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus == true){
                    inputValidateCode.setHint("");
                    if(inputValidateCode.getText().toString().length() > 0){
                        clearValidateCodeBtn.setVisibility(View.VISIBLE);
                    }
                }else{
                    inputValidateCode.setHint(getString(R.string.myaoyou_input_validate_code_hint));
                    clearValidateCodeBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        inputValidateCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if(inputValidateCode.getText().toString().length() > 0){
                    clearValidateCodeBtn.setVisibility(View.VISIBLE);
                }else{
                    clearValidateCodeBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Does nothing until the draft has loaded; the chosen services come back through the
        // REQUEST_ADDITION_LIST_CODE branch of onActivityResult.
        additionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                if (tourOrderVo != null) {
                    Intent intent = new Intent(DiscountOrderActivity.this, TourOrderAdditionServiceActivity.class);
                    intent.putExtra("service_list", (ArrayList<AdditionServiceVo>)tourOrderVo.getAdditionServiceList());
                    intent.putExtra("request_code", REQUEST_ADDITION_LIST_CODE);
                    startActivityForResult(intent, REQUEST_ADDITION_LIST_CODE);
                }
            }
        });

        // Passes the whole draft and tour type so the contract screen can show terms for this
        // order.
        contractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                if (tourOrderVo != null) {
                    Intent intent = new Intent(DiscountOrderActivity.this, TourContractInfoActivity.class);
                    intent.putExtra("tour_order", tourOrderVo);
                    intent.putExtra("tour_type", tourType);
                    startActivity(intent);
                }
            }
        });

        // Tapping a traveler row reopens selection only for logged-in users. The allowed count is
        // the guest count for type 3, otherwise adults plus children, e.g. 2 adults and 1 child
        // allow 3 travelers.
        travelerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if( !"0".equals(cynerixApplication.getUserAgent().getUserId())){
                    Intent intent = new Intent(DiscountOrderActivity.this, PersonSelectActivity.class);
                    if( tourType==3){
                        // tourOrderVo is dereferenced without a null check; rows exist only after
                        // a selection, which itself needs the draft.
                        intent.putExtra("single_num",tourOrderVo.getGusetCount());
                    }else{
                        intent.putExtra("single_num",tourOrderVo.getAdultCount()+tourOrderVo.getChildCount());
                    }

                    intent.putExtra("product_type",1);
                    intent.putExtra("select_list", (ArrayList<PersonVo>)travelerList);
                    startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
                }
            }
        });

        // Logged-in users need only a valid name before choosing travelers. Guests must first pass
        // the full email, phone and name checks and a 6-character SMS code, after which traveler
        // selection opens only at the end of the code-check and registration callbacks.
        travelerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                if( !"0".equals(cynerixApplication.getUserAgent().getUserId())){
                    // Name rules in order: non-empty, at most 8 characters, then
                    // StringUtils.isName; the first failure shows its dialog.
                    if (nameEditText.getText().toString().length() <= 0) {
                        showDialogBox(getResources().getString(R.string.common_input_name));
                    } else if (nameEditText.getText().toString().length() > 8){
                        showDialogBox(getResources().getString(R.string.common_input_name_tolong_tip));
                    } else if (!StringUtils.isName(nameEditText.getText().toString())) {
                        showDialogBox(getResources().getString(R.string.common_input_name_format_tip));
                    } else if (tourOrderVo != null) {
                        Intent intent = new Intent(DiscountOrderActivity.this, PersonSelectActivity.class);
                        if( tourType==3){
                            intent.putExtra("single_num",tourOrderVo.getGusetCount());
                        }else{
                            intent.putExtra("single_num",tourOrderVo.getAdultCount()+tourOrderVo.getChildCount());
                        }
                        intent.putExtra("product_type",1);
                        intent.putExtra("select_list", (ArrayList<PersonVo>)travelerList);
                        startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
                    }
                }else{
                    if (emailEditText.getText().toString().length() <= 0) {
                        showDialogBox(getResources().getString(R.string.common_input_email_address));
                    } else if (!isEmail(emailEditText.getText().toString())) {
                        showDialogBox(getResources().getString(R.string.common_input_correct_email));
                    } else if (phoneEditText.getText().toString().length() <= 0) {
                        showDialogBox(getResources().getString(R.string.common_input_cellphone_num));
                    } else if (!isMobileNO(phoneEditText.getText().toString())) {
                        showDialogBox(getResources().getString(R.string.common_input_correct_cellphone));
                    } else if (nameEditText.getText().toString().length() <= 0) {
                        showDialogBox(getResources().getString(R.string.common_input_name));
                    } else if (nameEditText.getText().toString().length() > 8) {
                        showDialogBox(getResources().getString(R.string.common_input_name_tolong_tip));
                    } else if(!StringUtils.isName(nameEditText.getText().toString())) {
                        showDialogBox(getResources().getString(R.string.common_input_name_format_tip));
                    } else {
                        // Any code not exactly 6 characters long is rejected locally and cleared
                        // without a server call.
                        if (inputValidateCode.getText().toString().length() == 6) {
                            loadingView.show();
                            cynerixControllerImp.checkValidateCode(phoneEditText.getText().toString(), inputValidateCode.getText().toString());
                        } else {
                            showDialogBox(getResources().getString(R.string.common_input_valicode_error_tip));
                            inputValidateCode.setText("");
                            clearValidateCodeBtn.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });

        // One callback object serves every MyCynerixControllerImp request made here; the handlers
        // left empty belong to requests this screen never sends.
        cynerixControllerImp.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {
            @Override
            public void onReceivedMemberUpdateInfo(boolean b, String s) {
                // The contact fields are saved as defaults only when the update succeeded.
                if (b) {
                    Settings.setSharedPreference("user_email", emailEditText.getText().toString());
                    Settings.setSharedPreference("user_name", nameEditText.getText().toString());
                    Settings.setSharedPreference("user_phone", phoneEditText.getText().toString());
                }
            }

            @Override
            public void onReceivedMemberLogin(String arg0) {

            }

            @Override
            public void onReceivedMemberInfo(MemberVo arg0) {

            }

            @Override
            public void onReceivedMemberRegister(String s) {
                // An empty or "null" reply is taken as success. Any other text, and a null reply,
                // take the else branch to the login screen.
                if (s != null && (s.equals("") || s.equals("null"))) {
                    loadingView.dismiss();
                    // The id is read back from the "user_id" preference with "0" as the default;
                    // only a non-"0" id moves the flow on, so a failed store leaves the user on
                    // this screen.
                    String userID = Settings.getSharedPreference("user_id", "0");
                    cynerixApplication.getUserAgent().setUserId(userID);
                    cynerixApplication.refreshHeader();

                    if (!"0".equals(cynerixApplication.getUserAgent().getUserId())) {
                        // Once registered, the code row is no longer needed and is hidden before
                        // traveler selection opens.
                        if (validateCodeLayout.getVisibility() == View.VISIBLE) {
                            validateCodeLayout.setVisibility(View.GONE);
                            sendVaildateCode.setVisibility(View.GONE);
                        }
                        Intent intent = new Intent(DiscountOrderActivity.this, PersonSelectActivity.class);
                        if (tourType == 3) {
                            intent.putExtra("single_num", tourOrderVo.getGusetCount());
                        } else {
                            intent.putExtra("single_num", tourOrderVo.getAdultCount() + tourOrderVo.getChildCount());
                        }
                        intent.putExtra("product_type", 1);
                        intent.putExtra("select_list", (ArrayList<PersonVo>) travelerList);
                        startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
                    }
                } else {
                    loadingView.dismiss();
                    Intent intent = new Intent(DiscountOrderActivity.this, MyCynerixLoginActivity.class);
                    intent.putExtra("has_register_id", phoneEditText.getText().toString());
                    intent.putExtra("has_register", true);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onReceivedForgetPassword(String arg0) {

            }

            @Override
            public void onReceivedChangePassword(String arg0) {

            }

            @Override
            public void onReceivedGetValidateCode(String s) {
                // Each server reply dismisses the loading view shown when its request was sent, if
                // it is still visible.
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
                }

                if (s != null) {
                    // Only this exact server message counts as a phone-format error: the countdown
                    // is stopped and reset through onFinish, and the phone field is emptied so the
                    // user retypes it. Every non-null message is also toasted.
                    if ("手机格式不正确".equals(s)) {
                        timeCount.cancel();
                        timeCount.onFinish();
                        phoneEditText.setText("");
                        phoneEditText.setHint(getString(R.string.myaoyou_input_mobile_hint));
                        mobileClearBtn.setVisibility(View.INVISIBLE);
                    }
                    Toast.makeText(DiscountOrderActivity.this, s, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReceivedCheckValidateCode(String s) {
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
                }
                if (s != null) {
                    // Only this exact message counts as success. Anything else clears the code and
                    // shows the message in a dialog, leaving the user to request or type a new
                    // code.
                    if ("校验成功!".equals(s)) {
                        // With an empty name no registration is sent and only the toast appears;
                        // the traveler button validates the name first, so this is reached with a
                        // name in normal use.
                        if (nameEditText.getText().toString().length() != 0) {
                            MemberVo mVo = new MemberVo();
                            mVo.setMemberID(-1);
                            mVo.setMobile(phoneEditText.getText().toString());
                            mVo.setEmail(emailEditText.getText().toString());
                            mVo.setName(nameEditText.getText().toString());
                            // Registration continues in onReceivedMemberRegister, which dismisses
                            // the loading view shown next.
                            cynerixControllerImp.nonMemberRegister(mVo);
                            showLoadingView();
                        }
                        Toast.makeText(DiscountOrderActivity.this, s, Toast.LENGTH_SHORT).show();
                    } else {
                        inputValidateCode.setText("");
                        inputValidateCode.setHint(getString(R.string.myaoyou_input_validate_code_hint));
                        clearValidateCodeBtn.setVisibility(View.INVISIBLE);
                        showTipDialog(s, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void onReceivedCheckEmailHasRegister(String s) {
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
                }

                if (s != null) {
                    // A registered email offers a switch to login with that email prefilled. Any
                    // other reply saves the email as the new default, which bindViews prefers on
                    // the next visit.
                    if ("邮箱已注册!".equals(s)) {
                        showTipDialog(getString(R.string.myaoyou_email_has_register_tip), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(DiscountOrderActivity.this, MyCynerixLoginActivity.class);
                                intent.putExtra("has_register_id", emailEditText.getText().toString());
                                intent.putExtra("has_register", true);
                                intent.putExtra("from_order_detail", true);
                                // Request code 1 is never matched, because onActivityResult
                                // switches on the result code; a login screen that returns 3 hides
                                // the code row.
                                startActivityForResult(intent, 1);
                                dialogInterface.dismiss();
                            }
                        });
                    } else {
                        Settings.setSharedPreference("user_new_email", emailEditText.getText().toString());
                    }
                }
            }

            @Override
            public void onReceivedCheckMobileHasRegister(String s) {
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
                }

                if (s != null) {
                    // A registered mobile leads to login and the running countdown is stopped
                    // first. Otherwise the SMS code is actually sent, and its reply goes to
                    // onReceivedGetValidateCode.
                    if ("手机号已注册!".equals(s)) {
                        showTipDialog(getString(R.string.myaoyou_mobile_has_register_tip), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(DiscountOrderActivity.this, MyCynerixLoginActivity.class);
                                intent.putExtra("has_register_id", phoneEditText.getText().toString());
                                intent.putExtra("has_register", true);
                                if (timeCount != null) {
                                    timeCount.cancel();
                                    timeCount.onFinish();
                                }
                                intent.putExtra("from_order_detail", true);
                                startActivityForResult(intent, 1);
                                dialogInterface.dismiss();
                            }
                        });
                    } else {
                        showLoadingView();
                        cynerixControllerImp.sendValidateCode(phoneEditText.getText().toString());
                    }
                } else {
                    timeCount.cancel();
                    timeCount.onFinish();
                }
            }
        });

        // Validation runs top to bottom and stops at the first failing rule, so only one dialog
        // shows per tap. Submission also needs at least one selected traveler, complete traveler
        // data and a loaded draft.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                if (emailEditText.getText().toString().length() <= 0) {
                    showDialogBox(getResources().getString(R.string.common_input_email_address));
                } else if (!isEmail(emailEditText.getText().toString())) {
                    showDialogBox(getResources().getString(R.string.common_input_correct_email));
                } else if (phoneEditText.getText().toString().length() <= 0) {
                    showDialogBox(getResources().getString(R.string.common_input_cellphone_num));
                } else if (!isMobileNO(phoneEditText.getText().toString())) {
                    showDialogBox(getResources().getString(R.string.common_input_correct_cellphone));
                } else if (nameEditText.getText().toString().length() <= 0) {
                    showDialogBox(getResources().getString(R.string.common_input_name));
                } else if (nameEditText.getText().toString().length() > 8){
                    showDialogBox(getResources().getString(R.string.common_input_name_tolong_tip));
                }else if(!StringUtils.isName(nameEditText.getText().toString())){
                    showDialogBox(getResources().getString(R.string.common_input_name_format_tip));
                } else if (travelerAdapter.getList().size() <= 0) {
                    showDialogBox(getResources().getString(R.string.product_traveller_select));
                } else if (isTraveller(travelerList) && tourOrderVo != null) {
                    PersonVo contactPerson = new PersonVo();
                    contactPerson.setName(nameEditText.getText().toString());
                    contactPerson.setTelephone(phoneEditText.getText().toString());
                    contactPerson.setEmail(emailEditText.getText().toString());
                    // The contact typed on this screen is attached only at submit time; edits made
                    // after a traveler selection still reach the order.
                    tourOrderVo.setContactPerson(contactPerson);
                    tourOrderVo.setMember(member);
                    tourOrderVo.setSourceFrom(11);
                    tourOrderVo.setContractConfirmed(true);
                    // The activity id comes from the typed calendar price set in onCreate for the
                    // matching tour type; other types submit without one.
                    if (tourType == 4) {
                        tourOrderVo.setActivityId(freeCalendarPriceVo.getActivityId());
                    } else if (tourType == 3) {
                        tourOrderVo.setActivityId(groupCalendarPriceVo.getActivityId());
                    }
                    showLoadingView();
                    // The reply is handled by the OnTourOrderSubmitReturnCallback registered next.
                    discountControllerImp.submitTourOrder(tourOrderVo, tourType);
                }
            }

        });

        discountControllerImp.setOnTourOrderSubmitReturnCallback(new OnTourOrderSubmitReturnCallback() {
            @Override
            public void onReceived(TourOrderBookReturnVo tourOrderBookReturnVo) {
                // A positive pay id means the booking was created, zero is shown as sold out, and
                // anything else, including a null reply, is shown as a failed submission.
                if (tourOrderBookReturnVo != null && tourOrderBookReturnVo.getPayId() > 0) {
                    loadingView.dismiss();
                    // Payable orders go straight to the pay screen and this screen closes. Others
                    // open a booking result screen for this REQUEST_CODE and this screen stays
                    // behind it.
                    if (tourOrderBookReturnVo.isCanPay()) {
                        // The pay screen takes a list of order ids; this screen always books
                        // exactly one order.
                        List<Integer> orderList = new ArrayList<Integer>();
                        orderList.add(tourOrderBookReturnVo.getOrderId());
                        Intent intent = new Intent(DiscountOrderActivity.this, CommonDiscountPayActivity.class);
                        UnionPayTnVo tnVo = null;
                        if (tourOrderBookReturnVo != null ) {
                            tnVo = new UnionPayTnVo();
                            tnVo.setOrderNo(tourOrderBookReturnVo.getOrderNo());
                            tnVo.setOrderMoney(tourOrderBookReturnVo.getOrderMoney());
                        }

                        intent.putExtra("extra_order", tnVo);
                        intent.putExtra("extra_member", member);
                        intent.putExtra("extra_order_return", (ArrayList<Integer>) orderList);
                        intent.putExtra("extra_order_from", 1);
                        intent.putExtra("label_list", new ArrayList<String>());
                        intent.putExtra("item_list", new ArrayList<String>());
                        intent.putExtra("person_num", 0);

                        //meta data
                        HashMap<String, String> skuAttrMap = new HashMap<String, String>();
                        skuAttrMap.put("sp_pid", "" + tourOrderVo.getProductId());
                        skuAttrMap.put("sp_price", "" + tourOrderVo.getTotalPrice());
                        skuAttrMap.put("sp_quantity", "1");
                        AppTrack_2246.setSku(skuAttrMap);

                        HashMap<String, String> ordeerAttrMap = new HashMap<String, String>();
                        ordeerAttrMap.put("orderid", tourOrderBookReturnVo.getOrderNo());
                        ordeerAttrMap.put("ordertotal", "" + tourOrderVo.getTotalPrice());
                        AppTrack_2246.setOrder(ordeerAttrMap);
                        // Built as a key=value query string joined by "&", with the stored user id
                        // defaulting to "0" for guests.
                        String strCountView = "MemberID=" + Settings.getSharedPreference("user_id", "0")
                                + "&OrderNo=" + tourOrderBookReturnVo.getOrderNo()
                                + "&RMB=" + tourOrderVo.getTotalPrice()
                                + "&ChannelName=" + Utility.getChannelName(DiscountOrderActivity.this)
                                + "&IsImmediately=1"
                                + "&DeviceNo=" +  AppUtils.getDeviceNo(DiscountOrderActivity.this);
                        AppTrack_2246.countView("_正式预定完成页", strCountView);

                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(DiscountOrderActivity.this, CommonPayResultActivity.class);
                        intent.putExtra("code", REQUEST_CODE);
                        intent.putExtra("not_confirm_imeediate", 1);
                        intent.putExtra("title", getString(R.string.product_order_book_over));
                        intent.putExtra("content", getString(R.string.product_order_finish_tips));
                        intent.putExtra("sure", getString(R.string.common_ok));
                        List<String> orderNoList = new ArrayList<String>();
                        // Each entry packs order number, tour type and main order id into one
                        // comma-separated string, e.g. order "A100", type 4 and main id 55 give
                        // "A100,4,55".
                        orderNoList.add(tourOrderBookReturnVo.getOrderNo() + "," + tourType + "," + tourOrderBookReturnVo.getMainOrderId());
                        intent.putExtra("order_id", (ArrayList<String>)orderNoList);

                        //meta data
                        HashMap<String, String> skuAttrMap = new HashMap<String, String>();
                        skuAttrMap.put("sp_pid", "" + tourOrderVo.getProductId());
                        skuAttrMap.put("sp_price", "" + tourOrderVo.getTotalPrice());
                        skuAttrMap.put("sp_quantity", "1");
                        AppTrack_2246.setSku(skuAttrMap);

                        HashMap<String, String> ordeerAttrMap = new HashMap<String, String>();
                        ordeerAttrMap.put("orderid", tourOrderBookReturnVo.getOrderNo());
                        ordeerAttrMap.put("ordertotal", "" + tourOrderVo.getTotalPrice());
                        AppTrack_2246.setOrder(ordeerAttrMap);
                        String strCountView = "MemberID=" + Settings.getSharedPreference("user_id", "0")
                                + "&OrderNo=" + tourOrderBookReturnVo.getOrderNo()
                                + "&RMB=" + tourOrderVo.getTotalPrice()
                                + "&ChannelName=" + Utility.getChannelName(DiscountOrderActivity.this)
                                + "&IsImmediately=0"
                                + "&DeviceNo=" +  AppUtils.getDeviceNo(DiscountOrderActivity.this);
                        AppTrack_2246.countView("_正式预定完成页", strCountView);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                } else if (tourOrderBookReturnVo != null && tourOrderBookReturnVo.getPayId() == 0) {
                    loadingView.dismiss();
                    showTipWindow(getResources().getString(R.string.common_sell_out), false);
                } else {
                    loadingView.dismiss();
                    showTipWindow(getResources().getString(R.string.common_commit_order_failed), false);
                }
            }
        });

        discountControllerImp.setOnTourOrderCallback(new OnTourOrderCallback() {
            @Override
            public void onOrderReceived(TourOrderVo orderVo) {
                // A null draft is shown as a load failure. An invalid one shows the invalid-data
                // dialog without dismissing the loading view here.
                if (orderVo != null) {
                    if (orderVo.isVoVaild()) {
                        loadingView.dismiss();
                        tourOrderVo = orderVo;

                        // The addition-service row is hidden when the draft offers no services.
                        if(!ListUtil.isNotEmpty(tourOrderVo.getAdditionServiceList())){
                            additionButton.setVisibility(View.GONE);
                        }
                        // The traveler list starts empty for each new draft; onActivityResult
                        // fills it after selection.
                        tourOrderVo.setTravelerList(new ArrayList<PersonVo>());
                        tourTitleTextView.setText("" + orderVo.getTitle());
                        departCityTextView.setText(": " + orderVo.getDepartCityName());
                        departDateTextView.setText(": " + DateTools.dateToString(orderVo.getStartDate(), "yyyy-MM-dd"));
                        // Type 4 shows adults plus children (2 + 1 shows 3), every other type
                        // shows the guest count. This matches the counts sent to
                        // PersonSelectActivity.
                        if (tourType == 4) {
                            travelerTextView.setText(": " + (orderVo.getAdultCount() + orderVo.getChildCount()) + "人");
                        } else {
                            travelerTextView.setText(": " + orderVo.getGusetCount() + "人");
                        }

                        if (orderVo.isConfirmImeediate()) {
                            tourTypeTextView.setText(": 即时确认");
                        } else {
                            tourTypeTextView.setText(": 非即时确认");
                        }
                        tourColonTextView.setText(": ");
                        // Shows the promotional price as the unit price and the server total
                        // unchanged; the addition-service total is shown separately and never
                        // added to it here.
                        tourPriceTextView.setText(getString(R.string.common_money_label_cn) + orderVo.getPromotionalPrice());
                        tourPriceTextView.setTextAppearance(DiscountOrderActivity.this, R.style.common_red_price_font_m);
                        totalPriceTextView.setText(getString(R.string.common_money_label_cn) + orderVo.getTotalPrice());
                    } else {
                        showDataIsInvaildDialog();
                    }
                } else {
                    loadingView.dismiss();
                    showTipWindow(getResources().getString(R.string.common_fill_out_order_failed), true);
                }
            }
        });

        // ACTION_CALL dials at once rather than opening the dialer, which on Android requires the
        // CALL_PHONE permission. An empty or null number does nothing.
        tourControllerImp.setOnServerPhoneReceivedCallback(new OnServerPhoneReceivedCallback() {
            @Override
            public void onReceived(String phone) {
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }
        });

        // Sent only after every callback above is registered, so the reply always finds its
        // handler; it resolves the loading view shown in onCreate.
        discountControllerImp.getDiscountTourOrderDetail(tourType, calendarPriceVo);

        // The title-bar back button and the hardware back key share the same leave dialog;
        // confirming clears the saved new email so it doesn't prefill the next order.
        baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                showDialog(getString(R.string.common_leave_booking), getString(R.string.common_cancel), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, getString(R.string.common_ok), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Settings.setSharedPreference("user_new_email", "");
                        finish();
                    }
                });
            }
        });

        baseTicketDateList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                // Uses the detail passed as EXTRA_TOUR; the number arrives in the server-phone
                // callback, which places the call.
                tourControllerImp.getServicePhoine(tourDetailVo.getProductDepartId(),tourDetailVo.getProductType(),TYPE);
            }
        });
    }

    /**
     * Returns true only when every traveler has a non-empty name, a non-zero id card type and a
     * non-empty id code. It stops at the first failure, shows a name dialog or a card dialog, and
     * returns false. Types 4 and 3 run the same checks; an empty list or any other type returns
     * false without a dialog. For example, two travelers where the second has type 0 give the card
     * dialog and false.
     */
    private boolean isTraveller(List<PersonVo> travelerList) {
        boolean flag = false;
        if(tourType==4){
            for (int i = 0; i<travelerList.size(); i++) {
                // The first traveler sets the flag from its name; later ones can only keep it
                // true, though a false flag has already broken out of the loop.
                if(i==0){
                    if (!travelerList.get(i).getName().equals("")) {
                        flag = true;
                    } else {
                        flag = false;
                        }
                }else{
                    if(flag){
                        if (!travelerList.get(i).getName().equals("")) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                    }else{
                        flag = false;
                    }
                }
                if (flag) {
                } else {
                    showDialogBox(getResources().getString(R.string.product_travler_name_not_null));
                    break;
                }

                // Card type and id code are checked only after the name passed, so one failure
                // gives one dialog.
                if (flag) {
                    if(travelerList.get(i).getIdcardType() != 0){
                        flag = true;
                    }else{
                        flag = false;
                    }
                } else {
                    flag = false;
                }

                if (flag) {
                    if(!travelerList.get(i).getIdCode().equals("")){
                        flag = true;
                    }else{
                        flag = false;
                    }
                } else {
                    flag = false;
                }
                if (flag) {
                } else {
                    showDialogBox(getResources().getString(R.string.product_travler_card_not_null));
                    break;
                }
            }
        }else if(tourType==3){
            for (int i = 0; i<travelerList.size(); i++) {
                if(i==0){
                    if (!travelerList.get(i).getName().equals("")) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                }else{
                    if(flag){
                        if (!travelerList.get(i).getName().equals("")) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                    }else{
                        flag = false;
                    }
                }
                if (flag) {
                } else {
                    showDialogBox(getResources().getString(R.string.product_travler_name_not_null));
                    break;
                }

                if (flag) {
                    if(travelerList.get(i).getIdcardType() != 0){
                        flag = true;
                    }else{
                        flag = false;
                    }
                } else {
                    flag = false;
                }

                if (flag) {
                    if(!travelerList.get(i).getIdCode().equals("")){
                        flag = true;
                    }else{
                        flag = false;
                    }
                } else {
                    flag = false;
                }

                if (flag) {
                } else {
                    showDialogBox(getResources().getString(R.string.product_travler_card_not_null));
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Sums price times count over services with a positive count, then rounds up to a whole amount
     * for display. For example, 99.5 x 2 plus 10.25 x 1 gives 209.25, which ROUND_UP turns into
     * 210. A null list returns 0.
     */
    public int getTotalPrice(List<AdditionServiceVo> list) {
        BigDecimal price;
        BigDecimal total = new BigDecimal(0);

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCount() > 0) {
                    // BigDecimal keeps the sum exact before the single rounding at the end, so
                    // rounding errors from many lines don't add up.
                    price = new BigDecimal(list.get(i).getPrice()).multiply(new BigDecimal(list.get(i).getCount()));
                    total = total.add(price);
                }
            }
        }
        return total.setScale(0, BigDecimal.ROUND_UP).intValue();
    }

    /**
     * Builds one display row per traveler, labeled with a 1-based sequence from the string
     * resource, e.g. the third traveler gets 3. Any non-null list, even an empty one, also hides
     * the divider and the traveler button, leaving the list rows as the way to change the
     * selection.
     */
    public List<FilterItemVo> getTravelerList(List<PersonVo> list) {
        List<FilterItemVo> pList = new ArrayList<FilterItemVo>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                pList.add(getFilterItemVo(i, String.format(getString(R.string.product_single_passenger_seq), i + 1), FilterItemType.FILTER_TRAVELER_STRING, list.get(i).getName(), "", new ArrayList<>()));
            }
            travelerDividerLayout.setVisibility(View.GONE);
            travelerButton.setVisibility(View.GONE);
        }
        return pList;
    }

    /**
     * Takes a View so it can serve as a click handler. Exactly 11 characters are required, then a
     * 60-second countdown with 1-second ticks starts on the send button while the server checks
     * whether the number is registered; the code itself is sent only from
     * onReceivedCheckMobileHasRegister.
     */
    public void onSendValidateCode(View view) {
        if (phoneEditText.getText().toString().length() == 11) {

            timeCount= new TimeCount(60000, 1000, sendVaildateCode,cynerixApplication);
            timeCount.start();
            loadingView.show();
            cynerixControllerImp.checkMobileHasRegister(phoneEditText.getText().toString());
        } else {
            Toast.makeText(this, R.string.myaoyou_tips_mobile_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each clear handler empties its field, and the field's TextWatcher then hides the matching
     * clear button.
     */
    public void onClearName(View view){
        nameEditText.setText("");
    }

    public void onClearMail(View view){
        emailEditText.setText("");
    }

    public void onClearMobile(View view){
        phoneEditText.setText("");
    }

    public void onClearValidateCode(View view) {
        inputValidateCode.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 3: // 手机号已验证，隐藏验证码输入
                if (validateCodeLayout.getVisibility() == View.VISIBLE) {
                    validateCodeLayout.setVisibility(View.GONE);
                    sendVaildateCode.setVisibility(View.GONE);
                }
                break;
            case REQUEST_ADDITION_LIST_CODE:
                // The service list is read under the key "1492", the digits of
                // REQUEST_ADDITION_LIST_CODE. Only the displayed addition total is updated; the
                // order total text stays as the server sent it.
                List<AdditionServiceVo> aList = (List<AdditionServiceVo>)data.getSerializableExtra("1492");
                if (aList != null) {
                    tourOrderVo.setAdditionServiceList(aList);
                    additionPriceTextView.setText(getString(R.string.common_money_label_cn) + getTotalPrice(aList));
                }
                break;
            case PersonSelectActivity.REQUEST_PERSON_LIST_CODE:
                if (validateCodeLayout.getVisibility() == View.VISIBLE) {
                    validateCodeLayout.setVisibility(View.GONE);
                    sendVaildateCode.setVisibility(View.GONE);
                }
                // Refilling the shared list in place keeps travelerList, the submitted order and
                // the next selection request on the same objects.
                travelerList.clear();
                travelerList.addAll((List<PersonVo>)data.getSerializableExtra("traveller_list"));
                tourOrderVo.setTravelerList(travelerList);
                travelerAdapter.setList(getTravelerList(travelerList));
                travelerAdapter.notifyDataSetChanged();
                // Resizes the ListView to fit all rows, as it sits inside a scrolling form and
                // would otherwise show only part of them.
                AppUtils.setListViewHeightBasedOnChildren(travelerListView);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        autoSetUserInfo();
        MobclickAgent.onEvent(cynerixApplication,"fillingOrder");
        MobclickAgent.onResume(this);          //统计时长
        MobclickAgent.onPageStart("填写订单");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("填写订单");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog(getString(R.string.common_leave_booking), getString(R.string.common_cancel), new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }, getString(R.string.common_ok), new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Settings.setSharedPreference("user_new_email", "");
                    finish();
                }
            });
        }
        return false;
    }

    public void autoSetUserInfo() {
        // Unlike bindViews this reads only "user_email", not the newly checked email, and each
        // field is filled only when empty.
        if (emailEditText != null && emailEditText.getText() != null && emailEditText.getText().toString().length() == 0) {
            emailEditText.setText(Settings.getSharedPreference("user_email", ""));
        }

        if (nameEditText != null && nameEditText.getText() != null && nameEditText.getText().toString().length() == 0) {
            nameEditText.setText(Settings.getSharedPreference("user_name", ""));
        }

        if (phoneEditText != null && phoneEditText.getText() != null && phoneEditText.getText().toString().length() == 0) {
            phoneEditText.setText(Settings.getSharedPreference("user_phone", ""));
        }
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
