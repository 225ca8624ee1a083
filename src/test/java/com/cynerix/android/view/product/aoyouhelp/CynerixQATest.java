package com.cynerix.android.view.product.aoyouhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.product.overseapay.PreciousPreferentialInfoActivity;
import com.cynerix.android.view.product.overseapay.PromotionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Travel Q&A: a question asked is kept and listed (an empty one refused), opens with its content and takes a reply;
 * the search page, as the overseas-pay promotion opens it, lists the merchants matching the words.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CynerixQATest {

    @Test
    public void aQuestionAskedIsKeptListedOpenedAndAnswered() throws Exception {
        AppDriver.startStubServer();
        AppDriver.registerMember("13900000046", "pass1234");
        AppDriver app = new AppDriver();
        app.logIn("13900000046", "pass1234");
        app.run("tap:id/bottom_home_ll");
        app.waitFor(() -> app.shows("旅行问答"));
        app.run("tap:旅行问答");
        assertTrue(app.current() instanceof CynerixMoreQAActivity);
        // the board's questions, newest first, with who asked and how many replies
        app.waitFor(() -> app.shows("曼谷三天怎么玩？"));
        assertTrue(app.texts().toString(), app.shows("旅行者小王  1回复"));
        app.run("tap:我要提问");
        assertTrue(app.current() instanceof CynerixQuestionActivity);
        app.run("type:id/cynerix_question_subject:东京退税怎么办？;tap:发布");
        assertEquals("请输入问题内容", AppDriver.toast());
        assertTrue("an empty question stays unsent", app.current() instanceof CynerixQuestionActivity);
        app.run("type:id/cynerix_question_message:在百货店买的东西在哪里退税？;tap:发布");
        app.waitFor(() -> app.current() instanceof CynerixMoreQAActivity);
        // the board lists it when opened again
        app.run("back;tap:旅行问答");
        app.waitFor(() -> app.shows("东京退税怎么办？"));
        app.run("tap:东京退税怎么办？");
        assertTrue(app.current() instanceof CynerixDetailActivity);
        // the question opens with its content
        app.waitFor(() -> app.shows("东京退税怎么办？\n在百货店买的东西在哪里退税？"));
        // a reply is kept and listed under the question
        app.run("type:id/comment:机场的退税柜台可以办。;tap:发送");
        app.waitFor(() -> app.shows("机场的退税柜台可以办。") && "评论成功".equals(AppDriver.toast()));
        app.run("back;back;tap:旅行问答");
        app.waitFor(() -> app.shows("我  1回复"));
    }

    @Test
    public void aLikeTheServerRefusesIsToldAsFailed() throws Exception {
        AppDriver.startStubServer();
        AppDriver.registerMember("13900000047", "pass1234");
        AppDriver app = new AppDriver();
        app.logIn("13900000047", "pass1234");
        app.run("tap:id/bottom_home_ll");
        app.waitFor(() -> app.shows("旅行问答"));
        app.run("tap:旅行问答");
        app.waitFor(() -> app.shows("曼谷三天怎么玩？"));
        app.run("tap:曼谷三天怎么玩？");
        assertTrue(app.current() instanceof CynerixDetailActivity);
        app.waitFor(() -> app.shows("曼谷三天怎么玩？\n第一次去曼谷，三天行程求推荐。"));
        // the stand-in keeps no likes (BBS/PostSupport answers a refusal): the member is told it failed
        app.run("tap:id/rl_dianzan");
        app.waitFor(() -> "点赞失败".equals(AppDriver.toast()));
    }

    @Test
    public void thePromotionsSearchListsTheMerchantsMatchingTheWords() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        // the adverts open the promotion with a plain intent
        app.start(new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class));
        app.waitFor(() -> app.shows("香港"));
        app.run("tap:香港");
        app.waitFor(() -> app.shows("维港珠宝"));
        app.run("tap:搜索商户");
        assertTrue(app.current() instanceof CynerixSeachActivity);
        app.run("key:id/common_search_input"); // the keyboard's search key before any typing
        assertEquals("请输入检索条件", AppDriver.toast());
        app.run("type:id/common_search_input:铜锣湾;key:id/common_search_input");
        app.waitFor(() -> app.shows("铜锣湾茶餐厅"));
        assertTrue("only the matching merchants", !app.shows("维港珠宝"));
        app.run("tap:铜锣湾茶餐厅");
        assertTrue(app.current() instanceof PreciousPreferentialInfoActivity);
        app.waitFor(() -> app.shows("满200港币减20"));
    }
}
