/*
 * Saves regions with their cities into the departure-city table through DepartCityDaoImp. It then
 * reads single cities back by id or by name and checks that each comes with its region. It also
 * checks the highest saved version and the effect of deleteAll. Rows are built with the city() and
 * region() helpers, and the first test clears the table before saving.
 */
package com.cynerix.android.dao.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.RegionVo;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Departure cities by region (T_DEPART_CITY): a saved list is found again by city id or name, with its region. */
@RunWith(RobolectricTestRunner.class)
public class DepartCityDaoImpTest {
    /**
     * One DAO on the Robolectric application context; JUnit makes a new instance of the class, and
     * so of this field, for each test method.
     */
    private final DepartCityDaoImp dao = new DepartCityDaoImp(RuntimeEnvironment.getApplication());

    private static CityVo city(int id, String name) {
        CityVo c = new CityVo();
        c.setCityID(id);
        c.setCityName(name);
        return c;
    }

    /**
     * Builds a region holding the given cities; the version is passed as a string, and
     * getMaxVersion below returns it the same way.
     */
    private static RegionVo region(int id, String name, String version, CityVo... cities) {
        RegionVo r = new RegionVo(null);
        r.setRegionId(id);
        r.setRegionName(name);
        r.setVersion(version);
        r.setCityList(Arrays.asList(cities));
        return r;
    }

    @Test
    public void savedCitiesAreFoundByIdOrNameWithTheirRegionAndVersion() {
        // Without this the shipped rows would stay beside the saved ones, and both the lookups and
        // the maximum version could pick them up.
        dao.deleteAll(); // the shipped database holds the regions of its day; a new version replaces them
        dao.batchSave(Arrays.asList(region(10, "North", "3", city(1, "Beijing"), city(3, "Tianjin")),
                region(20, "East", "5", city(2, "Shanghai"))));
        CityVo byId = dao.findCityByCityID(2);
        assertEquals("Shanghai", byId.getCityName());
        assertEquals("East", byId.getRegion().getRegionName());
        CityVo byName = dao.findCityByCityIDOrName("Tianjin");
        assertEquals(3, byName.getCityID());
        assertEquals(10, byName.getRegion().getRegionId());
        // The same lookup accepts a numeric string as an id: "1" finds Beijing by its id, while
        // "Tianjin" above matched by name.
        assertEquals("Beijing", dao.findCityByCityIDOrName("1").getCityName());
        // Regions saved with versions "3" and "5" give "5" as the maximum.
        assertEquals("5", dao.getMaxVersion());
        // An id that was never saved gives null, not an empty city.
        assertNull(dao.findCityByCityID(99));
    }

    @Test
    public void deleteAllEmptiesTheTableForAFreshDownload() {
        dao.batchSave(Collections.singletonList(region(10, "North", "3", city(1, "Beijing"))));
        dao.deleteAll();
        assertNull(dao.findCityByCityIDOrName("Beijing"));
        // With no rows there is no maximum version, so null comes back.
        assertNull(dao.getMaxVersion());
    }
}
