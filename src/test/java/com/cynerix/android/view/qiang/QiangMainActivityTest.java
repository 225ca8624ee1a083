package com.cynerix.android.view.qiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.cynerix.android.testing.AppDriver;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The flash sale, as the home feed's 特价专区 entry opens it: the city's flash-sale products by channel,
 * sorted and filtered as the user picks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+h2000dp")
public class QiangMainActivityTest {
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), QiangMainActivity.class));
        app.waitFor(() -> app.texts().contains("日本本州经典6日游"));
    }

    /** All channels' products, each with its saving and sale price; a product opens its page. */
    @Test
    public void theFlashSaleListsTheCitysOffersAndAnOfferOpensItsPage() throws Exception {
        assertTrue(app.texts().containsAll(Arrays.asList("全部", "跟团游", "签证", "酒店", "700", "6299", "¥6999")));
        // each offer's type tag and the countdown to the sale's end, in words
        app.waitFor(() -> "自由行".equals(typeOf("三亚亚龙湾5日自由行")));
        assertEquals(Arrays.asList("跟团游", "门票", "签证", "酒店"), Arrays.asList(typeOf("日本本州经典6日游"),
                typeOf("东京迪士尼乐园门票"), typeOf("泰国落地签代办"), typeOf("曼谷市中心酒店")));
        assertTrue(app.texts().containsAll(Arrays.asList("距结束", "天", "时", "分", "秒")));
        // the six channel tabs beside 筛选 show their words whole, on one line
        View tabs = AppDriver.find(app.current().getWindow().getDecorView(), "id/tab");
        assertEquals(1, ((TextView) AppDriver.find(tabs, "跟团游")).getLineCount());
        app.run("tap:日本本州经典6日游");
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/stub/pages/product/10001.html"));
    }

    /** A sort choice asks the server for that order: prices high to low put the dearest offer first. */
    @Test
    public void aSortChoiceOrdersTheOffers() throws Exception {
        app.run("tap:id/sort_layout");
        app.run("tap:价格从高到低");
        app.waitFor(() -> names().size() > 1 && names().get(0).equals("日本本州经典6日游"));
        app.run("tap:id/sort_layout");
        app.run("tap:价格从低到高");
        app.waitFor(() -> names().size() > 1 && names().get(0).equals("泰国落地签代办"));
    }

    /** A filter choice, confirmed, narrows the list to the offers that pass it. */
    @Test
    public void aFilterChoiceNarrowsTheOffers() throws Exception {
        app.run("tap:id/rl_filter_layout");
        // the channel tabs hold a 签证 too: wait for the popup's own choices, which come from the network
        app.waitFor(() -> !app.popups().isEmpty() && AppDriver.find(app.popups().get(0), "签证") != null);
        assertFalse(app.shows("无数据")); // the retry row shows only when the filter request fails
        app.run("tap:签证");
        app.run("tap:id/tv_confirm");
        app.waitFor(() -> names().equals(Arrays.asList("泰国落地签代办")));
    }

    /**
     * A filter confirmed on an earlier visit is not carried to the next: there a choice made in the
     * filter and closed without confirming is dropped, and the list shows all the offers again.
     */
    @Test
    public void aFilterConfirmedOnAnEarlierVisitKeepsNoUnconfirmedChoiceOnTheNext() throws Exception {
        app.run("tap:id/rl_filter_layout");
        app.waitFor(() -> !app.popups().isEmpty() && AppDriver.find(app.popups().get(0), "签证") != null);
        app.run("tap:签证");
        app.run("tap:id/tv_confirm");
        app.waitFor(() -> names().equals(Arrays.asList("泰国落地签代办")));
        app.run("tap:id/iv_back");
        app.start(new Intent(RuntimeEnvironment.getApplication(), QiangMainActivity.class));
        app.waitFor(() -> app.texts().contains("日本本州经典6日游"));
        List<String> all = names();
        app.run("tap:id/rl_filter_layout");
        app.waitFor(() -> !app.popups().isEmpty() && AppDriver.find(app.popups().get(0), "签证") != null);
        java.util.concurrent.atomic.AtomicInteger answered = searchAnswers();
        app.run("tap:签证");
        app.waitFor(() -> answered.get() == 1); // the filter's choices, 签证 marked
        app.run("tap:id/iv_close");
        app.waitFor(() -> answered.get() == 2); // the list, asked again
        app.idle(100); // the rows are laid out at the next frame
        assertEquals(all, names());
    }

    /**
     * A list refreshed twice before the first answer comes in (a sort choice, then a filter confirmed)
     * shows the last request's answer once: the first, late answer belongs to a list no longer shown.
     */
    @Test
    public void aLateAnswerOfAnEarlierRefreshAddsNoRows() throws Exception {
        List<String> shown = names();
        java.util.concurrent.atomic.AtomicInteger answered = searchAnswers();
        QiangMainActivity page = (QiangMainActivity) app.current();
        page.refreshProductList();
        page.refreshProductList();
        app.waitFor(() -> answered.get() == 2);
        app.idle(100); // the rows are laid out at the next frame
        assertEquals(shown, names());
    }

    /** Each offer counts down on its own: the first two both move on from the three days they start at. */
    @Test
    public void eachOfferCountsDownOnItsOwn() {
        app.waitFor(() -> shown(com.cynerix.android.R.id.countdown_day).toString().startsWith("[02, 02"));
    }

    /**
     * An offer scrolled off the screen and back ten minutes later counts on from the time really left
     * (the sale ends three days after the load), not again from the time left at the load.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void anOfferScrolledBackLaterShowsTheTimeReallyLeft() {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                AppDriver.find(app.current().getWindow().getDecorView(), "日本本州经典6日游").getParent().getParent();
        app.idle(10 * 60_000);
        // a finger swipes the list to its end and back: the first offer's row is bound again
        list.scrollBy(0, 50_000);
        app.idle(0);
        list.scrollBy(0, -50_000);
        app.waitFor(() -> shown(com.cynerix.android.R.id.countdown_minute).size() > 0
                && minutesLeft() <= 3 * 24 * 60 - 10 && minutesLeft() > 3 * 24 * 60 - 12);
    }

    /** The minutes left on the first offer's countdown shown. */
    private int minutesLeft() {
        return Integer.parseInt(shown(com.cynerix.android.R.id.countdown_day).get(0)) * 24 * 60
                + Integer.parseInt(shown(com.cynerix.android.R.id.countdown_hour).get(0)) * 60
                + Integer.parseInt(shown(com.cynerix.android.R.id.countdown_minute).get(0));
    }

    /** The title bar's back and more show their pictures: more opens the header menu, back closes the screen. */
    @Test
    public void theTitleBarsBackAndMoreShowTheirPicturesAndWork() throws Exception {
        for (String id : new String[] {"id/iv_back", "id/iv_more"}) {
            android.widget.ImageView icon = (android.widget.ImageView) AppDriver.find(app.current().getWindow().getDecorView(), id);
            assertTrue(id, icon.getDrawable() != null && icon.getWidth() > 0 && icon.isShown());
        }
        app.run("tap:id/iv_more");
        app.waitFor(() -> app.popups().size() == 1 && app.shows("首页"));
        app.run("back");
        android.app.Activity page = app.current();
        app.run("tap:id/iv_back");
        assertTrue(page.isFinishing());
    }

    /** The type tag of the offer with this name, in the list shown. */
    private String typeOf(String name) {
        android.view.View v = AppDriver.find(app.current().getWindow().getDecorView(), name);
        return v == null ? null : ((android.widget.TextView) ((android.view.View) v.getParent())
                .findViewById(com.cynerix.android.R.id.product_type)).getText().toString();
    }

    /** The product names in the list of the channel shown, top first. */
    private List<String> names() {
        return shown(com.cynerix.android.R.id.product_name);
    }

    /** The texts of the views with this id in the list of the channel shown, top first. */
    private List<String> shown(int id) {
        List<String> out = new java.util.ArrayList<>();
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager)
                AppDriver.find(app.current().getWindow().getDecorView(), "id/viewpager");
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem());
        if (page.getView() != null) collect(page.getView(), id, out);
        return out;
    }

    private static void collect(android.view.View v, int id, List<String> out) {
        if (v.getId() == id && v.isShown()) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Counts the flash sale's search answers (Qiang/Search) that come in from now on. */
    private static java.util.concurrent.atomic.AtomicInteger searchAnswers() {
        java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
        ((com.cynerix.android.CynerixApplication) RuntimeEnvironment.getApplication()).getRequestQueue()
                .addRequestEventListener((request, event) -> {
                    if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_FINISHED
                            && request.getUrl().contains("Qiang/Search")) answered.incrementAndGet();
                });
        return answered;
    }
}
