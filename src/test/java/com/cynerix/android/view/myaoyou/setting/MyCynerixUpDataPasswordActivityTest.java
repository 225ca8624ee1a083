/*
 * Changes the password from the settings screen and checks that the server keeps the change. setUp
 * registers a member, logs in and walks settings → account safety → change password. The success
 * test follows the screen's countdown back to login, where the old password fails and the new one
 * works. The other test shows that a wrong old password is refused while the member stays logged
 * in.
 */
package com.cynerix.android.view.myaoyou.setting;

import static org.junit.Assert.assertEquals;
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

/** Settings, account safety, change password: the server checks the old password; the member logs in again with the new one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixUpDataPasswordActivityTest {
    private static final String MOBILE = "13800138002";
    private AppDriver app;
    /**
     * Kept so that the session can be read after the password screen has gone.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember(MOBILE, "Secret123");
        home = app.logIn(MOBILE, "Secret123");
        app.run("tap:id/layout_settings; tap:id/account_safe_item_tab; tap:id/settingPassword");
        assertTrue(app.current() instanceof MyCynerixUpDataPasswordActivity);
    }

    @Test
    public void theChangedPasswordLogsInAfterTheScreenLogsOutAndTheOldOneIsRefused() throws Exception {
        assertTrue(!app.shows("id/submitButton")); // until both passwords are typed
        app.run("type:id/oldPasswordInput:Secret123; type:id/newPasswordInput:NewPassw0rd; tap:id/submitButton");
        app.waitFor(() -> app.shows("密码修改成功") && app.texts().stream().anyMatch(t -> t.endsWith("秒后，返回登录")));
        // Lets the countdown run out: the screen then logs the member out and opens the login
        // screen by itself.
        app.run("wait:3500");
        app.waitFor(() -> app.current() instanceof MyCynerixLoginActivity);
        // "0" means the session was cleared by the password change, not by a manual logout.
        assertEquals("0", UserSessionManager.getInstance(home).getUserId());
        app.run("type:id/et_account:" + MOBILE + "; type:id/et_password:Secret123; tap:id/agreeCheckBox; tap:id/btn_submit");
        app.waitFor(() -> app.texts().contains("账号或密码错误"));
        // Only the password is retyped; the account field still holds the mobile from the previous
        // attempt.
        app.run("type:id/et_password:NewPassw0rd; tap:id/btn_submit");
        app.waitFor(() -> !(app.current() instanceof MyCynerixLoginActivity));
        assertTrue(UserSessionManager.getInstance(home).isLoggedIn());
    }

    @Test
    public void aWrongOldPasswordIsRefusedByTheServer() throws Exception {
        app.run("type:id/oldPasswordInput:Wrong1234; type:id/newPasswordInput:NewPassw0rd; tap:id/submitButton");
        app.waitFor(() -> app.texts().contains("原密码错误"));
        assertTrue(app.current() instanceof MyCynerixUpDataPasswordActivity);
        assertTrue(UserSessionManager.getInstance(home).isLoggedIn());
    }
}
