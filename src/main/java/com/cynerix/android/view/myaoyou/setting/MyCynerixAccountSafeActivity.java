/*
 * Builds the account-and-security screen, which shows the masked phone number, the account name
 * and the WeChat binding state, and routes each settings row to its own page, dialog or action.
 * initData reads the stored phone and requests the binding state, whose callback recolours the
 * WeChat row. Tapping the WeChat row either opens the unbind dialog or starts a WeChat login and
 * polls a shared flag through the handler. Constants.isOfflineMode is set while the screen lives
 * and cleared in onDestroy, and Constants.isDebugLog is read here as the bound state.
 */
package com.cynerix.android.view.myaoyou.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.AttrIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.dialog.UnbindWechatDialog;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.util.WeChatLoginHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.userInfo.UpPhone;
import com.cynerix.android.view.widget.SettingItemLayout;
import app.common.UiHelper;
import com.cynerix.lib_base.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyCynerixAccountSafeActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {
    private Dialog dialog;

    public static MyCynerixAccountSafeActivity instance;
    private IWXAPI wxApi;
    private TextView firstLabel, secondLabel, thirdLabel;
    private RelativeLayout firstLayout, secondLayout, thirdLayout;
    private SettingItemLayout phoneItem, accountItem, passwordItem, wechatItem, serviceItem;
    private String phone;

    /**
     * Only applies the enter/exit transition when the caller is an Activity, since a plain Context
     * has no pending transition to override.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCynerixAccountSafeActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(AttrIds.attrIdJ, AttrIds.attrIdK);
        }
    }

    /**
     * Makes the polling start once per instance, so returning from the pages opened here does not
     * queue it again.
     */
    private boolean firstResume = true;
    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            // Start polling once the screen is first shown.
            handler.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityAccountSafe);
        baseTitleBar.setVisibility(View.GONE);
        // This static reference points at the latest instance and is cleared in onDestroy.
        instance = this;

        init();
    }

    /**
     * 初始化view
     */
    @Override
    public void initViews() {
        phoneItem = findViewById(ResourceIds2.settingPhone);
        phoneItem.setOnClickListener(this);
        accountItem = findViewById(ResourceIds2.settingAccount);
        showAccountDescription();
        accountItem.setOnClickListener(this);
        passwordItem = findViewById(ResourceIds2.settingPassword);
        passwordItem.setOnClickListener(this);
        wechatItem = findViewById(ResourceIds2.settingWechat);
        wechatItem.setOnClickListener(this);
        serviceItem = findViewById(ResourceIds2.settingUnsubscribe);
        serviceItem.setOnClickListener(this);

        firstLabel = findViewById(ResourceIds2.labelFirst);
        firstLayout = findViewById(ResourceIds2.layoutFirst);
        secondLabel = findViewById(ResourceIds2.labelSecond);
        secondLayout = findViewById(ResourceIds2.layoutSecond);
        thirdLabel = findViewById(ResourceIds2.labelThird);
        thirdLayout = findViewById(ResourceIds2.layoutThird);

        firstLayout.setOnClickListener(this);
        secondLayout.setOnClickListener(this);
        thirdLayout.setOnClickListener(this);
    }

    /**
     * Shows "已绑定" in one colour when bound and "立即绑定" in another when not, so a single boolean
     * drives both text and colour.
     */
    public void updateWeChatItem(Boolean bindOrNo) {
        wechatItem.setDescriptionWithColor(bindOrNo ? "已绑定" : "立即绑定", ViewUtils.getColor2(this, bindOrNo ? ColorOrDimenIds.colorIdUpperH : ColorOrDimenIds.colorIdLowerN));
    }

    /**
     * Queries binding for the stored phone, which initData must read first, and hands the result
     * to onBindStateLoaded.
     */
    public void loadBindState() {
        WeChatLoginHelper.getInstance(this).bindWeChat(phone,value->onBindStateLoaded((Boolean) value));
    }


    @Override
    protected String getTitleText() {
        return "账号与安全";
    }

    @Override
    public void initData() {
        // Stays true until onDestroy resets it, so other code that reads it sees this screen as
        // open.
        Constants.isOfflineMode = true;

        wxApi = WXAPIFactory.createWXAPI(this, Settings.weixinAppID, true);
        wxApi.registerApp(Settings.weixinAppID);
        phone = sharePreferenceHelper.getString("user_phone", "");
        // Skips masking when nothing is stored or the literal text "null" was saved.
        if (!phone.equals("") && !phone.equals("null")) {
            // Needs at least 11 characters: "13812345678" becomes "138****5678", keeping the first
            // three and the last four digits.
            String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            phoneItem.setDescription(maskedPhone);
        }
        loadBindState();
    }

    /**
     * Counts handler polls; onClick resets it to 0 before each new WeChat login so the new round
     * gets its full five tries.
     */
    private int retryCount = 0;
    private void onBindStateLoaded(Boolean bindOrNo) {
        updateWeChatItem(bindOrNo);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 103 matches the phone-change launch in onClick, and the other screen must
        // return 104 with a "newPhone" extra of at least 11 characters for the same masking.
        if (requestCode == 103 && resultCode == 104) {
            String num = data.getStringExtra("newPhone");
            num = num.substring(0, 3) + "****" + num.substring(7, 11);
            phoneItem.setDescription(num);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.isOfflineMode = false;
        // Clears the static reference only if it still points here, so a newer instance created
        // first is not wiped.
        if (instance == this) {
            instance = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // Drops pending polls so the handler does not show a dialog for a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() ==ResourceIds2.settingPhone) {
            Intent intent = new Intent(this, UpPhone.class);
            // Passes the already masked description as the old phone, not the raw stored number.
            intent.putExtra("oldPhone", phoneItem.getDescription());
            startActivityForResult(intent, 103);
        } else if (v.getId() == ResourceIds2.settingAccount) {
            showConfirmDialog(getWindow().getDecorView()
                    , String.format(getString(AppResourceIds.callServiceMessage), "400-000-0000"), ""
                    , getString(AppResourceIds.buttonPositive),
                    getString(AppResourceIds.buttonNegative), null,
                    () -> {
                        callServicePhone();
                    },
                    () -> {

                    }
            );
        } else if (v.getId() == ResourceIds2.settingPassword) {
            PageRouter.show(this, MyCynerixUpDataPasswordActivity.class);
        } else if (v.getId() ==ResourceIds2.settingWechat) {

            if (UiHelper.isWeChatInstalled(this)) {
                // A true flag means WeChat counts as bound here, so the tap offers unbinding
                // instead of a new login.
                if (Constants.isDebugLog) {
                    showCallDialog(true);
                    return;
                }
                retryCount = 0;
                // Removing queued polls before posting a new one keeps only one polling chain
                // running even on repeated taps.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 500);
                refreshBindState();
                return;
            }
            ToastUtil.showTextToast(getActivityContext(), "请先安装微信");
        } else if (v.getId() ==ResourceIds2.settingUnsubscribe) {
            PageRouter.show(this, MyCynerixUnsubscribeActivity.class);
        }


    }

    private void refreshBindState() {
        WeChatLoginHelper.getInstance(this).login();
    }

    private void callServicePhone() {
        SystemUtils.callPhone(this, "4000000000");
    }

    /**
     * The loading dialog stays up until onUnbindFinished hides it, whatever the result.
     */
    private void startUnbind() {
        cynerixLoadingDialog.setContent(0, "");
        cynerixLoadingDialog.show();
        WeChatLoginHelper.getInstance(this).unbindWeChat(UserSessionManager.getInstance(this).getUserId(),
                value->onUnbindFinished((Boolean) value)
        );
    }

    /**
     * Only a successful unbind resets the row and clears the bound flag; on failure the old state
     * stays and just the toast differs.
     */
    private void onUnbindFinished(Boolean success) {
        cynerixLoadingDialog.hideLoading();
        if (success) {
            updateWeChatItem(false);
            Constants.isDebugLog = false;
        }
        ToastUtil.showTextToast(getActivityContext(), success ? "解绑成功" : "解绑失败");
    }
    private void showCallDialog(boolean isBinded){
        // Returns early while a dialog is showing, so repeated triggers from the handler or taps
        // never stack dialogs.
        if (dialog != null && dialog.isShowing())return;
        dialog = new UnbindWechatDialog.Builder(this)
.setCallback(value->onCallDialogResult(isBinded, (String) value))
        .build()
        .show(isBinded)
        .getDialog();
    }

    /**
     * The dialog callback either unbinds, when it was opened as bound, or dials the service line;
     * the dialog is dismissed in both cases.
     */
    private void onCallDialogResult(boolean isBinded, String content) {
        if (isBinded) {
            startUnbind();
        } else {
            SystemUtils.callPhone(getActivityContext(), "400-000-0000");
        }
        dialog.dismiss();
    }

    // Checks the flag every 500 ms, at most five times.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Example: with the flag never set, polls run at counts 1 to 5, and after the
                    // fifth no message is posted, about 2.5 s after the first.
                    retryCount++;
                    // Once the flag is seen the dialog opens and polling stops without
                    // rescheduling.
                    if(Constants.isShowAd) {
                        showCallDialog(false);
                        return;
                    }
                    if (retryCount < 5) {
                        handler.sendEmptyMessageDelayed(1, 500);
                    }

                default:
                    break;
            }
        }
    };


    /**
     * 显示账号描述信息
     */
    private void showAccountDescription() {
        // Leaves the layout's default description when the stored account name is empty.
        String accountName = UserSessionManager.getInstance(this).getAccountName();
        if (TextUtil.isNotEmpty(accountName)) {
            accountItem.setDescription(accountName);
        }
    }
}
