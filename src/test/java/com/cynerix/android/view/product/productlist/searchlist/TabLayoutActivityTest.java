package com.cynerix.android.view.product.productlist.searchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.R;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.product.productlist.filter.DateRangerActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The result list as the home search bar opens it: its sort and filter choices go into the
 * search requests, and the list shows what the server finds for them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+h1000dp")
public class TabLayoutActivityTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        app.startHome();
        // the search bar takes a tap once the home content is in (its keyword shows in it)
        app.waitFor(() -> ((TextView) AppDriver.find(app.current().getWindow().getDecorView(), "id/tv_search_keyword")).length() > 0);
        app.run("tap:id/tv_search_keyword");
        app.waitFor(() -> app.current() instanceof CommonSearchNewActivity && app.dialog() == null);
    }

    /** Types the keyword and presses the keyboard's search key; waits for the list's first page. */
    private void search(String keyword, String firstPageHas) throws Exception {
        app.run("type:id/searchEditText:" + keyword);
        ((EditText) AppDriver.find(app.current().getWindow().getDecorView(), "id/searchEditText"))
                .onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && names().contains(firstPageHas));
    }

    /**
     * A tab per product type the server counts (SearchCategoryTotalList), each listing its own
     * products with their prices; a type with no page of its own (高端) takes the general one.
     */
    @Test
    public void eachProductTypeTabListsItsProducts() throws Exception {
        search("日本", "日本本州经典6日游");
        assertEquals(Arrays.asList("全部", "跟团游", "自由行", "门票", "签证"), tabs());
        tab("跟团游", "6299", "日本本州经典6日游");
        tab("自由行", "4139", "大阪京都5日自由行");
        tab("门票", "504", "东京迪士尼乐园门票");
        // the keyword's other products follow the short list under their own heading
        app.waitFor(() -> AppDriver.find(page(), "相关产品推荐") != null);

        app.run("back");
        app.waitFor(() -> app.current() instanceof CommonSearchNewActivity);
        search("地", "丽江大理一日游");
        assertEquals(Arrays.asList("全部", "当地游", "签证", "邮轮", "酒店", "半自助", "目的地参团", "接送机", "高端"), tabs());
        tab("当地游", "241", "拉萨布达拉宫半日游", "丽江大理一日游"); // its first sort: by price
        tab("签证", "207", "泰国落地签代办");
        tab("邮轮", "8999", "地中海邮轮8日");
        tab("酒店", "378", "曼谷市中心酒店");
        tab("半自助", "2599", "三亚半自助5日");
        tab("目的地参团", "298", "三亚蜈支洲岛目的地参团");
        tab("接送机", "99", "三亚凤凰机场接送机");
        tab("高端", "18999", "三亚高端私享5日");
        // a row opens its product
        app.run("tap:三亚高端私享5日");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailActivity && app.shows("三亚高端私享5日"));
    }

    private List<String> tabs() {
        TabLayout bar = TabLayoutActivity.getTabLayout((TabLayoutActivity) app.current());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < bar.getTabCount(); i++) out.add(String.valueOf(bar.getTabAt(i).getText()));
        return out;
    }

    /** Selects the tab; waits until its page lists these products, the first at this price. */
    private void tab(String title, String price, String... products) throws Exception {
        app.run("tap:" + title);
        app.waitFor(() -> {
            View page = page();
            List<String> out = new ArrayList<>();
            if (page != null) names(page, out);
            if (!out.equals(Arrays.asList(products))) return false;
            View first = AppDriver.find(page, "id/priceText");
            first = first != null ? first : AppDriver.find(page, "id/priceTextId"); // the visa row's
            return price.contentEquals(((TextView) first).getText());
        });
    }

    /** The product names the current tab's page shows, down to its recommendations. */
    private List<String> pageNames() {
        List<String> out = new ArrayList<>();
        names(page(), out);
        return out;
    }

    /** The current tab's page. */
    private View page() {
        TabLayoutActivity a = (TabLayoutActivity) app.current();
        return ((Fragment) TabLayoutActivity.getFragments(a).get(TabLayoutActivity.getViewPager(a).getCurrentItem())).getView();
    }

    /**
     * A keyword handed over in the search object alone (SEARCH_PARAM with KeyWord, no labels), as the
     * visa countries (VisaAllActivity: the visa type) and the hotel channel's search
     * (CommonSearchHotelActivity: all types) open the list: it is searched and titled like a typed one.
     */
    @Test
    public void aKeywordHandedOverInTheSearchObjectIsSearched() throws Exception {
        SearchProductParamVo visa = new SearchProductParamVo();
        visa.setDepartCityID(LocationUtils.getDefaultInstance(app.current()).getCustomCityId());
        visa.setKeyWord("日本");
        visa.setLabelIDList(null);
        visa.setSearchProductType(SearchProductTypeEnum.VISA.getCode());
        app.start(new Intent(app.current(), TabLayoutActivity.class).putExtra("SEARCH_PARAM", visa));
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && app.shows("日本单次旅游签证"));
        assertEquals(Arrays.asList("全部", "跟团游", "自由行", "门票", "签证"), tabs());
        assertTrue(app.shows("日本"));
        assertEquals(4, TabLayoutActivity.getTabLayout((TabLayoutActivity) app.current()).getSelectedTabPosition());
        assertEquals(Arrays.asList("日本单次旅游签证"), pageNames());
        // the visa row shows its picture beside its name and price
        View pic = AppDriver.find(page(), "id/productImageId"), price = AppDriver.find(page(), "id/priceTextId");
        int[] p = new int[2], q = new int[2];
        pic.getLocationInWindow(p);
        price.getLocationInWindow(q);
        assertTrue(q[0] > p[0] + pic.getWidth() && q[1] < p[1] + pic.getHeight());

        SearchProductParamVo hotel = new SearchProductParamVo();
        hotel.setKeyWord("曼谷");
        hotel.setDepartCityID(LocationUtils.getDefaultInstance(app.current()).getCustomCityId());
        hotel.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
        app.start(new Intent(app.current(), TabLayoutActivity.class).putExtra("SEARCH_PARAM", hotel));
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && app.shows("曼谷市中心酒店"));
        assertTrue(app.shows("曼谷"));
        assertEquals(Arrays.asList("全部", "跟团游", "酒店"), tabs());
        assertEquals(Arrays.asList("泰国曼谷芭提雅6日游", "曼谷市中心酒店"), pageNames());
    }

    @Test
    public void aKeywordLeavingOnlyFromAnotherCityListsThatCitysProducts() throws Exception {
        // a keyword with products leaving from the home city (北京) gets no departure-city notice, on any tab
        search("日本", "日本本州经典6日游");
        app.run("tap:自由行");
        assertEquals(2, ((TabLayout) AppDriver.find(app.current().getWindow().getDecorView(), "id/tab_layout")).getSelectedTabPosition());
        assertFalse(app.shows("id/tip_layout"));
        app.run("back");
        app.waitFor(() -> app.current() instanceof CommonSearchNewActivity);

        // 新加坡4日自由行 leaves from 上海, 广州 and 深圳, not from 北京: the list's own search (answer 129)
        // recommends 上海, the list tells so and shows 上海's products
        search("新加坡4日", "新加坡4日自由行");
        app.waitFor(() -> app.shows("没有北京 - 新加坡4日的产品，以下是全部出发城市 - 新加坡4日的产品。选择合适的出发城市，请点击右侧筛选。"));
        assertTrue(app.shows("上海出发"));
        assertEquals(Arrays.asList("新加坡4日自由行"), names());
    }

    /**
     * A keyword without products shows the no-result page; a rotation makes the screen again and
     * restores that page with its no-argument constructor, and its 重新搜索 still opens the search page.
     */
    @Test
    public void theNoResultPageMadeAgainAfterARotationStillWorks() throws Exception {
        app.run("type:id/searchEditText:火星");
        ((EditText) AppDriver.find(app.current().getWindow().getDecorView(), "id/searchEditText"))
                .onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && app.shows("重新搜索"));
        app.current().recreate();
        app.idle(0);
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && app.shows("重新搜索"));
        app.run("tap:重新搜索");
        app.waitFor(() -> app.current() instanceof CommonSearchNewActivity);
    }

    @Test
    public void aShortListIsFollowedByAnotherCitysProducts() throws Exception {
        // four 新加坡 products leave from 北京, fewer than a page: the first other city (上海) offering
        // others follows with its products under its heading
        search("新加坡", "新加坡环球影城门票");
        app.waitFor(() -> app.shows("推荐上海出发的产品") && app.shows("新加坡4日自由行"));
        assertEquals(Arrays.asList("新加坡环球影城门票", "新加坡圣淘沙5日自由行", "新加坡滨海湾4日自由行", "新加坡乌节路4日自由行"), names());
        assertTrue(app.shows("上海出发"));
    }

    @Test
    public void theSortAndFilterChoicesAreSentAndApplied() throws Exception {
        search("日本", "日本本州经典6日游");
        // the default order (recommended: the server's own)
        assertEquals(Arrays.asList("日本本州经典6日游", "东京迪士尼乐园门票", "日本单次旅游签证", "大阪京都5日自由行"), names());
        View grade = AppDriver.find(app.current().getWindow().getDecorView(), "id/grade"); // the first row's 5
        assertTrue(grade.getWidth() <= 30 * grade.getResources().getDisplayMetrics().density); // within the name's indent
        app.run("tap:推荐排序;tap:价格从低到高");
        app.waitFor(() -> names().equals(Arrays.asList("日本单次旅游签证", "东京迪士尼乐园门票", "大阪京都5日自由行", "日本本州经典6日游")));
        assertTrue(app.shows("价格从低到高")); // the sort tab names the choice

        // the filter offers the destinations of the products found and counts what a choice leaves;
        // submitted, the list holds those products
        app.run("back");
        app.waitFor(() -> app.current() instanceof CommonSearchNewActivity);
        search("游", "泰国曼谷芭提雅6日游");
        app.run("tap:id/bottom_bar_second");
        app.waitFor(() -> app.shows("泰国") && app.shows("查看10个产品"));
        assertFalse(app.shows("无网络")); // the no-network retry shows only when the filter request fails
        TextView chip = (TextView) AppDriver.find(app.popups().get(0), "泰国"); // a choice's word fits in its chip
        assertTrue(chip.getTextSize() >= 12 * chip.getResources().getDisplayMetrics().scaledDensity
                && chip.getHeight() - chip.getPaddingTop() - chip.getPaddingBottom() >= chip.getLineHeight());
        app.run("tap:泰国");
        app.waitFor(() -> app.shows("查看1个产品"));
        app.run("tap:查看1个产品");
        // a list this short is followed by the keyword's other products as recommendations
        app.waitFor(() -> app.shows("id/recommendLayout") && names().equals(Arrays.asList("泰国曼谷芭提雅6日游")));
    }

    @Test
    public void theDateRangePickedIsSentAndApplied() throws Exception {
        search("游", "泰国曼谷芭提雅6日游");
        // the date popup's start and end each open the calendar (today to six months ahead); May
        // 2027, a month of the catalogue's departures, lies wholly in it until 2027-05-01
        app.run("tap:到达日期;tap:开始日期");
        app.waitFor(() -> app.current() instanceof DateRangerActivity && app.shows("2027年5月"));
        // each day stands in its weekday's column, Sunday first: 2027-05-01 a Saturday, 05-31 a Monday
        assertEquals(Arrays.asList(6, 1), Arrays.asList(column("2027年5月", "1"), column("2027年5月", "31")));
        pickDay("2027年5月", "1");
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && app.shows("2027-05-01"));
        View range = app.popups().get(0); // each date shows in the row that opens its calendar
        assertEquals(AppDriver.find(range, "开始日期").getParent(), AppDriver.find(range, "2027-05-01").getParent());
        app.run("tap:结束日期;tap:id/backImage"); // back picks nothing
        app.waitFor(() -> app.current() instanceof TabLayoutActivity);
        app.run("tap:结束日期");
        pickDay("2027年4月", "30"); // the end picker refuses a day before the start
        assertTrue(app.current() instanceof DateRangerActivity);
        pickDay("2027年5月", "31");
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && app.shows("2027-05-31") && app.shows("查看3个产品"));
        app.run("tap:查看3个产品");
        app.waitFor(() -> names().equals(Arrays.asList("法国瑞士意大利10日游", "法国申根旅游签证", "西藏阿里环线10日游")));
    }

    /** The date popup's 清除 takes back the dates picked; the popup and the list stay. */
    @Test
    public void theDatePopupsClearTakesBackTheDates() throws Exception {
        search("游", "泰国曼谷芭提雅6日游");
        app.run("tap:到达日期;tap:开始日期");
        pickDay("2027年5月", "1");
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && app.shows("2027-05-01"));
        app.run("tap:清除");
        app.waitFor(() -> !app.shows("2027-05-01"));
        assertTrue(app.current() instanceof TabLayoutActivity && app.shows("开始日期"));
    }

    /** Opened with loose extras that name a keyword but no Title, the list searches the keyword. */
    @Test
    public void aKeywordHandedOverWithoutATitleIsSearched() throws Exception {
        app.start(new Intent(app.current(), TabLayoutActivity.class).putExtra("KeyWord", "日本"));
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && app.shows("日本本州经典6日游"));
    }

    /**
     * A sort chosen while the list's answer to the sort chosen before is still on its way (a slow
     * network): the list shows the last choice's answer alone, the earlier one is dropped once it
     * comes in. On the 门票 tab (SearchListFragment2) 价格从低到高 lists 新加坡环球影城门票 (455) first,
     * 价格从高到低 东京迪士尼乐园门票 (560).
     */
    @Test
    public void aSortAnswerComingInAfterTheNextSortIsDropped() throws Exception {
        search("门票", "新加坡环球影城门票");
        TabLayout bar = TabLayoutActivity.getTabLayout((TabLayoutActivity) app.current());
        app.tap(((ViewGroup) bar.getChildAt(0)).getChildAt(tabs().indexOf("门票"))); // the title also reads 门票
        app.waitFor(() -> pageNames().size() == 2);
        java.util.concurrent.atomic.AtomicInteger sent = new java.util.concurrent.atomic.AtomicInteger();
        java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
        ((com.cynerix.android.CynerixApplication) org.robolectric.RuntimeEnvironment.getApplication()).getRequestQueue()
                .addRequestEventListener((request, event) -> {
                    if (!request.getUrl().contains("Search/Select_Product")) return;
                    if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED) sent.incrementAndGet();
                    if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_FINISHED) answered.incrementAndGet();
                });
        TabLayoutActivity list = (TabLayoutActivity) app.current();
        app.run("tap:id/price_label");
        choose("价格从低到高");
        // its answer has come over the network; before the app takes it in, the user picks again
        long deadline = System.nanoTime() + 30_000_000_000L;
        while (sent.get() < 1 && System.nanoTime() < deadline) Thread.sleep(10);
        assertEquals(1, sent.get());
        View sortBar = TabLayoutActivity.getSortNameText(list);
        while (!sortBar.isClickable()) sortBar = (View) sortBar.getParent();
        sortBar.performClick();
        choose("价格从高到低");
        app.waitFor(() -> answered.get() >= 2 && pageNames().equals(Arrays.asList("东京迪士尼乐园门票", "新加坡环球影城门票")));
    }

    /** Picks the sort of the open sort list as a finger does, at once (the app handles the tap before anything else). */
    private void choose(String sort) {
        android.widget.ListView sorts = (android.widget.ListView) AppDriver.find(app.popups().get(app.popups().size() - 1), "id/sortListView");
        for (int i = 0; i < sorts.getAdapter().getCount(); i++) {
            if (sort.equals(((app.adapter.ProductListState) sorts.getAdapter().getItem(i)).getKeyword())) {
                sorts.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no sort " + sort);
    }

    /** Taps a day of a month ("2027年5月", "31") in the date picker's calendar. */
    private void pickDay(String month, String day) {
        app.waitFor(() -> app.current() instanceof DateRangerActivity && app.shows(month));
        View monthView = (View) AppDriver.find(app.current().getWindow().getDecorView(), month).getParent();
        app.tap(AppDriver.find(monthView, day));
    }

    /** The weekday column (of seven) that a day of a month in the date picker's calendar stands in. */
    private int column(String month, String day) {
        View cell = AppDriver.find((View) AppDriver.find(app.current().getWindow().getDecorView(), month).getParent(), day);
        return (cell.getLeft() + cell.getWidth() / 2) * 7 / ((View) cell.getParent()).getWidth();
    }

    /**
     * The list asks the server a page of 10 at a time; scrolled to its end (a finger's tap on a product
     * below scrolls it there) it asks from the next row
     * (Start 10: the page holds the two products after the first ten, none again) and appends it. A
     * page shorter than 10 ends the list's own pages: its end then appends the keyword's other
     * products (here none new), and once a page brings nothing the load-more row goes and the
     * list asks no more.
     */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        search("自由行", "马尔代夫双鱼岛5晚7日自由行");
        List<String> all = Arrays.asList("马尔代夫双鱼岛5晚7日自由行", "三亚亚龙湾5日自由行", "大阪京都5日自由行",
                "马尔代夫港丽岛6日自由行", "马尔代夫库拉玛蒂6日自由行", "三亚蜈支洲岛4日自由行", "三亚清水湾5日自由行",
                "新加坡圣淘沙5日自由行", "新加坡滨海湾4日自由行", "西双版纳5日自由行", "三亚海棠湾6日自由行",
                "新加坡乌节路4日自由行");
        app.waitFor(() -> rows().size() == 10);
        assertEquals(all.subList(0, 10), rows());
        LoadMoreRecyclerView list = shownList();
        app.run("tap:新加坡乌节路4日自由行");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailActivity && app.shows("购物区住宿+往返机票"));
        app.run("back");
        assertEquals(all, rows());
        Runnable toEnd = () -> {
            list.scrollBy(0, -1);
            list.scrollBy(0, 100000);
        };
        // scrolled on to the end until the list ends: its 12 rows, no load-more row after them
        app.waitFor(() -> {
            toEnd.run();
            return list.getAdapter().getItemCount() == 12;
        });
        assertEquals(all, rows());
    }

    private static final List<String> PRODUCTS = Arrays.asList("日本本州经典6日游", "东京迪士尼乐园门票",
            "日本单次旅游签证", "大阪京都5日自由行", "泰国曼谷芭提雅6日游", "法国瑞士意大利10日游", "丽江大理一日游",
            "拉萨布达拉宫半日游", "云南昆明大理丽江6日游", "西藏拉萨林芝7日游", "西藏阿里环线10日游",
            "马尔代夫双鱼岛5晚7日自由行", "三亚亚龙湾5日自由行", "马尔代夫港丽岛6日自由行", "马尔代夫库拉玛蒂6日自由行",
            "三亚蜈支洲岛4日自由行", "三亚清水湾5日自由行", "新加坡圣淘沙5日自由行", "新加坡滨海湾4日自由行", "西双版纳5日自由行",
            "三亚海棠湾6日自由行", "新加坡乌节路4日自由行", "法国申根旅游签证",
            "泰国落地签代办", "地中海邮轮8日", "曼谷市中心酒店", "三亚半自助5日", "三亚蜈支洲岛目的地参团", "三亚凤凰机场接送机", "三亚高端私享5日",
            "新加坡4日自由行", "新加坡环球影城门票");

    /** The product list of the tab on screen. */
    private LoadMoreRecyclerView shownList() {
        return shownList(app.current().getWindow().getDecorView());
    }

    private static LoadMoreRecyclerView shownList(View v) {
        if (v instanceof LoadMoreRecyclerView && v.isShown()) return (LoadMoreRecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                LoadMoreRecyclerView l = shownList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The product names of every row the shown list holds (each bound as scrolling would), in order. */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        LoadMoreRecyclerView list = app.current() instanceof TabLayoutActivity ? shownList() : null;
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list == null ? null : list.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            rowNames(h.itemView, out);
        }
        return out;
    }

    private static void rowNames(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && PRODUCTS.contains(((TextView) v).getText().toString())) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rowNames(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * The product names the list shows, in its order, down to the same-style recommendations the
     * list appends once its end is reached (the row carrying id/recommendLayout starts them).
     */
    private List<String> names() {
        List<String> out = new ArrayList<>();
        if (app.current() instanceof TabLayoutActivity) names(app.current().getWindow().getDecorView(), out);
        return out;
    }

    /** Collects the shown product names under the view; false once the recommendations start. */
    private static boolean names(View v, List<String> out) {
        if (!v.isShown()) return true;
        if (v.getId() == R.id.recommendLayout) return false;
        if (v instanceof TextView && PRODUCTS.contains(((TextView) v).getText().toString())) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (!names(((ViewGroup) v).getChildAt(i), out)) return false;
            }
        }
        return true;
    }
}
