/*
 * Collects a new password twice during registration, submits the registration request through
 * HomeViewModel, then reacts to the login result the view model publishes. createView wires the
 * two SecurityEditText fields, their clear buttons and the submit button. A shared TextWatcher
 * keeps each clear button visible only while its field has text. On submit the fields are checked,
 * the first is encrypted, and a RegistNewBean is sent through registMember. observeViewModel
 * subscribes to getLoginBean, whose values pass through handleLogin to handleLoginResult, which
 * stores the member on success and ends the registration flow through the host activity.
 */
package com.cynerix.android.view.myaoyou.regist;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ViewPath;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.PasswordValidator;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.lib_base.data.bean.LoginBean;
import com.cynerix.lib_base.data.bean.RegistNewBean;
import com.cynerix.lib_base.utils.ToastUtils;
import com.google.gson.Gson;
import com.gs.keyboard.SecurityEditText;

import java.io.Serializable;

import app.links.PasswordEncryptor;

import com.cynerix.android.util.DeviceIdUtils;

/**
 * Registration step where the user enters a password twice; on submit it validates both fields,
 * encrypts the first one and builds the registration request from the mobile and adviser code held
 * by MyCynerixRegistActivity.
 */
public class MyCynerixRegistInputPasswordFragment extends BaseFragment<HomeViewModel> implements Serializable {
    /**
     * Host activity captured in createView; the submit handler reads isEnabled from it, while
     * mobile and adviserCode are read from a fresh getActivity() cast at click time.
     */
    private MyCynerixRegistActivity activity;
    private ImageView btnPasswordClear;
    private ImageView btnPasswordReplyClear;
    private TextView btnSubmit;
    /**
     * Set on each submit: the device id when an adviser code is present, otherwise the empty
     * string.
     */
    private String deviceId;
    private SecurityEditText etPassword;
    private SecurityEditText etPasswordReply;
    private LinearLayout llFrame;
    /**
     * Copied from the host activity's mobile field on submit, just before the request is built.
     */
    private String mobile;
    /**
     * Holds the PasswordEncryptor output for the first field, not the plain text, and is passed
     * into RegistNewBean.Param.
     */
    private String password;
    /**
     * Shared by both password fields, so an edit in either one recomputes the visibility of both
     * clear buttons.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable s) {
            // Clear buttons use GONE rather than INVISIBLE, so they take no layout space while
            // their field is empty.
            if (!MyCynerixRegistInputPasswordFragment.this.etPasswordReply.getText().toString().equals("")) {
                MyCynerixRegistInputPasswordFragment.this.btnPasswordReplyClear.setVisibility(View.VISIBLE);
            } else {
                MyCynerixRegistInputPasswordFragment.this.btnPasswordReplyClear.setVisibility(View.GONE);
            }
            if (!MyCynerixRegistInputPasswordFragment.this.etPassword.getText().toString().equals("")) {
                MyCynerixRegistInputPasswordFragment.this.btnPasswordClear.setVisibility(View.VISIBLE);
            } else {
                MyCynerixRegistInputPasswordFragment.this.btnPasswordClear.setVisibility(View.GONE);
            }
            if (!MyCynerixRegistInputPasswordFragment.this.etPasswordReply.getText().toString().equals("")) {
                MyCynerixRegistInputPasswordFragment.this.etPassword.getText().toString().equals("");
            }
        }
    };

    @Override // com.cynerix.android.view.base.BaseFragment
    public void initData() {
    }

    @Override // com.cynerix.android.view.base.BaseFragment
    public void applyStatusBarPadding(View root) {
    }

    @Override // com.cynerix.android.view.base.BaseFragment
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Lookups go through the inflated root, which was inflated with attachToRoot false and so
        // is not yet part of the activity's hierarchy.
        View view = inflater.inflate(ViewPath.UI_FRAGMENT_INPUT_PASSWORD, container, false);
        this.etPasswordReply = (SecurityEditText) view.findViewById(ResourceIds.ET_PASSWORD_REPLY);
        this.etPassword = (SecurityEditText) view.findViewById(ResourceIds.ET_PASSWORD);
        this.btnPasswordReplyClear = (ImageView) view.findViewById(ResourceIds.BTN_PASSWORD_REPLY_IV);
        this.btnPasswordClear = (ImageView) view.findViewById(ResourceIds.BTN_PASSWORD_IV);
        this.btnSubmit = (TextView) view.findViewById(ResourceIds.BTN_SUBMIT);
        this.llFrame = (LinearLayout) view.findViewById(ResourceIds.LL_FRAME);
        // The cast assumes this fragment is only hosted by MyCynerixRegistActivity; any other host
        // throws ClassCastException here.
        this.activity = (MyCynerixRegistActivity) getActivity();
        // Setting the text to empty also fires the TextWatcher, which hides the button too; hiding
        // it here directly gives the same end state either way.
        this.btnPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                MyCynerixRegistInputPasswordFragment.this.etPassword.setText("");
                MyCynerixRegistInputPasswordFragment.this.btnPasswordClear.setVisibility(View.GONE);
            }
        });
        this.btnPasswordReplyClear.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                MyCynerixRegistInputPasswordFragment.this.etPasswordReply.setText("");
                MyCynerixRegistInputPasswordFragment.this.btnPasswordReplyClear.setVisibility(View.GONE);
            }
        });
        this.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Stops a click that arrives after the fragment is detached, when getActivity()
                // would return null.
                if (!MyCynerixRegistInputPasswordFragment.this.isAdded()) {
                    return;
                }
                // The host can block submission; in that case only a hint toast is shown and no
                // field is checked.
                if (!MyCynerixRegistInputPasswordFragment.this.activity.isEnabled()) {
                    ToastUtils.showTextToast(MyCynerixRegistInputPasswordFragment.this.activity, String.valueOf(MyCynerixRegistInputPasswordFragment.this.activity.getResources().getString(AppResourceIds.SUBMIT_UNAVAILABLE_HINT)));
                    return;
                }
                ((BaseActivity) MyCynerixRegistInputPasswordFragment.this.getActivity()).common.hideKeyboard();
                MyCynerixRegistActivity activity = (MyCynerixRegistActivity) MyCynerixRegistInputPasswordFragment.this.getActivity();
                // Checks run in order and stop at the first failure with a toast: both fields
                // filled, then the password rule, then equality.
                if (MyCynerixRegistInputPasswordFragment.this.etPassword.getText().toString().equals("") || MyCynerixRegistInputPasswordFragment.this.etPasswordReply.getText().toString().equals("")) {
                    ToastUtils.showTextToast(MyCynerixRegistInputPasswordFragment.this.getActivity(), "请输入两次密码");
                    return;
                } else if (!PasswordValidator.isValidPassword(MyCynerixRegistInputPasswordFragment.this.etPassword.getText().toString()) && !PasswordValidator.isValidPassword(MyCynerixRegistInputPasswordFragment.this.etPasswordReply.getText().toString())) {
                    ToastUtils.showTextToast(MyCynerixRegistInputPasswordFragment.this.getActivity(), MyCynerixRegistInputPasswordFragment.this.getResources().getString(AppResourceIds.PASSWORD_RULE));
                    return;
                } else if (!MyCynerixRegistInputPasswordFragment.this.etPasswordReply.getText().toString().equals(MyCynerixRegistInputPasswordFragment.this.etPassword.getText().toString())) {
                    ToastUtils.showTextToast(MyCynerixRegistInputPasswordFragment.this.getActivity(), "两次输入的密码不一致，请重试");
                    return;
                } else {
                    // Reached only when both fields are filled and equal; the mobile number is
                    // kept on the fragment while the adviser code stays local.
                    MyCynerixRegistInputPasswordFragment.this.mobile = activity.mobile;
                    String adviserCode = activity.adviserCode;
                    try {
                        MyCynerixRegistInputPasswordFragment fragment = MyCynerixRegistInputPasswordFragment.this;
                        // Only the first field is encrypted, since it equals the second here; if
                        // encryption throws, the catch below runs before the loading dialog is
                        // shown or any request is sent.
                        fragment.password = PasswordEncryptor.getInstance(fragment.getActivity()).encrypt(MyCynerixRegistInputPasswordFragment.this.etPassword.getText().toString());
                        MyCynerixRegistInputPasswordFragment.this.cynerixLoadingDialog.setMessage(0, "");
                        MyCynerixRegistInputPasswordFragment.this.cynerixLoadingDialog.show();
                        // TextUtils.isEmpty treats null and "" alike, so either one sends an empty
                        // device id; any other code sends this device's id.
                        if (!TextUtils.isEmpty(adviserCode)) {
                            MyCynerixRegistInputPasswordFragment target = MyCynerixRegistInputPasswordFragment.this;
                            target.deviceId = DeviceIdUtils.getDeviceId(target.getActivity());
                        } else {
                            MyCynerixRegistInputPasswordFragment.this.deviceId = "";
                        }
                        // Argument order is device id, encrypted password, mobile, adviser code.
                        RegistNewBean.Param param = new RegistNewBean.Param(MyCynerixRegistInputPasswordFragment.this.deviceId, MyCynerixRegistInputPasswordFragment.this.password, MyCynerixRegistInputPasswordFragment.this.mobile, adviserCode);
                        Gson gson = new Gson();
                        // The request carries the JSON-serialized parameters; its answer is the login
                        // result handled below.
                        mViewModel.registMember(new RegistNewBean("RegistMember", "MemberTravelAdviser", gson.toJson(param), "http://crmmicro.travelapp.example/wap/", "false"));
                    } catch (Exception e) {
                        // Exceptions from encryption, the device id lookup or serialization are
                        // only printed to the log.
                        e.printStackTrace();
                    }
                }
            }
        });
        // Registered last, once both fields and both clear buttons are bound, because
        // afterTextChanged dereferences all four.
        this.etPassword.addTextChangedListener(this.textWatcher);
        this.etPasswordReply.addTextChangedListener(this.textWatcher);
        return view;
    }

    /**
     * A null result or any failed result ends registration without storing anything; a success
     * first records the member, optionally opens HomeActivity, then closes registration and the
     * login screen.
     */
    private void handleLoginResult(LoginBean loginBean) {
        if (loginBean == null) {
            ((MyCynerixRegistActivity) getActivity()).exitRegist(true);
            return;
        }
        // A failed result, with code -2, -1 or any other, ends the flow before the member id and
        // name are stored below.
        if (!loginBean.isSuccess() && loginBean.getResultCode() == -2 && isAdded()) {
            ((MyCynerixRegistActivity) getActivity()).exitRegist(true);
            return;
        } else if (!loginBean.isSuccess() && loginBean.getResultCode() == -1 && isAdded()) {
            ((MyCynerixRegistActivity) getActivity()).exitRegist(true);
            return;
        } else if (!loginBean.isSuccess()) {
            if (isAdded()) {
                ((MyCynerixRegistActivity) getActivity()).exitRegist(true);
            }
            return;
        }
        // Stored only on success; these writes and the user agent update run before the isAdded
        // checks below, so they happen even if the fragment has since been detached.
        this.sharePreferenceHelper.putString("user_id", loginBean.getMemberID());
        this.sharePreferenceHelper.putString("uesr_name", loginBean.getFullName());
        this.cynerixApplication.getUserAgent().setUserId(loginBean.getMemberID());
        this.cynerixApplication.refreshHeader();
        // HomeActivity opens only when the host was started with an extra named updata_pwd whose
        // value is that same string; otherwise the flow just closes.
        if (isAdded() && getActivity().getIntent() != null && "updata_pwd".equals(getActivity().getIntent().getStringExtra("updata_pwd"))) {
            startActivity(new Intent(getActivity(), HomeActivity.class));
        }
        // Closing registration also finishes the login screen through its static instance, when
        // one is set.
        if (isAdded()) {
            ((MyCynerixRegistActivity) getActivity()).exitRegist(true);
            BaseActivity baseActivity = MyCynerixLoginActivity.instance;
            if (baseActivity != null) {
                baseActivity.finish();
            }
        }
    }

    /**
     * Forwards observed values unchanged to handleLoginResult.
     */
    private void handleLogin(LoginBean loginBean) {
        handleLoginResult(loginBean);
    }

    @Override // com.cynerix.android.view.base.BaseFragment
    public void observeViewModel() {
        super.observeViewModel();
        // The cast assumes every value posted to getLoginBean is a LoginBean or null; a null goes
        // to the exit path in handleLoginResult.
        this.mViewModel.getLoginBean().observe(this, loginBean -> handleLogin((LoginBean) loginBean));
    }
}
