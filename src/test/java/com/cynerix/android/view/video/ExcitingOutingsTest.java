package com.cynerix.android.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The travel videos, as the home feed's 精彩旅程 picture opens them: the grid of videos, and the player
 * that a video opens, with its product, likes and shares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExcitingOutingsTest {
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
    }

    private void openVideo(String title) throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), ExcitingOutingsListActivity.class));
        app.waitFor(() -> app.texts().contains("京都红叶") && app.texts().contains(title));
        app.run("tap:" + title);
        assertTrue(app.current() instanceof ExcitingOutingsVideoActivity);
    }

    /** A view of the video on screen (the player keeps its neighbours laid out off screen). */
    private View onScreen(String id) {
        RecyclerView list = (RecyclerView) AppDriver.find(app.current().getWindow().getDecorView(), "id/videoRecyclerView");
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        return AppDriver.find(rows.findViewByPosition(rows.findFirstCompletelyVisibleItemPosition()), id);
    }

    private String shown(String id) {
        return ((TextView) onScreen(id)).getText().toString();
    }

    private void tap(String id) {
        app.tap(onScreen(id));
    }

    /** The grid lists the catalogue's videos; a video plays with its title, likes and product, which opens its page. */
    @Test
    public void aVideoOfTheListPlaysWithItsProduct() throws Exception {
        openVideo("曼谷夜市");
        assertTrue(app.shows("曼谷夜市的美食"));
        assertEquals("7", shown("id/tvVideoLike"));
        tap("id/llProduct");
        assertTrue(app.current() instanceof MyGroupProductDetailActivity);
        assertEquals(10002, app.current().getIntent().getIntExtra("productId", 0));
    }

    /** A visitor's like sends them to login. */
    @Test
    public void aVisitorsLikeAsksForLogin() throws Exception {
        openVideo("曼谷夜市");
        tap("id/llVideoLike");
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
    }

    /** A member's like counts and is taken back by a second tap; a share made from the share bar is counted. */
    @Test
    public void aMembersLikeAndShareAreCounted() throws Exception {
        AppDriver.registerMember("13700001201", "Passw0rd1");
        app.logIn("13700001201", "Passw0rd1");
        openVideo("京都红叶");
        app.waitFor(() -> shown("id/tvVideoShare").equals("0"));
        tap("id/llVideoLike");
        app.waitFor(() -> shown("id/tvVideoLike").equals("13"));
        tap("id/llVideoLike");
        app.waitFor(() -> shown("id/tvVideoLike").equals("12"));
        tap("id/llVideoShare");
        app.run("tap:复制链接");
        app.waitFor(() -> shown("id/tvVideoShare").equals("1"));
    }

    /**
     * A video the member liked before, scrolled to in the player from another video, takes the like
     * back at a tap: its count goes down again, not stays.
     */
    @Test
    public void aLikeOnAVideoLikedBeforeScrolledToInThePlayerIsTakenBack() throws Exception {
        AppDriver.registerMember("13700001203", "Passw0rd1");
        app.logIn("13700001203", "Passw0rd1");
        openVideo("京都红叶");
        tap("id/llVideoLike");
        app.waitFor(() -> shown("id/tvVideoLike").equals("13"));
        app.run("back");
        app.run("tap:曼谷夜市");
        HomeViewModel player = ((ExcitingOutingsVideoActivity) app.current()).mViewModel;
        app.waitFor(() -> player.isLiked().getValue() != null); // whether the member liked 曼谷夜市
        RecyclerView list = (RecyclerView) AppDriver.find(app.current().getWindow().getDecorView(), "id/videoRecyclerView");
        list.scrollToPosition(0);
        app.waitFor(() -> shown("id/videoTitle").equals("京都红叶"));
        tap("id/llVideoLike");
        app.waitFor(() -> player.getLikeCount().getValue() != null);
        app.idle(100);
        assertEquals("12", shown("id/tvVideoLike"));
    }
}
