/*
 * Lets a logged-in user change their password, then logs them out and sends them to the login
 * screen. Watchers on the two inputs swap a disabled button for the real submit button once both
 * fields are non-empty. Submitting checks the new password, encrypts both passwords, and passes
 * them with the user id to the view model. The observed result either shows an inline toast with
 * the server's description, or opens a dialog whose countdown runs on message 51 while message 50,
 * three seconds later, clears stored login data, finishes and opens login. A RESULT_OK from the
 * forgot-password screen takes the same success path.
 */
package com.cynerix.android.view.myaoyou.setting;

import app.listeners.FinishClickListener;
import app.listeners.SimpleTextWatcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.PasswordValidator;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.login.forgetpassword.MyCynerixForgetPasswordActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.lib_base.data.bean.Result;
import com.cynerix.lib_base.utils.LogUtil;

import app.database.ManagerMsgCleaner;
import app.database.ManagerSettingsCleaner;
import app.links.AppUtils;
import app.links.PasswordEncryptor;
import app.member.MemberApiClient;

/**
 * Lint's leak warning for the anonymous Handler below is suppressed; its pending messages are
 * removed in onDestroy instead.
 */
@SuppressLint("HandlerLeak")
public class MyCynerixUpDataPasswordActivity extends BaseActivity<HomeViewModel>{

    public MyCynerixUpDataPasswordActivity self;

    private RelativeLayout toastLayout;
    private TextView toastText;
    /**
     * Kept apart from handler so that clearing toast callbacks in showToast cannot cancel the
     * countdown or logout messages.
     */
    private final Handler toastHandler = new Handler();
    private ImageView backButton,toastCloseButton;
    private TextView countdownText,updateDialogText,forgetPasswordText;
    private EditText oldPasswordInput,newPasswordInput;
    private Button disabledSubmitButton,submitButton;
    private RelativeLayout updateDialogLayout;
    private MemberApiClient loadingDialog = null;
    private AppUtils jumpHelper;
    private boolean oldPasswordFilled = false; // 输入框是否填充标记
    private boolean newPasswordFilled = false; // 输入框是否填充标记
    private int newPasswordLength; // 新密码长度
    /**
     * Starting value for the success-dialog countdown, decremented by each message 51.
     */
    private int countdownSeconds  = 3;
    /**
     * Result of the last update call, set in the observer.
     */
    private boolean updateSuccess;

    /**
     * 设置密码更新对话框显示
     */
    private void setUpdateDialogVisible(boolean isShow) {
        // Showing the dialog also starts the countdown immediately by posting the first message
        // 51.
        if(isShow){
            LogUtil.log("1showUpPWDDialog--isShow"+isShow);
            ViewHelper.setVisibilityAll(View.VISIBLE, updateDialogLayout,updateDialogText);
            handler.sendEmptyMessage(51);
        }else{
            LogUtil.log("2showUpPWDDialog--isShow"+isShow);
            ViewHelper.setVisibilityAll(View.GONE, updateDialogLayout,updateDialogText);
        }
    }

    /**
     * Bound to the looper of the thread that builds the activity. Message 50 ends the flow by
     * logging out and opening login; message 51 updates the countdown text once a second.
     */
    private final Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 50:
                    setUpdateDialogVisible(false);
                    // Stored credentials are cleared before the login screen is opened, so it
                    // starts with the user id set to "0".
                    clearLoginInfo();
                    finish();
                    goLogin(null);
                    break;
                case 51:
                    // Trace: starting at 3, the text reads 3, 2, 1 and 0 one second apart; the
                    // next message sees -1 and stops rescheduling.
                    if(countdownSeconds >=0){
                        countdownText.setText(countdownSeconds + "秒后，返回登录");
                        countdownSeconds --;
                        handler.sendEmptyMessageDelayed(51, 1000);
                    }else{
                        handler.removeMessages(51);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init() so that the view lookups for the fields below find their
        // widgets.
        setContentView(R.layout.activity_update_password);
        baseTitleBar.setVisibility(View.GONE);
        loadingDialog = new MemberApiClient(this);
        jumpHelper = new AppUtils();
        self = this;
        init();
    }

    /**
     * 更新密码按钮状态
     */
    private void updateSubmitButtons(){
        // The disabled button stands in while either field is empty; only submitButton gets a
        // click listener.
        if(oldPasswordFilled && newPasswordFilled) {
            disabledSubmitButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }else{
            disabledSubmitButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        }
    }

    private void onSubmitClick(View view) {

        // Both values are trimmed, so surrounding spaces are not part of what is sent; only the
        // new password is checked locally.
        String oldPassword = oldPasswordInput.getText().toString().trim();
        String newPassword = newPasswordInput.getText().toString().trim();
        if(!PasswordValidator.isValidPassword(newPassword)) {
            // A rejected new password shows the inline toast and sends nothing.
            showToast(getResources().getString(R.string.a_0446_cynerix));
            return;
        }
        try {
            // Both passwords are encrypted before the request; if encryption or the call throws,
            // the stack trace is printed and nothing is shown to the user.
            String oldPasswordEncrypt = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(oldPassword);
            String newPasswordEncrypt = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(newPassword);
            mViewModel.updatePassWord(UserSessionManager.getInstance(this).getUserId(), oldPasswordEncrypt, newPasswordEncrypt);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onToastCloseClick(View view) {
        setToastVisibility(View.GONE);
    }

    /**
     * Resets the stored profile strings to empty and the user id to "0", both in preferences and
     * in the user agent. It then refreshes the request headers so later calls carry the cleared
     * id, and finally clears local message and settings data.
     */
    public void clearLoginInfo() {
        sharePreferenceHelper.putString("user_name", "");
        sharePreferenceHelper.putString("uesr_email", "");
        sharePreferenceHelper.putString("user_phone", "");
        sharePreferenceHelper.putString("user_id", "0");
        cynerixApplication.getUserAgent().setUserId("0");
        // Refresh request headers after clearing login info
        cynerixApplication.refreshHeader();
        new ManagerMsgCleaner(cynerixApplication).clearManagerMsg();
        //删除本地保存的用户设置信息
        new ManagerSettingsCleaner(cynerixApplication).clearSettings();
    }

    /**
     * Either way the layout is made visible or gone at once at zero alpha, then animated over 300
     * ms to 0.95 when showing, or held at 0 when hiding.
     */
    public void setToastVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            toastLayout.setAlpha(0f); // Start fully transparent
            toastLayout.setVisibility(visibility);
            toastLayout.animate()
                    .alpha(0.95f)
                    .setDuration(300);
        } else {
            toastLayout.setAlpha(0f); // Start fully transparent
            toastLayout.setVisibility(visibility);
            toastLayout.animate()
                    .alpha(0)
                    .setDuration(300);
        }
    }

    public void showToast(String text) {
        toastText.setText(text);
        // An empty text hides the toast at once; any other text shows it and schedules a hide
        // after 3 seconds. An earlier pending hide is cancelled, so each toast stays for its own
        // 3 seconds.
        if (text.equals("")) {
            setToastVisibility(View.GONE);
        } else {
            setToastVisibility(View.VISIBLE);
            toastHandler.removeCallbacksAndMessages(null);
            toastHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setToastVisibility(View.GONE);
                }
            }, 3000);
        }

    }



    @Override
    public void observeData() {
        super.observeData();
        // Each posted Result drives the screen: a failure shows its description and keeps the
        // success dialog hidden, and a success opens the dialog and queues logout three seconds
        // later.
        mViewModel.getUpdatePasswordBean().observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                updateSuccess = result.isSuccess();
                if(!updateSuccess){
                    showToast(result.getResultDesc());
                    ViewHelper.setVisibilityAll(View.GONE, updateDialogLayout, updateDialogText);
                }else{
                    setUpdateDialogVisible(true);
                    // Message 50 arrives at about the moment the countdown shows 0.
                    handler.sendEmptyMessageDelayed(50, 3000);
                }


            }
        });
    }

    @Override
    public void bindListeners() {
        oldPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty treats only null or zero-length text as empty, so spaces alone
                // count as filled here even though they are trimmed on submit.
                oldPasswordFilled = !TextUtils.isEmpty(s);
                updateSubmitButtons();
            }
        });

        newPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                newPasswordLength = s.toString().length();
                newPasswordFilled = !TextUtils.isEmpty(s);
                updateSubmitButtons();
            }
        });

        submitButton.setOnClickListener(this::onSubmitClick);
        toastCloseButton.setOnClickListener(this::onToastCloseClick);
        backButton.setOnClickListener(new FinishClickListener(this));
        // 忘记密码
        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyCynerixForgetPasswordActivity.class);
                intent.putExtra("title", getResources().getString(R.string.a_00152_cynerix));
                // Request code 52 is the one onActivityResult checks to treat a successful reset
                // as a finished password change.
                startActivityForResult(intent, 52);
            }
        });
    }

    /**
     * The view argument is not used, and message 50 passes null. The login activity is started
     * through jumpHelper with the NEED_LOGIN request code and an "updata_pwd" extra.
     */
    public void goLogin(View v) {
        Intent intent = new Intent(this, MyCynerixLoginActivity.class);
        intent.putExtra("updata_pwd", "updata_pwd");
        jumpHelper.startActivityForResult(this, intent, RequestCodeEnum.NEED_LOGIN.getCode());
    }

    @Override
    public void initViews() {
        // Each lookup casts to the widget type its field expects, so an id bound to a different
        // widget type fails here with a ClassCastException.
        toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
        toastText = (TextView) findViewById(R.id.toastText);
        backButton = (ImageView) findViewById(R.id.backButton);
        oldPasswordInput = (EditText) findViewById(R.id.oldPasswordInput);
        newPasswordInput = (EditText) findViewById(R.id.newPasswordInput);
        disabledSubmitButton = (Button) findViewById(R.id.disabledSubmitButton);
        submitButton = (Button) findViewById(R.id.submitButton);
        countdownText = (TextView) findViewById(R.id.countdownText);
        updateDialogText = (TextView) findViewById(R.id.updateDialogText);
        updateDialogLayout = (RelativeLayout) findViewById(R.id.updateDialogLayout);
        countdownText = (TextView) findViewById(R.id.countdownText);
        toastCloseButton = (ImageView) findViewById(R.id.toastCloseButton);
        forgetPasswordText = (TextView)findViewById(R.id.forgetPasswordText);
    }

       @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 52 counts; any other result leaves this screen as it was.
        if(requestCode == 52 && resultCode == Activity.RESULT_OK){
            LogUtil.log("2requestCode=="+requestCode+",resultCode=="+resultCode);
            setUpdateDialogVisible(true);
            handler.sendEmptyMessageDelayed(50, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除所有消息确保不会继续执行
        if(handler!=null){
            // Drops pending 50 and 51 messages so that no logout, finish or login launch runs
            // after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }

    }
}
