package com.cynerix.android.view.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import app.common.PreferenceStore;
import com.cynerix.android.R;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The group tour detail's sections for a member, as a product tile opens it: the preferential,
 * own-expense, booking-notice, cancellation and visa pages with the product's texts, the favourite
 * kept on the server and taken off again, the share panel's link, the hotline of the service
 * sheet, the costs and reviews, and the visa list of a tour through several countries.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailSectionsTest {
    private AppDriver app;

    @Test
    public void sectionsFavouriteShareAndHotline() throws Exception {
        AppDriver.startStubServer();
        AppDriver.registerMember("13900000051", "abc12345");
        Matcher id = Pattern.compile("\"memberID\":\"(\\d+)\"")
                .matcher(AppDriver.get("CrmMember/MemberLogin?loginName=13900000051&password=abc12345"));
        assertTrue(id.find());
        String member = id.group(1);
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("user_id", member);
        app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyGroupProductDetailActivity.class).putExtra("productId", 10001));
        app.waitFor(() -> app.shows("01-04") && app.shows("立减优惠"));
        // the costs: what the price holds and what it leaves out; the travellers' reviews
        app.waitFor(() -> app.shows("费用包含") && app.shows("行程中的往返机票（含税）及当地旅游巴士") && app.shows("费用自理"));
        app.waitFor(() -> app.shows("共2条") && app.shows("张**") && app.shows("行程安排合理，导游讲解细致"));

        app.run("tap:优惠");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailDiscountActivity && app.shows("每位成人立减700元"));
        app.run("back;tap:自费项目及购物");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailOwnCostRecommendActivity
                && app.shows("温泉体验") && app.shows("300元") && app.shows("自费项目") && app.shows("购物"));
        app.run("tap:免税店"); // the shopping stops have room below the own-expense items
        app.run("back;tap:预订须知及安全提示");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailBookingNoticeActivity
                && app.onScreen("报名须知") && app.onScreen("安全提示")); // both parts on the screen
        app.run("back;tap:退改说明");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailTerminationActivity
                && app.texts().toString().contains("出发前7日至4日，扣团费的20%"));
        app.run("back;tap:签证信息"); // Japan is abroad: its tourist visa's materials by applicant
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailVisaActivity && app.shows("在职人员") && app.shows("在职证明"));
        app.run("tap:学生"); // the tapped type is the one marked
        app.waitFor(() -> app.shows("在读证明") && marked("学生") && !marked("在职人员"));
        app.run("back");
        // the brand and comment entries open their pages
        app.run("tap:品牌");
        app.waitFor(() -> app.current() instanceof OldWapTempActivity && address().endsWith("/brand"));
        app.run("back;tap:评论");
        app.waitFor(() -> app.current() instanceof OldWapTempActivity && address().endsWith("review?type=1&pid=10001"));
        app.run("back");

        String favourites = "UserCollection/Select_UserCollection_ByMemberId?MemberId=" + member + "&Page=1&Rows=10";
        app.run("tap:收藏");
        // kept on the server, and the page knows it (the collected mark)
        app.waitFor(() -> get(favourites).contains("日本本州经典6日游") && collectedMark());
        // left and opened again, the page knows it is kept: a tap takes it off
        app.run("back");
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyGroupProductDetailActivity.class).putExtra("productId", 10001));
        app.waitFor(() -> app.shows("01-04") && collectedMark());
        // the more menu's favourites list it
        app.run("tap:id/moreIcon");
        app.waitFor(() -> app.popups().size() == 1 && AppDriver.find(app.popups().get(0), "日本本州经典6日游") != null);
        app.run("tap:id/iv_close");
        assertTrue(app.popups().isEmpty());
        app.run("tap:收藏");
        app.waitFor(() -> !get(favourites).contains("日本本州经典6日游"));

        app.run("tap:id/shareIcon;tap:复制链接");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.xingcheng.example/grouptour?pid=10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        app.run("tap:客服");
        app.waitFor(() -> app.shows("400-000-0001"));
        app.run("tap:关闭"); // the service sheet's close row reads what it does
        assertTrue(app.popups().isEmpty());
        app.run("tap:客服;tap:电话");
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0001", dial.getDataString());

        // a tour through three countries (a recommendation) needs three visas: their list, one opens
        if (app.dialog() != null) app.run("back");
        app.run("tap:法国瑞士意大利10日游");
        app.waitFor(() -> app.shows("欧洲三国深度") && app.shows("签证信息"));
        app.run("tap:签证信息");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailVisaListActivity
                && app.shows("法国旅游签证") && app.shows("瑞士旅游签证") && app.shows("意大利旅游签证"));
        app.run("tap:瑞士旅游签证");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailVisaActivity && app.shows("护照原件"));
    }

    /** An own-expense item whose price is left empty (its record ends in "|") lists without a price. */
    @Test
    public void anOwnExpenseWithAnEmptyPriceIsListed() throws Exception {
        AppDriver.startStubServer();
        ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.OwnExpenseBean> own = new ArrayList<>();
        own.add(new Gson().fromJson("{\"ElementId\":1,\"Element\":\"温泉体验\",\"Desc\":\"温泉体验|日式温泉，自愿参加|约60分钟|\"}",
                GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.OwnExpenseBean.class));
        app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyGroupProductDetailOwnCostRecommendActivity.class).putExtra("ownExpense", own));
        app.waitFor(() -> app.shows("温泉体验") && app.shows("约60分钟"));
    }

    /** Whether the detail's favourite icon shows the collected mark. */
    private boolean collectedMark() {
        ImageView mark = app.current().findViewById(R.id.bannerArrow);
        return mark != null && mark.getDrawable() != null && shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.ic_collected;
    }

    /** Whether the visa page's applicant type of this name carries the mark (its underline shown). */
    private boolean marked(String type) {
        View name = AppDriver.find(app.current().getWindow().getDecorView(), type);
        return name != null && ((View) name.getParent()).findViewById(R.id.tv_visa_title_line).isShown();
    }

    /** The address handed to the web page on screen. */
    private String address() {
        return String.valueOf(app.current().getIntent().getStringExtra("url"));
    }

    private static String get(String route) {
        try {
            return AppDriver.get(route);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
