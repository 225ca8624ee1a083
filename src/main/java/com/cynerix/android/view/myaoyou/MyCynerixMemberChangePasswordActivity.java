/*
 * Lets a signed-in member change their password on a screen with three fields: old, new and
 * confirmation. onCreate builds the controller before calling init, and bindViews registers a
 * callback on that controller, so the controller must exist before views are bound. doSubmit
 * checks the input locally, shows a loading view and hands both passwords to memberChangePassword.
 * The reply comes back through onReceivedChangePassword, which either closes the screen or shows a
 * message and empties all three fields. Each field also has a text watcher and a focus listener
 * that show or hide its clear button and swap its hint.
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
import com.cynerix.android.view.base.BaseActivity;

/**
 * 修改密碼
 */
public class MyCynerixMemberChangePasswordActivity extends BaseActivity {
    private EditText inputOldPassword;
    private EditText inputNewPassword;
    private EditText inputConfirmPassword;
    private TextView oldPasswordClearBtn;
    private TextView newPasswordClearBtn;
    private TextView confirmPasswordClearBtn;
    /**
     * Created in onCreate before init runs; bindViews dereferences it to attach the callback.
     */
    private MyCynerixControllerImp myCynerixControllerImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addActivity(this);
        baseTitleText.setText(getResources().getString(R.string.myaoyou_change_password));
        this.setContentView(R.layout.activity_myaoyou_change_password);
        myCynerixControllerImp = new MyCynerixControllerImp(this);
        init();
    }

    @Override
    public void findViews() {
        inputOldPassword = (EditText) findViewById(R.id.myaoyou_old_password);
        inputNewPassword = (EditText) findViewById(R.id.myaoyou_new_password);
        inputConfirmPassword = (EditText) findViewById(R.id.myaoyou_confirm_password);
        oldPasswordClearBtn = (TextView) findViewById(R.id.old_password_clear);
        newPasswordClearBtn = (TextView) findViewById(R.id.new_password_clear);
        confirmPasswordClearBtn = (TextView) findViewById(R.id.confirm_password_clear);
    }

    @Override
    public void bindViews() {
        myCynerixControllerImp.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {
            @Override
            public void onReceivedMemberRegister(String dataMessage) {
            }

            @Override
            public void onReceivedMemberLogin(String dataMessage) {
            }

            @Override
            public void onReceivedMemberInfo(MemberVo memberVo) {
            }

            @Override
            public void onReceivedMemberUpdateInfo(boolean isFlag,String dataMessage) {

            }

            @Override
            public void onReceivedForgetPassword(String dataMessage) {

            }

            // Only this callback method has a body; the others of the shared callback interface
            // are left empty here.
            @Override
            public void onReceivedChangePassword(String dataMessage) {
                if (dataMessage != null) {
                    // An empty message or one containing the literal 成功 counts as success; any
                    // other non-null text is shown to the user as the failure reason.
                    if (("").equals(dataMessage) || dataMessage.contains("成功")) {
                        // The dismiss listener is attached before dismiss is called, so finish
                        // runs only once the dialog has actually closed; calling dismiss first
                        // could miss the event and leave the screen open.
                        loadingView.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                finish();
                            }
                        });
                        loadingView.dismiss();
                    } else {
                        loadingView.dismiss();
                        Toast.makeText(MyCynerixMemberChangePasswordActivity.this, dataMessage, Toast.LENGTH_SHORT).show();
                        // Resetting each field fires its text watcher, which hides the matching
                        // clear button because the length becomes zero.
                        inputOldPassword.setText("");
                        inputNewPassword.setText("");
                        inputConfirmPassword.setText("");
                    }
                } else {
                    // A null reply is treated as failure with the generic string resource, since
                    // there is no server text to show.
                    loadingView.dismiss();
                    Toast.makeText(MyCynerixMemberChangePasswordActivity.this, R.string.myaoyou_change_password_fail, Toast.LENGTH_SHORT).show();
                    inputOldPassword.setText("");
                    inputNewPassword.setText("");
                    inputConfirmPassword.setText("");
                }
            }

            @Override
            public void onReceivedGetValidateCode(String dataSpare) {

            }

            @Override
            public void onReceivedCheckValidateCode(String dataMessage) {

            }

            @Override
            public void onReceivedCheckEmailHasRegister(String dataMessage) {

            }

            @Override
            public void onReceivedCheckMobileHasRegister(String dataMessage) {

            }
        });

        inputOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including programmatic setText calls from the clear handlers
                // and failure paths, so the clear button tracks content even when the field is not
                // focused.
                if (inputOldPassword.getText().toString().length() <= 0) {
                    oldPasswordClearBtn.setVisibility(View.INVISIBLE);
                } else {
                    oldPasswordClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        inputOldPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // On focus the hint is blanked and the clear button is shown only if text exists;
                // on blur the hint is restored and the button is hidden whatever the field holds.
                if (focus) {
                    inputOldPassword.setHint("");
                    if (inputOldPassword.getText().toString().length() > 0)
                        oldPasswordClearBtn.setVisibility(View.VISIBLE);
                } else {
                    inputOldPassword.setHint(getString(R.string.myaoyou_old_password_tips));
                    oldPasswordClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        inputNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (inputNewPassword.getText().toString().length() <= 0) {
                    newPasswordClearBtn.setVisibility(View.INVISIBLE);
                } else {
                    newPasswordClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        inputNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    inputNewPassword.setHint("");
                    if (inputNewPassword.getText().toString().length() > 0)
                        newPasswordClearBtn.setVisibility(View.VISIBLE);
                } else {
                    // The new password field restores the registration password hint, not a
                    // separate change-password hint.
                    inputNewPassword.setHint(getString(R.string.myaoyou_register_password_hint));
                    newPasswordClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        inputConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (inputConfirmPassword.getText().toString().length() <= 0) {
                    confirmPasswordClearBtn.setVisibility(View.INVISIBLE);
                } else {
                    confirmPasswordClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        inputConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    inputConfirmPassword.setHint("");
                    if (inputConfirmPassword.getText().toString().length() > 0)
                        confirmPasswordClearBtn.setVisibility(View.VISIBLE);
                } else {
                    // The confirm field likewise restores the registration confirm-password hint
                    // when it loses focus.
                    inputConfirmPassword.setHint(getString(R.string.myaoyou_register_confirm_password_hint));
                    confirmPasswordClearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 提交修改
     */
    public void doSubmit(View view) {
        // Each field needs at least five characters: "abcd" (length 4) shows the short-password
        // toast, while "abcde" passes. The checks run in order old, new, confirm, and only the
        // first failure is reported.
        if (inputOldPassword.getText().length() < 5) {
            Toast.makeText(this, R.string.myaoyou_input_empty_password, Toast.LENGTH_SHORT).show();
        } else if (inputNewPassword.getText().length() < 5) {
            Toast.makeText(this, R.string.myaoyou_input_empty_password, Toast.LENGTH_SHORT).show();
        } else if (inputConfirmPassword.getText().length() < 5) {
            Toast.makeText(this, R.string.myaoyou_input_empty_password, Toast.LENGTH_SHORT).show();
        } else if (inputNewPassword.getText().toString().contains(" ")) {
            Toast.makeText(this, R.string.myaoyou_input_empty_password_empty, Toast.LENGTH_SHORT).show();
        } else {
            String oldPassword = inputOldPassword.getText().toString();
            String newPassword = inputNewPassword.getText().toString();
            String confirmPassword = inputConfirmPassword.getText().toString();
            // The equality check runs after the length and space checks. For example, new "abcde"
            // and confirm "abcdf" both pass the earlier checks and are rejected here.
            if (!newPassword.equals(confirmPassword)) {
                Toast.makeText(this, R.string.myaoyou_confirm_password_error, Toast.LENGTH_SHORT).show();
            } else {
                // The loading view is shown before the request starts; every branch of
                // onReceivedChangePassword dismisses it, so each request is expected to produce
                // one callback.
                showLoadingView();
                // The confirmation is not sent, only the old and new passwords.
                myCynerixControllerImp.memberChangePassword(oldPassword, newPassword);
            }
        }
    }

    /**
     * The View argument is not used; each clear handler just empties its field, and the text
     * watcher then hides the button.
     */
    public void onClearOldPassword(View view) {
        inputOldPassword.setText("");
    }

    public void onClearNewPassword(View view) {
        inputNewPassword.setText("");
    }

    public void onClearConfirmPassword(View view) {
        inputConfirmPassword.setText("");
    }
}
