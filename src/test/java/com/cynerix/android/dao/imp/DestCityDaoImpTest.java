/*
 * Saves one foreign destination city under one region through DestCityDaoImp. It then reads the
 * city back with a hand-written SQL statement and checks that findBySQL returns it with its
 * region.
 */
package com.cynerix.android.dao.imp;

import static org.junit.Assert.assertEquals;

import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.RegionVo;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Destination cities by region (T_DEST_CITY). */
@RunWith(RobolectricTestRunner.class)
public class DestCityDaoImpTest {
    private final DestCityDaoImp dao = new DestCityDaoImp(RuntimeEnvironment.getApplication());

    /** A statement given to findBySQL runs as written: it names the table and quotes a value. */
    @Test
    public void findBySQLRunsTheGivenStatement() {
        // Clears the table so that the count of one below covers only the row saved here.
        dao.deleteAll();
        CityVo tokyo = new CityVo(null);
        tokyo.setCityID(7);
        tokyo.setCityName("东京");
        // The query filters on isabroad = 1 and the test expects this city to match, so the
        // foreign flag is set.
        tokyo.setForeignFlag(true);
        RegionVo asia = new RegionVo(null);
        asia.setRegionName("亚洲");
        asia.setVersion("2");
        asia.setCityList(Arrays.asList(tokyo));
        dao.batchSave(Arrays.asList(asia));
        // The string runs as written, so the column names groupname and isabroad and the quoted
        // region name must match the table as stored.
        List<CityVo> found = dao.findBySQL("select * from T_DEST_CITY where groupname = '亚洲' and (isabroad = 1)");
        assertEquals(1, found.size());
        assertEquals("东京", found.get(0).getCityName());
        assertEquals("亚洲", found.get(0).getRegion().getRegionName());
    }
}
