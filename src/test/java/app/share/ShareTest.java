package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.product.DiscountTicketDetailActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing: the share panel from a product detail, a web page and a screenshot. No WeChat, QQ or Weibo
 * client is installed: the Umeng stand-in reports the share failed (the code's message shows), the QQ
 * check finds no QQ; text messages and copying the link work.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        app.startHome();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * The product detail's share button opens the panel with the product: WeChat and Weibo report the
     * failed share, QQ is not installed, a text message carries the product's link, copy link copies it.
     */
    @Test
    public void aProductIsSharedFromItsDetail() throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyGroupProductDetailActivity.class)
                .putExtra("productId", 10001));
        app.waitFor(() -> app.texts().contains("日本本州经典6日游"));
        app.run("tap:id/shareIcon");

        app.run("tap:" + app.current().getString(com.cynerix.hybrid.ShareLabels.weixin));
        assertEquals(app.current().getString(com.cynerix.android.R.string.text_share_fail), ShadowToast.getTextOfLatestToast());
        app.run("tap:id/shareIcon");
        app.run("tap:" + app.current().getString(com.cynerix.hybrid.ShareLabels.qqFriends));
        assertEquals("您没有安装QQ客户端", ShadowToast.getTextOfLatestToast());
        app.run("tap:id/shareIcon");
        app.run("tap:" + app.current().getString(com.cynerix.hybrid.ShareLabels.weibo));
        assertEquals(app.current().getString(com.cynerix.android.R.string.text_share_fail), ShadowToast.getTextOfLatestToast());

        app.run("tap:id/shareIcon");
        app.run("tap:" + app.current().getString(com.cynerix.hybrid.ShareLabels.sms));
        Intent sms = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("https://m.xingcheng.example/grouptour?pid=10001"));

        app.run("tap:id/shareIcon");
        app.run("tap:" + app.current().getString(com.cynerix.hybrid.ShareLabels.link));
        assertEquals("https://m.xingcheng.example/grouptour?pid=10001", clipboard());
    }

    /** On a device without a messages app (a tablet) the detail's text message share has nothing to open: the detail stays. */
    @Test
    public void aTextMessageShareWithoutAMessagesAppKeepsTheDetail() throws Exception {
        Activity detail = app.start(new Intent(RuntimeEnvironment.getApplication(), MyGroupProductDetailActivity.class)
                .putExtra("productId", 10001));
        app.waitFor(() -> app.texts().contains("日本本州经典6日游"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app answers an SMS
        app.run("tap:id/shareIcon");
        app.run("tap:" + app.current().getString(com.cynerix.hybrid.ShareLabels.sms));
        assertSame(detail, app.current());
        assertFalse(detail.isFinishing());
    }

    /**
     * An older detail (the hot offers' ticket): its 分享 opens the base screens' share panel, whose copy link
     * puts the screen's text on the clipboard; a tap outside the entries closes the panel.
     */
    @Test
    public void anOlderDetailSharesFromItsPanel() throws Exception {
        app.run("tap:抢优惠;tap:id/discount_hot_next_rl;tap:北京出发 | 东京迪士尼乐园门票");
        app.waitFor(() -> app.current() instanceof DiscountTicketDetailActivity && app.shows("预订"));
        app.run("tap:id/baseShareButton;tap:复制链接");
        assertTrue(clipboard(), clipboard().contains("东京迪士尼乐园门票"));
        app.run("tap:id/baseShareButton;wait:400;tap:id/share_mask_right"); // the panel slides up (300 ms) before it takes a tap
        app.waitFor(() -> !app.shows("复制链接"));
    }

    /** A web page's invokeAYShare opens the share panel with the page's link; copy link copies it. */
    @Test
    public void aWebPageSharesItsLink() throws Exception {
        Activity page = app.start(new Intent(RuntimeEnvironment.getApplication(), OldWapTempActivity.class)
                .putExtra("url", "http://m.travel.example/s/hd/a/member.html"));
        WebView web = findWeb(page.getWindow().getDecorView());
        Object action = shadowOf(web).getJavascriptInterface("action");
        Method share = action.getClass().getMethod("invokeAYShare", String.class);
        share.invoke(action, "{\"title\":\"%E4%BC%9A%E5%91%98%E6%97%A5\",\"content\":\"spring\","
                + "\"linkUrl\":\"http://m.travel.example/s/hd/a/member.html\",\"picUrl\":\"\"}");
        app.waitFor(() -> app.shows("id/shareGrid")); // the page's call opens the panel on the main thread
        app.run("tap:" + app.current().getString(com.cynerix.hybrid.ShareLabels.link));
        assertEquals("http://m.travel.example/s/hd/a/member.html", clipboard());
        share.invoke(action, "{\"title\":\"a\",\"content\":\"b\",\"linkUrl\":\"http://m.travel.example/x.html\",\"picUrl\":\"\"}");
        app.waitFor(() -> app.shows("id/shareGrid"));
        app.run("tap:" + app.current().getString(com.cynerix.hybrid.ShareLabels.weixin));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    private static WebView findWeb(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWeb(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The device's media store, as far as the screenshot observer asks it: the newest picture. */
    public static class MediaStoreStandIn extends ContentProvider {
        static String newest;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            if (newest != null) c.addRow(new Object[] {newest});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A screenshot taken while the app shows a screen: the splash's observer sees it in the media store
     * and broadcasts it; the screen shows its preview, whose share button opens the share panel.
     */
    @Test
    public void aScreenshotOpensTheSharePanel() throws Exception {
        assertTrue(app.current() instanceof HomeActivity);
        File shot = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/Screenshot_1.png");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        MediaStoreStandIn.newest = shot.getPath();
        RuntimeEnvironment.getApplication().getContentResolver()
                .notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        app.waitFor(() -> app.shows("id/layout_close")); // the screenshot's preview
        app.run("tap:id/layout_close");
        app.run("tap:微信好友");
        assertEquals(app.current().getString(com.cynerix.android.R.string.text_share_fail), ShadowToast.getTextOfLatestToast());
    }
}
