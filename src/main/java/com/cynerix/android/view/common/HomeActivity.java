/*
 * Hosts the app's five bottom-tab screens in one container and runs the in-app update prompts.
 * onCreate adds all five fragments up front under keys 0 to 4 and leaves only key 0 visible.
 * selectTab later shows one key, hides the rest and restyles the bottom bar through
 * updateTabStyle. There are two update paths. The VersionChecker callback in loadVersionInfo hands
 * a VersionVo through the handler to a reusable popup, and closing that popup can trigger the home
 * tab's bounce-ad check. The ApkUpdater listener feeds checkVersion, which shows an alert dialog
 * and starts the download. Tab requests from intents or from the static pendingHomeTab are applied
 * in onNewIntent and onStart.
 */
package com.cynerix.android.view.common;

import display.DensityUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.common.PreferenceStore;
import app.database.DepartCityDao;
import app.helper.ApkUpdater;
import app.helper.HomeDataPresenter;
import app.home.ui.InitDataService;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.AttrIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.settings.DialogRouter;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.dialog.BasePopup;
import com.cynerix.android.model.VersionVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.MainThreadDelay;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.destination.DestinationFragment;
import com.cynerix.android.view.home.CynerixHomeFragment;
import com.cynerix.android.view.home.CurtainView;
import com.cynerix.android.view.message.MessageHomePageFragment;
import com.cynerix.android.view.myaoyou.MyCynerixHomePagerFragment;
import com.cynerix.android.view.lorveto.LorveToFragment;
import com.cynerix.android.view.widget.CouponRedPointView;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.evernote.android.state.State;

import java.util.HashMap;
import java.util.Map;

import callback.VersionCallback;
import listener.UpdateListener;
import version.VersionChecker;

/**
 * 主页的主要类
 */
public class HomeActivity extends BaseActivity<HomeViewModel> {
    /**
     * Tab index waiting to be applied, where -1 means none. onNewIntent fills it from the
     * "my_home" extra, and onStart reads it when the activity returns. Each branch that applies it
     * calls selectTab first and resets it to -1 afterwards. Because it is static, a value that is
     * never applied carries over to later instances.
     */
    public static int pendingHomeTab = -1;
    /**
     * 跟团游页选中的出发城市，回到首页时带回（未选为 null）
     */
    public static com.cynerix.android.model.CityVo departTourCityVo;
    /**
     * Matches the literal 1000 that onActivityResult tests for.
     */
    private final int requestCode = 1000;
    private String versionName;
    public String pendingQuery;
    /**
     * Last tab passed to selectTab, held statically. The version callback and
     * dismissPopupAndRefresh run the home tab's bounce-ad check only when it is 0. Since an int
     * field starts at 0, a check made before any selectTab call also counts as the home tab.
     */
    private static int currentFragmentTag;
    @State
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Stays 0 until the end of the first onStart, so the pending-tab branches there run only on
     * later starts.
     */
    private int startCount = 0;// 判断onstart方法是页面初次创建调用还是页面跳转回来
    final int destinationTabIndex = 1;
    // 收到版本更新消息时弹出更新窗口
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Only what 10 is handled, which is the code loadVersionInfo sends, with the VersionVo
            // carried in obj; other messages are ignored. The no-argument Handler binds to the
            // looper of the thread that creates the activity, so the popup opens on that thread
            // whichever thread the version callback used.
            if (message.what != 10) {
                return;
            }
            showVersionUpdateDialog((VersionVo) message.obj);
        }
    };
    /**
     * Guards against a second download. The confirm handlers set it when a download starts, and
     * only an onDownloadFinished call with canShow true clears it. While it stays true, a tap on
     * "update now" just shows the running tip.
     */
    private boolean updating = false;
    private PopupWindow popupWindow = null;
    private Dialog dialog = null;
    /**
     * Set from the "isShowTrafficGulide" intent extra in onNewIntent. The settings banner click
     * consumes it by forwarding it once to the settings page and then clearing it.
     */
    public boolean showTrafficGuide;
    private RelativeLayout topBanner;
    private RelativeLayout settingsBanner;
    private TextView closeBannerButton;
    private CurtainView curtainView;
    private HomeDataPresenter privacyDialogHelper;
    private ApkUpdater updateManager;
    private VersionChecker versionChecker;
    private CouponRedPointView couponRedPoint;
    /**
     * Holds the home fragment, the same object stored under key 0.
     */
    @State
    private Fragment fragment;
    /**
     * Tab shown before the current switch. createTabTransaction compares the new index with it to
     * pick the animation direction, so selectTab updates it only after building the transaction.
     */
    @State
    private int currentTab;
    /**
     * Title of the selected tab, set by updateTabStyle and started at the home title in onCreate.
     */
    private String currentTitle;
    /**
     * A query stored here is cleared whenever a tab is chosen through the bottom bar, onNewIntent
     * or onStart.
     */
    public void setPendingQuery(String query) {
        this.pendingQuery = query;
    }
    /**
     * 清除一次搜索历史
     */
    private void clearSearchHistoryOnce() {
        // Replaces sharePreferenceHelper with a new store on this activity before using it. The
        // "isClearSearchHistory" flag is written as soon as the history has been emptied, so the
        // wipe runs only while that flag is unset. Every later call just reads the flag.
        sharePreferenceHelper = new PreferenceStore(this);
        boolean isClear =  sharePreferenceHelper.getBoolean2("isClearSearchHistory", false);
        if (!isClear) {
            // 清除本地搜索历史
            sharePreferenceHelper.putString("SearchHistory", "");
            sharePreferenceHelper.putBoolean("isClearSearchHistory", true);
        }
    }

    private void initThirdPartySdks() {
        // Reached from onCreate through MainThreadDelay.postAfterIdle, so starting InitDataService
        // is deferred instead of running inline in onCreate.
        InitDataService.start(this);
    }

    /**
     *  关闭交通出行指南提示信息
     */
    public void hideTopBanner() {
        // Only hides the banner and leaves showTrafficGuide to the callers. The close button
        // clears the flag, while the settings click clears it only when it was set.
        topBanner.setVisibility(View.GONE);
    }

    /**
     * 绑定点击事件
     */
    @Override
    public void bindEvents() {
        // Uses the views found in initViews and the updateManager created in onCreate, so it must
        // run after both have been set or these calls would dereference null fields.
        LogUtil.debug("HomeActivity--bindViews");
        // 打开设置页
        settingsBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The guide flag is forwarded at most once. After the first click clears it, later
                // clicks open settings with an empty bundle.
                if (showTrafficGuide) {
                    bundle.putBoolean("isShowTrafficGulide", true);
                    showTrafficGuide = false;
                }
                PageRouter.showSettingPage(HomeActivity.this, bundle);
                hideTopBanner();
            }
        });

        // 关闭topBanner
        closeBannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTopBanner();
                showTrafficGuide = false;
            }
        });

        // 底部导航
        bottom_home_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each bottom button clears pendingQuery before switching, so a query stored with
                // setPendingQuery is dropped once the user changes tab by hand. The index passed
                // matches the fragment key added in onCreate: 0 home, 1 destination, 2 message, 3
                // LorveToFragment, 4 my.
                pendingQuery = "";
                selectTab(0);
            }
        });

        bottom_destination_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingQuery = "";
                selectTab(1);
            }
        });

        bottom_find_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pendingQuery = "";
                selectTab(2);
            }
        });

        bottom_visa_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingQuery = "";
                selectTab(3);
            }
        });

        bottom_my_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingQuery = "";
                selectTab(4);
            }
        });
        // 版本更新监听
        updateManager.setListener(new UpdateListener() {
            @Override
            public void onDownloadFinished(boolean canShow) {
                // Only a finished download reported with canShow true releases the updating guard.
                // With false the guard stays set, and further confirms only show the running tip.
                if (canShow) {
                    updating = false;
                }
            }
            @Override
            public void onVersionChecked(VersionVo versionVo) {
                // A checked version goes to checkVersion, which compares it with the stored or
                // installed version code before any dialog appears.
                HomeActivity.this.checkVersion(versionVo);
            }
        });
    }

    /**
     * Confirm handler for the dialog that has only an "update now" button. The first tap sets
     * updating and starts the download; a forced update leaves the dialog open, while an optional
     * one dismisses it. The running tip at the end is shown on every call, so the first tap shows
     * both toasts one after the other.
     */
    private void onUpdateConfirmed(VersionVo versionVo, DialogInterface dialog, int which) {
        if (!updating) {
            updating = true;
            ToastUtil.showTextToast(this, getString(AppResourceIds.update_start_tip));

            // Boolean.TRUE.equals treats a null flag as false, so a missing force-update value is
            // handled as optional.
            if (Boolean.TRUE.equals(versionVo.getForceUpdate())) {
                updateManager.downloadApk(versionVo);
            } else {
                updateManager.downloadApk(versionVo);
                dialog.dismiss();
            }
        }
        ToastUtil.showTextToast(this, getString(AppResourceIds.update_running_tip));
    }

    /**
     * Confirm handler for the two-button dialog. It starts the download the same way as
     * onUpdateConfirmed, but shows the running tip only when a download is already under way.
     */
    private void onUpdateConfirmedOrDismiss(VersionVo versionVo, DialogInterface dialog, int which) {
        if (!updating) {
            updating = true;
            ToastUtil.showTextToast(this, getString(AppResourceIds.update_start_tip));

            if (Boolean.TRUE.equals(versionVo.getForceUpdate())) {
                updateManager.downloadApk(versionVo);
            } else {
                updateManager.downloadApk(versionVo);
                dialog.dismiss();
            }
        } else {
            ToastUtil.showTextToast(this, getString(AppResourceIds.update_running_tip));
        }
    }

    /**
     * 弹窗
     */
    private void showUpdateDialog(final VersionVo versionVo, String message, final boolean isShowUpdate) {
        // isShowUpdate receives the force-update flag from checkVersion. When it is true, the
        // dialog gets only the positive button, with null text and listener for the negative one.
        // Otherwise "update later" just dismisses and "update now" goes to
        // onUpdateConfirmedOrDismiss.
        if (isShowUpdate) {
            showAlertDialog(message, null, null, getString(AppResourceIds.update_now), (dialog, which) -> onUpdateConfirmed(versionVo, dialog, which));
        } else {
            showAlertDialog(message, getString(AppResourceIds.update_later),
                    (dialog, which) -> dialog.dismiss(), getString(AppResourceIds.update_now), (dialog, which) -> onUpdateConfirmedOrDismiss(versionVo, dialog, which));
        }
    }

    /**
     * Link handler given to DialogRouter for the version popup.
     */
    private void openUrl(String url) {
        SystemUtils.openUrl(this, url);
    }
    private void dismissPopupAndRefresh(PopupWindow popupWindow) {
        // The null and isShowing checks let this callback run for a popup that is already closed
        // without dismissing it a second time.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // After the version popup closes, the home tab may show its bounce ad. This relies on key
        // 0 holding an CynerixHomeFragment.
        if (currentFragmentTag == 0) {
            ((CynerixHomeFragment) fragments.get(0)).checkBounceAd();
        }
    }
    private FragmentTransaction createTabTransaction(int index) {
        // Picks the slide direction. Moving from tab 1 to 3 uses the forward pair and moving from
        // 3 to 1 uses the back pair. Reselecting the same tab also takes the back pair, because
        // the test is strictly greater.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (index > currentTab) {
            fragmentTransaction.setCustomAnimations(AttrIds.tab_forward_enter, AttrIds.tab_forward_exit);
        } else {
            fragmentTransaction.setCustomAnimations(AttrIds.tab_back_enter, AttrIds.tab_back_exit);
        }
        return fragmentTransaction;
    }

    /**
     * 选择不同的标签页显示
     *
     * @param fragmentTag 标签位置
     */
    public void selectTab(int fragmentTag) {
        // Both the Settings copy and the static field record the chosen tab before the transaction
        // is built.
        Settings.fragmentTag = fragmentTag;
        currentFragmentTag = fragmentTag;
        // A key with no fragment gives null. No entry is then identical to it, so the loop hides
        // every tab.
        Fragment addFragment = fragments.get(fragmentTag);
        FragmentTransaction fragmentTransaction = createTabTransaction(fragmentTag);
        for (Map.Entry<Integer, Fragment> entry : fragments.entrySet()) {
            // Entries are compared by identity, so the loop shows the fragment stored under the
            // chosen key and hides the others.
            if (addFragment == fragments.get(entry.getKey())) {
                fragmentTransaction.show(fragments.get(entry.getKey()));
            } else {
                fragmentTransaction.hide(fragments.get(entry.getKey()));
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the price that the change can be lost if that saved state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        // Every selection of tab 0, including a reselect, asks the home fragment to scroll to the
        // top if needed. The cast needs key 0 to hold a CynerixHomeFragment.
        if (fragmentTag == 0 && addFragment != null) {
            ((CynerixHomeFragment) addFragment).scrollToTopIfNeeded();
        }
        updateTabStyle(fragmentTag);
        // Assigned last so that createTabTransaction above compared against the previous tab.
        currentTab = fragmentTag;
    }


    @Override
    public void setWindowAlpha(float alpha) {
        // Applies to the whole window, so a value such as 0.5 makes the entire screen half
        // transparent until it is set back to 1.0.
        final WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        this.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void initViews() {
        // Fills the bottom-bar view fields used throughout the class. Only the home icon and text
        // start in the selected style, matching onCreate, which leaves key 0 as the only visible
        // fragment.
        bottom_home_ll = (LinearLayout) findViewById(com.cynerix.android.ResourceIds2.bottom_home_ll);
        bottom_find_ll = (LinearLayout) findViewById(com.cynerix.android.ResourceIds2.bottom_find_ll);
        bottom_destination_ll = (LinearLayout) findViewById(com.cynerix.android.ResourceIds2.bottom_destination_ll);
        bottom_visa_ll = (LinearLayout) findViewById(com.cynerix.android.ResourceIds2.bottom_visa_ll);
        bottom_my_ll = (LinearLayout) findViewById(com.cynerix.android.ResourceIds2.bottom_my_ll);
        bottom_home_iv = (ImageView) findViewById(com.cynerix.android.ResourceIds2.bottom_home_iv);
        bottom_home_iv.setImageResource(ResourceIds.tab_home_selected);
        bottom_find_iv = (ImageView) findViewById(com.cynerix.android.ResourceIds2.bottom_find_iv);
        bottom_destination_iv = (ImageView) findViewById(com.cynerix.android.ResourceIds2.bottom_destination_iv);
        bottom_visa_iv = (ImageView) findViewById(com.cynerix.android.ResourceIds2.bottom_visa_iv);
        bottom_my_iv = (ImageView) findViewById(com.cynerix.android.ResourceIds2.bottom_my_iv);
        bottom_home_tv = (TextView) findViewById(com.cynerix.android.ResourceIds2.bottom_home_tv);
        bottom_home_tv.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_selected));
        bottom_find_tv = (TextView) findViewById(com.cynerix.android.ResourceIds2.bottom_find_tv);
        bottom_destination_tv = (TextView) findViewById(com.cynerix.android.ResourceIds2.bottom_destination_tv);
        bottom_visa_tv = (TextView) findViewById(com.cynerix.android.ResourceIds2.bottom_visa_tv);
        bottom_my_tv = (TextView) findViewById(com.cynerix.android.ResourceIds2.bottom_my_tv);

        curtainView = (CurtainView) findViewById(com.cynerix.android.ResourceIds2.curtain_view);

        topBanner = (RelativeLayout) findViewById(ResourceIds2.top_banner);
        // The close button and settings area are looked up inside topBanner, so the banner layout
        // must contain both ids.
        closeBannerButton = (TextView) topBanner.findViewById(com.cynerix.android.ResourceIds2.close_banner_button);
        settingsBanner = (RelativeLayout) topBanner
                .findViewById(ResourceIds2.settings_banner);

        couponRedPoint = (CouponRedPointView) findViewById(com.cynerix.android.ResourceIds2.coupon_red_point);

        // 加载版本信息，判断是否需要更新版本
        loadVersionInfo();
        // Location is rebound only when the permission is already held; nothing here requests it.
        if (LocationUtils.hasLocationPermission(this)) {
            LocationUtils.getDefaultInstance(this).rebindIfPermitted();
        }

        // With the curtain disabled the view is only hidden, so onKeyDown can still call
        // onRopeClick on it while a search is running.
        if (!DensityUtils.isCurtainEnabled()) {
            curtainView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1000 does anything: the returned Intent is launched
        // as a new activity. Other codes and results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    startActivity(data);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The stored privacy-consent flag decides between exiting the app outright and the usual
        // exit request.
        boolean isAgree = sharePreferenceHelper.getBoolean2("is_agree_privacy_clause", false);
        if (!isAgree) {
            privacyDialogHelper.exitApp();
        } else {
            privacyDialogHelper.handleExitRequest();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.debug("HomeActivity--onCreate");
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        setContentView(ResourceIdsMain.activity_home);
        // All five tabs are added to the same container in one transaction, and four are hidden at
        // once. Only the home tab shows at first, and later switches just toggle visibility, so
        // each fragment stays alive.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The home fragment is kept in the fragment field as well as under key 0.
        fragment = new CynerixHomeFragment();
        fragments.put(0, fragment);
        fragmentTransaction.add(com.cynerix.android.ResourceIds2.fragment_container, fragment);

        Fragment fragment1 = new DestinationFragment();
        fragments.put(1, fragment1);
        fragmentTransaction.add(com.cynerix.android.ResourceIds2.fragment_container, fragment1);
        fragmentTransaction.hide(fragment1);

        Fragment fragment2 = new MessageHomePageFragment();
        fragments.put(2, fragment2);
        fragmentTransaction.add(com.cynerix.android.ResourceIds2.fragment_container, fragment2);
        fragmentTransaction.hide(fragment2);

        Fragment fragment3 = new LorveToFragment();
        fragments.put(3, fragment3);
        fragmentTransaction.add(com.cynerix.android.ResourceIds2.fragment_container, fragment3);
        fragmentTransaction.hide(fragment3);

        Fragment fragment4 = new MyCynerixHomePagerFragment();
        fragments.put(4, fragment4);
        fragmentTransaction.add(com.cynerix.android.ResourceIds2.fragment_container, fragment4);
        fragmentTransaction.hide(fragment4);

        // Committed with state loss allowed, the same as in selectTab.
        fragmentTransaction.commitAllowingStateLoss();

        baseTitleBar.setVisibility(View.GONE);

        // Must exist before the first back press, since onBackPressed calls it without a null
        // check.
        privacyDialogHelper = new HomeDataPresenter(this);

        updateManager = new ApkUpdater(this);

        DepartCityDao.getInstance(this);

        currentTitle = "首页";

        // sharePreferenceHelper is used here before clearSearchHistoryOnce assigns it, so it must
        // already be non-null when onCreate reaches this line.
        sharePreferenceHelper.getBoolean2("is_agree_privacy_clause", false);
        initData();
        setStatusBarTranslucent(true);

        // Screen width in pixels, shared through the static Constants.screenWidth.
        Constants.screenWidth = this.getResources()
                .getDisplayMetrics().widthPixels;

        MainThreadDelay.postAfterIdle(this, this::initThirdPartySdks);

        clearSearchHistoryOnce();
    }

    /**
     * 幕布展开时按键收起幕布
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While Constants.isSearchRunning is true, every key press reaching this method is
        // consumed, not only back. The curtain is closed through onRopeClick, and returning true
        // skips the default handling.
        if (Constants.isSearchRunning) {
            curtainView.onRopeClick();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one the activity
        // was created with.
        this.setIntent(intent);
        showTrafficGuide = intent.getBooleanExtra("isShowTrafficGulide", false);
        // Without the "my_home" extra this is -1 and nothing switches. Values 0 to 4 each preset
        // the bar and call selectTab. Any other value matches no case and stays in pendingHomeTab.
        pendingHomeTab = intent.getIntExtra("my_home", -1);
        if (pendingHomeTab > -1) {
            switch (pendingHomeTab) {
                case 1:
                    // selectTab ends in updateTabStyle, which resets every icon and text color, so
                    // the final look of the bar comes from there. For example, this case presets
                    // the message icon as selected, but updateTabStyle(1) then marks the
                    // destination tab.
                    bottom_destination_iv
                            .setImageResource(ResourceIds.tab_destination_normal);
                    bottom_destination_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_home_iv.setImageResource(ResourceIds.tab_home_normal);
                    bottom_home_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_find_iv.setImageResource(ResourceIds.tab_message_selected);
                    bottom_find_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_selected));
                    bottom_visa_iv.setImageResource(ResourceIds.tab_visa_normal);
                    bottom_visa_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_my_iv.setImageResource(ResourceIds.tab_my_normal);
                    bottom_my_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    pendingQuery = "";
                    // selectTab runs before the reset, so it still sees the requested index.
                    selectTab(pendingHomeTab);
                    pendingHomeTab = -1;
                    break;
                case 2:
                    bottom_destination_iv.setImageResource(ResourceIds.tab_destination_selected);
                    bottom_destination_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_selected));
                    bottom_home_iv.setImageResource(ResourceIds.tab_home_normal);
                    bottom_home_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_find_iv.setImageResource(ResourceIds.tab_message_normal);
                    bottom_find_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_visa_iv.setImageResource(ResourceIds.tab_visa_normal);
                    bottom_visa_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_my_iv.setImageResource(ResourceIds.tab_my_normal);
                    bottom_my_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    pendingQuery = "";
                    selectTab(pendingHomeTab);
                    pendingHomeTab = -1;
                    break;
                case 3:
                    bottom_my_iv.setImageResource(ResourceIds.tab_my_normal);
                    bottom_my_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_home_iv.setImageResource(ResourceIds.tab_home_normal);
                    bottom_home_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_find_iv.setImageResource(ResourceIds.tab_message_normal);
                    bottom_find_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_destination_iv
                            .setImageResource(ResourceIds.tab_destination_normal);
                    bottom_destination_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_visa_iv.setImageResource(ResourceIds.tab_visa_selected);
                    bottom_visa_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_selected));
                    pendingQuery = "";
                    selectTab(pendingHomeTab);
                    pendingHomeTab = -1;
                    break;
                case 4:
                    bottom_my_iv.setImageResource(ResourceIds.tab_my_selected);
                    bottom_my_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_selected));
                    bottom_home_iv.setImageResource(ResourceIds.tab_home_normal);
                    bottom_home_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_find_iv.setImageResource(ResourceIds.tab_message_normal);
                    bottom_find_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_destination_iv
                            .setImageResource(ResourceIds.tab_destination_normal);
                    bottom_destination_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_visa_iv.setImageResource(ResourceIds.tab_visa_normal);
                    bottom_visa_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    pendingQuery = "";
                    selectTab(pendingHomeTab);
                    pendingHomeTab = -1;
                    break;
                case 0:
                    bottom_home_iv.setImageResource(ResourceIds.tab_home_selected);
                    bottom_home_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_selected));
                    bottom_find_iv.setImageResource(ResourceIds.tab_message_normal);
                    bottom_find_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_destination_iv
                            .setImageResource(ResourceIds.tab_destination_normal);
                    bottom_destination_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_visa_iv.setImageResource(ResourceIds.tab_visa_normal);
                    bottom_visa_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    bottom_my_iv.setImageResource(ResourceIds.tab_my_normal);
                    bottom_my_tv.setTextColor(getResources().getColor(
                            ColorOrDimenIds.tab_text_normal));
                    pendingQuery = "";
                    selectTab(pendingHomeTab);
                    pendingHomeTab = -1;
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        LogUtil.debug("调用HomeActivity---onResume");
        super.onResume();
        // Each resume refreshes the fragment under key 4, passing null and this activity, whether
        // or not that tab is visible.
        if (fragments != null && !fragments.isEmpty()) {
            if (!fragments.containsKey(4)) {
                return;
            } else {
                ((MyCynerixHomePagerFragment) fragments.get(4))
                        .refreshData(null, this);
            }
        }
    }

    @Override
    protected void onStart() {
        LogUtil.debug( "调用HomeActivity---onStart方法");
        super.onStart();
        // Coupons are reloaded on every start, whether it is the first one or a return.
        couponRedPoint.loadCoupons();
        // Applies a pending tab only on a return and only for 0, 2 and 4; a pending 1 or 3 is left
        // untouched here. Example: pendingHomeTab is 2 while the activity is stopped, so on return
        // this branch calls selectTab(2) and resets the value to -1.
        if (startCount == 1 && pendingHomeTab == 0) {
            bottom_home_iv.setImageResource(ResourceIds.tab_home_selected);
            bottom_home_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_selected));
            bottom_find_iv.setImageResource(ResourceIds.tab_message_normal_alt);
            bottom_find_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_destination_iv
                    .setImageResource(ResourceIds.tab_destination_normal);
            bottom_destination_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_visa_iv.setImageResource(ResourceIds.tab_visa_normal);
            bottom_visa_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_my_iv.setImageResource(ResourceIds.tab_my_normal);
            bottom_my_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            pendingQuery = "";
            selectTab(pendingHomeTab);
            pendingHomeTab = -1;
        } else if (startCount == 1 && pendingHomeTab == 2) {
            bottom_destination_iv.setImageResource(ResourceIds.tab_destination_selected);
            bottom_destination_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_selected));
            bottom_home_iv.setImageResource(ResourceIds.tab_home_normal);
            bottom_home_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_find_iv.setImageResource(ResourceIds.tab_message_normal_alt);
            bottom_find_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_visa_iv.setImageResource(ResourceIds.tab_visa_normal);
            bottom_visa_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_my_iv.setImageResource(ResourceIds.tab_my_normal);
            bottom_my_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            pendingQuery = "";
            selectTab(pendingHomeTab);
            pendingHomeTab = -1;
        } else if (startCount == 1 && pendingHomeTab == 4) {
            bottom_my_iv.setImageResource(ResourceIds.tab_my_selected);
            bottom_my_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_selected));
            bottom_home_iv.setImageResource(ResourceIds.tab_home_normal);
            bottom_home_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_find_iv.setImageResource(ResourceIds.tab_message_normal_alt);
            bottom_find_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_destination_iv
                    .setImageResource(ResourceIds.tab_destination_normal);
            bottom_destination_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_visa_iv.setImageResource(ResourceIds.tab_visa_normal);
            bottom_visa_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            pendingQuery = "";
            // Passes the literal 4, which equals pendingHomeTab in this branch.
            selectTab(4);
            pendingHomeTab = -1;
        }
        // Set after the checks, so the first onStart after creation never applies a pending tab.
        startCount = 1;
    }

    /**
     * 切换首页标签的图标
     */
    public void updateBottomIcon(int index) {
        // The argument picks one of three home icons, not a tab: 0 normal, 1 selected, 2 the
        // alternate one. Other values change nothing. updateTabStyle passes 1 for the home tab and
        // 0 for every other tab.
        if (index == 0) {
            bottom_home_iv.setImageResource(ResourceIds.tab_home_normal);
        } else if (index == 1) {
            bottom_home_iv.setImageResource(ResourceIds.tab_home_selected);
        } else if (index == 2) {
            bottom_home_iv.setImageResource(ResourceIds.tab_home_alt);
        }
    }


    /**
     * Restyles the whole bar for a tab index from 0 to 4. The chosen tab gets the selected icon
     * and text color, the others get normal, and currentTitle is set. Any other index leaves the
     * bar and title unchanged. The message tab's normal icon is tab_message_normal after choosing
     * home, but tab_message_normal_alt after destination, visa or my.
     */
    public void updateTabStyle(int index) {
        if (index == 0) {
            currentTitle = "首页";
            updateBottomIcon(1);
            bottom_home_tv.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_selected));
            bottom_find_iv.setImageResource(ResourceIds.tab_message_normal);
            bottom_find_tv.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_normal));
            bottom_destination_iv.setImageResource(ResourceIds.tab_destination_normal);
            bottom_destination_tv.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_normal));
            bottom_visa_iv.setImageResource(ResourceIds.tab_visa_normal);
            bottom_visa_tv.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_normal));
            bottom_my_iv.setImageResource(ResourceIds.tab_my_normal);
            bottom_my_tv.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_normal));
        } else if (index == 1) {
            currentTitle = "目的地";
            bottom_destination_iv
                    .setImageResource(ResourceIds.tab_destination_selected);
            bottom_destination_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_selected));
            updateBottomIcon(0);

            bottom_home_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_find_iv.setImageResource(ResourceIds.tab_message_normal_alt);
            bottom_find_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_visa_iv.setImageResource(ResourceIds.tab_visa_normal);
            bottom_visa_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_my_iv.setImageResource(ResourceIds.tab_my_normal);
            bottom_my_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
        } else if (index == 2) {
            currentTitle = "消息";
            updateBottomIcon(0);
            bottom_home_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_find_iv.setImageResource(ResourceIds.tab_message_selected);
            bottom_find_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_selected));
            bottom_destination_iv
                    .setImageResource(ResourceIds.tab_destination_normal);
            bottom_destination_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_visa_iv.setImageResource(ResourceIds.tab_visa_normal);
            bottom_visa_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_my_iv.setImageResource(ResourceIds.tab_my_normal);
            bottom_my_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
        } else if (index == 3) {
            currentTitle = "签证大厅";
            bottom_visa_iv.setImageResource(ResourceIds.tab_visa_selected);
            bottom_visa_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_selected));
            updateBottomIcon(0);
            bottom_home_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_find_iv.setImageResource(ResourceIds.tab_message_normal_alt);
            bottom_find_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_destination_iv
                    .setImageResource(ResourceIds.tab_destination_normal);
            bottom_destination_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_my_iv.setImageResource(ResourceIds.tab_my_normal);
            bottom_my_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
        } else if (index == 4) {
            currentTitle = "我的";
            bottom_my_iv.setImageResource(ResourceIds.tab_my_selected);
            bottom_my_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_selected));
            updateBottomIcon(0);

            bottom_home_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_find_iv.setImageResource(ResourceIds.tab_message_normal_alt);
            bottom_find_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_destination_iv
                    .setImageResource(ResourceIds.tab_destination_normal);
            bottom_destination_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
            bottom_visa_iv.setImageResource(ResourceIds.tab_visa_normal);
            bottom_visa_tv.setTextColor(getResources().getColor(
                    ColorOrDimenIds.tab_text_normal));
        }
    }



    public void loadVersionInfo() {
        // 版本信息
        versionChecker = new VersionChecker(this);
        versionChecker.load();
        versionChecker
                .setCallback(new VersionCallback() {
                    @Override
                    public void onResult(VersionVo versionVo) {
                        // A null result skips the update popup and only runs the home tab's
                        // bounce-ad check.
                        if (versionVo == null) {
                            if (currentFragmentTag == 0)
                                ((CynerixHomeFragment) fragments.get(0)).checkBounceAd();
                        } else {
                            // Reads the stored "app_version_code", which defaults to the installed
                            // code when nothing is stored.
                            int versionCode = sharePreferenceHelper.getIntSafe("app_version_code", SystemUtils.getVersionCode(HomeActivity.this));

                            // The popup shows when the remote version is missing, or when it
                            // differs from the stored code and is newer than the installed one.
                            // Example: installed 120, nothing stored, remote 125 gives 120 != 125
                            // and 120 < 125, so the popup shows and 120 is saved. A null remote
                            // version short-circuits the first test before any unboxing.
                            if (versionVo.getVersion() == null
                                    || (versionCode != versionVo.getVersion() && SystemUtils.getVersionCode(HomeActivity.this) < versionVo.getVersion())) {
                                //弹版本更新弹窗
                                sharePreferenceHelper.saveInt("app_version_code",SystemUtils.getVersionCode(HomeActivity.this));
                                // Sending message 10 through the handler, instead of calling
                                // showVersionUpdateDialog directly, moves the popup onto the
                                // handler's thread.
                                Message versionMessage = Message.obtain();
                                versionMessage.what = 10;
                                versionMessage.obj = versionVo;
                                handler.sendMessage(versionMessage);
                            } else {
                                // With no update to show, the home tab gets its bounce-ad check.
                                // The same check runs when versionVo is null.
                                if (currentFragmentTag == 0)
                                    ((CynerixHomeFragment) fragments.get(0))
                                            .checkBounceAd();
                            }
                        }
                    }
                });
        // 版本信息end
    }

    /**
     * Built once and then reused. Later calls show the existing popup again, and the versionVo they pass
     * is ignored.
     */
    BasePopup versionDialog;

    /**
     * Does nothing for a null VersionVo or a null force-update flag, so a version without that
     * flag never opens this popup.
     */
    private void showVersionUpdateDialog(final VersionVo versionVo) {
        if (versionVo == null || versionVo.getForceUpdate() == null) {
            return;
        }
        if (versionVo.getForceUpdate()) {
            // 强制更新：下次启动时启动页从 force_updata_message 再次弹出
            saveForceUpdateInfo(versionVo);
        }
        // The first call builds the popup with two callbacks: links open through openUrl, and
        // closing runs dismissPopupAndRefresh.
        if (versionDialog == null) {
            versionDialog = DialogRouter.showVersionUpdateDialog(this, versionVo, url -> openUrl((String) url), window -> dismissPopupAndRefresh((PopupWindow) window));
        } else {
            versionDialog.showPopup();
        }
    }

    /**
     * Called from the ApkUpdater listener. The local version is the stored "versionCode", or the
     * installed versionCode when that is -1. A newer remote version saves a display name and shows
     * the alert dialog; otherwise the installed versionName is saved. Example: nothing stored,
     * installed 120, remote 125 gives 125 > 120, so "versionName" becomes the label, separator and
     * getVersionForShow text, and the dialog opens.
     */
    private void checkVersion(VersionVo versionVo) {
        if (versionVo != null) {
            try {
                int remoteVersion = 0;
                int localVersionInt = sharePreferenceHelper.getIntSafe("versionCode", -1);
                // getVersion is unboxed into an int only when present. A missing version leaves 0,
                // and a missing force-update flag counts as false.
                if (versionVo.getVersion() != null) {
                    remoteVersion = versionVo.getVersion();
                }
                final boolean forceUpdate = Boolean.TRUE.equals(versionVo.getForceUpdate());

                PackageManager pm = getPackageManager();
                PackageInfo packinfo;
                packinfo = null;
                try {
                    packinfo = pm.getPackageInfo(getPackageName(), 0);
                    String versionName = packinfo.versionName;
                    // -1 is the default given to getIntSafe above and means nothing has been
                    // stored yet.
                    if (localVersionInt == -1) {
                        localVersionInt = packinfo.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();

                }

                // The test is strictly greater, so equal versions take the else branch and show no
                // dialog.
                if (remoteVersion > localVersionInt) {
                    versionName = getString(AppResourceIds.version_label) + getString(AppResourceIds.version_separator) + versionVo.getVersionForShow();
                    sharePreferenceHelper.putString("versionName", versionName);
                    showUpdateDialog(versionVo, versionVo.getMessage(), forceUpdate);
                } else {
                    sharePreferenceHelper.putString("versionName", packinfo.versionName);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
