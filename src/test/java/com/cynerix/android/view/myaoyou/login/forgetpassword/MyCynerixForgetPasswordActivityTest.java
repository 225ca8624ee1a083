/*
 * Drives the forgotten-password flow of the login screen against the stub server through the app
 * driver. setUp registers the member with the old password, walks from home through the My tab and
 * the login screen to the forgotten-password screen, and keeps the home activity for later checks.
 * askForSmsCode fills the mobile and the captcha and asks for the SMS code. The tests then check,
 * against the server, that a new password logs in and the old one fails, and that an unknown
 * number or a wrong code is refused.
 */
package com.cynerix.android.view.myaoyou.login.forgetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The login screen's 忘记密码: a new password set with an SMS code logs the member in; the old one no longer works;
 * the new-password step refuses a mismatched confirmation and leaves the screen usable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixForgetPasswordActivityTest {
    private static final String MOBILE = "13800138001";
    private AppDriver app;
    /**
     * The home activity captured in setUp; a test knows the flow returned after a login when
     * current() is this same instance again.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember(MOBILE, "Secret123");
        app.startHome();
        // The wait lets the My tab settle before its activity is kept as home and its login entry
        // is tapped.
        app.run("tap:id/bottom_my_ll; wait:1000");
        home = app.current();
        app.run("tap:登录/注册");
        app.waitFor(() -> app.shows("id/btn_goto_forget_password"));
        app.run("tap:id/btn_goto_forget_password");
        assertTrue(app.current() instanceof MyCynerixForgetPasswordActivity);
    }

    /** Mobile and captcha, the SMS code asked for. */
    private void askForSmsCode(String mobile) throws Exception {
        // the captcha is read off its picture once that shows
        app.waitFor(() -> ((android.widget.ImageView) app.current().findViewById(com.cynerix.android.R.id.captchaImageView)).getDrawable() != null);
        // Callers take a "重新发送" label as the sign that the server accepted the request and sent a
        // code.
        app.run("type:id/phoneEditText:" + mobile + "; type:id/captchaEditText:{captcha}; tap:id/getCodeButton");
    }

    @Test
    public void theNewPasswordSetWithTheSmsCodeLogsInAndTheOldOneIsRefused() throws Exception {
        askForSmsCode(MOBILE);
        app.waitFor(() -> app.texts().stream().anyMatch(t -> t.startsWith("重新发送")));
        app.run("type:id/verifyCodeEditText:{sms}; type:id/newPasswordEditText:NewPassw0rd;"
                + " type:id/confirmPasswordEditText:NewPassw0rd; tap:id/submitButton");
        app.waitFor(() -> app.current() == home && app.texts().contains("用户8001"));

        // Logs out through settings so that the old password can be tried on a fresh login.
        app.run("tap:id/layout_settings; tap:id/llLayoutMyaoyouSettingLogout; tap:退出");
        app.waitFor(() -> app.current() == home && app.texts().contains("登录/注册"));
        app.run("tap:登录/注册; type:id/et_account:" + MOBILE + "; type:id/et_password:Secret123;"
                + " tap:id/agreeCheckBox; tap:id/btn_submit");
        app.waitFor(() -> app.texts().contains("账号或密码错误"));
        // The session's user id staying "0" is the check that the refused password logged nobody
        // in.
        assertEquals("0", UserSessionManager.getInstance(home).getUserId());
    }

    @Test
    public void anUnknownMobileIsOfferedRegistrationAndAWrongCodeIsRefused() throws Exception {
        askForSmsCode("13800138999");
        // An unregistered number is answered with a registration offer; 重新输入 dismisses it so the
        // same screen can ask again for the registered number.
        app.waitFor(() -> app.texts().contains("立即注册"));
        app.run("tap:重新输入");
        askForSmsCode(MOBILE);
        app.waitFor(() -> app.texts().stream().anyMatch(t -> t.startsWith("重新发送")));
        app.run("type:id/verifyCodeEditText:000000; type:id/newPasswordEditText:NewPassw0rd;"
                + " type:id/confirmPasswordEditText:NewPassw0rd; tap:id/submitButton");
        app.waitFor(() -> "验证码错误".equals(AppDriver.toast()));
        assertTrue(app.current() instanceof MyCynerixForgetPasswordActivity);
        assertEquals("0", UserSessionManager.getInstance(home).getUserId());
    }

    @Test
    public void theNewPasswordStepRefusesAMismatchWithoutBlockingTheScreen() throws Exception {
        ((MyCynerixForgetPasswordActivity) app.current()).switchFragment(2); // as the first step hands on
        app.run("type:id/et_pwd:NewPassw0rd; type:id/et_confirm_pwd:NewPassw0rd1; tap:id/tv_submit");
        assertTrue(app.texts().toString(), app.shows("密码不一致"));
        assertNull("no blocking dialog over the refusal", app.dialog());
    }
}
