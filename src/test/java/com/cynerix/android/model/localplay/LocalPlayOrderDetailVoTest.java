package com.cynerix.android.model.localplay;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A local-play order's detail, read from the order detail answer. */
@RunWith(RobolectricTestRunner.class)
public class LocalPlayOrderDetailVoTest {

    /** Amounts with cents keep them: the total, the discount, what is paid and what is left to pay. */
    @Test
    public void anOrdersAmountsKeepTheirCents() throws Exception {
        LocalPlayOrderDetailVo order = new LocalPlayOrderDetailVo(new JSONObject()
                .put("OrderID", 1).put("OrderMoney", 199.5).put("FavorableMoney", 10.5)
                .put("Finishmoney", 100).put("ToPayMoney", 89.5));
        assertEquals("199.5", order.getOrderTotalMoney().toPlainString());
        assertEquals("10.5", order.getDiscountMoney().toPlainString());
        assertEquals("100", order.getHasPayedMoney().toPlainString());
        assertEquals("89.5", order.getHasNotPayedMoney().toPlainString());
    }
}
