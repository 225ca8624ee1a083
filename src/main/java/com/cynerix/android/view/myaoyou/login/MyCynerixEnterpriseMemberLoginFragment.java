/*
 * Runs the enterprise-member login screen: the user picks a partner enterprise from a bottom
 * popup, types account and password, and submits. Taps arrive in onClick. Partner-list and login
 * requests go through HomeViewModel, and their LiveData replies come back through observeViewModel
 * into handlePartnerListResult, handleLoginResult and handleUserInfo. A successful login stores
 * the member ID in the DB cache and preferences, then requests user info, and that reply finishes
 * the login activity. The shared isFirstClickLogin flag blocks a second submit while a request is
 * pending, and several casts require the host to be MyCynerixLoginActivity.
 */
package com.cynerix.android.view.myaoyou.login;

import app.cache.DBCacheEntry;
import app.cache.DbCacheManager;

import app.listeners.Cancelable;
import app.listeners.TextCallback;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.model.adapter.electronicInvoice.EleInvoiceTypeAdapter;
import com.cynerix.android.model.myaoyou.PartnerLoginEnterVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.login.forgetpassword.MyCynerixForgetPasswordActivity;
import com.cynerix.android.view.myaoyou.regist.MyCynerixRegistActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.lib_base.data.bean.Result;
import com.cynerix.lib_base.data.bean.User;
import com.cynerix.lib_base.utils.ToastUtils;
import com.gs.keyboard.SecurityEditText;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.links.AppUtils;
import app.links.PasswordEncryptor;
import app.ui.dialog.CustomDialog;
import app.ui3.TipPopup;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Implements Cancelable so that cancel() carries out the real login request; attemptLogin calls it
 * only after every input check has passed.
 */
public class MyCynerixEnterpriseMemberLoginFragment extends BaseFragment<HomeViewModel>
        implements Serializable, View.OnClickListener, Cancelable {

    /**
     * Client for the third-party login SDK, created and registered with Settings.weixinAppID in
     * initData; startWeixinLogin reads it, so initData must run before that button is tapped.
     */
    private IWXAPI api;
    private AppUtils commonTool;

    private TextView tvSelectEnterpriseMember;
    private RelativeLayout rlSelectEnterpriseMember;
    private EditText etAccount;
    private ImageView tvAccountClear;
    private SecurityEditText etPassword;
    private TextView btnGotoForgetPassword;
    private ImageView btnPasswordClear;
    private TextView btnSubmit;
    private TextView btnGotoRegist;
    private ImageView ivWeixinLogin;
    private RelativeLayout llFrame;

    private TextView tvTourismAgreementFirst;
    private TextView tvTourismAgreementSecond;

    /**
     * Partner list cached after the first successful fetch, so later taps on the selector reopen
     * the popup without another request.
     */
    private List<PartnerLoginEnterVo> mPartnerLoginEnterVoList;
    /**
     * Enterprise chosen in the popup; attemptLogin refuses to submit while it is null, and
     * cancel() sends its partner ID with the credentials.
     */
    private PartnerLoginEnterVo mPartnerLoginEnterVo;

    /**
     * Submit gate: cleared in cancel() when a request starts, and set back to true on each
     * validation failure and on every login outcome, so a double tap cannot send two requests.
     */
    private boolean isFirstClickLogin = true;
    // number of failed password attempts
    private int isLoginTimes=0;

    @Override
    public void initData() {
        // Uses the agreement text views bound in initViews, so initViews must already have run or
        // these setOnClickListener calls would hit null fields.
        commonTool = new AppUtils();
        api = WXAPIFactory.createWXAPI(getActivity(), Settings.weixinAppID, true);
        api.registerApp(Settings.weixinAppID);
        // Both agreement links open the same in-app web screen and differ only in the "url" extra.
        tvTourismAgreementFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                intent.putExtra("url", "http://portal.travel.example/about");
                startActivity(intent);
            }
        });
        tvTourismAgreementSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                intent.putExtra("url", "https://portal.travel.example/licens.html");
                startActivity(intent);
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return setupViews(inflater.inflate(ResourceIdsMain.fragment_enterprise_member_login, container, false));
    }

    @Override
    public void initViews( View view) {

        tvSelectEnterpriseMember = view.findViewById(ResourceIds2.tv_select_enterprise_member);
        rlSelectEnterpriseMember = view.findViewById(ResourceIds2.rl_select_enterprise_member);
        tvAccountClear = view.findViewById(ResourceIds2.iv_account_clear);
        etAccount = view.findViewById(ResourceIds2.et_account);
        etPassword = view.findViewById(ResourceIds2.et_password);
        btnGotoForgetPassword = view.findViewById(ResourceIds2.btn_goto_forget_password);
        btnPasswordClear = view.findViewById(ResourceIds2.btn_password_clear);
        btnSubmit = view.findViewById(ResourceIds2.btn_submit);
        btnGotoRegist = view.findViewById(ResourceIds2.btn_goto_regist);
        ivWeixinLogin = view.findViewById(ResourceIds2.iv_weixin_login);
        llFrame = view.findViewById(ResourceIds2.ll_frame);

        tvTourismAgreementFirst = view.findViewById(ResourceIds2.tv_tourism_agreement_first);
        tvTourismAgreementSecond = view.findViewById(ResourceIds2.tv_tourism_agreement_second);

        // All these clicks go to this fragment's onClick, which tells the views apart by
        // reference.
        rlSelectEnterpriseMember.setOnClickListener(this);
        tvAccountClear.setOnClickListener(this);
        btnPasswordClear.setOnClickListener(this);
        btnGotoForgetPassword.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnGotoRegist.setOnClickListener(this);
        ivWeixinLogin.setOnClickListener(this);

        // One watcher serves both fields; it re-checks both on every edit, so the clear icons
        // always match the current text.
        etAccount.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
    }

    /**
     * Shows the cached list right away if it has at least one entry; otherwise shows the loading
     * dialog and asks the view model, and handlePartnerListResult opens the popup when the reply
     * arrives.
     */
    private void loadAndShowPartnerList() {
        if (mPartnerLoginEnterVoList != null && mPartnerLoginEnterVoList.size() > 0) {
            showPartnerPopup();
        } else {
            cynerixLoadingDialog.setContent(0, "");
            cynerixLoadingDialog.show();
            mViewModel.getPartnerLoginEnterList();
        }
    }

    private void attemptLogin() {
        // 登录数据输入检查
        if (mPartnerLoginEnterVo == null) {
            ((MyCynerixLoginActivity) getActivity()).showToast("请选择企业");
            isFirstClickLogin = true;
            return;
        }
        // Each early return in these checks resets isFirstClickLogin, so the user can fix the
        // input and tap submit again.
        if (etAccount.getText().toString().trim() == null || etAccount.getText().toString().trim().equals("")) {
            ((MyCynerixLoginActivity) getActivity()).showToast(getResources().getString(AppResourceIds.account_empty_hint));
            isFirstClickLogin = true;
            return;
        }

        if (etPassword.getText().toString().trim() == null || etPassword.getText().toString().trim().equals("")) {
            ((MyCynerixLoginActivity) getActivity()).showToast(getResources().getString(AppResourceIds.password_empty_hint));
            isFirstClickLogin = true;
            return;
        }

        // Reached only with valid input; a false flag here means a request from an earlier tap is
        // still pending, so this tap is dropped.
        if (!isFirstClickLogin) {
            return;
        }

        if (!isAdded()){
            return;
        }

        // When the host is a TextCallback that reports isEnabled() false, a label is handed to
        // onText and the login stops; it goes ahead only if the host is not a TextCallback or
        // reports true.
        if (getActivity() instanceof TextCallback){
            final TextCallback textCallback = (TextCallback) getActivity();
            if (!textCallback.isEnabled()){
                textCallback.onText("确定并登录-" + "enterprise");
                return;
            }
        }

        cancel();
    }

    private void startWeixinLogin() {
        // Constants.isTestMode is set to true further down, just before the request is sent, so
        // while it stays true any later tap returns here without another request.
        if (Constants.isTestMode) {
            return;
        }

        // If the SDK's app is not installed, a non-cancelable dialog with a single dismiss button
        // is shown and no request is made.
        if (!api.isWXAppInstalled()) {
            CustomDialog dialog = new CustomDialog.Builder(getActivity())
                    .setMessage(getString(AppResourceIds.weixin_not_installed))
                    .setNegativeButton(getString(AppResourceIds.dialog_confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            dialog.setCancelable(false);
            dialog.show();
            return;
        }

        // The loading dialog belongs to the activity, not the fragment, and nothing in this method
        // dismisses it.
        final MyCynerixLoginActivity activity = (MyCynerixLoginActivity) getActivity();
        activity.cynerixLoadingDialog.setContent(0, "");
        activity.cynerixLoadingDialog.show();
        Constants.isTestMode = true;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req);
    }

    private void handleLoginResult(Result result) {
        // The dialog is closed first so that every branch below, whether success or failure,
        // leaves no spinner on screen.
        cynerixLoadingDialog.dismissLoading();
        if (result == null) {
            ToastUtils.showTextToast(getActivity(), "登录失败");
            isFirstClickLogin = true;
            return;
        }
        // Success saves the member ID as a MYAOYOU/MYAOYOU_LOGIN cache row and in preferences,
        // sets it on the user agent, refreshes the header, and asks for user info;
        // isFirstClickLogin is not reset here, and handleUserInfo resets it later.
        if (result.isSuccess()) {
            DbCacheManager dbCacheManager = new DbCacheManager(getActivity());
            DBCacheEntry cacheEntry = new DBCacheEntry();
            cacheEntry.setCacheType(DBCacheType.MYAOYOU.getCode());
            cacheEntry.setCacheSubType(DBCacheSubType.MYAOYOU_LOGIN.getCode());
            cacheEntry.setCacheValue(result.getMemberID());
            dbCacheManager.insert(cacheEntry);
            sharePreferenceHelper.putString("user_id", result.getMemberID());
            sharePreferenceHelper.putString("uesr_name", result.getFullName());
            cynerixApplication.getUserAgent().setUserId(result.getMemberID());
            cynerixApplication.refreshHeader();

            mViewModel.addContext(cynerixApplication);
            mViewModel.getUserInfo(result.getMemberID());

        } else if (!result.isSuccess() && result.getResultCode().intValue() == -1 && isAdded()) {
            isFirstClickLogin = true;
            ((BaseActivity) getActivity()).showTipPopup(llFrame, getResources().getString(AppResourceIds.account_not_registered), "", "重新输入", "立即注册", null, new TipPopup.ActionListener() {
                public void onAction() {
                    etAccount.setText("");
                    etPassword.setText("");
                }
            }, new TipPopup.ActionListener() {
                public void onAction() {
                    Intent activity = new Intent(getActivity(), MyCynerixRegistActivity.class);
                    commonTool.startActivityWithAnim(getActivity(), activity);
                }
            });
        } else if (!result.isSuccess() && result.getResultCode().intValue() == -2 && isAdded()) {
            isFirstClickLogin = true;
            isLoginTimes++;
            if (isLoginTimes >=3) {
                if (!isAdded()){
                    return;
                }
                ((BaseActivity) getActivity()).showTipPopup(llFrame, getResources().getString(AppResourceIds.password_error_too_many), "", "重新输入", "立即找回", null, new TipPopup.ActionListener() {
                    public void onAction() {
                        etAccount.setText("");
                        etPassword.setText("");
                    }
                }, new TipPopup.ActionListener() {
                    public void onAction() {
                        if (!isAdded()){
                            return;
                        }
                        Intent activity = new Intent(getActivity(), MyCynerixForgetPasswordActivity.class);
                        commonTool.startActivityWithAnim(getActivity(), activity);
                    }
                });
            } else {
                ToastUtils.showTextToast(getActivity(),
                        String.valueOf(getResources().getString(AppResourceIds.password_error)));
            }
        } else if (!result.isSuccess() && result.getResultCode().intValue() == -3 && isAdded()) {
            //工号未注册
            isFirstClickLogin = true;
            ToastUtils.showTextToast(getActivity(), "企业未注册您填写的工号");
        } else {
            isFirstClickLogin = true;
            ToastUtils.showTextToast(getActivity(), "登录失败");
        }

    }

    /**
     * The parameter hides the field of the same name; a non-null reply is stored in the field, and
     * even an empty list is stored, but showPartnerPopup then shows nothing because it needs at
     * least one entry.
     */
    private void handlePartnerListResult(List mPartnerLoginEnterVoList) {
        cynerixLoadingDialog.dismissLoading();
        if (mPartnerLoginEnterVoList != null) {
            this.mPartnerLoginEnterVoList = mPartnerLoginEnterVoList;
            showPartnerPopup();
        } else {
            ToastUtils.showTextToast(getActivity(), "列表请求失败");
        }
    }

    private void handleUserInfo(User user) {
        // If the activity was started with the "updata_pwd" extra holding that same value, the
        // home screen is opened before the login activity finishes.
        if (isAdded() && getActivity().getIntent() != null && "updata_pwd".equals(getActivity().getIntent().getStringExtra("updata_pwd"))) {
            startActivity(new Intent(getActivity(), HomeActivity.class));
        }
        isFirstClickLogin = true;
        if (isAdded()) {
            ((MyCynerixLoginActivity) getActivity()).finishLogin(true);
        }
    }

    private void showPartnerPopup() {
        // Needs a non-empty list and an attached fragment; otherwise nothing happens, not even the
        // dimming.
        if (mPartnerLoginEnterVoList != null && mPartnerLoginEnterVoList.size() > 0 && isAdded()) {
            final MyCynerixLoginActivity loginActivity = (MyCynerixLoginActivity) getActivity();
            loginActivity.setWindowAlpha(0.5f);
            View view = View.inflate(getActivity(), ResourceIdsMain.popup_partner_list, null);
            ListView ll = (ListView) view.findViewById(ResourceIds2.lv_partner_list);
            // Restores the check mark on reopening: only the entry whose partner ID matches the
            // current choice is flagged. With no choice, or a partner ID of 0, the flags stay as
            // they were.
            if (mPartnerLoginEnterVo != null && mPartnerLoginEnterVo.getPartnerID() != 0) {

                for (int i = 0; i < mPartnerLoginEnterVoList.size(); i++) {
                    if (mPartnerLoginEnterVoList.get(i).getPartnerID() == mPartnerLoginEnterVo.getPartnerID()) {
                        mPartnerLoginEnterVoList.get(i).setChoose(true);
                    } else {
                        mPartnerLoginEnterVoList.get(i).setChoose(false);
                    }
                }
            }

            EleInvoiceTypeAdapter eleInvoiceTypeAdapter = new EleInvoiceTypeAdapter(getActivity(), mPartnerLoginEnterVoList, 1);
            ll.setAdapter(eleInvoiceTypeAdapter);
            // Focusable popup at full width, anchored to the bottom of the activity's content;
            // setting a background drawable lets an outside tap dismiss it.
            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(ExtraResourceIds.popup_window_anim);
            popupWindow.showAtLocation(loginActivity.getContentLayout(), Gravity.BOTTOM, 0, 0);
            ll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The picked entry is flagged, but flags on other entries are only cleared the
                    // next time the popup opens, by the loop above.
                    mPartnerLoginEnterVo = mPartnerLoginEnterVoList.get(position);
                    mPartnerLoginEnterVo.setChoose(true);
                    tvSelectEnterpriseMember.setText(mPartnerLoginEnterVo.getPartnerName());
                    popupWindow.dismiss();
                    loginActivity.setWindowAlpha(1.0f);
                }
            });
            // Dismissing the popup by any route, including an outside tap, restores full window
            // alpha, since the item-click path is not the only way it closes.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    loginActivity.setWindowAlpha(1.0f);
                }
            });
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!etAccount.getText().toString().equals("")) {
                tvAccountClear.setVisibility(View.VISIBLE);
            } else {
                tvAccountClear.setVisibility(View.GONE);
            }

            if (!etPassword.getText().toString().equals("")) {
                btnPasswordClear.setVisibility(View.VISIBLE);
            } else {
                btnPasswordClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    @Override
    public void cancel() {
        // Clearing the gate first makes attemptLogin drop repeat taps from now until a result, or
        // one of the early exits below, sets it back.
        isFirstClickLogin = false;
        ((MyCynerixLoginActivity) getActivity()).common.hideSoftInput();
        String mShowPsd = null;
        try {
            // The trimmed password is encrypted before any network call; if encryption throws,
            // control goes to the catch blocks and no request is sent.
            mShowPsd = PasswordEncryptor.getInstance(getActivity()).encrypt(etPassword.getText().toString().trim());
            cynerixLoadingDialog.setContent(0, "");
            cynerixLoadingDialog.show();

            // A restricted phone number stops the login after the loading dialog is shown, so it
            // is dismissed again here. isFirstClickLogin is set back to true on this path.
            if (commonTool.isBlackPhone(etAccount.getText().toString(), getActivity())) {
                isFirstClickLogin = true;
                cynerixLoadingDialog.dismissLoading();
                ToastUtils.showTextToast(getActivity(), String.valueOf(getResources().getString(AppResourceIds.account_login_restricted)));
                return;
            }

            // The account is trimmed for the request but not for the restricted-number check
            // above, and mPartnerLoginEnterVo is non-null here only because attemptLogin checked
            // it.
            mViewModel.addContext(cynerixApplication);
            mViewModel.getPartnerLogin(etAccount.getText().toString().trim(), mShowPsd, mPartnerLoginEnterVo.getPartnerID());

        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onClick(View v) {
        if (v == rlSelectEnterpriseMember) {
            loadAndShowPartnerList();
        } else if (v == tvAccountClear) {
            etAccount.setText("");
        } else if (v == btnPasswordClear) {
            etPassword.setText("");
        } else if (v == btnGotoForgetPassword) {
            if (isAdded()) {
                ((BaseActivity) getActivity()).common.hideSoftInput();
                Intent activity = new Intent(getActivity(), MyCynerixForgetPasswordActivity.class);
                commonTool.startActivityWithAnim(getActivity(), activity);
            }
        } else if (v == btnSubmit) {
            attemptLogin();
        } else if (v == btnGotoRegist) {
            if (isAdded()) {
                ((BaseActivity) getActivity()).common.hideSoftInput();
                // When this screen was itself opened with the EXCHANGE code, finishing it returns
                // to the screen that opened it. Otherwise registration is started for a result,
                // carrying that same code.
                if (getActivity().getIntent().getIntExtra(RequestCodeEnum.EXCHANGE.toString(),
                        0) == RequestCodeEnum.EXCHANGE.getCode()) {
                    commonTool.finishWithAnim(getActivity());
                    return;
                }
                Intent activity = new Intent(getActivity(), MyCynerixRegistActivity.class);
                activity.putExtra(RequestCodeEnum.EXCHANGE.toString(), RequestCodeEnum.EXCHANGE.getCode());
                commonTool.startActivityForResultWithAnim(getActivity(), activity,
                        RequestCodeEnum.EXCHANGE.getCode());
            }
        } else if (v == ivWeixinLogin) {
            startWeixinLogin();
        }

    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // The three observers form one chain: the partner-list reply feeds the popup, the login
        // reply can trigger the user-info request, and the user-info reply ends the login.
        mViewModel.getPartnerLoginEnterVoList().observe(this, list->handlePartnerListResult((List) list));
        mViewModel.getPartnerLoginBean().observe(this,result -> handleLoginResult((Result) result));
        mViewModel.getUser().observe(this,user -> handleUserInfo((User) user));

    }
}
