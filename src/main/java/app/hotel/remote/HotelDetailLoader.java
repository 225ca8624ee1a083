/*
 * Sends hotel requests through the calling activity's volleyHelper and turns the JSON replies into
 * model objects passed to ResultCallback instances. fetchRecommendHotels serialises a
 * RecommendParamVo with Gson and reports a list of HotelListView, or null when Data is empty.
 * fetchHotelDetail builds a three-field body and reports a HotelDetailRoomVo on success, or a
 * message string to a separate error callback. A reply counts as successful only when its
 * ReturnCode is 0.
 */
package app.hotel.remote;

import android.content.Context;

import com.cynerix.android.model.hotel.HotelDetailRoomParamVo;
import com.cynerix.android.model.hotel.HotelDetailRoomVo;
import com.cynerix.android.model.hotel.HotelListView;
import com.cynerix.android.model.hotel.RecommendParamVo;
import com.cynerix.android.view.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import app.helper.BaseContextHelper;
import callback.ResultCallback;

import callback.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailLoader extends BaseContextHelper {
    public HotelDetailLoader(Context context) {
        super(context);
    }

    /**
     * The request body is the Gson JSON of vo read back as a JSONObject, so its keys follow
     * RecommendParamVo's Gson field names. Only a ReturnCode of 0 reaches callback. Other codes,
     * JSON failures and transport errors (errorMeg has an empty body) invoke nothing.
     */
    public void fetchRecommendHotels(final ResultCallback callback, RecommendParamVo vo, BaseActivity activity) {
        Gson gson = new Gson();
        String str = gson.toJson(vo);
        try {
            JSONObject jsonObject = new JSONObject(str);
            activity.volleyHelper.run("/api40/Hotel/GetRecommendHotelList", jsonObject, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) {
                    try {
                        int returnCode = jsonObject.getInt("ReturnCode");

                        if (returnCode == 0) {
                            String datas = jsonObject.getString("Data");
                            List<HotelListView> listView;
                            // Data is read as a string and parsed as a JSON array, and each
                            // element becomes one HotelListView in the same order. An empty Data
                            // string yields null rather than an empty list.
                            if(datas != null && datas.length() > 0){
                                listView = new ArrayList<>();
                                Gson gson = new Gson();
                                JsonParser parser = new JsonParser();
                                JsonArray Jarray = parser.parse(datas).getAsJsonArray();
                                for(JsonElement obj : Jarray){
                                    HotelListView cse = new Gson().fromJson(obj , HotelListView.class);
                                    listView.add(cse);
                                }
                            }else{
                                listView = null;
                            }
                            callback.callback(listView);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void errorMeg(String error) {

                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the recommend call, failures are reported to errorCallback as a string. That string
     * is the server Message for a non-zero ReturnCode, the exception text when a field is missing
     * or has the wrong type, or a fixed text when the transport reports an error.
     */
    public void fetchHotelDetail(final ResultCallback callback, final ResultCallback errorCallback, HotelDetailRoomParamVo vo, BaseActivity activity) {
        // A failure while filling the body is only printed, and the request is still sent with
        // whichever fields were put.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("arrivalDate", vo.getArrivalDate());
            jsonObject.put("departureDate", vo.getDepartureDate());
            jsonObject.put("hotelId", vo.getHotelId());

        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        activity.volleyHelper.run("/api40/Hotel/GetHotelDetail", jsonObject, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                try {
                    int returnCode = jsonObject.getInt("ReturnCode");
                    if (returnCode == 0) {
                        // getJSONObject throws when Data is absent or not an object, which sends
                        // control to the catch below. The second check compares the string form of
                        // ReturnCode with "0".
                        if (jsonObject.getJSONObject("Data") != null && "0".equals(jsonObject.getString("ReturnCode"))) {
                            // getString on the Data object returns its JSON text, which Gson then
                            // maps onto HotelDetailRoomVo.
                            String detailVo = jsonObject.getString("Data");
                            HotelDetailRoomVo roomVo;
                            if (detailVo != null && detailVo != "") {
                                roomVo = new Gson().fromJson(detailVo, HotelDetailRoomVo.class);
                            } else {
                                roomVo = null;
                            }
                            callback.callback(roomVo);
                        } else {
                            errorCallback.callback(jsonObject.getString("Message"));
                        }
                    } else {
                        errorCallback.callback(jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    errorCallback.callback(e.getMessage());
                }

            }

            @Override
            public void errorMeg(String error) {
                errorCallback.callback("接口出错了");
            }
        });
    }
}
