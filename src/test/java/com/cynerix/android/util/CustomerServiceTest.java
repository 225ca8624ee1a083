package com.cynerix.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.chatcustomer.InitActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Customer service: the online service (CustomerServiceHelper -> DeskUtils) is a web page with the
 * member's payload; a visitor is sent to log in; without the permissions it asks first. The older
 * Jiaxin chat never logs in. The hotline dials through the system.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
    }

    private static void permissionsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, "android.permission.READ_MEDIA_IMAGES",
                "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    private String memberId() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cynerix", Context.MODE_PRIVATE)
                .getString("user_id", "");
    }

    /** A member's Messages tab service entry opens the service page with the member's payload. */
    @Test
    public void aMemberGetsTheServicePageWithTheMembersPayload() throws Exception {
        permissionsGranted();
        AppDriver.registerMember("13900000041", "pass1234");
        app.logIn("13900000041", "pass1234");
        app.run("tap:id/bottom_find_ll");
        app.waitFor(() -> app.shows("id/service_layout"));
        app.run("tap:id/service_layout");
        // the desk is another site: its page opens in the third-party web screen
        Activity page = app.current();
        assertTrue(page.toString(), page instanceof ThirdWebActivity);
        String url = page.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith("https://desk.service.example/ai-desk/#/?data="));
        String data = URLDecoder.decode(Uri.parse(url.replace("#/", "")).getQueryParameter("data"), "UTF-8");
        JsonObject payload = JsonParser.parseString(data).getAsJsonObject();
        assertTrue(payload.toString(), payload.toString().contains("\"order\"") && payload.toString().contains(memberId()));
    }

    /** A visitor is sent to log in; without the permissions the code asks for them first. */
    @Test
    public void aVisitorIsSentToLoginAndPermissionsAreAskedFirst() throws Exception {
        app.startHome();
        app.run("tap:id/bottom_find_ll");
        app.waitFor(() -> app.shows("id/service_layout"));
        app.run("tap:id/service_layout");
        assertNotNull("the permission explanation", app.dialog());
        assertTrue(app.shows("id/btnCancel"));
        app.run("tap:id/btnCancel");

        permissionsGranted();
        app.run("tap:id/service_layout");
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
    }

    /** The older chat (Jiaxin): its stand-in never logs in, the screen takes its failure path and closes. */
    @Test
    public void theOlderChatNeverLogsIn() throws Exception {
        Activity chat = app.start(new Intent(RuntimeEnvironment.getApplication(), InitActivity.class));
        app.waitFor(chat::isFinishing);
    }

    /** The My tab's contact dialog dials the hotline through the system's dialer. */
    @Test
    public void theHotlineDialsThroughTheSystem() throws Exception {
        app.startHome();
        app.run("tap:id/bottom_my_ll;wait:500;tap:id/layout_contactService;tap:拨打客服电话 4000000000");
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
