package com.cynerix.android.view.myaoyou.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.view.common.HomeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A member registered with the server logs in with phone and password from the My tab; the server checks the password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixLoginActivityTest {
    private static final String MOBILE = "13800138000";
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember(MOBILE, "secret123");
    }

    /** Splash, home (the register prompt closed), the My tab with its login entry. */
    private Activity myTab() throws Exception {
        Activity home = app.startHome();
        app.run("tap:id/bottom_my_ll");
        app.waitFor(() -> app.shows("登录/注册"));
        return home;
    }

    /** Splash, home, My tab, "登录/注册": the login screen's password tab, filled in and sent with the agreement ticked. */
    private Activity logIn(String password) throws Exception {
        Activity home = myTab();
        assertTrue(home instanceof HomeActivity);
        app.run("tap:登录/注册");
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
        app.run("type:id/et_account:" + MOBILE + "; type:id/et_password:" + password
                + "; tap:id/agreeCheckBox; tap:id/btn_submit");
        return home;
    }

    @Test
    public void theRightPasswordLogsTheMemberInAndTheMyTabShowsThem() throws Exception {
        Activity home = logIn("secret123");
        app.waitFor(() -> app.current() == home);
        app.waitFor(() -> app.texts().contains("用户8000"));
        // the member's name and level from the server in place of the login entry
        assertTrue(app.texts().contains("普通会员"));
        assertFalse(app.texts().contains("登录/注册"));
    }

    @Test
    public void aBlockedNumberIsRefusedAndTheCorrectedNumberThenLogsIn() throws Exception {
        Activity home = myTab();
        // 17000000001 is on the catalogue's black list, which the start loads
        app.run("tap:登录/注册; type:id/et_account:17000000001; type:id/et_password:secret123"
                + "; tap:id/agreeCheckBox; tap:id/btn_submit");
        app.waitFor(() -> "该账号已被锁定".equals(AppDriver.toast()));
        app.run("type:id/et_account:" + MOBILE + "; tap:id/btn_submit");
        app.waitFor(() -> app.current() == home && app.texts().contains("用户8000"));
    }

    @Test
    public void oneKeyLoginFallsBackToTheOtherWaysAndWeChatLoginSaysWeChatIsMissing() throws Exception {
        myTab();
        app.run("tap:登录/注册");
        // the Getui stand-in never pre-logs in: the screen says so and shows the password tab
        app.waitFor(() -> app.shows("id/loginIndicator"));
        assertEquals("本机号码一键登录暂不可用，请用其他方式登录", AppDriver.toast());
        app.run("tap:id/agreeCheckBox; tap:id/loginButton");
        assertTrue(app.shows("您还没有安装微信，请安装后再试"));
        app.run("tap:知道了");
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
    }

    @Test
    public void theAgreementIsAskedForBeforeLoggingIn() throws Exception {
        Activity home = myTab();
        app.run("tap:登录/注册; type:id/et_account:" + MOBILE + "; type:id/et_password:secret123; tap:id/btn_submit");
        assertTrue(app.shows("确定并登录"));
        assertEquals("0", UserSessionManager.getInstance(home).getUserId());
        app.run("tap:确定并登录");
        app.waitFor(() -> app.current() == home && app.texts().contains("用户8000"));
    }

    /** Splash, home, My tab, "登录/注册", the code tab: mobile, the image captcha, the SMS code sent to the phone. */
    private Activity askForSmsCode() throws Exception {
        Activity home = myTab();
        app.run("tap:登录/注册; tap:id/freeTab");
        // the captcha is read off its picture once that shows
        app.waitFor(() -> ((android.widget.ImageView) AppDriver.find(app.current().getWindow().getDecorView(),
                "id/iv_verification_code")).getDrawable() != null);
        app.run("type:id/et_account:" + MOBILE + "; type:id/et_verification_code:{captcha}; tap:id/tv_get_validate");
        app.waitFor(() -> app.texts().stream().anyMatch(t -> t.startsWith("重新发送")));
        return home;
    }

    @Test
    public void theSmsCodeTheServerSentLogsTheMemberIn() throws Exception {
        Activity home = askForSmsCode();
        app.run("type:id/et_verification:{sms}; tap:id/agreeCheckBox; tap:id/btn_submit");
        app.waitFor(() -> app.current() == home && app.texts().contains("用户8000"));
    }

    @Test
    public void codesForThreeDifferentNumbersOfferNoVoiceCode() throws Exception {
        AppDriver.registerMember("13800138001", "secret123");
        AppDriver.registerMember("13800138002", "secret123");
        askForSmsCode();
        // the send answers, counted (the one in counts at once): nothing on screen tells when the next has come
        Fragment page = ((MyCynerixLoginActivity) app.current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyCynerixFreeLoginFragment).findFirst().get();
        int[] answers = {0};
        new ViewModelProvider(page).get(HomeViewModel.class).getSendMemberMobileVerifyCode().observeForever(given -> answers[0]++);
        // editing the number unlocks the send button for the next one; the voice code is offered at a number's third request
        String[] others = {"13800138001", "13800138002"};
        for (int i = 0; i < others.length; i++) {
            int sent = i + 2;
            app.run("type:id/et_account:" + others[i] + "; tap:id/tv_get_validate");
            assertFalse(app.shows("收不到验证码？"));
            app.waitFor(() -> answers[0] == sent);
        }
    }

    @Test
    public void aWrongSmsCodeIsRefusedByTheServer() throws Exception {
        Activity home = askForSmsCode();
        app.run("type:id/et_verification:000000; tap:id/agreeCheckBox; tap:id/btn_submit");
        app.waitFor(() -> "验证码错误，请重试。".equals(AppDriver.toast()));
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
        assertEquals("0", UserSessionManager.getInstance(home).getUserId());
    }

    @Test
    public void anEmptyAccountOrPasswordIsAskedFor() throws Exception {
        myTab();
        app.run("tap:登录/注册; tap:id/agreeCheckBox; tap:id/btn_submit");
        app.waitFor(() -> app.shows("请输入账号"));
        app.run("type:id/et_account:" + MOBILE + "; tap:id/btn_submit");
        app.waitFor(() -> app.shows("请输入密码"));
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndNobodyIsLoggedIn() throws Exception {
        Activity home = logIn("wrong-password");
        app.waitFor(() -> app.texts().contains("账号或密码错误"));
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
        assertEquals("0", UserSessionManager.getInstance(home).getUserId());
        app.run("back");
        assertTrue(app.current() == home);
        assertTrue(app.texts().contains("登录/注册"));
    }
}
