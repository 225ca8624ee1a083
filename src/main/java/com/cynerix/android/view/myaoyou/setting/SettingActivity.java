/*
 * Builds the settings screen: onCreate reads the traffic-guide flag and calls initPage, which
 * assigns the views in initViews before initListeners wires clicks, restores switch states from
 * sharePreferenceHelper and starts the version check. Switch changes and the traffic-guide confirm
 * write the same preference keys that initListeners reads back on the next visit. The version
 * check runs asynchronously and, when a newer build is reported, takes over the version row's
 * click. In debug builds, five quick taps on that row open an environment picker that clears the
 * session, stores a new base address and ends the process.
 */
package com.cynerix.android.view.myaoyou.setting;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.common.DeviceHelper;
import app.links.AppUtils;
import version.VersionChecker;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.settings.DialogRouter;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.dialog.BasePopup;
import com.cynerix.android.dialog.InputPopup;
import com.cynerix.android.model.VersionVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.EducationGuidActivity;
import com.cynerix.android.view.myaoyou.MyCynerixFeedbackActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.widget.SettingItemLayout;
import com.cynerix.android.view.widget.SlideSwitchButton;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.lib_base.data.local.IpManager;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtils;

public class SettingActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private AppUtils accountHelper;
    private PopupWindow popupWindow = null;

    private SettingItemLayout versionItem;
    private BasePopup logoutDialog;
    private BasePopup versionUpdateDialog;

    /**
     * provincialFlowSwitch is stored under "provincial_flow_btn_is_check" (default false);
     * messagePushSwitch is stored under "MESSAGE_PUSH" (default true).
     */
    private SlideSwitchButton provincialFlowSwitch, messagePushSwitch;
    private RelativeLayout trafficGuideLayout, trafficGuideContent, trafficGuideBody;
    private ImageView trafficGuideImage;
    private TextView trafficGuideText;
    /**
     * Stays false when the intent has no extras, and also when the "isShowTrafficGulide" key is
     * absent, because Bundle.getBoolean defaults to false.
     */
    private boolean showTrafficGuide;

    //debug模式下使用的字段
    private AlertDialog environmentDialog;
    /**
     * The order matters because index 0 is the preselected choice in showEnvironmentDialog and the
     * confirm handler maps each name to an address by string comparison.
     */
    String[] environmentNames = {"研发环境", "测试环境", "预览环境", "生产环境"};
    /**
     * A sliding window of the last five version-row tap times, oldest at index 0; checkRapidClicks
     * shifts it and resets it.
     */
    long[] clickTimes = new long[5];
    /**
     * Reset to 0 each time the dialog is built so it matches the preselected first item even when
     * the user confirms without choosing.
     */
    private int selectedEnvIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_cynerix_setting_common);
        baseTitleBar.setVisibility(View.GONE);

        accountHelper = new AppUtils();
        if(getIntent().getExtras() != null){
            showTrafficGuide = getIntent().getExtras().getBoolean("isShowTrafficGulide");
        }

        initPage();
        // This must come after initPage, since trafficGuideLayout is only assigned in initViews.
        trafficGuideLayout.setVisibility(showTrafficGuide ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the logout row appears or disappears after the user comes back
        // from logging in or from a page that cleared the session.
        findViewById(R.id.llLayoutMyaoyouSettingLogout).setVisibility(UserSessionManager.getInstance(this).isLoggedIn()
                ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    public void loadVersionInfo() {
        // The arrow and red dot start hidden; only showVersionInfo turns them on, and only when
        // the callback reports a newer version code.
        versionItem.setRightArrowVisibility(View.GONE);
        findViewById(R.id.version_new_dot).setVisibility(View.GONE);
        VersionChecker versionChecker = new VersionChecker(this);
        versionChecker
                .setCallback(newestVersion -> showVersionInfo(newestVersion))
                .check();
    }

    /**
     * Setting the switch also fires ProvincialFlowListener, so AppUtils.enableImageScale is
     * updated along with the stored flag before the guide overlay is hidden.
     */
    private void onProvincialFlowConfirm(View v) {
        provincialFlowSwitch.setChecked(true);
        sharePreferenceHelper.putBoolean("provincial_flow_btn_is_check", true);

        trafficGuideLayout.setVisibility(View.GONE);
    }

    /**
     * 点击监听事件
     */
    @Override
    public void initListeners() {
        findViewById(R.id.account_safe_item_tab).setOnClickListener(this);

        //省流量设置
        provincialFlowSwitch.setOnCheckedChangeListener(new ProvincialFlowListener());
        // The listener is attached before setChecked, so restoring the saved value also pushes it
        // into AppUtils.enableImageScale.
        provincialFlowSwitch.setChecked(sharePreferenceHelper.getBoolean("provincial_flow_btn_is_check", false));

        //清除缓存
        findViewById(R.id.clear_cache_item_tab).setOnClickListener(this);
        ((SettingItemLayout)findViewById(R.id.clear_cache_item_tab)).setDescription(AppUtils.getCacheSizeText(this));

        //好评一下
        findViewById(R.id.good_feedback_item_tab).setOnClickListener(this);

        versionItem = findViewById(R.id.version_item_tab);
        versionItem.setOnClickListener(this);
        // Shows the installed version name first; showVersionInfo may later replace it with the
        // newer version's display text.
        versionItem.setDescription(SystemUtils.getVersionName(this));

        findViewById(R.id.feedback_item_tab).setOnClickListener(this);
        findViewById(R.id.about_us_item_tab).setOnClickListener(this);
        findViewById(R.id.help_item_tab).setOnClickListener(this);

        //安全设置
        findViewById(R.id.safe_learn_item_tab).setOnClickListener(this);
        findViewById(R.id.about_cynerix_item_tab).setOnClickListener(this);
        //版权声明
        findViewById(R.id.item_copyright_declaration).setOnClickListener(this);
        //隐私设置
        findViewById(R.id.item_privacy_setting).setOnClickListener(this);

        //消息推送
        messagePushSwitch.setOnCheckedChangeListener(this::onMessagePushChanged);
        // Pushing stays on by default when nothing has been saved yet.
        messagePushSwitch.setChecked(sharePreferenceHelper.getBoolean("MESSAGE_PUSH", true));

        //省流量设置弹窗关闭
        trafficGuideText.setOnClickListener(this::onTrafficGuideClose);

        //省流量设置弹窗确认
        trafficGuideImage.setOnClickListener(this::onProvincialFlowConfirm);

        // This must run last, because showVersionInfo uses versionItem, which is assigned a few
        // lines above.
        loadVersionInfo();
    }

    private void onMessagePushChanged(CompoundButton v, boolean isChecked) {
        sharePreferenceHelper.putBoolean("MESSAGE_PUSH", isChecked);
    }

    private void onTrafficGuideClose(View v) {
        trafficGuideLayout.setVisibility(View.GONE);
    }

    /**
     * 去登录
     */
    public void goLogin(View v){
        Intent intent = new Intent(this, MyCynerixLoginActivity.class);
        // Started for a result with the NEED_LOGIN code so that onActivityResult can continue to
        // the account-safety page after a successful login.
        accountHelper.startForResult(this, intent, RequestCodeEnum.NEED_LOGIN.getCode());
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        provincialFlowSwitch = (SlideSwitchButton)findViewById(R.id.provinical_flow);
        messagePushSwitch = (SlideSwitchButton)findViewById(R.id.message_push);

        trafficGuideLayout = (RelativeLayout)findViewById(R.id.traffic_guide_layout);
        trafficGuideContent = (RelativeLayout)trafficGuideLayout.findViewById(R.id.login_bg);
        trafficGuideBody = (RelativeLayout)trafficGuideLayout.findViewById(R.id.guide_body);

        trafficGuideImage = (ImageView)trafficGuideLayout.findViewById(R.id.traffic_guide_image);
        trafficGuideText = (TextView)trafficGuideLayout.findViewById(R.id.traffic_guide_text);
    }

    /**
     * 退出
     */
    public void myaoyou_setting_logout(View v){
        // The popup is built and shown only once; later taps re-show the same instance, whose
        // callback clears the session, calls deleteAppIcon, dismisses the popup and finishes this
        // screen.
        if (logoutDialog == null){
            logoutDialog = new InputPopup.Builder(this)
                    .setCallback(logoutPopup -> logoutAndExit((PopupWindow) logoutPopup))
                    .build()
                    .show("");
        } else {
            logoutDialog.showPopup();
        }
    }

    /**
     * If the result is null, has no version or is not newer, only the local version name is shown.
     * For example, local code 120 against remote 121 shows the dot, the arrow and the remote
     * display text, saves 120 as "app_version_code", and replaces the version row's click listener
     * so taps open the update dialog instead of the debug tap counter in onClick.
     */
    private void showVersionInfo(VersionVo newestVersion) {
        int localVersionCode = SystemUtils.getVersionCode(this);

        //已最新版本
        if (newestVersion == null || newestVersion.getVersion() == null
                || localVersionCode >= newestVersion.getVersion()) {
            versionItem.setDescription(SystemUtils.getVersionName(this));
            return;
        }
        LogUtil.log("");

        //发现新版本 显示小圆点，显示箭头
        findViewById(R.id.version_new_dot).setVisibility(View.VISIBLE);
        versionItem.setRightArrowVisibility(View.VISIBLE);
        versionItem.setDescription(newestVersion.getVersionForShow());

        //记录真实版本
        sharePreferenceHelper.putInt("app_version_code", localVersionCode);

        // 监听发现新版本的 item
        findViewById(R.id.version_item_tab).setOnClickListener(view ->
                onVersionUpdateClick(newestVersion, view));
    }

    private void onVersionUpdateClick(VersionVo newestVersion, View view){
        showVersionUpdate(newestVersion);
    }

    /**
     * The session is cleared before dismissing and finishing, so the next screen resumed already
     * sees the user as logged out.
     */
    private void logoutAndExit(PopupWindow pop) {

        UserSessionManager.getInstance(this).clearUserInfo();

        accountHelper.deleteAppIcon(this);

        pop.dismiss();
        finish();
    }

    /**
     * 账号安全设置
     */
    public void goAccountSafe(View v) {
        // 1.登录
        if(UserSessionManager.getInstance(this).isLoggedIn()){
            // When logged in, the account-safety page opens directly; otherwise goLogin starts
            // login, and onActivityResult opens the page once login succeeds.
            MyCynerixAccountSafeActivity.start(this);
        } else {
            // 2.未登录去登录
            goLogin(null);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login success is judged by the session state rather than resultCode, so a login page
        // that returns without setting RESULT_OK still leads on when the user is logged in.
        super.onActivityResult(requestCode, resultCode, data);
        // 3.从登录页面登录成功后调整安全设置页面
        if(requestCode == RequestCodeEnum.NEED_LOGIN.getCode() && UserSessionManager.getInstance(this).isLoggedIn()){
            MyCynerixAccountSafeActivity.start(this);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_safe_item_tab:
                goAccountSafe(v);
                break;
            case R.id.clear_cache_item_tab: //清理缓存
                // Falls back to a fresh lookup when the clicked view is not a SettingItemLayout,
                // so the completion callback always has the row to refresh.
                SettingItemLayout cacheSettingItem =
                        v instanceof SettingItemLayout ? (SettingItemLayout) v : (SettingItemLayout) findViewById(R.id.clear_cache_item_tab);
                // The size text is recomputed only in the completion callback, after the clearing
                // has finished.
                AppUtils.clearAppCache(this, () -> refreshCacheDescription(cacheSettingItem));
                break;
            case R.id.good_feedback_item_tab: //好评一下
                openAppMarket();
                break;
            case R.id.feedback_item_tab: //意见反馈
                PageRouter.show(this, MyCynerixFeedbackActivity.class);
                break;
            case R.id.about_us_item_tab: //关于我们
                PageRouter.show(this, AboutUsActivity.class);
                break;
            case R.id.safe_learn_item_tab: //安全须知
                EducationGuidActivity.start(this, "MORE");
                break;
            case R.id.about_cynerix_item_tab:
                OldWapTempActivity.launch(this,
                        "http://portal.example/about");
                break;
            case R.id.item_copyright_declaration: //版权声明

                OldWapTempActivity.launch(this,
                        "https://portal.example/licens.html");
                break;
            case R.id.item_privacy_setting: //隐私设置
                PageRouter.show(this, PrivacySettingActivity.class);
                break;
            case R.id.version_item_tab: //版本信息
                // Release builds ignore this tap; once showVersionInfo finds a newer version, this
                // case is no longer reached because that row's listener has been replaced.
                if (Settings.IS_DEBUG)
                    checkRapidClicks(5, 1000); //环境选择
                break;
            case R.id.help_item_tab:
                OldWapTempActivity.launch(getActivity(),
                        "https://m.example/help/lydjzz.html");
                break;
        }
    }

    /**
     * 刷新缓存描述
     */
    private void refreshCacheDescription(SettingItemLayout cacheSettingItem) {
        // The clear callback may arrive after the user has left, so updating views and showing a
        // toast are skipped while the activity is finishing.
        if (isFinishing()) return;
        if (cacheSettingItem != null) {
            cacheSettingItem.setDescription(AppUtils.getCacheSizeText(this));
        }
        ToastUtils.showTextToast(this , getResources().getString(R.string.cache_has_clean));
    }

    /**
     * 用浏览器打开新版本地址
     *
     * @param url
     */
    private void openUrl(String url) {
        SystemUtils.openBrowser(this, url);
    }

    private void showEnvironmentDialog() {
        //实例化AlertDialog.Builder对象。
        AlertDialog.Builder environmentBuilder = new AlertDialog.Builder(this);
        environmentBuilder.setIcon(R.drawable.my_cynerix_dialog_environment);
        environmentBuilder.setTitle("选择环境");
        selectedEnvIndex = 0;

        //添加环境参数
        environmentBuilder.setSingleChoiceItems(environmentNames, 0, (dialog, which) -> {
            //which为选择环境的下标，被选中的项就是environmentNames[which]
            LogUtil.log("which==" + which);
            // Only records the choice; nothing is applied until the positive button is pressed.
            selectedEnvIndex = which;
        });

        // 确认按钮
        environmentDialog = environmentBuilder.create();
        // Confirming clears the session and calls deleteAppIcon, stores the base address that
        // matches the chosen name through IpManager, dismisses the dialog and calls
        // System.exit(0), so the stored address is only used after the app is started again.
        environmentDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> {
            LogUtil.log("确定which==" + which);
            //退出
            UserSessionManager.getInstance(this).clearUserInfo();
            accountHelper.deleteAppIcon(this);

            if (environmentNames[selectedEnvIndex].equals("研发环境")) {
                IpManager.INSTANCE.saveDefaultIP("http://dev.service.example");
            } else if (environmentNames[selectedEnvIndex].equals("测试环境")) {
                IpManager.INSTANCE.saveDefaultIP("http://test.service.example");
            } else if (environmentNames[selectedEnvIndex].equals("预览环境")) {
                IpManager.INSTANCE.saveDefaultIP("http://pre.service.example");
            } else if (environmentNames[selectedEnvIndex].equals("生产环境")) {
                IpManager.INSTANCE.saveDefaultIP("https://app.service.example");
            }

            LogUtil.log("Ip==" + IpManager.INSTANCE.getDefaultIP());

            dialog.dismiss();

            //重启应用
            System.exit(0);
        });

        environmentDialog.show();
    }

    private void showVersionUpdate(VersionVo data){
        // The dialog is created from the first VersionVo passed in; later calls re-show that same
        // popup, whose callback opens the received URL in a browser.
        if (versionUpdateDialog == null){
            versionUpdateDialog = DialogRouter.showVersionUpdateDialog(this, data, object -> openUrl((String) object));
        } else {
            versionUpdateDialog.showPopup();
        }
    }

    /**
     * 监听省流量设置的is_check
     */
    private class ProvincialFlowListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
            // Mirrors the switch into the static AppUtils.enableImageScale and into the same
            // preference key that initListeners restores.
            if (isChecked) {
                AppUtils.enableImageScale = true;
                sharePreferenceHelper.putBoolean("provincial_flow_btn_is_check", true);

            } else {
                AppUtils.enableImageScale = false;
                sharePreferenceHelper.putBoolean("provincial_flow_btn_is_check", false);
            }

        }
    }

    /**
     * Each call shifts the window left and appends the current uptime. The dialog opens only when
     * the oldest of the five stored taps is within 1000 ms of now, meaning five taps within one
     * second; for example, taps at 5000, 5200, 5400, 5600 and 5900 pass because 5000 >= 4900.
     */
    private void checkRapidClicks(int clickCount, long time){
        //记录最近5次点击的时间
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        //判断是否在1秒内
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - 1000)) {
            // Clearing the window means a sixth quick tap cannot reopen the dialog; five new taps
            // are needed.
            clickTimes = new long[5];

            //显示切换环境dialog
            showEnvironmentDialog();
        }
    }

    /**
     * Picks a store page by the channel id from DeviceHelper; any channel not listed keeps the
     * default URL, and every result is opened in a browser rather than in a store app.
     */
    private void openAppMarket(){
        String channelId = new DeviceHelper(this).getChannel(this);
        String url = "https://a.app.qq.com/o/simple.jsp?pkgname=com.cynerix.android";
        switch (channelId){
            case "AY_360_Android":
                url = "https://1911015892.fx.sj.360.cn/qcms/view/t/detail?id=696242";
                break;
            case "AY_Anahi_Android":
                url = "http://fx.anzhi.com/share_3173696.html";
                break;
            case "AY_Baidu_Android":
            case "AY_Baidu_CPD_Android":
                // 百度市场
                url = "https://mobile.baidu.com/item?docid=26440919&source=s1001";
                break;
            case "AY_91_Android":
            case "AY_Android_Android":
                // 百度市场
                url = "https://mobile.baidu.com/item?docid=26440919&source=s1001";
                break;
            case "AY_Ali_Android":
                url = "https://m.wandoujia.com/apps/1215147";
                break;
            case "AY_XiaoMi_Android":
                url = "http://app.mi.com/details?id=com.cynerix.android";
                break;

            case "AY_LENOVO_Android":
                url = "https://www.lenovomm.com/appdetail/com.cynerix.android/0#";
                break;
            case "AY_VIVO_Android":
                url = "http://appdetailh5.vivo.com.cn/detail/76390";
                break;
            case "AY_HuaWei_Android":
                //应用市场地址
                url = "https://appgallery.cloud.huawei.com/uowap/index.html#/detailApp/C10366583?source=appshare&subsource=C10366583&shareTo=weixin&locale=zh_CN";
                break;
        }

        //仅仅跳转到浏览器，不跳转到应用商店
        SystemUtils.openBrowser(this, url);
    }
}
