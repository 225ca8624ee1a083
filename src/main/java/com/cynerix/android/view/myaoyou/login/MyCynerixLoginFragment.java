/*
 * Runs the account-and-password login screen and its side paths to registration, password recovery
 * and WeChat authorization. A submit tap checks both fields, then either calls cancel() or, when
 * the host is a TextCallback that reports not enabled, hands the host a fixed text instead.
 * cancel() encrypts the password, rejects blocked numbers, runs Verification, and only from its
 * callback shows the loading dialog and asks the view model to log in. observeViewModel routes the
 * login result to handleLoginResult, which on success saves the member ID and requests user info;
 * that answer reaches handleUserInfo, which saves profile fields and finishes the host's login.
 * isFirstClickLogin is shared by all these steps to block repeat submits, and isLoginTimes counts
 * wrong-password results so that the third and later show a popup instead of a toast.
 */
package com.cynerix.android.view.myaoyou.login;

import app.cache.DBCacheEntry;
import app.cache.DbCacheManager;

import app.listeners.Cancelable;
import app.listeners.SimpleTextWatcher;
import app.listeners.TextCallback;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.settings.Verification;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.login.forgetpassword.MyCynerixForgetPasswordActivity;
import com.cynerix.android.view.myaoyou.regist.MyCynerixRegistActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.lib_base.data.bean.LoginBean;
import com.cynerix.lib_base.data.bean.User;
import com.cynerix.lib_base.utils.ToastUtil;
import com.gs.keyboard.SecurityEditText;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.dialog.CustomDialog;
import app.ui3.TipPopup;
import app.links.AppUtils;
import app.links.PasswordEncryptor;

import java.io.Serializable;

/**
 * 账户登录
 */
public class MyCynerixLoginFragment extends BaseFragment<HomeViewModel> implements Serializable, Cancelable {
    private EditText etAccount;
    private SecurityEditText etPassword;
    private ImageView btnPasswordClear, btnAccountClear;
    private TextView btnSubmit, btnGotoForgetPassword, btnGotoRegist;
    private ImageView ivWeixinLogin;//微信登录
    private TextView tvTourismAgreementFirst, tvTourismAgreementSecond;
    private RelativeLayout llFrame;


    /**
     * Blocks duplicate submits. cancel() clears it, and every failure branch of handleLoginResult
     * and the end of handleUserInfo set it again, as does the blocked-account return in cancel().
     * The catch inside cancel() does not set it again.
     */
    private boolean isFirstClickLogin = true;//是否可以响应登录按钮点击
    //记录登陆次数
    private int isLoginTimes;
    AppUtils commonTool = new AppUtils();
    /**
     * Created and registered in createView and used by onWeixinLoginClick, so it stays null until
     * a view has been created while attached.
     */
    private IWXAPI api;


    /**
     * When the fragment is not added, the bare inflated view is returned and no view field or
     * listener is set; otherwise every lookup and listener below runs before the view is handed
     * back.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(ResourceIdsMain.fragment_myaoyou_login, container, false);
        if(!isAdded()){
            return view;
        }
        etAccount = (EditText) view.findViewById(ResourceIds2.et_account);
        etPassword = (SecurityEditText) view.findViewById(ResourceIds2.et_password);

        // One watcher serves both fields and rechecks both on each change, so typing in either one
        // updates both clear buttons.
        etAccount.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);

        btnPasswordClear = (ImageView) view.findViewById(ResourceIds2.btn_password_clear);
        btnAccountClear = (ImageView) view.findViewById(ResourceIds2.btn_account_clear);

        btnSubmit = (TextView) view.findViewById(ResourceIds2.btn_submit);
        btnGotoForgetPassword = (TextView) view.findViewById(ResourceIds2.btn_goto_forget_password);
        btnGotoRegist = (TextView) view.findViewById(ResourceIds2.btn_goto_regist);
        ivWeixinLogin = (ImageView) view.findViewById(ResourceIds2.iv_weixin_login);
        llFrame = (RelativeLayout) view.findViewById(ResourceIds2.ll_frame);

        tvTourismAgreementFirst = (TextView) view.findViewById(ResourceIds2.tv_tourism_agreement_first);
        tvTourismAgreementSecond = (TextView) view.findViewById(ResourceIds2.tv_tourism_agreement_second);

        TextView viewById = (TextView) view.findViewById(ResourceIds2.tv_one_key_login);
        // The one-key-login link may be absent from the layout, hence the null check; when present
        // its tap goes to onCloseClick, which only acts if the host is MyCynerixLoginActivity.
        if(viewById!=null){
            viewById.setOnClickListener(this::onCloseClick);
        }

        btnGotoRegist.setOnClickListener(this::onRegistClick);
        btnGotoForgetPassword.setOnClickListener(this::onForgetPasswordClick);

        btnPasswordClear.setOnClickListener(this::onPasswordClearClick);
        btnAccountClear.setOnClickListener(this::onAccountClearClick);

        tvTourismAgreementFirst.setOnClickListener(this::onAboutClick);
        tvTourismAgreementSecond.setOnClickListener(this::onLicenseClick);
        ivWeixinLogin.setOnClickListener(this::onWeixinLoginClick);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty checks come before the isFirstClickLogin test, so they run and show
                // their toast on every tap, and each of them sets the flag back to true before
                // returning.
                if (etAccount.getText() == null || etAccount.getText().toString().equals("")) {
                    ((MyCynerixLoginActivity) getActivity()).showToast(getResources().getString(AppResourceIds.login_account_empty));
                    isFirstClickLogin = true;
                    return;
                }
                if (etPassword.getText().toString().equals("")) {
                    ((MyCynerixLoginActivity) getActivity()).showToast(getResources().getString(AppResourceIds.login_password_empty));
                    isFirstClickLogin = true;
                    return;
                }

                // Only a tap while the flag is true and the fragment is attached goes on; cancel()
                // clears the flag first thing, so further taps stop here until some result path
                // sets it again.
                if(!isFirstClickLogin||!isAdded()){
                    return;
                }
                // A TextCallback host that is enabled gets the login started here; one that is not
                // enabled receives the fixed text and no login starts. Any other host logs in
                // directly.
                if(getActivity() instanceof TextCallback){
                    TextCallback cancelable =
                            (TextCallback) getActivity();
                    if(cancelable.isEnabled()){
                        cancel();
                    }else{
                        cancelable.onText("确定并登录-login");
                    }
                }else{
                    cancel();
                }

            }
        });
        // The app ID comes from Settings; registering it here is what lets onWeixinLoginClick
        // later send its auth request through api.
        api = WXAPIFactory.createWXAPI(getActivity(), Settings.weixinAppID, true);
        api.registerApp(Settings.weixinAppID);

        return view;

    }

    private void onCloseClick(View v) {
        if(getActivity() instanceof  MyCynerixLoginActivity){
            MyCynerixLoginActivity activity = (MyCynerixLoginActivity) getActivity();
            activity.showOneKeyLogin();
        }
    }

    private void onRegistClick(View v) {
        if(!isAdded()){
            return ;
        }
        // 退出键盘
        ((BaseActivity) getActivity()).common.hideKeyboard();
        // If this screen was itself opened with the EXCHANGE extra equal to EXCHANGE's code, it
        // just closes with animation rather than stacking another register screen; otherwise
        // registration opens for a result, tagged with that same extra and request code.
        if (getActivity().getIntent().getIntExtra(RequestCodeEnum.EXCHANGE.toString(), 0) == RequestCodeEnum.EXCHANGE.getCode()) {
            commonTool.finishWithAnim(getActivity());
            return;
        }
        Intent intent = new Intent(getActivity(), MyCynerixRegistActivity.class);
        //标记回调码
        intent.putExtra(RequestCodeEnum.EXCHANGE.toString(), RequestCodeEnum.EXCHANGE.getCode());
        commonTool.startActivityForResultWithAnim(getActivity(), intent, RequestCodeEnum.EXCHANGE.getCode());
    }

    private void onForgetPasswordClick(View v) {
        if(!isAdded()){
            return;
        }
        // 退出键盘
        ((BaseActivity) getActivity()).common.hideKeyboard();
        Intent intent = new Intent(getActivity(), MyCynerixForgetPasswordActivity.class);
        commonTool.startActivityWithAnim(getActivity(), intent);
    }

    /**
     * Emptying the text also fires textWatcher, which hides this button as well.
     */
    private void onPasswordClearClick(View v) {
        //处理清除密码监听
        etPassword.setText("");
        btnPasswordClear.setVisibility(View.GONE);
    }

    private void onAccountClearClick(View v) {
        //处理清除用户名监听
        etAccount.setText("");
        btnAccountClear.setVisibility(View.GONE);
    }

    private void onAboutClick(View v) {
        OldWapTempActivity.launch(getActivity(), "http://account.example/about");
    }

    private void onLicenseClick(View v) {
        OldWapTempActivity.launch(getActivity(), "https://account.example/licens.html");
    }

    /**
     * While Constants.isTestMode is true the tap does nothing, and this method sets it to true
     * just before sending the request, so later taps return at once unless it is set back to
     * false.
     */
    private void onWeixinLoginClick(View v) {
        // 跳转微信授权登录
        if (Constants.isTestMode)
            return;
        // Without the WeChat app installed, a dialog that can't be cancelled by back or outside
        // touch is shown, and its only button closes it through DismissDialogListener.
        if (!api.isWXAppInstalled()) {
            CustomDialog dialog = new CustomDialog.Builder(getActivity())
                    .setMessage(getString(AppResourceIds.weixin_not_installed))
                    .setNegativeButton(getString(AppResourceIds.dialog_confirm), new DismissDialogListener(this))
                    .create();
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        MyCynerixLoginActivity activity = (MyCynerixLoginActivity) getActivity();
        // Casts the host to MyCynerixLoginActivity with no instanceof check, unlike onCloseClick.
        activity.cynerixLoadingDialog.setContent(0, "");
        activity.cynerixLoadingDialog.show();
        Constants.isTestMode = true;
        // Builds an auth request with the snsapi_userinfo scope and a fixed state string and hands
        // it to the SDK; nothing in this method dismisses the loading dialog shown above.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req);
    }
    //文本监听

    TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!etAccount.getText().toString().equals("")) {
                btnAccountClear.setVisibility(View.VISIBLE);
            } else {
                btnAccountClear.setVisibility(View.GONE);
            }
            if (!etPassword.getText().toString().equals("")) {
                btnPasswordClear.setVisibility(View.VISIBLE);
            } else {
                btnPasswordClear.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Starts the actual login despite the name. The password is encrypted before the
     * blocked-number check, so a throw from encryption skips both that check and verification and
     * ends in the catch.
     */
    @Override
    public void cancel(){
        isFirstClickLogin = false;
        //退出键盘
        ((MyCynerixLoginActivity) getActivity()).common.hideKeyboard();
        try {
            //加密密码
            PasswordEncryptor encryptor = PasswordEncryptor.getInstance(getActivity());
            final String encryptedPassword = encryptor.encrypt(etPassword.getText().toString());
            if (commonTool.isBlackPhone(etAccount.getText().toString(), getActivity())) {
                ToastUtil.showTextToast(getActivity(), String.valueOf(getResources().getString(AppResourceIds.login_account_blocked)));
                // A blocked account sets the flag again before returning, so submit stays
                // available.
                isFirstClickLogin = true;
                return;
            }
            // The request starts only from the onValidate callback; its result, message and
            // validate arguments are not read, so any call to onValidate proceeds to the login.
            Verification.create(getActivity(), Verification.Style.DEFAULT).validate(new Verification.SimpleListener() {
                @Override
                public void onValidate(String result, String message, String validate) {
                    // The callback may arrive after the fragment has been detached; with no
                    // activity there is nothing to post to. Posting to the UI thread lets the
                    // callback come from any thread while the dialog and fields are touched
                    // safely.
                    FragmentActivity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Neither the loading dialog nor the login starts once detached. The
                            // password sent is the value encrypted at submit time, while the
                            // account is read again at this point.
                            if (isAdded()) {
                                cynerixLoadingDialog.setContent(0, "");
                                cynerixLoadingDialog.show();
                                mViewModel.login(etAccount.getText().toString(), encryptedPassword);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void observeViewModel() {
        // Both observers use this fragment as lifecycle owner, so values are delivered only while
        // it is at least started; the login result leads to getUserInfo, whose answer comes back
        // through the second observer.
        mViewModel.getLoginBean().observe(this, new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean loginBean) {
                handleLoginResult(loginBean);
            }
        });
        mViewModel.getUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                handleUserInfo(user);
            }
        });
    }


    /**
     * Chooses a branch by result: null gives a failure toast; -2 means wrong password, -1 an
     * unregistered account, -4 a too-simple password, and success with code 0 saves the login.
     * Anything else, including success with a nonzero code or a known failure code while detached,
     * shows the server's resultDesc.
     */
    private void handleLoginResult(LoginBean loginBean) {
        cynerixLoadingDialog.dismissLoading();
        BaseActivity activity = (BaseActivity) getActivity();
        if (loginBean == null) {
            ToastUtil.showTextToast(getActivity(), String.valueOf(getResources().getString(AppResourceIds.login_failed)));
            isFirstClickLogin = true;
        } else if (!loginBean.isSuccess() && loginBean.getResultCode() == -2 && isAdded()){
            isFirstClickLogin = true;
            // The count lives on the fragment and nothing in this class resets it: the first and
            // second -2 results give a toast, and the third and every later one show the popup
            // instead.
            isLoginTimes++;
            if (isLoginTimes < 3) {
                ToastUtil.showTextToast(getActivity(), String.valueOf(getResources().getString(AppResourceIds.login_password_error)));
            } else if(isAdded()) {
                String title = getResources().getString(AppResourceIds.login_password_error_limit);
                String msg = "";
                String actionText1 = "重新输入";
                String actionText2 = "立即找回";
                String helpUrl = null;
                // The popup is anchored on llFrame; its first action empties both fields, and its
                // second opens password recovery only while still attached.
                activity.showTipPopup(llFrame, title, msg, actionText1, actionText2, helpUrl, new TipPopup.ActionListener() {
                    @Override
                    public void onAction() {
                        //action1
                        etAccount.setText("");
                        etPassword.setText("");
                    }
                }, new TipPopup.ActionListener() {
                    @Override
                    public void onAction() {
                        if(!isAdded()){
                            return ;
                        }
                        //action2
                        Intent intent = new Intent(getActivity(), MyCynerixForgetPasswordActivity.class);
                        commonTool.startActivityWithAnim(getActivity(), intent);
                    }
                });
            }

        } else if (!loginBean.isSuccess() && loginBean.getResultCode() == -1 && isAdded()) {
            isFirstClickLogin = true;
            // Same popup shape as the wrong-password case, but its second action opens
            // registration, without an attachment check.
            String title = getResources().getString(AppResourceIds.login_account_not_registered);
            String msg = "";
            String actionText1 = "重新输入";
            String actionText2 = "立即注册";
            String helpUrl = null;
            if(isAdded()) {
                activity.showTipPopup(llFrame, title, msg, actionText1, actionText2, helpUrl, new TipPopup.ActionListener() {
                    @Override
                    public void onAction() {
                        //action1
                        etAccount.setText("");
                        etPassword.setText("");
                    }
                }, new TipPopup.ActionListener() {
                    @Override
                    public void onAction() {
                        //action2
                        Intent intent = new Intent(getActivity(), MyCynerixRegistActivity.class);
                        commonTool.startActivityWithAnim(getActivity(), intent);
                    }
                });
            }

        } else if (!loginBean.isSuccess() && loginBean.getResultCode() == -4 && isAdded()) {
            isFirstClickLogin = true;

             if(isAdded()){
                 // Clearing the password is posted to the field's message queue rather than done
                 // at once; the recovery screen receives a title extra explaining why it was
                 // opened.
                 etPassword.post(() -> clearPassword());
                 Intent intent = new Intent(getActivity(), MyCynerixForgetPasswordActivity.class);
                 String title = "登录密码过于简单，安全性较低，为了您的账户安全，请输入手机号完成验证";
                 intent.putExtra("title", title);
                 commonTool.startActivityWithAnim(getActivity(), intent);
                }
        } else if (loginBean.isSuccess() && loginBean.getResultCode() == 0 && isAdded()) {
            //----------------加入数据库----------------
            DbCacheManager cacheManager = new DbCacheManager(getActivity());
            // Saves the member ID in three places: a DB cache entry typed MYAOYOU with subtype
            // MYAOYOU_LOGIN, the user_id preference (with the full name under uesr_name), and the
            // application's user agent, then refreshes the header.
            DBCacheEntry entry = new DBCacheEntry();
            entry.setType(DBCacheType.MYAOYOU.getCode());
            entry.setSubType(DBCacheSubType.MYAOYOU_LOGIN.getCode());
            entry.setValue(loginBean.getMemberID());
            cacheManager.insert(entry);
            sharePreferenceHelper.putString("user_id",
                    loginBean.getMemberID());
            sharePreferenceHelper.putString("uesr_name",
                    loginBean.getFullName());
            cynerixApplication.getUserAgent().setUserId(loginBean.getMemberID());
            cynerixApplication.refreshHeader();
            // The flag is not set back in this branch; handleUserInfo does that once the user info
            // request answers through the second observer.
            mViewModel.addContext(getContext());
            mViewModel.getUserInfo(loginBean.getMemberID());
        } else {
            ((MyCynerixLoginActivity) getActivity()).showToast(loginBean.getResultDesc());
            isFirstClickLogin = true;
        }
    }

    private void clearPassword() {
        etPassword.setText("");
    }

    private void handleUserInfo(User user) {
        // A null user skips only the profile fields; the flag reset and the host's finishLogin
        // below still run.
        if (user != null) {
            //保存登陆者信息到系统内
            sharePreferenceHelper.putString("member_id_no_encrypt", user.getMemberId());
            sharePreferenceHelper.putInt("soldierSubmitState", user.getSoldierSubmitState());
            sharePreferenceHelper.putInt("soldierAuditState", user.getSoldierAuditState());
            sharePreferenceHelper.putString("user_phone", user.getMobile());

        }

        // When the screen was opened with the updata_pwd extra equal to that same string, the home
        // screen is started before the host's login finishes.
        if (isAdded() && getActivity().getIntent() != null && "updata_pwd".equals(getActivity().getIntent().getStringExtra("updata_pwd"))) {

            Intent intent = new Intent(getActivity(), HomeActivity.class);
            startActivity(intent);
        }
        isFirstClickLogin = true;
        // The flag is reset whether or not the fragment is attached, but finishLogin(true) is only
        // called while it is.
        if(isAdded()){
            MyCynerixLoginActivity activity = (MyCynerixLoginActivity) getActivity();
            activity.finishLogin(true);
        }
    }

}
