package com.cynerix.android.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.databinding.FragmentCynerixHomeBinding;
import com.cynerix.android.databinding.TravelItemLayoutBinding;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.destination.DestinationFragment;
import com.cynerix.android.view.home.CynerixHomeFragment;
import com.cynerix.android.view.lorveto.LorveToFragment;
import com.cynerix.android.view.lorveto.VisaAllActivity;
import com.cynerix.android.view.lorveto.VisaSearchActivity;
import com.cynerix.android.view.message.CyneRixMessageListActivity;
import com.cynerix.android.view.message.MessageHomePageFragment;
import com.cynerix.android.view.myaoyou.MyCynerixHomePagerFragment;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import com.cynerix.android.view.qiang.QiangMainActivity;
import com.cynerix.android.view.secondlevelpage.CynerixSecondLevelHotelActivity;
import com.cynerix.android.view.secondlevelpage.CynerixSecondLevelPassActivity;
import com.cynerix.android.view.secondlevelpage.CynerixSecondLevelSingleActivity;
import com.cynerix.android.view.secondlevelpage.NewCynerixSecondLevelActivity;
import com.cynerix.android.view.video.ExcitingOutingsListActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start ends at the home screen: its feed comes from the web API, the tab bar switches the five tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
    }

    private Activity home() throws Exception {
        app.launch();
        app.run("tap:同意");
        app.waitFor(() -> app.current() instanceof HomeActivity);
        Activity top = app.current();
        assertTrue("the splash hands on to the home screen", top instanceof HomeActivity);
        return top;
    }

    /** Taps a tab of the tab bar; the tab's fragment shows and the home feed is hidden. */
    private Fragment openTab(Activity home, String tab, Class<?> type) {
        app.tap(AppDriver.find(home.getWindow().getDecorView(), tab));
        app.idle(1000);
        assertTrue(shown(home, CynerixHomeFragment.class).isHidden());
        Fragment f = shown(home, type);
        assertFalse(f.isHidden());
        return f;
    }

    private static Fragment shown(Activity home, Class<?> type) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theSplashReachesTheHomeFeedFilledFromTheServer() throws Exception {
        home();
        app.waitFor(() -> app.texts().stream().anyMatch(t -> t.contains("东京")));
        // the departure city and the hot products of the catalogue the stand-in server answers with
        assertTrue(app.texts().contains("北京"));
        assertTrue(app.texts().stream().anyMatch(t -> t.contains("东京")));
    }

    /**
     * Before its location lookup gives a city, the app asks for the product flow of its built-in
     * default city (北京); when the lookup gives none (no location) the flow is still that city's.
     */
    @Test
    public void theProductFlowOfTheDefaultCityFillsWithoutALocatedCity() throws Exception {
        noLocation(null);
        home();
        app.waitFor(() -> flow().getAdapter() != null && flow().getAdapter().getItemCount() > 0);
    }

    /**
     * Each product of the flow's page shows as the feed scrolls; scrolled to its end (a finger swiping down
     * to a product of the next page), the feed asks for the product flow's next page (its index in the request:
     * the stand-in pages the city's 32 products by it), and the flow grows by that page's 12 products.
     */
    @Test
    public void scrollingToTheEndLoadsTheFlowsNextPage() throws Exception {
        home();
        if (app.dialog() != null) app.run("tap:id/iv_register_prompt_close");
        app.waitFor(() -> flow().getAdapter() != null && flow().getAdapter().getItemCount() == 20);
        try {
            app.run("tap:马尔代夫库拉玛蒂6日自由行");
        } catch (IllegalArgumentException e) { // the bounce advert came over the feed (the version check answered after the prompt closed): closed, the finger scrolls on
            app.run("tap:id/aolive_ymhd_clickimage_homepage_aoyouhome;tap:马尔代夫库拉玛蒂6日自由行");
        }
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailActivity && app.texts().contains("马尔代夫库拉玛蒂6日自由行"));
    }

    /** The back key on the home screen first asks (再按一次退出程序) and leaves the app open. */
    @Test
    public void theBackKeyOnTheHomeScreenAsksBeforeExiting() throws Exception {
        Activity home = app.startHome();
        app.run("back");
        app.waitFor(() -> "再按一次退出程序".equals(AppDriver.toast()));
        assertFalse(home.isFinishing());
    }

    /** A flow request the server refuses (a city it does not know) shows the flow's empty state. */
    @Test
    public void aRefusedProductFlowShowsTheEmptyState() throws Exception {
        noLocation(9999);
        home();
        app.waitFor(() -> app.texts().contains("周边游")); // the home content came, the flow was asked for
        app.waitFor(() -> app.shows("id/page_home_product_product_textview"));
        assertEquals(0, flow().getAdapter().getItemCount());
        assertFalse(app.shows("id/page_home_product_icon"));
    }

    /** The stored location is 0,0 (the server finds no city there); cityId, if given, is the stored city's id. */
    private static void noLocation(Integer cityId) {
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences("cynerix", android.content.Context.MODE_MULTI_PROCESS).edit()
                .putString("Latitude", "0").putString("Longitude", "0");
        if (cityId != null) e.putInt("city_id", cityId);
        e.commit();
    }

    private RecyclerView flow() {
        return (RecyclerView) AppDriver.find(app.current().getWindow().getDecorView(), "id/main_page_fragment_home_flew_listview");
    }

    /**
     * Each channel icon of the feed opens the screen its link (androidUrl) names, filled for that
     * channel; 目的地 brings the home screen back on its destination tab.
     */
    @Test
    public void eachChannelIconOpensTheScreenItsLinkNames() throws Exception {
        Activity home = home();
        if (app.dialog() != null) app.run("tap:id/iv_register_prompt_close");
        app.waitFor(() -> app.shows("跟团游")); // the feed's channel icons came (目的地 is also a tab's)
        Object[][] channels = {
                {"跟团游", NewCynerixSecondLevelActivity.class, "日本本州经典6日游"},
                {"自由行", NewCynerixSecondLevelActivity.class, "三亚亚龙湾5日自由行"},
                {"当地游", CynerixSecondLevelSingleActivity.class, "丽江大理一日游"},
                {"门票", CynerixSecondLevelPassActivity.class, "东京迪士尼乐园门票"},
                {"签证", VisaAllActivity.class, "法国"},
                {"邮轮", NewCynerixSecondLevelActivity.class, "地中海邮轮8日"},
                {"酒店", CynerixSecondLevelHotelActivity.class, "三亚海景度假酒店"}};
        ViewGroup nav = (ViewGroup) AppDriver.find(home.getWindow().getDecorView(), "id/ll_channel_nav");
        for (int i = 0; i < channels.length; i++) {
            Class<?> screen = (Class<?>) channels[i][1];
            String content = (String) channels[i][2];
            assertEquals(channels[i][0], ((TextView) AppDriver.find(nav.getChildAt(i), "id/tv_nav_title")).getText());
            app.tap(nav.getChildAt(i));
            app.waitFor(() -> screen.isInstance(app.current()) && app.texts().contains(content));
            app.run("back");
            app.waitFor(() -> app.current() == home);
        }
        assertEquals("目的地", ((TextView) AppDriver.find(nav.getChildAt(7), "id/tv_nav_title")).getText());
        app.tap(nav.getChildAt(7));
        app.follow();
        assertSame(home, app.current());
        assertFalse(shown(home, DestinationFragment.class).isHidden());
    }

    /**
     * The feed's other links: the banner and a product-flow card open the product they name, the
     * ranking its list, the flash-sale strip the flash sale, the store finder the stores, the
     * message head the messages, the 精彩旅程 more arrow the videos, a content advert and a four-column
     * advert their products, a top destination its list, 帮助 the web screen (its address is empty); a flow tab lists its kind,
     * the phone menu leads to the stores, the service logo asks for its permissions first (a visitor)
     * and the header's message entry opens the messages tab.
     */
    @Test
    public void theFeedsLinksOpenWhatTheyName() throws Exception {
        Activity home = home();
        if (app.dialog() != null) app.run("tap:id/iv_register_prompt_close");
        app.waitFor(() -> flow().getAdapter() != null && flow().getAdapter().getItemCount() > 0);
        Field field = CynerixHomeFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        FragmentCynerixHomeBinding feed = (FragmentCynerixHomeBinding) field.get(shown(home, CynerixHomeFragment.class));
        View root = home.getWindow().getDecorView();
        Object[][] links = {
                {clickable(AppDriver.find(root, "id/banner")), MyGroupProductDetailActivity.class, "日本本州经典6日游"},
                {flow().getChildAt(0), MyGroupProductDetailActivity.class, "日本本州经典6日游"},
                {feed.clCynerixRankings, TabLayoutActivity.class, "日本本州经典6日游"},
                {AppDriver.find(root, "id/home_layout_rush_to"), QiangMainActivity.class, null},
                {AppDriver.find(root, "id/home_page_cons_chain_store"), MyCynerixChainStoreActivity.class, null},
                {feed.ivAoyouheadIndex, CyneRixMessageListActivity.class, "系统维护通知"},
                {feed.excitingOutingsMore, ExcitingOutingsListActivity.class, "京都红叶"},
                {AppDriver.find(root, "id/iv_top_delivery_left"), MyGroupProductDetailActivity.class, null},
                {AppDriver.find(root, "id/rl_right_down_deliver_layout"), MyGroupProductDetailActivity.class, "云南昆明大理丽江6日游"},
                {((ViewGroup) AppDriver.find(root, "id/ll_home_destination_deliver")).getChildAt(7), TabLayoutActivity.class, "新加坡圣淘沙5日自由行"},
                {AppDriver.find(root, "id/ll_help"), ThirdWebActivity.class, null}};
        for (Object[] link : links) {
            Class<?> screen = (Class<?>) link[1];
            String content = (String) link[2];
            app.tap((View) link[0]);
            app.waitFor(() -> screen.isInstance(app.current()) && (content == null || app.texts().contains(content)));
            for (int i = 0; i < 3 && app.current() != home; i++) app.run("back"); // a dialog over it first
            assertSame(home, app.current());
        }
        app.run("tap:游学"); // the last middle channel (the grid showed only the first): a visitor logs in first
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
        for (int i = 0; i < 3 && app.current() != home; i++) app.run("back");
        app.run("tap:当地玩乐");
        app.waitFor(() -> AppDriver.find(flow(), "丽江大理一日游") != null && AppDriver.find(flow(), "日本本州经典6日游") == null);
        app.run("tap:新加坡环球影城门票"); // its fourth product, below the first two
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailActivity && app.texts().contains("新加坡环球影城门票"));
        for (int i = 0; i < 3 && app.current() != home; i++) app.run("back");
        app.tap(AppDriver.find(root, "id/header_servcie_tips"));
        app.run("tap:id/rl_phone_merchant");
        assertTrue(app.current() instanceof MyCynerixChainStoreActivity);
        for (int i = 0; i < 3 && app.current() != home; i++) app.run("back");
        app.tap(AppDriver.find(root, "id/home_page_cons_aoyoufly_logo"));
        app.run("tap:id/btnCancel");
        app.tap(AppDriver.find(root, "id/home_tab_message"));
        assertFalse(shown(home, MessageHomePageFragment.class).isHidden());
    }

    /** With no ranking entries from the server, a tap on the rankings card opens nothing and the feed stays. */
    @Test
    public void theRankingsCardWithoutEntriesOpensNothing() throws Exception {
        com.google.gson.JsonObject catalog = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/data/catalog.json")), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        com.google.gson.JsonArray adverts = catalog.getAsJsonArray("adverts");
        for (int i = adverts.size() - 1; i >= 0; i--) {
            if ("CynerixRankings".equals(adverts.get(i).getAsJsonObject().get("space").getAsString())) adverts.remove(i);
        }
        java.io.File file = java.io.File.createTempFile("catalog", ".json");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), catalog.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("cynerix.stub.data", file.getPath());
        try {
            AppDriver.startStubServer();
        } finally {
            System.clearProperty("cynerix.stub.data");
        }
        Activity home = home();
        if (app.dialog() != null) app.run("tap:id/iv_register_prompt_close");
        Field field = CynerixHomeFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        FragmentCynerixHomeBinding feed = (FragmentCynerixHomeBinding) field.get(shown(home, CynerixHomeFragment.class));
        app.waitFor(() -> feed.clCynerixRankings.hasOnClickListeners());
        app.tap(feed.clCynerixRankings);
        assertSame(home, app.current());
    }

    /**
     * A tile of the 国内游 row shows its region's picture in the tile's icon view (binding.iv) and
     * the tile's background in the image view behind it (binding.background).
     */
    @Test
    public void aDomesticTravelTileShowsItsPictureInTheIconView() throws Exception {
        Activity home = home();
        Field field = CynerixHomeFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        FragmentCynerixHomeBinding feed = (FragmentCynerixHomeBinding) field.get(shown(home, CynerixHomeFragment.class));
        app.waitFor(() -> feed.rvDomesticTravel.getChildCount() > 0);
        View tile = feed.rvDomesticTravel.getChildAt(0);
        TravelItemLayoutBinding item = DataBindingUtil.getBinding(tile);
        assertSame(AppDriver.find(tile, "id/iv_travel_icon"), item.iv);
        assertSame(AppDriver.find(tile, "id/iv_travel_image"), item.background);
    }

    /** The header's phone menu names its entries: 拨打电话 dials the city's number, 取消 and 关闭 close it. */
    @Test
    public void thePhoneMenuNamesItsEntries() throws Exception {
        home();
        if (app.dialog() != null) app.run("tap:id/iv_register_prompt_close");
        app.run("tap:id/header_servcie_tips");
        app.waitFor(() -> app.shows("400-000-0001"));
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("关闭", "联系我们", "拨打电话", "连锁门店", "取消")));
        app.run("tap:拨打电话");
        assertEquals(android.content.Intent.ACTION_DIAL, app.outside.get(app.outside.size() - 1).getAction());
        assertEquals("tel:400-000-0001", app.outside.get(app.outside.size() - 1).getDataString()); // the number shown
        assertFalse(app.shows("拨打电话"));
        app.run("tap:id/header_servcie_tips;tap:取消");
        assertFalse(app.shows("拨打电话"));
        app.run("tap:id/header_servcie_tips;tap:关闭");
        assertFalse(app.shows("拨打电话"));
    }

    /** The first view under root (or root) that takes taps. */
    private static View clickable(View root) {
        if (root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = clickable(((ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void theDestinationTabShowsTheCategoriesAndSpacesFromTheServer() throws Exception {
        Activity home = home();
        openTab(home, "id/bottom_destination_ll", DestinationFragment.class);
        // the catalogue's categories with products from 北京; the first one's destinations, products and keywords
        app.waitFor(() -> app.texts().containsAll(Arrays.asList("日韩", "东南亚", "欧洲", "国内", "日本本州经典6日游")));
        app.waitFor(() -> app.texts().containsAll(Arrays.asList("日本", "日本本州经典6日游", "6999", "日本自由行")));
        // picking another category loads its spaces in place of the first one's
        ListView categories = (ListView) AppDriver.find(home.getWindow().getDecorView(), "id/categoryList");
        app.tap(categories.getChildAt(1));
        // the spaces and their keywords come in separate answers
        app.waitFor(() -> app.texts().containsAll(Arrays.asList("泰国曼谷芭提雅6日游", "马尔代夫", "泰国签证")));
        assertFalse(app.texts().contains("日本本州经典6日游"));
    }

    @Test
    public void theMessageTabShowsTheServersMessagesGroupedByDay() throws Exception {
        Activity home = home();
        openTab(home, "id/bottom_find_ll", MessageHomePageFragment.class);
        // the newest message of the stand-in's message centre
        app.waitFor(() -> app.texts().contains("出行提醒：东京5日游"));
        app.tap(AppDriver.find(home.getWindow().getDecorView(), "id/message_layout"));
        app.waitFor(() -> app.current() instanceof CyneRixMessageListActivity && app.texts().contains("签证材料已收到"));
        // one group per day, newest day first, each with that day's messages
        List<String> t = app.texts();
        assertTrue(t.indexOf("2026-10-01") >= 0 && t.indexOf("2026-10-01") < t.indexOf("系统维护通知"));
        assertTrue(t.indexOf("系统维护通知") < t.indexOf("2026-09-15") && t.indexOf("2026-09-15") < t.indexOf("签证材料已收到"));
    }

    @Test
    public void theVisaTabShowsTheVisaOffersAndItsSearchListsTheVisaCountries() throws Exception {
        Activity home = home();
        openTab(home, "id/bottom_visa_ll", LorveToFragment.class);
        // the catalogue's visa offers leaving from 北京, each with its price
        app.waitFor(() -> app.texts().containsAll(Arrays.asList("日本单次旅游签证", "399", "法国申根旅游签证", "750")));
        assertTrue(app.texts().containsAll(Arrays.asList("日本单次旅游签证", "399", "法国申根旅游签证", "750")));
        // the search bar opens the visa countries on sale (stored at the start; the page reads them once),
        // grouped under their index letters
        app.waitFor(() -> !new homeDataStore.DepartCityStore(home).getAll().isEmpty());
        app.run("tap:id/searchLayout");
        assertTrue(app.current() instanceof VisaSearchActivity);
        app.waitFor(() -> app.texts().contains("法国"));
        assertTrue(app.texts().containsAll(Arrays.asList("F", "法国", "R", "日本", "T", "泰国")));
    }

    @Test
    public void theMyTabLoggedOutOffersTheLoginEntry() throws Exception {
        Activity home = home();
        openTab(home, "id/bottom_my_ll", MyCynerixHomePagerFragment.class);
        View root = home.getWindow().getDecorView();
        // logged out: the login entry and the order rows show, the member's figures and badges stay hidden
        app.waitFor(() -> app.texts().contains("登录/注册"));
        List<String> texts = app.texts();
        assertTrue(texts.contains("我的订单") && texts.contains("待付款"));
        assertFalse(texts.contains("扫一扫"));
        for (String id : new String[] {"id/layout_couponRow", "id/layout_pointsRow", "id/layout_login_info", "id/noPayCount"}) {
            assertEquals(id, View.GONE, AppDriver.find(root, id).getVisibility());
        }
        app.run("tap:登录/注册");
        assertTrue("the login entry opens the login screen", app.current() instanceof MyCynerixLoginActivity);
    }
}
