package com.cynerix.android.view.myaoyou.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import com.cynerix.android.testing.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * WeChat login's bind screen, as WXEntryActivity opens it after WeChat's answer (WeChat is not here: the test
 * stores the union id that answer would have left): a new mobile with its SMS code is registered, bound and
 * logged in; the server refuses a wrong code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixBindPhoneNumActivityTest {

    @Test
    public void aNewMobileIsRegisteredBoundToTheWeChatIdAndLoggedIn() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("cynerix", Context.MODE_MULTI_PROCESS).edit()
                .putString("wechat_unionid", "wx-union-0001").commit();
        app.startHome(); // the app runs (its password key fetched) when WeChat hands back
        app.start(new Intent(context, MyCynerixBindPhoneNumActivity.class));
        assertTrue(app.texts().toString(), app.shows("绑定手机号") && app.shows("获取验证码"));
        app.run("type:id/et_account:13900000009; tap:id/tv_get_validate");
        app.waitFor(() -> AppDriver.logged("SMS code for 13900000009"));
        app.run("type:id/et_verification:000000; tap:id/btn_submit");
        app.waitFor(() -> "验证码错误，请重试。".equals(AppDriver.toast()));
        app.run("type:id/et_verification:{sms}; tap:id/btn_submit");
        app.waitFor(() -> !"0".equals(context.getSharedPreferences("cynerix", Context.MODE_MULTI_PROCESS)
                .getString("user_id", "0")));
        assertTrue(AppDriver.get("CrmMember/ValidMemberThirdpartyExist?Phone=13900000009&TypeCode=4")
                .contains("\\\"isSuccess\\\":true"));
    }
}
