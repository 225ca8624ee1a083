package com.cynerix.android.view.productdetail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.cynerix.android.common.Settings;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.util.DeviceIdUtils;
import com.cynerix.android.view.PhoneViewActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.widget.MessageRedPointView;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A product tile opens the product's detail, filled from the server for that product id. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailTest {

    @Test
    public void aProductTileOpensItsDetailWithTitlePriceAndDates() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.launch();
        app.run("tap:同意");
        app.waitFor(() -> app.current() instanceof HomeActivity);
        if (app.dialog() != null) app.run("tap:id/iv_register_prompt_close"); // a visitor's register prompt
        Activity home = app.current();
        assertTrue(home instanceof HomeActivity);
        // the Destination tab's first destination lists the product as a tile
        app.tap(AppDriver.find(home.getWindow().getDecorView(), "id/bottom_destination_ll"));
        app.waitFor(() -> AppDriver.find(home.getWindow().getDecorView(), "日本本州经典6日游") != null);
        app.run("tap:日本本州经典6日游");
        app.follow();
        assertTrue(app.current() instanceof MyGroupProductDetailActivity);
        // the catalogue's first product: its title, subtitle, price and first departure date (2027-01-04)
        List<String> expected = Arrays.asList("日本本州经典6日游", "东京/富士山/京都/大阪", "6999", "01-04");
        app.waitFor(() -> app.texts().containsAll(expected));
        assertTrue(app.texts().toString(), app.texts().containsAll(expected));
        // its journey: a day for each of the 6 days its name gives, each with the catalogue's meals
        app.waitFor(() -> app.shows("6日行程") && app.shows("D6") && app.shows("早餐/自理，午餐/自理，晚餐/含"));
        View loading = AppDriver.find(app.current().getWindow().getDecorView(), "id/loadingLayout");
        assertTrue("the loading layer is gone", loading.getVisibility() == View.GONE);
        // the banner's picture, on the screen: a tap opens the pictures
        View banner = AppDriver.find(app.current().getWindow().getDecorView(), "id/banner");
        app.waitFor(() -> picture(banner) != null);
        app.tap(picture(banner));
        app.waitFor(() -> app.current() instanceof PhoneViewActivity);
        app.run("back");
        // the top bar's back, share, more and close, and the bottom bar's 收藏, each with its picture as the page opens
        for (String id : new String[] {"id/backIcon", "id/shareIcon", "id/moreIcon", "id/closeIcon", "id/bannerArrow"}) {
            ImageView icon = (ImageView) AppDriver.find(app.current().getWindow().getDecorView(), id);
            assertTrue(id, icon.getDrawable() != null && icon.getWidth() > 0 && icon.isShown());
        }
        // the top bar's more menu: its rows, and the new-message dot in them
        app.run("tap:id/moreIcon");
        app.waitFor(() -> app.popups().size() == 1 && dot(app.popups().get(0)).getHeight() > 0);
        app.run("back");
        // a finger on 立即预订, through the window as a device delivers it (no view lies over the page), opens the calendar
        View book = AppDriver.find(app.current().getWindow().getDecorView(), "立即预订");
        int[] at = new int[2];
        book.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, at[0] + book.getWidth() / 2f, at[1] + book.getHeight() / 2f, 0);
            book.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        app.waitFor(() -> app.current() instanceof MyGroupProductPriceDateSelectActivity);
        // a day picked, a price type's fee note lists what the price holds and leaves out, above its close button
        app.run("tap:4;tap:费用说明");
        app.waitFor(() -> app.shows("行程所列酒店双人标准间") && app.shows("单人入住需补单房差"));
        app.run("tap:关闭;back");
        // the top bar's back closes the detail
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailActivity);
        Activity detail = app.current();
        app.run("tap:id/backIcon");
        assertTrue(detail.isFinishing());
        // the more menu's 消息, its new-message dot beside it, opens the home's message tab
        app.run("tap:日本本州经典6日游");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailActivity && app.shows("01-04"));
        app.run("tap:id/moreIcon;tap:消息");
        app.waitFor(() -> app.current() instanceof HomeActivity && Settings.fragmentTag == 2);
    }

    /** A product seen before: the detail's more menu shows the browsing history with it. */
    @Test
    public void theMoreMenuShowsTheBrowsingHistory() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), MyGroupProductDetailActivity.class).putExtra("productId", 10001);
        app.start(detail);
        app.waitFor(() -> app.shows("01-04"));
        // the visit is kept on the server, under this device's id (a visitor)
        String records = "UserCollection/Select_UserRecord_ByMemberId?UserGuid="
                + DeviceIdUtils.getUserGuid(RuntimeEnvironment.getApplication()) + "&Page=1&Rows=5";
        app.waitFor(() -> get(records).contains("日本本州经典6日游"));
        app.run("back");
        app.start(detail);
        app.waitFor(() -> app.shows("01-04"));
        // the records come in after the page: the menu, opened again, shows them
        app.waitFor(() -> historyInMoreMenu(app));
    }

    /** The characteristic section's header (the section starts unfolded) folds it and brings it up to the title bar. */
    @Test
    public void foldingTheCharacteristicSectionScrollsToIt() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyGroupProductDetailActivity.class).putExtra("productId", 10001));
        app.waitFor(() -> app.shows("01-04") && app.shows("6日行程"));
        View page = app.current().getWindow().getDecorView();
        // a finger swipes the header up into view from below, then taps it
        app.run("tap:id/expandHeader");
        View section = AppDriver.find(page, "id/characteristicSection");
        View titleBar = AppDriver.find(page, "id/overlayView");
        // folded, and the page scrolled on to the section: its top has come up to the title bar
        app.waitFor(() -> app.shows("点击打开") && top(section) <= top(titleBar) + titleBar.getHeight());
    }

    /**
     * The top tab row (characteristicTopTab, the product tab) lights the product tab: its indicator shown,
     * the comment tab's hidden. The row lies under the full-screen header
     * here, so no finger reaches it: its click is made as a tap would.
     */
    @Test
    public void theTopTabRowLightsTheProductTab() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyGroupProductDetailActivity.class).putExtra("productId", 10001));
        app.waitFor(() -> app.shows("01-04") && app.shows("6日行程"));
        View page = app.current().getWindow().getDecorView();
        AppDriver.find(page, "id/characteristicTopTab").performClick();
        View product = AppDriver.find(page, "id/productTabIndicator");
        View comment = AppDriver.find(page, "id/commentTabIndicator");
        app.waitFor(() -> product.getVisibility() == View.VISIBLE && comment.getVisibility() == View.INVISIBLE);
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    private static boolean historyInMoreMenu(AppDriver app) {
        try {
            app.run("tap:id/moreIcon");
            // the menu's texts come last: the history tab, then its products
            List<String> texts = app.texts();
            int history = texts.lastIndexOf("浏览历史");
            boolean shown = app.shows("浏览历史") && texts.subList(history, texts.size()).contains("日本本州经典6日游");
            if (!shown && !app.popups().isEmpty()) app.run("tap:id/iv_close");
            return shown;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String get(String route) {
        try {
            return AppDriver.get(route);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A picture shown under v (loaded), or null. */
    public static ImageView picture(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return (ImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView p = picture(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    /** The new-message dot of a MessageRedPointView under v. */
    private static View dot(View v) {
        if (v instanceof MessageRedPointView) return ((ViewGroup) v).getChildAt(0);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View d = dot(((ViewGroup) v).getChildAt(i));
            if (d != null) return d;
        }
        return null;
    }
}
