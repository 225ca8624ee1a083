package com.cynerix.android.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import com.cynerix.android.view.payment.PaymentTwoConfirmActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's web pages (BaseWebActivity and its kin): the page the code builds for the member, the calls
 * a page makes into the app through its JavaScript interfaces ("action", "toapp", "cookie"), a failed
 * load and going back through the page's history. WebView runs no page here: the test makes the calls
 * as the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static final String PAGE = "http://m.travel.example/s/hd/a/member.html";
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
    }

    private static WebView webView(Activity a) {
        return find(a.getWindow().getDecorView());
    }

    private static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Calls a method of a JavaScript interface the page sees under this name, as the page's script does. */
    private static void call(WebView web, String name, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        assertNotNull("no interface " + name, bridge);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length
                    && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no method " + name + "." + method);
    }

    /** Taps the row that shows this text (its nearest clickable ancestor), as a finger does. */
    private void tapItem(String text) throws Exception {
        app.tap(AppDriver.find(app.current().getWindow().getDecorView(), text));
        app.run("wait:100");
    }

    /** The page as its callers open it (OldWapTempActivity with its url), the member (if any) logged in. */
    private Activity open(String url) {
        return app.start(new Intent(RuntimeEnvironment.getApplication(), OldWapTempActivity.class).putExtra("url", url));
    }

    private static void loggedIn(String memberId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("cynerix", Context.MODE_PRIVATE).edit()
                .putString("user_id", memberId).putBoolean("is_agree_privacy_clause", true).commit();
    }

    /**
     * A member taps the home screen's "会员活动" (a catalogue link to OldWapTempActivity): the page loads
     * with the member's id and the app's version; the page's own site has no offline copy, so the remote
     * page is loaded. A visitor is sent to log in first.
     */
    @Test
    public void aMemberOpensAWapPageFromHomeWithTheMembersParameters() throws Exception {
        AppDriver.registerMember("13900000021", "pass1234");
        Activity home = app.logIn("13900000021", "pass1234");
        String memberId = RuntimeEnvironment.getApplication().getSharedPreferences("cynerix", Context.MODE_PRIVATE)
                .getString("user_id", "");
        app.run("tap:id/bottom_home_ll;wait:500");
        app.waitFor(() -> app.shows("会员活动"));
        tapItem("会员活动");
        Activity page = app.current();
        assertTrue(page instanceof OldWapTempActivity);
        String loaded = shadowOf(webView(page)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(PAGE + "?memberid=" + memberId + "&appVersion="));
        assertNotNull(shadowOf(webView(page)).getJavascriptInterface("action"));
        assertNotNull(shadowOf(webView(page)).getJavascriptInterface("toapp"));
        assertNotNull(shadowOf(webView(page)).getJavascriptInterface("cookie"));
    }

    /**
     * A member's home row "AI助手" (a catalogue link) opens the assistant's page (AgentWebActivity); the
     * page's action.androidPostData is posted to the web API and answered through api.appcallback, its
     * action.toNative opens the screen it names.
     */
    @Test
    public void theAssistantPageOpensFromHomeAndPostsThroughTheApp() throws Exception {
        AppDriver.registerMember("13900000023", "pass1234");
        app.logIn("13900000023", "pass1234");
        app.run("tap:id/bottom_home_ll;wait:500");
        app.waitFor(() -> app.shows("AI助手"));
        tapItem("AI助手");
        Activity page = app.current();
        assertTrue(page instanceof AgentWebActivity);
        WebView web = webView(page);
        assertEquals("https://m.travel.example/chat", shadowOf(web).getLastLoadedUrl());
        assertTrue(app.shows("AI助手"));

        call(web, "action", "androidPostData",
                "{\"index\":\"3\",\"url\":\"/api40/CrmMember/GetBlackList\",\"postParam\":\"{}\"}");
        app.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:api.appcallback('3',"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("17000000001"));

        call(web, "action", "toNative", "{\"androidUrl\":\"{\\\"className\\\":\\\""
                + MyGroupProductDetailActivity.class.getName() + "\\\",\\\"param\\\":{\\\"productId\\\":10001}}\"}");
        app.run("wait:100");
        assertTrue(app.current() instanceof MyGroupProductDetailActivity);
    }

    /** A page on another site opens in the third-party web screen, which loads it as it is. */
    @Test
    public void anotherSitesPageOpensInTheThirdPartyWebScreen() {
        open("https://www.example.org/news.html");
        Activity third = app.current();
        assertTrue(third instanceof ThirdWebActivity);
        assertEquals("https://www.example.org/news.html?memberid=-1", shadowOf(webView(third)).getLastLoadedUrl());
    }

    /** toapp.toAYHome / toAYMine / toAYSearch, action.toStore and action.toNative open their screens. */
    @Test
    public void thePagesCallsOpenTheAppsScreens() throws Exception {
        loggedIn("880001");
        Activity page = open(PAGE);
        WebView web = webView(page);

        call(web, "toapp", "toAYSearch");
        app.idle(0);
        app.follow();
        assertTrue(app.current() instanceof CommonSearchNewActivity);
        app.current().finish();

        call(web, "toapp", "toAYMine");
        app.run("wait:100");
        assertTrue(app.current() instanceof HomeActivity);
        assertEquals(4, app.current().getIntent().getIntExtra("my_home", -1));
        app.current().finish();

        call(web, "action", "toStore", "{}");
        assertEquals(MyCynerixChainStoreActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        call(web, "action", "toNative", "{\"androidUrl\":\"{\\\"className\\\":\\\""
                + MyGroupProductDetailActivity.class.getName() + "\\\",\\\"param\\\":{\\\"productId\\\":10001}}\"}");
        app.run("wait:100");
        assertTrue(app.current() instanceof MyGroupProductDetailActivity);
        assertEquals(10001, app.current().getIntent().getIntExtra("productId", 0));
    }

    /**
     * action.androidPostData: the app posts the page's request to the web API and hands the answer to the
     * page's api.appcallback under the page's index.
     */
    @Test
    public void aPagesPostIsAnsweredThroughTheAppCallback() throws Exception {
        loggedIn("880001");
        WebView web = webView(open(PAGE));
        call(web, "action", "androidPostData",
                "{\"index\":\"12\",\"url\":\"/api40/CrmMember/GetBlackList\",\"postParam\":\"{}\"}");
        app.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:api.appcallback('12',"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("17000000001"));
    }

    /**
     * action.toLogin opens the login screen; when the member has logged in, the page's
     * api.logincallback gets the member id with the page's method.
     */
    @Test
    public void aPagesLoginComesBackToThePageWithTheMember() throws Exception {
        AppDriver.registerMember("13900000022", "pass1234");
        app.launch();
        app.run("tap:同意");
        app.waitFor(() -> app.current() instanceof HomeActivity);
        WebView web = webView(open(PAGE));
        call(web, "action", "toLogin", "{\"from\":\"order\",\"forward\":\"\",\"method\":\"afterLogin\"}");
        app.run("wait:100");
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
        app.run("type:id/et_account:13900000022;type:id/et_password:pass1234;tap:id/agreeCheckBox;tap:id/btn_submit");
        app.waitFor(() -> app.current() instanceof OldWapTempActivity);
        String memberId = RuntimeEnvironment.getApplication().getSharedPreferences("cynerix", Context.MODE_PRIVATE)
                .getString("user_id", "");
        assertEquals("javascript:api.logincallback(\"" + memberId + "\",\"afterLogin\")",
                shadowOf(web).getLastLoadedUrl());
    }

    /** The page's cookie.setCookie("memberid", ...) makes that member the app's (a login on the page). */
    @Test
    public void aMemberIdCookieFromThePageIsTheAppsMember() throws Exception {
        loggedIn("0");
        WebView web = webView(open(PAGE));
        call(web, "cookie", "setCookie", "memberid", "880077");
        assertEquals("880077", RuntimeEnvironment.getApplication()
                .getSharedPreferences("cynerix", Context.MODE_PRIVATE).getString("user_id", ""));
    }

    /**
     * action.toAppPage with the site's search link (city b2, type t1, label l88) opens the result list
     * for that city, type and label.
     */
    @Test
    public void aPagesSearchLinkOpensTheResultListForItsCityTypeAndLabel() throws Exception {
        loggedIn("880001");
        Activity page = open(PAGE);
        call(webView(page), "action", "toAppPage", "{\"url\":\"https://m.tours.example/search/b2-t1-l88\"}");
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(TabLayoutActivity.class.getName(), list.getComponent().getClassName());
        SearchProductParamVo param = (SearchProductParamVo) list.getSerializableExtra("SEARCH_PARAM");
        assertEquals(2, param.getDepartCityID());
        assertEquals(1, param.getSearchProductType());
        assertEquals(java.util.Arrays.asList(88), param.getLabelIDList());
    }

    /** action.payment with an order that can be paid opens the cashier with the order's ids. */
    @Test
    public void aPagesPaymentOpensTheCashier() throws Exception {
        loggedIn("880001");
        WebView web = webView(open(PAGE));
        Activity page = app.current();
        call(web, "action", "payment", "{\"OrderNo\":\"A1\",\"PayID\":31,\"MainOrderID\":41,\"OrderID\":51,\"IsCanPay\":1}");
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(PaymentMainActivity.class.getName(), cashier.getComponent().getClassName());
        com.cynerix.android.model.Payment.PaymentOrderInfoVo order =
                (com.cynerix.android.model.Payment.PaymentOrderInfoVo) cashier.getParcelableExtra("PAYMENT_ORDER_INFO_VO");
        assertEquals(31, order.getPayID());
        assertEquals(41, order.getMainOrderID());
        assertEquals(51, order.getOrderID());
        assertTrue(page.isFinishing());
    }

    /**
     * action.payment with an order the agency has still to confirm (IsCanPay 0): the second-confirmation
     * page instead of the cashier; its confirm opens the member's order page.
     */
    @Test
    public void aPagesPaymentOfAnOrderToConfirmShowsTheSecondConfirmation() throws Exception {
        loggedIn("880001");
        WebView web = webView(open(PAGE));
        call(web, "action", "payment", "{\"OrderNo\":\"A1\",\"PayID\":31,\"MainOrderID\":41,\"ProductType\":1,\"IsCanPay\":0}");
        app.follow();
        app.waitFor(() -> app.current() instanceof PaymentTwoConfirmActivity);
        app.run("tap:id/rl_pay_confirm");
        app.waitFor(() -> app.current() instanceof OldWapTempActivity && app.current().getIntent().getStringExtra("url").contains("order.html#!/?type=1"));
    }

    /**
     * action.openCamera: with the camera permission the camera is asked for a photo into a file; the photo
     * it hands back is uploaded (Image/AddOnlyPic) and its address handed to the page under its index.
     */
    @Test
    public void aPhotoForThePageIsUploadedAndItsAddressHandedBack() throws Exception {
        loggedIn("880001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity page = open(PAGE);
        WebView web = webView(page);
        call(web, "action", "openCamera", 7);
        app.run("wait:100");
        Intent camera = app.outside.get(app.outside.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its photo where the app asked
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "tours"), out.getLastPathSegment());
        try (FileOutputStream o = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent());
        app.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:api.appcallback('7',"));
        String callback = shadowOf(web).getLastLoadedUrl().replace("\\/", "/");
        assertTrue(callback, callback.contains("stub/img/upload/OrderEvaluate/") && callback.contains(out.getLastPathSegment()));
    }

    /**
     * A failed load shows the app's header over the browser's error page; back goes through the page's
     * history first and leaves the screen when there is none.
     */
    @Test
    public void aFailedLoadShowsTheHeaderAndBackGoesThroughThePageHistory() throws Exception {
        loggedIn("880001");
        Activity page = open(PAGE);
        WebView web = webView(page);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        app.idle(0);
        View header = ((ViewGroup) web.getParent()).getChildAt(0); // the app's header above the page
        assertTrue("the header shows", header.isShown());

        shadowOf(web).setCanGoBack(true);
        app.run("back");
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        app.run("back");
        assertTrue(page.isFinishing());
    }

    /** A page tints the status bar with a short colour ("#fff"), which Android's colour parser refuses: the page stays. */
    @Test
    public void aPagesShortStatusBarColourLeavesThePageOpen() throws Exception {
        loggedIn("880001");
        Activity page = open(PAGE);
        call(webView(page), "action", "setStatusBar", "#fff");
        app.idle(0);
        assertFalse(page.isFinishing());
    }

    /** A phone link tapped in the page (the WebView asks with the request, as from Android 7 on) opens the dialler. */
    @Test
    public void aPagesPhoneLinkOpensTheDialler() throws Exception {
        loggedIn("880001");
        Activity page = open(PAGE);
        WebView web = webView(page);
        Uri tel = Uri.parse("tel:4000000001");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return tel; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        }));
        app.waitFor(() -> !app.outside.isEmpty());
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(tel, dial.getData());
    }

    /** The header over the page: its share opens the share bar, its back leaves the screen. */
    @Test
    public void theHeadersShareOpensTheShareBarAndItsBackLeaves() throws Exception {
        loggedIn("880001");
        Activity page = open(PAGE);
        app.run("tap:id/iv_share_button");
        app.waitFor(() -> app.shows("复制链接"));
        app.run("tap:取消;tap:id/base_title_back_btn");
        assertTrue(page.isFinishing());
    }

    /** A page's showImages opens the picture viewer at the picture tapped; toVideoPlay the video player. */
    @Test
    public void aPagesPicturesAndVideoOpenTheViewerAndPlayer() throws Exception {
        loggedIn("880001");
        Activity page = open(PAGE);
        WebView web = webView(page);
        call(web, "action", "showImages", "{\"current\":1,\"images\":[\"http://img.travel.example/a.jpg\","
                + "\"//images2.aoyou.com/b.jpg\",\"c.jpg\"]}");
        app.run("wait:100");
        Activity viewer = app.current();
        assertTrue(viewer instanceof com.cynerix.android.view.PhoneViewActivity);
        assertEquals(java.util.Arrays.asList("http://img.travel.example/a.jpg", "https://images2.aoyou.com/b.jpg"),
                viewer.getIntent().getSerializableExtra("mImages"));
        assertEquals(1, viewer.getIntent().getIntExtra("selecter", -1));
        app.run("tap:关闭"); // its close row
        assertTrue(viewer.isFinishing());

        call(web, "action", "toVideoPlay", "http://video.travel.example/trip.mp4");
        app.run("wait:100");
        Activity player = app.current();
        assertTrue(player instanceof com.cynerix.android.view.widget.videoPlay.MyVideoPlayActivity);
        assertEquals("http://video.travel.example/trip.mp4",
                player.getIntent().getStringExtra(com.cynerix.android.view.widget.videoPlay.MyVideoPlayActivity.VIDEO_URL));
        android.widget.VideoView video = (android.widget.VideoView) AppDriver.find(player.getWindow().getDecorView(),
                "id/video_play_view");
        assertEquals("http://video.travel.example/trip.mp4", shadowOf(video).getVideoURIString());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
