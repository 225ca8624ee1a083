/*
 * Second step of password recovery: it takes a new password twice, checks it locally and encrypts
 * it. Submit runs its checks in a fixed order: password empty, password format, confirmation
 * empty, then mismatch. It stops at the first failure and shows one error row. Only after every
 * check passes does it show the blocking and loading dialogs, copy the account from the host and
 * encrypt the password. One text watcher hides the error rows and toggles the clear buttons on any
 * edit. Login results arrive from the view model; a success stores the user and refreshes state,
 * and any result closes the host page. The host must be MyCynerixForgetPasswordActivity, because
 * getActivity() is cast to it.
 */
package com.cynerix.android.view.myaoyou.login.forgetpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.links.PasswordEncryptor;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.PasswordValidator;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.lib_base.data.bean.LoginBean;
import com.gs.keyboard.SecurityEditText;

public class MyCynerixForgetModifyPasswordFragment extends BaseFragment<HomeViewModel> {

    /**
     * Assigned in createView; the submit handler declares its own local with the same name, read
     * again from getActivity() at click time.
     */
    private MyCynerixForgetPasswordActivity parentActivity;

    private View rootView;

    private SecurityEditText confirmPasswordInput, passwordInput;

    private ImageView clearConfirmButton, clearPasswordButton;

    private LinearLayout tipLayout;

    private TextView submitButton, passwordErrorText, confirmErrorText;

    /**
     * account is copied from the host when submit passes its checks; encryptedPassword holds the
     * encrypted new password.
     */
    private String account, encryptedPassword;

    private LinearLayout passwordErrorLayout, confirmErrorLayout;

    /**
     * Runs for each login bean the view model emits. On success the user data is written even if
     * the fragment is detached; only the screen changes after the isAdded check are skipped.
     */
    private void handleLoginBean(LoginBean loginInfo) {
        if (loginInfo == null) {

            ((MyCynerixForgetPasswordActivity) getActivity()).closePage();
            return;
        }

        // Codes -2 and -1, like any other failure, close the page and return, so nothing below is
        // written from a failed result.
        if (!loginInfo.isSuccess() && loginInfo.getResultCode() == -2 && isAdded()) {
            ((MyCynerixForgetPasswordActivity) getActivity()).closePage();
            return;
        } else if (!loginInfo.isSuccess() && loginInfo.getResultCode() == -1 && isAdded()) {
            ((MyCynerixForgetPasswordActivity) getActivity()).closePage();
            return;
        } else if (!loginInfo.isSuccess()) {
            if (isAdded()) {
                ((MyCynerixForgetPasswordActivity) getActivity()).closePage();
            }
            return;
        }

        // Saved before the isAdded check, so a detached fragment still records the member id and
        // full name under these exact keys.
        sharePreferenceHelper.putString("user_id", loginInfo.getMemberID());
        sharePreferenceHelper.putString("uesr_name", loginInfo.getFullName());
        cynerixApplication.getUserAgent().setUserId(loginInfo.getMemberID());

        cynerixApplication.refreshHeader();

        // Everything past here touches the host activity, so a detached fragment stops after
        // saving the user.
        if (!isAdded()) {
            return;
        }

        // Read from a static field; null means there is no login screen to finish.
        BaseActivity loginActivity = MyCynerixLoginActivity.instance;
        if (loginActivity != null) {
            loginActivity.finish();
        }

        ((MyCynerixForgetPasswordActivity) getActivity()).closePage();
    }

    @Override
    public void initData() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        // Inflated without attaching to the container; the view is returned at the end so the
        // caller can place it.
        rootView = inflater.inflate(LayoutIds.fragment_forget_password4, container, false);
        confirmPasswordInput = (SecurityEditText) rootView.findViewById(ViewIds.et_confirm_pwd);
        passwordInput = (SecurityEditText) rootView.findViewById(ViewIds.et_pwd);
        clearConfirmButton = (ImageView) rootView.findViewById(ViewIds.iv_clear_confirm_pwd);
        clearPasswordButton = (ImageView) rootView.findViewById(ViewIds.iv_clear_pwd);
        submitButton = (TextView) rootView.findViewById(ViewIds.tv_submit);
        tipLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_tip);
        passwordErrorLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_pwd_error);
        confirmErrorLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_confirm_error);
        passwordErrorText = (TextView) rootView.findViewById(ViewIds.tv_pwd_error);
        confirmErrorText = (TextView) rootView.findViewById(ViewIds.tv_confirm_error);

        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        parentActivity = (MyCynerixForgetPasswordActivity) getActivity();

        // setText("") also fires the shared text watcher, which hides the error rows and the clear
        // buttons as well.
        clearPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordErrorLayout.setVisibility(View.GONE);
                confirmErrorLayout.setVisibility(View.GONE);
                passwordInput.setText("");
                clearPasswordButton.setVisibility(View.GONE);
            }
        });

        clearConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordErrorLayout.setVisibility(View.GONE);
                confirmErrorLayout.setVisibility(View.GONE);
                confirmPasswordInput.setText("");
                clearConfirmButton.setVisibility(View.GONE);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops when detached, because the checks below call getResources() and
                // getActivity(), which need a host.
                if(!isAdded()){
                    return;
                }
                MyCynerixForgetPasswordActivity parentActivity = (MyCynerixForgetPasswordActivity) getActivity();
                // Checks stop at the first failure: if both fields are empty, only the password
                // error row is shown. Both error texts are set each time, but only one row is
                // visible.
                if (passwordInput.getText().toString().isEmpty()) {
                    passwordErrorLayout.setVisibility(View.VISIBLE);
                    confirmErrorLayout.setVisibility(View.GONE);
                    passwordErrorText.setText(getResources().getString(AppResourceIds.password_empty_hint));
                    confirmErrorText.setText(getResources().getString(AppResourceIds.password_empty_hint));
                    return;
                }
                // Only the first field is checked for format; the confirmation only has to equal
                // it.
                if (!PasswordValidator.isValidPassword(passwordInput.getText().toString())){
                    passwordErrorLayout.setVisibility(View.VISIBLE);
                    confirmErrorLayout.setVisibility(View.GONE);
                    passwordErrorText.setText(getResources().getString(AppResourceIds.password_format_error));
                    confirmErrorText.setText(getResources().getString(AppResourceIds.password_format_error));
                    return;
                }

                if (confirmPasswordInput.getText().toString().isEmpty()) {
                    passwordErrorLayout.setVisibility(View.GONE);
                    confirmErrorLayout.setVisibility(View.VISIBLE);
                    passwordErrorText.setText(getResources().getString(AppResourceIds.password_empty_hint));
                    confirmErrorText.setText(getResources().getString(AppResourceIds.password_empty_hint));
                    return;
                }

                // An exact string match, including case and spaces: "Abc123" and "abc123" fail
                // here.
                if (!confirmPasswordInput.getText().toString().equals(passwordInput.getText().toString())) {
                    passwordErrorLayout.setVisibility(View.GONE);
                    confirmErrorLayout.setVisibility(View.VISIBLE);
                    passwordErrorText.setText(getResources().getString(AppResourceIds.password_mismatch));
                    confirmErrorText.setText(getResources().getString(AppResourceIds.password_mismatch));
                    return;
                }

                // The blocking dialog shows only once the checks pass, so a refused password leaves
                // the screen usable.
                ((BaseActivity)getActivity()).common.showBlockingDialog();
                // Read from the host at click time, so the account the host holds at that moment
                // is used.
                account = parentActivity.account;

                // If encrypt throws, the stack trace is printed and the loading dialog is not
                // shown, while the blocking dialog shown above stays up.
                try {
                    encryptedPassword = PasswordEncryptor.getInstance(getActivity()).encrypt(passwordInput.getText().toString());
                    cynerixLoadingDialog.setLoadingText(0, "");
                    cynerixLoadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // One watcher serves both fields, so an edit to either one re-checks both clear buttons.
        passwordInput.addTextChangedListener(textWatcher);
        confirmPasswordInput.addTextChangedListener(textWatcher);

        return rootView;
    }

    @Override
    public void onViewCreated(View view) {

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Any edit hides both error rows so an old message doesn't stay next to changed text.
            passwordErrorLayout.setVisibility(View.GONE);
            confirmErrorLayout.setVisibility(View.GONE);

            // Each clear button is visible only while its own field has text.
            if (!confirmPasswordInput.getText().toString().equals("")) {
                clearConfirmButton.setVisibility(View.VISIBLE);
            } else {
                clearConfirmButton.setVisibility(View.GONE);
            }

            if (!passwordInput.getText().toString().equals("")) {
                clearPasswordButton.setVisibility(View.VISIBLE);
            } else {
                clearPasswordButton.setVisibility(View.GONE);
            }

            if (!confirmPasswordInput.getText().toString().equals("") && !passwordInput.getText().toString().equals("")) {
            }
        }
    };

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // The fragment is the lifecycle owner, so results arrive only while it is started, and the
        // observer is removed when it is destroyed.
        mViewModel.getLoginBean().observe(this, new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean loginBean) {
                handleLoginBean(loginBean);
            }
        });
    }
}
