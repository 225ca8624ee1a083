/*
 * Collects a currency-exchange booking (name, phone, ID number, currency, amount, pickup branch
 * and pickup date) and submits it through OrderHelper. initView must run before initData, because
 * initData attaches listeners to the views and the date popup that initView creates. Currency and
 * branch come back from two selection screens through onActivityResult. They are kept in
 * selectedCurrency and selectedBranch, and their names fill the matching text views. submitBooking
 * checks the form with validateInput, builds a MoneyExchangeBookingParamVo and reacts to the
 * server's return code. Tips appear in a fading banner timed by one shared Handler.
 */
package com.cynerix.android.view.moneychange;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.StyleIds;
import com.cynerix.android.model.moneychange.MoneyExchangeBookingParamVo;
import com.cynerix.android.model.moneychange.MoneyExchangeBookingResultVo;
import com.cynerix.android.model.moneychange.MoneyExchangeCurrencyVo;
import com.cynerix.android.model.moneychange.MoneyExchangeNetworkItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.MaskTransformation;
import com.cynerix.android.view.base.BaseActivity;
import com.bumptech.glide.Glide;

import callback.ResultCallback;
import app.ui.dialog.DatePickerPopup;
import data.OrderHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class MoneyExchangeBookingActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {



    private RelativeLayout dateLayout;
    /**
     * Built in initView with its date range; the date row opens it, and the dimming overlay and
     * the back key call cancel on it.
     */
    private DatePickerPopup datePicker;
    /**
     * Dimming overlay shown while the picker is open; onKeyDown tests its visibility to decide
     * whether back closes the picker or the screen.
     */
    private RelativeLayout datePickerContainer;
    private TextView extractDateText;
    private TextView submitButton;

    private LinearLayout loadingLayout;
    private ImageView loadingImage;
    private TextView tipText;
    private RelativeLayout tipLayout;
    /**
     * One Handler serves every tip, so showTip can drop a pending hide before it schedules the
     * next one.
     */
    private final Handler tipHandler = new Handler();
    private ImageView arrowImage;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText idNumberEdit;
    private TextView currencyText;
    private EditText amountEdit;
    private TextView branchText;
    private RelativeLayout backLayout;
    private RelativeLayout currencyLayout;
    private RelativeLayout branchLayout;
    /**
     * Set only in onActivityResult; submitBooking reads it without a check, so it must be set
     * whenever currencyText holds text.
     */
    private MoneyExchangeCurrencyVo selectedCurrency;
    /**
     * Set only in onActivityResult and also handed to the branch selection screen; submitBooking
     * reads its fields without a check.
     */
    private MoneyExchangeNetworkItemVo selectedBranch;
    private Dialog tipDialog;
    /**
     * Created in initData; used only to submit the order.
     */
    private OrderHelper bookingService;

    /**
     * Used for return code 3. Builds a fresh dialog from dialog_booking_tip on each call and
     * closes it from its confirm button; tipDialog holds only the latest one.
     */
    private void showTipDialog() {
        tipDialog = new Dialog(this, StyleIds.tip_dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.dialog_booking_tip, null);
        TextView understandBtn = view.findViewById(ResourceIds2.tv_dialog_confirm);
        tipDialog.setContentView(view);
        tipDialog.show();
        understandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });

    }



    /**
     * Closes the keyboard of the focused view, and does nothing when no view has focus or the
     * focused view has no window token.
     */
    private void hideSoftInput() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shows or hides the loading overlay, and on every call loads the loading image into the
     * overlay's ImageView through Glide.
     */
    private void setLoadingVisibility(int visibility) {
        loadingLayout.setVisibility(visibility);
        Glide.with(this).load(ResourceIds.loading_image).into(loadingImage);
    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing its tip and
     * returning false; true means every field passed.
     */
    private Boolean validateInput() {
        Boolean result = true;
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            showTip("请输入姓名");
            return false;
        } else {
            // matches() needs the whole string to match, so a name must be all ideographs in this
            // range or all Latin letters and whitespace. A mix, such as one ideograph followed by
            // Latin letters, fails both. The untrimmed text is tested, so a leading space fails
            // the ideograph pattern.
            Pattern p = Pattern.compile("[\\u4E00-\\u9FA5]+$");
            Pattern p1 = Pattern.compile("^[a-zA-Z\\s]+$");
            if (!p.matcher(nameEdit.getText().toString()).matches() &&
                    !p1.matcher(nameEdit.getText().toString()).matches()) {
                showTip("姓名请输入中文或字母");
                return false;
            }
        }
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            showTip("请输入手机号");
            return false;
        } else {
            // Exactly 11 digits on the untrimmed text; 10 or 12 digits, or a space around the
            // number, is rejected.
            Pattern p = Pattern.compile("^\\d{11}$");
            if (!p.matcher(phoneEdit.getText().toString()).matches()) {
                showTip("请输入正确手机号");
                return false;
            }
        }
        if (TextUtils.isEmpty(idNumberEdit.getText().toString().trim())) {
            showTip("请输入身份证号");
            return false;
        } else {
            Pattern p = Pattern.compile("^^[1]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$");
            // The verdict here comes from isValidIdCard on the untrimmed text.
            if (!isValidIdCard(idNumberEdit.getText().toString())) {
                showTip("请输入正确的身份证号");
                return false;
            }
        }
        // The currency counts as chosen once its text view is non-empty.
        if (TextUtils.isEmpty(currencyText.getText().toString().trim())) {
            showTip("请选择币种");
            return false;
        }
        if (TextUtils.isEmpty(amountEdit.getText().toString().trim())) {
            showTip("请输入兑换金额");
            return false;
        } else {
            // The digit filter, if any, lives in the layout; a value beyond int range is rejected
            // with the same tip. Accepted amounts are 100, 200, 300 and so on, and 150 or
            // 50 are rejected.
            int amount;
            try {
                amount = Integer.parseInt(amountEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                showTip("请输入100整数倍的金额");
                return false;
            }
            if (amount < 100 || amount % 100 != 0) {
                showTip("请输入100整数倍的金额");
                return false;
            }
        }
        // As with currency, a non-empty branch text counts as a chosen branch.
        if (TextUtils.isEmpty(branchText.getText().toString().trim())) {
            showTip("请选择取钞网点");
            return false;
        }
        // The date text is filled only by onDateSelected, in year-month-day form.
        if (TextUtils.isEmpty(extractDateText.getText().toString().trim())) {
            showTip("请选择取钞日期");
            return false;
        }
        return result;
    }

    /**
     * Wires click handling and the picker callbacks; it needs the views and datePicker that
     * initView assigns.
     */
    @Override
    public void initData() {
        bookingService = new OrderHelper();
        dateLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        currencyLayout.setOnClickListener(this);
        branchLayout.setOnClickListener(this);
        datePicker.setListener(new DatePickerPopup.PickerListener() {
            @Override
            public void onDateSelected(Calendar selectedDate, String mealType) {
                // Writes the picked day as a four-digit year, two-digit month and two-digit day
                // joined by hyphens. It then switches the text to the selected colour and hides
                // the overlay.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(selectedDate.getTime());
                extractDateText.setText(dateString);
                extractDateText.setTextColor(getResources().getColor(ColorOrDimenIds.selected_date_text));
                datePickerContainer.setVisibility(View.GONE);
            }
            // The two time callbacks do nothing on this screen.
            @Override
            public void onTimeSelected(Calendar selectedDate, String mealType) {

            }

            @Override
            public void onDateTimeSelected(Calendar selectedDate, String mealType) {

            }

            @Override
            public void onCancel(View view) {
                // Hides the overlay when the popup reports a cancel; the overlay tap and the back
                // key both call cancel() on the popup.
                datePickerContainer.setVisibility(View.GONE);
            }
        });

        datePickerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datePicker != null) {
                    datePicker.cancel();
                }
            }
        });
    }

    /**
     * Init the view and the data
     */
    @Override
    public void initView() {
        // Both bounds come from the current time: start is now plus 3 days and end is now plus 7
        // days, and start is passed in two argument slots.
        Date selectedDate = new Date();
        Date startDate = addDays(selectedDate, 3);
        Date endDate = addDays(selectedDate, 7);
        datePicker = new DatePickerPopup(MoneyExchangeBookingActivity.this, 1, true,
                "", startDate, startDate, endDate);
        datePicker.create();

        dateLayout = (RelativeLayout)findViewById(ResourceIds2.rl_extract_date);
        datePickerContainer = (RelativeLayout)findViewById(ResourceIds2.rl_date_picker);
        extractDateText = (TextView)findViewById(ResourceIds2.tv_extract_date);
        submitButton = (TextView)findViewById(ResourceIds2.tv_submit);

        loadingLayout = (LinearLayout)findViewById(ResourceIds2.ll_loading);
        loadingImage = (ImageView)findViewById(ResourceIds2.iv_loading);
        tipText = (TextView)findViewById(ResourceIds2.tv_tip);
        tipLayout = (RelativeLayout)findViewById(ResourceIds2.rl_tip);
        arrowImage = (ImageView)findViewById(ResourceIds2.iv_tip_arrow);
        arrowImage.setVisibility(View.GONE);

        nameEdit = (EditText)findViewById(ResourceIds2.et_name);
        phoneEdit = (EditText)findViewById(ResourceIds2.et_phone);
        idNumberEdit = (EditText)findViewById(ResourceIds2.et_id_number);
        currencyText = (TextView)findViewById(ResourceIds2.tv_currency);
        amountEdit = (EditText)findViewById(ResourceIds2.et_amount);
        branchText = (TextView)findViewById(ResourceIds2.tv_branch);
        backLayout = (RelativeLayout)findViewById(ResourceIds2.rl_back);
        currencyLayout = (RelativeLayout)findViewById(ResourceIds2.rl_currency);
        branchLayout = (RelativeLayout)findViewById(ResourceIds2.rl_branch);

        // MaskTransformation changes only what is displayed; getText still returns the typed
        // characters, which validation and submission read.
        idNumberEdit.setTransformationMethod(new MaskTransformation());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 101 carries a currency, and request 2 with result 102 carries a
        // branch, each as a Serializable extra. Any other pair, including a cancelled selection,
        // leaves the current choice in place.
        if(requestCode == 1 &&  resultCode == 101){
            selectedCurrency = (MoneyExchangeCurrencyVo)data.getSerializableExtra("MoneyExchangeCurrencyVo");
            currencyText.setText(selectedCurrency.getName());
        }else if(requestCode == 2 &&  resultCode == 102){
            selectedBranch = (MoneyExchangeNetworkItemVo)data.getSerializableExtra("MoneyExchangeNetworkItemVo");
            branchText.setText(selectedBranch.getBranchName());
        }
    }

    @Override
    public void onClick(View view) {
        if(view == backLayout){
            finish();
        }else if(view == dateLayout){
            showvalidityDate(dateLayout);
        }else if(view == submitButton){
            submitBooking();
        }else if(view == currencyLayout){
            // Request code 1 pairs with result 101 in onActivityResult.
            startActivityForResult(new Intent(this, MoneyChangeCurrencySelectionActivity.class),1);
        }else if(view == branchLayout){
            Intent intent = new Intent(this, MoneyChangeStoreSiteSelectionActivity.class);
            // Passes the current branch, which is null before any has been picked; request code 2
            // pairs with result 102.
            intent.putExtra("MoneyExchangeNetworkItemVo", selectedBranch);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_money_exchange_booking);
        // Hides the base title bar; the layout's own back row handles leaving the screen.
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while the overlay is visible cancels the picker and is consumed; otherwise back
            // behaves as usual.
            if (datePickerContainer.getVisibility() == View.VISIBLE) {
                if (datePicker != null) {
                    datePicker.cancel();
                }
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    public void submitBooking(){
        // The button is disabled for 2 seconds on every tap, even when validation then fails, so
        // repeated taps in that window do nothing.
        submitButton.setEnabled(false);
        new Handler().postDelayed(new ReEnableSubmitTask(), 2000);

        if(!validateInput()){
            return;
        }
        // The user id falls back to "0" when none is stored.
        String userID = sharePreferenceHelper.getString("user_id","0");
        MoneyExchangeBookingParamVo moneyExchangeBookingParamVo = new MoneyExchangeBookingParamVo();
        moneyExchangeBookingParamVo.setMemberId(userID);
        moneyExchangeBookingParamVo.setExtractDate(extractDateText.getText().toString().trim());
        moneyExchangeBookingParamVo.setCustomName(nameEdit.getText().toString().trim());
        moneyExchangeBookingParamVo.setCrtType("01");
        moneyExchangeBookingParamVo.setCrtNo(idNumberEdit.getText().toString().trim());
        moneyExchangeBookingParamVo.setPhone(phoneEdit.getText().toString().trim());
        // From here on, selectedCurrency and selectedBranch must both be non-null;
        // onActivityResult sets them when a selection comes back.
        moneyExchangeBookingParamVo.setCurrencyType(String.valueOf(selectedCurrency.getId()));
        moneyExchangeBookingParamVo.setCurrencyName(selectedCurrency.getName());
        moneyExchangeBookingParamVo.setTranAmount(amountEdit.getText().toString().trim());
        moneyExchangeBookingParamVo.setBranchId(selectedBranch.getBranchId());
        moneyExchangeBookingParamVo.setBranchName(selectedBranch.getBranchName());
        moneyExchangeBookingParamVo.setAddress(selectedBranch.getAddtress());
        moneyExchangeBookingParamVo.setOpenTime(selectedBranch.getOpenTime());
        // The loader stays up until one of the two callbacks hides it.
        setLoadingVisibility(View.VISIBLE);
        bookingService.submitOrder(this, moneyExchangeBookingParamVo,
                new ResultCallback<MoneyExchangeBookingResultVo>(){

                    @Override
                    public void callback(final MoneyExchangeBookingResultVo result) {
                        setLoadingVisibility(View.GONE);
                        // A null result gives the generic failure tip. Code 0 with a true result
                        // shows success and, 3 seconds later, opens the record list and closes
                        // this screen. Code 0 with a false result, and code 2, show the server
                        // message; code 3 opens the tip dialog. Any other code only hides the
                        // loader.
                        if( result == null){
                            showTip("预约失败，请检查填写信息是否有误");
                        } else if (result.getReturnCode() == 0){
                            if(result.isResult()) {
                                cynerixLoadingDialog.setStatus(1, "预约成功");
                                cynerixLoadingDialog.show();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(MoneyExchangeBookingActivity.this, MoneyExchangeRecordListActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 3000);
                            }else{
                                showTip(result.getMessage());
                            }
                        } else if (result.getReturnCode() == 2) {
                            showTip(result.getMessage());
                        } else if (result.getReturnCode() == 3) {
                            showTipDialog();
                        }
                    }
                },
                new ResultCallback<String>(){

                    @Override
                    public void callback(String result) {
                        // The error callback shows the same generic tip as a null result.
                        showTip("预约失败，请检查填写信息是否有误");
                        setLoadingVisibility(View.GONE);
                    }
                });
    }

    /**
     * Adds days through Calendar, whose default lenient mode rolls past the month end; for
     * example, day 30 of a 31-day month plus 3 gives day 2 of the next month.
     */
    public Date addDays(Date date, int days)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + days);
        return cal.getTime();
    }

    public void showvalidityDate(View anchor) {
        // Closes the keyboard first, then shows the popup at the row and reveals the overlay that
        // onKeyDown checks.
        hideSoftInput();
        datePicker.showAtBottom(anchor);
        datePickerContainer.setVisibility(View.VISIBLE);
    }

    //reenable the submit button after 2 sec
    private class ReEnableSubmitTask implements Runnable {
        public void run(){
            submitButton.setEnabled(true);
        }
    }

    /**
     * Showing fades the banner from 0 to 95% opacity over 300 ms. Both branches first reset alpha
     * to 0 and set the visibility at once.
     */
    public void setTipVisibility(int visibility) {
        int duration = 300;
        if (visibility == View.VISIBLE) {
            tipLayout.setAlpha(0f);
            tipLayout.setVisibility(visibility);
            tipLayout.animate().alpha(0.95f).setDuration(duration);
        } else {
            tipLayout.setAlpha(0f);
            tipLayout.setVisibility(visibility);
            tipLayout.animate().alpha(0f).setDuration(duration);
        }
    }

    /**
     * Empty text hides the tip at once. Other text hides after 3 seconds; an earlier timer is
     * cancelled, so each tip stays for its own 3 seconds.
     */
    public void showTip(String content) {
        // The text is set before the check, so an empty string also clears the banner's text.
        tipText.setText(content);
        if (content.equals("")) {
            setTipVisibility(View.GONE);
        } else {
            setTipVisibility(View.VISIBLE);
            tipHandler.removeCallbacksAndMessages(null);
            tipHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTipVisibility(View.GONE);
                }
            }, 3000);
        }
    }

}
