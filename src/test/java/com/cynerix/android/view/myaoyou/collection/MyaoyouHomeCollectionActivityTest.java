package com.cynerix.android.view.myaoyou.collection;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The My tab's 我的收藏: the member's favourites kept by the server, a row opens its detail, a removal is kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyaoyouHomeCollectionActivityTest {
    private static final String MOBILE = "13800138101";
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember(MOBILE, "secret123");
    }

    @Test
    public void theMembersFavouriteIsListedOpensItsDetailAndItsRemovalIsKept() throws Exception {
        Activity home = app.logIn(MOBILE, "secret123");
        String memberId = UserSessionManager.getInstance(home).getUserId();
        AppDriver.get("UserCollection/AddUserCollection?MemberId=" + memberId + "&ProductId=10001");

        app.run("tap:id/layout_collection");
        assertTrue(app.current() instanceof MyaoyouHomeCollectionActivity);
        app.waitFor(() -> app.shows("日本本州经典6日游"));
        assertTrue(app.texts().toString(), app.shows("没有更多了")); // the one page's footer
        app.run("tap:id/ll_history_item");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailActivity);
        app.run("back");
        app.waitFor(() -> app.current() instanceof MyaoyouHomeCollectionActivity && app.shows("日本本州经典6日游"));

        // the row's delete, slid out by a finger drawn leftwards across it
        swipeLeft(app, AppDriver.find(app.current().getWindow().getDecorView(), "id/tv_delete"));
        app.run("tap:id/tv_delete");
        app.waitFor(() -> !app.shows("日本本州经典6日游"));
        assertTrue(AppDriver.get("UserCollection/Select_UserCollection_ByMemberId?MemberId=" + memberId)
                .contains("\"TotalCount\":0"));
    }

    @Test
    public void theSecondPageOfFavouritesFollowsTheFirst() throws Exception {
        Activity home = app.logIn(MOBILE, "secret123");
        String memberId = UserSessionManager.getInstance(home).getUserId();
        // 21 favourites, newest first: the oldest, 10001, is the first row of the second page
        for (int id = 10001; id <= 10021; id++) {
            AppDriver.get("UserCollection/AddUserCollection?MemberId=" + memberId + "&ProductId=" + id);
        }
        app.run("tap:id/layout_collection");
        app.waitFor(() -> app.shows("马尔代夫港丽岛6日自由行"));
        app.run("tap:日本本州经典6日游");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailActivity);
    }

    /**
     * A finger drawn leftwards across the row of this slide-out delete button (from near the screen's
     * right edge, a little further than the button's width), through the window as a device delivers
     * it: the row slides the button into view. The driver's swipe: step draws rightwards.
     */
    public static void swipeLeft(AppDriver app, View delete) {
        View screen = delete.getRootView();
        int[] at = new int[2];
        delete.getLocationInWindow(at);
        float y = at[1] + delete.getHeight() / 2f, from = screen.getWidth() - 10, step = delete.getWidth() / 8f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, action, from - Math.min(i, 10) * step, y, 0);
            screen.dispatchTouchEvent(e);
            e.recycle();
        }
        app.idle(0);
    }

    @Test
    public void aVisitorIsSentToLogin() throws Exception {
        app.launch();
        app.run("tap:同意;tap:id/iv_register_prompt_close;tap:id/bottom_my_ll;tap:id/layout_collection");
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
    }
}
