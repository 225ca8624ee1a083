/*
 * Saves home-screen departure cities through DBHomeDepartCityHelper and reads them back in two
 * ways. One way is by hot flag, sorted by sort letter. The other is as a history of chosen cities.
 * The names() helper turns a result into one comma-joined string, so one assertion checks both
 * contents and order.
 */
package com.cynerix.android.dao.imp.homecitys;

import static org.junit.Assert.assertEquals;

import com.cynerix.android.model.home.HomeDepartCitySortVo;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Departure cities of the home screen: hot cities by flag, and the recently chosen ones (history). */
@RunWith(RobolectricTestRunner.class)
public class DBHomeDepartCityHelperTest {
    private final DBHomeDepartCityHelper dao = new DBHomeDepartCityHelper(RuntimeEnvironment.getApplication());

    /**
     * Builds one city; hot is 1 or 0, matching the flag values the queries below ask for.
     */
    private static HomeDepartCitySortVo city(String name, int id, String letter, int hot) {
        HomeDepartCitySortVo vo = new HomeDepartCitySortVo();
        vo.setCityName(name);
        vo.setCityId(id);
        vo.setSortLetters(letter);
        vo.setIsHot(hot);
        return vo;
    }

    private static String names(List<HomeDepartCitySortVo> list) {
        StringBuilder sb = new StringBuilder();
        for (HomeDepartCitySortVo vo : list) sb.append(sb.length() == 0 ? "" : ",").append(vo.getCityName());
        return sb.toString();
    }

    @Test
    public void hotCitiesAreThoseFlaggedHotInLetterOrderWithTheirIds() {
        // The cities are saved out of letter order so the sort shows: Shanghai (S) goes in before
        // Beijing (B), but Beijing comes out first.
        dao.save(Arrays.asList(city("Shanghai", 2, "S", 1), city("Xian", 9, "X", 0), city("Beijing", 1, "B", 1)));
        List<HomeDepartCitySortVo> hot = dao.queryCitysByIsHot(1);
        assertEquals("Beijing,Shanghai", names(hot));
        // The second hot city is Shanghai, and its id 2 must survive the round trip.
        assertEquals(2, hot.get(1).getCityId());
        assertEquals("Xian", names(dao.queryCitysByIsHot(0)));
    }

    @Test
    public void historyListsRecentCitiesNewestFirstWithoutRepeatsOrBlanks() {
        dao.saveHistory(city("Beijing", 1, "B", 1));
        dao.saveHistory(city("Shanghai", 2, "S", 1));
        // Beijing chosen again moves to the front instead of being listed twice.
        dao.saveHistory(city("Beijing", 1, "B", 1));
        // A city with an empty name must not appear in the history, as the assertion below
        // expects.
        dao.saveHistory(city("", 0, "", 0));
        dao.saveHistory(city("Xian", 9, "X", 0));
        // -1 returns the whole history: three cities newest first, with the repeat and the blank
        // left out.
        assertEquals("Xian,Shanghai,Beijing", names(dao.queryHistoryCitys(-1)));
        // A limit of 2 keeps the two newest cities.
        assertEquals("Xian,Shanghai", names(dao.queryHistoryCitys(2)));
    }
}
