package com.cynerix.android.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;
import com.cynerix.android.R;
import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.adapter.TourListAdapter;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.CommonDiscountPayActivity;
import com.cynerix.android.view.common.CommonFilterActivity;
import com.cynerix.android.view.common.CommonProductFilterActivity;
import com.cynerix.android.view.common.CommonImagePagerActivity;
import com.cynerix.android.view.common.CommonPayActivity;
import com.cynerix.android.view.common.CommonPayResultActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The older product screens from the home feed's service row: the single-item list, a tour detail, its
 * price calendar, the order form with the member's travellers and the older cashier, whose UnionPay
 * answer leaves the order unpaid; the discount offers the same way; the hot offers and the outbound
 * destinations; then the rules the chain rests on (a favourite kept once, a traveller's required id).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegacyProductTest {
    private static final String MOBILE = "13900139001";
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember(MOBILE, "secret123");
    }

    /** Home (logged in), the theme row's "单项服务", the list's one-day tour, its detail. */
    private void openTourDetail() throws Exception {
        app.logIn(MOBILE, "secret123");
        app.run("tap:id/bottom_home_ll");
        openFromSingleServices("丽江大理一日游", TourDetailActivity.class);
    }

    @Test
    public void aTourIsBookedFromTheListAndTheCashierLeavesItUnpaid() throws Exception {
        openTourDetail();
        app.run("tap:id/tour_payfor");
        app.waitFor(() -> app.current() instanceof TourDayPriceActivity && app.shows("2027-07-04  ¥399  余位20"));
        // one adult and one child on the first departure: 399 + 299 (the child price)
        app.run("tap:2027-07-04  ¥399  余位20;tap:id/tour_day_price_child_plus");
        assertTrue(app.texts().toString(), app.shows("2027-07-04  ¥698"));
        app.run("tap:id/tour_day_price_next");
        // the order form, priced by the server for the group and counts chosen
        app.waitFor(() -> app.current() instanceof TourOrderActivity && app.shows("丽江大理一日游"));
        assertTrue(app.texts().toString(), app.texts().toString().contains("698"));
        // a field left empty asks for its entry
        app.run("type:id/tour_order_customer_name:;type:id/tour_order_customer_phone:;type:id/tour_order_customer_email:");
        android.view.View form = app.current().getWindow().getDecorView();
        assertEquals("请输入姓名", ((android.widget.EditText) AppDriver.find(form, "id/tour_order_customer_name")).getHint().toString());
        assertEquals("请输入手机号", ((android.widget.EditText) AppDriver.find(form, "id/tour_order_customer_phone")).getHint().toString());
        app.run("type:id/tour_order_customer_email:a@b.cn;type:id/tour_order_customer_name:张三"
                + ";type:id/tour_order_customer_phone:" + MOBILE);
        // two travellers added to the member's list and picked
        app.run("tap:id/tour_order_travler_info");
        app.waitFor(() -> app.current() instanceof PersonSelectActivity);
        addTraveller("张三", "110101199001011234");
        addTraveller("张小三", "110101201801011234");
        app.run("tap:张三;tap:张小三;tap:id/product_get_person_sure");
        app.waitFor(() -> app.current() instanceof TourOrderActivity && app.shows("张小三"));
        app.run("tap:id/ticket_order_item_add");
        // the cashier: the order kept by the server, unpaid
        app.waitFor(() -> app.current() instanceof CommonPayActivity && app.texts().toString().contains("应付金额：¥698"));
        app.run("tap:银联支付");
        app.waitFor(() -> app.current() instanceof CommonPayResultActivity);
        assertTrue(app.texts().toString(), app.shows("支付未完成"));
    }

    @Test
    public void aDiscountOfferIsBookedFromTheListAtTheOfferPrice() throws Exception {
        AppDriver.registerMember("13900139003", "secret123");
        app.logIn("13900139003", "secret123");
        app.run("tap:id/bottom_home_ll");
        app.waitFor(() -> app.shows("特惠活动"));
        app.run("tap:特惠活动");
        // a page of offers (the list asks page 0 with no size), not only the first
        app.waitFor(() -> app.current() instanceof DiscountListActivity && app.shows("日本本州经典6日游") && app.shows("泰国曼谷芭提雅6日游"));
        app.run("tap:日本本州经典6日游");
        app.waitFor(() -> app.current() instanceof DiscountDetailActivity && app.shows("日本本州经典6日游"));
        // the offer opened for booking before the server's time: the button turns to booking
        app.waitFor(() -> app.shows("预订"));
        app.run("tap:预订");
        // one price a guest: two guests on the first departure at the offer price 6299
        app.waitFor(() -> app.current() instanceof DiscountDayPriceActivity && app.shows("2027-01-04  ¥6299  余位20"));
        // the catalogue's sold-out day is listed but refused, and nothing goes on without a day
        String soldOut = "2027-02-04  ¥6299  " + app.current().getString(com.cynerix.android.R.string.common_sell_out);
        app.run("tap:" + soldOut);
        assertTrue(app.texts().toString(), app.dialog() != null && !app.shows("2027-02-04  ¥6299"));
        app.run("tap:确定;tap:id/tour_day_price_next");
        assertTrue(app.texts().toString(), app.shows("请选择出发日期") && app.current() instanceof DiscountDayPriceActivity);
        // the message dialog's words stand on its own opaque panel, not on the dimmed screen behind
        android.graphics.drawable.Drawable panel = ((ViewGroup) app.dialog().findViewById(android.R.id.content)).getChildAt(0).getBackground();
        assertTrue(String.valueOf(panel), panel instanceof android.graphics.drawable.ColorDrawable && panel.getAlpha() == 255);
        app.run("tap:确定;tap:2027-01-04  ¥6299  余位20;tap:id/tour_day_price_adult_plus");
        assertTrue(app.texts().toString(), app.shows("2027-01-04  ¥12598"));
        app.run("tap:id/tour_day_price_next");
        app.waitFor(() -> app.current() instanceof DiscountOrderActivity && app.texts().toString().contains("12598"));
        app.run("type:id/tour_order_customer_email:a@b.cn;type:id/tour_order_customer_name:王五"
                + ";type:id/tour_order_customer_phone:13900139003;tap:id/tour_order_travler_info");
        app.waitFor(() -> app.current() instanceof PersonSelectActivity);
        addTraveller("王五", "110101198001011234");
        addTraveller("王小五", "110101201501011234");
        app.run("tap:王五;tap:王小五;tap:id/product_get_person_sure");
        app.waitFor(() -> app.current() instanceof DiscountOrderActivity && app.shows("王小五"));
        app.run("tap:id/ticket_order_item_add");
        app.waitFor(() -> app.current() instanceof CommonDiscountPayActivity
                && app.texts().toString().contains("应付金额：¥12598"));
        app.run("tap:银联支付");
        app.waitFor(() -> app.current() instanceof CommonPayResultActivity);
        assertTrue(app.texts().toString(), app.shows("支付未完成"));
    }

    /** The discount list's filter (CommonFilterActivity) offers the list's destinations; the one picked refilters the list. */
    @Test
    public void theDiscountListsFilterNarrowsItToThePickedDestination() throws Exception {
        app.startHome();
        app.waitFor(() -> app.shows("特惠活动"));
        app.run("tap:特惠活动");
        app.waitFor(() -> app.current() instanceof DiscountListActivity && app.shows("日本本州经典6日游"));
        // its bar reads the type picked (全部) and 筛选; the type panel opens on a tap
        assertTrue(app.texts().toString(), app.shows("全部") && app.shows("筛选") && !app.shows("列表关闭") && !app.shows("旅游类别"));
        // the filter's destinations are the ones the list fetched for its departure city
        waitForList("destCityList");
        app.run("tap:id/tour_filter");
        app.waitFor(() -> app.current() instanceof CommonFilterActivity && app.shows("泰国"));
        assertTrue(app.texts().toString(), app.texts().toString().contains(" 目的地：") || app.texts().toString().contains("[目的地："));
        app.run("tap:泰国;tap:确定");
        app.waitFor(() -> app.current() instanceof DiscountListActivity && app.shows("泰国曼谷芭提雅6日游") && !app.shows("日本本州经典6日游"));
    }

    /** The discount list's end pulled up asks its next page: the offers shown stay, the page's own follow them. */
    @Test
    public void aPullUpAtTheDiscountListsEndKeepsTheOffersShown() throws Exception {
        app.startHome();
        app.waitFor(() -> app.shows("特惠活动"));
        app.run("tap:特惠活动");
        app.waitFor(() -> app.current() instanceof DiscountListActivity && app.shows("日本本州经典6日游") && app.shows("泰国曼谷芭提雅6日游"));
        PullToRefreshListView pull = (PullToRefreshListView) AppDriver.find(app.current().getWindow().getDecorView(), "id/tour_list");
        ListView rows = pull.getRefreshableView();
        TourListAdapter offers = (TourListAdapter) ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        int shown = offers.getCount();
        String first = offers.getTourLsit().get(0).getProductName();
        // a finger swipes the list up to its end, then pulls it up from there and lets go: the next page comes
        for (int k = 0; k < 20 && offers.getCount() == shown; k++) {
            long t = SystemClock.uptimeMillis();
            float x = pull.getWidth() / 2f, y = pull.getHeight() - 10;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 20; i++) {
                pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 10, 0));
            }
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, x, y - 200, 0));
            app.idle(0);
            if (pull.isRefreshing()) app.waitFor(() -> !pull.isRefreshing());
        }
        assertEquals(2 * shown, offers.getCount());
        assertEquals(first, offers.getTourLsit().get(0).getProductName());
    }

    /** Waits until the discount list on top has filled its list field NAME (the answer it asked for has come). */
    private void waitForList(String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = DiscountListActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        Activity list = app.current();
        app.waitFor(() -> {
            try {
                return !((List<?>) field.get(list)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The list's title arrow (a picture) opens and closes the product types' board. */
    @Test
    public void theListsTitleArrowOpensTheProductTypes() throws Exception {
        app.startHome();
        app.waitFor(() -> app.shows("单项服务"));
        app.run("tap:单项服务");
        app.waitFor(() -> app.current() instanceof TourListActivity && app.shows("丽江大理一日游"));
        android.widget.ImageView arrow = (android.widget.ImageView) AppDriver.find(app.current().getWindow().getDecorView(), "id/img_producttype_board_down");
        assertTrue(arrow.getDrawable() != null && arrow.getWidth() > 0 && arrow.getHeight() > 0);
        app.run("tap:id/img_producttype_board_down");
        assertTrue(app.shows("id/filter_producttype_board"));
        app.run("tap:id/img_producttype_board_down");
        assertTrue(!app.shows("id/filter_producttype_board"));
    }

    /** The list's row shows a price with a fraction (SalePrice 1299.5) as it is; only a whole price's ".0" is dropped. */
    @Test
    public void aListRowShowsAPriceWithAFractionWhole() throws Exception {
        app.startHome();
        app.waitFor(() -> app.shows("单项服务"));
        app.run("tap:单项服务");
        app.waitFor(() -> app.current() instanceof TourListActivity && app.shows("丽江大理一日游"));
        com.cynerix.android.model.ProductListItem half = new com.cynerix.android.model.ProductListItem();
        half.setProductName("丽江大理一日游");
        half.setPrice("1299.5");
        com.cynerix.android.model.ProductListItem whole = new com.cynerix.android.model.ProductListItem();
        whole.setProductName("丽江大理一日游");
        whole.setPrice("1299.0");
        com.cynerix.android.model.adapter.CommonFilterProductAdapter<com.cynerix.android.model.ProductListItem> rows =
                new com.cynerix.android.model.adapter.CommonFilterProductAdapter<>(app.current(), java.util.Arrays.asList(half, whole), 1);
        assertEquals("1299.5", ((TextView) rows.getView(0, null, null).findViewById(R.id.txt_price)).getText().toString());
        assertEquals("1299", ((TextView) rows.getView(1, null, null).findViewById(R.id.txt_price)).getText().toString());
    }

    /** The discount list's departure city (the title bar's, 全部 at first): a city picked in its popup lists the offers from it. */
    @Test
    public void theDiscountListsDepartureCityListsTheOffersFromIt() throws Exception {
        app.startHome();
        app.waitFor(() -> app.shows("特惠活动"));
        app.run("tap:特惠活动");
        app.waitFor(() -> app.current() instanceof DiscountListActivity && app.shows("日本本州经典6日游") && app.onScreen("全部"));
        // the popup opens once the departure cities have come
        waitForList("departCityList");
        app.run("tap:id/baseSelectDepartCity;tap:关闭"); // the popup's close row, under its cities
        assertTrue(app.popups().isEmpty());
        app.run("tap:id/baseSelectDepartCity;tap:杭州");
        app.waitFor(() -> app.onScreen("杭州") && app.shows("三亚亚龙湾5日自由行") && !app.shows("日本本州经典6日游"));
    }

    /**
     * The single-button bar's filter (CommonProductFilterActivity) of a destination's ticket tab: 今天可用 keeps
     * the tickets usable today (the single-item list itself, product type 99, has no bar in the code).
     */
    @Test
    public void aTicketTabsFilterKeepsTheTicketsUsableToday() throws Exception {
        openSingaporeTickets();
        app.run("tap:id/btn_filter_single");
        app.waitFor(() -> app.current() instanceof CommonProductFilterActivity && app.shows("今天可用"));
        app.run("tap:今天可用;tap:确定");
        app.waitFor(() -> app.current() instanceof TourListActivity && app.shows("暂无产品"));
        assertTrue(app.texts().toString(), !app.shows("新加坡环球影城门票"));
    }

    /**
     * The single-item list's ticket tab: the list has no destination, and the ticket search asks with no
     * keyword, so the tickets of every destination come.
     */
    @Test
    public void theSingleItemListsTicketTabListsTheTicketsOfEveryDestination() throws Exception {
        app.startHome();
        app.waitFor(() -> app.shows("单项服务"));
        app.run("tap:单项服务");
        app.waitFor(() -> app.current() instanceof TourListActivity && app.shows("拉萨布达拉宫半日游"));
        app.run("tap:门票");
        app.waitFor(() -> app.shows("东京迪士尼乐园门票") && app.shows("新加坡环球影城门票"));
    }

    /**
     * In a destination's list, 自由行's answer let in after 门票 was tapped (no answer comes in between the
     * steps of one run) is kept for 自由行, not shown on 门票; each tab then shows its own products.
     */
    @Test
    public void anAnswerLetInAfterAnotherTabIsTappedIsKeptForItsOwnTab() throws Exception {
        openSingaporeTickets();
        app.run("tap:自由行;tap:门票");
        assertTrue(app.texts().toString(), app.shows("新加坡环球影城门票"));
        java.lang.reflect.Field cache = TourListActivity.class.getDeclaredField("hashCache");
        cache.setAccessible(true);
        Activity list = app.current();
        app.waitFor(() -> {
            try {
                return ((java.util.Map<?, ?>) cache.get(list)).containsKey(4);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(app.texts().toString(), app.shows("新加坡环球影城门票") && !app.shows("北京出发 |新加坡乌节路4日自由行"));
        app.run("tap:自由行");
        app.waitFor(() -> app.shows("北京出发 |新加坡乌节路4日自由行") && !app.shows("新加坡环球影城门票"));
        // the tab in use is marked: its mark shows under its name, the other tab's is gone
        app.waitFor(() -> tabMarked("自由行") && !tabMarked("门票"));
    }

    /** The list's tab named so shows its mark (linearlayout_status, under the name), with a height. */
    private boolean tabMarked(String name) {
        View tab = (View) AppDriver.find(AppDriver.find(app.current().getWindow().getDecorView(), "id/linearlayout_navigate"), name).getParent();
        View mark = AppDriver.find(tab, "id/linearlayout_status");
        return mark.isShown() && mark.getHeight() > 0;
    }

    /** The hot offers by destination from the service row's "抢优惠", then one destination's offers. */
    @Test
    public void theHotOffersListByDestinationAndOpenOneDestinationsList() throws Exception {
        app.startHome();
        app.waitFor(() -> app.shows("抢优惠"));
        app.run("tap:抢优惠");
        app.waitFor(() -> app.current() instanceof CompeteDiscountListActivity && app.shows("日本本州经典6日游"));
        assertTrue(app.texts().toString(), app.shows("¥6299"));
        app.run("tap:id/discount_hot_next_rl");
        // the destination's offers, the ticket among them
        app.waitFor(() -> app.current() instanceof DiscountListNewActivity && app.shows("北京出发 | 东京迪士尼乐园门票"));
        // the bar under the list opens the filter, whose reset lies below its lists (a finger scrolls to it)
        app.run("tap:旅游筛选");
        app.waitFor(() -> app.current() instanceof DiscountFilterActivity && app.shows("新加坡"));
        assertTrue(app.texts().toString(), !app.shows("折扣确定") && !app.shows("筛选开始") && !app.shows("目的地全部"));
        // a finger on a departure city's name picks it: the destinations are those from there (国内 counts 2, not 3)
        app.run("tap:上海");
        app.waitFor(() -> "2".equals(((TextView) ((View) AppDriver.find(app.current().getWindow().getDecorView(), "国内")
                .getParent()).findViewById(R.id.discount_startcity_count_tv)).getText().toString()));
        app.run("tap:重置");
        TextView destination = (TextView) AppDriver.find(app.current().getWindow().getDecorView(),
                "id/discount_filter_destination_value_tv");
        assertEquals("全部", destination.getText().toString());
    }

    /** A local service of the single-item list opens its detail (its per-day prices come with it) and its sections. */
    @Test
    public void aLocalServiceOfTheListOpensItsDetail() throws Exception {
        openLocalService();
        // its price shows under the booking button, above its features (the detail scrolls)
        app.waitFor(() -> inView("id/service_cynerix_price"));
        // its cost row opens the service's sections at the costs
        app.run("tap:费用说明");
        app.waitFor(() -> app.current() instanceof TourNativeServiceDetailItemActivity
                && app.texts().toString().contains("服务费用"));
    }

    /** The local service's features show in two lines; their 更多 shows every line, a second tap two again. */
    @Test
    public void theLocalServicesMoreButtonShowsAllItsFeatures() throws Exception {
        openLocalService();
        TextView brief = (TextView) AppDriver.find(app.current().getWindow().getDecorView(), "id/tour_special_brief");
        app.waitFor(() -> brief.getText().toString().contains("当地向导讲解"));
        assertEquals(2, brief.getMaxLines());
        app.run("tap:id/tour_special_more");
        assertEquals(Integer.MAX_VALUE, brief.getMaxLines());
        app.run("tap:id/tour_special_more");
        assertEquals(2, brief.getMaxLines());
    }

    /** A tour whose details hold only its features opens its section pages on the features (no page after them). */
    @Test
    public void aTourWithOnlyItsFeaturesOpensOnTheFeaturesPage() throws Exception {
        TourDetailVo detail = new TourDetailVo(new JSONObject("{\"ProductType\":3,\"ProductName\":\"丽江大理一日游\","
                + "\"ProductFeature\":[{\"ID\":1,\"Element\":\"热卖\",\"Description\":\"纳西古乐\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourDetailItemActivity.class);
        intent.putExtra(TourDetailItemActivity.EXTRA_TOUR_DETAIL, detail);
        app.start(intent);
        app.waitFor(() -> app.current() instanceof TourDetailItemActivity && app.shows("玩法特色"));
        View decor = app.current().getWindow().getDecorView();
        assertEquals(View.GONE, AppDriver.find(decor, "id/next_pager_button").getVisibility());
    }

    /** The local service's calendar (its per-day prices), a day for two, its order form and the older cashier, unpaid. */
    @Test
    public void aLocalServiceIsBookedForADayAndTheCashierLeavesItUnpaid() throws Exception {
        AppDriver.registerMember("13900139004", "secret123");
        app.logIn("13900139004", "secret123");
        openLocalServiceDays();
        app.run("tap:2027-01-18  ¥268  余位20;tap:id/tour_day_price_adult_plus");
        assertTrue(app.texts().toString(), app.shows("2027-01-18  ¥536"));
        app.run("tap:id/tour_day_price_next");
        app.waitFor(() -> app.current() instanceof TourNativeServiceOrderActivity && app.texts().toString().contains("536"));
        app.run("type:id/tour_order_customer_email:a@b.cn;type:id/tour_order_customer_name:孙八"
                + ";type:id/tour_order_customer_phone:13900139004;tap:清除");
        // the focused field's 清除 empties it (the phone, then the name); a traveller asked for with no name gets the code's message
        assertEquals("", ((TextView) AppDriver.find(app.current().getWindow().getDecorView(), "id/tour_order_customer_phone")).getText().toString());
        app.run("type:id/tour_order_customer_name:孙八;tap:清除;tap:id/tour_order_travler_name_layout");
        app.waitFor(() -> app.dialog() != null && app.shows("请输入姓名"));
        // the emptied phone, left, asks for its number
        assertEquals("请输入手机号", ((TextView) AppDriver.find(app.current().getWindow().getDecorView(), "id/tour_order_customer_phone")).getHint().toString());
        app.run("tap:确定;type:id/tour_order_customer_name:孙八孙八孙八孙八孙;tap:id/tour_order_travler_name_layout");
        app.waitFor(() -> app.dialog() != null && app.shows("姓名不能超过8个字"));
        app.run("tap:确定;type:id/tour_order_customer_name:孙八;type:id/tour_order_customer_phone:13900139004;tap:id/tour_order_travler_name_layout");
        app.waitFor(() -> app.current() instanceof PersonSelectActivity);
        // one traveller, the service's contact (with a mobile)
        addTraveller("孙八", "110101198001011234");
        app.run("tap:孙八;tap:id/product_get_person_sure");
        app.waitFor(() -> app.current() instanceof TourNativeServiceOrderActivity && app.shows(MOBILE));
        // the form's last title, under the traveller, comes into view as a finger scrolls; no arrival date (sub type 5 only)
        app.run("tap:出行人或收货人信息");
        assertTrue(inView("出行人或收货人信息") && !app.shows("到达日期"));
        app.run("tap:id/ticket_order_item_add");
        app.waitFor(() -> app.current() instanceof CommonPayActivity && app.texts().toString().contains("应付金额：¥536"));
        app.run("tap:银联支付");
        app.waitFor(() -> app.current() instanceof CommonPayResultActivity);
        assertTrue(app.texts().toString(), app.shows("支付未完成"));
    }

    /** The order form's quantity wheel: a count scrolled to and cancelled is not the one that 确定 then takes. */
    @Test
    public void aCancelledQuantityIsNotTakenByTheNextConfirm() throws Exception {
        app.logIn(MOBILE, "secret123");
        openLocalServiceDays();
        app.run("tap:2027-01-18  ¥268  余位20;tap:id/tour_day_price_next");
        app.waitFor(() -> app.current() instanceof TourNativeServiceOrderActivity);
        app.run("tap:id/tour_native_service_num");
        View popup = app.popups().get(app.popups().size() - 1);
        AbstractWheel wheel = (AbstractWheel) AppDriver.find(popup, "id/first_data_picker");
        // a finger drags the wheel up by a few rows and lets it settle
        AtomicBoolean settled = new AtomicBoolean();
        wheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(AbstractWheel w) {
            }

            public void onScrollingFinished(AbstractWheel w) {
                settled.set(true);
            }
        });
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - i * wheel.getHeight() * 0.05f, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y - wheel.getHeight() * 0.5f, 0));
        app.waitFor(() -> settled.get() && wheel.getCurrentItem() > 0);
        app.run("tap:取消");
        app.waitFor(() -> app.popups().isEmpty());
        app.run("tap:id/tour_native_service_num;tap:确定");
        app.waitFor(() -> app.popups().isEmpty());
        // the count the wheel shows again, its first row
        assertEquals(0, wheel.getCurrentItem());
        assertTrue(app.texts().toString(), app.shows("1张"));
    }

    /** A row of the tour detail opens its section among the detail's pages (the journey's days); the next button the costs. */
    @Test
    public void aDetailRowOpensItsSectionPage() throws Exception {
        openTourDetail();
        app.run("tap:行程安排");
        // the journey's page, between the features and the costs
        app.waitFor(() -> app.current() instanceof TourDetailItemActivity && app.shows("费用信息>"));
        assertTrue(app.texts().toString(), app.shows("<玩法特色") && app.texts().toString().contains("第1天 云南"));
        app.run("tap:id/next_pager_button");
        app.waitFor(() -> app.shows("<行程安排") && app.shows("费用信息"));
        assertFalse(app.shows("id/pre_button") || app.shows("id/next_button")); // the offer pages' buttons, unused here
    }

    /** The tour detail's preferential bar (the product's activities) opens their list with each one's terms. */
    @Test
    public void theDetailsPreferentialBarOpensTheListOfItsActivities() throws Exception {
        openTourDetail();
        app.waitFor(() -> app.shows("早订礼"));
        app.run("tap:id/tour_discount_list");
        app.waitFor(() -> app.current() instanceof TourDiscountLabelListActivity
                && app.shows("出发前30天预订，每单赠送古城导览一次"));
        assertTrue(app.texts().toString(), app.shows("早订礼") && app.texts().toString().contains("开始日期：2026-01-01")
                && !app.shows("折扣提示"));
    }

    /** The tour detail's picture opens the picture viewer over the detail's pictures, one dot a picture. */
    @Test
    public void theDetailsPictureOpensThePictureViewer() throws Exception {
        openTourDetail();
        app.run("tap:id/tour_detail_image");
        app.waitFor(() -> app.current() instanceof CommonImagePagerActivity && app.shows("图片信息"));
        View decor = app.current().getWindow().getDecorView();
        assertEquals(1, ((ViewPager) AppDriver.find(decor, "id/image_pager")).getAdapter().getCount());
        assertEquals(1, ((ViewGroup) AppDriver.find(decor, "id/dots_container")).getChildCount());
        View dot = ((ViewGroup) AppDriver.find(decor, "id/dots_container")).getChildAt(0);
        app.waitFor(() -> dot.getHeight() > 0 && dot.getGlobalVisibleRect(new Rect())); // under the picture, on screen
    }

    /**
     * The outbound destinations from the service row's "出境目的地"; a destination lists its tours, which stay on
     * screen once the first row's picture has come in.
     */
    @Test
    public void theOutboundDestinationsOpenTheirTourList() throws Exception {
        app.startHome();
        app.waitFor(() -> app.shows("出境目的地"));
        app.run("tap:出境目的地");
        app.waitFor(() -> app.current() instanceof MyCynerixTourActivity && app.shows("法国"));
        app.run("tap:法国");
        app.waitFor(() -> app.current() instanceof TourListActivity
                && app.texts().toString().contains("法国瑞士意大利10日游"));
        assertTrue(app.texts().toString(), !app.texts().toString().contains("日本本州经典6日游"));
        View decor = app.current().getWindow().getDecorView();
        Bitmap loading = BitmapFactory.decodeResource(decor.getResources(), R.drawable.default_product_thumbnail);
        app.waitFor(() -> {
            ImageView picture = (ImageView) AppDriver.find(decor, "id/img_product");
            return picture.getDrawable() instanceof BitmapDrawable && !picture.isLayoutRequested()
                    && !((BitmapDrawable) picture.getDrawable()).getBitmap().sameAs(loading);
        });
        assertTrue(app.texts().toString(), app.shows("多地出发 |地中海邮轮8日") && app.shows("多地出发 |法国瑞士意大利10日游"));
    }

    /**
     * A tour detail's menu search (TourActivity) lists the destinations stored at the start, 国内 then 出境; a
     * pick lists its tours.
     */
    @Test
    public void theDetailsMenuSearchListsTheStoredDestinations() throws Exception {
        openTourDetail();
        // the page reads the store once, when it opens
        app.waitFor(() -> !new DestCityDaoImp(app.current()).getAllRegionAndroid(true).isEmpty());
        app.run("tap:id/float_id;tap:搜索");
        app.waitFor(() -> app.current() instanceof TourActivity && app.shows("三亚"));
        app.run("tap:出境");
        app.waitFor(() -> app.shows("法国") && !app.shows("三亚"));
        // the letter bar's X scrolls the list (below the screen) to 新加坡 (xinjiapo), F back up
        touchLetter("X");
        app.waitFor(() -> inView("新加坡"));
        touchLetter("F");
        app.waitFor(() -> inView("法国"));
        app.run("tap:法国");
        app.waitFor(() -> app.current() instanceof TourListActivity
                && app.texts().toString().contains("法国瑞士意大利10日游"));
        assertFalse(app.texts().toString(), app.texts().contains("产品")); // a row's first tab has no word of its own
    }

    /** A free tour's detail (大阪京都5日自由行, opened as a trip planner wish opens it) lists its add-ons, the destination's tickets. */
    @Test
    public void aFreeToursDetailListsItsAddOns() throws Exception {
        app.startHome();
        ProductVo tour = new ProductVo();
        tour.setProductId(10020);
        tour.setProductType(4);
        tour.setProductName("大阪京都5日自由行");
        app.start(new Intent(RuntimeEnvironment.getApplication(), TourDetailActivity.class).putExtra(TourDetailActivity.EXTRA_TOUR, tour));
        app.waitFor(() -> app.current() instanceof TourDetailActivity && app.shows("大阪京都5日自由行") && app.shows("附加服务"));
        app.run("tap:附加服务");
        app.waitFor(() -> app.current() instanceof TourDetailItemActivity && app.shows("东京迪士尼乐园门票"));
    }

    /** A finger's touch (down, up) on a letter of TourActivity's letter bar, where the bar lays it out. */
    private void touchLetter(String letter) {
        View bar = AppDriver.find(app.current().getWindow().getDecorView(), "id/sidrbar");
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float y = at[1] + ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) * bar.getHeight() / 27;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, at[0] + bar.getWidth() / 2f, y, 0);
            bar.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        app.idle(0);
    }

    /** Whether the whole of the view with this text is within the screen (not scrolled out). */
    private boolean inView(String text) {
        View v = AppDriver.find(app.current().getWindow().getDecorView(), text);
        Rect r = new Rect();
        return v != null && v.getGlobalVisibleRect(r) && r.height() == v.getHeight();
    }

    /** From home, the single-item list's local service 拉萨布达拉宫半日游, its detail open. */
    private void openLocalService() throws Exception {
        app.startHome();
        openFromSingleServices("拉萨布达拉宫半日游", TourNativeServiceDetailActivity.class);
    }

    /** From home (a member logged in), the local service 拉萨布达拉宫半日游's booking: its per-day prices. */
    private void openLocalServiceDays() throws Exception {
        app.run("tap:id/bottom_home_ll");
        openFromSingleServices("拉萨布达拉宫半日游", TourNativeServiceDetailActivity.class);
        app.run("tap:id/ticket_payfor");
        app.waitFor(() -> app.current() instanceof TourNativeServiceDayPriceActivity && app.shows("2027-01-18  ¥268  余位20"));
    }

    /** Home's theme row 单项服务, its list's product {@code name}, that product's detail open. */
    private void openFromSingleServices(String name, Class<?> detail) throws Exception {
        app.waitFor(() -> app.shows("单项服务"));
        app.run("tap:单项服务");
        app.waitFor(() -> app.current() instanceof TourListActivity && app.shows(name));
        app.run("tap:" + name);
        app.waitFor(() -> detail.isInstance(app.current()) && app.shows(name));
    }

    /** 出境目的地 -> 新加坡: the destination's first list (all types), then its ticket tab. */
    private void openSingaporeTickets() throws Exception {
        app.startHome();
        app.waitFor(() -> app.shows("出境目的地"));
        app.run("tap:出境目的地");
        app.waitFor(() -> app.current() instanceof MyCynerixTourActivity && app.shows("新加坡"));
        app.run("tap:新加坡");
        // the tab bar's 门票 comes with its own answer
        app.waitFor(() -> app.current() instanceof TourListActivity && app.shows("北京出发 |新加坡乌节路4日自由行")
                && AppDriver.find(AppDriver.find(app.current().getWindow().getDecorView(), "id/linearlayout_navigate"), "门票") != null);
        app.run("tap:门票");
        app.waitFor(() -> app.shows("新加坡环球影城门票"));
    }

    private void addTraveller(String name, String idCode) throws Exception {
        addTraveller(app, name, idCode, MOBILE);
    }

    /** On the traveller pick list (PersonSelectActivity), adds a traveller with the mobile and comes back to the list. */
    static void addTraveller(AppDriver app, String name, String idCode, String mobile) throws Exception {
        Activity select = app.current();
        // the list's first row adds a traveller
        ListView list = (ListView) AppDriver.find(select.getWindow().getDecorView(), "id/product_person_list");
        app.tap(list.getChildAt(0));
        app.waitFor(() -> app.current() instanceof TourPersonEditActivity);
        app.run("type:id/tour_person_edit_name:" + name + ";type:id/tour_person_edit_id_code:" + idCode
                + ";type:id/tour_person_edit_mobile:" + mobile + ";tap:id/tour_person_edit_save");
        app.waitFor(() -> app.current() == select && app.shows(name));
    }

    /** The detail's favourite (its share panel's last entry) is kept on the device, once. */
    @Test
    public void aFavouriteOfATourIsKeptInTheLocalTableOnce() throws Exception {
        openTourDetail();
        TourDetailActivity detail = (TourDetailActivity) app.current();
        detail.shareShoucang();
        app.idle(0);
        List<MyFavoritesVo> kept = new MyFavoritesDaoImp(detail).getAll();
        assertEquals(1, kept.size());
        assertEquals(10007, kept.get(0).getProductID());
        assertEquals("丽江大理一日游", kept.get(0).getProductName());
        assertTrue(app.shows(detail.getString(com.cynerix.android.R.string.common_add_to_favorite_succed)));
        app.run("tap:确定");
        detail.shareShoucang();
        app.idle(0);
        assertEquals(1, new MyFavoritesDaoImp(detail).getAll().size());
        assertTrue(app.shows(detail.getString(com.cynerix.android.R.string.common_add_to_favoriteed)));
    }

    @Test
    public void aTravellerWithoutAnIdNumberIsRefusedWithTheFormsMessage() throws Exception {
        // the traveller form as the traveller list opens it for a new traveller
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TourPersonEditActivity.class);
        intent.putExtra(PersonSelectActivity.PRODUCT_TYPE, PersonSelectActivity.PRODUCT_TYPE_TOUR);
        app.start(intent);
        app.run("type:id/tour_person_edit_name:李四;tap:id/tour_person_edit_save");
        assertTrue(app.texts().toString(), app.shows("请输入证件号码"));
        assertTrue(app.current() instanceof TourPersonEditActivity);
    }
}
