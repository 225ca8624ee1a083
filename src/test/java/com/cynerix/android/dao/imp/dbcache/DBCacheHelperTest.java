/*
 * Saves JSON entries through DBCacheHelper and reads them back by cache type and subtype. The
 * current substation comes from the sub_station_id preference that station() writes. The tests
 * show three rules: a second save under the same key replaces the first, entries stay apart per
 * substation, and delete with subtype 0 clears every subtype of one type while a non-zero subtype
 * removes only that entry. Each test uses its own cache type, from 31 to 34.
 */
package com.cynerix.android.dao.imp.dbcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The JSON cache (T_DB_CACHE): one entry per type, subtype and substation; "0" subtypes delete a whole type. */
@RunWith(RobolectricTestRunner.class)
public class DBCacheHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DBCacheHelper cache = new DBCacheHelper(context);

    /**
     * Builds a cache entry without a substation; the second test shows the substation is taken
     * from the preference when the entry is saved.
     */
    private static DBCacheVo entry(int type, int subType, String json) {
        DBCacheVo vo = new DBCacheVo();
        vo.setCacheType(type);
        vo.setCacheSubType(subType);
        vo.setJsonResult(json);
        return vo;
    }

    /**
     * Sets the substation that the cache reads and writes under.
     */
    private void station(int id) {
        new SharePreferenceHelper(context).setSharedPreferenceAsInt("sub_station_id", id);
    }

    @Test
    public void savingTheSameKeyTwiceKeepsOneEntryWithTheNewerJson() {
        station(1);
        cache.save(entry(31, 2, "{\"v\":1}"));
        cache.save(entry(31, 2, "{\"v\":2}"));
        // The second save replaced the JSON, and the type holds one entry, not two.
        assertEquals("{\"v\":2}", cache.queryByCacheSubType(31, 2));
        assertEquals(1, cache.queryByCacheType(31).size());
    }

    @Test
    public void eachSubstationReadsOnlyItsOwnEntries() {
        station(1);
        cache.save(entry(32, 1, "beijing"));
        station(2);
        // Substation 2 does not see substation 1's entry for type 32, subtype 1.
        assertNull(cache.queryByCacheSubType(32, 1));
        cache.save(entry(32, 1, "shanghai"));
        station(1);
        // Switching back finds the first value, untouched by the save under substation 2.
        assertEquals("beijing", cache.queryByCacheSubType(32, 1));
    }

    @Test
    public void deleteWithSubtypeZeroRemovesTheWholeTypeOnly() {
        station(1);
        cache.save(entry(33, 1, "a"));
        cache.save(entry(33, 2, "b"));
        cache.save(entry(34, 1, "other"));
        // Subtype 0 acts as all subtypes here: both entries of type 33 go and type 34 stays.
        cache.delete(entry(33, 0, null));
        assertEquals(0, cache.queryByCacheType(33).size());
        assertEquals("other", cache.queryByCacheSubType(34, 1));
        cache.delete(entry(34, 1, null));
        assertNull(cache.queryByCacheSubType(34, 1));
    }
}
