package com.cynerix.android.view.myaoyou.integral;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.myaoyou.bouns.MyaoyouBonusActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The My tab's 积分 and 奖励金: the member's points and bonus the server keeps (a new member's
 * registration gift), on the My tab, the points page with its detail and the bonus page with its
 * earned credits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixIntegralActivityTest {

    @Test
    public void theMembersPointsAndBonusAreShownWithTheirDetail() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13800138105", "secret123");
        Activity home = app.logIn("13800138105", "secret123");
        app.waitFor(() -> app.shows("200") && app.shows("50"));

        app.run("tap:id/layout_integralRow");
        assertTrue(app.current() instanceof MyCynerixIntegralActivity);
        app.waitFor(() -> app.shows("200"));
        app.run("tap:id/integralScoreDetailLayout");
        assertTrue(app.current() instanceof MyCynerixScoreDetailActivity);
        app.waitFor(() -> app.shows("新会员注册赠送积分") && app.shows("+200"));
        assertTrue(app.texts().toString(), app.shows("剩余积分"));
        app.run("tap:id/useDetailTab"); // nothing used yet
        app.waitFor(() -> app.shows("已使用积分") && app.shows("暂无使用明细"));
        app.run("back;back");

        app.waitFor(() -> app.current() == home);
        app.run("tap:id/layout_bonus");
        assertTrue(app.current() instanceof MyaoyouBonusActivity);
        app.waitFor(() -> app.shows("新会员奖励金"));
        app.waitFor(() -> app.texts().contains("50") && app.shows("奖励金未达到升级标准")); // the credits come in their own answer
    }
}
