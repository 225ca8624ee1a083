package com.cynerix.android.view.myaoyou.chainstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynerix.android.testing.AppDriver;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The My tab's 门店: with the location permission granted, the stores of the located city with their
 * distance; a home visit booked at one of them after the SMS code sent to the guest's mobile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixChainStoreActivityTest {

    @After
    public void tearDown() {
        System.clearProperty("cynerix.location");
    }

    @Test
    public void theLocatedCitysStoresAreListedAndAHomeVisitIsBooked() throws Exception {
        System.setProperty("cynerix.location", "39.92,116.40,北京,北京市");
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13800138107", "secret123");
        app.logIn("13800138107", "secret123");
        app.run("tap:id/layout_chainStore");
        assertTrue(app.current() instanceof MyCynerixChainStoreActivity);
        // the location's reason and its one button (the web pages' part of the dialog stays hidden)
        assertTrue(app.shows("获取附近门店需要调用定位权限") && !app.shows("id/permissionConfirmButton"));
        app.run("tap:id/permissionDialogConfirm;grant");
        // the nearest store's area is picked: its stores, with their distance (the loading spinner gone)
        app.waitFor(() -> app.shows("北京王府井门店") && app.shows("东城区") && app.dialog() == null);

        app.run("tap:id/toHouseLayout");
        assertTrue(app.current() instanceof CynerixToHouseActivity);
        assertTrue(app.texts().toString(), app.shows("获取验证码"));
        app.run("type:id/edInputName:王五;type:id/edInputMobile:13900002222");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, "UTF-8"));
        try {
            app.run("tap:id/rlGetVerificationCode");
            app.waitFor(() -> log.toString().contains("SMS code for 13900002222"));
        } finally {
            System.setErr(err);
        }
        app.waitFor(() -> "发送验证码成功".equals(AppDriver.toast()));
        Matcher code = Pattern.compile("SMS code for 13900002222: (\\d+)").matcher(log.toString("UTF-8"));
        assertTrue(code.find());
        app.run("tap:id/tvCurrentLocation;type:id/tvSelectAddress:东城区东四十条1号;tap:确定");
        assertEquals("东城区东四十条1号", ((android.widget.TextView) AppDriver.find(
                app.current().getWindow().getDecorView(), "id/tvCurrentLocation")).getText().toString());
        app.run("type:id/edInputVerificationCode:" + code.group(1) + ";tap:id/rlToHouseSubmit");
        app.waitFor(() -> "提交成功".equals(AppDriver.toast()));
    }
}
