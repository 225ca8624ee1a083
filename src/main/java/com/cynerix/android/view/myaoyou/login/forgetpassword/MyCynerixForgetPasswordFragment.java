/*
 * Runs the forgot-password screen: the user enters a phone number, an image captcha, an SMS code
 * and a new password twice, and submits them through the shared HomeViewModel. createView binds
 * the views and listeners and asks for the first captcha; observeViewModel reacts to each LiveData
 * result. A successful code send starts a 60-second background countdown, and the codeSendable
 * flag stops phone edits from changing the get-code and countdown views while it runs. A
 * successful reset either shows a popup, returns RESULT_OK, or logs in with the stored phone and
 * encrypted password, depending on the host activity's title.
 */
package com.cynerix.android.view.myaoyou.login.forgetpassword;

import barcode.BarCodeEncoder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.StringIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.common.contract.VerifyCodeTypeEnum;
import com.cynerix.android.model.booking.SendVerifyCodeVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.PasswordValidator;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.regist.MyCynerixRegistActivity;
import com.cynerix.lib_base.data.bean.LoginBean;
import com.cynerix.lib_base.data.bean.ModifyPassword;
import com.cynerix.lib_base.data.bean.Result;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.gs.keyboard.SecurityEditText;

import app.links.AppUtils;
import app.links.PasswordEncryptor;
import app.ui3.TipPopup;
import tasks.BackgroundTask;
import tasks.TaskCallback;

/**
 * Keeps all screen state in fields shared by the listeners, the observers and the countdown task.
 * The host activity must be a MyCynerixForgetPasswordActivity, because its showTip, title, intent,
 * account, switchFragment and closePage are used directly.
 */
public class MyCynerixForgetPasswordFragment extends BaseFragment<HomeViewModel> {


    private EditText phoneEditText;
    private TextView submitButton,getGetCodeButton,countdownText;
    private EditText verifyCodeEditText;
    private ImageView clearPhoneButton;
    private ImageView clearVerifyCodeButton;
    private RelativeLayout rootLayout;
    private MyCynerixForgetPasswordActivity hostActivity;
    private AppUtils accountService = new AppUtils();

    /**
     * Last code-send response; when it carries a verify-code id, submit sends that id instead of
     * the typed code.
     */
    private SendVerifyCodeVo verifyCodeResponse;
    /**
     * False while a resend countdown is running. updateCountdownView returns early in that state,
     * so phone edits cannot show the get-code button mid-countdown.
     */
    private boolean codeSendable = true;
    /**
     * Set from each send response; null counts as false because of Boolean.TRUE.equals.
     */
    private boolean lastSendSucceeded = false;
    private EditText captchaEditText;
    private ImageView clearCaptchaButton;
    private ImageView captchaImageView;
    private BarCodeEncoder qrCodeGenerator= new BarCodeEncoder();
    /**
     * Id of the captcha image currently shown. It stays empty until the first captcha id arrives
     * and is sent with both the code request and the reset request.
     */
    private String captchaId = "";
    private SecurityEditText confirmPasswordEditText;
    private SecurityEditText newPasswordEditText;
    private ImageView clearConfirmPasswordButton;
    private ImageView clearNewPasswordButton;
    private LinearLayout newPasswordErrorLayout;
    private LinearLayout confirmPasswordErrorLayout;
    private TextView newPasswordErrorText;
    private TextView confirmPasswordErrorText;
    /**
     * Captured at submit time so that the login after a successful reset uses the same phone and
     * encrypted password that were sent.
     */
    private String mobileNumber;
    private String encryptedPassword;
    /**
     * Written by the background countdown loop and by the re-enter dialog action (-1); the
     * end-of-countdown callback reads it to choose which view to show.
     */
    private int countdown;

    @Override
    public void initData() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view=inflater.inflate(LayoutIds.fragmentForgetPassword,container,false);
        // Reset on every view creation, so a recreated view starts with get-code allowed.
        codeSendable = true;

        phoneEditText = (EditText)view.findViewById(ViewIds.phoneEditText);
        submitButton = (TextView)view.findViewById(ViewIds.submitButton);
        getGetCodeButton = (TextView)view.findViewById(ViewIds.getCodeButton);
        countdownText = (TextView)view.findViewById(ViewIds.countdownText);
        verifyCodeEditText = (EditText)view.findViewById(ViewIds.verifyCodeEditText);
        clearPhoneButton = (ImageView)view.findViewById(ViewIds.clearPhoneButton);
        clearVerifyCodeButton = (ImageView)view.findViewById(ViewIds.clearVerifyCodeButton);
        rootLayout = (RelativeLayout) view.findViewById(ViewIds.rootLayout);

        captchaEditText = (EditText)view.findViewById(ViewIds.captchaEditText);
        clearCaptchaButton = (ImageView)view.findViewById(ViewIds.clearCaptchaButton);
        captchaImageView = (ImageView)view.findViewById(ViewIds.captchaImageView);
        confirmPasswordEditText = (SecurityEditText) view.findViewById(ViewIds.confirmPasswordEditText);
        newPasswordEditText = (SecurityEditText) view.findViewById(ViewIds.newPasswordEditText);
        clearConfirmPasswordButton = (ImageView) view.findViewById(ViewIds.clearConfirmPasswordButton);
        clearNewPasswordButton = (ImageView) view.findViewById(ViewIds.clearNewPasswordButton);
        newPasswordErrorLayout = (LinearLayout) view.findViewById(ViewIds.newPasswordErrorLayout);
        confirmPasswordErrorLayout = (LinearLayout) view.findViewById(ViewIds.confirmPasswordErrorLayout);
        newPasswordErrorText = (TextView) view.findViewById(ViewIds.newPasswordErrorText);
        confirmPasswordErrorText = (TextView) view.findViewById(ViewIds.confirmPasswordErrorText);
        // When the fragment is not attached, the view is returned with no listeners wired and
        // hostActivity left unset.
        if (!isAdded())return view;
        // Kept for the phone watcher below, which casts it to BaseActivity to reach the
        // mobile-number check.
        Activity currentActivity = getActivity();
        // Cast without a check; this fragment assumes it is hosted by
        // MyCynerixForgetPasswordActivity.
        hostActivity =(MyCynerixForgetPasswordActivity)getActivity();
        clearVerifyCodeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                verifyCodeEditText.setText("");
                clearVerifyCodeButton.setVisibility(View.GONE);
            }
        });

        clearPhoneButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                phoneEditText.setText("");
                clearPhoneButton.setVisibility(View.GONE);
            }
        });

        verifyCodeEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable arg0)
            {
                // A non-empty code shows the clear button and calls validateCodeInput; clearing
                // the field only hides the button.
                if(!arg0.toString().equals(""))
                {
                    clearVerifyCodeButton.setVisibility(View.VISIBLE);
                    validateCodeInput(View.VISIBLE);
                }
                else
                {
                    clearVerifyCodeButton.setVisibility(View.GONE);
                }
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable arg0)
            {
                if(arg0.toString().equals(""))
                {
                    clearPhoneButton.setVisibility(View.GONE);
                }
                else
                {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                }

                // A phone number that passes isMobileNumber shows the get-code button; any other
                // text shows the idle countdown text instead. Both are ignored while a countdown
                // runs.
                if(((BaseActivity)currentActivity).common.isMobileNumber(arg0.toString()))
                {
                    updateCountdownView(View.VISIBLE);
                }
                else
                {
                    updateCountdownView(View.GONE);
                }


            }
        });

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The checks run in this order and each stops at its first failure: phone, SMS
                // code and captcha give a tip; the password checks below show an inline error.
                if (!isAdded())return;
                if (phoneEditText.getText().toString().equals("")) {
                    hostActivity.showTip(getResources().getString(StringIds.phoneEmptyTip));
                    return;
                }

                if (verifyCodeEditText.getText().toString().equals("")) {
                    hostActivity.showTip(getResources().getString(StringIds.verifyCodeEmptyTip));
                    return;
                }
                if (captchaEditText.getText().toString().isEmpty()){
                    hostActivity.showTip(getResources().getString(StringIds.captchaEmptyTip));
                    return;
                }
                ((MyCynerixForgetPasswordActivity) getActivity()).common.hideKeyboard();
                // Example: after a send whose response has verify-code id "A1", veriCode is "A1";
                // with no response or an empty id, the typed code is used, so it is sent in both
                // code arguments.
                String veriCode = "";
                if(verifyCodeResponse != null && !TextUtils.isEmpty(verifyCodeResponse.getVerifyCodeId()))
                {
                    veriCode=verifyCodeResponse.getVerifyCodeId();
                }
                else
                {
                    veriCode=verifyCodeEditText.getText().toString();
                }

                // Only one error layout is made visible, but both error texts are set to the same
                // message, so whichever layout shows reads correctly.
                if (newPasswordEditText.getText().toString().isEmpty()){
                    newPasswordErrorLayout.setVisibility(View.VISIBLE);
                    confirmPasswordErrorLayout.setVisibility(View.GONE);
                    newPasswordErrorText.setText(getResources().getString(StringIds.passwordEmptyTip));
                    confirmPasswordErrorText.setText(getResources().getString(StringIds.passwordEmptyTip));
                    return;
                }

                if (!PasswordValidator.isValidPassword(newPasswordEditText.getText().toString())){
                    newPasswordErrorLayout.setVisibility(View.VISIBLE);
                    confirmPasswordErrorLayout.setVisibility(View.GONE);
                    newPasswordErrorText.setText(getResources().getString(StringIds.passwordInvalidTip));
                    confirmPasswordErrorText.setText(getResources().getString(StringIds.passwordInvalidTip));
                    return;
                }

                if (confirmPasswordEditText.getText().toString().isEmpty()){
                    newPasswordErrorLayout.setVisibility(View.GONE);
                    confirmPasswordErrorLayout.setVisibility(View.VISIBLE);
                    newPasswordErrorText.setText(getResources().getString(StringIds.passwordEmptyTip));
                    confirmPasswordErrorText.setText(getResources().getString(StringIds.passwordEmptyTip));
                    return;
                }

                // The confirmation must match the new password exactly, compared as strings.
                if (!confirmPasswordEditText.getText().toString().equals(newPasswordEditText.getText().toString())){
                    newPasswordErrorLayout.setVisibility(View.GONE);
                    confirmPasswordErrorLayout.setVisibility(View.VISIBLE);
                    newPasswordErrorText.setText(getResources().getString(StringIds.passwordMismatchTip));
                    confirmPasswordErrorText.setText(getResources().getString(StringIds.passwordMismatchTip));
                    return;
                }

                // The phone is read again here rather than reused from the send, so editing it
                // after the code was sent changes the reset target.
                mobileNumber = phoneEditText.getText().toString();
                try {
                    // Encryption runs before the loading dialog is shown; if it throws, the stack
                    // trace is printed, no dialog appears and no request is sent.
                    encryptedPassword = PasswordEncryptor.getInstance(getActivity()).encrypt(newPasswordEditText.getText().toString());
                    cynerixLoadingDialog.setStatus(0, "");
                    cynerixLoadingDialog.show();
                    mViewModel.modifyPassword(mobileNumber,encryptedPassword,verifyCodeEditText.getText().toString(),veriCode,captchaEditText.getText().toString(),captchaId);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

        });

        getGetCodeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!isAdded())return;
                // A phone on the block list gets a toast and no request. The button is only
                // visible for a valid mobile number, so that check is not repeated here.
                if(accountService.isBlackPhone(phoneEditText.getText().toString(),getActivity()))
                {
                    ToastUtil.showTextToast(getActivity(),getResources().getString(StringIds.blockedPhoneTip));
                    return;
                }


                if (captchaEditText.getText().toString().isEmpty()){
                    ToastUtil.showTextToast(getActivity(),getResources().getString(StringIds.captchaEmptyTip));
                    return;
                }

                MyCynerixForgetPasswordActivity currentActivity = (MyCynerixForgetPasswordActivity)getActivity();

                // The request type is the MODIFY_PASSWORD code, with the current captcha id and
                // answer; the result arrives in the getSendMemberMobileVerifyCode observer.
                mViewModel.sendMemberMobileVerifyCode(  phoneEditText.getText().toString(), VerifyCodeTypeEnum.MODIFY_PASSWORD.getCode(),captchaId,captchaEditText.getText().toString());
            }
        });

        clearCaptchaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captchaEditText.setText("");
            }
        });

        // Tapping the captcha image requests a new one
        captchaImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.getVerifyCode();
            }
        });
        // Loads the first captcha: the id comes back through getVerificationCode, which then
        // requests the image.
        mViewModel.getVerifyCode();

        clearNewPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPasswordErrorLayout.setVisibility(View.GONE);
                confirmPasswordErrorLayout.setVisibility(View.GONE);
                newPasswordEditText.setText("");
                clearNewPasswordButton.setVisibility(View.GONE);
            }
        });

        clearConfirmPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPasswordErrorLayout.setVisibility(View.GONE);
                confirmPasswordErrorLayout.setVisibility(View.GONE);
                confirmPasswordEditText.setText("");
                clearConfirmPasswordButton.setVisibility(View.GONE);
            }
        });

        // One watcher serves both password fields. It is initialized when the fragment is
        // constructed, so it already exists here even though it is declared after createView.
        newPasswordEditText.addTextChangedListener(passwordTextWatcher);
        confirmPasswordEditText.addTextChangedListener(passwordTextWatcher);

        return view;
    }

    /**
     * Shared by both password fields; it recomputes every clear-button state from both fields
     * instead of from the edited text alone.
     */
    TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit to either password hides both inline errors until the next submit.
            newPasswordErrorLayout.setVisibility(View.GONE);
            confirmPasswordErrorLayout.setVisibility(View.GONE);
            if (!confirmPasswordEditText.getText().toString().equals(""))
                clearConfirmPasswordButton.setVisibility(View.VISIBLE);
            else
                clearConfirmPasswordButton.setVisibility(View.GONE);
            if (!newPasswordEditText.getText().toString().equals(""))
                clearNewPasswordButton.setVisibility(View.VISIBLE);
            else
                clearNewPasswordButton.setVisibility(View.GONE);
            if (!confirmPasswordEditText.getText().toString().equals(""))
                if (!newPasswordEditText.getText().toString().equals(""))
                    return;
        }
    };

    @Override
    public void findViews(View view) {

    }

    /**
     * Passes VISIBLE to validateCodeInput for a valid mobile number and GONE otherwise.
     */
    private void refreshGetCodeForPhone(String phone)
    {
        if (!isAdded())return;
        if(((BaseActivity)getActivity()).common.isMobileNumber(phone))
        {
            validateCodeInput(View.VISIBLE);
        }
        else
        {
            validateCodeInput(View.GONE);
        }
    }

    /**
     * Only VISIBLE passes the first test; the nested checks produce no effect.
     */
    private void validateCodeInput(int visibility)
    {
        if(visibility== View.VISIBLE)
        {
            if(lastSendSucceeded)
            {
                if(!verifyCodeEditText.getText().toString().equals(""))
                {

                }
            }
        }
    }

    /**
     * VISIBLE shows the get-code button
     * and hides the countdown text; GONE does the reverse. The call does nothing while a countdown is
     * running.
     */
    private void updateCountdownView(int visibility)
    {
        if (!isAdded())return;
        // The countdown callback sets codeSendable back to true before calling here, so the final
        // view update is not skipped.
        if(!codeSendable)return;
        // The idle text is restored on every allowed call, replacing any leftover countdown
        // digits.
        countdownText.setText(getResources().getString(StringIds.countdownIdleText));
        if(visibility== View.VISIBLE)
        {
            countdownText.setVisibility(View.GONE);
            getGetCodeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            countdownText.setVisibility(View.VISIBLE);
            getGetCodeButton.setVisibility(View.GONE);
        }
    }




    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // A null result means the call failed: the loading dialog is dismissed and a fixed failure
        // toast is shown.
        mViewModel.getModifyPassword().observe(this, new Observer<ModifyPassword>() {
            @Override
            public void onChanged(ModifyPassword modifyPassword) {
                LogUtil.debug("modifyPassword==" + modifyPassword);
                cynerixLoadingDialog.dismissLoading();
                if (modifyPassword == null) {
                    if (isAdded())
                        ToastUtil.showTextToast(getActivity(), "修改密码失败，请稍后再试。");
                    return;
                }
                if (modifyPassword.isSuccess()) {
                    // The host title decides the success path. One title shows a success popup
                    // whose button finishes the activity; another returns RESULT_OK with the
                    // host's intent; any other title, including null, logs in.
                    if (hostActivity.title != null && hostActivity.title .equals(getResources().getString(StringIds.titleFinishOnReset))) {
                        new TipPopup(hostActivity).showColored(rootLayout, "", "重置密码成功", getResources().getString(StringIds.successTipButton), ColorOrDimenIds.successTipColor, ResourceIds.successTipResource, null, true, new TipPopup.ActionListener() {
                            @Override
                            public void onAction() {
                                hostActivity.finish();
                            }
                        }, null);
                        return;
                    }

                    if (hostActivity.title != null && hostActivity.title .equals(getResources().getString(StringIds.titleReturnOnReset))) {
                        hostActivity.setResult(Activity.RESULT_OK, hostActivity.intent);
                        ((MyCynerixForgetPasswordActivity)getActivity()).closePage();
                        return;
                    }else {
                        // Uses the fields stored at submit; the outcome arrives in the
                        // getLoginBean observer below.
                        mViewModel.login(mobileNumber, encryptedPassword);
                        return;
                    }
                } else {
                    if (isAdded())
                        ToastUtil.showTextToast(getActivity(), modifyPassword.getResultDesc());
                }
            }
        });

        mViewModel.getSendMemberMobileVerifyCode().observe(this, new Observer<SendVerifyCodeVo>() {
            @Override
            public void onChanged(SendVerifyCodeVo sendVerifyCodeVo) {
                BaseActivity currentActivity = (BaseActivity) getActivity();


                // Reads the success flag before storing the response, so the countdown branch and
                // submit both see this response.
                lastSendSucceeded = Boolean.TRUE.equals(sendVerifyCodeVo.getIsSuccess());

                verifyCodeResponse = sendVerifyCodeVo;

                if(lastSendSucceeded)
                {
                    // GONE hides the get-code button and shows the countdown text, which the loop
                    // then overwrites each second.
                    updateCountdownView(View.GONE);
                    // Set after updateCountdownView(View.GONE) because that method returns early once
                    // codeSendable is false; in the other order the countdown text would never be
                    // shown.
                    codeSendable = false;
                    refreshGetCodeForPhone(phoneEditText.getText().toString());
                    // Counts down the resend interval once per second in the background
                    currentActivity.threadHelper.runTask(new BackgroundTask() {
                        @Override
                        public Object doInBackground(Object msgObj) {

                            // Each pass sleeps one second and then decrements, so the displayed
                            // values run 59, 58 and so on down to 0. An interrupt is only printed,
                            // and that pass still decrements.
                            countdown = 60;
                            while (countdown > 0) {
                                try
                                {
                                    Thread.sleep(1000);
                                }
                                catch (InterruptedException e1)
                                {
                                    e1.printStackTrace();
                                }

                                countdown--;
                                final int countdownValue = countdown;
                                currentActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Each tick is posted to the UI thread and dropped when
                                        // the fragment is no longer added.
                                        if (!isAdded()) return;
                                        countdownText.setText(getResources().getString(StringIds.countdownPrefix) + countdownValue);

                                    }
                                });
                            }
                            return null;
                        }

                    }, null, new TaskCallback() {
                        @Override
                        public void callback(Object msgObj) {
                            // Re-enables sending before the view update. Ending at 0 shows the
                            // get-code button again; ending below zero means the re-enter action
                            // set -1 mid-run, so the countdown text stays and the button stays
                            // hidden.
                            codeSendable = true;
                            if(countdown < 0)
                            {
                                updateCountdownView(View.GONE);
                            }
                            else
                            {
                                updateCountdownView(View.VISIBLE);
                            }
                        }
                    });
                }
                else
                {
                    // Result code -1 offers a choice between re-entering the number and
                    // registering; any other failure toasts the server's description.
                    if(sendVerifyCodeVo.getResultCode()==-1)
                    {
                        if (!isAdded())return;
                        String message ="当前手机号"+phoneEditText.getText().toString()+"尚未注册，是否立即注册？";
                        currentActivity.showConfirmDialog(rootLayout,message, phoneEditText.getText().toString(), "重新输入", "立即注册",null,new TipPopup.ActionListener() {
                            @Override
                            public void onAction() {
                                // Setting -1 ends a running countdown loop at its next check. This
                                // branch then shows the countdown text and hides the get-code
                                // button directly, because the phone field is being cleared.
                                countdown = -1;
                                countdownText.setVisibility(View.VISIBLE);
                                getGetCodeButton.setVisibility(View.GONE);
                                phoneEditText.setText("");
                                verifyCodeEditText.setText("");
                            }
                        },new TipPopup.ActionListener() {
                            @Override
                            public void onAction() {
                                if (!isAdded())return;
                                // Opens registration with the shared transition helper; the phone
                                // number is not passed on.
                                Intent intent = new Intent(getActivity(),MyCynerixRegistActivity.class);
                                accountService.startActivityWithAnim(getActivity(), intent);
                            }
                        });


                    }
                    else
                    {
                        ToastUtil.showTextToast(getActivity(),sendVerifyCodeVo.getResultDesc());
                    }
                }
            }
        });


        // A non-null result dismisses the loading dialog; a null result only switches the dialog
        // to status 3.
        mViewModel.getResult().observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {

                if (result != null) {
                    cynerixLoadingDialog.dismissLoading();
                    // Only an explicit FALSE counts as a wrong code; TRUE or null both store the
                    // phone as the host's account and switch the host to fragment index 2.
                    if(Boolean.FALSE.equals(result.isSales()))
                    {
                        ToastUtil.showTextToast(getActivity(),"验证码错误，请重试。");
                        return;
                    }
                    else
                    {
                        hostActivity.account = phoneEditText.getText().toString();
                        hostActivity.switchFragment(2);
                    }
                } else {
                    cynerixLoadingDialog.setStatus(3, "");
                }
            }
        });


        // Every new captcha id replaces captchaId before its image is fetched, so the id sent
        // later always matches the image being requested.
        mViewModel.getVerificationCode().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                captchaId = s;
                mViewModel.getVerificationCodeImg(s);
            }
        });

        // The returned image string is passed to BarCodeEncoder.createBitmap and shown, replacing
        // the previous captcha.
        mViewModel.getVerificationCodeImg().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                // The same string is given as both arguments.
                Bitmap a = qrCodeGenerator.createBitmap(s,s);
                captchaImageView.setImageBitmap(a);
            }
        });

//====================账号登录============================
        mViewModel.getLoginBean().observe(this, new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean loginBean) {
                if (loginBean == null) {
                   ((MyCynerixForgetPasswordActivity)getActivity()).closePage();
                   return;
                }
                // Any failed login closes the page without reaching the profile writes below.
                if (!loginBean.isSuccess() && loginBean.getResultCode() == -2) {
                    if (isAdded()){
                        ((MyCynerixForgetPasswordActivity)getActivity()).closePage();
                    }
                    return;
                }
                else if (!loginBean.isSuccess() && loginBean.getResultCode() == -1) {
                    if (isAdded()){
                        ((MyCynerixForgetPasswordActivity)getActivity()).closePage();
                    }
                    return;
                }
                else if (!loginBean.isSuccess()) {
                    if (isAdded()){
                        ((MyCynerixForgetPasswordActivity)getActivity()).closePage();
                    }
                    return;
                }
                // The member id and full name are saved under these two preference keys before the
                // user agent and header are updated.
                sharePreferenceHelper.putString("user_id", loginBean.getMemberID());
                sharePreferenceHelper.putString("uesr_name", loginBean.getFullName());
                cynerixApplication.getUserAgent().setUserId(loginBean.getMemberID());
                cynerixApplication.refreshHeader();
                if (isAdded()){
                    // Finishes the login screen if a static instance is held, then closes this
                    // page, but only while the fragment is still attached.
                    if (MyCynerixLoginActivity.instance != null) {
                        MyCynerixLoginActivity.instance.finish();
                    }
                    ((MyCynerixForgetPasswordActivity)getActivity()).closePage();
                }
            }
        });

    }
}
