/*
 * Drives the search screen that opens from the outbound-destinations screen, running against a
 * stub server and checking what reaches the result list. Each test starts the stub server, opens a
 * screen and taps the search bar by its hint text. It then types or taps a word and polls until
 * the tab-layout result screen is on top. Finally it reads the search parameter carried by that
 * screen's intent, or the texts the screen shows. Typed keywords are submitted by calling the
 * input's editor action with the search action.
 */
package com.cynerix.android.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.cynerix.android.dao.imp.destcity.DBHomeDestCityHelper;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.product.MyCynerixTourActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The older search screen, as the outbound destinations' search bar opens it: a keyword opens the result list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonSearchActivityTest {

    @Test
    public void aKeywordOpensTheResultList() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyCynerixTourActivity.class));
        app.run("tap:搜索目的地、产品");
        assertTrue(app.current() instanceof CommonSearchActivity);
        app.run("wait:500;type:id/searchInput:迪士尼");
        ((EditText) AppDriver.find(app.current().getWindow().getDecorView(), "id/searchInput"))
                .onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result screen opens after the search action rather than at once, so the test polls
        // for it.
        app.waitFor(() -> app.current() instanceof TabLayoutActivity);
        // handed over as the search object's keyword alone, it is searched and titled
        SearchProductParamVo param = (SearchProductParamVo) app.current().getIntent().getSerializableExtra("SEARCH_PARAM");
        // A typed search passes its keyword inside the serialized SEARCH_PARAM object, not as a
        // plain string.
        assertEquals("迪士尼", param.getKeyWord());
        app.waitFor(() -> app.texts().contains("东京迪士尼乐园门票"));
        assertTrue(app.shows("迪士尼"));
        // A Japan tour that does not match must be absent, so the list is filtered by the keyword
        // and is not the whole catalogue.
        assertFalse(app.texts().contains("日本本州经典6日游"));
    }

    /** A keyword ending in a type word (参团游) is searched without the whole type word. */
    @Test
    public void aTypeWordIsTakenOffTheKeywordWhole() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyCynerixTourActivity.class));
        app.run("tap:搜索目的地、产品;type:id/searchInput:迪士尼参团游");
        ((EditText) AppDriver.find(app.current().getWindow().getDecorView(), "id/searchInput"))
                .onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.waitFor(() -> app.current() instanceof TabLayoutActivity);
        SearchProductParamVo param = (SearchProductParamVo) app.current().getIntent().getSerializableExtra("SEARCH_PARAM");
        assertEquals("迪士尼", param.getKeyWord());
    }

    /** The hot searches show under their heading; a tag searches for its word. */
    @Test
    public void aHotSearchTagSearchesForIt() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyCynerixTourActivity.class));
        // 法国 here is a hot-search tag tapped straight on the search screen, with no typing.
        app.run("tap:搜索目的地、产品;tap:法国");
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && app.texts().contains("法国瑞士意大利10日游"));
        // A tag passes its word as the plain "KeyWord" string extra, not inside SEARCH_PARAM.
        assertEquals("法国", app.current().getIntent().getStringExtra("KeyWord"));
    }

    /** A suggestion (the home destinations stored at the start) lists its destination's products, titled by it. */
    @Test
    public void aSuggestionListsItsDestination() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.startHome();
        // Suggestions are read from the stored home destinations, so the test waits until 泰国 is
        // stored before it searches.
        app.waitFor(() -> new DBHomeDestCityHelper(app.current()).findCityByName("泰国") != null);
        // The single character 泰 is enough for 泰国 to show as a suggestion to tap.
        app.run("tap:出境目的地;tap:搜索目的地、产品;type:id/searchInput:泰;tap:泰国");
        app.waitFor(() -> app.current() instanceof TabLayoutActivity && app.texts().contains("泰国曼谷芭提雅6日游"));
        assertEquals("泰国", ((TextView) AppDriver.find(app.current().getWindow().getDecorView(), "id/filter_text")).getText().toString());
        // The result screen for a destination offers more than one tab.
        assertTrue(((TabLayout) AppDriver.find(app.current().getWindow().getDecorView(), "id/tab_layout")).getTabCount() > 1);
    }
}
