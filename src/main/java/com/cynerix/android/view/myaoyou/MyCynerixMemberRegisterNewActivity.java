/*
 * Runs a mobile-number sign-up screen whose steps all answer through one controller callback,
 * registered in bindViews. Requesting a code starts a countdown, asks the controller whether the
 * number is already registered, and only then asks it to send a code; any failure cancels the
 * countdown. Submitting checks the fields locally, asks the controller to verify the code, and on
 * success registers the member with mobile and password, stores the user id and phone, and
 * finishes with RESULT_OK. The countdown in timeCount is shared by the send step and its callbacks
 * and is cancelled on destroy.
 */
package com.cynerix.android.view.myaoyou;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MyCynerixControllerCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.util.TimeCountNew;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

public class MyCynerixMemberRegisterNewActivity extends BaseActivity {

    private EditText inputMobile;
    private EditText inputPassword;
    private EditText inputConfirmPassword;
    private EditText inputValidateCode;

    private TextView clearMobileBtn;
    private TextView clearPasswordBtn;
    private TextView clearConfirmPasswordBtn;
    private TextView clearValidateCodeBtn;

    private TextView sendValidateCode;
    /**
     * Owns the network calls for this screen; its results come back only through the callback set
     * in bindViews.
     */
    private MyCynerixControllerImp myCynerixControllerImp;
    /**
     * Null until the first code request; each request replaces it with a fresh countdown, and the
     * callbacks cancel it without a null check because they only run after a request has created
     * it.
     */
    private TimeCountNew timeCount;
    private ImageView new_password_see_iv;
    RelativeLayout myaoyou_register_sendcode_rl;
    TextView myaoyou_register_sendcode_tv;
    TextView common_after_sendvalidate_code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTitleText.setText(getResources().getString(R.string.myaoyou_register));
        this.setContentView(R.layout.activity_myaoyou_register_new);
        // The controller must exist before bindViews runs, since bindViews registers its callback
        // on it.
        myCynerixControllerImp = new MyCynerixControllerImp(this);
        init();
    }

    @Override
    public void findViews() {
        inputMobile = (EditText) findViewById(R.id.myaoyou_mobile);
        inputPassword = (EditText) findViewById(R.id.myaoyou_password);
        inputConfirmPassword = (EditText) findViewById(R.id.myaoyou_confirm_password);
        inputValidateCode = (EditText) findViewById(R.id.myaoyou_validate_code);
        clearMobileBtn = (TextView) findViewById(R.id.myaoyou_mobile_clear);
        clearPasswordBtn = (TextView) findViewById(R.id.myaoyou_password_clear);
        clearConfirmPasswordBtn = (TextView) findViewById(R.id.myaoyou_confirm_password_clear);
        clearValidateCodeBtn = (TextView) findViewById(R.id.myaoyou_validate_code_clear);
        sendValidateCode = (TextView) findViewById(R.id.myaoyou_send_validate_code);
        new_password_see_iv=(ImageView) findViewById(R.id.new_password_see_iv);
        myaoyou_register_sendcode_rl = (RelativeLayout)findViewById(R.id.myaoyou_register_sendcode_rl);
        myaoyou_register_sendcode_tv = (TextView)findViewById(R.id.myaoyou_register_sendcode_tv);
        common_after_sendvalidate_code=(TextView)findViewById(R.id.common_after_sendvalidate_code);
    }

    @Override
    public void bindViews() {
        // The password clear button is left as the layout defines it; only these three start
        // hidden.
        clearMobileBtn.setVisibility(View.INVISIBLE);
        clearConfirmPasswordBtn.setVisibility(View.INVISIBLE);
        clearValidateCodeBtn.setVisibility(View.INVISIBLE);
        new_password_see_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                NBSEventTrace.onClickEvent(arg0);
                // The comparison is exact, so it is true only when the input type is that single
                // flag, as set by the else branch below; any other type, including class plus
                // password variation, takes the revealing branch.
                if(inputPassword.getInputType()==InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
                    inputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    new_password_see_iv.setImageResource(R.drawable.pwd_nosee);
                }else{
                    inputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    new_password_see_iv.setImageResource(R.drawable.pwd_see);
                }
            }
        });
        inputMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // Hint is cleared while focused and restored on blur. The clear button appears on
                // focus only if text exists, and is always hidden on blur.
                if (isFocus) {
                    inputMobile.setHint("");
                    if (inputMobile.getText().length() > 0) {
                        clearMobileBtn.setVisibility(View.VISIBLE);
                    }

                } else {
                    inputMobile.setHint(getString(R.string.myaoyou_input_mobile_hint));
                    clearMobileBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        inputMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also runs for programmatic changes, so the setText("") calls in the callbacks
                // hide the button too.
                if (inputMobile.getText().length() <= 0) {
                    clearMobileBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearMobileBtn.setVisibility(View.VISIBLE);
                }
            }
        });


        // Same focus pattern as the mobile field, with the confirm-password hint.
        inputConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    inputConfirmPassword.setHint("");
                    if (inputConfirmPassword.getText().length() > 0) {
                        clearConfirmPasswordBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    inputConfirmPassword.setHint(getString(R.string.myaoyou_register_confirm_password_hint));
                    clearConfirmPasswordBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Same as the mobile watcher: the button's visibility follows whether the field has text.
        inputConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (inputConfirmPassword.getText().length() <= 0) {
                    clearConfirmPasswordBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearConfirmPasswordBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same focus pattern, with the validate-code hint.
        inputValidateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputValidateCode.setHint("");
                    if (inputValidateCode.getText().length() > 0) {
                        clearValidateCodeBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    inputValidateCode.setHint(getString(R.string.myaoyou_input_validate_code_hint));
                    clearValidateCodeBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Shows the clear button whenever the code field has text and hides it when empty.
        inputValidateCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputValidateCode.getText().length() <= 0) {
                    clearValidateCodeBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearValidateCodeBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        myCynerixControllerImp.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {

            @Override
            public void onReceivedMemberUpdateInfo(boolean isSuccess, String dataMessage) {

            }

            @Override
            public void onReceivedMemberRegister(String result) {
                // Three outcomes: "0" is success, any other string is a server message, and null
                // is treated as a generic failure.
                if (result != null) {
                    if ("0".equals(result)) {
                        loadingView.dismiss();
                        // The user id is read from shared preferences, defaulting to "0" if
                        // absent, and given to the user agent before refreshHeader.
                        String userID = Settings.getSharedPreference("user_id", "0");
                        cynerixApplication.getUserAgent().setUserId(userID);
                        cynerixApplication.refreshHeader();
                        // The phone is stored trimmed, taken from the field as it stands when the
                        // answer arrives.
                        Settings.setSharedPreference("user_phone", inputMobile.getText().toString().trim());
                        Settings.getSharedPreferenceAsBoolean("isFirstRegister", true);

                        Toast toast =Toast.makeText(getApplicationContext(), "欢迎一起遨游世界！", Toast.LENGTH_LONG);
                        toast.show();
                        // Marks the first-registration flag as consumed once the welcome toast has
                        // been shown.
                        Settings.setSharedPreferenceAsBoolean("isFirstRegister",false);

                        // The result is set before finish so the calling screen receives
                        // RESULT_OK.
                        MyCynerixMemberRegisterNewActivity.this.setResult(RESULT_OK);
                        MyCynerixMemberRegisterNewActivity.this.finish();
                    }
                    else
                    {
                        // This one server message is replaced by a localized
                        // duplicate-registration text; any other message is shown as is.
                        if(result.equals("注册失败")){
                            Toast.makeText(MyCynerixMemberRegisterNewActivity.this, R.string.myaoyou_register_repeat, Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(MyCynerixMemberRegisterNewActivity.this, result , Toast.LENGTH_LONG).show();
                        }
                        loadingView.dismiss();
                        // Mobile is kept on failure, so the user can retry with the same number
                        // after entering a new code and password.
                        inputPassword.setText("");
                        inputConfirmPassword.setText("");
                        inputValidateCode.setText("");
                    }
                } else {
                    loadingView.dismiss();
                    Toast.makeText(MyCynerixMemberRegisterNewActivity.this, R.string.myaoyou_register_fail, Toast.LENGTH_LONG).show();
                    inputPassword.setText("");
                    inputConfirmPassword.setText("");
                    inputValidateCode.setText("");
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
            public void onReceivedCheckValidateCode(String result) {
                // The loading view from doSubmit is dismissed first because the success branch
                // shows it again for the registration request.
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
                }
                if ("0".equals(result)) {
                    // Password and mobile are read at callback time, not copied at submit time, so
                    // this is the text in the fields when the code check returns.
                    String password = inputPassword.getText().toString();
                    String mobile = inputMobile.getText().toString();
                    showLoadingView();
                    MemberVo memberVo = new MemberVo();
                    memberVo.setPassword(password);
                    memberVo.setMobile(mobile);
                    myCynerixControllerImp.memberRegister_New(memberVo);
                } else {
                    // A rejected code resets the entire form, mobile included, and every clear
                    // button is hidden; the server's message is then shown.
                    inputMobile.setText("");
                    inputValidateCode.setText("");
                    inputPassword.setText("");
                    inputConfirmPassword.setText("");
                    inputMobile.setHint(getString(R.string.myaoyou_input_mobile_hint));
                    inputValidateCode.setHint(getString(R.string.myaoyou_input_validate_code_hint));
                    inputPassword.setHint(getString(R.string.myaoyou_register_password_hint));
                    inputConfirmPassword.setHint(getString(R.string.myaoyou_register_confirm_password_hint));
                    clearMobileBtn.setVisibility(View.INVISIBLE);
                    clearValidateCodeBtn.setVisibility(View.INVISIBLE);
                    clearConfirmPasswordBtn.setVisibility(View.INVISIBLE);
                    Toast.makeText(MyCynerixMemberRegisterNewActivity.this, result, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReceivedCheckEmailHasRegister(String result) {

            }

            // Reached after onSendValidateCode has started the countdown. A code is requested only
            // when the number is not already registered. A null result stops and resets the
            // countdown, so the send control can be used again.
            @Override
            public void onReceivedCheckMobileHasRegister(String result) {
                if (result != null) {
                    // Only this exact server text counts as already registered; any other non-null
                    // answer goes on to request a code.
                    if ("手机号已注册!".equals(result)) {
                        showTipDialog(getString(R.string.myaoyou_mobile_has_register_tip), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling and then calling onFinish directly ends the countdown
                                // at once, presumably restoring the send control as on a normal
                                // finish.
                                timeCount.cancel();
                                timeCount.onFinish();
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // The number is read again from the field here, so an edit made during the
                        // check changes which number gets the code.
                        myCynerixControllerImp.sendValidateCode_New(inputMobile.getText().toString());
                    }
                } else {
                    timeCount.cancel();
                    timeCount.onFinish();
                }
            }

            @Override
            public void onReceivedGetValidateCode(String result) {
                // Anything but "0", null included, counts as a failed send: the countdown ends and
                // the mobile field is cleared so the user re-enters it.
                if (!"0".equals(result)) {
                    timeCount.cancel();
                    timeCount.onFinish();
                    inputMobile.setText("");
                    inputMobile.setHint(getString(R.string.myaoyou_input_mobile_hint));
                    clearMobileBtn.setVisibility(View.INVISIBLE);
                    Toast.makeText(MyCynerixMemberRegisterNewActivity.this, "发送失败，请重试", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(MyCynerixMemberRegisterNewActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure: mobile, then code, then password,
     * so only one message is shown per tap.
     */
    public void doSubmit(View view) {

        if (inputMobile.getText().length() == 0) {
            Toast.makeText(MyCynerixMemberRegisterNewActivity.this, R.string.myaoyou_input_empty_mobile, Toast.LENGTH_SHORT).show();
            return;
        } else if (inputMobile.getText().length() != 11) {
            Toast.makeText(MyCynerixMemberRegisterNewActivity.this, R.string.myaoyou_tips_mobile_error, Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (!isMobile(inputMobile.getText().toString())) {
                Toast.makeText(MyCynerixMemberRegisterNewActivity.this, R.string.myaoyou_tips_mobile_error, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (inputValidateCode.getText().length() == 0) {
            Toast.makeText(MyCynerixMemberRegisterNewActivity.this, R.string.myaoyou_input_empty_validate_code, Toast.LENGTH_SHORT).show();
            return;
        } else if (inputValidateCode.getText().length() != 6) {
            Toast.makeText(MyCynerixMemberRegisterNewActivity.this, R.string.myaoyou_input_error_validate_code, Toast.LENGTH_SHORT).show();
            return;
        }

        if (inputPassword.getText().length() == 0) {
            Toast.makeText(this, getString(R.string.myaoyou_password_empty), Toast.LENGTH_SHORT).show();
            return;
        } else if (inputPassword.getText().toString().contains(" ")) {
            Toast.makeText(MyCynerixMemberRegisterNewActivity.this, R.string.myaoyou_input_empty_password, Toast.LENGTH_SHORT).show();
            return;
        }else if (inputPassword.getText().length() < 5) {
            Toast.makeText(MyCynerixMemberRegisterNewActivity.this, R.string.myaoyou_input_empty_password, Toast.LENGTH_SHORT).show();
            return;
        } else if (!inputPassword.getText().toString().equals(inputConfirmPassword.getText().toString())) {
            Toast.makeText(MyCynerixMemberRegisterNewActivity.this, R.string.myaoyou_confirm_password_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // When offline no loading view is shown and nothing is sent; the user can tap again later.
        if (!isNetworkConnectedOk(this)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.myaoyou_network_tip), Toast.LENGTH_LONG).show();
        } else {
            showLoadingView();
            // Registration itself is not sent here; it starts from onReceivedCheckValidateCode
            // only when this check returns "0".
            myCynerixControllerImp.checkValidateCode_New(inputMobile.getText().toString(), inputValidateCode.getText().toString());
        }
    }

    /**
     * The clear-button handlers only empty the field; the text watchers then hide the matching
     * button.
     */
    public void onClearMobile(View view) {
        inputMobile.setText("");
    }

    public void onClearPassword(View view) {
        inputPassword.setText("");
    }

    public void onClearConfirmPassword(View view) {
        inputConfirmPassword.setText("");
    }

    public void onClearValidateCode(View view) {
        inputValidateCode.setText("");
    }

    /**
     * Same mobile rule as doSubmit: exactly 11 characters that isMobile accepts.
     */
    public void onSendValidateCode(View view) {
        if (inputMobile.getText().toString().length() == 11 && isMobile(inputMobile.getText().toString())) {
            if (!isNetworkConnectedOk(this)) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.myaoyou_network_tip), Toast.LENGTH_LONG).show();
            } else {
                // A new countdown is started before the registration check, so the send control is
                // locked at once; callbacks that fail cancel it again.
                timeCount = new TimeCountNew(60000L, 1000L,myaoyou_register_sendcode_rl,myaoyou_register_sendcode_tv,common_after_sendvalidate_code,cynerixApplication);
                timeCount.start();
                String phoneNum = inputMobile.getText().toString();
                // Only checks the number here; onReceivedCheckMobileHasRegister decides whether a
                // code is sent.
                myCynerixControllerImp.checkMobileHasRegister_New(phoneNum);
            }
        } else if (inputMobile.getText().toString().length() == 0) {
            Toast.makeText(MyCynerixMemberRegisterNewActivity.this, R.string.myaoyou_input_empty_mobile, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MyCynerixMemberRegisterNewActivity.this, R.string.myaoyou_tips_mobile_error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page name, so the analytics page is paired across resume and
        // pause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("注册");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("注册");
    }

    @Override
    protected void onDestroy() {
        // A non-null countdown is cancelled before the activity is torn down; it is null only if
        // no code was ever requested.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
