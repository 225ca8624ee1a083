package com.cynerix.android.view.myaoyou.everbrightbank;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.website.CebCashDepositWapActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The My tab's CEB cash deposit (open in the catalogue): a member without depositor details gives
 * them first (an empty name is refused with the form's message), is sent to the bank's deposit
 * page with them, and the next time goes there straight with the details kept.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CebCertificateOfDepositActivityTest {

    private static String kept(String member) {
        try {
            return AppDriver.get("Coupons/GetCebCashDepositByMemberID?MemberId=" + member);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theDepositorDetailsAreGivenOnceAndKept() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13900000153", "pass1234");
        app.logIn("13900000153", "pass1234");
        app.waitFor(() -> app.shows("id/layout_certificate_of_deposit"));
        app.run("tap:id/layout_certificate_of_deposit");
        assertTrue(app.current() instanceof CebCertificateOfDepositActivity);
        assertTrue(app.texts().toString(), app.shows("大额存单") && app.shows("立即办理"));
        app.run("tap:id/save_ceb_certificate_tv");
        app.waitFor(() -> app.current() instanceof CebCashDepositUserInfoActivity);
        app.run("tap:id/submit_user_info_rl");
        assertTrue(app.texts().toString(), app.shows("请输入姓名"));
        app.run("type:id/user_name_et:张三;type:id/user_idcard_et:11010519491231002X;type:id/user_phone_et:13900000153;"
                + "tap:id/submit_user_info_rl");
        app.waitFor(() -> app.current() instanceof CebCashDepositWapActivity);
        String url = app.current().getIntent().getStringExtra("url");
        assertTrue(url, url.contains("CifName=张三") && url.contains("IdNo=11010519491231002X"));
        app.run("back");

        // the details are kept: the deposit page opens straight with them
        app.waitFor(() -> app.current() instanceof CebCertificateOfDepositActivity);
        String member = app.current().getSharedPreferences("cynerix", Context.MODE_PRIVATE).getString("user_id", "");
        app.waitFor(() -> kept(member).contains("张三"));
        app.run("tap:id/save_ceb_certificate_tv");
        app.waitFor(() -> app.current() instanceof CebCashDepositWapActivity
                && app.current().getIntent().getStringExtra("url").contains("CifPhoneCode=13900000153"));
    }
}
