package com.cynerix.android.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import advert.welcome.WelcomeAdvCache;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.myaoyou.MyCynerixCouponActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import com.cynerix.aoyouframework.widget.sectiongrid.RoundProgress;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher is the splash, its privacy consent is asked once and kept, then it hands on;
 * its other paths: the welcome advert start-up stored, a deep link, the birthday greeting, updates.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cynerix", Context.MODE_PRIVATE);
    }

    private static boolean agreed() {
        return prefs().getBoolean("is_agree_privacy_clause", false);
    }

    /** The version of the app installed on the device. */
    private static void installed(int versionCode) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.cynerix.android").versionCode = versionCode;
    }

    /** An earlier start: the consent was given, the start-up hand-on to home happened once. */
    private static void startedBefore() {
        prefs().edit().putBoolean("is_agree_privacy_clause", true).putString("isFirst", "no")
                .putInt("versionCode", 216).commit();
    }

    private static File advertDir() {
        return new File(Environment.getExternalStorageDirectory(), "advdatastorage");
    }

    /** A welcome advert as start-up keeps it: its row (through the app's provider) and its picture. */
    private static void storedAdvert(int id, String androidUrl, long validEnd) throws Exception {
        advertDir().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(advertDir(), "pic" + id))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues v = new ContentValues();
        v.put("AdvertId", id);
        v.put("AdvertTitle", "advert " + id);
        v.put("AndroidUrl", androidUrl);
        v.put("PicDir", "pic" + id);
        v.put("ValidStartDate", 1546300800000L); // 2019-01-01
        v.put("ValidEndDate", validEnd);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse(
                "content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_WELCOME_PAGE_ADVERTISES_NEW/"), v);
    }

    private RoundProgress ring() {
        return (RoundProgress) AppDriver.find(app.current().getWindow().getDecorView(), "id/round_progress");
    }

    @Test
    public void launcherIsTheSplashAndAsksForConsentFirst() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cynerix.android");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = app.launch();
        assertTrue(splash instanceof MainActivity);
        assertNotNull("consent dialog", app.dialog());
        assertTrue(app.texts().contains("同意"));
        // nothing goes on before the user agrees
        app.idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(agreed());
    }

    @Test
    public void agreeIsKeptAndTheSplashHandsOnToHome() throws Exception {
        Activity splash = app.launch();
        app.tap(AppDriver.find(app.dialog().getWindow().getDecorView(), "同意"));
        assertTrue(agreed());
        assertNull(app.dialog());
        app.idle(6000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash hands on", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // a second start does not ask again
        AppDriver again = new AppDriver();
        again.launch();
        assertFalse(again.texts().toString(), again.shows("同意"));
    }

    /** Declining the privacy terms leaves the app: the splash finishes and the process ends. */
    @Test
    public void decliningTheConsentLeavesTheApp() {
        Activity splash = app.launch();
        SecurityManager before = System.getSecurityManager();
        int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            app.tap(AppDriver.find(app.dialog().getWindow().getDecorView(), "id/privacy_exit"));
            fail("the app goes on");
        } catch (SecurityException expected) {
            assertEquals(0, exit[0]);
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(splash.isFinishing());
        assertFalse(agreed());
    }

    /**
     * The welcome advert that start-up fetched (HomePage/GetOpenScreenAdvertisement) and stored with its
     * picture shows at the next start with its countdown ring; when the ring is full the home screen opens.
     */
    @Test
    public void aSecondStartShowsTheAdvertStartUpStoredThenCountsDownToHome() throws Exception {
        app.launch();
        app.run("tap:同意");
        app.waitFor(() -> app.current() instanceof HomeActivity);
        WelcomeAdvCache cache = new WelcomeAdvCache(RuntimeEnvironment.getApplication());
        app.waitFor(() -> cache.getAdvertById(1) != null
                && new File(advertDir(), cache.getAdvertById(1).getPicDir()).length() > 0);

        Activity splash = app.restart();
        RoundProgress ring = ring();
        app.run("wait:2100");
        assertTrue("the advert shows", app.shows("id/adv_layout"));
        assertSame(splash, app.current());
        assertTrue(ring.getProgress() < 10);
        app.run("wait:4000"); // the ring's four seconds, as a user waits them (README)
        assertTrue(app.current() instanceof HomeActivity);
        assertEquals(100, ring.getProgress());
    }

    /**
     * Each advert shows once a day, the one shown longest ago first: skip goes home at once; at the next
     * start the other advert shows, and a tap opens its link over the home screen.
     */
    @Test
    public void skipGoesHomeAndATapOpensTheAdvertsLinkOverHome() throws Exception {
        startedBefore();
        long valid = 1924905600000L; // ends 2030-12-31
        // the server's own adverts 1 and 2, which start-up keeps (it drops those the server no longer gives)
        storedAdvert(1, "{\"className\":\"" + MyGroupProductDetailActivity.class.getName()
                + "\",\"param\":{\"productId\":10001}}", valid);
        storedAdvert(2, "{\"className\":\"" + MyGroupProductDetailActivity.class.getName()
                + "\",\"param\":{\"productId\":10004}}", valid);

        app.launch();
        app.run("wait:2100");
        assertTrue(app.shows("id/adv_layout"));
        app.run("tap:id/adv_layout");
        assertTrue(app.current() instanceof HomeActivity);

        app.restart();
        app.run("wait:2100;tap:id/adv_image");
        Activity detail = app.current();
        assertTrue(detail instanceof MyGroupProductDetailActivity);
        assertEquals(10004, detail.getIntent().getIntExtra("productId", 0));
        detail.finish();
        assertTrue("the link opened over home", app.current() instanceof HomeActivity);
    }

    /** An advert past its end date is not shown: its row and picture are dropped, the splash goes home. */
    @Test
    public void anExpiredAdvertIsDroppedWithItsPicture() throws Exception {
        startedBefore();
        storedAdvert(9, "", 1577836800000L); // ended 2020-01-01
        app.launch();
        app.waitFor(() -> app.current() instanceof HomeActivity);
        assertNull(new WelcomeAdvCache(RuntimeEnvironment.getApplication()).getAdvertById(9));
        assertFalse(new File(advertDir(), "pic9").exists());
    }

    /**
     * Start-up keeps the server's welcome adverts and drops, with its picture, a stored one that the server
     * no longer gives (told apart by advert id, not by row).
     */
    @Test
    public void startUpDropsTheAdvertTheServerNoLongerGivesAndKeepsItsOwn() throws Exception {
        startedBefore();
        storedAdvert(7, "", 1924905600000L); // ends 2030-12-31; the server gives advert 1, not 7
        app.launch();
        app.waitFor(() -> app.current() instanceof HomeActivity);
        WelcomeAdvCache cache = new WelcomeAdvCache(RuntimeEnvironment.getApplication());
        app.waitFor(() -> cache.getAdvertById(7) == null);
        assertFalse(new File(advertDir(), "pic7").exists());
        assertNotNull(cache.getAdvertById(1));
    }

    /** ?urlschema=1&page=hybrid opens its web page, page=native its screen, each over the home screen. */
    @Test
    public void aDeepLinkOpensItsPageOverHome() throws Exception {
        startedBefore();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cynerix://open?urlschema=1&page=hybrid&url="
                + URLEncoder.encode("http://m.travel.example/activity/spring.html", "gb2312")))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        app.start(link);
        app.run("wait:2100");
        Activity web = app.current();
        assertTrue(web instanceof OldWapTempActivity);
        assertEquals("http://m.travel.example/activity/spring.html", web.getIntent().getStringExtra("url"));
        assertTrue(web.getIntent().getBooleanExtra("IS_URL_SCHEMA", false));

        Intent nativePage = new Intent(Intent.ACTION_VIEW, Uri.parse("cynerix://open?urlschema=1&page=native&param="
                + URLEncoder.encode("{\"className\":\"" + MyGroupProductDetailActivity.class.getName()
                + "\",\"param\":{\"productId\":10001}}", "gb2312")))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        AppDriver again = new AppDriver();
        again.start(nativePage);
        again.run("wait:2100");
        Activity detail = again.current();
        assertTrue(detail instanceof MyGroupProductDetailActivity);
        assertEquals(10001, detail.getIntent().getIntExtra("productId", 0));
        detail.finish();
        assertTrue(again.current() instanceof HomeActivity);
    }

    /** A hybrid deep link to a page of another site than the app's opens the home screen alone. */
    @Test
    public void aDeepLinkToAnotherSitesPageOpensHome() throws Exception {
        startedBefore();
        app.start(new Intent(Intent.ACTION_VIEW, Uri.parse("cynerix://open?urlschema=1&page=hybrid&url="
                + URLEncoder.encode("https://www.example.org/news.html", "gb2312")))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.run("wait:2100");
        assertTrue(app.current().getClass().getName(), app.current() instanceof HomeActivity);
    }

    /** A deep link (urlschema=1) to a page it does not name as hybrid or native opens the home screen. */
    @Test
    public void aDeepLinkToAnotherPageOpensHome() throws Exception {
        startedBefore();
        app.start(new Intent(Intent.ACTION_VIEW, Uri.parse("cynerix://open?urlschema=1&page=video"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.waitFor(() -> app.current() instanceof HomeActivity);
    }

    /**
     * A member whose birthday is today gets the greeting with the constellation instead of the advert; a
     * member of level 5 or 6 also gets the coupon shortcut, which opens the coupons over home.
     */
    @Test
    public void aMembersBirthdayShowsTheGreetingAndTheCouponShortcut() throws Exception {
        startedBefore();
        prefs().edit().putString("user_id", "880001")
                .putString("user_birthday_remind", new SimpleDateFormat("1990-MM-dd'T'00:00:00").format(new Date()))
                .putString("user_level_remind", "5").commit();
        app.launch();
        app.idle(2100);
        assertTrue(app.shows("id/birthday_layout"));
        assertFalse(((android.widget.TextView) AppDriver.find(app.current().getWindow().getDecorView(),
                "id/constellation_name")).getText().toString().isEmpty());
        app.run("tap:id/coupon_layout");
        // its coupons loaded: the loading dialog, which takes the back key, closed
        app.waitFor(() -> app.current() instanceof MyCynerixCouponActivity && app.dialog() == null);
        app.run("back");
        assertTrue(app.current() instanceof HomeActivity);
    }

    /**
     * An install older than the server's minimum gets the update popup with no way to close it (no close
     * button, back leaves it); at the next start the splash shows the update again and goes no further.
     */
    @Test
    public void aForcedUpdateCannotBeDismissedAndComesBackAtTheNextStart() throws Exception {
        installed(150);
        app.launch();
        app.run("tap:同意");
        app.waitFor(() -> app.shows("id/version_update_button"));
        assertFalse(app.shows("id/version_update_close"));
        app.run("back");
        assertTrue(app.shows("id/version_update_button"));

        Activity splash = app.restart();
        app.idle(7000);
        assertSame(splash, app.current());
        assertTrue(app.shows("id/upgradeButton"));
        // the popup's words around the download link
        String message = ((android.widget.TextView) AppDriver.find(app.popups().get(app.popups().size() - 1),
                "id/upgradeMessage")).getText().toString();
        assertTrue(message, message.matches("当前版本过低，请下载新版本：http\\S*app-release\\.apk，安装后继续使用"));
        app.run("tap:id/upgradeButton");
        Intent store = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("stub/files/app-release.apk"));
    }

    /** A newer version that is not forced can be closed. */
    @Test
    public void aNormalUpdateCanBeClosed() throws Exception {
        installed(210);
        app.launch();
        app.run("tap:同意");
        app.waitFor(() -> app.shows("id/version_update_close"));
        assertTrue(app.texts().toString(), app.shows("立即更新"));
        app.run("tap:稍后更新");
        assertFalse(app.shows("id/version_update_button"));
        assertEquals("", prefs().getString("force_updata_message", ""));
    }

    /**
     * A member's home screen shows the bounce advert (HomePage/GetBounceScreenAdvertisement; a visitor
     * gets the register prompt instead): a tap opens its link.
     */
    @Test
    public void theHomeBounceAdvertOpensItsLink() throws Exception {
        AppDriver.registerMember("13900000017", "pass1234");
        app.logIn("13900000017", "pass1234");
        app.restart();
        app.waitFor(() -> app.shows("id/aolive_ymhd_advImageView_homepage_aoyouhome"));
        app.run("tap:id/aolive_ymhd_advImageView_homepage_aoyouhome");
        assertTrue(app.current() instanceof TabLayoutActivity);
        assertEquals("日本", app.current().getIntent().getStringExtra("KeyWord"));
    }

    /** After an update (a new versionCode) the stored member is reset: nobody is logged in. */
    @Test
    public void aNewVersionCodeResetsTheStoredMember() throws Exception {
        startedBefore();
        prefs().edit().putString("user_id", "880001").putString("user_phone", "13800000001")
                .putInt("versionCode", 215).commit();
        app.launch();
        app.waitFor(() -> app.current() instanceof HomeActivity);
        assertEquals("0", prefs().getString("user_id", ""));
        assertEquals("", prefs().getString("user_phone", "x"));
        assertEquals(216, prefs().getInt("versionCode", 0));
    }
}
