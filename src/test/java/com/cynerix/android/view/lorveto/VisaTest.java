package com.cynerix.android.view.lorveto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.myaoyou.MyCynerixOrderNewActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.visa.VisaWebActivity;
import com.cynerix.android.view.visa.WebViewErrorActivity;
import java.lang.reflect.Method;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The visa tab's banner and destinations, a country's visa products, all visa countries, the visa web page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisaTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
    }

    private Activity home() throws Exception {
        app.startHome();
        return app.current();
    }

    @Test
    public void theVisaTabShowsItsBannerAndDestinationsAndACountryListsItsVisas() throws Exception {
        Activity home = home();
        app.run("tap:id/bottom_visa_ll");
        // the destinations by region and the banner's two adverts, from the visa tab's element spaces
        app.waitFor(() -> app.texts().containsAll(Arrays.asList("签证目的地", "亚洲", "欧洲")));
        ViewPager banner = (ViewPager) AppDriver.find(home.getWindow().getDecorView(), "id/bannerPager");
        app.waitFor(() -> banner.getAdapter() != null && banner.getVisibility() == View.VISIBLE);
        app.waitFor(() -> !new homeDataStore.DepartCityStore(home).getAll().isEmpty()); // stored at the start, read once by the search
        app.run("tap:id/searchLayout");
        assertTrue(app.current() instanceof VisaSearchActivity);
        app.waitFor(() -> app.shows("法国"));
        app.run("tap:法国");
        // the country's label goes with the search: only its visa product is listed
        assertTrue(app.current() instanceof TabLayoutActivity);
        app.waitFor(() -> app.shows("法国申根旅游签证"));
        assertTrue(app.texts().toString(), !app.texts().contains("日本单次旅游签证"));
    }

    @Test
    public void aVisaOfTheDestinationsListsThatVisa() throws Exception {
        Activity home = home();
        app.run("tap:id/bottom_visa_ll");
        app.waitFor(() -> app.shows("签证目的地") && app.shows("id/destination_gridview"));
        View asia = AppDriver.find(home.getWindow().getDecorView(), "id/destination_gridview");
        app.waitFor(() -> AppDriver.find(asia, "日本单次旅游签证") != null);
        // its link names no label, so the visa's name goes with the search
        app.tap(AppDriver.find(asia, "日本单次旅游签证"));
        assertTrue(app.current() instanceof TabLayoutActivity);
        app.waitFor(() -> app.shows("北京领区 材料简单"));
        assertTrue(app.texts().toString(), !app.texts().contains("法国申根旅游签证"));
    }

    @Test
    public void theVisaSearchsBackAndClearShowTheirPicturesAndWork() throws Exception {
        Activity home = home();
        app.run("tap:id/bottom_visa_ll");
        app.waitFor(() -> app.shows("签证目的地"));
        app.waitFor(() -> !new homeDataStore.DepartCityStore(home).getAll().isEmpty()); // stored at the start, read once by the search
        app.run("tap:id/searchLayout");
        app.waitFor(() -> app.shows("法国"));
        app.run("type:id/searchEdit:法");
        View root = app.current().getWindow().getDecorView();
        for (String id : new String[] {"id/backButton", "id/clearButton"}) {
            ImageView v = (ImageView) AppDriver.find(root, id);
            assertTrue(id, v.getDrawable() != null && v.isShown() && v.getWidth() > 0);
        }
        app.run("tap:id/clearButton");
        assertTrue(!app.shows("id/clearButton"));
        app.run("tap:id/backButton");
        assertTrue(app.current() == home);
    }

    /** A country typed in full, then the box cleared: the keyboard's search lists the visas without a country, no crash. */
    @Test
    public void theKeyboardsSearchAfterTheBoxIsClearedListsTheVisas() throws Exception {
        Activity home = home();
        app.run("tap:id/bottom_visa_ll");
        app.waitFor(() -> app.shows("签证目的地"));
        app.waitFor(() -> !new homeDataStore.DepartCityStore(home).getAll().isEmpty()); // stored at the start, read once by the search
        app.run("tap:id/searchLayout");
        app.waitFor(() -> app.shows("法国"));
        app.run("type:id/searchEdit:法国");
        app.waitFor(() -> app.shows("id/resultLayout"));
        app.run("tap:id/clearButton;key:id/searchEdit");
        assertTrue(app.current() instanceof TabLayoutActivity);
        app.waitFor(() -> app.shows("法国申根旅游签证") && app.shows("日本单次旅游签证"));
    }

    /** The hot countries' row heading the visa search's list, tapped beside its buttons, picks nothing and keeps the search. */
    @Test
    public void theHotCountriesRowTappedBesideItsButtonsKeepsTheSearch() throws Exception {
        Activity home = home();
        app.run("tap:id/bottom_visa_ll");
        app.waitFor(() -> app.shows("签证目的地"));
        app.waitFor(() -> !new homeDataStore.DepartCityStore(home).getAll().isEmpty()); // stored at the start, read once by the search
        app.run("tap:id/searchLayout");
        app.waitFor(() -> app.shows("法国"));
        app.tap(AppDriver.find(app.current().getWindow().getDecorView(), "id/hotCityLayout"));
        assertTrue(app.current() instanceof VisaSearchActivity);
    }

    @Test
    public void theAllVisasChannelListsTheCountriesByLetter() throws Exception {
        home();
        app.run("tap:全部签证");
        assertTrue(app.current() instanceof VisaAllActivity);
        app.waitFor(() -> app.texts().containsAll(Arrays.asList("F", "法国", "R", "日本", "T", "泰国")));
        // titled as the channel that opens it
        assertTrue(app.texts().toString(), app.shows("全部签证"));
    }

    @Test
    public void theVisaPageCarriesTheMemberAndItsCallsOpenTheOrdersOrTheErrorPage() throws Exception {
        AppDriver.registerMember("13900000016", "pass1234");
        app.logIn("13900000016", "pass1234");
        app.run("tap:id/bottom_home_ll");
        app.waitFor(() -> app.shows("签证办理"));
        app.run("tap:签证办理");
        assertTrue(app.current() instanceof VisaWebActivity);
        WebView web = webView(app.current().getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://m.travelsite.example/Certificate?memberid=")
                && url.endsWith("&devicetype=android") && !url.contains("memberid=0&"));
        // the page's "close, then my orders" call
        Object bridge = shadowOf(web).getJavascriptInterface("webinfo");
        Method close = bridge.getClass().getDeclaredMethod("closeActivity", int.class);
        close.setAccessible(true);
        close.invoke(bridge, 2);
        app.follow();
        assertTrue(app.current().getClass().getName(), app.current() instanceof MyCynerixOrderNewActivity);
        // a page that fails to load shows the web error screen
        app.start(new android.content.Intent(app.current(), VisaWebActivity.class)); // as the channel opens it
        WebView again = webView(app.current().getWindow().getDecorView());
        shadowOf(again).getWebViewClient().onReceivedError(again, -2, "net error", url);
        app.follow();
        assertTrue(app.current() instanceof WebViewErrorActivity);
    }

    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
