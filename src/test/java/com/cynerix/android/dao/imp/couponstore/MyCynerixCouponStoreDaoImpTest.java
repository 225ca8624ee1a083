package com.cynerix.android.dao.imp.couponstore;

import static org.junit.Assert.assertEquals;

import com.cynerix.android.model.couponstore.CouponStoreDaoVo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coupon-store cache (T_COUPON_STORE) keeps one JSON per user. */
@RunWith(RobolectricTestRunner.class)
public class MyCynerixCouponStoreDaoImpTest {

    /** Saved for the current user (a visitor: "0"), the JSON is read back; deleted, it is gone. */
    @Test
    public void aSavedStoreIsReadBackForTheUserAndDeleted() {
        MyCynerixCouponStoreDaoImp dao = new MyCynerixCouponStoreDaoImp(RuntimeEnvironment.getApplication());
        CouponStoreDaoVo vo = new CouponStoreDaoVo();
        vo.setUserId("0");
        vo.setJson("{\"CouponId\":5}");
        dao.save(vo);
        List<CouponStoreDaoVo> all = dao.getAll();
        assertEquals(1, all.size());
        assertEquals("{\"CouponId\":5}", all.get(0).getJson());
        dao.delete(vo);
        assertEquals(0, dao.getAll().size());
    }
}
