/*
 * Saves a sequence of cities that includes a repeat and a blank entry, then reads the history back
 * with limits of three and two. The test checks order, deduplication and the stored ids.
 */
package app.home.db;

import static org.junit.Assert.assertEquals;

import com.cynerix.android.model.home.HomeFragmentDeptVo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recently chosen departure cities of the city picker (SelectCityActivity), kept in travel.db. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDepartCityDaoTest {
    /**
     * Built on the Robolectric application, so the DAO works against that test environment's
     * database.
     */
    private final HistoryDepartCityDao dao = new HistoryDepartCityDao(RuntimeEnvironment.getApplication());

    private static HomeFragmentDeptVo city(String name, int id, int erpId) {
        HomeFragmentDeptVo vo = new HomeFragmentDeptVo();
        vo.setCityName(name);
        vo.setDepartCity(id);
        vo.setERPCityId(erpId);
        return vo;
    }

    /**
     * Joins the names with commas, e.g. "Xian,Shanghai,Beijing", so order and content are compared
     * as one string.
     */
    private static String names(List<?> list) {
        StringBuilder sb = new StringBuilder();
        for (Object o : list) sb.append(sb.length() == 0 ? "" : ",").append(((HomeFragmentDeptVo) o).getCityName());
        return sb.toString();
    }

    @Test
    public void historyListsRecentCitiesNewestFirstWithoutRepeatsOrBlanksAndKeepsTheirIds() {
        dao.saveHistoryCity(city("Beijing", 1, 101));
        dao.saveHistoryCity(city("Shanghai", 2, 102));
        // A repeat of Beijing. The expected list shows it once, still behind Shanghai, so a repeat
        // keeps its earlier place.
        dao.saveHistoryCity(city("Beijing", 1, 101));
        // A blank name with zero ids, which never appears in either expected list.
        dao.saveHistoryCity(city("", 0, 0));
        dao.saveHistoryCity(city("Xian", 9, 109));
        // After five saves the limit of three gives Xian, Shanghai and Beijing, because the repeat
        // and the blank add no rows.
        assertEquals("Xian,Shanghai,Beijing", names(dao.getHistoryCities(3)));
        List<?> two = dao.getHistoryCities(2);
        assertEquals("Xian,Shanghai", names(two));
        // The second row must keep Shanghai's ids, 2 and 102, not only its name.
        assertEquals(2, ((HomeFragmentDeptVo) two.get(1)).getDepartCity());
        assertEquals(102, ((HomeFragmentDeptVo) two.get(1)).getERPCityId());
    }
}
