package citydata;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.model.CityVo;

import app.database.DepartCityDao;

/**
 * Looks cities up by id in the departure city table (app.database.DepartCityDao), using the
 * application context.
 */
public class CityDao {

    public CityVo getCityById(int cityId) {
        return DepartCityDao.getInstance(CynerixApplication.getMContext()).getCityById(cityId);
    }
}
