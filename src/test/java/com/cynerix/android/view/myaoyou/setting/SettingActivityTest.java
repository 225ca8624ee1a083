package com.cynerix.android.view.myaoyou.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.view.common.EducationGuidActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The settings screen from the My tab and from the home screen's banner: logout, cache, push switch, sub-screens, the help page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {
    private static final String MOBILE = "13800138003";
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember(MOBILE, "Secret123");
    }

    @Test
    public void logoutClearsTheMemberTheMyTabShowsTheVisitorAndMemberScreensSendToLogin() throws Exception {
        Activity home = app.logIn(MOBILE, "Secret123");
        app.waitFor(() -> app.shows("用户8003"));
        app.run("tap:id/layout_settings");
        assertTrue(app.current() instanceof SettingActivity);
        app.run("tap:id/llLayoutMyaoyouSettingLogout");
        assertTrue(app.texts().contains("确定退出当前账号吗？"));
        app.run("tap:退出");
        app.waitFor(() -> app.current() == home && app.texts().contains("登录/注册"));
        assertEquals("0", UserSessionManager.getInstance(home).getUserId());
        assertFalse(app.shows("id/text_name"));
        app.run("tap:id/layout_couponsRow");
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
    }

    @Test
    public void fromTheHomeBannerTheCacheIsClearedThePushSwitchIsKeptAndTheSubScreensOpen() throws Exception {
        app.startHome();
        app.run("tap:id/settings_banner");
        assertTrue(app.current() instanceof SettingActivity);
        assertFalse(app.shows("退出登录"));
        app.run("tap:id/clear_cache_item_tab");
        app.waitFor(() -> "缓存已清除".equals(AppDriver.toast()));

        // the banner hides once it has opened the settings: the My tab's entry opens them again
        app.run("tap:id/message_push; back");
        assertFalse(app.shows("id/settings_banner"));
        app.run("tap:id/bottom_my_ll; tap:id/layout_settings");
        app.waitFor(() -> app.current() instanceof SettingActivity);
        CompoundButton push = app.current().findViewById(com.cynerix.android.R.id.message_push);
        assertFalse(push.isChecked());

        app.run("tap:id/safe_learn_item_tab");
        assertTrue(app.current() instanceof EducationGuidActivity);
        assertTrue(app.texts().contains("安全须知"));
        app.run("back; tap:id/about_us_item_tab");
        assertTrue(app.current() instanceof AboutUsActivity);
        assertTrue(app.texts().stream().anyMatch(t -> t.startsWith("版本号")));
        app.run("back; tap:id/item_privacy_setting");
        assertTrue(app.current() instanceof PrivacySettingActivity);
        // the help centre is one of the app's own pages: the web screen hands it on to ThirdWebActivity
        app.run("back; tap:id/help_item_tab");
        assertTrue(app.current() instanceof ThirdWebActivity);
        // a visitor's page carries no member
        assertEquals("https://m.example/help/lydjzz.html?memberid=-1", app.current().getIntent().getStringExtra("url"));
        // account safety needs a member: the visitor is sent to login
        app.run("back; tap:id/account_safe_item_tab");
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
    }

    @Test
    public void theHomeBannerOpensTheSettingsWithTheTrafficGuideItWasAskedFor() throws Exception {
        Activity home = app.startHome();
        // as a launch of the home with the extra isShowTrafficGulide sets it (onNewIntent)
        ((HomeActivity) home).showTrafficGuide = true;
        app.run("tap:id/settings_banner");
        assertTrue(app.current() instanceof SettingActivity);
        assertTrue(app.shows("id/traffic_guide_layout"));
    }

    @Test
    public void accountSafetyShowsTheWeChatBindingAndLeadsToTheCancellationScreensHotline() throws Exception {
        app.logIn(MOBILE, "Secret123");
        app.run("tap:id/layout_settings; tap:id/account_safe_item_tab");
        assertTrue(app.current() instanceof MyCynerixAccountSafeActivity);
        // the server says no WeChat is bound to the member; binding one needs WeChat, which is not here
        app.waitFor(() -> app.texts().contains("立即绑定"));
        app.run("tap:id/settingWechat");
        app.waitFor(() -> "请先安装微信".equals(AppDriver.toast()));
        app.run("tap:id/settingUnsubscribe");
        assertTrue(app.current() instanceof MyCynerixUnsubscribeActivity);
        assertTrue(app.texts().stream().anyMatch(t -> t.contains("400-555-0100")));
        app.run("tap:暂不注销");
        assertTrue(app.current() instanceof MyCynerixAccountSafeActivity);
    }
}
