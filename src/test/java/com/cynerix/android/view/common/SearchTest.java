package com.cynerix.android.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.cynerix.android.model.adapter.search.SearchClubMedAdapter;
import com.cynerix.android.model.newsaerch.SearchLabelHomeCategoryVo;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home search bar opens the search screen; a keyword lists the products the server finds for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+h1000dp")
public class SearchTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        app.launch();
        app.run("tap:同意");
        app.waitFor(() -> app.current() instanceof HomeActivity);
        if (app.dialog() != null) app.run("tap:id/iv_register_prompt_close");
        app.waitFor(() -> app.shows("跟团游")); // the feed came: its search box opens the search page from then on
        app.run("tap:id/tv_search_keyword");
        assertTrue(app.current() instanceof CommonSearchNewActivity);
        settled();
    }

    /** The page has loaded its destinations: its loading dialog, which takes the back key, is gone. */
    private void settled() {
        app.waitFor(() -> app.dialog() == null);
    }

    /** Types the keyword and presses the keyboard's search key; waits for the result list. */
    private void search(String keyword) throws Exception {
        app.run("type:id/searchEditText:" + keyword);
        ((EditText) AppDriver.find(app.current().getWindow().getDecorView(), "id/searchEditText"))
                .onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the result screen opens; its tabs and its first page come in on the network thread
        app.waitFor(() -> app.current() instanceof TabLayoutActivity);
    }

    @Test
    public void aKeywordListsTheMatchingProducts() throws Exception {
        // the suggestions show all the keyword's product types, the fourth on the grid's second row
        app.run("type:id/searchEditText:日本");
        app.waitFor(() -> app.shows("门票") && app.shows("签证"));
        search("日本");
        app.waitFor(() -> app.texts().contains("日本本州经典6日游"));
        // the Beijing products going to Japan, under a tab per product type; nothing else
        assertTrue(app.texts().containsAll(Arrays.asList("全部", "跟团游", "签证",
                "日本本州经典6日游", "东京迪士尼乐园门票", "日本单次旅游签证", "大阪京都5日自由行")));
        assertFalse(app.texts().contains("泰国曼谷芭提雅6日游"));
    }

    @Test
    public void aKeywordWithoutProductsShowsTheEmptyState() throws Exception {
        search("火星");
        app.waitFor(() -> app.shows("重新搜索"));
        View empty = AppDriver.find(app.current().getWindow().getDecorView(), "id/empty_container");
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(AppDriver.find(empty, "id/tv_emptyproduct_research").isShown());
        ViewGroup box = (ViewGroup) empty.getParent(); // the message lies over the loading picture, not under it
        assertTrue(box.indexOfChild(empty) > box.indexOfChild(AppDriver.find(box, "id/content_view")));
        assertFalse(app.texts().contains("全部"));
    }

    /** The search page lists the hot destinations by region; a destination's keyword opens its list. */
    @Test
    public void theHotDestinationsKeywordsOpenTheirList() throws Exception {
        app.waitFor(() -> app.texts().containsAll(Arrays.asList("日韩", "东南亚", "日本门票")));
        app.run("tap:日本门票");
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && app.texts().contains("东京迪士尼乐园门票"));
        assertFalse(app.texts().contains("泰国曼谷芭提雅6日游"));
    }

    /** A region's picture grid shows all its rows once the pictures load: a second row's tile opens its product. */
    @Test
    public void aSecondRowTileOpensItsProduct() throws Exception {
        app.waitFor(() -> app.texts().contains("大阪京都5日自由行"));
        View pic = AppDriver.find((View) AppDriver.find(app.current().getWindow().getDecorView(), "大阪京都5日自由行").getParent(), "id/iv_pic");
        app.waitFor(() -> pic.getWidth() > 0 && pic.getHeight() >= pic.getWidth()); // the tile's picture in
        assertTrue(app.onScreen("4599")); // its price shows, the grid as high as its rows
        app.run("tap:大阪京都5日自由行");
        app.waitFor(() -> app.current() instanceof com.cynerix.android.view.productdetail.MyGroupProductDetailActivity
                && app.texts().contains("关西机场往返"));
    }

    /**
     * Typing asks the server for the labels and categories of the text; the suggestions offer all
     * its products, each product type and the flash sale, and a type opens the list of that type.
     */
    @Test
    public void typingSuggestsTheDestinationsProductTypesThatOpenTheirList() throws Exception {
        app.run("type:id/searchEditText:泰国");
        app.waitFor(() -> app.shows("全部旅游产品"));
        assertTrue(app.texts().containsAll(Arrays.asList("泰国特价抢游惠", "跟团游", "签证", "酒店")));
        assertTrue(app.shows("id/qiangEntryLayout"));
        app.run("tap:签证");
        // the visa tab is selected once the tabs are in, and its page lists the visa alone (the
        // tabs loaded beside it list the rest)
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && "签证".equals(selectedTab())
                && currentPage().contains("泰国落地签代办"));
        assertFalse(currentPage().contains("泰国曼谷芭提雅6日游"));
    }

    /** The title of the result screen's selected tab. */
    private String selectedTab() {
        com.google.android.material.tabs.TabLayout tabs = find(app.current().getWindow().getDecorView(),
                com.google.android.material.tabs.TabLayout.class);
        com.google.android.material.tabs.TabLayout.Tab tab = tabs == null ? null : tabs.getTabAt(tabs.getSelectedTabPosition());
        return tab == null || tab.getText() == null ? null : tab.getText().toString();
    }

    /** The texts of the page the result screen's pager shows. */
    private java.util.List<String> currentPage() {
        java.util.List<String> out = new java.util.ArrayList<>();
        androidx.viewpager.widget.ViewPager pager = find(app.current().getWindow().getDecorView(),
                androidx.viewpager.widget.ViewPager.class);
        if (pager == null || pager.getAdapter() == null) return out;
        View page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        if (page != null) collect(page, out);
        return out;
    }

    private static <T> T find(View v, Class<T> kind) {
        if (kind.isInstance(v)) return kind.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), kind);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void collect(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString().trim());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A search is kept in the history, which outlives the page, until the history is cleared. */
    @Test
    public void theHistoryIsKeptUntilCleared() throws Exception {
        search("日本");
        app.run("back");
        app.waitFor(() -> app.current() instanceof CommonSearchNewActivity);
        app.run("tap:id/clearButtonLayout"); // the box emptied shows the history again
        assertTrue(history().contains("日本"));
        reopen();
        assertTrue(history().contains("日本"));
        app.run("tap:id/clearHistoryLayout");
        assertFalse(app.shows("id/historyLayout"));
        reopen();
        assertFalse(app.shows("id/historyLayout"));
        assertTrue(history().isEmpty());
    }

    /** A long search shows shortened on its history chip; the chip searches the whole title again. */
    @Test
    public void aLongHistoryChipSearchesItsWholeTitle() throws Exception {
        search("东京迪士尼乐园门票");
        app.run("back");
        app.waitFor(() -> app.current() instanceof CommonSearchNewActivity);
        app.run("tap:id/clearButtonLayout;tap:东京迪士尼乐园...");
        app.waitFor(() -> app.current() instanceof TabLayoutActivity);
        assertEquals("东京迪士尼乐园门票", ((com.cynerix.android.model.productlist.SearchProductParamVo)
                app.current().getIntent().getSerializableExtra("SEARCH_PARAM")).getTitle());
    }

    /** More searches than one row of chips holds: the history's second row shows whole, and its chip searches again. */
    @Test
    public void theHistorysSecondRowShowsAndItsChipSearches() throws Exception {
        for (String keyword : new String[] {"东京迪士尼乐园门票", "新加坡4日", "日本", "泰国"}) {
            search(keyword);
            app.run("back");
            app.waitFor(() -> app.current() instanceof CommonSearchNewActivity);
        }
        app.run("tap:id/clearButtonLayout");
        ViewGroup chips = (ViewGroup) AppDriver.find(app.current().getWindow().getDecorView(), "id/searchHistoryGroup");
        View oldest = AppDriver.find(chips, "东京迪士尼乐园...");
        assertTrue("the oldest search's chip is on the second row", oldest.getTop() > chips.getChildAt(0).getBottom());
        app.run("tap:东京迪士尼乐园...");
        app.waitFor(() -> app.current() instanceof TabLayoutActivity);
        assertEquals("东京迪士尼乐园门票", ((com.cynerix.android.model.productlist.SearchProductParamVo)
                app.current().getIntent().getSerializableExtra("SEARCH_PARAM")).getTitle());
    }

    /** With nothing typed, the search key opens the advert whose title the box shows as its hint. */
    @Test
    public void anEmptyBoxOpensTheHintsAdvert() throws Exception {
        EditText box = (EditText) AppDriver.find(app.current().getWindow().getDecorView(), "id/searchEditText");
        app.waitFor(() -> box.getHint() != null && Arrays.asList("日本", "泰国", "三亚").contains(box.getHint().toString()));
        String hint = box.getHint().toString();
        app.run("tap:id/searchButton");
        app.waitFor(() -> app.current() instanceof TabLayoutActivity);
        assertEquals(hint, app.current().getIntent().getStringExtra("KeyWord"));
    }

    /** A destination row of one label (the Club Med list): its tag opens the result list for that label, filtered by the tag. */
    @Test
    public void aOneLabelDestinationsTagOpensItsList() throws Exception {
        // the server's destination: one label, its tags under one filter
        SearchLabelHomeCategoryVo category = new SearchLabelHomeCategoryVo(new JSONObject("{\"LabelInfo\":{"
                + "\"LabelItemList\":[{\"LabelId\":5,\"LabelName\":\"日本\"}],"
                + "\"FilterItemList\":[{\"ItemType\":2,\"ShowName\":\"目的地\",\"ItemValueList\":[{\"ShowName\":\"东京\",\"Value\":11}]}]}}"));
        CommonSearchNewActivity search = (CommonSearchNewActivity) app.current();
        View row = new SearchClubMedAdapter(search, Arrays.asList(category), "日本", "search", 0).getView(0, null, null);
        AppDriver.find(row, "东京").performClick();
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(TabLayoutActivity.class.getName(), list == null ? null : list.getComponent().getClassName());
        // the list is filtered by the tapped tag
        FilterVo filter = (FilterVo) list.getSerializableExtra("SEARCH_FILTER");
        assertEquals(11, filter == null ? 0 : filter.getHashMapFilter().get(2).get(0).filterID);
    }

    /** The hint's turns start at the first advert, and the search key with nothing typed opens the one it names. */
    @Test
    public void theHintStartsAtTheFirstAdvertWhichTheSearchKeyOpens() throws Exception {
        CommonSearchNewActivity page = (CommonSearchNewActivity) app.current();
        java.lang.reflect.Field timer = CommonSearchNewActivity.class.getDeclaredField("hintTimer");
        timer.setAccessible(true);
        ((java.util.Timer) timer.get(page)).cancel(); // its turns are taken here, one by one
        java.util.List adverts = (java.util.List) page.getIntent().getSerializableExtra("advChannelNavsVoList");
        String first = ((com.cynerix.android.model.home.AdvChannelNavsVo) adverts.get(0)).getAdvertTitle();
        CommonSearchNewActivity.setSelectedAdvIndex(page, 0);
        new AdvertScrollTask(page, adverts).run(); // the first turn
        app.idle(0);
        EditText box = (EditText) AppDriver.find(page.getWindow().getDecorView(), "id/searchEditText");
        assertEquals(first, box.getHint().toString());
        app.run("key:id/searchEditText");
        app.waitFor(() -> app.current() instanceof TabLayoutActivity);
        assertEquals(first, app.current().getIntent().getStringExtra("KeyWord"));
    }

    /** Leaves the search page for home and opens it again from the search bar. */
    private void reopen() throws Exception {
        settled();
        app.run("back");
        app.waitFor(() -> app.current() instanceof HomeActivity);
        app.run("tap:id/tv_search_keyword");
        assertTrue(app.current() instanceof CommonSearchNewActivity);
        settled();
    }

    /** The texts of the history chips. */
    private java.util.List<String> history() {
        java.util.List<String> out = new java.util.ArrayList<>();
        android.view.ViewGroup chips = (android.view.ViewGroup) AppDriver.find(app.current().getWindow().getDecorView(), "id/searchHistoryGroup");
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (chips.getChildAt(i).isShown()) out.add(((android.widget.TextView) chips.getChildAt(i)).getText().toString());
        }
        return out;
    }
}
