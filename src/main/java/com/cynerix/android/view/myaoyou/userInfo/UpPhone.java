/*
 * Walks a signed-in user through changing the phone number in two stages on one screen. The first
 * panel checks identity: the user types four digits of the stored phone and the password, and a
 * view-model login with the encrypted password must succeed. The second panel takes a new number,
 * a captcha answer and an SMS code. The code is checked through the view model, and only a passed
 * check submits the new number; a successful update stores it in shared preferences. Click
 * handlers only start requests, replies arrive through the LiveData observers registered in
 * observeData, and the handle methods move the panels forward.
 */
package com.cynerix.android.view.myaoyou.userInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.common.contract.VerifyCodeTypeEnum;
import com.cynerix.android.model.booking.SendVerifyCodeVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.forgetpassword.MyCynerixForgetPasswordActivity;
import com.cynerix.lib_base.data.bean.LoginBean;
import com.cynerix.lib_base.data.bean.Result;
import com.cynerix.lib_base.utils.ToastUtil;

import barcode.BarCodeEncoder;
import app.common.UiHelper;
import app.links.AppUtils;
import app.links.PasswordEncryptor;
import app.member.MemberApiClient;
import tasks.BackgroundTask;
import tasks.TaskCallback;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The three panels (old-phone verification, new-phone entry and the verify-code step layout) are
 * switched by visibility alone. Every place that changes panels sets all three, with exactly one
 * left visible: initViews, both handle methods, the switch button and the back key.
 */
public class UpPhone extends BaseActivity<HomeViewModel> {
    private RelativeLayout tipContainer;
    private TextView tipText;
    private ImageView tipCloseButton;
    private RelativeLayout rootPanel;

    // 包含验证登录的页面
    private RelativeLayout oldPhonePanel;
    private ImageView backButton;
    private TextView oldPhoneText;
    private EditText lastDigitsInput;
    private EditText passwordInput;
    private Button loginButton;
    private Button loginButtonDisabled;
    private TextView forgetPasswordLink;
    /**
     * Set by the text watchers whenever their field is non-empty; refreshButtonStates shows the
     * live login button only when both are true.
     */
    private boolean lastDigitsFilled;
    private boolean passwordFilled;

    // 包含修改手机号的页面
    private RelativeLayout newPhonePanel;
    private ImageView switchPanelButton;
    private EditText newPhoneInput;
    private EditText verifyCodeInput;
    private TextView resendText;
    private TextView sendCodeButton;
    private Button confirmButton;
    private Button confirmButtonDisabled;
    /**
     * Mirrors the success flag of the last send-code reply.
     */
    private boolean verifyCodeSent = false;
    /**
     * This flag and newPhoneFilled gate the confirm button the same way the two login flags gate
     * the login button.
     */
    private boolean verifyCodeFilled = false;
    private boolean newPhoneFilled = false;
    private LinearLayout verifyCodeStepLayout;
    private ImageView saveIcon;
    private Button saveButton;

    private UiHelper accountHelper;
    private AppUtils phoneController;
    /**
     * Number passed in by the caller as the oldPhone extra and shown on the first panel; empty or
     * the text "null" means there is nothing to verify.
     */
    private String oldPhone;
    /**
     * Read from shared preferences under user_phone. Login is sent with this number rather than
     * oldPhone, and the four-digit check compares against it.
     */
    private String savedPhone;
    private Intent launchIntent;
    private boolean loginSuccess;
    private boolean resultSuccess;
    /**
     * Captured by submitNewPhone so the update observer stores the number that was actually sent.
     */
    private String newPhone;

    private MemberApiClient pageHelper;
    /**
     * Read from preferences in initListeners, with "0" as the default, and sent with the phone
     * update.
     */
    private String userId;
    /**
     * Cleared while a send request or its countdown is running and set again when it ends or
     * fails.
     */
    private boolean canSendCode = true;
    private BarCodeEncoder captchaLoader = new BarCodeEncoder();
    /**
     * Id of the current captcha image, filled by the getVerificationCode observer and sent with
     * the typed captcha answer in the SMS request.
     */
    private String captchaId = "";
    private EditText captchaInput;
    private ImageView clearCaptchaButton;
    private ImageView captchaImage;
    private String verifyCodeId;
    /**
     * Last send-code reply; confirm refuses to check a code until this holds a non-empty verify
     * code id.
     */
    private SendVerifyCodeVo verifyCodeResult;

    /**
     * Reached only from handleResult after the code check passes. It reads the trimmed field,
     * keeps it in newPhone and asks the view model to update the user's phone.
     */
    private void submitNewPhone() {
        String phone = this.newPhoneInput.getText().toString().trim();
        this.newPhone = phone;
        this.mViewModel.upUserDataPhone(this.userId, phone);
    }

    /**
     * Returns the trimmed field, not the stored newPhone, to the launching activity. The number
     * goes back as the newPhone extra on the launch intent with result code 104, and then the page
     * closes.
     */
    private void saveNewPhone() {
        String phone = this.newPhoneInput.getText().toString().trim();
        this.launchIntent.putExtra("newPhone", phone);
        setResult(104, this.launchIntent);
        finish();
    }

    /**
     * Target of the verify-code check. A null reply means the request failed and a false one means
     * the code was rejected. On success the page moves to the verify-code step layout and sends
     * the phone update at once, so the update is only ever sent after a passed check.
     */
    private void handleResult(Result result) {
        if (result == null) {
            ToastUtil.showTextToast(this, getResources().getString(AppResourceIds.request_failed));
            return;
        }
        boolean isSuccess = result.isSuccess();
        this.resultSuccess = isSuccess;
        if (!isSuccess) {
            ToastUtil.showTextToast(this, "验证码错误，请重试。");
            return;
        }
        this.oldPhonePanel.setVisibility(View.GONE);
        this.newPhonePanel.setVisibility(View.GONE);
        this.verifyCodeStepLayout.setVisibility(View.VISIBLE);
        submitNewPhone();
    }

    /**
     * Reply to the identity login. A null bean and result code 11 both get the generic
     * request-failed toast, and any other failure shows the server's description in the tip
     * banner. Success opens the new-phone panel and makes the same getVerifyCode call that a tap
     * on the captcha image makes.
     */
    private void handleLoginResult(LoginBean loginBean) {
        if (loginBean == null) {
            ToastUtil.showTextToast(this, getResources().getString(AppResourceIds.request_failed));
            return;
        }
        if (loginBean.getResultCode() == 11) {
            ToastUtil.showTextToast(this, getResources().getString(AppResourceIds.request_failed));
            return;
        }
        this.loginSuccess = loginBean.isSuccess();
        String resultDesc = loginBean.getResultDesc();
        if (!this.loginSuccess) {
            showTip(resultDesc);
            return;
        }
        this.oldPhonePanel.setVisibility(View.GONE);
        this.newPhonePanel.setVisibility(View.VISIBLE);
        this.verifyCodeStepLayout.setVisibility(View.GONE);
        this.mViewModel.getVerifyCode();
    }

    /**
     * On success the send button stays hidden while a countdown runs on threadHelper, and the
     * completion callback then restores the button. On failure the button comes back at once and
     * the server's description is shown as a toast.
     */
    private void handleSendCodeResult(final SendVerifyCodeVo result) {
        this.verifyCodeResult = result;
        boolean sent = result.getIsSuccess();
        this.verifyCodeSent = sent;
        if (sent) {
            updateSendCodeButtons(View.GONE);
            this.canSendCode = false;
            this.threadHelper.execute(new BackgroundTask() {

                @Override
                public Object doInBackground(Object obj) {
                    // secondsLeft runs from 60 down to 1 and the label shows secondsLeft - 1 after
                    // each sleep, so the user sees 59, 58 … 0 over about a minute.
                    for (int secondsLeft = 60; secondsLeft > 0; secondsLeft--) {
                        try {
                            // An interrupt is only logged and cuts that second short; the loop
                            // keeps counting down.
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // 倒计时显示剩余秒数
                        final int remaining = secondsLeft - 1;
                        // Views may only be changed on the main thread, so each tick is posted
                        // there instead of being set from the worker.
                        UpPhone.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpPhone.this.resendText.setText(UpPhone.this.getResources().getString(AppResourceIds.countdown_prefix) + remaining);
                            }
                        });
                    }
                    return null;
                }
            }, null, new TaskCallback() {
                @Override
                public void callback(Object obj) {
                    // Runs once the loop has finished and lets a new code be requested.
                    UpPhone.this.canSendCode = true;
                    UpPhone.this.updateSendCodeButtons(View.VISIBLE);
                }
            });
            return;
        }
        this.canSendCode = true;
        updateSendCodeButtons(View.VISIBLE);
        ToastUtil.showTextToast(this, result.getResultDesc());
        this.verifyCodeId = result.getVerifyCodeId();
    }

    /**
     * Each action has two stacked buttons, a live one and a disabled look-alike, and exactly one
     * of each pair is visible. Both pairs are recomputed on every call, so any of the four
     * watchers can call this.
     */
    private void refreshButtonStates() {
        if (this.lastDigitsFilled && this.passwordFilled) {
            this.loginButton.setVisibility(View.VISIBLE);
            this.loginButtonDisabled.setVisibility(View.GONE);
        } else {
            this.loginButton.setVisibility(View.GONE);
            this.loginButtonDisabled.setVisibility(View.VISIBLE);
        }
        if (this.verifyCodeFilled && this.newPhoneFilled) {
            this.confirmButton.setVisibility(View.VISIBLE);
            this.confirmButtonDisabled.setVisibility(View.GONE);
            return;
        }
        this.confirmButton.setVisibility(View.GONE);
        this.confirmButtonDisabled.setVisibility(View.VISIBLE);
    }

    private void updateSendCodeButtons(int sendButtonVisibility) {
        // The resend label is reset on every call; VISIBLE shows the send button, any other value shows
        // the label instead.
        this.resendText.setText(getResources().getString(AppResourceIds.resend_code));
        if (sendButtonVisibility == View.VISIBLE) {
            this.resendText.setVisibility(View.GONE);
            this.sendCodeButton.setVisibility(View.VISIBLE);
        } else {
            this.resendText.setVisibility(View.VISIBLE);
            this.sendCodeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Lifecycle-bound observers deliver view-model replies only while this activity is active and
     * stop after it is destroyed.
     */
    @Override
    public void observeData() {
        super.observeData();

        this.mViewModel.getResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                UpPhone.this.handleResult((Result) obj);
            }
        });

        this.mViewModel.getLoginBean().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                UpPhone.this.handleLoginResult((LoginBean) obj);
            }
        });

        this.mViewModel.getSendMemberMobileVerifyCode().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                UpPhone.this.handleSendCodeResult((SendVerifyCodeVo) obj);
            }
        });

        // Success stores the submitted number under user_phone, the key savedPhone is read from,
        // so the next visit checks against the new number. Failure shows a tip instead.
        mViewModel.getUpUserDataPhoneBean().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    sharePreferenceHelper.putString("user_phone",newPhone);
                    return;
                }
                showTip("手机号修改失败");
            }
        });
        // 获取图形验证码 id
        mViewModel.getVerificationCode().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The id is kept for the later send-code request, and then the image for that id
                // is requested.
                captchaId = s;
                mViewModel.getVerificationCodeImg(s);
            }
        });

        // 获取验证码信息
        mViewModel.getVerificationCodeImg().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The returned string is passed to captchaLoader as both arguments to build the
                // bitmap.
                Bitmap bitmap = captchaLoader.encode(s, s);
                captchaImage.setImageBitmap(bitmap);
            }
        });

    }

    /**
     * Showing starts from alpha 0 and fades in to 0.95 over 300 ms; any other value hides the
     * banner at once with alpha 0.
     */
    public void setTipVisibility(int val) {
        if (val == View.VISIBLE) {
            tipContainer.setAlpha((float) 0);
            tipContainer.setVisibility(val);
            tipContainer.animate().alpha((float) 0.95).setDuration(300);
        } else {
            tipContainer.setAlpha(0);
            tipContainer.setVisibility(val);
            tipContainer.animate().alpha(0).setDuration(300);
        }
    }

    /**
     * Created during activity construction on the main thread, so its delayed hides run there. One
     * handler is shared by all showTip calls so that a single cancel clears the pending hide.
     */
    private final Handler hideHandler = new Handler();

    /**
     * An empty tip or the literal "null" hides the banner instead of showing blank text. A shown
     * tip hides itself after 3 seconds; a newer tip cancels the earlier hide and gets its own 3.
     */
    public void showTip(String tip) {
        tipText.setText(tip);
        if (TextUtils.isEmpty(tip) || tip.equals("null")) {
            setTipVisibility(View.GONE);
            return;
        }
        UpPhone.this.setTipVisibility(View.VISIBLE);
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new Runnable() {
            public void run() {
                UpPhone.this.setTipVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * Reads the user id and saved phone from preferences before wiring the listeners that use
     * them, and creates pageHelper only if it is still null.
     */
    @Override
    public void initListeners() {
        if (this.pageHelper == null) {
            this.pageHelper = new MemberApiClient(this);
        }

        userId = sharePreferenceHelper.getString("user_id", "0");
        savedPhone = sharePreferenceHelper.getString("user_phone", "");

        tipCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpPhone.this.setTipVisibility(View.GONE);
            }
        });

        forgetPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accountHelper.hideKeyboard();
                Intent intent = new Intent(UpPhone.this, MyCynerixForgetPasswordActivity.class);
                phoneController.startActivityWithAnim(UpPhone.this, intent);
            }
        });

        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpPhone.this.saveNewPhone();
            }
        });

        // Checks run in order: new phone present, phone format valid, code present, and a
        // send-code reply with an id. The first failure shows its message and stops. After that
        // the code is checked with the MODIFY_MOBILE type, and the reply arrives in handleResult.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String phone = UpPhone.this.newPhoneInput.getText().toString().trim();
                String code = UpPhone.this.verifyCodeInput.getText().toString().trim();
                if (phone.equals("")) {
                    UpPhone upPhone = UpPhone.this;
                    upPhone.showTip(upPhone.getResources().getString(AppResourceIds.new_phone_empty));
                    return;
                }
                if (!UpPhone.this.accountHelper.isValidPhone(phone)) {
                    UpPhone upPhone = UpPhone.this;
                    upPhone.showTip(upPhone.getResources().getString(AppResourceIds.phone_format_error));
                    return;
                }
                if (code.equals("")) {
                    UpPhone upPhone = UpPhone.this;
                    upPhone.showTip(upPhone.getResources().getString(AppResourceIds.verify_code_empty));
                    return;
                }
                // Blocks confirming before any code was sent or after a send that returned no id.
                if (verifyCodeResult == null || TextUtils.isEmpty(verifyCodeResult.getVerifyCodeId())) {
                    ToastUtil.showTextToast(UpPhone.this, "验证码错误，请重试。");
                    return;
                }
                mViewModel.checkVerifyCode(phone, code, verifyCodeResult.getVerifyCodeId(), VerifyCodeTypeEnum.MODIFY_MOBILE.getCode());
            }
        });

        this.loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String lastDigits = UpPhone.this.lastDigitsInput.getText().toString().trim();
                String password = UpPhone.this.passwordInput.getText().toString().trim();
                // Both fields must be non-empty before anything else is checked.
                if ("".equals(lastDigits)) {
                    UpPhone.this.showTip("手机*位数字不能为空");
                    return;
                }
                if ("".equals(password)) {
                    UpPhone.this.showTip("密码不能为空");
                    return;
                }
                // The digit check runs only when a saved phone exists and is not the text "null".
                if (!TextUtils.isEmpty(savedPhone) && !savedPhone.equals("null")) {
                    // Compares against the characters at indexes 3 to 6 of the saved number; for
                    // 13800001234 the user must type 0000.
                    if (!lastDigits.equals(savedPhone.substring(3, 7))) {
                        UpPhone.this.showTip("手机*位数字输入错误");
                        return;
                    }
                }
                try {
                    // Only the encrypted password is passed to login. Any exception is logged and
                    // no login is sent, so the page stays on the first panel with no message.
                    String encrypt = PasswordEncryptor.getInstance(UpPhone.this.getApplicationContext()).encrypt(password);
                    mViewModel.login(savedPhone, encrypt);
                } catch (NoSuchPaddingException noSuchPaddingException) {
                    noSuchPaddingException.printStackTrace();
                } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                    noSuchAlgorithmException.printStackTrace();
                } catch (InvalidAlgorithmParameterException invalidAlgorithmParameterException) {
                    invalidAlgorithmParameterException.printStackTrace();
                } catch (InvalidKeyException invalidKeyException) {
                    invalidKeyException.printStackTrace();
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    unsupportedEncodingException.printStackTrace();
                } catch (BadPaddingException badPaddingException) {
                    badPaddingException.printStackTrace();
                } catch (IllegalBlockSizeException illegalBlockSizeException) {
                    illegalBlockSizeException.printStackTrace();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

        // First of two watchers on the new-phone field. A valid mobile number shows the send
        // button, and anything else shows the resend label instead.
        this.newPhoneInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (UpPhone.this.common.isMobileNumber(editable.toString())) {
                    UpPhone.this.updateSendCodeButtons(View.VISIBLE);
                } else {
                    UpPhone.this.updateSendCodeButtons(View.GONE);
                }
            }
        });

        // A blacklisted number hides the loading dialog and shows a toast, and an empty captcha
        // answer also shows a toast. Otherwise the button is hidden before the request so it
        // cannot be tapped twice while waiting. The number, type, captcha id and untrimmed captcha
        // answer go to the view model, and the reply arrives in handleSendCodeResult.
        this.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //黑名单
                if (phoneController.isBlackPhone(UpPhone.this.newPhoneInput.getText().toString().trim(), UpPhone.this)) {
                    UpPhone.this.cynerixLoadingDialog.hideLoading();
                    ToastUtil.showTextToast(UpPhone.this, UpPhone.this.getResources().getString(AppResourceIds.phone_blacklisted));
                } else if (UpPhone.this.captchaInput.getText().toString().isEmpty()) {
                    ToastUtil.showTextToast(UpPhone.this, UpPhone.this.getResources().getString(AppResourceIds.captcha_empty));
                } else {
                    UpPhone.this.updateSendCodeButtons(View.GONE);
                    UpPhone.this.canSendCode = false;
                    UpPhone.this.mViewModel.sendVerifyCodeForEditMobile(UpPhone.this.newPhoneInput.getText().toString().trim(), VerifyCodeTypeEnum.MODIFY_MOBILE.getCode(),UpPhone.this.captchaId,UpPhone.this.captchaInput.getText().toString());
                }
            }
        });

        // This and the next three watchers only record whether their field is empty and refresh
        // the buttons. The second watcher on newPhoneInput runs alongside the first one.
        this.lastDigitsInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    UpPhone.this.lastDigitsFilled = false;
                } else {
                    UpPhone.this.lastDigitsFilled = true;
                }
                UpPhone.this.refreshButtonStates();
            }
        });

        this.passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    UpPhone.this.passwordFilled = false;
                } else {
                    UpPhone.this.passwordFilled = true;
                }
                UpPhone.this.refreshButtonStates();
            }
        });

        this.newPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    UpPhone.this.newPhoneFilled = false;
                } else {
                    UpPhone.this.newPhoneFilled = true;
                }
                UpPhone.this.refreshButtonStates();
            }
        });

        this.verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    UpPhone.this.verifyCodeFilled = false;
                } else {
                    UpPhone.this.verifyCodeFilled = true;
                }
                UpPhone.this.refreshButtonStates();
            }
        });

        // Closes without setting a result, so the caller gets no newPhone extra.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UpPhone.this.finish();
            }
        });

        // Returns to the verification panel without clearing any field or the login state.
        this.switchPanelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oldPhonePanel.setVisibility(View.VISIBLE);
                UpPhone.this.newPhonePanel.setVisibility(View.GONE);
                UpPhone.this.verifyCodeStepLayout.setVisibility(View.GONE);
            }
        });

        // The save icon and the save button both end the page through saveNewPhone.
        this.saveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpPhone.this.saveNewPhone();
            }
        });

        this.clearCaptchaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpPhone.this.captchaInput.setText("");
            }
        });

        // Tapping the image makes the same getVerifyCode call that opening the new-phone panel
        // makes, after which the captcha observers replace the id and the image.
        this.captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.getVerifyCode();
            }
        });

    }

    /**
     * Binds every view and then starts on the verification panel. When the caller passes an empty
     * oldPhone or the text "null", there is no number to verify. The page then jumps straight to
     * the new-phone panel and makes the getVerifyCode call that a successful login would make.
     */
    @Override
    public void initViews() {
        this.canSendCode = true;
        this.tipContainer = findViewById(ViewIds.tip_container);
        this.tipText = findViewById(ViewIds.tip_text);
        this.tipCloseButton = findViewById(ViewIds.tip_close);
        this.rootPanel = findViewById(ViewIds.root_panel);
        this.oldPhonePanel = findViewById(ViewIds.old_phone_panel);
        this.backButton = findViewById(ViewIds.back_button);
        this.oldPhoneText = findViewById(ViewIds.old_phone_text);
        this.lastDigitsInput = findViewById(ViewIds.last_digits_input);
        this.passwordInput = findViewById(ViewIds.password_input);
        this.loginButton = findViewById(ViewIds.login_button);
        this.loginButtonDisabled = findViewById(ViewIds.login_button_disabled);
        this.forgetPasswordLink = findViewById(ViewIds.forget_password_link);
        this.newPhoneInput = findViewById(ViewIds.new_phone_input);
        this.newPhonePanel = findViewById(ViewIds.new_phone_panel);
        this.verifyCodeInput = findViewById(ViewIds.verify_code_input);
        this.switchPanelButton = findViewById(ViewIds.switch_panel_button);
        this.resendText = findViewById(ViewIds.resend_text);
        this.sendCodeButton = findViewById(ViewIds.send_code_button);
        this.confirmButton = findViewById(ViewIds.confirm_button);
        this.confirmButtonDisabled = findViewById(ViewIds.confirm_button_disabled);
        this.verifyCodeStepLayout = findViewById(ViewIds.verify_code_step_layout);
        this.saveIcon = findViewById(ViewIds.save_icon);
        this.saveButton = findViewById(ViewIds.save_button);
        this.captchaInput = findViewById(ViewIds.captcha_input);
        this.clearCaptchaButton = findViewById(ViewIds.clear_captcha_button);
        this.captchaImage = findViewById(ViewIds.captcha_image);
        oldPhonePanel.setVisibility(View.VISIBLE);
        newPhonePanel.setVisibility(View.GONE);
        verifyCodeStepLayout.setVisibility(View.GONE);
        launchIntent = getIntent();
        oldPhone = launchIntent.getStringExtra("oldPhone");
        oldPhoneText.setText(getResources().getString(AppResourceIds.old_phone_prefix) + oldPhone);
        if (oldPhone.equals("") || oldPhone.equals("null")) {
            oldPhonePanel.setVisibility(View.GONE);
            newPhonePanel.setVisibility(View.VISIBLE);
            verifyCodeStepLayout.setVisibility(View.GONE);
            this.mViewModel.getVerifyCode();
        }
    }

    /**
     * Sets the layout, hides the base class title bar and creates the two helpers before initPage
     * runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_up_phone);
        this.baseTitleBar.setVisibility(View.GONE);
        this.phoneController = new AppUtils();
        this.accountHelper = new UiHelper(this);
        initPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back: from the new-phone panel it returns to the verification panel
        // instead of closing the page; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.newPhonePanel.getVisibility() == View.VISIBLE) {
            oldPhonePanel.setVisibility(View.VISIBLE);
            newPhonePanel.setVisibility(View.GONE);
            verifyCodeStepLayout.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

}
