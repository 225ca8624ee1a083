package com.cynerix.android.view.myaoyou.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import androidx.test.platform.app.InstrumentationRegistry;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.view.common.HomeActivity;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
        register(MOBILE, "secret123");
    }

    /** Splash, home, My tab, "登录/注册": the login screen's password tab, filled in and sent with the agreement ticked. */
    private Activity logIn(String password) throws Exception {
        app.launch();
        app.run("tap:Agree; wait:7000; tap:id/iv_register_prompt_close; tap:id/bottom_my_ll; wait:1000");
        Activity home = app.current();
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
        waitFor(() -> app.current() == home);
        backTo(home);
        waitFor(() -> app.texts().contains("用户8000"));
        // the member's name and level from the server in place of the login entry
        assertTrue(app.texts().contains("普通会员"));
        assertFalse(app.texts().contains("登录/注册"));
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndNobodyIsLoggedIn() throws Exception {
        Activity home = logIn("wrong-password");
        waitFor(() -> app.texts().contains("账号或密码错误"));
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
        assertEquals("0", UserSessionManager.getInstance(home).getUserId());
        app.run("back");
        backTo(home);
        assertTrue(app.texts().contains("登录/注册"));
    }

    /** Lets the app's network answers come in (on their own threads) until the condition holds. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            app.idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The screen below stops while another is on top and restarts when that one closes, as on a device. */
    private void backTo(Activity home) {
        assertTrue(app.current() == home);
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(home);
        i.callActivityOnStop(home);
        i.callActivityOnRestart(home);
        i.callActivityOnStart(home);
        i.callActivityOnResume(home);
        app.idle(0);
    }

    /** Registers a member through the server's own routes; the SMS code it sends is read off its log, as off a phone. */
    private static void register(String mobile, String password) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, "UTF-8"));
        try {
            get("SendMemberMobileVerifyCode?mobile=" + mobile);
        } finally {
            System.setErr(err);
        }
        Matcher sms = Pattern.compile("SMS code for " + mobile + ": (\\d+) \\(validateCodeId (\\w+)\\)")
                .matcher(log.toString("UTF-8"));
        assertTrue(log.toString("UTF-8"), sms.find());
        String answer = get("RegisteredMember?mobile=" + mobile + "&verifyCode=" + sms.group(1)
                + "&validateCodeId=" + sms.group(2) + "&password=" + password);
        assertTrue(answer, answer.contains("\"isSuccess\":true"));
    }

    private static String get(String route) throws Exception {
        URL url = new URL(System.getProperty("cynerix.api.base") + "/api40/CrmMember/" + route);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
