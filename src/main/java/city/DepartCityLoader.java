package city;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.home.db.DepartCityDao;
import callback.ResultCallback;

/**
 * Loads the departure cities (grouped by initial letter) from the local city table and keeps
 * the last result for getData().
 */
public class DepartCityLoader {
    private List data = new ArrayList();

    public void getAllDepartCities(Context context, ResultCallback callback) {
        List result = null;
        if (context != null) {
            result = new DepartCityDao(context).getCitiesGroupedByLetter();
        }
        if (result != null) {
            data = result;
        }
        if (callback != null) {
            callback.callback(result);
        }
    }

    public List getData() {
        return data;
    }
}
