/*
 * Drives a one-key phone-number login inside MyCynerixLoginActivity. initOneKeyLogin runs after
 * layout, on resume and when the fragment is shown. With a valid pre-login result it binds the
 * auth page at once; otherwise it starts ePreLogin, which is retried once on timeout, and binds on
 * success, while every dead end falls back to the activity's normal login page. bindAuthPage hands
 * this fragment's views and the activity's privacy controls to eAccountLogin, whose success parses
 * a token that goes, with the gyuid, to the view model. The login LiveData then caches the member
 * id and requests user info, and the user LiveData finishes the activity, with the flags
 * preLoginInProgress and loginStarted keeping a second pre-login or binding from starting while
 * one is pending.
 */
package com.cynerix.android.view.myaoyou.login;

import app.cache.DBCacheEntry;

import app.cache.DbCacheManager;

import app.listeners.Cancelable;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.lib_base.data.bean.LoginBean;
import com.cynerix.lib_base.data.bean.User;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.g.gysdk.EloginActivityParam;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.GyPreloginResult;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 一键登录
 *
 * - 模块：myaoyou
 */
public class MyCynerixOneKeyLoginFragment extends BaseFragment<HomeViewModel> implements Cancelable {

    private static final String TAG = "OneKeyLogin";

    private TextView numberTextView;
    private TextView sloganTextView;
    private TextView loginButton;
    private TextView otherLoginButton;

    /**
     * Set before ePreLogin is called and cleared on every callback path, so initOneKeyLogin does
     * not start a second pre-login while one is pending.
     */
    private boolean preLoginInProgress;
    /**
     * Set once eAccountLogin is started. It is cleared when that call fails, when the token or
     * gyuid is missing, when the login result is null or failed, and when the fragment is hidden,
     * so a later initOneKeyLogin binds the auth page again.
     */
    private boolean loginStarted;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The views are kept in fields because bindAuthPage passes them to EloginActivityParam as
        // the number, slogan and login-button views.
        View view = inflater.inflate(R.layout.item_one_key_login, container, false);
        numberTextView = view.findViewById(R.id.number);
        sloganTextView = view.findViewById(R.id.slogan);
        loginButton = view.findViewById(R.id.login_btn);
        otherLoginButton = view.findViewById(R.id.other_login_btn);
        otherLoginButton.setOnClickListener(item -> onOtherLoginClick(item));
        // Posting defers the start until after createView returns. onResume also calls
        // initOneKeyLogin, and the two flags keep the repeat from starting a second pre-login or
        // binding.
        view.post(this::initOneKeyLogin);
        return view;
    }

    @Override
    public void findViews(View view) {

    }

    @Override
    public void cancel() {
        // 模拟点击一键登录按钮
        if (loginButton != null) {
            loginButton.performClick();
        }
    }


    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // Results that arrive while the fragment is hidden are dropped and not handled later.
        mViewModel.getLoginBean().observe(this, new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean loginBean) {
                if (isHidden()) {
                    return;
                }
                handleLoginResult(loginBean);
            }
        });
        mViewModel.getUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                // Login is finished only while this fragment is attached, visible and hosted by
                // MyCynerixLoginActivity. A null user still finishes the login, just without writing
                // the profile flags.
                if (!isAdded() || isHidden() || !(getActivity() instanceof MyCynerixLoginActivity)) {
                    return;
                }
                if (user != null){
                    sharePreferenceHelper.putInt("soldierSubmitState", user.getSoldierSubmitState());
                    sharePreferenceHelper.putInt("soldierAuditState", user.getSoldierAuditState());
                    sharePreferenceHelper.putString("user_phone", user.getMobile());
                }

                ((MyCynerixLoginActivity) getActivity()).finishLogin(true);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            initOneKeyLogin();
            return;
        }
        if (hidden) {
            loginStarted = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHidden()) {
            return;
        }
        initOneKeyLogin();
    }

    /**
     * Runs only when the fragment is hosted by MyCynerixLoginActivity, attached and visible. With
     * a valid stored pre-login result it binds directly; otherwise it starts a pre-login that may
     * retry once, unless one is already running.
     */
    private void initOneKeyLogin() {
        if (!(getActivity() instanceof MyCynerixLoginActivity) || !isAdded() || isHidden()) {
            return;
        }
        MyCynerixLoginActivity loginActivity = (MyCynerixLoginActivity) getActivity();
        if (GYManager.getInstance().isPreLoginResultValid()) {
            LogUtil.i(TAG, "preLogin already valid, bindAuthPage");
            bindAuthPage(loginActivity);
        } else if (!preLoginInProgress) {
            startPreLogin(loginActivity, true);
        }
    }

    /** ePreLogin 超时（毫秒） */
    private static final int PRE_LOGIN_TIMEOUT_MS = 15000;
    /** eAccountLogin 超时（毫秒） */
    private static final int ACCOUNT_LOGIN_TIMEOUT_MS = 12000;

    /**
     * allowRetry is true only for the first attempt and the retry passes false, so each start
     * makes at most two ePreLogin calls. For example, if the first call fails with a timeout, the
     * flag is cleared and startPreLogin(false) is posted; if that call also fails, the timeout
     * toast and the normal login page are shown.
     */
    private void startPreLogin(MyCynerixLoginActivity loginActivity, boolean allowRetry) {
        preLoginInProgress = true;
        LogUtil.i(TAG, "start ePreLogin allowRetry=" + allowRetry + " timeout=" + PRE_LOGIN_TIMEOUT_MS);
        // The loading dialog stays up for the pre-login. Each callback path that reaches the UI
        // thread calls cancelAutoDismiss on it.
        if (loginActivity.cynerixLoadingDialog != null) {
            loginActivity.cynerixLoadingDialog.showState(0, "");
            loginActivity.cynerixLoadingDialog.show();
        }
        GYManager.getInstance().ePreLogin(PRE_LOGIN_TIMEOUT_MS, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse response) {
                LogUtil.i(TAG, "ePreLogin onSuccess:" + response);
                // Cleared before the isAdded check so that a detached fragment does not stay
                // marked as busy.
                preLoginInProgress = false;
                if (!isAdded()) {
                    return;
                }
                // Success alone is not enough: the stored result is checked again, and an invalid
                // one falls back to the normal login page with the timeout toast.
                loginActivity.runOnUiThread(() -> {
                    if (loginActivity.cynerixLoadingDialog != null) {
                        loginActivity.cynerixLoadingDialog.cancelAutoDismiss();
                    }
                    if (GYManager.getInstance().isPreLoginResultValid()) {
                        bindAuthPage(loginActivity);
                    } else {
                        ToastUtil.showTextToast(loginActivity, getString(R.string.one_key_login_timeout));
                        loginActivity.showLoginPage();
                    }
                });
            }

            @Override
            public void onFailed(GYResponse response) {
                LogUtil.e(TAG, "ePreLogin onFailed:" + response);
                if (!isAdded()) {
                    preLoginInProgress = false;
                    return;
                }
                // A timeout on the first attempt retries once, and a null response counts as a
                // timeout (see isTimeoutResponse). Any other failure, or a timeout on the retry,
                // shows the timeout toast and the normal login page.
                if (allowRetry && isTimeoutResponse(response)) {
                    LogUtil.i(TAG, "ePreLogin timeout, retry once");
                    preLoginInProgress = false;
                    loginActivity.runOnUiThread(() -> startPreLogin(loginActivity, false));
                    return;
                }
                preLoginInProgress = false;
                loginActivity.runOnUiThread(() -> {
                    if (loginActivity.cynerixLoadingDialog != null) {
                        loginActivity.cynerixLoadingDialog.cancelAutoDismiss();
                    }
                    ToastUtil.showTextToast(loginActivity, getString(R.string.one_key_login_timeout));
                    loginActivity.showLoginPage();
                });
            }
        });
    }

    /**
     * The pre-login result is re-read here, so a null or invalid one falls back to the normal
     * login page. Privacy text is applied before the loginStarted check, so it is refreshed even
     * when the auth page is already bound.
     */
    private void bindAuthPage(MyCynerixLoginActivity loginActivity) {
        GyPreloginResult preLoginResult = GYManager.getInstance().getPreLoginResult();
        if (preLoginResult == null || !preLoginResult.isValid()) {
            loginActivity.showLoginPage();
            return;
        }

        loginActivity.setPrivacyFromPrelogin(preLoginResult);
        if (loginStarted) {
            return;
        }
        loginStarted = true;

        CheckBox privacyCheckbox = loginActivity.getAgreeCheckBox();
        TextView privacyTextview = loginActivity.getPrivacyText();

        // UI errors are routed to onUiError and clicks on the login button to onLoginClick. The
        // agreement checkbox and privacy text come from the host activity.
        EloginActivityParam param = new EloginActivityParam()
                .setActivity(loginActivity)
                .setNumberTextview(numberTextView)
                .setSloganTextview(sloganTextView)
                .setLoginButton(loginButton)
                .setPrivacyCheckbox(privacyCheckbox)
                .setPrivacyTextview(privacyTextview)
                .setUiErrorListener(msg -> onUiError(loginActivity, msg))
                .setLoginOnClickListener(item -> onLoginClick(loginActivity, item));

        GYManager.getInstance().eAccountLogin(param, ACCOUNT_LOGIN_TIMEOUT_MS, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse response) {
                LogUtil.i(TAG, "eAccountLogin onSuccess:" + response);
                if (!isAdded()) {
                    return;
                }
                // getActivity may be null once the fragment is detached, which is why it is
                // checked before posting.
                Activity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    fragmentActivity.runOnUiThread(() -> handleOneKeyLoginResponse(response));
                }
            }

            @Override
            public void onFailed(GYResponse response) {
                LogUtil.e(TAG, "eAccountLogin onFailed:" + response);
                // Cleared before the isAdded check so that a later initOneKeyLogin can bind again,
                // even when this failure arrives while the fragment is detached.
                loginStarted = false;
                if (!isAdded()) {
                    return;
                }
                Activity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    fragmentActivity.runOnUiThread(() -> {
                        if (loginActivity.cynerixLoadingDialog != null) {
                            loginActivity.cynerixLoadingDialog.cancelAutoDismiss();
                        }
                        // An exit-page response only ends the loading state. Any other failure
                        // shows the response message, or the timeout text when the response is
                        // null.
                        if (isExitLoginResponse(response)) {
                            return;
                        }
                        ToastUtil.showTextToast(fragmentActivity,
                                response != null ? response.getMsg() : getString(R.string.one_key_login_timeout));
                    });
                }
            }
        });
    }

    private boolean isExitLoginResponse(GYResponse response) {
        return response != null && isExitLoginMessage(response.getMsg());
    }

    /**
     * Auto-dismiss is cancelled first. Exit-page messages are then dropped without a toast, and so
     * are empty messages.
     */
    private void onUiError(MyCynerixLoginActivity loginActivity, String msg) {
        LogUtil.e(TAG, "UIErrorListener:" + msg);
        if (!isAdded()) {
            return;
        }
        loginActivity.cynerixLoadingDialog.cancelAutoDismiss();
        if (isExitLoginMessage(msg)) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showTextToast(loginActivity, msg);
        }
    }

    /**
     * If the activity reports that it is not enabled, this passes a tag text to onText and throws
     * IllegalStateException carrying the radio_require_tip text, so the loading dialog is not
     * shown. Otherwise the dialog goes up while the SDK login proceeds.
     */
    private void onLoginClick(MyCynerixLoginActivity loginActivity, View view) {

        if (Objects.nonNull(loginActivity) && !loginActivity.isEnabled()){
            loginActivity.onText("确定并登录-onekey");
            throw new IllegalStateException(getString(R.string.radio_require_tip));
        }
        //展示loading框
        loginActivity.cynerixLoadingDialog.showState(0,"");
        loginActivity.cynerixLoadingDialog.show();
    }

    private void onOtherLoginClick(View view) {
        if (getActivity() instanceof MyCynerixLoginActivity) {
            ((MyCynerixLoginActivity) getActivity()).showLoginPage();
        }
    }

    /**
     * A missing token or gyuid ends this attempt: loginStarted is cleared and the timeout toast is
     * shown. Otherwise the dialog is shown if it is not already visible, and the view model is
     * asked to log in; its answer arrives through the getLoginBean observer.
     */
    private void handleOneKeyLoginResponse(GYResponse response) {
        MyCynerixLoginActivity loginActivity = (MyCynerixLoginActivity) getActivity();
        if (loginActivity == null) {
            return;
        }
        String token = parseTokenFromMsg(response != null ? response.getMsg() : null);
        String gyuid = response != null ? response.getGyuid() : null;
        // token 不写入日志
        LogUtil.i(TAG, "one key login token=" + (TextUtils.isEmpty(token) ? "" : "***") + ", gyuid=" + gyuid);
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(gyuid)) {
            if (loginActivity.cynerixLoadingDialog != null) {
                loginActivity.cynerixLoadingDialog.cancelAutoDismiss();
            }
            loginStarted = false;
            ToastUtil.showTextToast(loginActivity, getString(R.string.one_key_login_timeout));
            return;
        }
        if (loginActivity.cynerixLoadingDialog != null && !loginActivity.cynerixLoadingDialog.isShowing()) {
            loginActivity.cynerixLoadingDialog.showState(0, "");
            loginActivity.cynerixLoadingDialog.show();
        }
        mViewModel.memberLoginByGeTuiOneClick(token, gyuid);
    }

    /**
     * Expects msg to be JSON with a data object holding a token; for example,
     * {"data":{"token":"abc"}} gives "abc". An empty msg, non-JSON text, a missing data object or
     * a missing token all give null.
     */
    private String parseTokenFromMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(msg);
            JSONObject data = obj.optJSONObject("data");
            if (data != null) {
                return data.optString("token", null);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "parseTokenFromMsg error:" + e.getMessage());
        }
        return null;
    }

    /**
     * Auto-dismiss is cancelled before the isAdded check, so it happens even when the fragment is
     * detached. A null or failed result clears loginStarted and shows resultDesc or the retry
     * text. On success the member id is cached and stored, set on the user agent, the header is
     * refreshed and user info is requested; the getUser observer then finishes the login.
     */
    private void handleLoginResult(LoginBean loginBean) {
        BaseActivity baseActivity = (MyCynerixLoginActivity) getActivity();
        if (baseActivity != null && baseActivity.cynerixLoadingDialog != null) {
            baseActivity.cynerixLoadingDialog.cancelAutoDismiss();
        }
        if (!isAdded()) {
            return;
        }
        if (loginBean == null) {
            loginStarted = false;
            ToastUtil.showTextToast(getActivity(), getString(R.string.one_key_login_timeout_retry));
            return;
        }
        if (!loginBean.isSuccess()) {
            loginStarted = false;
            String desc = loginBean.getResultDesc();
            ToastUtil.showTextToast(getActivity(), TextUtils.isEmpty(desc) ? getString(R.string.one_key_login_timeout_retry) : desc);
            return;
        }
        // The member id is saved as a DB cache entry under the MYAOYOU type and MYAOYOU_LOGIN
        // subtype.
        DbCacheManager dbCacheManager = new DbCacheManager(getActivity());
        DBCacheEntry dbCacheEntry = new DBCacheEntry();
        dbCacheEntry.setCacheType(DBCacheType.MYAOYOU.getCode());
        dbCacheEntry.setCacheSubType(DBCacheSubType.MYAOYOU_LOGIN.getCode());
        dbCacheEntry.setCacheValue(loginBean.getMemberID());
        dbCacheManager.saveCache(dbCacheEntry);
        sharePreferenceHelper.putString("user_id", loginBean.getMemberID());
        sharePreferenceHelper.putString("uesr_name", loginBean.getFullName());
        cynerixApplication.getUserAgent().setUserId(loginBean.getMemberID());
        cynerixApplication.refreshHeader();
        mViewModel.addContext(getContext());
        mViewModel.getUserInfo(loginBean.getMemberID());
    }

    /**
     * A null response counts as a timeout. After that the checks run in order: timeout words in
     * the raw message, the same words in errorDesc or metadata when msg parses as JSON, and
     * finally a fixed set of codes. For example, "Request Timed Out" lowercases to "request timed
     * out" and matches "timed out".
     */
    private boolean isTimeoutResponse(GYResponse response) {
        if (response == null) {
            return true;
        }
        String msg = response.getMsg();
        if (!TextUtils.isEmpty(msg)) {
            // "timed out" and "timeout" are both matched on the lowercased text, so any casing
            // matches.
            String lower = msg.toLowerCase(Locale.ROOT);
            if (lower.contains("timeout") || msg.contains("超时") || lower.contains("timed out")) {
                return true;
            }
            // JSON fields are inspected only after the plain-text match has failed.
            try {
                JSONObject obj = new JSONObject(msg);
                String errorDesc = obj.optString("errorDesc");
                String metadata = obj.optString("metadata");
                if (!TextUtils.isEmpty(errorDesc)
                        && (errorDesc.contains("超时") || errorDesc.toLowerCase().contains("timeout"))) {
                    return true;
                }
                if (!TextUtils.isEmpty(metadata)
                        && (metadata.contains("超时") || metadata.toLowerCase().contains("timeout"))) {
                    return true;
                }
            } catch (Exception ignored) {
                // msg 非 JSON 时忽略
            }
        }
        // This is also reached when msg is empty, non-JSON or has no match; these four codes are
        // treated as timeouts too.
        int code = response.getCode();
        return code == 30000 || code == 30001 || code == 30002 || code == -20302;
    }

    /**
     * Parses msg as JSON first and checks for errorCode -20301, metadata equal to 界面退出, or
     * errorDesc containing 退出登录页面. If parsing fails or nothing matches, the same markers are
     * searched for as plain substrings of the raw text.
     */
    private boolean isExitLoginMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        try {
            JSONObject obj = new JSONObject(msg);
            if (obj.optInt("errorCode", 0) == -20301) {
                return true;
            }
            if ("界面退出".equals(obj.optString("metadata"))) {
                return true;
            }
            String errorDesc = obj.optString("errorDesc");
            if (!TextUtils.isEmpty(errorDesc) && errorDesc.contains("退出登录页面")) {
                return true;
            }
        } catch (Exception ignored) {
            // msg 非 JSON 时用字符串匹配
        }
        return msg.contains("\"errorCode\":-20301")
                || msg.contains("退出登录页面")
                || msg.contains("界面退出");
    }

    @Override
    public void initData() {

    }

}
