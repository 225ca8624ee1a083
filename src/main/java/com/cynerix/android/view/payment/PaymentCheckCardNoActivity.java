/*
 * Collects a bank card number, groups it into blocks of four as it is typed, and decides which
 * payment screen should receive it. The payment parameters arrive as the serializable "PAY_PARAM"
 * extra. On Next, onClick may first run a discount check; routeByBank then picks a path from the
 * bank ID, which can pass through a card-limit check, checkSpdbAccount or checkCebCard before the
 * updated parameters go to PaymentRelationCardNoActivity or BankCardPaymentActivity. The loading
 * layout is shown when Next is pressed and is hidden by the request callbacks. Failures appear
 * either as a modal dialog from showErrorDialog or as a three-second overlay tip from showTip, and
 * the screen finishes itself whenever it forwards to another activity.
 */
package com.cynerix.android.view.payment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import payment.PaymentApi;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ResourceStrings;
import com.cynerix.android.model.Payment.PaymentDiscountCheckResultVo;
import com.cynerix.android.model.Payment.PaymentParamVo;
import com.cynerix.android.model.Payment.PaymentSPDBParamInfoVo;
import com.cynerix.android.model.Payment.PaymentSPDBResultOpenVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.bumptech.glide.Glide;
import app.common.PreferenceStore;
import scrollContainer.ResultCallback;
import textutil.StringUtils;

import java.util.List;

/**
 * Acts as its own click listener and TextWatcher, so onClick tells the buttons apart by comparing
 * view identity, and every text callback comes from cardNoInput.
 */
public class PaymentCheckCardNoActivity extends BaseActivity<HomeViewModel>  implements View.OnClickListener,TextWatcher {
    private TextView backButton;
    private TextView nextButton;
    private TextView invalidHintText;
    private EditText cardNoInput;
    private ImageView clearButton;
    private LinearLayout overlayLayout;
    private TextView tipText;
    /**
     * Created by the no-argument constructor while the activity is built, so it posts to that
     * thread's looper; showTip uses it only to schedule hiding the overlay.
     */
    private final Handler tipHandler = new Handler();
    private ImageView bannerImage;
    private PaymentApi paymentRepository;
    /**
     * Holds at most one dialog at a time; showErrorDialog refuses a new dialog while this one is
     * showing, and onDestroy dismisses it.
     */
    private Dialog errorDialog;      // 错误对话框
    /**
     * Set just before onTextChanged rewrites the field, so the nested onTextChanged that setText
     * triggers sees it, clears it and returns instead of formatting again.
     */
    private boolean isFormatting = false;  // 防止递归调用
    private LinearLayout loadingLayout;
    /**
     * Caller's payment parameters; routeByBank, the check methods and goToBankCardPayment write
     * the card number and other values into it before passing it on under the same extra key.
     */
    private PaymentParamVo payParam;
    /**
     * Rebuilt from empty on each formatting pass in onTextChanged; holds the characters in groups
     * of four separated by single spaces, with no trailing space.
     */
    private String formattedCardNo = "";
    /**
     * Read for "user_id" when building check requests and for the phone number stored before
     * payment.
     */
    protected PreferenceStore userPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIdsMain.activityPaymentCheckCardNo);
        paymentRepository = new PaymentApi(this);
        userPreference = new PreferenceStore(this);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

    @Override
    public void initView() {
        backButton = (TextView) findViewById(ResourceIds2.checkCardBackButton);
        nextButton = (TextView) findViewById(ResourceIds2.checkCardNextButton);
        invalidHintText = (TextView) findViewById(ResourceIds2.checkCardInvalidHint);
        cardNoInput = (EditText) findViewById(ResourceIds2.checkCardNoInput);
        clearButton = (ImageView) findViewById(ResourceIds2.checkCardClearButton);
        overlayLayout = (LinearLayout) findViewById(ResourceIds2.checkCardOverlay);
        tipText = (TextView) findViewById(ResourceIds2.checkCardTipText);
        bannerImage = (ImageView) findViewById(ResourceIds2.checkCardBanner);
        loadingLayout = (LinearLayout) findViewById(ResourceIds2.checkCardLoading);
    }

    @Override
    public void initData() {
        Glide.with(this).load(ResourceIds.checkCardNoBanner).into(bannerImage);
        // Null if the caller sent no "PAY_PARAM" extra; the prefill below allows for that, but
        // routeByBank and the check methods expect it to be set.
        payParam = (PaymentParamVo) getIntent().getSerializableExtra("PAY_PARAM");

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The watcher is attached before the prefill's setText below, so the prefill also passes
        // through onTextChanged, which regroups it, places the cursor and sets the Next button and
        // hint.
        cardNoInput.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        
        // 初始化时检查卡号
        if (payParam != null && !StringUtils.isEmpty(payParam.getCardNo())) {
            // Adds a space after every fourth character, including a trailing one:
            // "1234567812345678" becomes "1234 5678 1234 5678 ", which onTextChanged then rebuilds
            // as "1234 5678 1234 5678".
            char[] array = payParam.getCardNo().toCharArray();
            String mCardNum = "";
            int index = 0; // 用来跟踪当前输出的字符个数
            
            for (int j = 0; j < array.length; j++) {
                mCardNum = mCardNum + array[j]; // 添加当前字符
                index++; // 输出的字符个数加1
                if (index % 4 == 0){
                    mCardNum = mCardNum + " "; // 每隔四个字符就插入一个空格
                }
            }
            
            cardNoInput.setText(mCardNum);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v==backButton){
            finish();
        }else if(v==nextButton){
            // Removes the spaces from the grouped display, so cardNo holds only the characters the
            // user entered.
            String cardNo = cardNoInput.getText().toString().replace(" ", "");

            // Loading is shown before the branch; the discount callbacks hide it, and on the
            // direct route, routeByBank or the check it starts hides it.
            setLoadingVisibility(View.VISIBLE);
            // Hidden directly, without the fade in setOverlayVisibility, so a tip from an earlier
            // attempt disappears at once; its pending delayed hide still runs later.
            overlayLayout.setVisibility(View.GONE);
            // The discount check runs only when payParam reports a positive used-times count.
            if (payParam != null && payParam.getUsedTimes() > 0) {
                paymentRepository.getCardNumberPreferentialInfo(this,cardNo,payParam, new ResultCallback() {
                    public void onResult(PaymentDiscountCheckResultVo paymentDiscountCheckResultVo) {
                        // 优惠计算完成，隐藏 loading
                        setLoadingVisibility(View.GONE);
                        // Codes -1 to -4 each open an error dialog and leave the screen as it is;
                        // 1 continues to routeByBank; any other value only hides the loading view.
                        int successFlag = paymentDiscountCheckResultVo.getSuccessFlag();

                        switch (successFlag) {
                            // -1：计算异常
                            case -1:
                                showErrorDialog(
                                        getResources().getString(ResourceStrings.paymentActivityExceptionTipTitleMore),
                                        getResources().getString(ResourceStrings.paymentActivityExceptionTipContentMore)
                                );
                                break;
                            // -2：超出限额
                            case -2:
                                showErrorDialog(
                                        getResources().getString(ResourceStrings.paymentActivityMustPayAllMoneyTipTitleTwo),
                                        getResources().getString(ResourceStrings.paymentActivityMustPayAllMoneyTipContentTwo)
                                );
                                break;
                            // -3：信息填写异常
                            case -3:
                                showErrorDialog(
                                        getResources().getString(ResourceStrings.paymentActivitySetAddInfoExceptionTipTitle),
                                        getResources().getString(ResourceStrings.paymentActivitySetAddInfoExceptionTipContent)
                                );
                                break;
                            // -4：优惠规则异常
                            case -4:
                                // For -4 the dialog body is the error text from the result, not a
                                // string resource; an empty text leaves the layout's default
                                // content.
                                showErrorDialog(
                                        getResources().getString(ResourceStrings.paymentActivityExceptionTipTitleMore),
                                        paymentDiscountCheckResultVo.getErrorInfo()
                                );
                                break;
                            // 1：计算成功
                            case 1:
                                routeByBank(cardNo);
                                break;
                        }
                    }

                    // ResultCallback's generic entry point; it casts the payload and forwards it
                    // to the typed handler, so a payload of another type would throw
                    // ClassCastException here.
                    @Override
                    public void callback(Object o) {
                        onResult((PaymentDiscountCheckResultVo) o);
                    }
                }, new ResultCallback() {
                    public void onError(String message) {
                        setLoadingVisibility( View.GONE);
                        // A null message makes showTip fall back to the default card-error text.
                        showTip(null);
                    }

                    @Override
                    public void callback(Object o) {
                        onError((String) o);
                    }
                });
            } else {
                // Without a positive used-times count no discount check is made, and routing
                // starts at once with the loading view still shown.
                routeByBank(cardNo);
            }

        } else if(v==clearButton){
            // Clearing the field triggers onTextChanged, which for a length of zero hides the Next
            // button and shows the invalid hint.
            cardNoInput.setText("");
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String cardNo = s.toString();
        // The clear button follows whether any text is present, spaces included.
        if (!cardNo.equals("")) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
        
        // 检查卡号长度
        int realLength = cardNo.replace(" ", "").length();


        // Reached when the setText below re-enters this method; it resets the flag and returns,
        // leaving the cursor and button updates to the outer call.
        if (isFormatting) {

            isFormatting = false;
            return;
        }

        isFormatting = true;
        formattedCardNo="";
        // 格式化卡号（每4位加空格）
        String strCardNumber = s.toString();
        strCardNumber = strCardNumber.replace(" ", "");
        int index = 0;
        // Emits a full group of four while more characters follow it, so no trailing space is
        // added: 8 characters give "1234 5678", 9 give "1234 5678 9".
        while (index+4 < strCardNumber.length()) {
            formattedCardNo += strCardNumber.substring(index, index + 4);
            formattedCardNo += " ";
            index += 4;
        }
        formattedCardNo += strCardNumber.substring(index, strCardNumber.length());

        // Length of the text as the user left it, before regrouping; the cursor rules compare it
        // with the regrouped length.
        int mOriLen = cardNoInput.getText().toString().length();

        // Replacing the whole text does not keep the user's cursor position, so the selection is
        // set again below; any exception from setSelection is swallowed.
        cardNoInput.setText(formattedCardNo);

        // 设置光标位置
        try {
            // A length divisible by five after typing means a new group has just begun: typing the
            // fifth character turns "12345" into "1234 5", so mOriLen 5 puts the cursor at 6,
            // capped at the text end.
            if (mOriLen % 5 == 0 && before == 0) {
                if (mOriLen + 1 <= formattedCardNo.length()) {;
                    cardNoInput.setSelection(mOriLen + 1);
                } else {
                    cardNoInput.setSelection(formattedCardNo.length());
                }
            } else if (before == 1 && mOriLen < formattedCardNo.length()) {
                cardNoInput.setSelection(mOriLen);
            } else if (before == 0 && mOriLen < formattedCardNo.length()) {
                cardNoInput.setSelection(mOriLen);
            } else {
                cardNoInput.setSelection(formattedCardNo.length());
            }
        } catch (Exception e) {
            // 忽略异常
        }


        // 根据卡号长度显示/隐藏下一步按钮和错误提示
        if (realLength == 16 || realLength == 19) {
            // Only 16 or 19 characters after removing spaces show Next; 17 or 18 show the invalid
            // hint, the same as shorter input.
            invalidHintText.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
            invalidHintText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 不需要实现
    }

    /**
     * A request made while a dialog from this activity is still showing is dropped, not queued.
     */
    private void showErrorDialog(String title, String message) {
        // 如果已经有一个对话框显示，则不再显示
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        
        // 创建对话框
        errorDialog = new Dialog(this, ExtraResourceIds.errorDialogStyle);
        
        // 加载布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is handed to the dialog through setContentView.
        View view = inflater.inflate(ResourceIdsMain.dialogPaymentError, null);
        
        // 获取视图组件
        TextView titleText = (TextView) view.findViewById(ResourceIds2.errorDialogTitle);
        TextView contentText = (TextView) view.findViewById(ResourceIds2.errorDialogContent);
        TextView confirmButton = (TextView) view.findViewById(ResourceIds2.errorDialogConfirm);
        
        // 设置标题和内容
        if (!TextUtils.isEmpty(title)) {
            // An empty title or message keeps the text the layout already defines for that view.
            titleText.setText(title);
        }
        
        if (!TextUtils.isEmpty(message)) {
            contentText.setText(message);
        }
        
        // 设置对话框
        errorDialog.setContentView(view);
        errorDialog.show();
        
        // 设置按钮点击事件
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the field; a new dialog is created only when none is showing,
                // so while this one is visible the field still refers to it.
                errorDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 确保在Activity销毁时也关闭对话框
        if (errorDialog != null && errorDialog.isShowing()) {
            // Dismissing here keeps a showing dialog from outliving the activity's window.
            errorDialog.dismiss();
        }
    }
    

    private void checkSpdbAccount(String cardNo){
        PaymentSPDBParamInfoVo info = new PaymentSPDBParamInfoVo();
        info.setAccountNo(cardNo);
        // The member ID is the stored "user_id", empty if there is none; unlike checkCebCard, no
        // pay ID is sent.
        info.setMemberId(userPreference.getString2("user_id", ""));

        paymentRepository.getSpdbAccountInfo(this,info,new ResultCallback() {
            public void onResult(PaymentSPDBResultOpenVo data) {
                // 数据请求成功，隐藏loading视图
                setLoadingVisibility(View.GONE);
                
                // 处理返回结果
                if (data != null) {
                    // retCode 1 sends the card to PaymentRelationCardNoActivity; 0 continues to
                    // bank card payment with pay-into type 2; -2 shows the server message, or the
                    // default text if it is empty; any other code or a null result shows the
                    // default tip.
                    int retCode = data.getRetCode();
                    String message = data.getMessage();
                    
                    if (retCode == 1) {
                        // 成功，跳转到签约页面
                        payParam.setCardNo(cardNo);
                        Intent intent = new Intent(PaymentCheckCardNoActivity.this, PaymentRelationCardNoActivity.class);
                        // The card number is written into payParam first, so the next screen
                        // receives it under the same extra key.
                        intent.putExtra("PAY_PARAM", payParam);
                        startActivity(intent);
                        finish();
                    } else if (retCode == 0) {
                        goToBankCardPayment(cardNo,2);
                    } else if(retCode==-2){
                        // 未签约，显示提示
                        showTip(message);
                    }
                    else {

                        showTip(null);
                    }
                } else {
                    showTip(null);
                }
            }

            @Override
            public void callback(Object o) {
                onResult((PaymentSPDBResultOpenVo) o);
            }
        }, new ResultCallback() {
            public void onError(String message) {
                setLoadingVisibility(View.GONE);
                showTip(null);
            }

            @Override
            public void callback(Object o) {
                onError((String) o);
            }
        });
    }

    /**
     * 校验卡号签约信息
     * 调用 querySigningInformation 接口，retCode=0 且 isResultData=false 跳转签约页，
     * retCode=0 且 isResultData=true 跳转普通支付
     */
    private void checkCebCard(String cardNo) {
        PaymentSPDBParamInfoVo info = new PaymentSPDBParamInfoVo();
        info.setAccountNo(cardNo);
        info.setMemberId(userPreference.getString2("user_id", ""));
        // Same request as checkSpdbAccount plus the pay ID from payParam.
        info.setPayID(payParam.getPayID());

        paymentRepository.querySigningInformation(this, info,
                new ResultCallback() {
                    public void onResult(PaymentSPDBResultOpenVo data) {
                        setLoadingVisibility(View.GONE);

                        if (data != null) {
                            int retCode = data.getRetCode();
                            String message = data.getMessage();

                            // Codes other than 0 and 1, and a null result, fall back to the
                            // default tip.
                            if (retCode == 0 && !data.isResultData()) {
                                // 卡未签约，跳转到签约页面
                                payParam.setCardNo(cardNo);
                                Intent intent = new Intent(PaymentCheckCardNoActivity.this,
                                        PaymentRelationCardNoActivity.class);
                                intent.putExtra("PAY_PARAM", payParam);
                                startActivity(intent);
                                finish();
                            } else if (retCode == 0 && data.isResultData()) {
                                // 已签约，跳转普通支付页面
                                goToBankCardPayment(cardNo, 2);
                            } else if (retCode == 1) {
                                // 签约冲突，显示提示并停留
                                showTip("该卡已签约其他账户");
                            } else {
                                showTip(null);
                            }
                        } else {
                            showTip(null);
                        }
                    }

                    @Override
                    public void callback(Object o) {
                        onResult((PaymentSPDBResultOpenVo) o);
                    }
                },
                new ResultCallback() {
                    public void onError(String errorMsg) {
                        setLoadingVisibility(View.GONE);
                        showTip(null);
                    }

                    @Override
                    public void callback(Object o) {
                        onError((String) o);
                    }
                });
    }

    private void routeByBank(final String cardNo){
        // 获取优惠参数，用于后续判断
        List<String> cardNumberList = payParam.getCardNumberList();
        boolean hasMatchingCard = false;
        
        // The ID is converted with String.valueOf and compared with fixed codes: "131" goes
        // through the account checks, "132" through prefix matching and checkCebCard, and anything
        // else through prefix matching straight to payment.
        if ("131".equals(String.valueOf(payParam.getBankID()))) {
            // 浦发银行
            PaymentSPDBParamInfoVo paymentSPDBParamInfoVo = new PaymentSPDBParamInfoVo();
            paymentSPDBParamInfoVo.setAccountNo(cardNo);
            paymentSPDBParamInfoVo.setMemberId(userPreference.getString2("user_id", ""));
            paymentSPDBParamInfoVo.setPayID(payParam.getPayID());

            // When isQiang is set, a card-limit check runs first. Only a false result proceeds to
            // checkSpdbAccount, with loading still shown until that call's callback; true hides
            // loading and shows the limit tip.
            if (payParam.isQiang()) {
                paymentRepository.checkSpdbCardLimit(this, paymentSPDBParamInfoVo, new ResultCallback() {
                    public void onResult(Boolean data) {
                        if (data == false) {
                            checkSpdbAccount(cardNo);
                        } else {
                            setLoadingVisibility(View.GONE);
                            showTip(getResources().getString(ResourceStrings.cardLimitExceededTip));
                        }
                    }

                    @Override
                    public void callback(Object o) {
                        onResult((Boolean) o);
                    }
                }, new ResultCallback() {
                    public void onError(String message) {
                        setLoadingVisibility(View.GONE);
                        showTip(null);
                    }

                    @Override
                    public void callback(Object o) {
                        onError((String) o);
                    }
                });
            } else {
                checkSpdbAccount(cardNo);
            }
        } else if ("132".equals(String.valueOf(payParam.getBankID()))) {
            // 进入签约流程
            if (cardNumberList != null && cardNumberList.size() > 0) {
                for (int i = 0; i < cardNumberList.size(); i++) {
                    String cardInfo = cardNumberList.get(i);
                    // Prefix test: the entry "4321" matches the card "4321000011112222" because
                    // the card's first four characters are compared with it; the loop stops at the
                    // first match.
                    if (cardInfo.equals(cardNo.substring(0, cardInfo.length()))) {
                        hasMatchingCard = true;
                        break;
                    }
                }
            } else {
                // 未限定卡号时视为符合
                hasMatchingCard = true;
            }
            setLoadingVisibility(View.GONE);

            // 进行判断
            if (!hasMatchingCard) {
                // 不符合优惠活动，提示文案
                showErrorDialog("不符合优惠活动", "此银行卡不符合您已参与的支付优惠活动，请更换后重试");
                // On a mismatch the screen stays open; only the dialog informs the user, and
                // nothing is forwarded.
                return;
            }

            // 符合优惠，调用签约信息校验接口
            checkCebCard(cardNo);
        } else {
            // 其他银行（直接跳转支付）
            if (cardNumberList != null && cardNumberList.size() > 0) {
                for (int i = 0; i < cardNumberList.size(); i++) {
                    String cardInfo = cardNumberList.get(i);
                    if (cardInfo.equals(cardNo.substring(0, cardInfo.length()))) {
                        hasMatchingCard = true;
                        break;
                    }
                }
            } else {
                // 未限定卡号时视为符合
                hasMatchingCard = true;
            }

            // Same prefix rule as the "132" branch; a match goes to payment with pay-into type 1
            // and no further server check.
            setLoadingVisibility(View.GONE);

            // 进行判断
            if (!hasMatchingCard) {
                // 不符合优惠活动，提示文案
                showErrorDialog("不符合优惠活动", "此银行卡不符合您已参与的支付优惠活动，请更换后重试");
                return;
            }

            // 直接跳转到普通的支付
            goToBankCardPayment(cardNo,1);
        }
    }

    /**
     * Overwrites the card number and pay-into type in payParam and adds a mobile number read from
     * preferences with an empty default, then forwards it to BankCardPaymentActivity and finishes;
     * type 1 comes from direct routing, type 2 from the signing checks.
     */
    private void goToBankCardPayment(String cardNo,int payIntoType){
        payParam.setCardNo(cardNo);
        payParam.setPayIntoType(payIntoType);
        payParam.setMobileNo(userPreference.getString2("uesr_phone", ""));

        Intent intent = new Intent(PaymentCheckCardNoActivity.this, BankCardPaymentActivity.class);
        intent.putExtra("PAY_PARAM", payParam);
        startActivity(intent);
        finish();
    }

    private void setLoadingVisibility(int visibility) {
        // The only switch for the loading view; each request callback sets it to GONE before any
        // dialog or tip appears.
        loadingLayout.setVisibility(visibility);
    }

    private void showTip(String message) {
        // An earlier pending hide is cancelled, so each tip stays for its own 3 seconds.
        tipHandler.removeCallbacksAndMessages(null);

        // 设置提示信息
        if (!TextUtils.isEmpty(message)) {
            // A null or empty message shows the generic card-error text from resources instead.
            tipText.setText(message);
        } else {
            tipText.setText(getResources().getString(ResourceStrings.bankCardErrorOrNotExistTip));
        }
        // The fade-in starts now; the hide posted below runs 3000 ms later unless another tip
        // cancels it first.
        setOverlayVisibility(View.VISIBLE);
        // 3秒后隐藏提示
        tipHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOverlayVisibility(View.GONE);
            }
        }, 3000); // 3秒后隐藏提示
    }


    public void setOverlayVisibility(final int visibility) {
        // Alpha is reset to 0 so every fade-in starts from invisible. setListener(null) removes a
        // fade-out listener that would otherwise stay on the view's animator and set the overlay
        // to GONE when this fade-in ends.
        if (visibility == View.VISIBLE) {
            // 显示时使用淡入动画
            overlayLayout.setAlpha(0f);
            overlayLayout.setVisibility(visibility);
            overlayLayout.animate()
                    .alpha(0.95f)
                    .setDuration(300)
                    .setListener(null);
        } else {
            // 隐藏时使用淡出动画
            overlayLayout.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Visibility changes only after the 300 ms fade ends, so the overlay
                            // keeps its space and stays on screen while fading.
                            overlayLayout.setVisibility(visibility);
                        }
                    });
        }
    }
}
