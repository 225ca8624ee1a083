/*
 * Runs the screen where a user binds a phone number, either registering a new member or linking an
 * existing one. Typing a valid mobile number enables the get-code button. Tapping it checks
 * whether the number is registered, and that answer sets isMember and picks the verification type.
 * Submitting checks the code, then existing members go through a bind check and new members are
 * registered with a generated password and logged in. Each server reply arrives through a
 * view-model observable and a handler here, so these handlers chain the steps and share the fields
 * isMember, validateResult, password and canChangeValidate.
 */
package com.cynerix.android.view.myaoyou.regist;

import app.listeners.SimpleTextWatcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.common.contract.VerifyCodeTypeEnum;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.booking.SendVerifyCodeVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.lib_base.data.bean.LoginBean;
import com.cynerix.lib_base.data.bean.Result;
import com.cynerix.lib_base.utils.ToastUtils;

import app.member.MemberApiClient;
import app.links.AppUtils;
import app.links.PasswordEncryptor;
import app.ui3.TipPopup;
import permission.PermissionHelper;
import tasks.BackgroundTask;
import tasks.TaskCallback;

import java.io.Serializable;
import java.security.SecureRandom;

public class MyCynerixBindPhoneNumActivity extends BaseActivity<HomeViewModel> implements Serializable {
    private RelativeLayout llFrame;
    private EditText etAccount;
    private TextView btnSubmit;
    private TextView tvGetValidate;
    private TextView tvGetValidateDisabled;
    private EditText etVerification;
    private ImageView btnAccountClear, btnVerificationClear;

    private RelativeLayout rlHeadAlert;
    private TextView tvHeadAlertTxt;
    private Handler headAlertHandler = new Handler();


    /**
     * Seconds left in the resend countdown; the background loop and the popup's reset action both
     * write it while holding the activity's lock.
     */
    private volatile int second;
    private MemberApiClient accountControllerImp;
    /**
     * Set by the registration check and read on submit; it stays false until a code is requested,
     * so an early submit takes the non-member path.
     */
    private boolean isMember;
    private boolean isSuccess=false;
    /**
     * Last send-code reply; its verify code id is needed both to check the code and to register.
     */
    private SendVerifyCodeVo validateResult;

    /**
     * While false, setValidateButtonState does nothing, which keeps the countdown from being
     * undone by text edits or other callers.
     */
    private boolean canChangeValidate = true;
    /**
     * Encrypted random password from registration, kept so the later login can reuse it.
     */
    private String password;

    private LinearLayout btnClose;
    private PermissionHelper mPermissionHelper;
    private TextView tvTourismAgreementFirst,tvTourismAgreementSecond;
    /**
     * 自己的工具类
     */
    private AppUtils commonTool=new AppUtils();

    @Override
    public void observeData() {
        super.observeData();
        mViewModel.getLoginBean().observe(this, aBoolean -> handleLoginResult((LoginBean) aBoolean));
        mViewModel.getRegisterAndBindMember().observe(this, aBoolean -> handleRegisterAndBindResult((Integer) aBoolean));
        mViewModel.getResult().observe(this, result -> handleRegisterAndBind((Result) result));
        mViewModel.isWechatBind().observe(this, aBoolean -> handleWeChatBind((Boolean) aBoolean));
        mViewModel.getBindResult().observe(this, result -> handleBindWeChatResult((Result) result));
        mViewModel.getCheckPhoneRegister().observe(this, keyValue -> handleCheckPhoneRegister((Boolean) keyValue));
        mViewModel.getSendBindPhoneNumVerifyCode().observe(this, sendValidateResult -> handleSendVerifyCodeResult((SendVerifyCodeVo) sendValidateResult));
    }

    /**
     * Both branches disable the button before clearing canChangeValidate, because once the flag is
     * false the state call is ignored; only the code type sent differs.
     */
    private void handleCheckPhoneRegister(Boolean keyValue) {
        this.isMember = keyValue;
        if (isMember) {
            setValidateButtonState(View.GONE);
            canChangeValidate = false;
            mViewModel.sendBindPhoneNumVerifyCode(etAccount.getText().toString(), VerifyCodeTypeEnum.OTHER.getCode(), 1);
        } else {
            setValidateButtonState(View.GONE);
            canChangeValidate = false;
            mViewModel.sendBindPhoneNumVerifyCode(etAccount.getText().toString(), VerifyCodeTypeEnum.REGIST.getCode(), 1);
        }
    }

    /**
     * Called after the verification code check; a failed check hides the loading dialog and shows
     * a toast, and a passed one moves to the bind check or to registration.
     */
    private void handleRegisterAndBind(Result powerCoreParam) {
        if (!powerCoreParam.isSuccess()) {
            cynerixLoadingDialog.hideLoading();
            ToastUtils.showTextToast(getActivityContext(), "验证码错误，请重试。");
            return;
        }
        if (isMember) {
            if (!powerCoreParam.isSuccess()) {
                cynerixLoadingDialog.hideLoading();
                ToastUtils.showTextToast(getActivityContext(), "验证码错误，请重试。");
                return;
            }
            mViewModel.checkWechatBind(etAccount.getText().toString(), 4);
        } else {
            // New members get a six-digit random code as their password, encrypted before it is
            // sent; an encryption failure is only printed and nothing is sent.
            final String code = generateRandomCode();
            try {
                password = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(code);
                mViewModel.registerAndBindMember(etAccount.getText().toString(), password,
                        VerifyCodeTypeEnum.REGIST.getCode(), validateResult.getVerifyCodeId(),
                        etVerification.getText().toString(), 4, "aoyoucom"
                        , sharePreferenceHelper.getString("wechat_unionid",""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * false means the number has no binding yet, so binding goes ahead with the stored union id;
     * true shows a popup offering to re-enter the number or call the hotline.
     */
    private void handleWeChatBind(Boolean success) {
        if (!success){
            mViewModel.bindWeChat("", sharePreferenceHelper.getString("wechat_unionid",""), 4,
                    "aoyoucom",
                    etAccount.getText().toString());

        }else {
            cynerixLoadingDialog.hideLoading();
            String hotline = String.format(getResources().getString(AppResourceIds.hotline_tip_format), "400-123-4567");
            showTipPopup(llFrame, hotline, "", "重新填写", "立即拨打", null, new TipPopup.ActionListener() {
                @Override
                public void onAction() {
                    // Setting -1 under the same lock as the countdown ends its loop after the next
                    // tick, which then lets the task callback re-enable the button.
                    synchronized (MyCynerixBindPhoneNumActivity.this) {
                        second = -1;
                    }
                    tvGetValidateDisabled.setVisibility(View.VISIBLE);
                    tvGetValidate.setVisibility(View.GONE);
                    etAccount.setText("");
                    etVerification.setText("");
                }
            }, () -> {
                callServiceHotline();
            });
        }
    }

    //注册，登录成功
    private void handleLoginResult(LoginBean loginBean) {
        if (loginBean == null) {
            closePage();
            return;
        }
        if (!loginBean.isSuccess()) {
            if (loginBean.getResultCode() == -2) {
                closePage();
            } else if (loginBean.getResultCode() == -1) {
                closePage();
            }
            return;
        }
        // Saves the member id and name to preferences and the user agent before closing, and also
        // finishes any open login screen.
        sharePreferenceHelper.putString("user_id", loginBean.getMemberID());
        sharePreferenceHelper.putString("uesr_name", loginBean.getFullName());
        cynerixApplication.getUserAgent().setUserId(loginBean.getMemberID());
        cynerixApplication.refreshHeader();
        closePage();
        if (MyCynerixLoginActivity.instance != null) {
            MyCynerixLoginActivity.instance.finish();
        }
    }

    /**
     * Result codes: 1 logs in with the stored password, 0 and -1 show different toasts, and any
     * other value only hides the loading dialog.
     */
    private void handleRegisterAndBindResult(Integer registerResult) {
        cynerixLoadingDialog.hideLoading();
        if (registerResult.intValue() == 1) {
            mViewModel.login(etAccount.getText().toString(), password);
        } else if (registerResult.intValue() == 0) {
            ToastUtils.showTextToast(getActivityContext(), "绑定微信失败，请稍后重试。");
        } else if (registerResult.intValue() == -1) {
            ToastUtils.showTextToast(getActivityContext(), "网络连接失败，请稍后重试。");
        }
    }

    private void handleBindWeChatResult(Result bindParam) {
        cynerixLoadingDialog.hideLoading();
        // Treats null, an unsuccessful reply or an empty member id as failure; a toast appears
        // only for null or result code -1.
        if (bindParam == null || !bindParam.isSuccess() || bindParam.getMemberID().equals("")) {
            if (bindParam != null && bindParam.getResultCode().intValue() == -1) {
                ToastUtils.showTextToast(getActivityContext(), "绑定微信失败，请稍后重试。");
            } else if (bindParam == null) {
                ToastUtils.showTextToast(getActivityContext(), "网络连接失败，请稍后重试。");
            }
        } else {
            sharePreferenceHelper.putString("user_id", bindParam.getMemberID());
            cynerixApplication.getUserAgent().setUserId(bindParam.getMemberID());
            cynerixApplication.refreshHeader();
            closePage();
            if (MyCynerixLoginActivity.instance != null) {
                MyCynerixLoginActivity.instance.finish();
            }
        }
    }

    /**
     * A null reply means a network failure; in that case, and when the send fails, the flag is set
     * true first so the button can be shown again.
     */
    private void handleSendVerifyCodeResult(SendVerifyCodeVo sendValidateResult) {
        if (sendValidateResult == null) {
            canChangeValidate = true;
            setValidateButtonState(View.VISIBLE);
            ToastUtils.showTextToast(getActivityContext(), "网络连接失败，请稍后重试。");
        } else {
            isSuccess = sendValidateResult.getIsSuccess();
            validateResult = sendValidateResult;
            if (isSuccess) {
                setValidateButtonState(View.GONE);
                canChangeValidate = false;
                // The countdown runs off the UI thread and posts each label update back with
                // runOnUiThread.
                threadHelper.execute(new BackgroundTask() {
                    @Override
                    public Object doInBackground(Object object) {
                        // 60 second countdown before a new code can be requested
                        second = 60;
                        // Starting at 60, the first tick shows 59 and the sixtieth shows 0, about
                        // a minute later, after which the loop exits and the callback restores the
                        // button.
                        while (second > 0) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            final int finalSecond;
                            // The decrement and the copy for the UI happen under the lock so a
                            // concurrent reset to -1 is not lost between them.
                            synchronized (MyCynerixBindPhoneNumActivity.this) {
                                second--;
                                finalSecond = second;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvGetValidateDisabled.setText(getResources().getString(AppResourceIds.validate_countdown_prefix) + finalSecond);
                                }
                            });
                        }
                        return null;
                    }
                }, null, new TaskCallback() {
                    @Override
                    public void callback(Object object) {
                        canChangeValidate = true;
                        setValidateButtonState(View.VISIBLE);
                    }
                });
            } else {
                canChangeValidate = true;
                setValidateButtonState(View.VISIBLE);
                ToastUtils.showTextToast(getActivityContext(), sendValidateResult.getResultDesc());
            }
        }
    }

    private void onCloseClick(View view) {
        closePage();
    }

    private void onVerificationClearClick(View view) {
        etVerification.setText("");
        btnVerificationClear.setVisibility(View.GONE);
    }

    private void onAccountClearClick(View view) {
        etAccount.setText("");
        btnAccountClear.setVisibility(View.GONE);
    }

    private void onAgreementFirstClick(View view) {
        Intent intent = new Intent(MyCynerixBindPhoneNumActivity.this, OldWapTempActivity.class);
        intent.putExtra("url", "http://account.example/about");
        startActivity(intent);
    }
    private void onAgreementSecondClick(View view) {
        Intent intent = new Intent(MyCynerixBindPhoneNumActivity.this, OldWapTempActivity.class);
        intent.putExtra("url", "https://account.example/licens.html");
        startActivity(intent);
    }
    private void callServiceHotline() {
        SystemUtils.callPhone(getActivityContext(), "4001234567");
    }

    /**
     * VISIBLE shows the active get-code view and hides the disabled one, and any other value does
     * the reverse; both reset the disabled label, which the countdown then overwrites.
     */
    private void setValidateButtonState(int visibility) {
        if (!canChangeValidate) {
            return;
        }
        tvGetValidateDisabled.setText(getResources().getString(AppResourceIds.get_validate_code));
        if (visibility == View.VISIBLE) {
            tvGetValidateDisabled.setVisibility(View.GONE);
            tvGetValidate.setVisibility(View.VISIBLE);
        } else {
            tvGetValidateDisabled.setVisibility(View.VISIBLE);
            tvGetValidate.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭界面
     */
    public void closePage() {
        commonTool.finishWithAnim(this);
    }

    /**
     * Each of the six loops appends one digit from 0 to 9, so the result keeps leading zeros, for
     * example "048213", and always has exactly six characters.
     */
    public String generateRandomCode() {
        SecureRandom random = new SecureRandom();
        String result = "";
        for (int i = 0; i < 6; i++) {
            result += random.nextInt(10);
        }
        return result;
    }

    /**
     * Showing fades from 0 to 0.95 over 300 ms. The null listener drops any earlier hide listener,
     * so an interrupted fade-out cannot hide the view later. Hiding sets visibility and clears the
     * text only when the fade ends.
     */
    public void setHeadAlertVisibility(final int visibility) {
        if (visibility == View.VISIBLE) {
            rlHeadAlert.setAlpha(0f);
            rlHeadAlert.setVisibility(visibility);
            rlHeadAlert.animate().alpha(0.95f).setDuration(300).setListener(null);
        } else {
            rlHeadAlert.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rlHeadAlert.setVisibility(visibility);
                    tvHeadAlertTxt.setText("");
                }
            });
        }
    }

    /**
     * A non-empty message is hidden after 3000 ms; earlier pending hides are removed first so each
     * new message gets its full 3 seconds.
     */
    public void showHeadAlert(String message) {
        tvHeadAlertTxt.setText(message);
        if (message.equals("")) {
            setHeadAlertVisibility(View.GONE);
        } else {
            setHeadAlertVisibility(View.VISIBLE);
            headAlertHandler.removeCallbacksAndMessages(null);
            headAlertHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setHeadAlertVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    @Override
    public void setListeners() {
        // Uses the views found in bindViews, so bindViews must already have run.
        accountControllerImp = new MemberApiClient(this);
        btnClose.setOnClickListener(view -> onCloseClick(view));
        btnVerificationClear.setOnClickListener(view -> onVerificationClearClick(view));
        btnAccountClear.setOnClickListener(view -> onAccountClearClick(view));

        tvTourismAgreementFirst.setOnClickListener(view -> {
            onAgreementFirstClick(view);
        });
        tvTourismAgreementSecond.setOnClickListener(view -> {
            onAgreementSecondClick(view);
        });
        etVerification.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equals("")) {
                    btnVerificationClear.setVisibility(View.VISIBLE);
                } else {
                    btnVerificationClear.setVisibility(View.GONE);
                }
            }
        });
        etAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")) {
                    btnAccountClear.setVisibility(View.GONE);
                } else {
                    btnAccountClear.setVisibility(View.VISIBLE);
                }
                // While a countdown runs, canChangeValidate is false, so these calls leave the
                // button disabled whatever the number.
                if (common.isMobileNumber(editable.toString())) {
                    setValidateButtonState(View.VISIBLE);
                } else {
                    setValidateButtonState(View.GONE);
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCynerixBindPhoneNumActivity.this.common.hideKeyboard();
                if (etAccount.getText().toString().equals("")) {
                    showHeadAlert(getResources().getString(AppResourceIds.account_empty_tip));
                } else if (etVerification.getText().toString().equals("")) {
                    showHeadAlert(getResources().getString(AppResourceIds.verification_empty_tip));
                } else if (!isMember) {
                    if (validateResult != null) {
                        if (!TextUtils.isEmpty(validateResult.getVerifyCodeId())) {
                            cynerixLoadingDialog.configure(0, "");
                            cynerixLoadingDialog.show();
                            mViewModel.checkVerifyCode(etAccount.getText().toString(),
                                    etVerification.getText().toString(), validateResult.getVerifyCodeId(),
                                    VerifyCodeTypeEnum.REGIST.getCode());
                        }
                    } else {
                        ToastUtils.showTextToast(getActivityContext(), "验证码错误，请重试。");
                    }
                } else {
                    if (validateResult != null) {
                        cynerixLoadingDialog.configure(0, "");
                        cynerixLoadingDialog.show();
                        mViewModel.checkVerifyCode(etAccount.getText().toString(),
                                etVerification.getText().toString(), validateResult.getVerifyCodeId(),
                                VerifyCodeTypeEnum.OTHER.getCode());
                    } else {
                        ToastUtils.showTextToast(getActivityContext(), "验证码错误，请重试。");
                    }
                }
            }
        });
        tvGetValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the registration check; sending the code happens in
                // handleCheckPhoneRegister when that result arrives.
                mViewModel.checkPhoneNumIsRegister(etAccount.getText().toString());
            }
        });
    }


    @Override
    public void bindViews() {
        // Resets the flag so the first number typed can enable the get-code button.
        canChangeValidate = true;
        etAccount = (EditText) findViewById(ResourceIds2.et_account);
        btnSubmit = (TextView) findViewById(ResourceIds2.btn_submit);
        tvGetValidate = (TextView) findViewById(ResourceIds2.tv_get_validate);
        tvGetValidateDisabled = (TextView) findViewById(ResourceIds2.tv_get_validate_disabled);
        etVerification = (EditText) findViewById(ResourceIds2.et_verification);
        btnAccountClear = (ImageView) findViewById(ResourceIds2.btn_account_clear);
        btnVerificationClear = (ImageView) findViewById(ResourceIds2.btn_verification_clear);
        tvHeadAlertTxt = (TextView) findViewById(ResourceIds2.tv_head_alert_txt);
        rlHeadAlert = (RelativeLayout) findViewById(ResourceIds2.rl_head_alert);
        llFrame = (RelativeLayout) findViewById(ResourceIds2.ll_frame);
        btnClose = (LinearLayout) findViewById(ResourceIds2.btn_close);
        tvTourismAgreementFirst = (TextView) findViewById(ResourceIds2.tv_tourism_agreement_first);
        tvTourismAgreementSecond = (TextView) findViewById(ResourceIds2.tv_tourism_agreement_second);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base title bar and sets the layout before initPage, so the views exist when
        // they are looked up.
        baseTitleBar.setVisibility(View.GONE);
        setContentView(ResourceIdsMain.activity_bind_phone_num);
        this.initPage();
    }

}
