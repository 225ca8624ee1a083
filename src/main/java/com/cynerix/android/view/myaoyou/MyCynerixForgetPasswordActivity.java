/*
 * Drives a password-reset screen where a registered mobile number receives a verification code and
 * a new password is submitted with it. Sending a code starts a countdown on the send button and
 * asks the controller whether the number is registered. Only on the registered answer does it ask
 * the controller to send the code. Each reply comes back through the single controller callback
 * registered in bindViews. Submitting checks the fields locally, then passes the mobile, new
 * password and code to the controller; the reply either closes the screen after a dialog or clears
 * every field. The four inputs share one pattern: a clear button shown only while its field holds
 * text, and a hint removed while the field has focus.
 */
package com.cynerix.android.view.myaoyou;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.MyCynerixControllerCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.util.TimeCount;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class MyCynerixForgetPasswordActivity extends BaseActivity {

    /**
     * Stays null until the first accepted send and is replaced by a new instance on each later
     * one, so the callbacks and onDestroy always act on the most recent countdown.
     */
    private TimeCount timeCount;

    /**
     * Read by doSubmit; each input is paired with the clear button in the same position in the
     * group below.
     */
    private EditText inputMobile;
    private EditText inputValidateCode;
    private EditText inputPassword;
    private EditText inputConfirmPassword;

    /**
     * Each clear button is toggled only by its own field's focus and text listeners, and by the
     * form reset after a failed password reset.
     */
    private TextView mobileClearBtn;
    private TextView validateCodeClearBtn;
    private TextView passwordClearBtn;
    private TextView confirmPasswordClearBtn;

    /**
     * The send button is handed to each new TimeCount. afterSendTips is shown when a send is
     * accepted and hidden again on a phone-format rejection.
     */
    private TextView sendValidateCode;
    private TextView afterSendTips;

    /**
     * Performs the requests and reports results only through the callback set in bindViews. Every
     * request made here shows the loading view first, and the matching reply handler dismisses it.
     */
    private MyCynerixControllerImp myCynerixControllerImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        baseTitleText.setText(getResources().getString(R.string.myaoyou_forget_password));
        // The layout must be set before findViews calls findViewById, or every view field would
        // come back null.
        setContentView(R.layout.activity_myaoyou_forget_password);

        // Must exist before bindViews registers its callback on it, or that call would fail with a
        // NullPointerException.
        myCynerixControllerImp = new MyCynerixControllerImp(this);

        init();
    }


    @Override
    public void findViews() {
        inputMobile = (EditText) findViewById(R.id.myaoyou_mobile);
        inputValidateCode = (EditText) findViewById(R.id.myaoyou_validate_code);
        inputPassword = (EditText) findViewById(R.id.myaoyou_password);
        inputConfirmPassword = (EditText) findViewById(R.id.myaoyou_confirm_password);
        sendValidateCode = (TextView) findViewById(R.id.myaoyou_send_validate_code);
        mobileClearBtn = (TextView) findViewById(R.id.myaoyou_mobile_clear);
        validateCodeClearBtn = (TextView) findViewById(R.id.myaoyou_validate_code_clear);
        passwordClearBtn = (TextView) findViewById(R.id.myaoyou_password_clear);
        confirmPasswordClearBtn = (TextView) findViewById(R.id.myaoyou_confirm_password_clear);
        afterSendTips = (TextView) findViewById(R.id.common_after_sendvalidate_code);
    }

    @Override
    public void bindViews() {
        mobileClearBtn.setVisibility(View.INVISIBLE);
        validateCodeClearBtn.setVisibility(View.INVISIBLE);
        passwordClearBtn.setVisibility(View.INVISIBLE);
        confirmPasswordClearBtn.setVisibility(View.INVISIBLE);

        // On gaining focus the hint is removed, and the clear button appears only if text is
        // already there. On losing focus the hint returns and the button hides even if text
        // remains, so a filled field shows no clear button while another field is focused.
        inputMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputMobile.setHint("");
                    if (inputMobile.getText().length() > 0) {
                        mobileClearBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    inputMobile.setHint(getString(R.string.myaoyou_input_mobile_hint));
                    mobileClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Keeps the clear button in step with the content while typing: deleting the last digit
        // leaves length 0 and hides it. Only afterTextChanged does any work; the other two methods
        // are required by the interface.
        inputMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputMobile.getText().length() > 0) {
                    mobileClearBtn.setVisibility(View.VISIBLE);
                } else {
                    mobileClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Same focus rule as the mobile field, restoring the validation-code hint.
        inputValidateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputValidateCode.setHint("");
                    if (inputValidateCode.getText().length() > 0) {
                        validateCodeClearBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    inputValidateCode.setHint(getString(R.string.myaoyou_input_validate_code_hint));
                    validateCodeClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        inputValidateCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputValidateCode.getText().length() > 0) {
                    validateCodeClearBtn.setVisibility(View.VISIBLE);
                } else {
                    validateCodeClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Same focus rule, restoring the password hint.
        inputPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputPassword.setHint("");
                    if (inputPassword.getText().length() > 0) {
                        passwordClearBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    inputPassword.setHint(getString(R.string.myaoyou_input_password));
                    passwordClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputPassword.getText().length() > 0) {
                    passwordClearBtn.setVisibility(View.VISIBLE);
                } else {
                    passwordClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Same focus rule, restoring the confirm-password hint.
        inputConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputConfirmPassword.setHint("");
                    if (inputConfirmPassword.getText().length() > 0) {
                        confirmPasswordClearBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    inputConfirmPassword.setHint(getString(R.string.myaoyou_register_confirm_password_hint));
                    confirmPasswordClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        inputConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputConfirmPassword.getText().length() > 0) {
                    confirmPasswordClearBtn.setVisibility(View.VISIBLE);
                } else {
                    confirmPasswordClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        //控制器回调
        myCynerixControllerImp.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {
            // This screen issues only three requests: the registration check, the code send and
            // the password reset. Only their three replies have bodies here.
            @Override
            public void onReceivedMemberLogin(String result) {

            }

            @Override
            public void onReceivedMemberInfo(MemberVo memberVo) {

            }

            @Override
            public void onReceivedMemberRegister(String result) {

            }

            @Override
            public void onReceivedForgetPassword(String result) {
                // A null result only closes the loading view and keeps the form as entered.
                if (result != null) {
                    loadingView.dismiss();
                    // Success is recognised only by an exact match with this fixed text. Any other
                    // non-null string falls to the else branch.
                    if ("重置密码成功!".equals(result)) {
                        // Closing the screen waits for the dialog's button, so the confirmation is
                        // seen first.
                        showTipDialog(getString(R.string.myaoyou_reset_password_success_tip), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                finish();
                            }
                        });
                    } else {
                        // Any other message is shown as is, and the whole form is reset, so the
                        // number and a new code must be entered again. Hints are restored
                        // explicitly because the focus listener cleared the hint of whichever
                        // field had focus.
                        Toast.makeText(MyCynerixForgetPasswordActivity.this, result, Toast.LENGTH_SHORT).show();
                        inputMobile.setText("");
                        inputValidateCode.setText("");
                        inputPassword.setText("");
                        inputConfirmPassword.setText("");
                        inputMobile.setHint(getString(R.string.myaoyou_input_mobile_hint));
                        inputValidateCode.setHint(getString(R.string.myaoyou_input_validate_code_hint));
                        inputPassword.setHint(getString(R.string.myaoyou_input_password));
                        inputConfirmPassword.setHint(getString(R.string.myaoyou_register_confirm_password_hint));
                        mobileClearBtn.setVisibility(View.INVISIBLE);
                        validateCodeClearBtn.setVisibility(View.INVISIBLE);
                        passwordClearBtn.setVisibility(View.INVISIBLE);
                        confirmPasswordClearBtn.setVisibility(View.INVISIBLE);
                    }
                } else {
                    loadingView.dismiss();
                }
            }

            @Override
            public void onReceivedChangePassword(String result) {

            }

            @Override
            public void onReceivedMemberUpdateInfo(boolean isFlag, String dataMessage) {

            }

            @Override
            public void onReceivedGetValidateCode(String result) {
                // Guarded by isShowing so the loading view is dismissed only when it is up.
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
                }
                // On the phone-format rejection the countdown is stopped and its finishing step
                // run at once. Then the mobile field, its clear button and the sent tip are reset.
                if ("手机格式不正确".equals(result)) {
                    timeCount.cancel();
                    timeCount.onFinish();
                    inputMobile.setText("");
                    inputMobile.setHint(getString(R.string.myaoyou_input_mobile_hint));
                    mobileClearBtn.setVisibility(View.INVISIBLE);
                    afterSendTips.setVisibility(View.INVISIBLE);
                }
                // Toasted for every reply to the code request, whether or not it was an error.
                Toast.makeText(MyCynerixForgetPasswordActivity.this, result, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedCheckValidateCode(String result) {

            }

            @Override
            public void onReceivedCheckEmailHasRegister(String result) {

            }

            @Override
            public void onReceivedCheckMobileHasRegister(String result) {
                // This is the second stage of sending a code. Only the exact registered text
                // forwards the same mobile number to sendValidateCode, and the loading view stays
                // up until onReceivedGetValidateCode dismisses it.
                if (result != null) {
                    if ("手机号已注册!".equals(result)) {
                        myCynerixControllerImp.sendValidateCode(inputMobile.getText().toString());
                    } else {
                        // Any other non-null reply ends the attempt, and the countdown started in
                        // onSendValidateCode is stopped and finished at once.
                        if (loadingView.isShowing()) {
                            loadingView.dismiss();
                        }
                        // A fixed message is shown here rather than the reply text.
                        Toast.makeText(cynerixApplication, "手机号码未注册", Toast.LENGTH_SHORT).show();
                        timeCount.cancel();
                        timeCount.onFinish();
                    }
                } else {
                    // With no reply, the same cleanup runs without a message.
                    if (loadingView.isShowing()) {
                        loadingView.dismiss();
                    }
                    timeCount.cancel();
                    timeCount.onFinish();
                }
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param view
     */
    public void onSendValidateCode(View view) {
        // Only the length is checked, and it must be exactly 11 characters. A 10-character entry
        // shows the error toast and starts nothing.
        if (inputMobile.getText().toString().length() == 11) {
            // A fresh TimeCount is created for each accepted send and started before the network
            // check, so the button already counts down while the registration query runs. The
            // reply handlers stop it when the send is refused.
            timeCount = new TimeCount(60000, 1000, sendValidateCode, cynerixApplication);
            timeCount.start();
            afterSendTips.setVisibility(View.VISIBLE);

            String phoneNum = inputMobile.getText().toString();
            showLoadingView();

            // Only the registration check is requested here; the code itself is sent from
            // onReceivedCheckMobileHasRegister.
            myCynerixControllerImp.checkMobileHasRegister(phoneNum);
        } else {
            Toast.makeText(MyCynerixForgetPasswordActivity.this, R.string.myaoyou_tips_mobile_error, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 提交
     *
     * @param view
     */
    public void doSubmit(View view) {
        // Checks run in a fixed order, and the first failure shows its toast and returns, so each
        // tap gives at most one message. For example, an 11-character mobile, a 6-character code
        // and the password "abcd" pass four checks and stop at the under-5 length check.
        if (inputMobile.getText().length() == 0) {
            Toast.makeText(MyCynerixForgetPasswordActivity.this, R.string.myaoyou_input_empty_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        if (inputMobile.getText().length() != 11) {
            Toast.makeText(MyCynerixForgetPasswordActivity.this, R.string.myaoyou_tips_mobile_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (inputValidateCode.getText().length() == 0) {
            Toast.makeText(MyCynerixForgetPasswordActivity.this, R.string.myaoyou_input_empty_validate_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // The code must be exactly 6 characters, so a 5-character code stops here.
        if (inputValidateCode.getText().length() != 6) {
            Toast.makeText(MyCynerixForgetPasswordActivity.this, R.string.myaoyou_input_error_validate_code, Toast.LENGTH_SHORT).show();
            return;
        }
        if (inputPassword.getText().length() == 0) {
            Toast.makeText(MyCynerixForgetPasswordActivity.this, R.string.myaoyou_input_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // Passwords shorter than 5 characters are refused; 5 or more pass.
        if (inputPassword.getText().length() < 5) {
            Toast.makeText(MyCynerixForgetPasswordActivity.this, R.string.myaoyou_input_empty_password, Toast.LENGTH_SHORT).show();
            return;
        }
        if (inputConfirmPassword.getText().length() == 0) {
            Toast.makeText(MyCynerixForgetPasswordActivity.this, R.string.myaoyou_input_empty_confirm_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // The confirmation has no length check of its own. Once it is non-empty it only has to
        // equal the password, which has already passed the length check.
        if (!inputPassword.getText().toString().equals(inputConfirmPassword.getText().toString())) {
            Toast.makeText(MyCynerixForgetPasswordActivity.this, R.string.myaoyou_confirm_password_error, Toast.LENGTH_SHORT).show();
            return;
        }

        String mobile = inputMobile.getText().toString();
        String validateCode = inputValidateCode.getText().toString();
        String password = inputPassword.getText().toString();

        // The loading view stays up until onReceivedForgetPassword dismisses it. The code travels
        // as a separate argument, and the MemberVo carries only the mobile and new password.
        showLoadingView();
        MemberVo memberVo=new MemberVo();
        memberVo.setMobile(mobile);
        memberVo.setPassword(password);
        myCynerixControllerImp.memberForgetPassword(memberVo, validateCode);
    }

    /**
     * 清除手机号
     *
     * @param view
     */
    public void onClearMobile(View view) {
        // Setting empty text fires the field's text watcher, which hides its clear button.
        inputMobile.setText("");
    }

    /**
     * 清除验证码
     *
     * @param view
     */
    public void onClearValidateCode(View view) {
        // Clearing fires the watcher, which hides the code field's clear button.
        inputValidateCode.setText("");
    }

    /**
     * 密码清除
     *
     * @param view
     */
    public void onClearPassword(View view) {
        // Clearing fires the watcher, which hides the password clear button.
        inputPassword.setText("");
    }

    /**
     * 确认密码清除
     *
     * @param v
     */
    public void onClearConfirmPassword(View v) {
        // Clearing fires the watcher, which hides the confirm-password clear button.
        inputConfirmPassword.setText("");
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Session and page tracking are paired: onResume starts both, and onPause ends them with
        // the same page label.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("忘记密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("忘记密码");
    }

    @Override
    protected void onDestroy() {
        // timeCount is null if no code was ever requested. Cancelling stops the countdown from
        // ticking on after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
