package com.cynerix.android.view.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.common.PreferenceStore;
import com.cynerix.android.model.groupProductDetail.GroupDatePriceDiscountParamVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.booking.OrderWriteActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The group tour's price calendar, opened for a member as the detail's booking button opens it: only
 * days with a price take a tap (the sold-out 4 February has none, so its month is not offered), the
 * total follows the travellers of each price type less the adults' deduction, and the order form
 * gets the group and the counts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PriceCalendarTest {

    @Test
    public void onlyPricedDaysTakeATapAndTheTotalFollowsTheCounts() throws Exception {
        AppDriver.startStubServer();
        AppDriver.registerMember("13900000031", "abc12345");
        Matcher id = Pattern.compile("\"memberID\":\"(\\d+)\"")
                .matcher(AppDriver.get("CrmMember/MemberLogin?loginName=13900000031&password=abc12345"));
        assertTrue(id.find());
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("user_id", id.group(1));
        AppDriver app = new AppDriver();
        GroupDatePriceDiscountParamVo discount = new GroupDatePriceDiscountParamVo();
        discount.setProductID("10001");
        discount.setProductType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyGroupProductPriceDateSelectActivity.class)
                .putExtra("productId", "10001").putExtra("productTitle", "日本本州经典6日游").putExtra("productType", 1)
                .putExtra("travelTipsCode", "J10001").putExtra("discountParam", discount);
        app.start(intent);
        app.waitFor(() -> app.shows("¥6999"));
        assertTrue(app.shows("1月") && app.shows("3月"));
        assertFalse("the sold-out February is not offered", app.shows("2月"));
        // the journey's words sit on its box, whose background the code sets for the pick
        View journey = AppDriver.find(app.current().getWindow().getDecorView(), "J10001线.日本本州经典6日游");
        assertSame(AppDriver.find(app.current().getWindow().getDecorView(), "id/rl_travel_tips_content"), journey.getParent());

        View noDeparture = (View) AppDriver.find(app.current().getWindow().getDecorView(), "5").getParent();
        View departure = (View) AppDriver.find(app.current().getWindow().getDecorView(), "4").getParent();
        assertFalse("a day without a price takes no tap", noDeparture.isEnabled());
        assertTrue(departure.isEnabled());
        assertEquals("a month is a grid of weeks: Monday 4 and Tuesday 5 share a row", departure.getTop(), noDeparture.getTop());
        app.run("tap:5;tap:4");
        // two adults by default: 2 x 6999 less 700 each
        app.waitFor(() -> app.shows("¥12598") && app.shows("已优惠¥1400"));
        // the total's detail lists each price type's travellers and each deduction
        app.run("tap:id/price_detail_layout");
        app.waitFor(() -> app.shows("¥6999 x 2") && app.shows("-¥700 x 2"));
        app.run("tap:关闭");

        RecyclerView people = (RecyclerView) AppDriver.find(app.current().getWindow().getDecorView(), "id/people_price_recycler");
        app.waitFor(() -> people.getChildCount() == 2);
        View child = people.getChildAt(1); // 儿童, 70% of the price
        app.tap(AppDriver.find(child, "id/additionId"));
        app.waitFor(() -> app.shows("¥17497"));
        app.tap(AppDriver.find(people.getChildAt(0), "id/subtractionId"));
        app.waitFor(() -> app.shows("¥11198") && app.shows("已优惠¥700"));

        // on to the member's order form for that group and those travellers
        app.run("tap:id/book_button");
        // a finger waits for the form's loading dialog to close (its traveller and contact answers in)
        app.waitFor(() -> app.current() instanceof OrderWriteActivity && app.dialog() == null && app.shows("¥11198"));
        String counts = app.texts().toString().replace('\u00a0', ' ');
        assertTrue(counts, counts.matches(".*2027-01-04 出发 +1 成人 +1 儿童.*"));
    }
}
