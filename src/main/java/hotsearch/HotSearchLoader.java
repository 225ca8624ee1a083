package hotsearch;

import callback.ResultCallback;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.imp.search.SearchControllerImp;
import com.cynerix.android.model.search.HotSearchDataVo;
import com.cynerix.android.view.base.BaseActivity;

import org.json.JSONObject;

/**
 * Loads the hot search keywords (element space) of the search screens and hands the parsed
 * HotSearchDataVo to the callback. Nothing is reported on failure.
 */
public class HotSearchLoader {

    private final SearchControllerImp controller = new SearchControllerImp();

    /** Hot keywords of the home search box for a sub-station (city). */
    public void load(BaseActivity activity, int cityId, final ResultCallback callback) {
        controller.getHomeSearchActivity(activity, cityId, new IControllerCallback<HotSearchDataVo>() {
            @Override
            public void callback(HotSearchDataVo result) {
                if (callback != null) {
                    callback.callback(result);
                }
            }
        });
    }

    /** Hot keywords for a request body the caller built (city, type, channel and space key). */
    public void load(BaseActivity activity, JSONObject params, final ResultCallback callback) {
        controller.getHotelHotSearch(activity, params, new IControllerCallback<HotSearchDataVo>() {
            @Override
            public void callback(HotSearchDataVo result) {
                if (callback != null) {
                    callback.callback(result);
                }
            }
        });
    }
}
