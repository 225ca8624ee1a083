package com.cynerix.android.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourGroupCalendarPriceVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.CommonDiscountPayActivity;
import com.cynerix.android.view.common.CommonPayResultActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The single items on offer of the hot offers ("抢优惠"): a local service (the panic-buying space) and a
 * visa (a destination's offers), each through its detail, its price calendar, the single-item order form
 * and the discount cashier, which leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegacyDiscountSingleTest {
    private static final String MOBILE = "13900139011";
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember(MOBILE, "secret123");
    }

    private void openHotOffers() throws Exception {
        app.logIn(MOBILE, "secret123");
        app.run("tap:id/bottom_home_ll");
        app.waitFor(() -> app.shows("抢优惠"));
        app.run("tap:抢优惠");
        app.waitFor(() -> app.current() instanceof CompeteDiscountListActivity && app.shows("北京出发 | 拉萨布达拉宫半日游"));
    }

    /** The destination's offers sorted by the sort panel's 价格从低到高: the cheapest (the visa, 359) comes first. */
    @Test
    public void theOffersSortPanelListsTheCheapestFirst() throws Exception {
        openHotOffers();
        app.run("tap:id/discount_hot_next_rl");
        app.waitFor(() -> app.current() instanceof DiscountListNewActivity && app.shows("北京出发 | 日本本州经典6日游"));
        View root = app.current().getWindow().getDecorView();
        app.run("tap:旅游类别;tap:价格从低到高");
        app.waitFor(() -> "北京出发 | 日本单次旅游签证".contentEquals(((TextView) AppDriver.find(root, "id/item_title_tv")).getText()));
        // each row shows its picture (once loaded) with its name: two rows or more stand whole inside the list
        ListView rows = ((PullToRefreshListView) AppDriver.find(root, "id/discount_list")).getRefreshableView();
        app.waitFor(() -> {
            int shown = 0;
            for (int i = 0; i < rows.getChildCount(); i++) {
                View name = rows.getChildAt(i).findViewById(com.cynerix.android.R.id.item_title_tv);
                View pic = rows.getChildAt(i).findViewById(com.cynerix.android.R.id.item_pic_iv);
                if (name != null && inside(name, rows) && inside(pic, rows) && loaded(pic)) shown++;
            }
            return shown >= 2 && !root.isLayoutRequested();
        });
        // the bar's two controls side by side, each holding its words
        View sort = AppDriver.find(root, "id/tour_class"), filter = AppDriver.find(root, "id/tour_filter");
        assertTrue(sort.getTop() == filter.getTop() && sort.getRight() <= filter.getLeft()
                && AppDriver.find(sort, "价格从低到高") != null && AppDriver.find(filter, "筛选") != null);
    }

    /** The list's end row opens the destination's other products, from the departure city kept (北京). */
    @Test
    public void theEndRowOpensTheDestinationsOtherProducts() throws Exception {
        openHotOffers();
        app.run("tap:id/discount_hot_next_rl");
        app.waitFor(() -> app.current() instanceof DiscountListNewActivity && app.shows("北京出发 | 日本本州经典6日游"));
        app.run("tap:没有更多特卖了，看看该目的地其他产品");
        app.waitFor(() -> app.current() instanceof TourListActivity && app.shows("日本")
                && app.texts().toString().contains("日本本州经典6日游"));
    }

    /** Shown, with a height, whole inside the list's bounds. */
    /** The detail's brief shows two lines; the first tap on its more button shows it whole, the next folds it. */
    private void assertMoreOpensAndFoldsTheBrief() throws Exception {
        TextView brief = (TextView) AppDriver.find(app.current().getWindow().getDecorView(), "id/tour_special_brief");
        app.waitFor(() -> brief.getText().length() > 0 && brief.getMaxLines() == 2);
        app.run("tap:id/tour_special_more");
        assertEquals(Integer.MAX_VALUE, brief.getMaxLines());
        app.run("tap:id/tour_special_more");
        assertEquals(2, brief.getMaxLines());
    }

    private static boolean inside(View v, View list) {
        int[] in = new int[2], at = new int[2];
        list.getLocationInWindow(in);
        v.getLocationInWindow(at);
        return v.isShown() && v.getHeight() > 0 && at[1] >= in[1] && at[1] + v.getHeight() <= in[1] + list.getHeight();
    }

    /** The offer's own day prices (its departure groups) are in; the item's detail brings a price list of its own before them. */
    private static boolean dayPricesReceived(Activity detail) {
        TourDetailVo vo = ReflectionHelpers.getField(detail, "tourDetailVo");
        return vo != null && vo.getMonthPriceList() != null && !vo.getMonthPriceList().isEmpty()
                && !vo.getMonthPriceList().get(0).getDayPriceList().isEmpty()
                && vo.getMonthPriceList().get(0).getDayPriceList().get(0) instanceof TourGroupCalendarPriceVo;
    }

    /** The picture the image loader fetched (not its placeholder) is drawn. */
    private static boolean loaded(View pic) {
        MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
        Drawable d = ((ImageView) pic).getDrawable();
        for (String key : cache.keys()) {
            if (d instanceof BitmapDrawable && cache.get(key) == ((BitmapDrawable) d).getBitmap()) return true;
        }
        return false;
    }

    /** The panic-buying local service's brief shows two lines; the first tap on its more button shows it whole, the next folds it. */
    @Test
    public void aLocalServicesBriefOpensOnTheFirstTapOfMore() throws Exception {
        openHotOffers();
        app.run("tap:id/discount_three_content_rl");
        app.waitFor(() -> app.current() instanceof DiscountNativeServiceDetailActivity
                && app.shows("拉萨布达拉宫半日游") && app.shows("预订"));
        assertMoreOpensAndFoldsTheBrief();
    }

    /** A visa on offer's brief shows two lines; the first tap on its more button shows it whole, the next folds it. */
    @Test
    public void aVisaOffersBriefOpensOnTheFirstTapOfMore() throws Exception {
        openHotOffers();
        app.run("tap:id/discount_hot_next_rl");
        app.waitFor(() -> app.current() instanceof DiscountListNewActivity && app.shows("北京出发 | 日本本州经典6日游"));
        app.run("tap:北京出发 | 日本单次旅游签证");
        app.waitFor(() -> app.current() instanceof DiscountVisaDetailActivity && app.shows("日本单次旅游签证"));
        // The day prices' answer draws the detail again, the brief folded: the taps come after it.
        app.waitFor(() -> dayPricesReceived(app.current()));
        assertMoreOpensAndFoldsTheBrief();
    }

    /** The panic-buying local service: its detail, a day of its calendar, one copy for its consignee, unpaid. */
    @Test
    public void aLocalServiceOnOfferIsBookedForADayAndLeftUnpaid() throws Exception {
        openHotOffers();
        app.run("tap:id/discount_three_content_rl");
        app.waitFor(() -> app.current() instanceof DiscountNativeServiceDetailActivity
                && app.shows("拉萨布达拉宫半日游") && app.shows("¥241") && app.shows("预订"));
        app.run("tap:id/ticket_payfor");
        app.waitFor(() -> app.current() instanceof DiscountNativeServiceDayPriceActivity
                && app.shows("2027-08-04  ¥241  余位20"));
        app.run("tap:2027-08-04  ¥241  余位20");
        assertTrue(app.texts().toString(), app.shows("2027-08-04  ¥241"));
        app.run("tap:id/tour_day_price_next");
        app.waitFor(() -> app.current() instanceof DiscountNativeServiceOrderActivity && app.shows("1张"));
        assertTrue(app.texts().toString(), app.shows("拉萨布达拉宫半日游") && app.shows("2027-08-04"));
        app.run("type:id/tour_order_customer_email:a@b.cn;type:id/tour_order_customer_name:周九"
                + ";type:id/tour_order_customer_phone:" + MOBILE + ";tap:id/tour_order_travler_name_layout");
        app.waitFor(() -> app.current() instanceof PersonSelectActivity);
        LegacyProductTest.addTraveller(app, "周九", "110101198001011234", MOBILE);
        app.run("tap:周九;tap:id/product_get_person_sure");
        app.waitFor(() -> app.current() instanceof DiscountNativeServiceOrderActivity && app.shows(MOBILE));
        // the service's contract: its terms and, on the notice page, its fee
        app.run("tap:id/tour_order_contract_info");
        app.waitFor(() -> app.current() instanceof TourContractInfoActivity
                && app.texts().toString().contains("服务费用：¥241/份"));
        assertTrue(app.texts().toString(), !app.texts().toString().contains("null"));
        app.run("tap:id/tour_contract_notice_item;back");
        app.waitFor(() -> app.current() instanceof DiscountNativeServiceOrderActivity);
        app.run("tap:id/ticket_order_item_add");
        app.waitFor(() -> app.current() instanceof CommonDiscountPayActivity
                && app.texts().toString().contains("应付金额：¥241"));
        app.run("tap:银联支付");
        app.waitFor(() -> app.current() instanceof CommonPayResultActivity);
        assertTrue(app.texts().toString(), app.shows("支付未完成"));
    }

    /**
     * A destination's visa on offer: its detail and calendar open the single-item order form for the day, whose
     * traveller needs a passport (refused without its number), then the discount cashier, unpaid.
     */
    @Test
    public void aVisaOnOfferIsBookedForATravellerWithAPassportAndLeftUnpaid() throws Exception {
        openHotOffers();
        app.run("tap:id/discount_hot_next_rl");
        // the visa is the list's third row, on screen with the two above it
        app.waitFor(() -> app.current() instanceof DiscountListNewActivity && app.shows("北京出发 | 日本本州经典6日游"));
        app.run("tap:北京出发 | 日本单次旅游签证");
        app.waitFor(() -> app.current() instanceof DiscountVisaDetailActivity
                && app.shows("日本单次旅游签证") && app.shows("¥359") && app.shows("预订"));
        // the offer's day prices come after the detail (the calendar opened before shows the normal price)
        java.lang.reflect.Field day = DiscountVisaDetailActivity.class.getDeclaredField("calendarPriceVo");
        day.setAccessible(true);
        Activity detail = app.current();
        app.waitFor(() -> {
            try {
                Object first = day.get(detail);
                return first != null && "359".equals(((com.cynerix.android.model.CalendarPriceVo) first).getPrice());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        app.run("tap:id/ticket_payfor");
        app.waitFor(() -> app.current() instanceof DiscountVisaDayPriceActivity
                && app.shows("2027-02-04  ¥359  余位20"));
        app.run("tap:2027-02-04  ¥359  余位20;tap:id/tour_day_price_next");
        app.waitFor(() -> app.current() instanceof DiscountNativeServiceOrderActivity && app.shows("1张"));
        assertTrue(app.texts().toString(), app.shows("日本单次旅游签证") && app.shows("¥359"));
        app.run("type:id/tour_order_customer_email:a@b.cn;type:id/tour_order_customer_name:郑十二"
                + ";type:id/tour_order_customer_phone:" + MOBILE + ";tap:id/tour_order_travler_name_layout");
        app.waitFor(() -> app.current() instanceof PersonSelectActivity);
        Activity select = app.current();
        // the new traveller's places of issue are the ones the pick list has fetched by then
        java.lang.reflect.Field places = PersonSelectActivity.class.getDeclaredField("provinceList");
        places.setAccessible(true);
        app.waitFor(() -> {
            try {
                return !((java.util.List<?>) places.get(select)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        app.tap(((ListView) AppDriver.find(select.getWindow().getDecorView(), "id/product_person_list")).getChildAt(0));
        app.waitFor(() -> app.current() instanceof TourPersonEditActivity);
        app.run("type:id/tour_person_edit_name:郑十二;type:id/tour_person_edit_id_code:110101198001011234"
                + ";type:id/tour_person_edit_mobile:" + MOBILE + ";type:id/tour_person_edit_english_name:ZHENG SHIER"
                + ";type:id/tour_person_edit_valid_date:2032-05-01;tap:id/tour_person_edit_save");
        assertTrue(app.texts().toString(), app.shows(app.current().getString(
                com.cynerix.android.R.string.product_travler_travel_card_not_null)));
        app.run("tap:确定;type:id/tour_person_edit_passport:E12345678;tap:id/tour_person_edit_save");
        app.waitFor(() -> app.current() == select && app.shows("郑十二"));
        app.run("tap:郑十二;tap:id/product_get_person_sure");
        app.waitFor(() -> app.current() instanceof DiscountNativeServiceOrderActivity && app.shows("郑十二"));
        app.run("tap:id/ticket_order_item_add");
        app.waitFor(() -> app.current() instanceof CommonDiscountPayActivity
                && app.texts().toString().contains("应付金额：¥359"));
        app.run("tap:银联支付");
        app.waitFor(() -> app.current() instanceof CommonPayResultActivity);
        assertTrue(app.texts().toString(), app.shows("支付未完成"));
    }
}
