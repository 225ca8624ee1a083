package hotsearch;

import callback.ResultCallback;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.imp.search.SearchControllerImp;
import com.cynerix.android.model.search.NewHotSearchDataVo;
import com.cynerix.android.view.base.BaseActivity;

/**
 * Requests the grouped hot search words of a sub-station and hands the parsed NewHotSearchDataVo
 * to the callback. Nothing is reported on failure.
 */
public class HotSearchRequest {

    private final SearchControllerImp controller = new SearchControllerImp();

    public void request(BaseActivity activity, int cityId, final ResultCallback callback) {
        controller.getHotSearch(activity, cityId, new IControllerCallback<NewHotSearchDataVo>() {
            @Override
            public void callback(NewHotSearchDataVo result) {
                if (callback != null) {
                    callback.callback(result);
                }
            }
        });
    }
}
