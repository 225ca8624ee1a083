package com.cynerix.android.view.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import com.cynerix.android.testing.AppDriver;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ATM and merchant map: the city's banks, a bank's ATMs, the merchants around the device's location; a search's
 * ATMs or merchants and their details; the filters' country, city and bank; a merchant type's merchants and their
 * filters.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapIndexTest {

    @After
    public void noLocation() {
        System.clearProperty("cynerix.location");
    }

    @Test
    public void aBanksAtmsAndTheMerchantsNearTheDeviceAreListed() throws Exception {
        // the device is in Tsim Sha Tsui, Hong Kong (the location stand-in reports it)
        System.setProperty("cynerix.location", "22.2960,114.1720,香港");
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        // the home channel opens the map's index with a plain intent
        app.start(new Intent(RuntimeEnvironment.getApplication(), MapIndexActivity.class));
        app.waitFor(() -> app.shows("汇丰银行"));
        app.run("tap:中国银行(香港)");
        assertTrue(app.current() instanceof ATMListActivity);
        // the bank sent with the request: only its two ATMs
        app.waitFor(() -> app.shows("香港中环花园道1号"));
        assertTrue(app.shows("香港尖沙咀弥敦道20号") && !app.shows("香港铜锣湾轩尼诗道500号"));
        app.run("back;tap:id/baseNearbyShop");
        assertTrue(app.current() instanceof AtmShopMapActivity);
        assertTrue(app.texts().toString(), app.shows("商家")); // the switch between merchants and ATMs
        // the merchants within the map's range (1 km) of the device: one marker, the jeweller 350 m away
        Object map = field(app.current(), "mBaiduMap");
        List<?> overlays = (List<?>) field(map, "overlays");
        app.waitFor(() -> !overlays.isEmpty());
        assertEquals(1, overlays.size());
    }

    @Test
    public void aSearchListsTheMatchingAtmsOrMerchantsAndOneOpensWithItsDetail() throws Exception {
        System.setProperty("cynerix.location", "22.2960,114.1720,香港");
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MapIndexActivity.class));
        app.waitFor(() -> app.shows("汇丰银行"));
        // the keyword matches an ATM's address (and a merchant's): the ATMs are listed
        app.run("type:id/search_bank_or_business:铜锣湾;key:id/search_bank_or_business");
        app.waitFor(() -> app.current() instanceof AtmSearchListActivity && app.shows("香港铜锣湾轩尼诗道500号"));
        assertTrue(app.texts().toString(), !app.shows("香港中环花园道1号") && !app.shows("香港尖沙咀弥敦道20号"));
        app.run("tap:香港铜锣湾轩尼诗道500号");
        assertTrue(app.current() instanceof ATMDetailActivity);
        assertTrue(app.texts().toString(), app.shows("汇丰银行") && app.shows("香港铜锣湾轩尼诗道500号"));
        // words only merchants match: the merchants are listed, one opens with its offer
        app.run("back;back;type:id/search_bank_or_business:茶餐厅;key:id/search_bank_or_business");
        app.waitFor(() -> app.current() instanceof ShopSearchListActivity && app.shows("铜锣湾茶餐厅"));
        assertTrue(app.texts().toString(), !app.shows("维港珠宝"));
        app.run("tap:铜锣湾茶餐厅");
        assertTrue(app.current() instanceof MerchantDetailActivity);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("满200港币减20", "香港铜锣湾轩尼诗道2号")));
    }

    @Test
    public void aSearchsAtmsFilteredByACityListThatCitysAtmsAlsoAfterAPullDown() throws Exception {
        System.setProperty("cynerix.location", "22.2960,114.1720,香港");
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MapIndexActivity.class));
        app.waitFor(() -> app.shows("汇丰银行"));
        app.run("type:id/search_bank_or_business:铜锣湾;key:id/search_bank_or_business");
        app.waitFor(() -> app.current() instanceof AtmSearchListActivity && app.shows("香港铜锣湾轩尼诗道500号"));
        // the search list's filter: a country and its city, any bank
        app.run("tap:筛选");
        assertTrue(app.current() instanceof ATMScreenActivity);
        app.run("tap:国家");
        app.waitFor(() -> app.current() instanceof ATMScreenValueActivity && app.shows("日本"));
        app.run("tap:日本;tap:城市");
        app.waitFor(() -> app.current() instanceof ATMScreenValueActivity && app.shows("东京"));
        app.run("tap:东京;tap:确定");
        assertTrue(app.current() instanceof AtmSearchListActivity);
        // the city picked goes with the request: its ATMs only
        app.waitFor(() -> app.shows("东京都中央区银座5-1"));
        assertTrue(app.texts().toString(), !app.shows("香港铜锣湾轩尼诗道500号"));
        PullToRefreshListView pull = (PullToRefreshListView) AppDriver.find(
                app.current().getWindow().getDecorView(), "id/activity_atm_listview_pull");
        // a finger pulls the list down from its top and lets go: the same filter again
        AppDriver.pullDown(pull);
        assertTrue(pull.isRefreshing());
        app.waitFor(() -> !pull.isRefreshing());
        ListView rows = pull.getRefreshableView();
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertTrue(app.texts().toString(), app.shows("东京都中央区银座5-1") && !app.shows("香港铜锣湾轩尼诗道500号"));
    }

    @Test
    public void aPullDownReloadsTheBanksAtmsOnce() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MapIndexActivity.class));
        app.waitFor(() -> app.shows("汇丰银行"));
        app.run("tap:中国银行(香港)");
        app.waitFor(() -> app.shows("香港中环花园道1号"));
        PullToRefreshListView pull = (PullToRefreshListView) AppDriver.find(
                app.current().getWindow().getDecorView(), "id/activity_atm_listview_pull");
        // a finger pulls the list down from its top and lets go
        AppDriver.pullDown(pull);
        assertTrue(pull.isRefreshing());
        app.waitFor(() -> !pull.isRefreshing());
        // the bank's two ATMs, once each
        ListView rows = pull.getRefreshableView();
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }

    @Test
    public void theFiltersPickedCountryCityThenBankListTheirAtms() throws Exception {
        System.setProperty("cynerix.location", "22.2960,114.1720,香港");
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MapIndexActivity.class));
        app.waitFor(() -> app.shows("汇丰银行"));
        app.run("tap:中国银行(香港)");
        app.waitFor(() -> app.shows("香港中环花园道1号"));
        app.run("tap:id/basePmScreenBtn");
        assertTrue(app.current() instanceof ATMScreenActivity);
        // a city before its country is refused
        app.run("tap:城市");
        assertEquals("请先选择国家", AppDriver.toast());
        app.run("tap:国家");
        assertTrue(app.current() instanceof ATMScreenValueActivity);
        app.waitFor(() -> app.shows("日本"));
        app.run("tap:中国香港");
        assertTrue(app.current() instanceof ATMScreenActivity);
        app.run("tap:城市");
        // the cities of the country picked
        app.waitFor(() -> app.shows("香港"));
        assertTrue(!app.shows("东京"));
        app.run("tap:香港;tap:银行");
        app.waitFor(() -> app.shows("汇丰银行"));
        app.run("tap:汇丰银行;tap:确定");
        assertTrue(app.current() instanceof ATMListActivity);
        // the bank picked goes with the request: its ATMs only
        app.waitFor(() -> app.shows("香港铜锣湾轩尼诗道500号"));
        assertTrue(app.texts().toString(), !app.shows("香港中环花园道1号"));
    }

    @Test
    public void aMerchantTypeListsItsMerchantsAndTheFiltersConfirmedChangeTheList() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MapIndexActivity.class));
        app.waitFor(() -> app.shows("汇丰银行"));
        // the type's button: its merchants only
        app.run("tap:美食");
        assertTrue(app.current() instanceof PreferredMerchantListActivity);
        app.waitFor(() -> app.shows("铜锣湾茶餐厅"));
        assertTrue(app.texts().toString(), !app.shows("维港珠宝"));
        app.run("tap:筛选");
        assertTrue(app.current() instanceof MerchantScreenActivity);
        app.run("tap:国家");
        app.waitFor(() -> app.current() instanceof MerchantScreenValueActivity && app.shows("中国香港"));
        app.run("tap:中国香港;tap:城市");
        app.waitFor(() -> app.current() instanceof MerchantScreenValueActivity && app.shows("香港"));
        app.run("tap:香港;tap:类型");
        app.waitFor(() -> app.current() instanceof MerchantScreenValueActivity && app.shows("购物"));
        app.run("tap:购物;tap:确定");
        assertTrue(app.current() instanceof PreferredMerchantListActivity);
        // the country, city and type confirmed go with the request: the list now holds the shopping merchant
        app.waitFor(() -> app.shows("维港珠宝"));
        assertTrue(app.texts().toString(), !app.shows("铜锣湾茶餐厅"));
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
