/*
 * Wraps ElongHotelDetailControllerImp and adapts its IControllerCallback results to
 * ResultCallback. Each method forwards one request and relays the controller's result unchanged.
 */
package loader;

import android.content.Context;

import callback.ResultCallback;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.imp.elong.ElongHotelDetailControllerImp;
import com.cynerix.android.model.hotel.HotelDetailRoomParamVo;
import com.cynerix.android.model.hotel.HotelDetailRoomVo;
import com.cynerix.android.model.hotel.HotelListView;
import com.cynerix.android.model.hotel.RecommendParamVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

/**
 * 酒店详情页的数据源：酒店详情（房型等）和推荐酒店，请求交给 ElongHotelDetailControllerImp
 */
public class HotelDetailLoader {
    private ElongHotelDetailControllerImp controller;

    public HotelDetailLoader(Context context) {
        // One controller is created per loader, and every request made through this loader shares
        // it.
        controller = new ElongHotelDetailControllerImp(context);
    }

    /** 酒店详情；失败时 error 收到错误信息 */
    public void getHotelDetail(final ResultCallback<HotelDetailRoomVo> success, final ResultCallback<String> error,
                               HotelDetailRoomParamVo param, BaseActivity activity) {
        controller.getHotelDetail(new IControllerCallback<HotelDetailRoomVo>() {
            @Override
            public void callback(HotelDetailRoomVo result) {
                // success is called without a null check, so it must not be null. error may be
                // null, in which case failure messages are dropped.
                success.callback(result);
            }
        }, new IControllerCallback<String>() {
            @Override
            public void callback(String result) {
                if (error != null) {
                    error.callback(result);
                }
            }
        }, param, activity);
    }

    /** 推荐酒店列表（HotelListView） */
    public void getRecommendHotels(final ResultCallback<List> success, RecommendParamVo param, BaseActivity activity) {
        // The controller's List<HotelListView> is passed on as a raw List. This request has no
        // error callback for the caller.
        controller.getGetRecommendHotelList(new IControllerCallback<List<HotelListView>>() {
            @Override
            public void callback(List<HotelListView> result) {
                success.callback(result);
            }
        }, param, activity);
    }
}
