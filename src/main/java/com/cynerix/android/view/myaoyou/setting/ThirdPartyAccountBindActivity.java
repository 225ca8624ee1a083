/*
 * Shows the account binding page, where only the first row has click behaviour. Each resume asks
 * WeChatLoginHelper for the bind state of the session's phone number and shows "已绑定" or "立即绑定".
 * Tapping that row needs the app named by SystemUtils.APP.WECHAT to be installed; when
 * Constants.isDebugLog is true it opens a confirm dialog, and otherwise it starts the helper's
 * login. The confirm dialog either unbinds by user id or dials a phone number, and a successful
 * unbind sets Constants.isDebugLog to false, so the next tap goes to login.
 */
package com.cynerix.android.view.myaoyou.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.dialog.UnbindWechatDialog;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.WeChatLoginHelper;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.SettingItemLayout;
import com.cynerix.lib_base.utils.ToastUtils;

/**
 * 第三方账户绑定
 */
public class ThirdPartyAccountBindActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    /**
     * These are assigned in initListeners, not initViews; secondBindItem and thirdBindItem get
     * this listener, but onClick does nothing for them.
     */
    SettingItemLayout wechatBindItem, secondBindItem, thirdBindItem;
    Dialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (findViewById(R.id.action_bar_action_btn) != null)
            findViewById(R.id.action_bar_action_btn).setVisibility(View.GONE);
        setContentView(R.layout.activity_third_party_account_bind);
        initPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so the label reflects a bind made in another screen.
        loadBindState();
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.gj_account_bind_state);
    }

    @Override
    public void initViews() {

    }

    private void loadBindState(){
        String mobile = UserSessionManager.getInstance(this).getUserPhone();
        WeChatLoginHelper.getInstance(this).bindWeChat(mobile,
                boolResult -> onBindStateLoaded((Boolean) boolResult));
    }

    private void onBindStateLoaded(Boolean result){
        // A true result shows "已绑定"; false shows "立即绑定".
        wechatBindItem.setDescription(result ? "已绑定" : "立即绑定");
    }

    @Override
    public void initListeners() {
        // The rows are looked up here because initViews is empty, and the click handler reads
        // these fields.
        wechatBindItem = (SettingItemLayout) findViewById(R.id.item_wechat_bind);
        secondBindItem = (SettingItemLayout) findViewById(R.id.item_second_bind);
        thirdBindItem = (SettingItemLayout) findViewById(R.id.item_third_bind);
        ViewHelper.setClickListeners(this,
                wechatBindItem,
                secondBindItem,
                thirdBindItem);
    }

    private void onUnbindResult(Boolean result){
        // This dismisses cynerixLoadingDialog, but nothing on this page shows it.
        cynerixLoadingDialog.dismiss();

        //提示解绑结果
        ToastUtils.showTextToast(this, result ? "解绑成功" : "解绑失败");

        //更新描述信息
        if (result){
            wechatBindItem.setDescription("立即绑定");
            // Turning the flag off sends the next tap on the row to login instead of the unbind
            // dialog.
            Constants.isDebugLog = false;
        }
    }

    /**
     * The string result is ignored; isUnbind, captured when the dialog was built, decides between
     * unbinding and dialing.
     */
    private void onConfirmResult(boolean isUnbind, String result){
        if (isUnbind){
            unbindAccount();
        } else {
            SystemUtils.callPhone(this, "4000000000");
        }
        // The dialog is dismissed in both branches, after the unbind request or the dial has been
        // started.
        confirmDialog.dismiss();
    }

    private void unbindAccount(){
        String userId = UserSessionManager.getInstance(this).getUserId();
        WeChatLoginHelper.getInstance(this).unbindWeChat(userId,
                result -> onUnbindResult((Boolean) result));
    }

    /**
     * A new dialog is built on each call unless the previous one is still showing, and its Dialog
     * is kept so onConfirmResult can dismiss it.
     */
    private void showConfirmDialog(boolean isUnbind){
        //如果dialog正在展示，就不在展示
        if (confirmDialog != null && confirmDialog.isShowing())
            return;

        confirmDialog = new UnbindWechatDialog.Builder(this)
                .setCallback(result -> onConfirmResult(isUnbind, (String) result))
                .build()
                .show(isUnbind)
                .getDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_wechat_bind){
            // Without the app installed, only a toast is shown, and neither unbinding nor login is
            // attempted.
            if (SystemUtils.isAppInstalled(this, SystemUtils.APP.WECHAT)){
                //已绑定时弹出窗口，解除绑定或者放弃
                if (Constants.isDebugLog)
                    showConfirmDialog(true);
                else
                    WeChatLoginHelper.getInstance(this).login();
            } else {
                ToastUtils.showTextToast(this, "请先安装微信");
            }
        }
    }
}
