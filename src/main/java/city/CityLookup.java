package city;

import android.content.Context;

import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.model.CityVo;

/**
 * Destination lookup of the search screens in the local city database, by label (city) ID or by
 * name. Returns null when nothing matches.
 */
public class CityLookup {

    private final DestCityDaoImp dao;

    public CityLookup(Context context) {
        dao = new DestCityDaoImp(context);
    }

    public CityVo findCity(int labelId) {
        return dao.findCityByCityID(labelId, false);
    }

    public CityVo findCity(String cityName) {
        if (cityName == null) {
            return null;
        }
        return dao.findCityByCityName(cityName.trim(), false);
    }
}
