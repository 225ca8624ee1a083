/*
 * Collects a member's name, ID card number and phone number, checks them, records them through
 * MemberApiClient and then opens the deposit web page. initView binds the views, and initData
 * creates the client and wires both buttons. On submit, validateInput runs first; if it passes, a
 * UserInfoVo is built with the stored user id and sent, and the same object is used to build the
 * URL for CebCashDepositWapActivity before this screen closes. Validation errors go through
 * showMessage, which fades a banner in and hides it again through one shared Handler.
 */
package com.cynerix.android.view.myaoyou.everbrightbank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.myaoyou.UserInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.website.CebCashDepositWapActivity;

import java.util.regex.Pattern;

import app.member.MemberApiClient;

/**
 * 存单用户信息录入界面
 */
public class CebCashDepositUserInfoActivity extends BaseActivity<HomeViewModel> {

    private EditText nameInput;
    private EditText idCardInput;
    private EditText phoneInput;
    private RelativeLayout submitButton;
    private RelativeLayout backButton;
    private TextView messageText;
    private RelativeLayout messageLayout;

    private MemberApiClient depositRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTitleBar.setVisibility(View.GONE);
        // The layout must be set before any findViewById lookup, or each lookup returns null.
        setContentView(R.layout.ceb_cash_deposit_user_info_activity);
        initialize();
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.top_back_rl);

        nameInput = findViewById(R.id.user_name_et);
        idCardInput = findViewById(R.id.user_idcard_et);
        phoneInput = findViewById(R.id.user_phone_et);
        submitButton = findViewById(R.id.submit_user_info_rl);

        messageText = findViewById(R.id.message_tv);
        messageLayout = findViewById(R.id.ceb_cash_deposit_message_ll);
    }

    @Override
    public void initData() {
        // The client is created with this activity as its context, and both the record call and
        // the URL builder below use it.
        depositRepository = new MemberApiClient(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInput stops at the first failing field, in the order name, ID card,
                // phone, so only one message shows at a time.
                if(validateInput()){
                    UserInfoVo userInfoVo = new UserInfoVo();
                    // The member id falls back to "0" when no user id is stored in preferences.
                    userInfoVo.setMemberId(sharePreferenceHelper.getString("user_id", "0"));
                    userInfoVo.setName(nameInput.getText().toString().trim());
                    userInfoVo.setIdCard(idCardInput.getText().toString().trim());
                    userInfoVo.setTelePhoneNumber(phoneInput.getText().toString().trim());

                    // The callback body is empty, so the navigation below goes ahead without
                    // waiting for this request or checking its result.
                    depositRepository.recordCebCashDeposit(userInfoVo, new callback.ResultCallback<Boolean>() {
                        @Override
                        public void callback(Boolean data) {

                        }
                    });

                    // The URL is built from the same UserInfoVo that was just sent, so the web
                    // page gets the values entered here.
                    String url = depositRepository.buildCebCaseDepositUrl(userInfoVo, CebCashDepositUserInfoActivity.this);
                    //跳转至存单web
                    Intent intent = new Intent(CebCashDepositUserInfoActivity.this, CebCashDepositWapActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    // Finishing removes the form from the back stack, so Back on the web page
                    // returns to the screen that opened the form.
                    finish();
                }
            }
        });
    }

    /**
     * Each failing branch shows its own string resource and returns false; true comes back only
     * after all three fields pass.
     */
    private Boolean validateInput() {
        String errorDescribe;
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            errorDescribe = getResources().getString(R.string.name_empty);
            showMessage(errorDescribe);
            return false;
        }else {
            // The pattern requires one or more characters in the range U+4E00 to U+9FA5, and
            // matches() needs the whole text to fit. "张三" passes, while "Zhang" or "张 三" fails.
            // The text is not trimmed here, so a trailing space also fails.
            Pattern pattern = Pattern.compile("[\\u4E00-\\u9FA5]+$");

            if(!pattern.matcher(nameInput.getText().toString()).matches()){
                errorDescribe = getResources().getString(R.string.name_not_chinese);
                showMessage(errorDescribe);
                return false;
            }
        }

        if(TextUtils.isEmpty(idCardInput.getText().toString().trim())){
            errorDescribe = getResources().getString(R.string.id_card_empty);
            showMessage(errorDescribe);
            return false;
        }else {
            // The format check is delegated to validateIdCard and runs on the untrimmed text.
            if(!validateIdCard(idCardInput.getText().toString())){
                errorDescribe = getResources().getString(R.string.id_card_invalid);
                showMessage(errorDescribe);
                return false;
            }
        }

        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            errorDescribe = getResources().getString(R.string.phone_empty);
            showMessage(errorDescribe);
            return false;
        }else{
            // Without flags, \d means only 0 to 9, so exactly eleven ASCII digits pass.
            // "13800138000" passes, while ten digits, a leading "+86" or any spaces fail.
            Pattern pattern = Pattern.compile("^\\d{11}$");
            if (!pattern.matcher(phoneInput.getText().toString()).matches()) {
                errorDescribe = getResources().getString(R.string.phone_invalid);
                showMessage(errorDescribe);
                return false;
            }
        }

        return true;
    }


    /**
     * The Handler is created when the activity is constructed, so it is tied to that thread's
     * looper. One instance is kept so that showMessage can cancel the earlier hide before it posts
     * a new one.
     */
    private final Handler hideHandler = new Handler();

    /**
     * An empty string hides the message at once. Any other text shows it and schedules a hide
     * after 3000 ms. Each call replaces the pending timer, so a later message stays its full
     * 3 s.
     */
    public void showMessage(String str) {
        messageText.setText(str);
        if (str.equals(""))
            setMessageVisible(View.GONE);
        else {
            setMessageVisible(View.VISIBLE);

            hideHandler.removeCallbacksAndMessages(null);
            hideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setMessageVisible(View.GONE);
                }
            }, 3000);
        }
    }

    /**
     * VISIBLE fades the banner in from alpha 0 to 0.95 over 300 ms. Any other value sets alpha to
     * 0 and applies the visibility straight away.
     */
    public void setMessageVisible(int visible) {
        if (visible == View.VISIBLE) {
            //刚开始我们把透明度设置为0
            messageLayout.setAlpha(0.0f);

            messageLayout.setVisibility(visible);

            messageLayout.animate()
                    .alpha(0.95f)
                    .setDuration(300);

        } else {
            messageLayout.setAlpha(0.0f);

            messageLayout.setVisibility(visible);

            messageLayout.animate()
                    .alpha(0.0f)
                    .setDuration(300);

        }
    }
}
