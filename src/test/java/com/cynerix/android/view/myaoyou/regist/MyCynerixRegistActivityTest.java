/*
 * Drives registration the way a user would, against the stub server that AppDriver starts fresh
 * for each test. setUp accepts the agreement, waits for HomeActivity, keeps it as home and opens
 * the register screen from the home screen's prompt. fillFirstStep completes the mobile, captcha
 * and SMS-request step, and fillFirstStepExpectingRefusal does the same but stops at the first
 * toast. One test registers, logs out and logs in again with the new password. The other is
 * refused in turn for a taken mobile, a wrong captcha, a missing privacy consent and a wrong SMS
 * code.
 */
package com.cynerix.android.view.myaoyou.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.view.common.HomeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Registration from the home screen's register prompt: mobile, the image captcha, the SMS code and the
 * password, all checked by the server; the new member is logged in and logs in again with the password.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixRegistActivityTest {
    private AppDriver app;
    /**
     * The HomeActivity instance from setUp: tests compare app.current() against it to see that the
     * flow has closed back to that same screen, and read the session through it.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        app.launch();
        app.run("tap:同意");
        // Tapping 同意 does not put the home screen on top at once, so the driver waits before
        // keeping it.
        app.waitFor(() -> app.current() instanceof HomeActivity);
        home = app.current();
        app.waitFor(() -> app.shows("id/iv_register_prompt_register"));
        app.run("tap:id/iv_register_prompt_register");
        assertTrue(app.current() instanceof MyCynerixRegistActivity);
    }

    /** The first step: mobile and captcha, the SMS code asked for and typed in. */
    private void fillFirstStep(String mobile) throws Exception {
        // the captcha is read off its picture once that shows
        app.waitFor(() -> ((android.widget.ImageView) app.current().findViewById(com.cynerix.android.R.id.iv_regist_image_code)).getDrawable() != null);
        app.run("type:id/et_regist_mobile:" + mobile + "; type:id/et_regist_image_code:{captcha}; tap:id/tv_regist_send_code");
        // The send button's label leaving 获取验证码 is taken as the sign that the SMS request went
        // through.
        app.waitFor(() -> !app.shows("获取验证码"));
    }

    @Test
    public void aNewUserRegistersIsLoggedInAndLogsInAgainWithTheNewPassword() throws Exception {
        fillFirstStep("13900000001");
        app.run("type:id/et_regist_verify_code:{sms}; tap:id/check_box_privacy; tap:id/tv_regist_next");
        app.waitFor(() -> app.shows("id/ET_PASSWORD"));
        app.run("type:id/ET_PASSWORD:Passw0rd1; type:id/ET_PASSWORD_REPLY:Passw0rd1; tap:id/BTN_SUBMIT");
        app.waitFor(() -> app.current() == home);
        app.run("tap:id/bottom_my_ll");
        app.waitFor(() -> app.texts().contains("用户0001"));
        // Kept so that, after logging out and in again, the session is shown to hold the same
        // member and not a newly created one.
        String memberId = UserSessionManager.getInstance(home).getUserId();

        // logged out in the settings, the member logs in with the password chosen at registration
        app.run("tap:id/layout_settings; tap:id/llLayoutMyaoyouSettingLogout; tap:退出");
        app.waitFor(() -> app.current() == home && app.texts().contains("登录/注册"));
        app.run("tap:登录/注册; type:id/et_account:13900000001; type:id/et_password:Passw0rd1;"
                + " tap:id/agreeCheckBox; tap:id/btn_submit");
        app.waitFor(() -> app.current() == home && app.texts().contains("用户0001"));
        assertEquals(memberId, UserSessionManager.getInstance(home).getUserId());
    }

    @Test
    public void aRegisteredMobileAWrongCaptchaAndAWrongSmsCodeAreRefusedAndTheAgreementIsRequired() throws Exception {
        AppDriver.registerMember("13900000002", "Passw0rd1");
        // A mobile that is already registered is refused at the send-code step, even with the
        // captcha read correctly.
        fillFirstStepExpectingRefusal("13900000002", "{captcha}");
        assertEquals("该手机号已注册，请直接登录", AppDriver.toast());

        fillFirstStepExpectingRefusal("13900000003", "0000x");
        assertEquals("图形验证码错误", AppDriver.toast());

        fillFirstStep("13900000003");
        // The privacy box is left unticked here, so the app refuses the step before the SMS code
        // is checked.
        app.run("type:id/et_regist_verify_code:000000; tap:id/tv_regist_next");
        assertEquals("请先阅读并同意隐私政策", AppDriver.toast());
        app.run("tap:id/check_box_privacy; tap:id/tv_regist_next");
        // With consent given, the wrong code 000000 is now refused, and the screen stays on its
        // first step.
        app.waitFor(() -> "验证码错误".equals(AppDriver.toast()));
        assertTrue(app.shows("id/et_regist_mobile"));
        assertTrue(app.current() instanceof MyCynerixRegistActivity);
        // "0" is the session's user id when no member is logged in, so the refusals left nobody
        // logged in.
        assertEquals("0", UserSessionManager.getInstance(home).getUserId());
    }

    private void fillFirstStepExpectingRefusal(String mobile, String captcha) throws Exception {
        // Clears the last toast; otherwise the second call's wait would be met at once by the
        // first refusal's toast.
        org.robolectric.shadows.ShadowToast.reset();
        app.run("type:id/et_regist_mobile:" + mobile + "; type:id/et_regist_image_code:" + captcha
                + "; tap:id/tv_regist_send_code");
        app.waitFor(() -> AppDriver.toast() != null);
    }
}
