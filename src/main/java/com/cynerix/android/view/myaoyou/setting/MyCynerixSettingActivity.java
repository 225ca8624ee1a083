/*
 * Drives the settings screen: it shows the app version and cache size, and wires each row to
 * navigation, cache clearing, store pages or web pages. It also keeps a data-saving switch in
 * shared preferences. onCreate sets the layout, creates the AppUtils helper and then calls
 * initialize(); initView must bind the fields before initData uses them, or initData would hit
 * null fields. Login state from UserSessionManager decides whether the logout button shows, both
 * at setup and on every onResume. The same state gates the account-safety page, which passes
 * through the login screen and onActivityResult when there is no session. Logout runs from a
 * full-screen popup whose confirm button resets stored user fields, caches and sessions, then
 * finishes the screen.
 */
package com.cynerix.android.view.myaoyou.setting;

import app.listeners.FinishClickListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.DeviceHelper;
import com.cynerix.android.AnimationStyles;
import com.cynerix.android.AttrIds;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.DestGroupFragment;
import com.cynerix.android.ProductListHelper;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.EducationGuidActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.widget.SettingItemLayout;
import com.cynerix.android.view.widget.SlideSwitchButton;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;

import app.database.ManagerMsgCleaner;
import app.database.ManagerSettingsCleaner;
import app.links.AppUtils;
import app.cache.DBCacheEntry;
import app.cache.DbCacheManager;

/**
 * Implements View.OnClickListener so the SettingItemLayout rows can share one onClick that
 * dispatches on the view id, while the named layout fields get their own listeners in initData.
 */
public class MyCynerixSettingActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener{

    private ImageView backImage;
    private LinearLayout accountSafeLayout;
    private TextView versionText;
    private LinearLayout clearCacheLayout;
    private TextView cacheSizeText;
    private LinearLayout updateLayout;
    private LinearLayout guideLayout;
    private Button logoutButton;				//退出登录
    private View logoutPopupView;
    private Button confirmLogoutButton;
    private Button cancelLogoutButton;
    private PopupWindow logoutPopup;
    private AppUtils appUtils;
    private SlideSwitchButton flowSwitch;
    private RelativeLayout flowTipLayout;
    private RelativeLayout tipContentLayout;
    private RelativeLayout tipPanelLayout;
    private ImageView tipConfirmImage;
    private TextView tipCloseText;
    /**
     * Set in onCreate from the "isShowTrafficGulide" extra, and false when the extra is absent.
     */
    private boolean showTrafficGuide;
    private LinearLayout rateLayout;
    private TextView guideVersionText;
    private ImageView guideDotImage;

    private PopupWindow popupWindow = null;
    private LinearLayout aboutLayout;
    private LinearLayout licenseLayout;

    /**
     * Measures the cache with AppUtils.getCacheSize, turns the raw size into readable text with
     * formatFileSize and prefixes it with the cacheSizePrefix string; runs at the end of initData
     * and again after each cache clear completes.
     */
    private void updateCacheSize() {
        long value =  AppUtils.getCacheSize(getContext());
        String cacheSize = AppUtils.formatFileSize(value);
        cacheSizeText.setText(getResources().getString(AppResourceIds.cacheSizePrefix) +cacheSize);
    }

    @Override
    public void initData() {
        // These rows route to this activity's onClick, which tells them apart by id.
        findViewById(DestGroupFragment.accountSafeItem).setOnClickListener(this);
        ((SettingItemLayout)findViewById(DestGroupFragment.clearCacheItem)).setDescription(AppUtils.getCacheSizeText(this));
        findViewById(DestGroupFragment.clearCacheItem).setOnClickListener(this);
        findViewById(DestGroupFragment.marketItem).setOnClickListener(this);
        ((SettingItemLayout)findViewById(DestGroupFragment.versionItem)).setDescription(SystemUtils.getVersionName(this));
        findViewById(DestGroupFragment.brandItem).setOnClickListener(this);
        aboutLayout.setOnClickListener(this::onAboutClick);
        licenseLayout.setOnClickListener(this::onLicenseClick);
        tipCloseText.setOnClickListener(this::onTipCloseClick);
        tipConfirmImage.setOnClickListener(this::onTipConfirmClick);

        //设置版本信息
        String versionName = SystemUtils.getVersionName(this);
        // The label is joined to the same version name that fills the version row description
        // above.
        versionText.setText("版本号：" + versionName);

        //开启关闭登陆布局
        if (UserSessionManager.getInstance(this).isLoggedIn()) {
            // Sets the starting button state; onResume repeats the check each time the screen
            // returns.
            logoutButton.setVisibility(View.VISIBLE);

        } else {
            logoutButton.setVisibility(View.GONE);
        }

        //下面设置点击事件
        //返回点击
        backImage.setOnClickListener(new FinishClickListener(this));
        //账户与安全点击
        accountSafeLayout.setOnClickListener(this::onAccountSafeClick);
        //清除缓存点击
        clearCacheLayout.setOnClickListener(this::onClearCacheClick);

        //版本更新点击
        updateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Maps the distribution channel read through DeviceHelper to a store page; any
                // unmatched channel falls back to the same page as the first case. getChannel must
                // return non-null, since a Java string switch on null throws NullPointerException.
                DeviceHelper helper = new DeviceHelper(MyCynerixSettingActivity.this);
                String channelString = helper.getChannel(MyCynerixSettingActivity.this);
                String targetUrl;
                switch (channelString) {
                    case "AY_Tencent_Android":
                        targetUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.cynerix.android";
                        break;
                    case "AY_Android_Android":
                    case "AY_Baidu_Android":
                    case "AY_Baidu_CPD_Android":
                    case "AY_91_Android":
                        targetUrl = "https://mobile.baidu.com/item?docid=26440919&source=s1001";
                        break;
                    case "AY_Ali_Android":
                        targetUrl = "https://m.wandoujia.com/apps/1215147";
                        break;
                    case "AY_360_Android":
                        targetUrl = "https://1911015892.fx.sj.360.cn/qcms/view/t/detail?id=696242";
                        break;
                    case "AY_XiaoMi_Android":
                        targetUrl = "http://app.mi.com/details?id=com.cynerix.android";
                        break;
                    case "AY_HuaWei_Android":
                        targetUrl = "https://appgallery.cloud.huawei.com/uowap/index.html#/detailApp/C10366583?source=appshare&subsource=C10366583&shareTo=weixin&locale=zh_CN";
                        break;
                    case "AY_Anahi_Android":
                        targetUrl = "http://fx.anzhi.com/share_3173696.html";
                        break;
                    case "AY_LENOVO_Android":
                        targetUrl = "https://www.lenovomm.com/appdetail/com.cynerix.android/0#";
                        break;
                    case "AY_VIVO_Android":
                        targetUrl = "http://appdetailh5.vivo.com.cn/detail/76390";
                        break;
                    default:
                        targetUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.cynerix.android";
                        break;
                }
                // The intent names no component, so the system picks whichever installed app
                // handles the URL.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(targetUrl));
                startActivity(intent);
            }
        });

        guideLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCynerixSettingActivity.this,
                        EducationGuidActivity.class);
                // Tags the launch with the "TYPE" extra set to "MORE" for the guide screen.
                intent.putExtra("TYPE", "MORE");
                startActivity(intent);

            }
        });
        updateCacheSize();

        // The listener is attached before the saved state is applied below, so any change event
        // from setChecked already reaches it and updates AppUtils.enableImageScale.
        flowSwitch.setOnCheckedChangeListener( new ProvincialFlowCheckListener());

        //初始化省流量模式 （默认不开启图片压缩处理）
        flowSwitch.setChecked(sharePreferenceHelper.getBoolean("provincial_flow_btn_is_check", false));

    }

    /**
     * Logged-in users go straight to the account-safety page; anyone else is sent to login, and
     * onActivityResult opens the page once login returns with a session.
     */
    public void goAccountSafe(View view) {
        //账户与安全点击事件
        if (UserSessionManager.getInstance(this).isLoggedIn()) {
            PageRouter.show(this, MyCynerixAccountSafeActivity.class);
            return;
        }

        goLogin(null);
    }

    /**
     * Starts login with the NEED_LOGIN request code through the AppUtils instance, so the result
     * returns to onActivityResult here; appUtils is created in onCreate, so this cannot run before
     * that.
     */
    public void goLogin(View view) {
        Intent intent = new Intent(this, MyCynerixLoginActivity.class);
        appUtils.startForResult(this, intent, RequestCodeEnum.NEED_LOGIN.getCode());
    }

    /**
     * Writes the switch state both to the process-wide static AppUtils.enableImageScale and to the
     * "provincial_flow_btn_is_check" preference that initData restores on the next launch.
     */
    private class ProvincialFlowCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AppUtils.enableImageScale = isChecked;//省流量模式 开启图片压缩
            sharePreferenceHelper.putBoolean("provincial_flow_btn_is_check", isChecked);
        }
    }

    /**
     * Uses the same channel-to-store mapping as the update row, but opens the page through
     * SystemUtils.openUrl; reached from the market row in onClick.
     */
    private void openAppMarket() {
        //版本更新点击
        DeviceHelper helper = new DeviceHelper(MyCynerixSettingActivity.this);
        String channelString = helper.getChannel(MyCynerixSettingActivity.this);
        String targetUrl;
        switch (channelString) {
            case "AY_Tencent_Android":
                targetUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.cynerix.android";
                break;
            case "AY_Android_Android":
            case "AY_Baidu_Android":
            case "AY_Baidu_CPD_Android":
            case "AY_91_Android":
                targetUrl = "https://mobile.baidu.com/item?docid=26440919&source=s1001";
                break;
            case "AY_Ali_Android":
                targetUrl = "https://m.wandoujia.com/apps/1215147";
                break;
            case "AY_360_Android":
                targetUrl = "https://1911015892.fx.sj.360.cn/qcms/view/t/detail?id=696242";
                break;
            case "AY_XiaoMi_Android":
                targetUrl = "http://app.mi.com/details?id=com.cynerix.android";
                break;
            case "AY_HuaWei_Android":
                targetUrl = "https://appgallery.cloud.huawei.com/uowap/index.html#/detailApp/C10366583?source=appshare&subsource=C10366583&shareTo=weixin&locale=zh_CN";
                break;
            case "AY_Anahi_Android":
                targetUrl = "http://fx.anzhi.com/share_3173696.html";
                break;
            case "AY_LENOVO_Android":
                targetUrl = "https://www.lenovomm.com/appdetail/com.cynerix.android/0#";
                break;
            case "AY_VIVO_Android":
                targetUrl = "http://appdetailh5.vivo.com.cn/detail/76390";
                break;
            default:
                targetUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.cynerix.android";
                break;
        }
        SystemUtils.openUrl(this, targetUrl);
    }

    /**
     * Both this and the license handler open a fixed web page in OldWapTempActivity through its
     * start helper.
     */
    private void onAboutClick( View view) {
        OldWapTempActivity.start(getContext(), "http://mpass.travelapp.example/about");
    }

    private void onLicenseClick( View view) {
        OldWapTempActivity.start(getContext(), "https://mpass.travelapp.example/licens.html");

    }

    /**
     * Only hides the data-saving tip; the switch and the stored preference stay as they were.
     */
    private void onTipCloseClick( View view) {
        flowTipLayout.setVisibility(View.GONE);
    }

    /**
     * Accepting the tip turns data saving on. The explicit putBoolean stores true even if
     * setChecked raises no change event, for example when the switch was already on.
     */
    private void onTipConfirmClick( View view) {
        flowSwitch.setChecked(true);
        sharePreferenceHelper.putBoolean("provincial_flow_btn_is_check", true);
        flowTipLayout.setVisibility(View.GONE);
    }

    private void onAccountSafeClick( View view) {
        goAccountSafe(view);
    }

    /**
     * Runs from the clearAppCache completion callback; the isFinishing check avoids updating views
     * of a screen that is already closing if the callback arrives after the user has left.
     */
    private void onCacheCleared() {
        if (isFinishing()) return;
        updateCacheSize();
    }

    /**
     * The size text is recomputed only in the completion callback, so it shows the state after
     * clearing rather than before.
     */
    private void onClearCacheClick( View view) {
        // 清空缓存
        AppUtils.clearAppCache(getContext(), ()->{
            onCacheCleared();
        });
    }

    /**
     * logoutPopup stays null until myaoyou_setting_logout has built the popup at least once.
     */
    private void onCancelLogoutClick( View view) {
        ViewHelper.dismissPopup(logoutPopup);
    }

    /**
     * Works like onCacheCleared but also refreshes the row description; the row is null-checked
     * because onClick may have looked it up by id and found nothing.
     */
    private void onCacheItemCleared(SettingItemLayout settingItemLayout) {
        if (isFinishing()) return;
        if(settingItemLayout != null) {
            settingItemLayout.setDescription(AppUtils.getCacheSizeText(this));
        }
        updateCacheSize();
    }

    @Override
    public void initView() {
        // Each lookup here has to succeed, or initData dereferences a null field; the tip children
        // are searched inside flowTipLayout instead of the whole window.
        backImage = (ImageView) findViewById(DestGroupFragment.backImage);//返回
        accountSafeLayout = (LinearLayout) findViewById(DestGroupFragment.accountSafeLayout);//账户与安全
        versionText = (TextView) findViewById(DestGroupFragment.versionText);//版本号
        clearCacheLayout = (LinearLayout) findViewById(DestGroupFragment.clearCacheLayout);//清除缓存
        cacheSizeText = (TextView) findViewById(DestGroupFragment.cacheSizeText);//当前缓存大小提示
        updateLayout = (LinearLayout) findViewById(DestGroupFragment.updateLayout);//版本更新
        guideLayout = (LinearLayout) findViewById(DestGroupFragment.guideLayout);//新手指南
        logoutButton = (Button) findViewById(DestGroupFragment.logoutButton);//退出登录
        flowSwitch = (SlideSwitchButton) findViewById(DestGroupFragment.flowSwitch);//省流量模式开关
        rateLayout = (LinearLayout) findViewById(DestGroupFragment.rateLayout);

        guideVersionText = (TextView) findViewById(DestGroupFragment.guideVersionText);
        guideDotImage = (ImageView) findViewById(DestGroupFragment.guideDotImage);

        flowTipLayout = (RelativeLayout) findViewById(DestGroupFragment.flowTipLayout);//省流量提示
        tipContentLayout = (RelativeLayout) flowTipLayout.findViewById(DestGroupFragment.tipContentLayout);

        tipPanelLayout = (RelativeLayout) flowTipLayout.findViewById(DestGroupFragment.tipPanelLayout);
        tipConfirmImage = (ImageView) flowTipLayout.findViewById(DestGroupFragment.tipConfirmImage);
        tipCloseText = (TextView) flowTipLayout.findViewById(DestGroupFragment.tipCloseText);
        aboutLayout = (LinearLayout) findViewById(DestGroupFragment.aboutLayout);
        licenseLayout = (LinearLayout) findViewById(DestGroupFragment.licenseLayout);
    }

    /**
     * Builds a new logout popup on each call. It is full screen and focusable, so it takes input
     * and the back key dismisses it, and it is centred over the logout button.
     */
    public void myaoyou_setting_logout (View view) {
        // 创建view对象
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        logoutPopupView = layoutInflater.inflate(ProductListHelper.logoutPopupLayout, null);
        // 创建pop对象
        logoutPopup = new PopupWindow(logoutPopupView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        // 改变窗口背景颜色
        logoutPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置pop窗口的切进效果
        logoutPopup.setAnimationStyle(AnimationStyles.popupAnimation);
        confirmLogoutButton = (Button) logoutPopupView.findViewById(DestGroupFragment.confirmLogoutButton);
        confirmLogoutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming resets the stored user fields to empty strings or "0", sets the
                // shared user agent's id to "0" and calls refreshHeader.
                getNavigator(MyCynerixSettingActivity.this).clearLoginInfo(MyCynerixSettingActivity.this);
                sharePreferenceHelper.putString("user_name", "");
                sharePreferenceHelper.putString("uesr_email", "");
                sharePreferenceHelper.putString("user_phone", "");
                sharePreferenceHelper.putString("user_id", "0");
                sharePreferenceHelper.putString("member_id_no_encrypt", "0");
                sharePreferenceHelper.putString("num_waitepay", "0");
                sharePreferenceHelper.putString("num_waiteout", "0");
                sharePreferenceHelper.putString("num_waiteeval", "0");
                sharePreferenceHelper.putBoolean("IS_CAN_SEE_WALLET",false);
                cynerixApplication.getUserAgent().setUserId("0");
                cynerixApplication.refreshHeader();
                //用户退出登录时，设置用户生日提醒返回默认
                sharePreferenceHelper.putString("user_birthday_remind", "");
                sharePreferenceHelper.putString("user_level_remind", "0");
                sharePreferenceHelper.putString("birthday_remind_is_open", "0");
                sharePreferenceHelper.putBoolean("birthday_constellation_ismonth", false);
                sharePreferenceHelper.putString("birthday_constellation_name", "");
                sharePreferenceHelper.putString("birthday_constellation_time", "");

                // Clears manager messages and settings, then dismisses the popup. It records "0"
                // under the MYAOYOU / MYAOYOU_LOGIN cache entry, clears login info and logs out of
                // customer service, and finish() closes the screen.
                new ManagerMsgCleaner(cynerixApplication).clearManagerMsg();
                new ManagerSettingsCleaner(cynerixApplication).clearSettings();
                if (getLogoutPopup(MyCynerixSettingActivity.this) != null) {
                    getLogoutPopup(MyCynerixSettingActivity.this).dismiss();
                }
                DbCacheManager dbCacheUtils = new DbCacheManager(MyCynerixSettingActivity.this);
                DBCacheEntry dbCacheEntry = new DBCacheEntry();
                dbCacheEntry.setCacheType(DBCacheType.MYAOYOU.getCode());
                dbCacheEntry.setCacheSubType(DBCacheSubType.MYAOYOU_LOGIN.getCode());
                dbCacheEntry.setValue("0");
                dbCacheUtils.saveCache(dbCacheEntry);
                getNavigator(MyCynerixSettingActivity.this).clearLoginInfo(MyCynerixSettingActivity.this);
                CustomerServiceHelper.getInstance().logout();
                finish();

            }
        });
        cancelLogoutButton = (Button) logoutPopupView.findViewById(DestGroupFragment.cancelLogoutButton);
        cancelLogoutButton.setOnClickListener(this::onCancelLogoutClick);

        logoutPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        logoutPopup.showAtLocation(logoutButton, Gravity.CENTER, 0, 0);
    }

    /**
     * Static accessors for the helper and the popup, used from the confirm listener created in
     * myaoyou_setting_logout.
     */
    static AppUtils getNavigator(MyCynerixSettingActivity activity) {
        return activity.appUtils;
    }

    static PopupWindow getLogoutPopup(MyCynerixSettingActivity activity) {
        return activity.logoutPopup;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Dispatches the rows wired in initData; an id that matches no branch does nothing.
        int id = view.getId();
        if (id == DestGroupFragment.accountSafeItem) {
            goAccountSafe(view);
        }
        else if (id == DestGroupFragment.clearCacheItem) {
            SettingItemLayout settingItemLayout;
            // Keeps the clicked view when it is the row itself, otherwise looks the row up by id,
            // so that onCacheItemCleared can update its description.
            if (view instanceof SettingItemLayout) {
                settingItemLayout = (SettingItemLayout) view;
            } else {
                settingItemLayout = findViewById(DestGroupFragment.clearCacheItem);
            }
            AppUtils.clearAppCache(this, ()->{
                onCacheItemCleared(settingItemLayout);
            });
        }
        else if (id == DestGroupFragment.marketItem) {
            openAppMarket();
        }
        else if (id == DestGroupFragment.brandItem) {
            OldWapTempActivity.start(this, "http://mmy.travelapp.example/about.html/brand");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProductListHelper.settingActivityLayout);
        baseTitleBar.setVisibility(View.GONE);
        // appUtils must exist before initialize() runs, because the login and logout paths reach
        // it through the listeners set up there.
        appUtils = new AppUtils();
        showTrafficGuide = getIntent().getBooleanExtra("isShowTrafficGulide", false);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the session on every return to the screen, so the button hides after a logout
        // done elsewhere and appears after a login.
        if (UserSessionManager.getInstance(this).isLoggedIn()) {
            logoutButton.setVisibility(View.VISIBLE);

        } else {
            logoutButton.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a NEED_LOGIN result that leaves a live session opens the account-safety page;
        // resultCode is not read, so a cancelled login does nothing only because the session check
        // fails.
        if (requestCode == RequestCodeEnum.NEED_LOGIN.getCode()
                && UserSessionManager.getInstance(this).isLoggedIn()) {
            PageRouter.show(this, MyCynerixAccountSafeActivity.class);
            // Applies the AttrIds animation pair to this transition.
            overridePendingTransition(AttrIds.attrIdJ, AttrIds.attrIdK);
        }

    }

}
