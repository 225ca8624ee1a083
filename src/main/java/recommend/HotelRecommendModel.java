/*
 * Loads recommended hotels for the given parameters through ElongHotelDetailControllerImp, which
 * this model creates from the context. The controller's typed callback is adapted to the project's
 * ResultCallback, so the caller receives the List<HotelListView> unchanged. param and activity go
 * straight to the controller.
 */
package recommend;

import android.content.Context;

import callback.ResultCallback;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.imp.elong.ElongHotelDetailControllerImp;
import com.cynerix.android.model.hotel.HotelListView;
import com.cynerix.android.model.hotel.RecommendParamVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

/**
 * 酒店频道的推荐酒店：按城市、日期、坐标查询推荐列表（HotelListView），请求交给 ElongHotelDetailControllerImp
 */
public class HotelRecommendModel {
    private ElongHotelDetailControllerImp controller;

    public HotelRecommendModel(Context context) {
        controller = new ElongHotelDetailControllerImp(context);
    }

    public void loadRecommendList(final ResultCallback callback, RecommendParamVo param, BaseActivity activity) {
        // Anonymous adapter that forwards the controller's result as-is, with no filtering or null
        // check.
        controller.getGetRecommendHotelList(new IControllerCallback<List<HotelListView>>() {
            @Override
            public void callback(List<HotelListView> result) {
                callback.callback(result);
            }
        }, param, activity);
    }
}
