package com.cynerix.android.view.secondlevelpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.CommonSearchHotelActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.qiang.QiangMainActivity;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The channel pages the home channel icons link to ({cid, channelname}), each filled with the
 * channel's products of the city it is set up for (北京).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelPageTest {
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
    }

    private void open(Class<?> page, int cid, String name) {
        app.start(new Intent(RuntimeEnvironment.getApplication(), page).putExtra("cid", cid).putExtra("channelname", name));
    }

    /** The group channel: banner, flash sale and regions of its products; a region opens its destination's list. */
    @Test
    public void theGroupChannelShowsItsProductsByRegion() throws Exception {
        open(NewCynerixSecondLevelActivity.class, 3220, "跟团游");
        app.waitFor(() -> app.texts().containsAll(Arrays.asList("限时抢购", "出境", "国内", "云南昆明大理丽江6日游",
                "¥6299", "¥6999", "日本本州经典6日游", "泰国", "西藏")));
        assertFalse(app.texts().contains("三亚亚龙湾5日自由行"));
        // what shows only for a state (the error's 重试) or holds the code's texts shows no placeholder word
        assertFalse(app.texts().stream().anyMatch(Arrays.asList("标题", "产品点击", "标签", "抢购入口", "重试")::contains));
        app.run("tap:id/qiang_entry_layout");
        assertTrue(app.current() instanceof QiangMainActivity);
        app.run("back");
        tapItem("id/region_grid_one", 0); // 出境 opens its destinations
        app.idle(0);
        app.tap(AppDriver.find(AppDriver.find(app.current().getWindow().getDecorView(), "id/region_sub_grid"), "日本"));
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && app.texts().contains("日本本州经典6日游"));
        assertEquals("日本", app.current().getIntent().getStringExtra("KeyWord"));
        assertFalse(app.texts().contains("大阪京都5日自由行"));
    }

    /** A channel the server does not know (it refuses the channel's lookup) shows the error view with its retry. */
    @Test
    public void aChannelTheServerRefusesShowsTheErrorView() throws Exception {
        open(NewCynerixSecondLevelActivity.class, 9999, "跟团游");
        app.waitFor(() -> app.shows("id/retry_button"));
    }

    private void tapItem(String list, int position) {
        AdapterView<?> v = (AdapterView<?>) AppDriver.find(app.current().getWindow().getDecorView(), list);
        app.tap(v.getChildAt(position));
    }

    /** The local-play channel lists its products; a product opens its page. */
    @Test
    public void theLocalChannelListsItsProducts() throws Exception {
        open(CynerixSecondLevelSingleActivity.class, 3222, "当地游");
        app.waitFor(() -> app.texts().containsAll(Arrays.asList("当地游精选", "丽江大理一日游", "拉萨布达拉宫半日游")));
        assertFalse(app.texts().contains("日本本州经典6日游"));
        tapItem("id/recommend_list", 0);
        // the product's page (ThirdWebActivity or OldWapTempActivity, as AppUtils.isInternalUrl says)
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/stub/pages/product/10007.html"));
    }

    /** The ticket channel lists its tickets by destination. */
    @Test
    public void theTicketChannelListsItsTicketsByDestination() throws Exception {
        open(CynerixSecondLevelPassActivity.class, 3223, "门票");
        app.waitFor(() -> app.texts().containsAll(Arrays.asList("东京迪士尼乐园门票", "新加坡环球影城门票", "日本", "新加坡")));
        assertFalse(app.texts().contains("丽江大理一日游"));
        assertFalse(app.texts().stream().anyMatch(Arrays.asList("标签", "分类标签")::contains));
    }

    /**
     * The hotel channel (3229) hands over to the hotel page, which shows the hotels' flash sale (sale
     * channel 29); its search bar opens the hotel search.
     */
    @Test
    public void theHotelChannelOpensTheHotelPage() throws Exception {
        open(CynerixSecondLevelSingleActivity.class, 3229, "酒店");
        app.waitFor(() -> app.current() instanceof CynerixSecondLevelHotelActivity
                && app.texts().containsAll(Arrays.asList("三亚海景度假酒店", "曼谷市中心酒店", "限时抢购")));
        assertFalse(app.texts().stream().anyMatch(Arrays.asList("产品", "抢购入口")::contains));
        app.run("tap:id/searchLayout");
        assertTrue(app.current() instanceof CommonSearchHotelActivity);
        // its box reads what it searches; 清除 and the typed keyword's row wait for typing
        View box = AppDriver.find(app.current().getWindow().getDecorView(), "id/searchInput");
        assertEquals("搜索目的地、产品", ((EditText) box).getHint().toString());
        assertFalse(app.shows("id/clearInputButton") || app.shows("id/keywordRow"));
    }
}
