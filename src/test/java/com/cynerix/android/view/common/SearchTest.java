package com.cynerix.android.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home search bar opens the search screen; a keyword lists the products the server finds for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class SearchTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        app.launch();
        app.run("tap:同意");
        app.run("wait:7000");
        if (app.dialog() != null) app.run("tap:id/iv_register_prompt_close");
        app.run("tap:id/tv_search_keyword");
        assertTrue(app.current() instanceof CommonSearchNewActivity);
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
        assertFalse(app.texts().contains("全部"));
    }
}
